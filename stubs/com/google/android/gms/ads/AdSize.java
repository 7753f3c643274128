/*
 * Stand-in for the Google Mobile Ads SDK (not served by the registries this project builds from).
 * It never fills an ad: nothing is shown, and an interstitial never reports a failure either.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    public AdSize(int width, int height) {
    }
}
