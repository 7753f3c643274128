/*
 * Shows a three-page pager of letter fragments with three radio buttons kept in step with it, plus
 * a back button and an animated icon that shows interstitial ads. Selecting a page checks the
 * matching radio button, and checking a radio button moves the pager, so each one drives the
 * other. Clicking the icon tries the Facebook interstitial first and falls back to Google through
 * showGoogleAd. loadInterstialAdFb and loadInterstialAd reload each network and reveal the icon
 * once an ad is ready. The ad objects live on the shared application instance, so each new
 * listener set on them replaces the one set before.
 */
package com.ixlefen.letter.text.message.sticker.maker.Activities;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixlefen.letter.text.message.sticker.maker.EmojiLetterMakerApplication;
import com.ixlefen.letter.text.message.sticker.maker.R;
import com.ixlefen.letter.text.message.sticker.maker.letter_act_material.Tab;
import com.ixlefen.letter.text.message.sticker.maker.letter_act_material.Tab2;
import com.ixlefen.letter.text.message.sticker.maker.letter_act_material.Tab3;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;

import java.util.ArrayList;
import java.util.List;

public class LettersActivity extends AppCompatActivity {
    private ImageView btnBack;
    private RadioButton rdoArt;
    private RadioButton rdoNumber;
    private RadioButton rdoText;
    private ViewPager viewPager;
    private ImageView iv_blast, iv_moreapp;
    /**
     * Starts true, becomes false when the icon is clicked or an ad loads, and becomes true again
     * only after the Facebook interstitial from the icon click is dismissed.
     */
    protected boolean is_closed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letters);
        // Views are looked up by id, so both init steps must run after setContentView; initViews
        // builds the pager before its listeners are attached.
        initViews();
        initViewAction();
    }

    /**
     * Wires the icon click first, then looks up iv_blast; no click can arrive before this method
     * returns, so the click handler always sees a non-null iv_blast.
     */
    private void initViewAction() {
        iv_moreapp = findViewById(R.id.iv_moreapp);
        iv_moreapp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                is_closed = false;
                // Swaps the icon for the blast animation while an ad is requested; every ad
                // outcome below hides both images again.
                iv_moreapp.setVisibility(View.GONE);
                iv_blast.setVisibility(View.VISIBLE);
                ((AnimationDrawable) iv_blast.getBackground()).start();

                // requestNewInterstitialfb decides between the two networks: true keeps the
                // Facebook path, false goes straight to Google. The listener set here replaces the
                // one attached in loadInterstialAdFb.
                if (EmojiLetterMakerApplication.getInstance().requestNewInterstitialfb()) {
                    EmojiLetterMakerApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // A Facebook error hands over to the Google interstitial instead of
                            // leaving the blast animation running.
                            showGoogleAd();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            Log.e("TAG", "--> onAdLoaded");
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
                            // After dismissal both networks are reloaded, so the icon comes back
                            // as soon as either one has a fresh ad.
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
        iv_blast = findViewById(R.id.iv_blast);
        // The icon stays hidden until a loader reports a ready ad and makes it visible.
        iv_moreapp.setVisibility(View.GONE);
        // The background must be an AnimationDrawable, because the next line casts it in order to
        // start the filling animation.
        iv_moreapp.setBackgroundResource(R.drawable.animation_list_filling);
        ((AnimationDrawable) iv_moreapp.getBackground()).start();
        // Both networks start loading at once; whichever finishes first makes the icon visible.
        loadInterstialAdFb();
        loadInterstialAd();
    }

    private void initViews() {
        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        rdoArt = findViewById(R.id.rdoArt);
        rdoNumber = findViewById(R.id.rdoNumber);
        rdoText = findViewById(R.id.rdoText);
        // Page positions map to buttons as 0 number, 1 text and 2 art, which matches the order the
        // fragments are added in setupViewPager.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Example: swiping to page 1 checks rdoText, whose listener calls setCurrentItem(1) on
            // the page already shown, so the pager does not move again and the sync cannot loop.
            public void onPageSelected(int position) {
                Log.d("1111", "onPageScrolled: " + position);
                if (position == 0) {
                    rdoNumber.setChecked(true);
                    rdoArt.setChecked(false);
                    rdoText.setChecked(false);
                    rdoNumber.setTextColor(getResources().getColor(R.color.colorPrimary));
                    // The tabs that are not selected are drawn in black.
                    rdoText.setTextColor(Color.BLACK);
                    rdoArt.setTextColor(Color.BLACK);
                } else if (position == 1) {
                    rdoNumber.setChecked(false);
                    rdoArt.setChecked(false);
                    rdoText.setChecked(true);
                    rdoNumber.setTextColor(Color.BLACK);
                    rdoText.setTextColor(getResources().getColor(R.color.colorPrimary));
                    rdoArt.setTextColor(Color.BLACK);
                } else if (position == 2) {
                    rdoNumber.setChecked(false);
                    rdoArt.setChecked(true);
                    rdoText.setChecked(false);
                    rdoNumber.setTextColor(Color.BLACK);
                    rdoText.setTextColor(Color.BLACK);
                    rdoArt.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
        // Each radio listener acts only when isChecked is true, so the unchecks made by the page
        // listener never move the pager.
        rdoText.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Log.d("1111", "onCheckedChanged: " + isChecked);
                if (isChecked) {
                    viewPager.setCurrentItem(1, true);
                }
            }
        });
        rdoNumber.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Log.d("1111", "onCheckedChanged: " + isChecked);
                if (isChecked) {
                    viewPager.setCurrentItem(0, true);
                }
            }
        });
        rdoArt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Log.d("1111", "onCheckedChanged: " + isChecked);
                if (isChecked) {
                    viewPager.setCurrentItem(2, true);
                }
            }
        });
        // The back button only closes this activity and does no ad handling.
        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The order of addFrag calls fixes page positions 0 to 2, and the radio mapping above depends
     * on that order.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFrag(new Tab(), "NUMBER");
        viewPagerAdapter.addFrag(new Tab2(), "TEXT");
        viewPagerAdapter.addFrag(new Tab3(), "ART");
        viewPager.setAdapter(viewPagerAdapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists; addFrag appends to both, so the same
     * position indexes a fragment and its title.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Must be called before the adapter is handed to the pager, since getCount reads the list
         * size.
         */
        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * If the Google ad is already loaded, the icon is shown at once. Otherwise the old ad, its
     * listener and its request are dropped and LoadAds is called. The next line relies on LoadAds
     * leaving a new non-null mInterstitialAd.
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

                public void onAdLoaded() {
                    super.onAdLoaded();
                    iv_moreapp.setVisibility(View.VISIBLE);
                }

                // A failed load hides the icon and restarts both loaders, so each Google failure
                // triggers another Google load and a Facebook check.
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
     * Works like loadInterstialAd but for the Facebook ad. The try block catches any exception,
     * prints it and leaves the icon's visibility as it was.
     */
    private void loadInterstialAdFb() {
        try {
            if (EmojiLetterMakerApplication.getInstance().mInterstitialAdfb.isAdLoaded()) {
                iv_moreapp.setVisibility(View.VISIBLE);
            } else {
                EmojiLetterMakerApplication.getInstance().mInterstitialAdfb.setAdListener(null);
                EmojiLetterMakerApplication.getInstance().mInterstitialAdfb = null;
                EmojiLetterMakerApplication.getInstance().LoadAdsFb();
                EmojiLetterMakerApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        loadInterstialAdFb();
                        loadInterstialAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        iv_moreapp.setVisibility(View.GONE);
                        loadInterstialAd();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Whichever network finishes loading first makes the icon visible.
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
     * Called when the Facebook path fails or is unavailable. If requestNewInterstitial returns
     * false, the images are hidden and both networks reload at once.
     */
    private void showGoogleAd() {
        if (EmojiLetterMakerApplication.getInstance().requestNewInterstitial()) {
            EmojiLetterMakerApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Closing the ad reloads both networks before hiding the images, and the
                    // loaders' own callbacks show the icon again later.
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
                    // The ad is about to show, so both images are hidden and is_closed stays
                    // false; no branch of this listener sets it back to true.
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
