/*
 * Stand-in for the Facebook Audience Network SDK (not served by the registries this project builds from).
 * It never fills an ad: nothing is shown, and an interstitial never reports an error either.
 */
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    private NativeAdListener adListener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    /** Answers once, at once, that there is no ad to show. */
    public void loadAd() {
        if (adListener != null) {
            adListener.onError(this, AdError.NO_FILL);
        }
    }
}
