package com.melnero.videoaudio.recovery;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.melnero.videoaudio.recovery.core.AdManager;
import com.melnero.videoaudio.recovery.core.AppOpenAdManager;

/**
 * The application: holds the app state shared by the screens (the launched flag and the
 * recovery type, 1 for video and 2 for audio), starts the ads and shows the app-open ad when the
 * app comes to the foreground.
 */
public class RecoveryApp extends Application implements Application.ActivityLifecycleCallbacks {
    private static RecoveryApp instance;
    private boolean launched = false;
    private int recoveryType = 0;
    private int startedActivities = 0;
    private AppOpenAdManager appOpenAdManager;

    public static RecoveryApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AdManager.getInstance().initAds(this);
        appOpenAdManager = new AppOpenAdManager();
        registerActivityLifecycleCallbacks(this);
    }

    public int getRecoveryType() {
        return recoveryType;
    }

    public void setRecoveryType(int recoveryType) {
        this.recoveryType = recoveryType;
    }

    public void markLaunched() {
        launched = true;
    }

    public void resetState() {
        launched = false;
        recoveryType = 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The first started activity brings the app to the foreground.
        if (startedActivities++ == 0 && !appOpenAdManager.isShowing()) {
            appOpenAdManager.showAd(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
