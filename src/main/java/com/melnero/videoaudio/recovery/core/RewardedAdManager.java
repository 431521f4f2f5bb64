/*
 * Holds one Google Mobile Ads rewarded interstitial. It is loaded only when preloadAd is called
 * and dropped once it has been shown or has failed to show. Two one-shot listeners carry state
 * between calls: the loaded listener from preloadAd is told when a load succeeds, and the ad
 * listener from showAd hears of dismissal or a failed show, each cleared after use. Nothing here
 * reloads automatically, so callers call preloadAd again after each show.
 */
package com.melnero.videoaudio.recovery.core;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.melnero.videoaudio.recovery.RecoveryApp;

public class RewardedAdManager {

    /**
     * Non-null only from a successful load until the next show ends or fails.
     */
    private RewardedInterstitialAd rewardedAd;
    private String adUnitId = "<REWARDED_INTERSTITIAL_AD_UNIT_ID>";

    private OnRewardedAdListener rewardedListener;

    private OnAdLoadedListener loadedListener;

    /**
     * Created lazily on the first getInstance call, without locking.
     */
    private static RewardedAdManager instance;

    private RewardedAdManager() {}

    public static RewardedAdManager getInstance() {
        if (instance == null) {
            instance = new RewardedAdManager();
        }
        return instance;
    }
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedInterstitialAd.load(RecoveryApp.getInstance(), adUnitId, adRequest,new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedInterstitialAd loadedAd) {
                rewardedAd = loadedAd;
                if (loadedListener != null) {
                    loadedListener.onLoaded();
                }
                // Cleared so that a later load doesn't repeat the notice to an earlier caller.
                loadedListener = null;
                // The callback is attached at load time and reads rewardedListener only when it
                // fires, so it reaches whatever listener the later showAd call set.
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        rewardedAd = null;
                        if (rewardedListener != null) {
                            rewardedListener.onDismissed();
                        }
                        rewardedListener = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        rewardedAd = null;
                        if (rewardedListener != null) {
                            rewardedListener.onFailedToShow();
                        }
                        rewardedListener = null;
                        //failed to show
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }

                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("ADError", loadAdError.getMessage());
                rewardedAd = null;
                // A failed load drops the waiting listener without calling it, so a preloadAd
                // caller hears nothing on failure.
                loadedListener = null;
            }
        });
    }

    public boolean isAdLoaded() {
        return rewardedAd != null;
    }

    public void preloadAd(OnAdLoadedListener listener) {
        // Replaces any earlier waiting listener. If an ad is already held, no load starts, and
        // this listener is called only by a later successful load.
        this.loadedListener = listener;
        try {
            if (!isAdLoaded()) {
                loadAd();
            }
        } catch (Exception e) {
            rewardedAd = null;
            Log.e("ADError", Log.getStackTraceString(e));
        }
    }

    public void showAd(Activity activity, OnUserEarnedRewardListener rewardListener, OnRewardedAdListener adListener) {
        this.rewardedListener = adListener;
        if (rewardedAd != null) {
            rewardedAd.show(activity, rewardListener);
        } else {
            // With no ad held, the listener is told of failure at once and nothing is shown.
            if (rewardedListener != null) {
                rewardedListener.onFailedToShow();
            }
        }
    }

    public interface OnAdLoadedListener {
        void onLoaded();
    }

    public interface OnRewardedAdListener {
        void onFailedToShow();
        void onDismissed();
    }

}
