// Stand-in for Facebook Audience Network's InterstitialAd. It serves no ads: ad networks can't run here.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad that never fills: each loadAd posts onError(this, "No fill") to the main
 * looper, to the listener set by the time it runs. After destroy no callback comes.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(InterstitialAd.this, new AdError("No fill"));
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    /** Nothing is loaded, so nothing shows. */
    public void show() {
    }

    public void destroy() {
        listener = null;
    }
}
