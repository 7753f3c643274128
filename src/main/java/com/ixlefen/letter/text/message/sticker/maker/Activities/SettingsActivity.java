/*
 * Shows four on/off preferences, each stored as a boolean in SharedPrefs under a fixed key, with a
 * line of text under each switch that changes with its state. The same screen also runs ads: a
 * native ad in a container, and an iv_moreapp button that opens an interstitial. onCreate inflates
 * the layout, binds the views in initViews, then does the rest in initViewAction. The button
 * starts hidden and is made visible only when a Google or Facebook interstitial reports it is
 * loaded. A tap tries the Facebook interstitial first and falls back to showGoogleAd. After a
 * dismissal or failure, both loaders reset the application's shared ad fields and request again,
 * so the button can come back.
 */
package com.ixlefen.letter.text.message.sticker.maker.Activities;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixlefen.letter.text.message.sticker.maker.EmojiLetterMakerApplication;
import com.ixlefen.letter.text.message.sticker.maker.R;
import com.ixlefen.letter.text.message.sticker.maker.SharedPref.SharedPrefs;
import com.ixlefen.letter.text.message.sticker.maker.common.Constant;
import com.ixlefen.letter.text.message.sticker.maker.common.NativeAdvanceHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;

public class SettingsActivity extends AppCompatActivity {
    private Context mContext;
    private ImageView btnBack;
    private Switch switchSingle;
    private Switch switchRandom;
    private Switch switchSaveOnExit;
    private Switch switchThickness;
    private TextView txtSettingEmoji;
    private TextView txtSettingRandom;
    private TextView txtSettingThickness;
    private TextView txtSettingSave;
    private ImageView iv_moreapp, iv_blast;
    /**
     * Set to false when the button is tapped or an interstitial reports loaded. Set back to true
     * only after the Facebook interstitial opened from the button is dismissed.
     */
    protected boolean is_closed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        mContext = SettingsActivity.this;

        initViews();
        initViewAction();
    }

    private void initViewAction() {
        Constant.isNative1 = false;

        // A successful Facebook native load is only logged. An error falls back to a large ad
        // placed in fl_adplaceholder, a different container.
        NativeAdvanceHelper.onFbAdListner fbAdListener = new NativeAdvanceHelper.onFbAdListner() {
            @Override
            public void isLoadedAd(Boolean isloaded) {
                Log.d("7456456123", "onCreate: " + isloaded);
            }

            @Override
            public void isError(Boolean isError) {

                NativeAdvanceHelper.loadAdLarge(SettingsActivity.this, findViewById(R.id.fl_adplaceholder));
            }
        };

        // The native ad request runs on every onCreate, before the interstitial button and
        // switches are set up.
        NativeAdvanceHelper.loadNativeAdFb(SettingsActivity.this, findViewById(R.id.native_ad_container), fbAdListener);

        iv_moreapp = findViewById(R.id.iv_moreapp);
        iv_moreapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The button swaps to the blast view at once, so a second tap can't start another
                // ad request while this one is pending.
                is_closed = false;

                iv_moreapp.setVisibility(View.GONE);
                iv_blast.setVisibility(View.VISIBLE);
                ((AnimationDrawable) iv_blast.getBackground()).start();

                // A true result makes this activity attach its own callbacks to the application's
                // Facebook interstitial. A false result falls straight through to the Google
                // interstitial.
                if (EmojiLetterMakerApplication.getInstance().requestNewInterstitialfb()) {

                    // Sets a listener in place of the one attached by loadInterstialAdFb. So while
                    // this ad is in flight, a dismissal also clears the blast view and resets
                    // is_closed.
                    EmojiLetterMakerApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            Log.e("TAG", "--> onInterstitialDisplayed");
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {


                            iv_blast.setVisibility(View.GONE);
                            iv_moreapp.setVisibility(View.GONE);

                            // Both networks are reloaded after dismissal, and each one shows the
                            // button again as soon as its ad is ready.
                            loadInterstialAdFb();
                            loadInterstialAd();
                            is_closed = true;
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // A Facebook error at this point hands the tap over to the Google
                            // interstitial instead of leaving the blast animation running.
                            showGoogleAd();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            Log.e("TAG", "--> onAdLoaded");
                            // The blast and button are hidden as soon as the ad loads, so neither
                            // stays on screen behind the interstitial.
                            is_closed = false;
                            iv_blast.setVisibility(View.GONE);

                            iv_moreapp.setVisibility(View.GONE);

                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            Log.e("TAG", "--> onAdClicked");
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            Log.e("TAG", "--> onLoggingImpression");
                        }


                    });

                } else {
                    showGoogleAd();
                }

            }
        });
        // iv_blast is bound after the click listener above is registered. That listener reads the
        // field only when tapped, and by then it is assigned.
        iv_blast = findViewById(R.id.iv_blast);

        iv_moreapp.setVisibility(View.GONE);
        // The filling animation is started while the button is still hidden, so it is already
        // running whenever a loader makes the button visible.
        iv_moreapp.setBackgroundResource(R.drawable.animation_list_filling);

        ((AnimationDrawable) iv_moreapp.getBackground()).start();

        // Both networks are preloaded, and whichever reports a loaded ad first makes the button
        // visible.
        loadInterstialAdFb();
        loadInterstialAd();

        // Each saved flag is applied before the change listeners are attached further down. This
        // way the setChecked(true) calls here don't write the value back. The key strings must
        // match those in the save calls exactly, including "switch_signleEmoji" as spelled. A
        // missing key reads as false, giving the unchecked text.
        if (SharedPrefs.getBoolean(mContext, "switch_signleEmoji", false)) {
            switchSingle.setChecked(true);
            txtSettingEmoji.setText("Each Letter With Single Emoji");
        } else {
            txtSettingEmoji.setText("Each Letter With Multiple Emoji");
        }

        if (SharedPrefs.getBoolean(mContext, "switch_randomOrder", false)) {
            switchRandom.setChecked(true);
            txtSettingRandom.setText("When Choosing Multiple Emojis, Their Display Order Is Random");
        } else {
            txtSettingRandom.setText("When Choosing Multiple Emojis, Their Display Order Is One By One");
        }

        if (SharedPrefs.getBoolean(mContext, "switch_thickness", false)) {
            switchThickness.setChecked(true);
            txtSettingThickness.setText("Draw Thick Letters");
        } else {
            txtSettingThickness.setText("Draw Thin Letters");
        }

        if (SharedPrefs.getBoolean(mContext, "switch_saveOnExit", false)) {
            switchSaveOnExit.setChecked(true);
            txtSettingSave.setText("It Save Work On Exit");
        } else {
            txtSettingSave.setText("It Not Save Work, Enable It To Save Work");
        }

        switchSingle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                // The new state is saved on every toggle, before the text is updated, so leaving
                // the screen right away keeps the choice.
                SharedPrefs.save(mContext, "switch_signleEmoji", state);
                if (state) {
                    txtSettingEmoji.setText("Each Letter With Single Emoji");
                } else {
                    txtSettingEmoji.setText("Each Letter With Multiple Emoji");
                }
            }
        });

        switchRandom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                // Saved under the same key that is read above, so the state is restored when the
                // screen reopens.
                SharedPrefs.save(mContext, "switch_randomOrder", state);
                if (state) {
                    txtSettingRandom.setText("When Choosing Multiple Emojis, Their Display Order Is Random");
                } else {
                    txtSettingRandom.setText("When Choosing Multiple Emojis, Their Display Order Is One By One");
                }
            }
        });

        switchThickness.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                // The thickness flag follows the same save-then-relabel pattern as the other
                // switches.
                SharedPrefs.save(mContext, "switch_thickness", state);
                if (state) {
                    txtSettingThickness.setText("Draw Thick Letters");
                } else {
                    txtSettingThickness.setText("Draw Thin Letters");
                }
            }
        });

        switchSaveOnExit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                // The save-on-exit flag is written immediately; nothing is held until the activity
                // closes.
                SharedPrefs.save(mContext, "switch_saveOnExit", state);
                if (state) {
                    txtSettingSave.setText("It Save Work On Exit");
                } else {
                    txtSettingSave.setText("It Not Save Work, Enable It To Save Work");
                }
            }
        });


        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back only finishes this activity. The preferences are already saved by the
                // listeners.
                finish();
            }
        });
    }

    /**
     * Must run before initViewAction, which dereferences every field assigned here without a null
     * check.
     */
    private void initViews() {
        btnBack = findViewById(R.id.btnBack);
        switchSingle = findViewById(R.id.switchSingle);
        switchRandom = findViewById(R.id.switchRandom);
        switchThickness = findViewById(R.id.switchThickness);
        switchSaveOnExit = findViewById(R.id.switchSaveOnExit);

        txtSettingEmoji = findViewById(R.id.txtSettingEmoji);
        txtSettingRandom = findViewById(R.id.txtSettingRandom);
        txtSettingSave = findViewById(R.id.txtSettingSave);
        txtSettingThickness = findViewById(R.id.txtSettingThickness);

    }

    /**
     * If the application's Google interstitial is already loaded, the button is shown. Otherwise
     * the old ad object and request are dropped and LoadAds is called. The next line dereferences
     * mInterstitialAd right after it was set to null, so LoadAds has to assign a new one.
     */
    private void loadInterstialAd() {
        if (EmojiLetterMakerApplication.getInstance().mInterstitialAd.isLoaded()) {
            iv_moreapp.setVisibility(View.VISIBLE);
        } else {
            EmojiLetterMakerApplication.getInstance().mInterstitialAd.setAdListener(null);
            EmojiLetterMakerApplication.getInstance().mInterstitialAd = null;
            EmojiLetterMakerApplication.getInstance().ins_adRequest = null;
            EmojiLetterMakerApplication.getInstance().LoadAds();
            EmojiLetterMakerApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    iv_moreapp.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    iv_moreapp.setVisibility(View.GONE);
                    loadInterstialAd();
                    loadInterstialAdFb();

                }
            });
        }
    }

    /**
     * This is the Facebook counterpart of loadInterstialAd. Any exception thrown while checking or
     * re-requesting is printed and swallowed, leaving the button as it was.
     */
    private void loadInterstialAdFb() {
        try {
            if (EmojiLetterMakerApplication.getInstance().mInterstitialAdfb.isAdLoaded()) {
                iv_moreapp.setVisibility(View.VISIBLE);
            } else {
                EmojiLetterMakerApplication.getInstance().mInterstitialAdfb.setAdListener(null);
                EmojiLetterMakerApplication.getInstance().mInterstitialAdfb = null;

                // LoadAdsFb has to assign a new mInterstitialAdfb, since it was just set to null
                // and the next line dereferences it.
                EmojiLetterMakerApplication.getInstance().LoadAdsFb();
                EmojiLetterMakerApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Once a Facebook interstitial shown through this listener is dismissed,
                        // both networks are reloaded to refill the button.
                        loadInterstialAdFb();
                        loadInterstialAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // A Facebook load error hides the button and leaves it to the Google
                        // loader to show it again.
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

                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the Google fallback for a tap. A true result from requestNewInterstitial means the
     * callbacks below finish the flow. A false result hides the blast and button at once and
     * reloads both networks.
     */
    private void showGoogleAd() {

        if (EmojiLetterMakerApplication.getInstance().requestNewInterstitial()) {
            EmojiLetterMakerApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // After closing, both networks reload and the blast and button are hidden. The
                    // button then comes back through the loaders' onAdLoaded callbacks.
                    loadInterstialAd();
                    loadInterstialAdFb();
                    iv_blast.setVisibility(View.GONE);
                    iv_moreapp.setVisibility(View.GONE);

                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    iv_blast.setVisibility(View.GONE);
                    iv_moreapp.setVisibility(View.GONE);
                    loadInterstialAdFb();
                    loadInterstialAd();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // A successful load only hides the views and marks the ad as open. The views
                    // are restored once the ad closes.
                    is_closed = false;
                    iv_blast.setVisibility(View.GONE);
                    iv_moreapp.setVisibility(View.GONE);

                }
            });
        } else {
            iv_blast.setVisibility(View.GONE);
            iv_moreapp.setVisibility(View.GONE);
            loadInterstialAdFb();
            loadInterstialAd();
        }

    }

}
