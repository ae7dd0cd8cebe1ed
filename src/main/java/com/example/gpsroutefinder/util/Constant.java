package com.example.gpsroutefinder.util;

import com.example.gpsroutefinder.model.Apps;
import com.example.gpsroutefinder.model.TradingApp;

import java.util.ArrayList;

/**
 * Preference keys, their values and the ad server's addresses, shared by the screens.
 */
public class Constant {
    public static final String showrate = "showrate";
    public static final String Priority = "Priority";
    public static final String showAdsDialog = "showAdsDialog";
    public static final String extraparameter = "extraparameter";
    public static final String forcetotap = "forcetotap";
    public static final String isRated = "isRated";
    public static final String type = "type";

    // Values of the type preference: the network that the next interstitial prefers.
    public static final String google = "google";
    public static final String facebook = "facebook";

    /**
     * The ad server's base address, the one setting that every ad server address builds on. The
     * system property "ads.server" points it at another server, e.g. a stand-in on this machine.
     */
    public static String adsServer = System.getProperty("ads.server", "http://ads.example/");
    public static String tradingAppUrl = adsServer + "MoreApp/TradingApp/";
    public static String halfUrl = adsServer + "MoreApp/images/";

    public static ArrayList<TradingApp> tradingAppArrayList = new ArrayList<>();
    public static ArrayList<Apps> appsArrayList = new ArrayList<>();
}
