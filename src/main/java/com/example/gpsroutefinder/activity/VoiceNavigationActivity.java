/*
 * Starts speech recognition as soon as it opens. It turns the first recognized phrase into a
 * Google Maps navigation intent and then closes, whether or not anything was recognized.
 */
package com.example.gpsroutefinder.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;

import java.util.ArrayList;

/**
 * Asks for the destination by speech and opens Google Maps navigation to what was said.
 */
public class VoiceNavigationActivity extends BaseActivity {
    /**
     * Request code that ties the recognizer's answer to this screen.
     */
    private static final int REQUEST_SPEECH = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Say your destination");
        // The answer comes back in onActivityResult below; this screen never sets a layout of its
        // own.
        startActivityForResult(intent, REQUEST_SPEECH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled prompt or an empty answer skips navigation but still reaches finish.
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && !results.isEmpty()) {
                // The recognizer lists matches from most to least confident, so index 0 is its
                // best guess. Uri.encode escapes the phrase, so "Central Park" becomes
                // "Central%20Park".
                Intent navigation = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + Uri.encode(results.get(0))));
                navigation.setPackage("com.google.android.apps.maps");
                startActivity(navigation);
            }
        }
        // The screen closes in every case, so the user returns to the screen that opened it.
        finish();
    }
}
