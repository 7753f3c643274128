/*
 * Stand-in for the Facebook Audience Network SDK (not served by the registries this project builds from).
 * It never fills an ad: nothing is shown, and an interstitial never reports an error either.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The container a native ad is drawn into. */
public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context) {
        super(context);
    }

    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
