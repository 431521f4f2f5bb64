/*
 * Manages one interstitial ad slot with its own ad unit id, through a shared instance created on
 * first use. requestAd() records a load listener and begins a load. A loaded ad is kept with
 * full-screen callbacks attached, and onLoadResult(false) follows; a failed load clears the ad and
 * sends true. show() displays the ad, or calls the dismiss listener at once when none is loaded.
 * Dismissal or a failed show clears the ad, so requestAd() is needed again before the next show.
 * Each request or show replaces the listener stored before it.
 */
package com.melnero.videoaudio.recovery.core;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.melnero.videoaudio.recovery.RecoveryApp;

public class InterstitialAdManagerTwo {

    private static InterstitialAdManagerTwo sInstance;
    /**
     * Stays null until a load succeeds, and again after dismissal or a failed show.
     */
    private InterstitialAd interstitialAd;
    private String adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID_2";
    private DismissListener dismissListener;
    private LoadListener loadListener;

    private InterstitialAdManagerTwo() {

    }


    public static InterstitialAdManagerTwo getInstance() {
        if (null == sInstance) {
            sInstance = new InterstitialAdManagerTwo();
        }
        return sInstance;
    }


    /**
     * Asynchronous: the outcome is delivered only through the callback methods.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(RecoveryApp.getAppContext(), adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                InterstitialAdManagerTwo.this.interstitialAd = interstitialAd;

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        InterstitialAdManagerTwo.this.interstitialAd = null;
                        if (dismissListener != null)
                            dismissListener.onInterstitialDismissed();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        InterstitialAdManagerTwo.this.interstitialAd = null;
                        if (dismissListener != null)
                            dismissListener.onInterstitialDismissed();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }
                });

                // The parameter signals an error, so false reports success.
                if(loadListener!=null) loadListener.onLoadResult(false);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("ADError" ,loadAdError.getMessage());
                InterstitialAdManagerTwo.this.interstitialAd = null;
                if(loadListener!=null)
                   loadListener.onLoadResult(true);
            }
        });
    }


    public boolean isAdLoaded() {
        return interstitialAd != null;
    }


    /**
     * Failures thrown while the load is starting are reported to the stored listener as an error,
     * and the ad is cleared.
     */
    public void requestAd(LoadListener loadListener) {
        try {
            this.loadListener = loadListener;
            loadAd();
        }catch (Exception e){
            interstitialAd = null;
            this.loadListener.onLoadResult(true);
            Log.e("ADError" ,Log.getStackTraceString(e));
        }
    }


    /**
     * Both branches end with the dismiss listener, either after the ad closes or at once when no
     * ad is loaded.
     */
    public void show(Activity activity, DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        if (isAdLoaded()) {
            interstitialAd.show(activity);

        }else
        {
            if (dismissListener!=null)
                dismissListener.onInterstitialDismissed();
        }
    }


    public interface DismissListener {
        void onInterstitialDismissed();
    }
    public interface LoadListener {
        void onLoadResult(boolean error);
    }
}
