/*
 * Manages one interstitial ad slot through a lazily created shared instance. requestAd() stores a
 * load listener and starts a load. A successful load keeps the ad, attaches full-screen callbacks
 * and reports onLoadResult(false); a failed load drops the ad and reports true. show() stores a
 * dismiss listener and shows the ad, or reports a dismissal at once when none is loaded. After the
 * ad is dismissed or fails to show, the reference is cleared, so another requestAd() must complete
 * before the next show. Each call replaces the stored listener, so only the latest one is
 * notified.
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

public class InterstitialAdManagerOne {

    private static InterstitialAdManagerOne sInstance;
    /**
     * Null whenever no ad is ready to show; isAdLoaded() relies on this.
     */
    private InterstitialAd interstitialAd;
    private String adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID_1";
    private DismissListener dismissListener;
    private LoadListener loadListener;


    private InterstitialAdManagerOne() {

    }


    public static InterstitialAdManagerOne getInstance() {
        if (null == sInstance) {
            sInstance = new InterstitialAdManagerOne();
        }
        return sInstance;
    }


    /**
     * Loads with the application context, and the result arrives later in one of the two callbacks
     * below.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(RecoveryApp.getAppContext(), adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                InterstitialAdManagerOne.this.interstitialAd = interstitialAd;

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        InterstitialAdManagerOne.this.interstitialAd = null;
                        if (dismissListener != null)
                            dismissListener.onInterstitialDismissed();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        InterstitialAdManagerOne.this.interstitialAd = null;
                        if (dismissListener != null)
                            dismissListener.onInterstitialDismissed();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }
                });
                // The flag means error, so false here reports a successful load.
                if(loadListener!=null) loadListener.onLoadResult(false);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("ADError" ,loadAdError.getMessage());
                InterstitialAdManagerOne.this.interstitialAd = null;
                if(loadListener!=null)
                    loadListener.onLoadResult(true);
            }
        });
    }


    public boolean isAdLoaded() {
        return interstitialAd != null;
    }


    /**
     * Catches failures thrown while the load is being started and reports them as an error to the
     * listener, if one is set.
     */
    public void requestAd(LoadListener loadListener) {
        try {
            this.loadListener = loadListener;
            loadAd();
        }catch (Exception e){
            interstitialAd = null;
            if(this.loadListener!=null)
                this.loadListener.onLoadResult(true);
            Log.e("ADError" ,Log.getStackTraceString(e));
        }
    }


    /**
     * The dismiss listener fires in both branches, so the caller continues from one place whether
     * or not an ad was shown.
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
