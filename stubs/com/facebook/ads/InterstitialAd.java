/*
 * Stand-in for the Facebook Audience Network SDK (not served by the registries this project builds from).
 * It never fills an ad: nothing is shown, and an interstitial never reports an error either.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    /** No ad ever loads or fails, so the listener is never called and is not kept. */
    public void setAdListener(InterstitialAdListener adListener) {
    }

    /** The request stays pending for good: no ad arrives, and no error is reported. */
    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Only a loaded ad can be shown, and none ever loads. */
    public boolean show() {
        return false;
    }
}
