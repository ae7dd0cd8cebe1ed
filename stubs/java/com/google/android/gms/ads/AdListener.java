// Stand-in for Google Mobile Ads' AdListener. It serves no ads: ad networks can't run here.
package com.google.android.gms.ads;

/** Ad callbacks; each does nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }
}
