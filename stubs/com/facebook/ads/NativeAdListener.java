/*
 * Stand-in for the Facebook Audience Network SDK (not served by the registries this project builds from).
 * It never fills an ad: nothing is shown, and an interstitial never reports an error either.
 */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
}
