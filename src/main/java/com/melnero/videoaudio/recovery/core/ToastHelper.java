package com.melnero.videoaudio.recovery.core;

import android.content.Context;
import android.widget.Toast;

import com.melnero.videoaudio.recovery.RecoveryApp;

/**
 * Short toasts of a string resource.
 */
public class ToastHelper {
    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the application context, so it can be called from anywhere.
     */
    public static void showToast(int resId) {
        showToast(RecoveryApp.getAppContext(), resId);
    }
}
