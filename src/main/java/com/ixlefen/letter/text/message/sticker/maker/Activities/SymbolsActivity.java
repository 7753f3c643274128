/*
 * Provides a text editor with an emoji keyboard, copy and share actions, a back action, and the
 * same two-network ad button flow as the stylish text menu. initView must run before
 * initViewAction, because blynk, its first step, sets a color filter on emojiButton, which
 * initView assigns. blynk cycles the emoji button's tint through every hue every two seconds.
 * copyTexts, shareText and onClickBack take the clicked View, which is the signature Android uses
 * for onClick handlers named in a layout. The ad helpers reset and re-request the application-wide
 * Facebook and Google interstitials after every close or failure.
 */
package com.ixlefen.letter.text.message.sticker.maker.Activities;

import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixlefen.letter.text.message.sticker.maker.EmojiLetterMakerApplication;
import com.ixlefen.letter.text.message.sticker.maker.R;
import com.ixlefen.letter.text.message.sticker.maker.library.actions.EmojIconActions;
import com.ixlefen.letter.text.message.sticker.maker.library.helper.EmojiconEditText;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;

public class SymbolsActivity extends AppCompatActivity {

    /**
     * Built in initView from rootView, the edit text and emojiButton, so the emoji keyboard
     * inserts into emojiconEditText.
     */
    EmojIconActions emojIcon;
    EmojiconEditText emojiconEditText;
    ImageView emojiButton;
    View rootView;

    private ImageView iv_moreapp,iv_blast;
    protected boolean is_closed = true;
    /**
     * Kept as a field so onDestroy can reach the animator that blynk started.
     */
    private ValueAnimator valueAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_symbols);
        initView();
        initViewAction();
    }

    private void initViewAction() {
        // blynk needs emojiButton, which initView has already set by the time this runs.
        blynk();

        iv_moreapp = findViewById(R.id.iv_moreapp);
        iv_moreapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                is_closed = false;
                iv_moreapp.setVisibility(View.GONE);
                iv_blast.setVisibility(View.VISIBLE);
                ((AnimationDrawable)iv_blast.getBackground()).start();

                // When requestNewInterstitialfb returns false, the Google fallback runs at once
                // instead of waiting for a Facebook callback.
                if(EmojiLetterMakerApplication.getInstance().requestNewInterstitialfb()) {
                    // This listener replaces the preload listener that loadInterstialAdFb set on
                    // the same shared Facebook interstitial.
                    EmojiLetterMakerApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {

                            // A Facebook error on this tap hands over to Google.
                            showGoogleAd();

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                            Log.e("TAG","--> onAdLoaded");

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
                            // After dismissal, both networks are requested again, so the button
                            // can reappear when either one loads.
                            iv_blast.setVisibility(View.GONE);
                            iv_moreapp.setVisibility(View.GONE);
                            loadInterstialAdFb();
                            loadInterstialAd();
                            is_closed = true;
                        }
                    });
                }
                else {
                    showGoogleAd();
                }
            }
        });

        // Looked up after the click listener is attached; the listener only reads it when tapped,
        // after this method has returned.
        iv_blast = findViewById(R.id.iv_blast);

        // The button stays hidden until one of the ad loaders reports an ad.
        iv_moreapp.setVisibility(View.GONE);

        // The filling animation is started now, so it is already running when the button becomes
        // visible.
        iv_moreapp.setBackgroundResource(R.drawable.animation_list_filling);
        AnimationDrawable frameAnimation = (AnimationDrawable) iv_moreapp.getBackground();
        frameAnimation.start();

        loadInterstialAdFb();
        loadInterstialAd();
    }

    private void initView() {
        rootView = findViewById(R.id.rootView);
        emojiButton = findViewById(R.id.emoji_btn);
        // This black tint only shows until blynk's first update replaces it with an SRC_ATOP hue
        // filter.
        emojiButton.setColorFilter(Color.BLACK);
        emojiconEditText = findViewById(R.id.emojicon_edit_text);
        emojIcon=new EmojIconActions(this,rootView,emojiconEditText,emojiButton);
        emojIcon.ShowEmojIcon();
    }

    public void copyTexts(View view) {
        // Text that is empty after toString copies nothing and shows a prompt instead.
        if (!TextUtils.isEmpty(emojiconEditText.getText().toString())) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip takes the edit text's current contents, under the label "label".
            ClipData clip = ClipData.newPlainText("label", emojiconEditText.getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, "Text Copied!!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Please Enter Some Values!!!", Toast.LENGTH_SHORT).show();
        }
    }

    public void shareText(View view) {
        // An empty field shows the same prompt as copyTexts, and no share sheet opens.
        if (!TextUtils.isEmpty(emojiconEditText.getText().toString())) {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, emojiconEditText.getText().toString());
            // The chooser lists apps that accept plain text; the subject is the app name and the
            // body is the typed text.
            sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        } else {
            Toast.makeText(this, "Please Enter Some Values!!!", Toast.LENGTH_SHORT).show();
        }
    }

    public void onClickBack(View view) {
        finish();
    }

    private void loadInterstialAd() {

        // If the shared Google interstitial already holds an ad, the button is shown without a new
        // request.
        if(EmojiLetterMakerApplication.getInstance().mInterstitialAd.isLoaded()){
            iv_moreapp.setVisibility(View.VISIBLE);

        }else{

            // The stale listener, ad and request are dropped before LoadAds, which must leave
            // mInterstitialAd non-null because a listener is set on it right after.
            EmojiLetterMakerApplication.getInstance().mInterstitialAd.setAdListener(null);
            EmojiLetterMakerApplication.getInstance().mInterstitialAd = null;
            EmojiLetterMakerApplication.getInstance().ins_adRequest = null;
            EmojiLetterMakerApplication.getInstance().LoadAds();
            EmojiLetterMakerApplication.getInstance().mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener(){
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    iv_moreapp.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // A failure hides the button and restarts both loads. The Google load comes
                    // back through this method, so every further failure requests again.
                    iv_moreapp.setVisibility(View.GONE);
                    loadInterstialAd();
                    loadInterstialAdFb();
                }
            });
        }
    }

    private void blynk() {
        // The fraction runs from 0 to 1 over 2000 ms and is turned into a hue each frame.
        valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(2000);  //2000 - Animation duration
        // These are one-element and three-element arrays so the anonymous listener can change
        // their contents while the references stay final.
        final int[] runColor = new int[1];
        final float[] hsv = new float[3];
        // Saturation and value are fixed at 1, so only the hue changes and every tint is a fully
        // bright, pure color.
        hsv[1] = 1;
        hsv[2] = 1;
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Example: at a fraction of 0.5 the hue is 180, which HSVToColor turns into cyan
                // (0, 255, 255); at 0 and 1 the hue is red.
                hsv[0] = 360 * animation.getAnimatedFraction(); //  0 - 360 animation range
                runColor[0] = Color.HSVToColor(hsv);
                emojiButton.setColorFilter(runColor[0], PorterDuff.Mode.SRC_ATOP);

            }
        });
        // With an infinite repeat the animator keeps running until onDestroy cancels it.
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE); //Repeat infinitely
        valueAnimator.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        valueAnimator.cancel();
    }

    private void loadInterstialAdFb(){
        // Any exception from the shared Facebook ad, such as a null field, is printed and leaves
        // the button's visibility unchanged.
        try{
            if(EmojiLetterMakerApplication.getInstance().mInterstitialAdfb.isAdLoaded()) {
                iv_moreapp.setVisibility(View.VISIBLE);
            } else {

                EmojiLetterMakerApplication.getInstance().mInterstitialAdfb.setAdListener(null);
                EmojiLetterMakerApplication.getInstance().mInterstitialAdfb = null;
                EmojiLetterMakerApplication.getInstance().LoadAdsFb();

                // This listener only handles preloading. A tap on the ad button replaces it with
                // the click handler's listener.
                EmojiLetterMakerApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener(){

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
        }catch (Exception e){e.printStackTrace();}
    }

    private void showGoogleAd(){
        // The Google fallback for a tap: when requestNewInterstitial returns true, the listener
        // hides both views on load, close or failure, and close or failure reloads both networks.
        if(EmojiLetterMakerApplication.getInstance().requestNewInterstitial()) {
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
                    // Marks this tap's ad as loaded, as the Facebook onAdLoaded callback does.
                    is_closed = false;
                    iv_blast.setVisibility(View.GONE);
                    iv_moreapp.setVisibility(View.GONE);
                }
            });
        }
        else {
            // No Google ad is available, so the blast stops, the button hides and fresh loads
            // start for both networks.
            iv_blast.setVisibility(View.GONE);
            iv_moreapp.setVisibility(View.GONE);
            loadInterstialAdFb();
            loadInterstialAd();
        }
    }
}
