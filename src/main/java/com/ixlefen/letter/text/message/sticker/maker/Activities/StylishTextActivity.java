/*
 * Shows a menu of seven text-tool buttons, a back button and an animated ad button. Tapping a tool
 * starts that tool's activity and disables the button, and onResume enables all seven again, so a
 * second tap before the new screen appears cannot launch it twice. The ad button stays hidden
 * until the application-wide Facebook or Google interstitial reports an ad loaded. Tapping it
 * tries Facebook first and falls back to Google through showGoogleAd. Every dismissal, error and
 * fallback path calls loadInterstialAdFb and loadInterstialAd again, so a fresh ad is requested
 * from both networks.
 */
package com.ixlefen.letter.text.message.sticker.maker.Activities;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlefen.letter.text.message.sticker.maker.EmojiLetterMakerApplication;
import com.ixlefen.letter.text.message.sticker.maker.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;

public class StylishTextActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each of these ids is matched in onClick and enabled again in onResume; btnBack is not,
     * because it only finishes the activity.
     */
    private ConstraintLayout btnRepetedText, btnRandomText, btnLetters, btnSymbols, btnDecoration, btnEmojiText, btnBigText;
    private ImageView btnBack;
    private ImageView iv_moreapp, iv_blast;
    /**
     * Set false when the ad button is tapped or an ad loads for that tap, and set true again only
     * after a Facebook interstitial is dismissed.
     */
    protected boolean is_closed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stylish_text);
        // initViews must run before initListner, because initListner calls setOnClickListener on
        // the fields that initViews fills.
        initViews();
        initViewAction();
        initListner();

    }

    private void initViewAction() {

        iv_moreapp = findViewById(R.id.iv_moreapp);
        // The button hides itself and plays the blast animation while an interstitial is requested
        // for this tap.
        iv_moreapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                is_closed = false;
                iv_moreapp.setVisibility(View.GONE);
                iv_blast.setVisibility(View.VISIBLE);
                ((AnimationDrawable) iv_blast.getBackground()).start();

                // The return value of requestNewInterstitialfb picks the path: true waits on
                // Facebook callbacks, and false goes straight to the Google fallback.
                if (EmojiLetterMakerApplication.getInstance().requestNewInterstitialfb()) {
                    // This listener replaces the preload listener that loadInterstialAdFb set on
                    // the same shared Facebook interstitial.
                    EmojiLetterMakerApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {

                            // A Facebook error on this tap hands over to Google, so the user can
                            // still get an ad from the other network.
                            showGoogleAd();

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                            Log.e("TAG","--> onAdLoaded");

                            // Both image views are hidden once the ad has loaded, so the blast
                            // animation stops showing.
                            is_closed = false;
                            iv_blast.setVisibility(View.GONE);
                            iv_moreapp.setVisibility(View.GONE);

                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            Log.e("TAG","--> onAdClicked");
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            Log.e("TAG","--> onLoggingImpression");

                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            Log.e("TAG","--> onInterstitialDisplayed");

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // After the ad closes, both networks are requested again, so the
                            // button can reappear when either one loads.
                            iv_blast.setVisibility(View.GONE);
                            iv_moreapp.setVisibility(View.GONE);
                            loadInterstialAdFb();
                            loadInterstialAd();
                            is_closed = true;
                        }
                    });
                } else {
                    showGoogleAd();
                }
            }
        });

        // iv_blast is looked up after the click listener is attached; the listener only reads it
        // on a tap, which comes after this method returns.
        iv_blast = findViewById(R.id.iv_blast);

        // The button starts hidden, and a loaded check or onAdLoaded callback makes it visible.
        iv_moreapp.setVisibility(View.GONE);

        // The filling animation is attached and started now, so it is already running when the
        // button is shown.
        iv_moreapp.setBackgroundResource(R.drawable.animation_list_filling);
        AnimationDrawable frameAnimation = (AnimationDrawable) iv_moreapp.getBackground();
        frameAnimation.start();

        // Both networks are requested, and whichever reports loaded first makes the button
        // visible.
        loadInterstialAdFb();
        loadInterstialAd();
    }

    private void initListner() {
        btnBigText.setOnClickListener(this);
        btnEmojiText.setOnClickListener(this);
        btnDecoration.setOnClickListener(this);
        btnLetters.setOnClickListener(this);
        btnRandomText.setOnClickListener(this);
        btnRepetedText.setOnClickListener(this);
        btnSymbols.setOnClickListener(this);
        btnBack.setOnClickListener(this);
    }

    private void initViews() {
        btnRepetedText = findViewById(R.id.btnRepetedText);
        btnRandomText = findViewById(R.id.btnRandomText);
        btnLetters = findViewById(R.id.btnLetters);
        btnSymbols = findViewById(R.id.btnSymbols);
        btnDecoration = findViewById(R.id.btnDecoration);
        btnEmojiText = findViewById(R.id.btnEmojiText);
        btnBigText = findViewById(R.id.btnBigText);
        btnBack = findViewById(R.id.btnBack);
    }

    @Override
    public void onClick(View v) {
        // Views whose ids are not listed fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;

            case R.id.btnBigText:
                startActivity(new Intent(StylishTextActivity.this, BigTextActivity.class));
                // Disabled right after the launch so a repeated tap cannot start a second copy;
                // onResume enables it again.
                btnBigText.setEnabled(false);
                break;

            case R.id.btnEmojiText:
                startActivity(new Intent(StylishTextActivity.this, EmojiTextActivity.class));
                btnEmojiText.setEnabled(false);
                break;

            case R.id.btnDecoration:
                startActivity(new Intent(StylishTextActivity.this, DecorationsActivity.class));
                btnDecoration.setEnabled(false);
                break;

            case R.id.btnLetters:
                startActivity(new Intent(StylishTextActivity.this, LettersActivity.class));
                btnLetters.setEnabled(false);
                break;

            case R.id.btnRandomText:
                startActivity(new Intent(StylishTextActivity.this, RandomTextActivity.class));
                btnRandomText.setEnabled(false);
                break;

            case R.id.btnRepetedText:
                startActivity(new Intent(StylishTextActivity.this, RepeatedTextActivity.class));
                btnRepetedText.setEnabled(false);
                break;

            case R.id.btnSymbols:
                startActivity(new Intent(StylishTextActivity.this, SymbolsActivity.class));
                btnSymbols.setEnabled(false);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs when this screen comes back to the front and undoes every setEnabled(false) from
        // onClick.
        btnEmojiText.setEnabled(true);
        btnBigText.setEnabled(true);
        btnDecoration.setEnabled(true);
        btnLetters.setEnabled(true);
        btnRandomText.setEnabled(true);
        btnRepetedText.setEnabled(true);
        btnSymbols.setEnabled(true);
    }

    /**
     * If the shared Google interstitial already holds an ad, the button is shown at once.
     * Otherwise the old ad and request are dropped, LoadAds is called, and a listener is set on
     * whatever mInterstitialAd now refers to. LoadAds must therefore leave that field non-null.
     */
    private void loadInterstialAd() {

        if (EmojiLetterMakerApplication.getInstance().mInterstitialAd.isLoaded()) {
            iv_moreapp.setVisibility(View.VISIBLE);

        } else {

            // The old listener is detached first, so a late callback from the dropped ad cannot
            // reach this screen's views.
            EmojiLetterMakerApplication.getInstance().mInterstitialAd.setAdListener(null);
            EmojiLetterMakerApplication.getInstance().mInterstitialAd = null;
            EmojiLetterMakerApplication.getInstance().ins_adRequest = null;
            EmojiLetterMakerApplication.getInstance().LoadAds();
            EmojiLetterMakerApplication.getInstance().mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    iv_moreapp.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // After a failure the button is hidden and both loads start again. Because
                    // this calls loadInterstialAd itself, every further failure requests yet
                    // another ad.
                    super.onAdFailedToLoad(i);
                    iv_moreapp.setVisibility(View.GONE);
                    loadInterstialAd();
                    loadInterstialAdFb();
                }
            });
        }
    }

    private void loadInterstialAdFb() {
        // Any exception from the shared Facebook ad, including a null field, is printed and leaves
        // the button in its current visibility.
        try {
            if (EmojiLetterMakerApplication.getInstance().mInterstitialAdfb.isAdLoaded()) {
                iv_moreapp.setVisibility(View.VISIBLE);
            } else {

                EmojiLetterMakerApplication.getInstance().mInterstitialAdfb.setAdListener(null);
                EmojiLetterMakerApplication.getInstance().mInterstitialAdfb = null;
                EmojiLetterMakerApplication.getInstance().LoadAdsFb();

                // This listener only handles preloading. The click handler replaces it when the
                // user taps the ad button.
                EmojiLetterMakerApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        loadInterstialAdFb();
                        loadInterstialAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // A Facebook error hides the button and requests only a Google ad, not
                        // another Facebook one.
                        iv_moreapp.setVisibility(View.GONE);
                        loadInterstialAd();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        iv_moreapp.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the Google fallback for a tap. If requestNewInterstitial returns true, the listener
     * hides both views once the ad loads, closes or fails, and the close and fail cases start
     * loading both networks again.
     */
    private void showGoogleAd() {
        if (EmojiLetterMakerApplication.getInstance().requestNewInterstitial()) {
            EmojiLetterMakerApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    loadInterstialAd();
                    loadInterstialAdFb();
                    iv_blast.setVisibility(View.GONE);
                    iv_moreapp.setVisibility(View.GONE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    iv_blast.setVisibility(View.GONE);
                    iv_moreapp.setVisibility(View.GONE);
                    loadInterstialAdFb();
                    loadInterstialAd();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Marks this tap's ad as loaded, in the same way as the Facebook onAdLoaded
                    // callback.
                    is_closed = false;
                    iv_blast.setVisibility(View.GONE);
                    iv_moreapp.setVisibility(View.GONE);
                }
            });
        } else {
            // No Google ad is available, so the blast is stopped, the button hidden and new loads
            // started for both networks.
            iv_blast.setVisibility(View.GONE);
            iv_moreapp.setVisibility(View.GONE);
            loadInterstialAdFb();
            loadInterstialAd();
        }
    }
}
