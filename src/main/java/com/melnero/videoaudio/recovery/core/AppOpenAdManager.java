/*
 * Keeps at most one Google Mobile Ads app-open ad cached and shows it on request. Loading tries
 * three ad units in turn: primary, then backup, then fallback. The loading flag stays set across
 * that whole chain until one unit succeeds or the last one fails, so overlapping requests don't
 * start a second chain. A cached ad counts as available only within four hours of its load. Each
 * show attempt clears the cache and, once the ad is dismissed or fails, starts a new primary load,
 * so a later show usually finds an ad ready.
 */
package com.melnero.videoaudio.recovery.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/** Prefetches App Open Ads. */
public class AppOpenAdManager{

    /**
     * The one cached ad: null before the first load and again after each show attempt ends.
     */
    private AppOpenAd appOpenAd = null;
    private boolean loading = false;
    private boolean showing=false;
    /**
     * Wall-clock milliseconds of the last successful load. isAdFresh reads it only after appOpenAd
     * is known to be non-null, so the initial zero never decides availability.
     */
    private long loadTime = 0;

    private boolean isAdAvailable() {
        return appOpenAd != null && isAdFresh(4L);
    }

    private void loadPrimaryAd(Context context) {
        // Both guards matter: without the loading check a second chain would start while one is in
        // flight, and a fresh ad needs no reload.
        if (loading || isAdAvailable()) {
            return;
        }
        loading = true;
        AppOpenAd.AppOpenAdLoadCallback loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loading = false;
                        loadTime = (new Date()).getTime();
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // loading is left set because the chain continues in loadBackupAd, which
                        // clears it.
                        loadBackupAd(context);
                    }
                };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(context, "<APP_OPEN_AD_UNIT_ID_PRIMARY>", request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    private void loadFallbackAd(Context context) {
        // The flag is cleared on this early exit because no load callback will follow to clear it.
        if (isAdAvailable()) {
            loading=false;
            return;
        }
        AppOpenAd.AppOpenAdLoadCallback loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loading = false;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // End of the chain: all three units have failed, so the flag is cleared
                        // and a later showAdWithListener can start a fresh primary load.
                        loading=false;
                    }

                };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(context, "<APP_OPEN_AD_UNIT_ID_FALLBACK>", request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    private void loadBackupAd(Context context) {
        if (isAdAvailable()) {
            loading=false;
            return;
        }
        AppOpenAd.AppOpenAdLoadCallback loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loading = false;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        loadFallbackAd(context);
                    }

                };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(context, "<APP_OPEN_AD_UNIT_ID_BACKUP>", request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * For 4 hours: 4 × 3,600,000 = 14,400,000 ms.
     */
    private boolean isAdFresh(long hours) {
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        // The comparison is strict: an ad loaded exactly four hours ago is stale, while one loaded
        // 3 h 59 min (14,340,000 ms) ago is still fresh.
        return (dateDifference < (numMilliSecondsPerHour * hours));
    }

    public boolean isShowing() {
        return showing;
    }

    public void showAd(Activity activity) {
        // Variant for callers that don't need the outcome; its listener ignores the result.
        showAdWithListener(activity, new OnAdResultListener() {
            @Override
            public void onResult(boolean result) {

            }
        });
    }

    public void showAdWithListener(Activity activity, OnAdResultListener listener) {
        // A call made while an ad is on screen returns without invoking the listener at all.
        if (showing) {
            return;
        }

        if (!isAdAvailable()) {
            // The caller hears false at once; the load started next only helps a later call.
            listener.onResult(false);
            loadPrimaryAd(activity);
            return;
        }
        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The ad object is single-use, so it is dropped before the reload.
                        appOpenAd = null;
                        showing = false;
                        listener.onResult(true);
                        loadPrimaryAd(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("ADError", "onAdFailedToShowFullScreenContent: "+adError.getMessage());
                        appOpenAd = null;
                        showing = false;
                        listener.onResult(false);
                        loadPrimaryAd(activity);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
        // Set before show so that a call arriving while the ad opens is turned away by the guard
        // above.
        showing = true;
        appOpenAd.show(activity);
    }
}
