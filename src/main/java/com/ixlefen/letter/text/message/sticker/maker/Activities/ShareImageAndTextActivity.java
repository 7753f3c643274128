/*
 * Shows one piece of saved content, either an image or text drawn as emoji letters, and hands it
 * to other apps through share intents. The mode comes from the "share_image" preference, and
 * onCreate and onResume both run initViews and then initViewAction to read the preferences and
 * fill the views. In wide text mode, callHorizontal reads "share_plain_text" one character at a
 * time. For each character it opens a text pattern from one of four asset folders chosen by the
 * reverse and thickness flags, and converttoemoji turns that pattern into an emoji glyph, which
 * goes into a row TextView and into edittext_output. converttoemoji also refills the shared
 * emojiList, and together with the printvalueSingle field this sets which emoji each glyph uses.
 * The share handlers read isImage, imagePath and edittext_output. The ad methods share iv_moreapp,
 * iv_blast and is_closed with the interstitial objects held on the application singleton.
 */
package com.ixlefen.letter.text.message.sticker.maker.Activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.ixlefen.letter.text.message.sticker.maker.EmojiLetterMakerApplication;
import com.ixlefen.letter.text.message.sticker.maker.R;
import com.ixlefen.letter.text.message.sticker.maker.SharedPref.SharedPrefs;
import com.ixlefen.letter.text.message.sticker.maker.custom.ZoomLayoutViewImage;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * All fields below are rebuilt each time initViewAction runs, which happens in both onCreate and
 * onResume, so no value survives a resume unless it is stored in SharedPrefs.
 */
public class ShareImageAndTextActivity extends AppCompatActivity {
    private static final String TAG = "ShareImageAndTextActivi";

    private LinearLayout layoutText;
    private ZoomLayoutViewImage layoutImage;
    /**
     * Stored text from the "shared_text" key; it is shown as is only in non-wide text mode.
     */
    private String text;
    private ImageView viewImage;
    /**
     * Path read from the "image_path" key; it is passed to Glide and to File for the FileProvider
     * URIs built in the share handlers.
     */
    private String imagePath;
    private boolean isText, isImage;
    /**
     * Store recommendation text built in initViewAction; it is attached as EXTRA_TEXT only when an
     * image is shared.
     */
    private String shareMessage;
    protected ScrollView vertical_scroll_view;
    protected HorizontalScrollView horizontal_scroll_view;
    protected LinearLayout ll_horizontal;
    protected TextView edittext_output;

    /**
     * Together these pick one of four asset folders: single, double, singlereverse or
     * doublereverse.
     */
    private boolean isReverse, isThicknessEmoji;
    /**
     * Raw emoji string from "share_plain_emoji"; converttoemoji reads its last two chars and
     * fillEmojiList splits it into pairs.
     */
    String emoji;
    /**
     * Emojis that replace '*' cells. initViewAction fills it with one entry per UTF-16 char, and
     * converttoemoji refills it with two-char entries.
     */
    protected ArrayList<String> emojiList;
    /**
     * Cursor into emojiList for single-emoji mode; callHorizontal advances it once per input
     * character, and it is not reset between calls.
     */
    int printvalueSingle=0;
    private TextView txtHeader;
    private ArrayList<String> myText;
    /**
     * iv_moreapp is the ad button that is shown once an interstitial is ready; iv_blast plays the
     * tap animation.
     */
    private ImageView iv_moreapp, iv_blast;

    /**
     * Set false when the ad button is tapped or an ad loads, and set true after the first
     * network's interstitial is dismissed.
     */
    protected boolean is_closed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews has to run before initViewAction, because the latter writes into txtHeader,
        // layoutImage, layoutText and edittext_output.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image_and_text);

        initViews();
        initViewAction();
    }

    /**
     * Reads every share-related preference, sets up the ad button, and fills the image or text
     * views for the chosen mode. Because onResume calls it again, its listeners, ad loads and view
     * contents are all reset on each resume.
     */
    private void initViewAction() {

        myText = new ArrayList<>();

        // The two lines form a short recommendation plus a store link built from this app's
        // package name.
        shareMessage = "\nLet me recommend you this application\n\n";
        shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName();

        iv_moreapp = findViewById(R.id.iv_moreapp);
        // Tapping the ad button swaps it for the blast animation and tries the first ad network;
        // showGoogleAd is the fallback for every failure path.
        iv_moreapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared here so that the state reads "ad in progress" before either network
                // answers.
                is_closed = false;
                iv_moreapp.setVisibility(View.GONE);
                iv_blast.setVisibility(View.VISIBLE);
                // The cast needs iv_blast's background to be an AnimationDrawable; any other
                // drawable there throws ClassCastException inside the click.
                AnimationDrawable frameAnimation = (AnimationDrawable) iv_blast.getBackground();
                frameAnimation.start();
                // When requestNewInterstitialfb returns true, a listener is attached to the shared
                // interstitial and replaces the one set by loadInterstialAdFb. When it returns
                // false, control goes straight to the other network.
                if (EmojiLetterMakerApplication.getInstance().requestNewInterstitialfb()) {
                    EmojiLetterMakerApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // A load or display error on this network falls back to the other
                            // network instead of leaving the blast animation running.
                            showGoogleAd();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            Log.e("TAG", "--> onAdLoaded");
                            // Both icons are hidden once the ad is ready, so the animation does
                            // not stay over the ad.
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

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            Log.e("TAG", "--> onInterstitialDisplayed");
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // After the ad is dismissed, both networks are asked to load again.
                            // Each load call can show iv_moreapp again as soon as an ad is ready.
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

        // iv_blast is looked up after the click listener is created; this works because the
        // listener only reads it when tapped, which is after this line.
        iv_blast = findViewById(R.id.iv_blast);
        // The button starts hidden and is only shown by a load method or ad callback that reports
        // a ready ad.
        iv_moreapp.setVisibility(View.GONE);
        iv_moreapp.setBackgroundResource(R.drawable.animation_list_filling);
        // Same cast rule as for iv_blast: the setBackgroundResource call just above has to give an
        // animation-list drawable.
        AnimationDrawable frameAnimation = (AnimationDrawable) iv_moreapp.getBackground();
        frameAnimation.start();

        // Both loads are started on every resume; either one can show iv_moreapp right away if its
        // ad is already loaded.
        loadInterstialAdFb();
        loadInterstialAd();

        isText = SharedPrefs.getBoolean(this, "share_text", false);

        // isImage alone decides the mode: true shows the image, while false (the default, also
        // when the key is missing) shows text.
        isImage = SharedPrefs.getBoolean(this, "share_image", false);

        if (isImage) {
            txtHeader.setText("Share Image");
            layoutImage.setVisibility(View.VISIBLE);
            layoutText.setVisibility(View.GONE);
            // Null is the default when the key is missing; Glide is only called when a path is
            // present.
            imagePath = SharedPrefs.getString(this, "image_path", null);

            if (imagePath != null) {
                Glide.with(ShareImageAndTextActivity.this)
                        .load(imagePath)
                        .into(viewImage);
            }
        } else {
            txtHeader.setText("Share Text");
            layoutImage.setVisibility(View.GONE);
            layoutText.setVisibility(View.VISIBLE);
            // Read in both text sub-modes but only displayed when the wide flag is off.
            text = SharedPrefs.getString(this, "shared_text", null);

            // Recreated on every run, so an order shuffled by fillEmojiList on an earlier pass is
            // dropped.
            emojiList = new ArrayList<>();
            isReverse = SharedPrefs.getBoolean(this, "singlereverse", false);
            isThicknessEmoji = SharedPrefs.getBoolean(this, "switch_thickness", false);
            boolean isWideEmoji = SharedPrefs.getBoolean(this, "orientation", false);
            // Wide mode draws the text as a horizontal row of emoji glyphs; otherwise the vertical
            // view shows the stored text.
            if (isWideEmoji) {
                // The default is a single space, so with no saved emoji the list holds one " "
                // entry.
                emoji = SharedPrefs.getString(this, "share_plain_emoji", " ");
                // This splits by UTF-16 char, so an emoji stored as a surrogate pair becomes two
                // separate entries here; for example, a four-char string gives four entries.
                for (int i = 0; i < emoji.length(); i++) {
                    emojiList.add(String.valueOf(emoji.charAt(i)));
                }

                horizontal_scroll_view.setVisibility(View.VISIBLE);
                vertical_scroll_view.setVisibility(View.GONE);
                // Cleared first because callHorizontal only appends glyphs to edittext_output.
                edittext_output.setText("");
                callHorizontal();

            } else {
                // The stored text is shown unchanged; no assets are read and no emoji replacement
                // happens in this mode.
                if (text != null) {
                    edittext_output.setText(text);
                }
            }
        }
    }

    /**
     * Only looks up views. Calling it again in onResume returns the same views for the same
     * content view.
     */
    private void initViews() {
        layoutText = findViewById(R.id.layoutText);
        layoutImage = findViewById(R.id.layoutImage);
        edittext_output = findViewById(R.id.edittext_output);
        horizontal_scroll_view = findViewById(R.id.horizontal_scroll_view);
        vertical_scroll_view = findViewById(R.id.vertical_scroll_view);
        ll_horizontal = findViewById(R.id.ll_horizontal);
        viewImage = findViewById(R.id.viewImage);
        txtHeader = findViewById(R.id.txtHeader);
    }

    /**
     * Takes a View so it can serve as a click handler, and hands back navigation to onBackPressed.
     */
    public void onClickBack(View view) {
        onBackPressed();
    }

    /**
     * Builds the wide-mode output. For each character of "share_plain_text" it adds one TextView
     * to ll_horizontal and appends the same glyph, followed by two blank lines, to
     * edittext_output. Any exception ends the loop, leaving whatever was built so far.
     */
    protected void callHorizontal() {
        try {
            // Old glyph views are removed first, so the repeated calls from onResume do not stack
            // rows.
            ll_horizontal.removeAllViews();
            // The default is one space, which yields a single blank glyph from the space branch.
            String plain_text = SharedPrefs.getString(this,"share_plain_text"," ");


            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;

            // The side margin scales 50 px against a 1080 px wide screen using integer division:
            // width 1080 gives 50, and width 720 gives 720*50/1080 = 33.
            int left = (width*50)/1080;
            int right = (width*50) / 1080;

            // One LayoutParams object is built once and given to every glyph TextView, so all of
            // them get the same margins.
            LinearLayout.LayoutParams layoutParams_text = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Log.e(TAG, "edittextoutput left : " + left);
            Log.e(TAG, "edittextoutput right : " + right);
            layoutParams_text.setMargins(left, 0, right, 0);

            Log.d(TAG, "callHorizontal: "+emojiList.size()+"  "+plain_text);
            for (char character : plain_text.toCharArray()) {
                // Reset for each character. A character that matches no branch below, such as '@',
                // still adds an empty TextView and appends nothing to edittext_output.
                String letter = "";
                TextView textView = new TextView(this);
                // A color of 0 is fully transparent, so the row background shows through each
                // glyph.
                textView.setBackgroundColor(0);
                // For the first character, emojiList is still the one-char-per-unit list from
                // initViewAction. After that it is the two-char list from fillEmojiList, so the size
                // used for wrapping can shrink after the first glyph.
                if(SharedPrefs.getBoolean(this, "switch_signleEmoji",false))
                {
                    // Wraps the single-emoji cursor at the list's end; with a list of size 4,
                    // successive characters give 1, 2, 3, 0, 1. Because it starts at 0 and is
                    // advanced before use, the first glyph never uses index 0 on a fresh start.
                    if (emojiList.size() == printvalueSingle + 1) {
                        printvalueSingle = 0;
                        Log.e(TAG, "printvalue is at last index so now 0 : "+printvalueSingle);

                    } else {
                        printvalueSingle++;
                        Log.e(TAG, "printvalue is not at last index so now ++ : "+printvalueSingle);

                    }
                }

                // Each punctuation branch below opens "<folder>/<name>.txt". The folder is
                // doublereverse, singlereverse, double or single, and the name is a fixed word per
                // symbol, because the symbol itself is not used as a file name.
                if (character == '?') {

                    try {
                        InputStream inputStream;
                        // isReverse selects the reverse folders and isThicknessEmoji selects the
                        // double ones: reverse plus thick is doublereverse, while neither is
                        // single.
                        if (isReverse) {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("doublereverse/" + "ques" + ".txt");
                            } else {
                                inputStream = getAssets().open("singlereverse/" + "ques" + ".txt");
                            }

                            // The buffer is sized from available() and filled by one read call,
                            // and the glyph is built from whatever bytes that call returns.
                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();

                            // converttoemoji also refills emojiList and sets the text size of
                            // edittext_output on each call.
                            letter = converttoemoji(buffer);
                        } else {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("double/" + "ques" + ".txt");
                            } else {
                                inputStream = getAssets().open("single/" + "ques" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();

                            letter = converttoemoji(buffer);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    textView.append(letter);
                    textView.setLayoutParams(layoutParams_text);
                    // Appending the glyph with two newlines stacks glyphs vertically in
                    // edittext_output; that stacked text is what the share handlers send.
                    edittext_output.append(letter + "\n" + "\n");
                } else if (character == '#') {
                    try {
                        InputStream inputStream;
                        if (isReverse) {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("doublereverse/" + "hash" + ".txt");
                            } else {
                                inputStream = getAssets().open("singlereverse/" + "hash" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();
                            letter = converttoemoji(buffer);
                        } else {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("double/" + "hash" + ".txt");
                            } else {
                                inputStream = getAssets().open("single/" + "hash" + ".txt");
                            }
                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();
                            letter = converttoemoji(buffer);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    textView.append(letter);
                    textView.setLayoutParams(layoutParams_text);
                    edittext_output.append(letter + "\n" + "\n");
                } else if (character == '$') {
                    try {
                        InputStream inputStream;
                        if (isReverse) {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("doublereverse/" + "dollar" + ".txt");
                            } else {
                                inputStream = getAssets().open("singlereverse/" + "dollar" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();

                            letter = converttoemoji(buffer);
                        } else {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("double/" + "dollar" + ".txt");
                            } else {
                                inputStream = getAssets().open("single/" + "dollar" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();

                            letter = converttoemoji(buffer);

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    textView.append(letter);
                    textView.setLayoutParams(layoutParams_text);
                    edittext_output.append(letter + "\n" + "\n");
                } else if (character == '%') {
                    try {
                        InputStream inputStream;
                        if (isReverse) {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("doublereverse/" + "modulo" + ".txt");
                            } else {
                                inputStream = getAssets().open("singlereverse/" + "modulo" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();

                            letter = converttoemoji(buffer);
                        } else {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("double/" + "modulo" + ".txt");
                            } else {
                                inputStream = getAssets().open("single/" + "modulo" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();

                            letter = converttoemoji(buffer);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    textView.append(letter);
                    textView.setLayoutParams(layoutParams_text);
                    edittext_output.append(letter + "\n" + "\n");
                } else if (character == '-') {
                    try {
                        InputStream inputStream;
                        if (isReverse) {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("doublereverse/" + "minus" + ".txt");
                            } else {
                                inputStream = getAssets().open("singlereverse/" + "minus" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();

                            letter = converttoemoji(buffer);

                        } else {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("double/" + "minus" + ".txt");
                            } else {
                                inputStream = getAssets().open("single/" + "minus" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();
                            letter = converttoemoji(buffer);

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    textView.append(letter);
                    textView.setLayoutParams(layoutParams_text);
                    edittext_output.append(letter + "\n" + "\n");
                } else if (character == '+') {
                    try {
                        InputStream inputStream;
                        if (isReverse) {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("doublereverse/" + "plus" + ".txt");
                            } else {
                                inputStream = getAssets().open("singlereverse/" + "plus" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();

                            letter = converttoemoji(buffer);
                        } else {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("double/" + "plus" + ".txt");
                            } else {
                                inputStream = getAssets().open("single/" + "plus" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();
                            letter = converttoemoji(buffer);

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    textView.append(letter);
                    textView.setLayoutParams(layoutParams_text);
                    edittext_output.append(letter + "\n" + "\n");
                } else if (character == '=') {
                    try {
                        InputStream inputStream;
                        if (isReverse) {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("doublereverse/" + "equals" + ".txt");
                            } else {
                                inputStream = getAssets().open("singlereverse/" + "equals" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();
                            letter = converttoemoji(buffer);
                        } else {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("double/" + "equals" + ".txt");
                            } else {
                                inputStream = getAssets().open("single/" + "equals" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();
                            letter = converttoemoji(buffer);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    textView.append(letter);
                    textView.setLayoutParams(layoutParams_text);
                    edittext_output.append(letter + "\n" + "\n");
                } else if (character == '(') {
                    try {
                        InputStream inputStream;
                        if (isReverse) {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("doublereverse/" + "leftround" + ".txt");
                            } else {
                                inputStream = getAssets().open("singlereverse/" + "leftround" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();

                            letter = converttoemoji(buffer);
                        } else {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("double/" + "leftround" + ".txt");
                            } else {
                                inputStream = getAssets().open("single/" + "leftround" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();
                            letter = converttoemoji(buffer);

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    textView.append(letter);
                    textView.setLayoutParams(layoutParams_text);
                    edittext_output.append(letter + "\n" + "\n");
                } else if (character == ')') {
                    try {
                        InputStream inputStream;
                        if (isReverse) {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("doublereverse/" + "rightround" + ".txt");
                            } else {
                                inputStream = getAssets().open("singlereverse/" + "rightround" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();
                            letter = converttoemoji(buffer);

                        } else {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("double/" + "rightround" + ".txt");
                            } else {
                                inputStream = getAssets().open("single/" + "rightround" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();
                            letter = converttoemoji(buffer);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    textView.append(letter);
                    textView.setLayoutParams(layoutParams_text);
                    edittext_output.append(letter + "\n" + "\n");
                } else if (character == '*') {
                    try {
                        InputStream inputStream;
                        if (isReverse) {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("doublereverse/" + "star" + ".txt");
                            } else {
                                inputStream = getAssets().open("singlereverse/" + "star" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();

                            letter = converttoemoji(buffer);
                        } else {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("double/" + "star" + ".txt");
                            } else {
                                inputStream = getAssets().open("single/" + "star" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();
                            letter = converttoemoji(buffer);

                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    textView.append(letter);
                    textView.setLayoutParams(layoutParams_text);
                    edittext_output.append(letter + "\n" + "\n");
                } else if (character == '<') {
                    try {
                        InputStream inputStream;
                        if (isReverse) {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("doublereverse/" + "lessthan" + ".txt");
                            } else {
                                inputStream = getAssets().open("singlereverse/" + "lessthan" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();

                            letter = converttoemoji(buffer);
                        } else {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("double/" + "lessthan" + ".txt");
                            } else {
                                inputStream = getAssets().open("single/" + "lessthan" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();

                            letter = converttoemoji(buffer);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    textView.append(letter);
                    textView.setLayoutParams(layoutParams_text);
                    edittext_output.append(letter + "\n" + "\n");
                } else if (character == '>') {
                    try {
                        InputStream inputStream;
                        if (isReverse) {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("doublereverse/" + "greaterthan" + ".txt");
                            } else {
                                inputStream = getAssets().open("singlereverse/" + "greaterthan" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();

                            letter = converttoemoji(buffer);
                        } else {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("double/" + "greaterthan" + ".txt");
                            } else {
                                inputStream = getAssets().open("single/" + "greaterthan" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();

                            letter = converttoemoji(buffer);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    textView.append(letter);
                    textView.setLayoutParams(layoutParams_text);
                    edittext_output.append(letter + "\n" + "\n");
                } else if (character == '"') {
                    try {
                        InputStream inputStream;
                        if (isReverse) {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("doublereverse/" + "doublequotes" + ".txt");
                            } else {
                                inputStream = getAssets().open("singlereverse/" + "doublequotes" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();
                            letter = converttoemoji(buffer);
                        } else {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("double/" + "doublequotes" + ".txt");
                            } else {
                                inputStream = getAssets().open("single/" + "doublequotes" + ".txt");
                            }
                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();
                            letter = converttoemoji(buffer);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    textView.append(letter);
                    textView.setLayoutParams(layoutParams_text);
                    edittext_output.append(letter + "\n" + "\n");
                } else if (character == '\'') {
                    try {
                        InputStream inputStream;
                        if (isReverse) {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("doublereverse/" + "singlequote" + ".txt");
                            } else {
                                inputStream = getAssets().open("singlereverse/" + "singlequote" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();
                            letter = converttoemoji(buffer);
                        } else {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("double/" + "singlequote" + ".txt");
                            } else {
                                inputStream = getAssets().open("single/" + "singlequote" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();
                            letter = converttoemoji(buffer);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    textView.append(letter);
                    textView.setLayoutParams(layoutParams_text);
                    edittext_output.append(letter + "\n" + "\n");
                } else if (character == ':') {
                    try {
                        InputStream inputStream;
                        if (isReverse) {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("doublereverse/" + "colon" + ".txt");
                            } else {
                                inputStream = getAssets().open("singlereverse/" + "colon" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();

                            letter = converttoemoji(buffer);
                        } else {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("double/" + "colon" + ".txt");
                            } else {
                                inputStream = getAssets().open("single/" + "colon" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();

                            letter = converttoemoji(buffer);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    textView.append(letter);
                    textView.setLayoutParams(layoutParams_text);
                    edittext_output.append(letter + "\n" + "\n");
                } else if (character == ';') {
                    try {
                        InputStream inputStream;
                        if (isReverse) {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("doublereverse/" + "semicolon" + ".txt");
                            } else {
                                inputStream = getAssets().open("singlereverse/" + "semicolon" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();
                            letter = converttoemoji(buffer);
                        } else {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("double/" + "semicolon" + ".txt");
                            } else {
                                inputStream = getAssets().open("single/" + "semicolon" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();
                            letter = converttoemoji(buffer);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    textView.append(letter);
                    textView.setLayoutParams(layoutParams_text);
                    edittext_output.append(letter + "\n" + "\n");
                } else if (character == '!') {
                    try {
                        InputStream inputStream;
                        if (isReverse) {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("doublereverse/" + "exclamation" + ".txt");
                            } else {
                                inputStream = getAssets().open("singlereverse/" + "exclamation" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();

                            letter = converttoemoji(buffer);
                        } else {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("double/" + "exclamation" + ".txt");
                            } else {
                                inputStream = getAssets().open("single/" + "exclamation" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();

                            letter = converttoemoji(buffer);

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    textView.append(letter);
                    textView.setLayoutParams(layoutParams_text);
                    edittext_output.append(letter + "\n" + "\n");
                } else if (character == '\\') {
                    try {
                        InputStream inputStream;
                        if (isReverse) {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("doublereverse/" + "backwardslash" + ".txt");
                            } else {
                                inputStream = getAssets().open("singlereverse/" + "backwardslash" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();

                            letter = converttoemoji(buffer);
                        } else {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("double/" + "backwardslash" + ".txt");
                            } else {
                                inputStream = getAssets().open("single/" + "backwardslash" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();

                            letter = converttoemoji(buffer);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    textView.append(letter);
                    textView.setLayoutParams(layoutParams_text);
                    edittext_output.append(letter + "\n" + "\n");
                } else if (character == '/') {
                    try {
                        InputStream inputStream;
                        if (isReverse) {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("doublereverse/" + "forwardslash" + ".txt");
                            } else {
                                inputStream = getAssets().open("singlereverse/" + "forwardslash" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();
                            letter = converttoemoji(buffer);
                        } else {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("double/" + "forwardslash" + ".txt");
                            } else {
                                inputStream = getAssets().open("single/" + "forwardslash" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();
                            letter = converttoemoji(buffer);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    textView.append(letter);
                    textView.setLayoutParams(layoutParams_text);
                    edittext_output.append(letter + "\n" + "\n");
                } else if (character == ',') {
                    try {
                        InputStream inputStream;
                        if (isReverse) {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("doublereverse/" + "comma" + ".txt");
                            } else {
                                inputStream = getAssets().open("singlereverse/" + "comma" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();

                            letter = converttoemoji(buffer);
                        } else {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("double/" + "comma" + ".txt");
                            } else {
                                inputStream = getAssets().open("single/" + "comma" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();

                            letter = converttoemoji(buffer);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    textView.append(letter);
                    textView.setLayoutParams(layoutParams_text);
                    edittext_output.append(letter + "\n" + "\n");
                } else if (character == '_') {
                    try {
                        InputStream inputStream;
                        if (isReverse) {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("doublereverse/" + "underscore" + ".txt");
                            } else {
                                inputStream = getAssets().open("singlereverse/" + "underscore" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();
                            letter = converttoemoji(buffer);
                        } else {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("double/" + "underscore" + ".txt");
                            } else {
                                inputStream = getAssets().open("single/" + "underscore" + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();
                            letter = converttoemoji(buffer);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    textView.append(letter);
                    textView.setLayoutParams(layoutParams_text);
                    edittext_output.append(letter + "\n" + "\n");
                }
                // Upper-case letters and digits use the character itself as the file name, so 'A'
                // in thin, non-reverse mode opens "single/A.txt" and '7' opens "single/7.txt".
                // These tests also accept non-ASCII letters and digits, whose files then go
                // through the same IOException path.
                if (Character.isUpperCase(character) || Character.isDigit(character)) {
                    try {
                        InputStream inputStream;
                        if (isReverse) {
                            if (isThicknessEmoji) {
                                // Concatenating a char into the string adds the character itself,
                                // not its numeric code.
                                inputStream = getAssets().open("doublereverse/" + character + ".txt");
                            } else {
                                inputStream = getAssets().open("singlereverse/" + character + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();

                            letter = converttoemoji(buffer);
                        } else {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("double/" + character + ".txt");
                            } else {
                                inputStream = getAssets().open("single/" + character + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();

                            letter = converttoemoji(buffer);

                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    textView.append(letter);
                    textView.setLayoutParams(layoutParams_text);
                    edittext_output.append(letter + "\n" + "\n");
                } else if (Character.isLowerCase(character)) {
                    try {
                        InputStream inputStream;
                        if (isReverse) {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("doublereverse/" + "sml" + character + ".txt");
                            } else {
                                inputStream = getAssets().open("singlereverse/" + "sml" + character + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();

                            letter = converttoemoji(buffer);
                        } else {
                            if (isThicknessEmoji) {
                                inputStream = getAssets().open("double/" + "sml" + character + ".txt");
                            } else {
                                inputStream = getAssets().open("single/" + "sml" + character + ".txt");
                            }

                            final byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            inputStream.close();

                            letter = converttoemoji(buffer);

                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    textView.append(letter);

                    textView.setLayoutParams(layoutParams_text);
                    edittext_output.append(letter + "\n" + "\n");
                } else if (Character.isSpace(character)) {

                    Log.d(TAG, "callHorizontal: "+Character.isSpace(character));
                    // A thick blank is 9 rows of six tabs and a thin blank is 7 rows of four tabs,
                    // which makes the blank roughly the height of a glyph in that thickness.
                    if (isThicknessEmoji) {
                        for (int i = 0; i < 9; i++) {
                            letter = letter + "\t\t\t\t\t\t" + "\n";
                        }
                        textView.append(letter);
                        textView.setLayoutParams(layoutParams_text);
                        edittext_output.append(letter + "\n" + "\n");
                    } else {
                        for (int i = 0; i < 7; i++) {
                            letter = letter + "\t\t\t\t" + "\n";
                        }

                        textView.append(letter);
                        textView.setLayoutParams(layoutParams_text);
                        edittext_output.append(letter + "\n" + "\n");
                    }
                }

                // The view is added before sizing, so the loop below includes the new glyph.
                ll_horizontal.addView(textView);
                /*go to child view and set text size*/

                float text_size = getResources().getInteger(R.integer.textSize);

                // When "font_size" was never saved, the size is the seek-bar progress resource
                // plus the base text size minus 10; for example, with progress 30 and base 20 the
                // default is 40.
                float current_text_size = SharedPrefs.getFloat(this, "font_size", getResources().getInteger(R.integer.seekBarProgressTextSize) + text_size - 10);
                // Every child is resized on each pass of the outer loop, so after the last
                // character all glyphs share the current size.
                for (int i = 0; i < ll_horizontal.getChildCount(); i++) {
                    TextView text_view = (TextView) ll_horizontal.getChildAt(i);

                    // SP units follow the user's system font scale, the same unit converttoemoji
                    // uses for edittext_output.
                    text_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, current_text_size);
                    Log.e(TAG, "edittext_output : " + i +" gettextsize : "+text_view.getTextSize());
                }

                Log.e(TAG, "callhorizontal : getChildCount : " + ll_horizontal.getChildCount());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns one pattern file into a glyph: each '*' cell becomes an emoji, each '#' cell is
     * removed, any other char is kept, and the lines are joined again with '\n'. It also resizes
     * edittext_output and may refill emojiList, so it is not free of side effects.
     */
    public String converttoemoji(byte[] buffer) {
        float textsize = getResources().getInteger(R.integer.textSize);

        float current_textsize = SharedPrefs.getFloat(this, "font_size", getResources().getInteger(R.integer.seekBarProgressTextSize) + textsize - 10);

        // The size is set on every call, but spaces never call this method, so a row of only
        // spaces leaves the earlier size in place.
        edittext_output.setTextSize(TypedValue.COMPLEX_UNIT_SP, current_textsize);

        Log.e(TAG, "converttoemoji");
        // Android's default charset is UTF-8, which is used to decode the asset bytes.
        String text = new String(buffer);

        // The brackets make a character class that matches a single '\r', '?' or '\n'. So
        // "**\r\n*#" splits into "**", "" and "*#", and trailing empty strings are dropped.
        String[] lines = text.split("[\\r?\\n]");

        // Only the last two chars are tested. If either one is outside ASCII, the list is rebuilt
        // in pairs; if both are ASCII, a toast asks for an emoji and emojiList keeps its earlier
        // contents.
        String last = emoji.substring(emoji.length() - 2);
        Log.e(TAG, "last : " + last);
        // A surrogate-pair emoji at the end has both chars above 0x7F, so the test fails and
        // fillEmojiList runs.
        if (!last.matches("[\\x00-\\x7F]+")) {
            Log.e(TAG, "add : " + last);
            fillEmojiList(emoji);
        } else {
            Log.e(TAG, "not matches pattern : " + last);
            Toast.makeText(ShareImageAndTextActivity.this, "Choose Emoji Here.", Toast.LENGTH_SHORT).show();
        }

        StringBuilder stringBuilder = new StringBuilder();
        String selectedChar;
        // Starting at -1 makes the first '*' advance to index 0. It is local, so in multi-emoji
        // mode every glyph starts again from the list's first entry; with three emojis the cells
        // cycle 0, 1, 2, 0, 1, and so on.
        int printvalue = -1;

        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];


            // An empty line from a "\r\n" split has no chars, so it adds nothing, not even a
            // newline.
            for (int j = 0; j < line.length(); j++) {
                selectedChar = String.valueOf(line.charAt(j));
                Log.e(TAG, "selectedchar : " + selectedChar);
                if (selectedChar.equals("*")) {
                    Log.e(TAG, "has *");

                    Log.e(TAG, "after incr printvalue inside : " + printvalue);
                    // In single-emoji mode every '*' of a glyph gets the same emoji. It is picked
                    // by the printvalueSingle field, which callHorizontal advances once per input
                    // character. It wraps at the list's size, because callHorizontal advanced it
                    // against the longer one-char-per-unit list for the first glyph.
                    if (SharedPrefs.getBoolean(this, "switch_signleEmoji", false)) {

                        selectedChar = selectedChar.replace("*", emojiList.get(printvalueSingle % emojiList.size()));
                    } else {
                        // Wraps back to 0 after the last index so that glyphs with more '*' cells
                        // than emojis cycle through the list again.
                        if (emojiList.size() == printvalue + 1) {
                            printvalue = 0;
                            Log.e(TAG, "printvalue is at last index so now 0 : " + printvalue + "  " + emojiList.get(0));

                        } else {
                            printvalue++;
                            Log.e(TAG, "printvalue is not at last index so now ++ : " + printvalue + " " + emojiList.get(printvalue));

                        }
                        selectedChar = selectedChar.replace("*", emojiList.get(printvalue));
                    }

                } else if (selectedChar.equals("#")) {
                    // Removing '#' drops those cells entirely, so the following cells on that line
                    // shift left, unlike spaces, which are kept.
                    selectedChar = selectedChar.replace("#", "");
                }
                // A newline is added after the last char of every line except the final one.
                // Tracing "**", "", "*#" with emojis X and Y gives "XY\nX".
                if (j == line.length() - 1 && i != lines.length - 1) {
                    stringBuilder.append(selectedChar + '\n');
                } else {
                    stringBuilder.append(selectedChar);
                }
            }
        }
        String converted = stringBuilder.toString();

        Log.d(TAG, "converttoemoji: text" + myText +"  " + myText.size());
        return converted;
    }
    /**
     * Splits the text into two-char entries, which assumes that every emoji in it is exactly two
     * UTF-16 units; for example, a four-char string gives the entries at [0,2) and [2,4).
     */
    protected void fillEmojiList(String text) {
        emojiList.clear();
        for (int i = 0; i < text.length(); i = i + 2) {
            Log.e(TAG, "here : " + text.substring(i, i + 2));
            emojiList.add(text.substring(i, i + 2));
        }
        // With random order on, the list is reshuffled on each call, and converttoemoji calls this
        // once per glyph, so each glyph gets its own order; the single-emoji cursor then points
        // into that new order.
        boolean isRandomEmoji = SharedPrefs.getBoolean(this, "switch_randomOrder", false);

        if (isRandomEmoji) {
            Collections.shuffle(emojiList);
        }
    }

    /**
     * onResume also runs right after onCreate, so on first launch the views are looked up twice
     * and initViewAction runs twice, which restarts ad loads and rebuilds the row.
     */
    @Override
    protected void onResume() {
        super.onResume();

        initViews();
        initViewAction();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Shares to one fixed app package. In image mode it sends a content URI for imagePath plus
     * shareMessage; otherwise it sends the text of edittext_output. When the package has no launch
     * intent, a store web page for it is opened instead.
     */
    public void onClickShareFacebook(View view) {
        if (isImage) {
            if (getPackageManager().getLaunchIntentForPackage("com.facebook.katana") != null) {
                // The authority is this app's package name plus ".provider". getUriForFile throws
                // IllegalArgumentException if the file lies outside the provider's configured
                // paths.
                Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(imagePath));
                // The intent starts as ACTION_VIEW, but setAction just below replaces it, so the
                // intent that is sent is ACTION_SEND.
                Intent share = new Intent(Intent.ACTION_VIEW);
                share.setType("image/*");
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                share.putExtra(Intent.EXTRA_TEXT, shareMessage);
                share.setPackage("com.facebook.katana");
                // The receiving app can only open the content URI because of this read grant.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(share);
            } else {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.katana&hl=en"));
                startActivity(i);
            }
        } else {
            // The text branch sends no grant flag because only plain text goes in the intent.
            if (getPackageManager().getLaunchIntentForPackage("com.facebook.katana") != null) {
                Intent share = new Intent(Intent.ACTION_VIEW);
                share.setType("text/plain");
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, edittext_output.getText().toString());
                share.setPackage("com.facebook.katana");
                startActivity(share);
            } else {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.katana&hl=en"));
                startActivity(i);
            }
        }
    }

    /**
     * The same flow as onClickShareFacebook, with a different target package and store page.
     */
    public void onClickShareInstagram(View view) {
        if (isImage) {
            if (getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null) {
                Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(imagePath));
                Intent share = new Intent(Intent.ACTION_VIEW);
                share.setType("image/*");
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                share.putExtra(Intent.EXTRA_TEXT, shareMessage);
                share.setPackage("com.instagram.android");
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(share);
            } else {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android&hl=en"));
                startActivity(i);
            }
        } else {
            if (getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null) {
                Intent share = new Intent(Intent.ACTION_VIEW);
                share.setType("text/plain");
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, edittext_output.getText().toString());
                share.setPackage("com.instagram.android");
                startActivity(share);
            } else {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android&hl=en"));
                startActivity(i);
            }
        }
    }

    /**
     * The same flow as the other fixed-app handlers, except that the missing-app fallback uses a
     * market: URI inside a try block.
     */
    public void onClickShareWhatsapp(View view) {
        if (isImage) {
            if (getPackageManager().getLaunchIntentForPackage("com.whatsapp") != null) {
                Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(imagePath));
                Intent share = new Intent(Intent.ACTION_VIEW);
                share.setType("image/*");
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                share.putExtra(Intent.EXTRA_TEXT, shareMessage);
                share.setPackage("com.whatsapp");
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(share);
            } else {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The market: scheme needs an installed app that handles it; without one, a toast
                // says that WhatsApp is missing.
                i.setData(Uri.parse("market://details?id=com.whatsapp"));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            if (getPackageManager().getLaunchIntentForPackage("com.whatsapp") != null) {
                Intent share = new Intent(Intent.ACTION_VIEW);
                share.setType("text/plain");
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, edittext_output.getText().toString());
                share.setPackage("com.whatsapp");
                startActivity(share);
            } else {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The text branch uses the same market: fallback and toast as the image branch.
                i.setData(Uri.parse("market://details?id=com.whatsapp"));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Lets the user pick any app through the system chooser instead of a fixed package. Images are
     * sent as image/jpeg with shareMessage; text is sent with a fixed subject and the app name as
     * the chooser title.
     */
    public void onClickShareOther(View view) {
        if (isImage) {
            // Here the provider authority is a literal string instead of being built from
            // getPackageName(), and no read grant flag is added.
            final Uri imageUri = FileProvider.getUriForFile(this, "com.ixlefen.letter.text.message.sticker.maker.provider", new File(imagePath));
            if (imageUri != null) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/jpeg");

                sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                // createChooser wraps the intent, so no fixed target package is set.
                startActivity(Intent.createChooser(sendIntent, "Share Image"));
            }
        } else {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, edittext_output.getText().toString());
            startActivity(
                    Intent.createChooser(
                            sharingIntent,
                            getResources().getString(
                                    R.string.app_name)));

        }
    }

    /**
     * Shows the ad button if the shared interstitial already holds an ad. Otherwise it drops the
     * old ad and request, asks the application to build and load new ones, and listens for the
     * result.
     */
    private void loadInterstialAd() {
        if (EmojiLetterMakerApplication.getInstance().mInterstitialAd.isLoaded()) {
            iv_moreapp.setVisibility(View.VISIBLE);
        } else {
            // The listener is cleared before the object is dropped, so callbacks from the old ad
            // do not reach this activity.
            EmojiLetterMakerApplication.getInstance().mInterstitialAd.setAdListener(null);
            EmojiLetterMakerApplication.getInstance().mInterstitialAd = null;
            EmojiLetterMakerApplication.getInstance().ins_adRequest = null;
            // LoadAds must assign mInterstitialAd again before it returns, because the next line
            // calls setAdListener on it.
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
                    // On failure the button is hidden and both load methods run again, so loading
                    // is retried for as long as failures keep coming.
                    loadInterstialAd();
                    loadInterstialAdFb();
                }
            });
        }
    }

    /**
     * The counterpart of loadInterstialAd for the first network; the whole body sits in a try
     * block, so any exception, including from a null ad object, is printed and ignored.
     */
    private void loadInterstialAdFb() {
        try {
            if (EmojiLetterMakerApplication.getInstance().mInterstitialAdfb.isAdLoaded()) {
                iv_moreapp.setVisibility(View.VISIBLE);
            } else {
                EmojiLetterMakerApplication.getInstance().mInterstitialAdfb.setAdListener(null);
                EmojiLetterMakerApplication.getInstance().mInterstitialAdfb = null;
                // LoadAdsFb must assign mInterstitialAdfb again before it returns, because a
                // listener is attached to it right after.
                EmojiLetterMakerApplication.getInstance().LoadAdsFb();
                EmojiLetterMakerApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Dismissing an ad shown through this listener starts fresh loads on both
                        // networks.
                        loadInterstialAdFb();
                        loadInterstialAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // On error the button is hidden and the other network is tried, so the
                        // button returns as soon as either one has an ad.
                        iv_moreapp.setVisibility(View.GONE);
                        Log.d(TAG, "onError: " + adError.getErrorMessage());
                        loadInterstialAd();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // This callback is what makes the ad button visible on this network once a
                        // load finishes.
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
     * The fallback path, reached when the first network has no ad ready or reports an error. If
     * requestNewInterstitial returns true, a listener handles close, failure and load; if it
     * returns false, the icons are hidden and both networks are asked to load again.
     */
    private void showGoogleAd() {
        if (EmojiLetterMakerApplication.getInstance().requestNewInterstitial()) {
            EmojiLetterMakerApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // After the ad closes, both networks reload and both icons are hidden, so the
                    // button reappears only when a new ad is ready.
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
                    // Marks an ad as in progress and hides the animation while it shows.
                    is_closed = false;
                    iv_blast.setVisibility(View.GONE);
                    iv_moreapp.setVisibility(View.GONE);
                }
            });
        } else {
            // No ad from either network: the blast animation is stopped from showing and both
            // loads are restarted, so the button can come back later.
            iv_blast.setVisibility(View.GONE);
            iv_moreapp.setVisibility(View.GONE);
            loadInterstialAdFb();
            loadInterstialAd();
        }
    }
}
