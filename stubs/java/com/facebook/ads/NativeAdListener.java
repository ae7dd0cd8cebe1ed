// Stand-in for Facebook Audience Network's NativeAdListener. It serves no ads: ad networks can't run here.
package com.facebook.ads;

/** Callbacks of a NativeAd. */
public interface NativeAdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onMediaDownloaded(Ad ad);
}
