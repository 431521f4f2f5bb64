/*
 * Manages one interstitial ad slot with its own ad unit id, through a lazily created shared
 * instance. requestAd() stores a load listener and starts a load. On success the ad is kept,
 * full-screen callbacks are attached and onLoadResult(false) is sent; on failure the ad is dropped
 * and true is sent. show() shows the loaded ad or reports a dismissal straight away. Dismissing
 * the ad, or failing to show it, clears the reference, so the ad must be requested again before it
 * can be shown. Later calls overwrite the stored listeners.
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

public class InterstitialAdManagerThree {

    private static InterstitialAdManagerThree sInstance;
    /**
     * A null value marks that no ad is ready.
     */
    private InterstitialAd interstitialAd;
    private String adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID_3";
    private DismissListener dismissListener;
    private LoadListener loadListener;


    private InterstitialAdManagerThree() {

    }


    public static InterstitialAdManagerThree getInstance() {
        if (null == sInstance) {
            sInstance = new InterstitialAdManagerThree();
        }
        return sInstance;
    }


    /**
     * Results arrive later through the load callback, never as a return value.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(RecoveryApp.getAppContext(), adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                InterstitialAdManagerThree.this.interstitialAd = interstitialAd;

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        InterstitialAdManagerThree.this.interstitialAd = null;
                        if (dismissListener != null)
                            dismissListener.onInterstitialDismissed();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        InterstitialAdManagerThree.this.interstitialAd = null;
                        if (dismissListener != null)
                            dismissListener.onInterstitialDismissed();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }
                });

                // Passing false means the load did not fail.
                if(loadListener!=null) loadListener.onLoadResult(false);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("ADError" ,loadAdError.getMessage());
                InterstitialAdManagerThree.this.interstitialAd = null;
                if(loadListener!=null)
                   loadListener.onLoadResult(true);
            }
        });
    }


    public boolean isAdLoaded() {
        return interstitialAd != null;
    }


    /**
     * A failure thrown while the load is starting clears the ad and is passed to the stored
     * listener as an error.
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
     * With no loaded ad, the dismiss listener is called immediately so the caller's next step
     * still runs.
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
