/*
 * Lets the user repeat a short piece of text a chosen number of times, then copy or share the
 * result, and runs an interstitial-ad button alongside. onCreate binds the views, then wires the
 * ad button and text watcher, then the click handlers. The generate button starts the nested
 * AsyncTask, which reads the inputs on the UI thread, builds the string in the background and
 * posts it to the output view. The two ad loaders and showGoogleAd call each other from their
 * listeners, so a failed, dismissed or closed ad starts a fresh load on both networks and hides
 * the button until one reports loaded. The ad objects are held by the EmojiLetterMakerApplication
 * singleton, not by this activity.
 */
package com.ixlefen.letter.text.message.sticker.maker.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixlefen.letter.text.message.sticker.maker.EmojiLetterMakerApplication;
import com.ixlefen.letter.text.message.sticker.maker.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;

/**
 * The activity is itself the click listener for generate, reset, copy and share, dispatched by
 * view id in onClick; the ad images get anonymous listeners instead.
 */
public class RepeatedTextActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "RepeatTextActivity";
    /**
     * Set to this in initViews so Toasts and the ProgressDialog built inside the nested task can
     * use it as their Context.
     */
    private Activity activity;
    private EditText et_text, et_limit;

    private Switch switchSingle;
    private TextView tv_gen_text;
    private ImageView ic_copy, ic_share;
    private Button btn_reset, btn_generate;
    private ImageView iv_moreapp, iv_blast;
    /**
     * Set to false when the ad button is tapped or an interstitial loads, and back to true only
     * when the Facebook interstitial is dismissed.
     */
    protected boolean is_closed = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repeated_text);
        // initViews must run before the other two, because they attach listeners to et_text and
        // the buttons it looks up; any other order throws NullPointerException.
        initViews();
        initViewActions();
        initListner();
    }

    private void initListner() {
        btn_generate.setOnClickListener(this);
        btn_reset.setOnClickListener(this);
        ic_copy.setOnClickListener(this);
        ic_share.setOnClickListener(this);

    }

    /**
     * Wires the ad button, starts the first ad loads and limits text entry; iv_moreapp stays
     * hidden until either loader sees a ready ad.
     */
    private void initViewActions() {

        iv_moreapp = findViewById(R.id.iv_moreapp);
        iv_moreapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap hides the button and plays the blast animation while the Facebook
                // interstitial is requested.
                is_closed = false;
                iv_moreapp.setVisibility(View.GONE);
                iv_blast.setVisibility(View.VISIBLE);
                ((AnimationDrawable) iv_blast.getBackground()).start();

                // A true result means a Facebook interstitial is pending and its listener is
                // replaced here; a false result, or a later onError, falls back to the Google ad
                // through showGoogleAd.
                if (EmojiLetterMakerApplication.getInstance().requestNewInterstitialfb()) {
                    EmojiLetterMakerApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {

                            showGoogleAd();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            Log.e("TAG", "--> onAdLoaded");
                            // Both images are hidden once the ad has loaded, so the button cannot
                            // be tapped again while the ad is up.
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
                            // After dismissal both networks are reloaded, and the button reappears
                            // only when one of them reports a loaded ad.
                            iv_blast.setVisibility(View.GONE);
                            iv_moreapp.setVisibility(View.GONE);
                            loadInterstialAdFb();
                            loadInterstialAd();
                            is_closed = true;
                        }
                    });
                } else
                    showGoogleAd();

            }
        });
        // Assigned after the click listener above is created, which is fine because clicks are
        // only delivered after onCreate returns.
        iv_blast = findViewById(R.id.iv_blast);
        iv_moreapp.setVisibility(View.GONE);
        // The filling animation runs on the button's own background, so the cast below depends on
        // this resource being an animation list.
        iv_moreapp.setBackgroundResource(R.drawable.animation_list_filling);
        AnimationDrawable animation = (AnimationDrawable) iv_moreapp.getBackground();
        animation.start();
        loadInterstialAdFb();
        loadInterstialAd();

        // The watcher only warns and does not stop input: once the trimmed text reaches 10
        // characters, every further change shows the toast and hides the keyboard. For example,
        // "hello worl" trims to 10 characters and triggers it.
        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.d(TAG, "onTextChanged: " + charSequence.length());
                if (et_text.getText().toString().trim().length() >= 10) {
                    Toast.makeText(RepeatedTextActivity.this, "Maximum Text Entered!", Toast.LENGTH_SHORT).show();
                    closeKeyBoard();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void closeKeyBoard() {
        // Does nothing when no view has focus, since there is no window token to hide the keyboard
        // from.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void initViews() {
        activity = this;
        et_text = findViewById(R.id.et_text);
        et_limit = findViewById(R.id.et_limit);
        btn_reset = findViewById(R.id.btn_reset);
        btn_generate = findViewById(R.id.btn_generate);
        switchSingle = findViewById(R.id.switchSingle);
        tv_gen_text = findViewById(R.id.tv_gen_text);
        ic_copy = findViewById(R.id.iv_copy);
        ic_share = findViewById(R.id.iv_share);

    }

    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_generate:
                // Both fields are only checked for non-blank content here; a non-numeric limit is
                // caught later in onPreExecute. The text itself is used untrimmed, so " ab " with
                // limit 2 gives " ab  ab ".
                if (!et_text.getText().toString().trim().isEmpty()) {
                    if (!et_limit.getText().toString().trim().isEmpty()) {
                        // Clears old output before the task starts, so copy and share see an empty
                        // view until the new result is posted.
                        tv_gen_text.setText("");
                        new generateRepeatText().execute();
                    } else {
                        Toast.makeText(this, "Enter Limit", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Enter Text", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.btn_reset:

                // Reset clears both inputs and the output, after which copy and share fall into
                // their empty-text branches.
                et_limit.setText("");
                et_text.setText("");
                tv_gen_text.setText("");

                break;
            case R.id.iv_copy:

                // Copy and share act on the generated output, not the inputs, and show the same
                // toast when it is empty.
                if (!tv_gen_text.getText().toString().equals("")) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", tv_gen_text.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(activity, "Text Copied", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "Enter Both Value", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.iv_share:
                if (!tv_gen_text.getText().toString().equals("")) {
                    String sharedBody = tv_gen_text.getText().toString();
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, sharedBody);
                    // The chooser lets the user pick any app that accepts plain text through
                    // ACTION_SEND.
                    startActivity(Intent.createChooser(sharingIntent, "Share Text"));
                } else {
                    Toast.makeText(activity, "Enter Both Value", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Shows the button at once if the Google interstitial is already loaded; otherwise it discards
     * the old ad and request and asks the application to build new ones.
     */
    private void loadInterstialAd() {

        if (EmojiLetterMakerApplication.getInstance().mInterstitialAd.isLoaded()) {
            iv_moreapp.setVisibility(View.VISIBLE);
        } else {
            // The old listener is removed first, so callbacks from the discarded ad no longer
            // reach this screen.
            EmojiLetterMakerApplication.getInstance().mInterstitialAd.setAdListener(null);
            EmojiLetterMakerApplication.getInstance().mInterstitialAd = null;
            EmojiLetterMakerApplication.getInstance().ins_adRequest = null;
            EmojiLetterMakerApplication.getInstance().LoadAds();

            // This needs LoadAds to have assigned a new mInterstitialAd, since the field was set
            // to null just above.
            EmojiLetterMakerApplication.getInstance().mInterstitialAd.setAdListener(
                    new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            iv_moreapp.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            // On failure the button is hidden and both networks are asked again,
                            // so loading repeats through these listeners until one of them
                            // succeeds.
                            super.onAdFailedToLoad(i);
                            iv_moreapp.setVisibility(View.GONE);

                            loadInterstialAd();
                            loadInterstialAdFb();
                        }
                    });
        }

    }

    private void loadInterstialAdFb() {
        // Any exception, including a null Facebook ad object, is caught and printed, so a failed
        // load does not crash the activity.
        try {
            if (EmojiLetterMakerApplication.getInstance().mInterstitialAdfb.isAdLoaded()) {
                iv_moreapp.setVisibility(View.VISIBLE);
            } else {
                EmojiLetterMakerApplication.getInstance().mInterstitialAdfb.setAdListener(null);
                EmojiLetterMakerApplication.getInstance().mInterstitialAdfb = null;

                EmojiLetterMakerApplication.getInstance().LoadAdsFb();
                EmojiLetterMakerApplication.getInstance().mInterstitialAdfb.setAdListener(
                        new InterstitialAdListener() {

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                iv_moreapp.setVisibility(View.GONE);
                                Log.d(TAG, "onError: " + adError.getErrorMessage());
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


                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                loadInterstialAdFb();
                                loadInterstialAd();
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showGoogleAd() {
        // The Google fallback: if a new interstitial was requested, listen for its outcome;
        // otherwise hide both images and restart both loaders straight away.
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

    /**
     * Builds the repeated string off the UI thread while a non-cancelable progress dialog blocks
     * input. Each click creates a new instance, since an AsyncTask can run only once.
     */
    private class generateRepeatText extends AsyncTask<Void, Void, Void> {
        int limit;
        boolean isChecked;
        String text, s = "";
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            tv_gen_text.setText("");
            // The inputs are read here on the UI thread so that doInBackground never touches a
            // view. For example, with text "ab", limit 3 and the switch on, the result is
            // "ab\nab\nab\n". With the switch off it is "ababab". A limit of 0 gives an empty
            // string. A limit past int range is refused with a toast, and the task is cancelled.
            try {
                limit = Integer.parseInt(et_limit.getText().toString().trim());
            } catch (NumberFormatException e) {
                Toast.makeText(activity, "Enter a valid Limit", Toast.LENGTH_SHORT).show();
                cancel(true);
                return;
            }
            isChecked = switchSingle.isChecked();
            text = et_text.getText().toString();
            pd = new ProgressDialog(activity);
            pd.setTitle("Repeat Text");
            pd.setMessage("Generating...");
            pd.setCancelable(false);
            if (!pd.isShowing()) {
                pd.show();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (isChecked) {
                for (int i = 0; i < limit; i++) {
                    s += text;
                    s += "\n";
                }

            } else {
                for (int i = 0; i < limit; i++) {

                    s += text;

                }
            }
            // Views may only be changed on the UI thread, so the finished string is posted there
            // instead of being set from this background thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_gen_text.setText(s);
                }
            });

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The dialog is dismissed only here, after the background work returns.
            if (pd.isShowing()) {
                pd.dismiss();
            }
        }
    }
}
