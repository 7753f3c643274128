/*
 * Hosts a tabbed screen of decoration categories and a text field whose contents can be copied to
 * the clipboard or shared. It also drives an animated button that offers an interstitial ad.
 * onCreate builds the pager and tabs, then wires the button and starts both ad loaders. The two
 * loaders and showGoogleAd share the application singleton's interstitial fields, and the loaders
 * reveal the button when one of them reports a loaded ad. A tap tries the Facebook interstitial
 * first and falls back to the Google one through showGoogleAd, and close or failure paths restart
 * both loaders.
 */
package com.ixlefen.letter.text.message.sticker.maker.Activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixlefen.letter.text.message.sticker.maker.EmojiLetterMakerApplication;
import com.ixlefen.letter.text.message.sticker.maker.R;
import com.ixlefen.letter.text.message.sticker.maker.fragment.DecorationsFragment;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class DecorationsActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewpager;
    private EditText etEnterValue;
    private ImageView iv_blast;
    private ImageView iv_moreapp;
    /**
     * Starts true, is set to false when the button is tapped or an ad loads, and goes back to true
     * when a Facebook interstitial is dismissed.
     */
    protected boolean is_closed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_decorations);

        // initViews must run first so the pager and text field exist; initViewAction then looks up
        // the ad button views.
        initViews();
        initViewAction();
    }

    private void initViewAction() {

        iv_moreapp = findViewById(R.id.iv_moreapp);
        // A tap swaps the button for the iv_blast frame animation. The Facebook interstitial is
        // tried when requestNewInterstitialfb returns true; otherwise the Google path runs at
        // once.
        iv_moreapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                is_closed = false;
                iv_moreapp.setVisibility(View.GONE);
                iv_blast.setVisibility(View.VISIBLE);
                // Assumes the layout gives iv_blast an AnimationDrawable background; any other
                // drawable type makes this cast throw ClassCastException.
                AnimationDrawable frameAnimation = (AnimationDrawable) iv_blast.getBackground();
                frameAnimation.start();

                if (EmojiLetterMakerApplication.getInstance().requestNewInterstitialfb()) {
                    EmojiLetterMakerApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            showGoogleAd();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            Log.e("TAG", "--> onAdLoaded");
                            // A loaded ad hides both the animation and the button; the button
                            // returns only when a loader next reports an ad ready.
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
                            // Dismissal restarts both loaders so the button can reappear once a
                            // new ad is ready.
                            iv_blast.setVisibility(View.GONE);
                            iv_moreapp.setVisibility(View.GONE);
                            loadInterstialAdFb();
                            loadInterstialAd();
                            is_closed = true;
                        }
                    });
                }else {
                    showGoogleAd();
                }
            }
        });

        // Assigned after the click listener is attached, which works because the listener only
        // reads iv_blast on a tap, after onCreate has finished.
        iv_blast = findViewById(R.id.iv_blast);

        // The button starts hidden and is shown by a loader callback; its filling animation is
        // started now so it is already running when it appears.
        iv_moreapp.setVisibility(View.GONE);
        iv_moreapp.setBackgroundResource(R.drawable.animation_list_filling);
        AnimationDrawable frameAnimation = (AnimationDrawable) iv_moreapp.getBackground();
        frameAnimation.start();

        // The Facebook loader runs before the Google one, and either can make the button visible.
        loadInterstialAdFb();
        loadInterstialAd();
    }

    private void initViews() {
        tabLayout = findViewById(R.id.tablayout);
        viewpager = findViewById(R.id.viewpager);
        // The adapter must already be set here, because setupWithViewPager builds the tabs from
        // the adapter's page titles.
        setupViewPager(viewpager);
        tabLayout.setupWithViewPager(viewpager);
        etEnterValue = findViewById(R.id.etEnterValue);
    }

    private void setupViewPager(ViewPager viewPager) {
        // Eight pages, each fragment receiving its position as its index, so index 0 is "Happy"
        // and index 7 is "Flags"; a new category needs the next index and its title added in the
        // same order.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(DecorationsFragment.newInstance(0), "Happy");
        adapter.addFrag(DecorationsFragment.newInstance(1), "Faces");
        adapter.addFrag(DecorationsFragment.newInstance(2), "Shape");
        adapter.addFrag(DecorationsFragment.newInstance(3), "Weapons");
        adapter.addFrag(DecorationsFragment.newInstance(4), "Love");
        adapter.addFrag(DecorationsFragment.newInstance(5), "Number");
        adapter.addFrag(DecorationsFragment.newInstance(6), "Music");
        adapter.addFrag(DecorationsFragment.newInstance(7), "Flags");
        viewPager.setAdapter(adapter);
    }

    public void onClickBack(View view) {
        finish();
    }

    public void copyTexts(View view) {
        // Copy and share both refuse empty input with a toast; TextUtils.isEmpty treats "" as
        // empty but a lone space as not.
        if (!TextUtils.isEmpty(etEnterValue.getText().toString())) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The Editable itself is passed as the clip's CharSequence.
            ClipData clip = ClipData.newPlainText("label", etEnterValue.getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, "Text Copied!!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Please Enter Some Values!!!", Toast.LENGTH_SHORT).show();
        }
    }

    public void shareText(View view) {
        if (!TextUtils.isEmpty(etEnterValue.getText().toString())) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, etEnterValue.getText().toString());
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The chooser is titled "Share via", and the app name goes in as the subject next to
            // the typed text.
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        } else {
            Toast.makeText(this, "Please Enter Some Values!!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists; addFrag appends to both, so the same
     * position yields a page and its tab title. A position past the list size makes getItem or
     * getPageTitle throw IndexOutOfBoundsException.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    //Google Interstial added
    private void loadInterstialAd() {
        // A loaded Google interstitial only needs the button shown; otherwise the old ad is
        // discarded and a fresh one requested.
        if (EmojiLetterMakerApplication.getInstance().mInterstitialAd.isLoaded()) {
            iv_moreapp.setVisibility(View.VISIBLE);
        } else {
            // The old listener is detached before the fields are cleared so the discarded ad no
            // longer calls back into this activity.
            EmojiLetterMakerApplication.getInstance().mInterstitialAd.setAdListener(null);
            EmojiLetterMakerApplication.getInstance().mInterstitialAd = null;
            EmojiLetterMakerApplication.getInstance().ins_adRequest = null;
            // LoadAds has to assign a new mInterstitialAd here, since the next line calls a method
            // on it.
            EmojiLetterMakerApplication.getInstance().LoadAds();
            EmojiLetterMakerApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    iv_moreapp.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // A load failure hides the button and restarts both loaders, Google first.
                    super.onAdFailedToLoad(i);
                    iv_moreapp.setVisibility(View.GONE);
                    loadInterstialAd();
                    loadInterstialAdFb();
                }
            });
        }
    }

    /*
    Facebook Interstial added
    */
    private void loadInterstialAdFb() {
        // Any exception here, a null ad object included, is printed and swallowed, leaving the
        // button's visibility as it was.
        try {
            if (EmojiLetterMakerApplication.getInstance().mInterstitialAdfb.isAdLoaded()) {
                iv_moreapp.setVisibility(View.VISIBLE);
            } else {
                EmojiLetterMakerApplication.getInstance().mInterstitialAdfb.setAdListener(null);
                EmojiLetterMakerApplication.getInstance().mInterstitialAdfb = null;
                EmojiLetterMakerApplication.getInstance().LoadAdsFb();
                EmojiLetterMakerApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // A Facebook error hides the button and hands over to the Google loader
                        // only.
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

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Dismissal restarts both loaders so a fresh ad is ready for the next tap.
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
        // The result of requestNewInterstitial chooses the path: true attaches listeners to the
        // Google ad, false hides both views and reloads at once.
        if (EmojiLetterMakerApplication.getInstance().requestNewInterstitial()) {
            EmojiLetterMakerApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Closing reloads both ads and resets the views, so the next tap starts from a
                    // fresh ad.
                    loadInterstialAd();
                    loadInterstialAdFb();
                    iv_blast.setVisibility(View.GONE);
                    iv_moreapp.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    is_closed = false;
                    iv_blast.setVisibility(View.GONE);
                    iv_moreapp.setVisibility(View.GONE);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // A failure clears the animation and the button, then reloads Facebook before
                    // Google.
                    super.onAdFailedToLoad(i);
                    iv_blast.setVisibility(View.GONE);
                    iv_moreapp.setVisibility(View.GONE);
                    loadInterstialAdFb();
                    loadInterstialAd();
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
