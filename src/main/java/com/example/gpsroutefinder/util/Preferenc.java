package com.example.gpsroutefinder.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad settings store: one SharedPreferences file, whoever opens it.
 */
public class Preferenc {
    private final SharedPreferences preferences;

    public Preferenc(Context context) {
        preferences = context.getSharedPreferences("ads_settings", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /** Gives "" for a key that was never stored. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
