/*
 * Turns text typed into an edit field into an emoji spelling and shows it in a scrollable text
 * view. Buttons clear the input, copy the result to the clipboard, or share it through a chooser.
 * onCreate first looks up the views, then wires the converter and the ad button, then the clear,
 * copy and share buttons; that order matters because the converter uses views found in the first
 * step. A small ad button stays hidden until an interstitial from either network reports loaded.
 * Tapping it tries the com.facebook.ads interstitial first and falls back to the Google one; both
 * loaders share ad objects held on the application singleton and restart each other after a close
 * or failure.
 */
package com.ixlefen.letter.text.message.sticker.maker.Activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixlefen.letter.text.message.sticker.maker.EmojiLetterMakerApplication;
import com.ixlefen.letter.text.message.sticker.maker.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;

public class EmojiTextActivity extends AppCompatActivity {
    /**
     * Holds the most recent clip built by the copy button and is replaced on every copy.
     */
    private ClipData myClip;
    /**
     * System clipboard service, fetched once in initViews and reused by every copy tap.
     */
    private ClipboardManager myClipboard;
    private EditText editText;
    private TextView textView;
    private ImageView ic_copy;
    private ImageView iv_clear;
    private ImageView ic_share;
    private ImageView iv_moreapp;
    private ImageView iv_blast;
    /**
     * Set to false when the ad button is tapped or an interstitial reports loaded, and set back to
     * true only after the com.facebook.ads interstitial is dismissed.
     */
    protected boolean is_closed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoji_text);

        // initViews must run first, because initViewAction writes to textView and watches
        // editText, and initListner reads the buttons and clipboard, all of which are still null
        // before it.
        initViews();
        initViewAction();
        initListner();



    }

    /**
     * Sets up the ad button and its tap handling, starts both interstitial loads, shows sample
     * output and installs the watcher that converts every edit.
     */
    private void initViewAction() {
        iv_moreapp = findViewById(R.id.iv_moreapp);
        iv_moreapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Marks an ad flow as started and swaps the button for the running blast animation
                // while an interstitial is requested.
                is_closed = false;
                iv_moreapp.setVisibility(View.GONE);
                iv_blast.setVisibility(View.VISIBLE);
                ((AnimationDrawable)iv_blast.getBackground()).start();
                // When requestNewInterstitialfb() returns true, the outcome is handled by the
                // listener below; otherwise the Google interstitial is tried at once.
                if (EmojiLetterMakerApplication.getInstance().requestNewInterstitialfb()) {
                    // This replaces the listener that loadInterstialAdFb put on the same shared ad
                    // object, so its handlers no longer apply to this ad.
                    EmojiLetterMakerApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            Log.e("TAG", "--> onInterstitialDisplayed");
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // After the ad closes both buttons are hidden and both networks start
                            // loading again; the ad button reappears only when one of the loaders
                            // sees a loaded ad.
                            iv_blast.setVisibility(View.GONE);
                            iv_moreapp.setVisibility(View.GONE);
                            loadInterstialAdFb();
                            loadInterstialAd();
                            is_closed = true;
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // A com.facebook.ads error falls back to the Google interstitial
                            // instead of ending the flow.
                            showGoogleAd();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            Log.e("TAG", "--> onAdLoaded");
                            // On load the blast animation and the ad button are both hidden, and
                            // is_closed stays false until the dismiss callback sets it back.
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
        // iv_blast is looked up after the click listener is registered; this works because no
        // click can be dispatched before onCreate returns.
        iv_blast = findViewById(R.id.iv_blast);


        // The button starts hidden with its filling animation already running, so it appears
        // animated as soon as a loader makes it visible.
        iv_moreapp.setVisibility(View.GONE);
        iv_moreapp.setBackgroundResource(R.drawable.animation_list_filling);
        ((AnimationDrawable)iv_moreapp.getBackground()).start();
        // Both loads start here so whichever network answers first can reveal the button.
        loadInterstialAdFb();
        loadInterstialAd();
        // Each code point here is the table's value for a letter, so the three lines are the
        // converter's output for the words text, to and emoji.
        StringBuilder stringBuilder = new StringBuilder()
                .append(Character.toChars(0x1F334))
                .append(Character.toChars(0x1F4E7))
                .append(Character.toChars(0x274C))
                .append(Character.toChars(0x1F334))
                .append("\n")
                .append(Character.toChars(0x1F334))
                .append(Character.toChars(0x1F17E))
                .append("\n")
                .append(Character.toChars(0x1F4E7))
                .append(Character.toChars(0x24C2))
                .append(Character.toChars(0x1F17E))
                .append(Character.toChars(0x2602))
                .append(Character.toChars(0x2139));

        // Shown at start so the output view is not blank before any typing.
        textView.setText(stringBuilder.toString());

        // Only onTextChanged does any work; the other two callbacks are required by TextWatcher
        // and left empty.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole output is rebuilt from the full current text on every change rather
                // than patched at start, before and count, so the cost grows with the input
                // length.
                StringBuilder stringBuilder = new StringBuilder();
                // Iterates UTF-16 chars, so a supplementary character already in the input arrives
                // as two surrogate halves. Both halves fall to the default case and are copied
                // unchanged, which keeps the pair intact.
                for (int i = 0; i < s.length(); i++) {
                    char temp = s.charAt(i);


                    // Upper and lower case letters share one pair of case labels, so mapping is
                    // case-insensitive. For example, "Hi!" gives 0x2653, 0x2139 and 0x2757 in that
                    // order.
                    switch (temp) {

                        case 'a':
                        case 'A':
                            // Character.toChars returns a surrogate pair for a code point above
                            // 0xFFFF and a single char otherwise, so "ab" yields a four-char
                            // string.
                            stringBuilder.append(Character.toChars(0x1F170));
                            break;
                        case 'b':
                        case 'B':
                            stringBuilder.append(Character.toChars(0x1F171));
                            break;
                        case 'c':
                        case 'C':
                            // A code point at or below 0xFFFF like this one adds only one char.
                            stringBuilder.append(Character.toChars(0xA9));
                            break;

                        case 'd':
                        case 'D':
                            stringBuilder.append(Character.toChars(0x1F31B));
                            break;
                        case 'e':
                        case 'E':
                            stringBuilder.append(Character.toChars(0x1F4E7));
                            break;
                        case 'f':
                        case 'F':
                            stringBuilder.append(Character.toChars(0x1F38F));
                            break;

                        case 'g':
                        case 'G':
                            stringBuilder.append(Character.toChars(0x21AA));
                            break;

                        case 'h':
                        case 'H':
                            stringBuilder.append(Character.toChars(0x2653));
                            break;

                        case 'i':
                        case 'I':
                            stringBuilder.append(Character.toChars(0x2139));
                            break;
                        case 'j':
                        case 'J':
                            stringBuilder.append(Character.toChars(0x2602));
                            break;
                        case 'k':
                        case 'K':
                            stringBuilder.append(Character.toChars(0x1F38B));
                            break;
                        case 'l':
                        case 'L':
                            stringBuilder.append(Character.toChars(0x1F462));
                            break;
                        case 'm':
                        case 'M':
                            stringBuilder.append(Character.toChars(0x24C2));
                            break;
                        case 'n':
                        case 'N':
                            stringBuilder.append(Character.toChars(0x2651));
                            break;
                        case 'o':
                        case 'O':
                            stringBuilder.append(Character.toChars(0x1F17E));
                            break;
                        case 'p':
                        case 'P':
                            stringBuilder.append(Character.toChars(0x1F17F));
                            break;
                        case 'q':
                        case 'Q':
                            stringBuilder.append(Character.toChars(0x1F5E8));
                            break;

                        case 'r':
                        case 'R':
                            stringBuilder.append(Character.toChars(0xAE));
                            break;

                        case 's':
                        case 'S':
                            stringBuilder.append(Character.toChars(0x1F4B2));
                            break;


                        case 't':
                        case 'T':
                            stringBuilder.append(Character.toChars(0x1F334));
                            break;
                        case 'u':
                        case 'U':
                            stringBuilder.append(Character.toChars(0x1F445));
                            break;
                        case 'v':
                        case 'V':
                            stringBuilder.append(Character.toChars(0x2714));
                            break;
                        case 'w':
                        case 'W':
                            stringBuilder.append(Character.toChars(0x1F335));
                            break;
                        case 'x':
                        case 'X':
                            stringBuilder.append(Character.toChars(0x274C));
                            break;
                        case 'y':
                        case 'Y':
                            stringBuilder.append(Character.toChars(0x1F54E));
                            break;

                        case 'z':
                        case 'Z':
                            stringBuilder.append(Character.toChars(0x1F4A4));
                            break;
                        case '!':
                            stringBuilder.append(Character.toChars(0x2757));
                            break;
                        case '^':
                            stringBuilder.append(Character.toChars(0x1F53A));
                            break;
                        // The # and * symbols and the ten digit cases each expand to three code
                        // points: the character's own code point followed by 0xFE0F and 0x20E3. So
                        // "#7" becomes six chars.
                        case '#':
                            stringBuilder.append(Character.toChars(0x0023));
                            stringBuilder.append(Character.toChars(0xFE0F));
                            stringBuilder.append(Character.toChars(0x20E3));
                            break;
                        case '*':
                            stringBuilder.append(Character.toChars(0x002A));
                            stringBuilder.append(Character.toChars(0xFE0F));
                            stringBuilder.append(Character.toChars(0x20E3));

                            break;

                        case '?':
                            stringBuilder.append(Character.toChars(0x2753));
                            break;
                        case '+':
                            stringBuilder.append(Character.toChars(0x2795));
                            break;
                        case '-':
                            stringBuilder.append(Character.toChars(0x2796));
                            break;
                        case '$':
                            stringBuilder.append(Character.toChars(0x1F4B0));
                            break;
                        case '0':
                            stringBuilder.append(Character.toChars(0x0030));
                            stringBuilder.append(Character.toChars(0xFE0F));
                            stringBuilder.append(Character.toChars(0x20E3));
                            break;
                        case '1':
                            stringBuilder.append(Character.toChars(0x0031));
                            stringBuilder.append(Character.toChars(0xFE0F));
                            stringBuilder.append(Character.toChars(0x20E3));

                            break;
                        case '2':
                            stringBuilder.append(Character.toChars(0x0032));
                            stringBuilder.append(Character.toChars(0xFE0F));
                            stringBuilder.append(Character.toChars(0x20E3));

                            break;
                        case '3':
                            stringBuilder.append(Character.toChars(0x0033));
                            stringBuilder.append(Character.toChars(0xFE0F));
                            stringBuilder.append(Character.toChars(0x20E3));

                            break;
                        case '4':
                            stringBuilder.append(Character.toChars(0x0034));
                            stringBuilder.append(Character.toChars(0xFE0F));
                            stringBuilder.append(Character.toChars(0x20E3));

                            break;
                        case '5':
                            stringBuilder.append(Character.toChars(0x0035));
                            stringBuilder.append(Character.toChars(0xFE0F));
                            stringBuilder.append(Character.toChars(0x20E3));

                            break;
                        case '6':
                            stringBuilder.append(Character.toChars(0x0036));
                            stringBuilder.append(Character.toChars(0xFE0F));
                            stringBuilder.append(Character.toChars(0x20E3));

                            break;
                        case '7':
                            stringBuilder.append(Character.toChars(0x0037));
                            stringBuilder.append(Character.toChars(0xFE0F));
                            stringBuilder.append(Character.toChars(0x20E3));

                            break;
                        case '8':
                            stringBuilder.append(Character.toChars(0x0038));

                            stringBuilder.append(Character.toChars(0xFE0F));
                            stringBuilder.append(Character.toChars(0x20E3));
                            break;
                        case '9':
                            stringBuilder.append(Character.toChars(0x0039));
                            stringBuilder.append(Character.toChars(0xFE0F));
                            stringBuilder.append(Character.toChars(0x20E3));

                            break;

                        // Any other char, including spaces, newlines, unlisted punctuation and
                        // non-Latin letters, is copied as is.
                        default:
                            stringBuilder.append(s.charAt(i));
                            break;
                    }
                }
                // For empty input this blank result is set first and then overwritten by the
                // sample below, so the view never stays empty.
                textView.setText(stringBuilder.toString());
                // Empty input, for example after the clear button, restores the same sample built
                // in initViewAction.
                if (s.length() == 0) {
                    StringBuilder stringBuilder1 = new StringBuilder()
                            .append(Character.toChars(0x1F334))
                            .append(Character.toChars(0x1F4E7))
                            .append(Character.toChars(0x274C))
                            .append(Character.toChars(0x1F334))
                            .append("\n")
                            .append(Character.toChars(0x1F334))
                            .append(Character.toChars(0x1F17E))
                            .append("\n")
                            .append(Character.toChars(0x1F4E7))
                            .append(Character.toChars(0x24C2))
                            .append(Character.toChars(0x1F17E))
                            .append(Character.toChars(0x2602))
                            .append(Character.toChars(0x2139));
                    textView.setText(stringBuilder1.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Wires the clear, copy and share buttons; each one acts on the current contents of the views
     * at tap time.
     */
    private void initListner() {
        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through the watcher, which sees empty text and restores the sample
                // output.
                editText.setText("");
            }
        });
        ic_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the converted output, not the typed text; with empty input that is the
                // sample.
                myClip = ClipData.newPlainText("text", textView.getText().toString());
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(getApplicationContext(), "EmojiText Copied", Toast.LENGTH_SHORT).show();

            }
        });
        ic_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG->", "onClick: " );
                // Shares the same output as a text/plain ACTION_SEND and lets the user pick the
                // target app in a chooser.
                String ShareText = textView.getText().toString();
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, ShareText );
                startActivity(Intent.createChooser(sendIntent, "Share Text"));
            }
        });
    }

    /**
     * Looks up the text views and the three action buttons and fetches the clipboard service;
     * iv_moreapp and iv_blast are looked up later, in initViewAction.
     */
    private void initViews() {
        textView = findViewById(R.id.textView);
        editText = findViewById(R.id.editText);
        ic_copy = findViewById(R.id.iv_copy);
        iv_clear = findViewById(R.id.iv_clear);
        ic_share = findViewById(R.id.iv_share);
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Lets the output view scroll when a long conversion exceeds its height.
        textView.setMovementMethod(new ScrollingMovementMethod());
    }

    /**
     * Closes this screen; the public View parameter matches what an android:onClick layout
     * attribute needs.
     */
    public void onClickBack(View view) {
        finish();
    }


    /**
     * Shows the ad button if the shared Google interstitial is already loaded. Otherwise it
     * discards that ad, asks the application to start a new load and watches the result.
     */
    private void loadInterstialAd() {
        if (EmojiLetterMakerApplication.getInstance().mInterstitialAd.isLoaded()) {
            iv_moreapp.setVisibility(View.VISIBLE);
        } else {
            // The old listener is detached before the field is cleared, so the discarded ad keeps
            // no listener from this activity.
            EmojiLetterMakerApplication.getInstance().mInterstitialAd.setAdListener(null);
            EmojiLetterMakerApplication.getInstance().mInterstitialAd = null;
            EmojiLetterMakerApplication.getInstance().ins_adRequest = null;
            // The new listener goes on whatever LoadAds() leaves in mInterstitialAd, so it must be
            // attached after that call.
            EmojiLetterMakerApplication.getInstance().LoadAds();
            EmojiLetterMakerApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    super.onAdLoaded();
                    iv_moreapp.setVisibility(View.VISIBLE);
                }

                // A failed load hides the button and starts both loaders again, so loads keep
                // being retried until one network succeeds.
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
     * Runs the same check-or-reload steps as loadInterstialAd, but for the com.facebook.ads
     * interstitial held on the application.
     */
    private void loadInterstialAdFb() {
        // Any exception from the steps below is printed and swallowed, and the button's visibility
        // stays as it was.
        try {
            if (EmojiLetterMakerApplication.getInstance().mInterstitialAdfb.isAdLoaded()) {
                iv_moreapp.setVisibility(View.VISIBLE);
            } else {

                EmojiLetterMakerApplication.getInstance().mInterstitialAdfb.setAdListener(null);
                EmojiLetterMakerApplication.getInstance().mInterstitialAdfb = null;
                EmojiLetterMakerApplication.getInstance().LoadAdsFb();

                // Attached after LoadAdsFb() so it lands on the ad object that call leaves in
                // mInterstitialAdfb.
                EmojiLetterMakerApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        // Both reloads start when this ad is dismissed, the same as in the tap
                        // handler's dismiss callback.
                        loadInterstialAdFb();
                        loadInterstialAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // On error only the Google loader is restarted; that loader's own failure
                        // path restarts this one.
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
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Fallback for the ad button: shows the Google interstitial when one can be requested.
     * Otherwise it hides the buttons and starts both loads again.
     */
    private void showGoogleAd() {
        // The listener set here replaces the one from loadInterstialAd, so that listener's
        // reveal-on-load step does not run for this ad.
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
                    // As on the com.facebook.ads path, a load hides both buttons and marks an ad
                    // flow as open.
                    is_closed = false;
                    iv_blast.setVisibility(View.GONE);
                    iv_moreapp.setVisibility(View.GONE);
                }
            });
        } else {
            // With no Google ad available the blast animation is hidden and both networks reload;
            // the button comes back only when one load succeeds.
            iv_blast.setVisibility(View.GONE);
            iv_moreapp.setVisibility(View.GONE);
            loadInterstialAdFb();
            loadInterstialAd();
        }
    }
}
