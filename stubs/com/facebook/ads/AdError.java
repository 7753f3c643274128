/*
 * Stand-in for the Facebook Audience Network SDK (not served by the registries this project builds from).
 * It never fills an ad: nothing is shown, and an interstitial never reports an error either.
 */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
