/*
 * Checks how the app fetches ad settings and an apps list from a stub server and stores them in
 * Preferenc. It then checks how those values decide whether a promo popup and a rate dialog
 * appear, and which of fbFullscreen and googleFullscreen gets loaded. writeAdData sets the JSON
 * the settings request answers with, and each start of the main screen reads it again. Ad state
 * lives in static fields on AdsClassnewOne, so the ad test calls resetAds before each open it
 * checks.
 */
package com.example.gpsroutefinder.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.gpsroutefinder.AppTestBase;
import com.example.gpsroutefinder.R;
import com.example.gpsroutefinder.activity.MainActivity;
import com.example.gpsroutefinder.activity.Routefinderactivity;
import com.example.gpsroutefinder.model.Apps;
import com.example.gpsroutefinder.model.TradingApp;
import com.example.gpsroutefinder.util.Constant;
import com.example.gpsroutefinder.util.Preferenc;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AdSettingsTest extends AppTestBase {
    /**
     * Path of the settings answer under the stub data folder, named after the app package.
     */
    private static final String SETTINGS = "settings/com.example.gpsroutefinder.json";

    private static Preferenc settings() {
        return new Preferenc(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the first showing dialog that contains the given view, which tells the popup
     * (btnFree) from the rate dialog (btn5StareRate); returns null if none matches.
     */
    private static Dialog shownDialogWith(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static String text(Dialog dialog, int viewId) {
        return ((TextView) dialog.findViewById(viewId)).getText().toString();
    }

    @Test
    public void settingsAreStoredAndShowThePopupAndTheRateDialog() throws IOException {
        // JSON keys land under these Preferenc keys: showpopup as showAdsDialog, showrate,
        // forcetotap, and adspriority as Priority.
        writeAdData(SETTINGS, "[{\"showpopup\":1,\"showrate\":1,\"forcetotap\":1,\"adspriority\":2,\"extraparameter\":0}]");
        MainActivity main = startMain();
        Preferenc settings = settings();
        assertEquals(1, settings.getInt(Constant.showAdsDialog, 0));
        assertEquals(1, settings.getInt(Constant.showrate, 0));
        assertEquals(1, settings.getInt(Constant.forcetotap, 0));
        assertEquals(2, settings.getInt(Constant.Priority, 0));

        Dialog popup = shownDialogWith(R.id.btnFree);
        Apps shown = null;
        // The popup title is matched against the stub apps file among entries with is_popup_app 1,
        // to learn which app it advertises; the last match wins.
        TradingApp served = new Gson().fromJson(new FileReader("stubs/server/data/apps/com.example.gpsroutefinder.json"), TradingApp.class);
        for (Apps app : served.getApps()) {
            if (app.getIs_popup_app() == 1 && app.getTitle().equals(text(popup, R.id.txtTitle))) {
                shown = app;
            }
        }
        assertEquals(shown.getMessage(), text(popup, R.id.txtDescription));
        // forcetotap 1 hides the No thanks button.
        assertEquals(View.GONE, popup.findViewById(R.id.btnNoThanks).getVisibility());
        ImageView thumbnail = popup.findViewById(R.id.imgLogo);
        // Waits until the logo has loaded before clicking.
        waitFor(() -> thumbnail.getDrawable() != null);
        popup.findViewById(R.id.btnFree).performClick();
        assertEquals("market://details?id=" + shown.getPackage_name(), shadowOf(main).getNextStartedActivity().getDataString());

        Dialog rate = shownDialogWith(R.id.btn5StareRate);
        // A five-star tap opens the app's own store page, records isRated as 1 and closes the
        // dialog.
        rate.findViewById(R.id.btn5StareRate).performClick();
        assertEquals("market://details?id=com.example.gpsroutefinder", shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals(1, settings.getInt(Constant.isRated, 0));
        assertFalse(rate.isShowing());
    }

    @Test
    public void noThanksShowsAndClosesThePopupUnlessTapIsForced() {
        startMain();
        Dialog popup = shownDialogWith(R.id.btnFree);
        View noThanks = popup.findViewById(R.id.btnNoThanks);
        assertEquals(View.VISIBLE, noThanks.getVisibility());
        noThanks.performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void storedSettingsStayWhenTheServerAnswers404OrIsUnreachable() throws IOException {
        startMain();
        // Deleting both stub files makes the server answer 404; the settings stored by the first
        // start must stay, with Priority 2 and showAdsDialog 1.
        new File(adData, SETTINGS).delete();
        new File(adData, "apps/com.example.gpsroutefinder.json").delete();
        assertNotNull(startMain().findViewById(R.id.btnRouteFinder));
        assertEquals(2, settings().getInt(Constant.Priority, 0));
        assertEquals(1, settings().getInt(Constant.showAdsDialog, 0));

        String server = Constant.adsServer;
        // Binding port 0 picks a free port, and closing the socket right away leaves a port with
        // no listener, so the next start cannot reach the server.
        try (ServerSocket closed = new ServerSocket(0)) {
            Constant.adsServer = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        try {
            assertNotNull(startMain().findViewById(R.id.btnRouteFinder));
            assertEquals(2, settings().getInt(Constant.Priority, 0));
        } finally {
            // adsServer is static, so it is restored in finally to keep later tests pointed at the
            // stub server.
            Constant.adsServer = server;
        }
    }

    @Test
    public void aMissingSettingStopsTheRestAndTheLastObjectWins() throws IOException {
        // The second object lacks showpopup, extraparameter and forcetotap. The expected values
        // show its showrate and adspriority replacing the first object's, while extraparameter
        // keeps 2 from the first object.
        writeAdData(SETTINGS, "[{\"showrate\":0,\"adspriority\":3,\"showpopup\":1,\"extraparameter\":2,\"forcetotap\":0},"
                + "{\"showrate\":1,\"adspriority\":5}]");
        startMain();
        Preferenc settings = settings();
        assertEquals(1, settings.getInt(Constant.showrate, 0));
        assertEquals(5, settings.getInt(Constant.Priority, 0));
        assertEquals(2, settings.getInt(Constant.extraparameter, 0));
        assertNotNull(shownDialogWith(R.id.btn5StareRate));
        // extraparameter 2: only Facebook is preloaded, and its failure hands over to nothing.
        assertNotNull(AdsClassnewOne.fbFullscreen);
        assertNull(AdsClassnewOne.googleFullscreen);
    }

    @Test
    public void showAdsTriesTheNetworkThatExtraparameterNames() {
        MainActivity main = startMain();
        Preferenc settings = settings();
        // Priority 1 holds for all three runs; only extraparameter, and in mode 0 the stored type,
        // change between them.
        settings.putInt(Constant.Priority, 1);

        settings.putInt(Constant.extraparameter, 1);
        resetAds();
        open(main, R.id.btnRouteFinder, Routefinderactivity.class);
        assertNotNull(AdsClassnewOne.googleFullscreen);
        assertNull(AdsClassnewOne.fbFullscreen);

        settings.putInt(Constant.extraparameter, 2);
        resetAds();
        open(main, R.id.btnRouteFinder, Routefinderactivity.class);
        assertNull(AdsClassnewOne.googleFullscreen);
        assertNotNull(AdsClassnewOne.fbFullscreen);

        // Mode 0: Facebook's turn; its failure hands over to Google once, and two failures stop.
        settings.putInt(Constant.extraparameter, 0);
        // With type facebook stored, the run ends with both ad objects created, both failed flags
        // true, and the stored type moved to google.
        settings.putString(Constant.type, Constant.facebook);
        resetAds();
        open(main, R.id.btnRouteFinder, Routefinderactivity.class);
        assertNotNull(AdsClassnewOne.fbFullscreen);
        assertNotNull(AdsClassnewOne.googleFullscreen);
        assertTrue(AdsClassnewOne.isfacebookfailed && AdsClassnewOne.isgooglefailed);
        assertEquals(Constant.google, settings.getString(Constant.type));
    }

    @Test
    public void offlineTheAppStartsWithoutAdsAndSaysSo() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means offline: startup shows the no-internet toast, loads neither
        // ad, and the hub hides adsLayout.
        shadowOf(network).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "No Internet Connected!!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AdsClassnewOne.fbFullscreen);
        assertNull(AdsClassnewOne.googleFullscreen);
        Routefinderactivity hub = open(main, R.id.btnRouteFinder, Routefinderactivity.class);
        assertEquals(View.GONE, hub.findViewById(R.id.adsLayout).getVisibility());
    }
}
