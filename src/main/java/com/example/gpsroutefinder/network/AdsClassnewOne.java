/*
 * Loads and shows full-screen interstitial ads from the Facebook Audience Network and Google
 * Mobile Ads SDKs, and fills given layouts with Facebook native ads. Each network's current
 * interstitial, the shared native ad and two load-failure flags are static, so every caller shares
 * them. loadfb and loadgoogle start asynchronous loads whose listeners reload after an ad closes
 * or switch networks after a failure, steered by the integer stored under Constant.extraparameter:
 * 0 alternates networks, 1 uses only Google, 2 only Facebook. ShowADS shows a ready ad that mode
 * allows, or starts a load when none is ready.
 */
package com.example.gpsroutefinder.network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.gpsroutefinder.R;
import com.example.gpsroutefinder.util.Constant;
import com.example.gpsroutefinder.util.Preferenc;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Instances exist only for loadFacebookNativeAd, which needs the stored Context and keeps its ad
 * in an instance field; every other member is static and needs no instance.
 */
public class AdsClassnewOne {

    /**
     * Tag on every log message from this class, all of which are logged at error level.
     */
    public static final String TAG = "Ads_Management";
    /**
     * Context given to the constructor; loadFacebookNativeAd uses it to create its ad and to
     * inflate the ad layout.
     */
    private Context activity;
    /**
     * Current Facebook interstitial, shared by all callers; loadfb destroys it before creating the
     * next one, and ShowADS shows it only when it is loaded and not invalidated.
     */
    public static InterstitialAd fbFullscreen;
    /**
     * Current Google interstitial; each loadgoogle call replaces it with a new instance without
     * destroying the old one, and ShowADS shows it only when isLoaded reports true.
     */
    public static com.google.android.gms.ads.InterstitialAd googleFullscreen;
    /**
     * Native ad shared by both media loaders, so a call to either one destroys the ad created by
     * the last call of the other.
     */
    public static NativeAd fbNativeAds;
    /**
     * Each flag is set true by its network's load failure and back to false by its next successful
     * load. A failing network falls back to the other only while the other's flag is false, so
     * when both fail in turn the fallback chain stops instead of reloading forever.
     */
    public static boolean isfacebookfailed = false, isgooglefailed = false;
    /**
     * Ad from the latest loadFacebookNativeAd call; a new call replaces it without destroying the
     * previous one.
     */
    private NativeAd nativeAd;

    public AdsClassnewOne(Context activity) {
        this.activity = activity;
    }

    /**
     * True only when an active network exists and reports itself connected. loadfb, loadgoogle and
     * ShowADS check this first, so offline they return without loading or showing anything.
     */
    public static boolean isConnected(Activity context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Starts loading a new Facebook interstitial into fbFullscreen. The load is asynchronous: its
     * result arrives through the listener set below, and the ad is shown only later, by ShowADS.
     */
    public static void loadfb(Activity activity) {
        if (isConnected(activity)) {
            List<String> testDevices = new ArrayList<>();
            // Registers the device id from the testId string resource, so the SDK serves test ads
            // to that device.
            AdSettings.addTestDevice(activity.getResources().getString(R.string.testId));
            AdSettings.addTestDevices(testDevices);

            // The previous interstitial is destroyed before the field is replaced, so it stops
            // holding its resources.
            if (fbFullscreen != null) {
                fbFullscreen.destroy();
            }

            // Captured by the listener; the callbacks read the mode when each event fires rather
            // than when the load started, so a mode stored in between takes effect.
            final Preferenc prefUtils = new Preferenc(activity);


            fbFullscreen = new InterstitialAd(activity, activity.getResources().getString(R.string.facebook_fullscreen_id));
            fbFullscreen.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e(TAG, "onInterstitialDisplayed: ");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.e(TAG, "onInterstitialDismissed: ");

                    if (fbFullscreen != null) {
                        fbFullscreen.destroy();
                    }

                    // Chooses the next load after a Facebook ad closes: mode 0 or 1 loads Google,
                    // mode 2 reloads Facebook, and any other value loads nothing. In mode 0,
                    // closing a Facebook ad therefore queues a Google one, so successive ads
                    // alternate networks.
                    if (prefUtils.getInt(Constant.extraparameter, 0) == 0 || prefUtils.getInt(Constant.extraparameter, 0) == 1) {
                        loadgoogle(activity);
                    } else if (prefUtils.getInt(Constant.extraparameter, 0) == 2) {
                        loadfb(activity);
                    }

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                    // Marked failed before the fallback check, so a later Google failure will not
                    // bounce back to Facebook.
                    isfacebookfailed = true;
                    Log.e(TAG, "onError facebook fullscreen: " + adError.getErrorMessage());

                    // Only mode 0 falls back. The stored type is set to google so the next ShowADS
                    // tries Google first, and Google is loaded unless it has already failed.
                    if (prefUtils.getInt(Constant.extraparameter, 0) == 0) {
                        if (!isgooglefailed) {
                            prefUtils.putString(Constant.type, Constant.google);
                            loadgoogle(activity);
                        }
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e(TAG, "Facebook onAdLoaded: ");
                    // Clears the failure flag so that a later Google failure may again fall back
                    // to Facebook.
                    isfacebookfailed = false;
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.e(TAG, "onAdClicked: ");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.e(TAG, "onLoggingImpression: ");
                }
            });
            fbFullscreen.loadAd();
        }
    }

    /**
     * Starts loading a new Google interstitial into googleFullscreen; it mirrors loadfb with the
     * networks swapped, except that the previous ad is not destroyed.
     */
    public static void loadgoogle(Activity activity) {
        if (isConnected(activity)) {

            final Preferenc prefUtils = new Preferenc(activity);

            googleFullscreen = new com.google.android.gms.ads.InterstitialAd(activity);

            googleFullscreen.setAdUnitId(activity.getResources().getString(R.string.google_fullscreen));

            // Builds a request that marks the same testId device as a test device.
            AdRequest adRequest = new AdRequest.Builder()

                    .addTestDevice(activity.getResources().getString(R.string.testId))
                    .build();
            googleFullscreen.loadAd(adRequest);

            googleFullscreen.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    isgooglefailed = false;
                    Log.e(TAG, "google onAdLoaded: ");
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    // Chooses the next load after a Google ad closes: mode 0 or 2 loads Facebook,
                    // and mode 1 reloads Google. Together with the Facebook dismissal handler,
                    // this makes mode 0 alternate networks.
                    if (prefUtils.getInt(Constant.extraparameter, 0) == 0 || prefUtils.getInt(Constant.extraparameter, 0) == 2) {
                        loadfb(activity);
                    } else if (prefUtils.getInt(Constant.extraparameter, 0) == 1) {
                        loadgoogle(activity);
                    }

                    Log.e(TAG, "onAdClosed: ");

                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Log.e(TAG, "onAdImpression: ");
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    Log.e(TAG, "onAdClicked: ");
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // Marked failed before the fallback check, so a later Facebook failure will
                    // not bounce back to Google.
                    isgooglefailed = true;
                    Log.e(TAG, "onAdFailedToLoad: ");
                    // Only in mode 0 does a Google failure hand over to Facebook: the stored type
                    // is set to facebook for the next ShowADS, and Facebook is loaded unless it
                    // has already failed too.
                    if (prefUtils.getInt(Constant.extraparameter, 0) == 0) {
                        if (!isfacebookfailed) {
                            prefUtils.putString(Constant.type, Constant.facebook);
                            loadfb(activity);
                        }
                    }

                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    Log.e(TAG, "onAdLeftApplication: ");
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    Log.e(TAG, "onAdOpened: ");
                }
            });
        }
    }

    /**
     * Shows an interstitial on only some calls. A random number is drawn in [0, bound), with the
     * bound read from the Priority preference, and an ad is considered only when the draw is 0.
     * For example, a bound of 3 draws 0, 1 or 2, so about one call in three goes on; a bound of 2
     * lets about one in two through. A stored Priority of 0 or less makes nextInt throw
     * IllegalArgumentException.
     */
    public static void ShowADS(Activity activity) {
        final Preferenc preferen = new Preferenc(activity);
        if (isConnected(activity)) {
            int MaxPriority = 2;// default bound when no priority is stored

            int priorityRandom = getRandomNumber(preferen.getInt(Constant.Priority, MaxPriority));
            Log.e(TAG, "ShowADS: " + priorityRandom);

            // Any draw other than 0 returns without showing or loading anything.
            if (priorityRandom == 0) {
                // Mode 0 alternates networks through the stored type. The type is flipped before
                // anything is shown, so the next call prefers the other network even when this one
                // had no ready ad; a stored type matching neither constant shows nothing.
                if (preferen.getInt(Constant.extraparameter, 0) == 0) {
                    if (preferen.getString(Constant.type).equals(Constant.facebook)) {

                        preferen.putString(Constant.type, Constant.google);

                        // A Facebook ad counts as ready only when it is loaded and not
                        // invalidated. Otherwise a loaded Google ad is shown instead, and if
                        // neither is ready a Facebook load starts so that a later call may have an
                        // ad.
                        if (fbFullscreen != null && fbFullscreen.isAdLoaded() && !fbFullscreen.isAdInvalidated()) {
                            fbFullscreen.show();
                        } else {
                            if (googleFullscreen != null && googleFullscreen.isLoaded()) {
                                googleFullscreen.show();
                            } else {
                                loadfb(activity);
                            }
                        }


                    } else if (preferen.getString(Constant.type).equals(Constant.google)) {

                        preferen.putString(Constant.type, Constant.facebook);

                        // Same chain with Google preferred: a loaded Google ad, else a ready
                        // Facebook ad, else a Google load for a later call.
                        if (googleFullscreen != null && googleFullscreen.isLoaded()) {
                            googleFullscreen.show();
                        } else {
                            if (fbFullscreen != null && fbFullscreen.isAdLoaded() && !fbFullscreen.isAdInvalidated()) {
                                fbFullscreen.show();
                            } else {
                                loadgoogle(activity);
                            }
                        }
                    }


                } else if (preferen.getInt(Constant.extraparameter, 0) == 1) {
                    // Mode 1 uses Google only: the ad is shown when loaded, otherwise a load
                    // starts.
                    if (googleFullscreen != null && googleFullscreen.isLoaded()) {
                        googleFullscreen.show();
                    } else {
                        loadgoogle(activity);
                    }
                } else if (preferen.getInt(Constant.extraparameter, 0) == 2) {
                    Log.e(TAG, "AdsClassnewOne: 2");
                    // Mode 2 uses Facebook only, with the same loaded-and-not-invalidated test.
                    // Any mode value other than 0, 1 or 2 shows nothing.
                    if (fbFullscreen != null && fbFullscreen.isAdLoaded() && !fbFullscreen.isAdInvalidated()) {
                        fbFullscreen.show();
                    } else {
                        loadfb(activity);
                    }
                }
            }
        }
    }

    /**
     * Returns a value from 0 to maxPriority - 1, using a new Random for each call; maxPriority
     * must be positive.
     */
    public static int getRandomNumber(int maxPriority) {
        return new Random().nextInt(maxPriority);
    }

    /**
     * Loads a native banner ad and, once it loads, inflates facebook_native_ads_layout, adds it to
     * the given container and fills it. The view is added to the container's existing children
     * rather than replacing them, so each successful call adds another ad view. Load errors are
     * only logged and leave the container unchanged. Unlike the interstitial loaders, it does not
     * check the connection.
     */
    public void loadFacebookNativeAd(final LinearLayout nativeAdContainer) {

        nativeAd = new NativeAd(activity, activity.getResources().getString(R.string.facebook_native_banner_id));
        // The callback fills the views from this load's own ad, not from the field, which a later
        // load replaces.
        final NativeAd nativeAd = this.nativeAd;
        // Same test-device registration as the interstitial loaders.
        AdSettings.addTestDevice(activity.getResources().getString(R.string.testId));

        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "onError facebook native ads: ");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(TAG, "fb native onAdLoaded: ");
                // Create native UI using the ad metadata.
                LayoutInflater layoutInflater = LayoutInflater.from(activity);
                // Inflated with the container as parent but not attached, so the container's
                // layout parameters apply; the explicit addView then attaches it.
                LinearLayout adView = (LinearLayout) layoutInflater.inflate(R.layout.facebook_native_ads_layout, nativeAdContainer, false);
                nativeAdContainer.addView(adView);

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);

                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Setting the Text
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                nativeAd.getAdIcon();

                // If creating the AdChoices view or registering the ad fails, the exception is
                // only logged. The ad view stays in the container with its text already set, but
                // may lack AdChoices or click handling.
                try {
                    AdChoicesView adChoicesView = new AdChoicesView(activity, nativeAd, true);
                    // Inserted at index 0, ahead of the container's other children.
                    adChoicesContainer.addView(adChoicesView, 0);

                    // Register the whole ad view to listen for clicks.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(adView);
                    // Binds the media and icon views to the ad and makes the whole ad view one
                    // clickable area.
                    nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
                } catch (Exception e) {
                    Log.e(TAG, "onAdLoaded: ");
                }


            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }

    /**
     * Loads a native ad with media into the shared fbNativeAds and, once it loads, inflates
     * fb_native_with_media_ad into the container. modifiedhieght is a pixel height for the media
     * view, and 0 keeps the layout's own size. Like the banner loader, it does not check the
     * connection, only logs errors, and adds to the container's existing children.
     */
    public static void loadFacebookNativeAdWithMedia(final Activity activity, final LinearLayout nativeAdContainer, final int modifiedhieght) {
        // The previous ad is destroyed first, so it no longer holds its screen and views.
        if (fbNativeAds != null) {
            fbNativeAds.destroy();
        }
        fbNativeAds = new NativeAd(activity, activity.getResources().getString(R.string.facebook_native_ads_id));
        // The callback fills the views from this load's own ad, not from the shared field, which a
        // later load replaces.
        final NativeAd fbNativeAds = AdsClassnewOne.fbNativeAds;
        AdSettings.addTestDevice(activity.getResources().getString(R.string.testId));

        fbNativeAds.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e(TAG, "onError facebook native ads: " + ad);
            }

            @Override
            public void onAdLoaded(Ad ad) {

                Log.e(TAG, "fb fullscreen onAdLoaded: ");
                // Create native UI using the ad metadata.
                LayoutInflater layoutInflater = LayoutInflater.from(activity);

                LinearLayout adView = (LinearLayout) layoutInflater.inflate(R.layout.fb_native_with_media_ad, nativeAdContainer, false);
                nativeAdContainer.addView(adView);

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);

                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);

                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);

                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // A non-zero height overrides the media view's layout: for example, 400 makes it
                // 400 pixels tall and as wide as its parent.
                if (modifiedhieght != 0) {
                    ViewGroup.LayoutParams layoutParams = nativeAdMedia.getLayoutParams();
                    layoutParams.height = modifiedhieght;
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    nativeAdMedia.setLayoutParams(layoutParams);
                }


                // Setting the Text
                nativeAdTitle.setText(fbNativeAds.getAdvertiserName());
                nativeAdSocialContext.setText(fbNativeAds.getAdSocialContext());
                nativeAdBody.setText(fbNativeAds.getAdBodyText());
                // INVISIBLE rather than GONE, so the button keeps its space when the ad has no
                // call to action; its text is still set.
                nativeAdCallToAction.setVisibility(fbNativeAds.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(fbNativeAds.getAdCallToAction());


                // Register the whole ad view to listen for clicks.
                try {
                    AdChoicesView adChoicesView = new AdChoicesView(activity, fbNativeAds, true);
                    // Appended after the container's other children, unlike the banner loader,
                    // which inserts at index 0.
                    adChoicesContainer.addView(adChoicesView);


                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(adView);
                    // Same binding as the banner loader: the media and icon views go to the ad,
                    // and the whole ad view is clickable.
                    fbNativeAds.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
                } catch (Exception e) {
                    Log.e(TAG, "onAdLoaded: " + e);
                }

            }

            @Override
            public void onAdClicked(Ad ad) {

                Log.e(TAG, "onAdClicked: ");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e(TAG, "onLoggingImpression: ");
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "onError facebook native adsmedia: " + ad);
            }
        });
        fbNativeAds.loadAd();
    }
    /**
     * Same load-and-fill steps as loadFacebookNativeAdWithMedia, but it inflates
     * facebook_native_big_border, has no media height override and takes the container first. It
     * shares fbNativeAds with that method, so each call destroys whatever native ad the last call
     * of either method created.
     */
    public static void loadFacebookNativeAdWithMediaRound(final LinearLayout nativeAdContainer, final Activity activity) {
        // The previous ad is destroyed first, so it no longer holds its screen and views.
        if (fbNativeAds != null) {
            fbNativeAds.destroy();
        }
        fbNativeAds = new NativeAd(activity, activity.getResources().getString(R.string.facebook_native_ads_id));
        // The callback fills the views from this load's own ad, not from the shared field, which a
        // later load replaces.
        final NativeAd fbNativeAds = AdsClassnewOne.fbNativeAds;
        AdSettings.addTestDevice(activity.getResources().getString(R.string.testId));

        fbNativeAds.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e(TAG, "onError facebook native ads: ");
            }

            @Override
            public void onAdLoaded(Ad ad) {

                Log.e(TAG, "fb fullscreen onAdLoaded: ");
                // Create native UI using the ad metadata.
                LayoutInflater layoutInflater = LayoutInflater.from(activity);

                LinearLayout adView = (LinearLayout) layoutInflater.inflate(R.layout.facebook_native_big_border, nativeAdContainer, false);

                nativeAdContainer.addView(adView);

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);

                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);

                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);

                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);


                // Setting the Text
                nativeAdTitle.setText(fbNativeAds.getAdvertiserName());
                nativeAdSocialContext.setText(fbNativeAds.getAdSocialContext());
                nativeAdBody.setText(fbNativeAds.getAdBodyText());
                // INVISIBLE keeps the button's space in the bordered layout when the ad has no
                // call to action.
                nativeAdCallToAction.setVisibility(fbNativeAds.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(fbNativeAds.getAdCallToAction());


                // Register the whole ad view to listen for clicks.
                try {
                    AdChoicesView adChoicesView = new AdChoicesView(activity, fbNativeAds, true);
                    // Appended at the end of the AdChoices container, as in the media loader.
                    adChoicesContainer.addView(adChoicesView);

                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(adView);
                    // Errors here are only logged, as in the other native loaders, leaving the
                    // filled view in place.
                    fbNativeAds.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
                } catch (Exception e) {
                    Log.e(TAG, "onAdLoaded: ");
                }

            }

            @Override
            public void onAdClicked(Ad ad) {

                Log.e(TAG, "onAdClicked: ");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e(TAG, "onLoggingImpression: ");
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "onError facebook native ads: ");
            }
        });
        fbNativeAds.loadAd();
    }

}
