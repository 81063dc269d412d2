/*
 * Wraps the Google Mobile Ads SDK for banner, interstitial and app-open ads, all through static
 * state. init starts the SDK, and its callback begins an app-open load; each load callback passes
 * the ad to a show method, which shows it at once against the passed or stored Activity. isShow
 * keeps two full-screen ads from overlapping. isLoading is shared by interstitial and app-open
 * loads, so a pending load of either kind blocks a new app-open load. AdClick reports when an ad
 * appeared (onAdShow) and when the caller may go on (onAdNeedDis).
 */
package com.lormevo.applib.google;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lormevo.android.util.ViewUtil;
import com.lormevo.util.MyLog;

public class AdmobAd {
    /**
     * When true, loadAdmobBanner returns before sending a request, so banners from getAdmobBanner
     * stay empty; the interstitial and app-open loads in this class do not check it.
     */
    public static boolean isNoAd = false;


    public static void setNoAd(boolean noAd) {
        isNoAd = noAd;
    }

    public static String TEST_BANNER_ID = "ca-app-pub-3940256099942544/1033173712";
    public static String BANNER_ID = "YOUR_BANNER_AD_UNIT_ID";
    /**
     * CUR_BANNER_ID copies BANNER_ID's value when the class initializes, so a later change to
     * BANNER_ID does not reach it; getAdmobBanner reads CUR_BANNER_ID, so assign that one (for
     * example to TEST_BANNER_ID).
     */
    public static String CUR_BANNER_ID = BANNER_ID;
    public static String INSERT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String INSERT_REWARD_ID = "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID";
    public static String REWARD_ID = "YOUR_REWARDED_AD_UNIT_ID";
    public static String NATIVE_ID = "YOUR_NATIVE_AD_UNIT_ID";
    public static String OPEN_SCREEN_ID = "YOUR_APP_OPEN_AD_UNIT_ID";
    /**
     * CUR_OPEN_SCREEN_ID is copied from OPEN_SCREEN_ID in the same way, and the app-open load
     * reads this field.
     */
    public static String CUR_OPEN_SCREEN_ID = OPEN_SCREEN_ID;
    public static String TEST_SCREEN_ID = "ca-app-pub-3940256099942544/3419835294";

    public static String testDeviceId = "YOUR_TEST_DEVICE_ID";

    public AdmobAd() {
    }

    public static void init(Context context) {
        // The completion callback starts the first app-open load. Unless loadAdmobScreen(Activity,
        // AdClick) ran earlier, activity and mclick are still null, so the loaded ad is kept in
        // appOpenAds instead of being shown.
        MobileAds.initialize(context, initializationStatus -> {
            MyLog.debug("MobileAds----" + initializationStatus);
            loadAdmobScreen(context);
        });
    }

    /**
     * Each call builds a new AdView with a generated view ID and requests its ad. click is called
     * without a null check whenever the banner loads, so it must not be null.
     */
    public static View getAdmobBanner(Context activity, int bannerSize, AdClick click) {
        AdView mBannerView = new AdView(activity);
        ViewUtil.setViewID(mBannerView);
        // Any value other than the BANNER_* constants below leaves the ad size unset.
        if (bannerSize == BANNER_SIZE) {
            mBannerView.setAdSize(AdSize.BANNER);
        } else if (bannerSize == BANNER_SMART_SIZE) {
            mBannerView.setAdSize(AdSize.SMART_BANNER);
        } else if (bannerSize == BANNER_FULL_SIZE) {
            mBannerView.setAdSize(AdSize.FULL_BANNER);
        }
        mBannerView.setAdUnitId(CUR_BANNER_ID);
        loadAdmobBanner(mBannerView);
        mBannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                click.onAdShow();
            }
        });
        return mBannerView;
    }

    public final static int BANNER_SIZE = 0;
    public final static int BANNER_SMART_SIZE = 1;
    public final static int BANNER_FULL_SIZE = 2;
    /**
     * Last loaded interstitial: set in onAdLoaded and cleared when a load fails.
     */
    static InterstitialAd mInterstitialAd;
    /**
     * True from the start of a load until its callback runs. It is shared by interstitial and
     * app-open loads, and in this class only loadAdmobScreen(Context) reads it.
     */
    static boolean isLoading;

    /**
     * Does nothing while a full-screen ad is showing or context is null. A loaded ad is shown at
     * once. On failure, click.onAdNeedDis() lets the caller carry on.
     */
    public static void loadInterstitialAd(Activity context, AdClick click) {
        if (AdmobAd.isShow) {
            return;
        }
        if (context == null) {
            return;
        }
        AdmobAd.isShow = false;
        AdRequest adRequest = new AdRequest.Builder().build();
        // While this stays true, loadAdmobScreen(Context) returns early, so no app-open load can
        // start until this callback fires.
        isLoading = true;
        InterstitialAd.load(context, INSERT_ID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        isLoading = false;
                        mInterstitialAd = interstitialAd;
                        // The ad is shown as soon as it arrives. If another full-screen ad went up
                        // in the meantime, showInterstitialAd returns and click gets no callback.
                        AdmobAd.showInterstitialAd(context, click);
                        MyLog.debug("onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        MyLog.debug(loadAdError.toString());
                        isLoading = false;
                        mInterstitialAd = null;
                        if (click != null) {
                            click.onAdNeedDis();
                        }
                    }
                });
    }

    /**
     * True from the call to show() until the ad is dismissed or fails to show. Interstitial and
     * app-open ads share it, so only one full-screen ad is up at a time.
     */
    static boolean isShow;

    public static boolean isIsShow() {
        return isShow;
    }

    /**
     * Needs a loaded ad and non-null act and click, otherwise nothing happens and no callback
     * fires. The dismiss and failed-to-show callbacks each clear isShow and call onAdNeedDis; a
     * click leaves the ad on screen until it is dismissed.
     */
    private static void showInterstitialAd(Activity act, AdClick click) {
        if (isShow) {
            return;
        }
        if (act == null || click == null) {
            return;
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    isShow = false;
                    if (click != null) {
                        click.onAdNeedDis();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    isShow = false;
                    if (click != null) {
                        click.onAdNeedDis();
                    }
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    // Code to be executed when an impression is recorded
                    // for an ad.
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    // Called when ad is shown.
                    if (click != null) {
                        click.onAdShow();
                    }
                }
            });
            // Set before show() so that a second call made while the ad is opening returns early.
            isShow = true;
            mInterstitialAd.show(act);
        }
    }

    public static void loadAdmobBanner(AdView mAdView) {
        if (isNoAd) {
            return;
        }
        // Exceptions from building or loading the request are logged rather than thrown, so a
        // failing banner does not reach the caller.
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } catch (Exception e) {
            MyLog.printStackTrace(e);
        }
    }

    /**
     * App-open ad that has loaded but not yet been shown; showScreenAd clears it before showing.
     */
    static AppOpenAd appOpenAds;

    public static void loadAdmobScreen(Context context) {
        // Returns while any load is pending, including an interstitial, so the pending callback
        // decides what shows next.
        if (isLoading) {
            return;
        }
        AdRequest request = new AdRequest.Builder().build();
        isLoading = true;
        // Requests a portrait app-open ad for CUR_OPEN_SCREEN_ID; the result only arrives through
        // the callback below.
        AppOpenAd.load(context, CUR_OPEN_SCREEN_ID, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                isLoading = false;
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                super.onAdLoaded(ad);
                isLoading = false;
                appOpenAds = ad;
                // Uses the static activity and mclick saved by loadAdmobScreen(Activity, AdClick).
                // If either is null, showScreenAd returns and the ad waits in appOpenAds for the
                // next call.
                showScreenAd(activity, mclick);
            }
        });
    }

    /**
     * Last Activity and callback passed to loadAdmobScreen(Activity, AdClick), kept for the load
     * callback and replaced on the next call.
     */
    static Activity activity;
    static AdClick mclick;

    /**
     * Stores activity and click for a later load callback, then shows an already-loaded ad if one
     * exists. Without one, it starts a load that shows the ad once it arrives.
     */
    public static void loadAdmobScreen(Activity activity, AdClick click) {
        AdmobAd.activity = activity;
        mclick = click;
        if (appOpenAds == null) {
            loadAdmobScreen(activity);
        }
        // Also runs right after a load was started; appOpenAds is still null then, so it does
        // nothing and the load callback shows the ad later.
        showScreenAd(activity, click);
    }

    private static void showScreenAd(Activity act, AdClick click) {
        if (isShow) {
            return;
        }
        if (act == null || click == null) {
            return;
        }
        // With no ad loaded, nothing is shown and click gets no callback. An ad shows only once,
        // so it is taken out of appOpenAds before it is shown.
        AppOpenAd ad = appOpenAds;
        if (ad != null) {
            appOpenAds = null;
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    isShow = false;
                    if (click != null) {
                        click.onAdNeedDis();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    isShow = false;
                    if (click != null) {
                        click.onAdNeedDis();
                    }
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    // Code to be executed when an impression is recorded
                    // for an ad.
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    // Called when ad is shown.
                    if (click != null) {
                        click.onAdShow();
                    }
                }
            });
            isShow = true;
            ad.show(act);
        }
    }

    /**
     * onAdShow means an ad became visible: a banner loaded or a full-screen ad was shown.
     * onAdNeedDis means a full-screen ad is gone, failed to show, or an interstitial failed to
     * load, so the caller can resume.
     */
    public interface AdClick {
        void onAdNeedDis();

        void onAdShow();
    }

}
