/*
 * Loads and shows one interstitial ad for its ad unit and keeps it until it is used. loadAd
 * records the load callback and begins an asynchronous load; the callback receives fail=false on
 * success and fail=true on a load error or an exception. show records the dismiss callback, which
 * the full-screen callback calls later. Dismissal or a failure to show releases the stored ad, so
 * isLoaded returns false after each display attempt and a fresh loadAd is required.
 */
package com.melnero.videoaudio.recovery.core;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.melnero.videoaudio.recovery.RecoveryApp;

public class TertiaryInterstitialAd {
    private static TertiaryInterstitialAd instance;
    /**
     * Non-null only from a successful load until dismissal or a failure to show. This is the only
     * state isLoaded and show check.
     */
    private InterstitialAd ad;
    private String adUnitId = "ca-app-pub-0000000000000000/0000000003";
    /**
     * Assigned in show and used when the full-screen ad closes. A newer show call replaces it.
     */
    private DismissCallback dismissListener;
    /**
     * Read when the load result arrives, not when the load starts. Overlapping loadAd calls
     * therefore report both results to the most recent callback.
     */
    private LoadCallback loadCallback;

    private TertiaryInterstitialAd() {
    }

    public static TertiaryInterstitialAd getInstance() {
        if (instance == null) {
            instance = new TertiaryInterstitialAd();
        }
        return instance;
    }

    public boolean isLoaded() {
        return ad != null;
    }

    private void requestAd() {
        AdRequest request = new AdRequest.Builder().build();
        // Loading with the application context avoids holding an Activity during the asynchronous
        // request.
        InterstitialAd.load(RecoveryApp.getAppContext(), adUnitId, request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                TertiaryInterstitialAd.this.ad = interstitialAd;
                // Set right after the ad loads, so the stored ad is always released on dismissal
                // or on a failure to show.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Released before notifying, so the listener already sees isLoaded as
                        // false and can start another load.
                        TertiaryInterstitialAd.this.ad = null;
                        if (dismissListener != null) {
                            dismissListener.onInterstitialDismissed();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // A failure to show is passed on as a plain dismissal, and callers
                        // continue as they would after a close.
                        TertiaryInterstitialAd.this.ad = null;
                        if (dismissListener != null) {
                            dismissListener.onInterstitialDismissed();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }
                });
                if (loadCallback != null) {
                    // The flag signals failure, so false here means the ad is ready.
                    loadCallback.onResult(false);
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                Log.e("ADError", adError.getMessage());
                ad = null;
                if (loadCallback != null) {
                    loadCallback.onResult(true);
                }
            }
        });
    }

    public void loadAd(LoadCallback loadCallback) {
        // A throw while starting the load is reported as fail=true, provided a callback was given.
        try {
            this.loadCallback = loadCallback;
            requestAd();
        } catch (Exception e) {
            ad = null;
            if (this.loadCallback != null) {
                this.loadCallback.onResult(true);
            }
            Log.e("ADError", Log.getStackTraceString(e));
        }
    }

    public void show(Activity context, DismissCallback dismissListener) {
        this.dismissListener = dismissListener;
        if (ad != null) {
            ad.show(context);
        } else {
            if (dismissListener != null) {
                dismissListener.onInterstitialDismissed();
            }
        }
    }

    public interface LoadCallback {
        /**
         * true when no ad resulted from the load.
         */
        void onResult(boolean fail);
    }

    public interface DismissCallback {
        void onInterstitialDismissed();
    }
}
