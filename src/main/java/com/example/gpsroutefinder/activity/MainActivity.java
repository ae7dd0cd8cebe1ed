/*
 * The home screen builds the shared ad helper, starts the ad-settings task and asks once for
 * location and camera permissions. Its buttons open the route finder, nearby places, country list
 * and night compass screens through explicit intents. Two further buttons go to rating and the
 * store search.
 */
package com.example.gpsroutefinder.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.example.gpsroutefinder.R;
import com.example.gpsroutefinder.network.AdsClassnewOne;

/**
 * The start: fetches the ad settings, asks for the permissions the screens need and opens them.
 */
public class MainActivity extends BaseActivity {
    // Every screen's native ad goes through this instance.
    public static AdsClassnewOne adsClassnewOne;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Created before the ad task runs, so that other screens can read this static field once
        // MainActivity has started.
        adsClassnewOne = new AdsClassnewOne(this);
        new getPrivateAdsDialog().execute();
        // The code requests all three permissions together under request code 1, and this class
        // does not read the result.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA}, 1);

        openOnClick(R.id.btnRouteFinder, Routefinderactivity.class);
        openOnClick(R.id.btnNearBy, NearByLoc.class);
        openOnClick(R.id.btnCountries, Countryflag.class);
        openOnClick(R.id.btnNightCompass, NightModeActivity.class);
        findViewById(R.id.btnRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toRateApp();
            }
        });
        findViewById(R.id.btnMoreApps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store search query is the app's own name from its string resources.
                toMoreApp("https://play.google.com/store/search?q=pub:" + getString(R.string.app_name));
            }
        });
    }

    /**
     * Gives each button its own listener, which keeps the target class in the final parameter.
     */
    private void openOnClick(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is an anonymous class, so the outer activity is named explicitly as
                // the intent's context.
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
