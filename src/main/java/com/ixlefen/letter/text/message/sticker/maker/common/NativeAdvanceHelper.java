/*
 * Two static loaders each create a fresh ad object, attach a listener and start loading. All view
 * changes happen later, in the listener callbacks, so a container stays as it was until the
 * network answers. On success both loaders replace the container's children and set
 * Constant.isNative1; on failure both hide the container. Only the Facebook loader reports its
 * result to the caller, through onFbAdListner, which lets the caller fall back to loadAdLarge.
 */
package com.ixlefen.letter.text.message.sticker.maker.common;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Fills a screen's ad slot: a Facebook native ad, or a large Google ad in its place.
 */
public class NativeAdvanceHelper {
    private static final String FB_NATIVE_ID = "YOUR_PLACEMENT_ID";
    private static final String GOOGLE_LARGE_ID = "ca-app-pub-3940256099942544/6300978111";

    /**
     * Success and failure arrive through separate methods; this code passes only true to each.
     */
    public interface onFbAdListner {
        void isLoadedAd(Boolean isloaded);

        void isError(Boolean isError);
    }

    /** Loads a Facebook native ad into the container; a failure hides it and calls isError. */
    public static void loadNativeAdFb(final Activity activity, final NativeAdLayout container, final onFbAdListner listener) {
        // A new ad object is made on each call; nothing is reused between loads.
        final NativeAd nativeAd = new NativeAd(activity, FB_NATIVE_ID);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Only hides the slot; the caller decides whether to try the Google ad instead,
                // through isError.
                container.setVisibility(View.GONE);
                listener.isError(true);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Clearing first means that loading into the same container again replaces the old
                // ad instead of stacking a second one.
                container.removeAllViews();
                container.addView(NativeAdView.render(activity, nativeAd));
                container.setVisibility(View.VISIBLE);
                // A global static flag that is set here and not reset anywhere in this class.
                Constant.isNative1 = true;
                listener.isLoadedAd(true);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    /** Puts a large Google ad into the frame once it loads; without one the frame is hidden. */
    public static void loadAdLarge(Activity activity, final FrameLayout frameLayout) {
        final AdView adView = new AdView(activity);
        adView.setAdUnitId(GOOGLE_LARGE_ID);
        // MEDIUM_RECTANGLE is the 300 by 250 dp size.
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
                frameLayout.setVisibility(View.VISIBLE);
                Constant.isNative1 = true;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // No callback is made on failure, so the caller is not told the frame was hidden.
                frameLayout.setVisibility(View.GONE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
