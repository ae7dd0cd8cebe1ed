/*
 * Lazily creates one holder so that every caller of getInstance gets the same Gson.
 */
package com.example.gpsroutefinder.util;

import com.google.gson.Gson;

/**
 * Holds one shared Gson instance.
 */
public class GsonUtils {

    private static GsonUtils instance;
    private final Gson gson = new Gson();

    private GsonUtils() {
    }

    /**
     * Created on the first call, and every later call returns that same object.
     */
    public static GsonUtils getInstance() {
        if (instance == null) {
            instance = new GsonUtils();
        }
        return instance;
    }

    public Gson getGson() {
        return gson;
    }
}
