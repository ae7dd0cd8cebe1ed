// Stand-in for Facebook Audience Network's AdError. It serves no ads: ad networks can't run here.
package com.facebook.ads;

/** Why a load failed. */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
