package com.example.gpsroutefinder;

import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start here (README): MainActivity from the launcher intent under Robolectric, against
 * the ad-server stand-in on this machine; prints the texts of the screen and of each dialog shown.
 */
public class StartApp extends AppTestBase {
    @Test
    public void start() throws InterruptedException {
        View screen = startMain().getWindow().getDecorView();
        Thread.sleep(500);
        shadowMainLooper().idle();
        print("Screen", screen);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                print("Dialog", dialog.getWindow().getDecorView());
            }
        }
    }

    private static void print(String title, View view) {
        System.out.println("== " + title);
        printTexts(view);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
