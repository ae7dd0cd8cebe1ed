package com.example.gpsroutefinder.model;

/**
 * One app of the promotion list that the ad server sends; Gson fills it.
 */
public class Apps {
    private int is_popup_app;
    private String thumbnail;
    private String title;
    private String message;
    private String package_name;

    public int getIs_popup_app() {
        return is_popup_app;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getPackage_name() {
        return package_name;
    }
}
