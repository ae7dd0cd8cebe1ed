/*
 * Starts the main screen and checks that it asks for fine location, coarse location and camera
 * permissions, that each menu button opens its own screen, and that the rate and more-apps buttons
 * open store pages. Each click is checked by reading back the next intent the shadow activity
 * recorded.
 */
package com.example.gpsroutefinder.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.example.gpsroutefinder.AppTestBase;
import com.example.gpsroutefinder.R;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {
    @Test
    public void menuOpensEachScreenAndTheStore() {
        MainActivity main = startMain();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);

        // Buttons and screens are paired by index, so a new menu entry needs an entry at the same
        // position in both arrays; asSubclass fails at once if a listed screen is not an Activity.
        int[] buttons = {R.id.btnRouteFinder, R.id.btnNearBy, R.id.btnCountries, R.id.btnNightCompass};
        Class<?>[] screens = {Routefinderactivity.class, NearByLoc.class, Countryflag.class, NightModeActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            open(main, buttons[i], screens[i].asSubclass(Activity.class));
        }

        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.gpsroutefinder"));
        // A store activity is registered for the market: intent so the shadow package manager can
        // resolve it when Rate is clicked.
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.packageName = "com.android.vending";
        storeApp.activityInfo.name = "Store";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(store, storeApp);
        main.findViewById(R.id.btnRate).performClick();
        assertEquals(store.getData(), shadowOf(main).getNextStartedActivity().getData());

        main.findViewById(R.id.btnMoreApps).performClick();
        // The expected more-apps link keeps the space in the search text unencoded.
        assertEquals("https://play.google.com/store/search?q=pub:GPS Route Finder",
                shadowOf(main).getNextStartedActivity().getDataString());
    }
}
