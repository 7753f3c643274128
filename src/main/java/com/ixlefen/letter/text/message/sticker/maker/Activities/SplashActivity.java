/*
 * Shows a splash screen while it tries to show a Google interstitial, then opens HomeAdsActivity.
 * An 8000 ms Handler timer is the fallback route. The ad callbacks that open HomeAdsActivity
 * cancel the timer first. A pause cancels the timer, and the next resume calls showAd directly, so
 * after a pause the ad callbacks decide the navigation.
 */
package com.ixlefen.letter.text.message.sticker.maker.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.ixlefen.letter.text.message.sticker.maker.EmojiLetterMakerApplication;
import com.ixlefen.letter.text.message.sticker.maker.R;
import com.google.android.gms.ads.AdListener;

public class SplashActivity extends AppCompatActivity {

    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Set in onPause, onStop and onDestroy, and cleared in onResume. The first onResume after
     * onCreate sees false, so it doesn't call showAd a second time.
     */
    private boolean is_pause = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        loadInterstialAd();

        setStatusBarColor(Color.parseColor("#FFA547"));

        mHandler = new Handler();
        mRunnable = new Runnable() {

            @Override
            public void run() {
                // The check skips navigation if an ad callback has already finished the splash.
                if (!SplashActivity.this.isFinishing()) {
                    Intent i = new Intent(SplashActivity.this, HomeAdsActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        };
        // 8000 ms, which is 8 seconds, is the longest the splash waits before navigating when no
        // ad callback has finished it first.
        mHandler.postDelayed(mRunnable, 8000);
    }

    private void setStatusBarColor(int color) {
        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's
        // status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);
            }
        }
    }

    /**
     * A loaded interstitial is shown at once. Otherwise the application's ad object is reset and
     * requested again, and showAd runs when the load succeeds.
     */
    private void loadInterstialAd() {
        if (EmojiLetterMakerApplication.getInstance().mInterstitialAd.isLoaded()) {
            showAd();
        } else {
            EmojiLetterMakerApplication.getInstance().mInterstitialAd.setAdListener(null);
            EmojiLetterMakerApplication.getInstance().mInterstitialAd = null;
            EmojiLetterMakerApplication.getInstance().ins_adRequest = null;
            EmojiLetterMakerApplication.getInstance().LoadAds();
            EmojiLetterMakerApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    showAd();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // Each failure requests again. The 8-second timer still moves the splash on if
                    // none succeeds.
                    loadInterstialAd();
                }
            });
        }
    }

    /**
     * A true result from requestNewInterstitial leaves navigation to onAdClosed or
     * onAdFailedToLoad. A false result opens HomeAdsActivity right away.
     */
    private void showAd() {
        if (EmojiLetterMakerApplication.getInstance().requestNewInterstitial()) {
            EmojiLetterMakerApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // The timer is cancelled before navigating, so the delayed runnable can't fire
                    // after this path has already left the splash.
                    mHandler.removeCallbacks(mRunnable);
                    Intent i = new Intent(SplashActivity.this,HomeAdsActivity.class);
                    startActivity(i);
                    finish();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    mHandler.removeCallbacks(mRunnable);
                    Intent j = new Intent(SplashActivity.this, HomeAdsActivity.class);
                    startActivity(j);
                    finish();
                }

                @Override
                public void onAdLoaded() {
                    // A successful load does nothing extra here; navigation waits until the ad is
                    // closed or fails.
                    super.onAdLoaded();
                }
            });
        } else {
            mHandler.removeCallbacks(mRunnable);
            Intent j = new Intent(SplashActivity.this, HomeAdsActivity.class);
            startActivity(j);
            finish();
        }
    }

    @Override
    protected void onPause() {
        // The pending navigation is cancelled while the activity is in the background. onResume
        // then continues through showAd instead.
        super.onPause();
        is_pause = true;
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        is_pause = true;
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        is_pause = true;
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This applies only after a pause, so returning from the background resumes the ad flow,
        // which is now the only route forward since the timer was removed.
        if (is_pause) {
            is_pause = false;
            showAd();
        }
    }
}
