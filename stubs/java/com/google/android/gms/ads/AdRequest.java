// Stand-in for Google Mobile Ads' AdRequest. It serves no ads: ad networks can't run here.
package com.google.android.gms.ads;

/** An ad request; it carries nothing, since no ad is ever served. */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
