/*
 * Stand-in for the Google Mobile Ads SDK (not served by the registries this project builds from).
 * It never fills an ad: nothing is shown, and an interstitial never reports a failure either.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
