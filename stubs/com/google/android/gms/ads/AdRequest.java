/*
 * Stand-in for the Google Mobile Ads SDK (not served by the registries this project builds from).
 * It never fills an ad: nothing is shown, and an interstitial never reports a failure either.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
