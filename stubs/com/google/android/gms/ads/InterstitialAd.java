/*
 * Stand-in for the Google Mobile Ads SDK (not served by the registries this project builds from).
 * It never fills an ad: nothing is shown, and an interstitial never reports a failure either.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** No ad ever loads or fails, so the listener is never called and is not kept. */
    public void setAdListener(AdListener adListener) {
    }

    /** The request stays pending for good: no ad arrives, and no failure is reported. */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    /** Only a loaded ad can be shown, and none ever loads. */
    public void show() {
    }
}
