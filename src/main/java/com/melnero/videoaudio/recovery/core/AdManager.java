/*
 * Picks which interstitial or rewarded ad to show by walking fixed fallback chains of singleton ad
 * holders, and reports the outcome through AdResultListener. Each show method checks one holder's
 * loaded state, shows that ad if it is ready, and otherwise moves to the next holder. When no
 * holder in a chain has an ad, the callback gets false. The chains share tails: showPrimaryAd ends
 * in showTertiaryAd, and showAdWithFallback ends in showSecondaryAd. The class also registers two
 * ad units with AdSdk and builds banner views for callers.
 */
package com.melnero.videoaudio.recovery.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

import java.util.ArrayList;
import java.util.List;

import ads.sdk.core.AdSdk;
import ads.sdk.core.BannerAd;
import ads.sdk.core.BannerListener;
import ads.sdk.core.BannerSize;

public class AdManager {
    /**
     * Both constants are used as ad types in initAds, and each is bound there to its own ad unit
     * id.
     */
    public static final String AD_RESULT = "RECOVERY_RESULT";
    public static final String AD_PROGRESS = "RECOVERY_FILL_RESULT";
    private static AdManager instance;
    /**
     * Holds the context passed to the most recent initAds call.
     */
    private Context context;

    private AdManager() {
    }

    /**
     * Builds one AdSdk unit config. A null or empty testDevices array adds no test devices, and a
     * null or empty adUnitId leaves the unit id unset instead of setting it to an empty string.
     */
    private AdSdk.AdUnitConfig buildRequest(String adType, String[] testDevices, String adUnitId) {
        AdSdk.AdUnitConfig config = new AdSdk.AdUnitConfig();
        config.setAdType(adType);
        if (testDevices != null && testDevices.length > 0) {
            for (String deviceId : testDevices) {
                config.addTestDevice(deviceId);
            }
        }
        if (!TextUtils.isEmpty(adUnitId)) {
            config.setAdUnitId(adUnitId);
        }
        return config;
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    // true once more than 36 hours have passed since the fixed reference time
    public static boolean isExpired() {
        return System.currentTimeMillis() - 1710919859588L > 1.296E08;
    }

    /**
     * Tries PrimaryInterstitialAd first. If it has no ad, the whole showTertiaryAd chain runs, so
     * the result may come from InterstitialAdManagerTwo or InterstitialAdManagerOne.
     */
    public void showPrimaryAd(Activity context, AdResultListener callback) {
        if (PrimaryInterstitialAd.getInstance().isLoaded()) {
            // PrimaryInterstitialAd fires this dismissal both when the ad is closed and when it
            // fails to show. So true here means the display attempt ended, not that the user saw
            // the ad.
            PrimaryInterstitialAd.getInstance().show(context, new PrimaryInterstitialAd.DismissCallback() {
                @Override
                public void onInterstitialDismissed() {
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }
            });
        } else {
            showTertiaryAd(context, callback);
        }
    }

    /**
     * Order is TertiaryInterstitialAd, then SecondaryInterstitialAd, then false. The first loaded
     * holder wins and later ones are left untouched for a future call.
     */
    public void showSecondaryAd(Activity context, AdResultListener callback) {
        if (TertiaryInterstitialAd.getInstance().isLoaded()) {
            TertiaryInterstitialAd.getInstance().show(context, new TertiaryInterstitialAd.DismissCallback() {
                @Override
                public void onInterstitialDismissed() {
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }
            });
        } else if (SecondaryInterstitialAd.getInstance().isLoaded()) {
            SecondaryInterstitialAd.getInstance().show(context, new SecondaryInterstitialAd.DismissCallback() {
                @Override
                public void onInterstitialDismissed() {
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }
            });
        } else if (callback != null) {
            // Reached only when neither holder has an ad. With a null callback the call simply
            // does nothing.
            callback.onResult(false);
        }
    }

    /**
     * Order is InterstitialAdManagerTwo, then InterstitialAdManagerOne, then false. This is also
     * the tail of showPrimaryAd.
     */
    public void showTertiaryAd(Activity context, AdResultListener callback) {
        if (InterstitialAdManagerTwo.getInstance().isAdLoaded()) {
            InterstitialAdManagerTwo.getInstance().show(context, new InterstitialAdManagerTwo.DismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }
            });
        } else if (InterstitialAdManagerOne.getInstance().isAdLoaded()) {
            InterstitialAdManagerOne.getInstance().show(context, new InterstitialAdManagerOne.DismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }
            });
        } else if (callback != null) {
            callback.onResult(false);
        }
    }

    /**
     * The reward itself is reported through earnedRewardListener, which is passed straight to
     * RewardedAdManager. callback only hears whether the ad ran to dismissal (true) or failed to
     * show or wasn't loaded (false).
     */
    public void showRewardedAd(Activity activity, OnUserEarnedRewardListener earnedRewardListener, AdResultListener callback) {
        if (RewardedAdManager.getInstance().isAdLoaded()) {
            RewardedAdManager.getInstance().showAd(activity, earnedRewardListener, new RewardedAdManager.OnRewardedAdListener() {
                @Override
                public void onDismissed() {
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }

                @Override
                public void onFailedToShow() {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }

    /**
     * Full order is InterstitialAdManagerThree, then TertiaryInterstitialAd, then
     * SecondaryInterstitialAd, because the fallback is the showSecondaryAd chain.
     */
    public void showAdWithFallback(Activity context, AdResultListener callback) {
        if (InterstitialAdManagerThree.getInstance().isAdLoaded()) {
            InterstitialAdManagerThree.getInstance().show(context, new InterstitialAdManagerThree.DismissListener() {
                @Override
                public void onInterstitialDismissed() {
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }
            });
        } else {
            showSecondaryAd(context, callback);
        }
    }

    /**
     * Registers both ad types with AdSdk in one init call, with no test devices, and keeps the
     * context in the field.
     */
    public void initAds(Context context) {
        this.context = context;
        List<AdSdk.AdUnitConfig> requests = new ArrayList<>();
        requests.add(buildRequest(AD_RESULT, null, "ca-app-pub-0000000000000000/0000000004"));
        requests.add(buildRequest(AD_PROGRESS, null, "ca-app-pub-0000000000000000/0000000005"));
        AdSdk.getInstance()
                .init(context, requests);
    }

    /**
     * Builds a new BannerAd on each call, configured with the container, size, type and listener
     * before it is handed to AdSdk for loading.
     */
    public void showBanner(Context context, FrameLayout bannerView, String bannerType, BannerSize size,
                           BannerListener listener){
        // A null container returns at once, and the listener is never called in that case.
        if(bannerView==null)return;
        BannerAd bannerAdView=new BannerAd(context);
        bannerAdView.setContainer(bannerView);
        bannerAdView.setSize(size);
        bannerAdView.setAdType(bannerType);
        bannerAdView.setListener(listener);
        AdSdk.getInstance().loadBanner(bannerAdView);
    }

}
