/*
 * Plain data holder for ad and popup settings: public fields with matching getters and setters,
 * with no validation and no other logic.
 */
package com.example.gpsroutefinder.model;

/**
 * Fields are public as well as wrapped by accessors, so callers may read or write them either way;
 * setters store any value as given, including null.
 */
public class AdData {

    /**
     * Every String field starts empty and every int field starts at 0, so a fresh instance returns
     * no null from its getters until a setter or a direct write stores one.
     */
    public String popupmessage = "";
    public String popupappid = "";
    public int showrate = 0;
    public int adspriority = 0;
    public String appicon = "";
    public String popupimage = "";
    public String extraparameter = "";
    public String popuptitle = "";
    public int forcetotap = 0;
    public String appname = "";
    public int showpopup = 0;
    public String appid = "";
    public String ID = "";


    /**
     * Each accessor below reads or writes only the field of the same name.
     */
    public String getPopupmessage() {
        return popupmessage;
    }

    public void setPopupmessage(String popupmessage) {
        this.popupmessage = popupmessage;
    }

    public String getPopupappid() {
        return popupappid;
    }

    public void setPopupappid(String popupappid) {
        this.popupappid = popupappid;
    }

    public int getShowrate() {
        return showrate;
    }

    public void setShowrate(int showrate) {
        this.showrate = showrate;
    }

    public int getAdspriority() {
        return adspriority;
    }

    public void setAdspriority(int adspriority) {
        this.adspriority = adspriority;
    }

    public String getAppicon() {
        return appicon;
    }

    public void setAppicon(String appicon) {
        this.appicon = appicon;
    }

    public String getPopupimage() {
        return popupimage;
    }

    public void setPopupimage(String popupimage) {
        this.popupimage = popupimage;
    }

    public String getExtraparameter() {
        return extraparameter;
    }

    public void setExtraparameter(String extraparameter) {
        this.extraparameter = extraparameter;
    }

    public String getPopuptitle() {
        return popuptitle;
    }

    public void setPopuptitle(String popuptitle) {
        this.popuptitle = popuptitle;
    }

    public int getForcetotap() {
        return forcetotap;
    }

    public void setForcetotap(int forcetotap) {
        this.forcetotap = forcetotap;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public int getShowpopup() {
        return showpopup;
    }

    public void setShowpopup(int showpopup) {
        this.showpopup = showpopup;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
