/*
 * Stand-in for the Google Mobile Ads SDK (not served by the registries this project builds from).
 * It never fills an ad: nothing is shown, and an interstitial never reports a failure either.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
