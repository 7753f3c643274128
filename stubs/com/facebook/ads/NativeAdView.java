/*
 * Stand-in for the Facebook Audience Network SDK (not served by the registries this project builds from).
 * It never fills an ad, so there is never an ad to draw: render gives an empty container.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    public static View render(Context context, NativeAd nativeAd) {
        return new NativeAdLayout(context);
    }
}
