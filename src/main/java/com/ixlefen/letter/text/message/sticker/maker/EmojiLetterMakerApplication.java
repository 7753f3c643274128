package com.ixlefen.letter.text.message.sticker.maker;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the two interstitial ads that every screen shares, one from each network. Both exist from
 * onCreate on, because every screen asks mInterstitialAd.isLoaded() before anything else.
 */
public class EmojiLetterMakerApplication extends Application {
    private static final String GOOGLE_INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";
    private static final String FB_INTERSTITIAL_ID = "YOUR_PLACEMENT_ID";

    private static EmojiLetterMakerApplication instance;

    public InterstitialAd mInterstitialAd;
    public AdRequest ins_adRequest;
    public com.facebook.ads.InterstitialAd mInterstitialAdfb;

    public static EmojiLetterMakerApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LoadAds();
        LoadAdsFb();
    }

    /** Makes a new Google interstitial and asks it to load. */
    public void LoadAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(GOOGLE_INTERSTITIAL_ID);
        ins_adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(ins_adRequest);
    }

    /** Makes a new Facebook interstitial and asks it to load. */
    public void LoadAdsFb() {
        mInterstitialAdfb = new com.facebook.ads.InterstitialAd(this, FB_INTERSTITIAL_ID);
        mInterstitialAdfb.loadAd();
    }

    /** Shows the Google interstitial if one is loaded, and says whether it did. */
    public boolean requestNewInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            return true;
        }
        return false;
    }

    /** Shows the Facebook interstitial if one is loaded, and says whether it did. */
    public boolean requestNewInterstitialfb() {
        if (mInterstitialAdfb != null && mInterstitialAdfb.isAdLoaded()) {
            mInterstitialAdfb.show();
            return true;
        }
        return false;
    }
}
