/*
 * Static helpers that start each screen with an explicit Intent, attaching the flags or data the
 * target screen takes as extras. Each method starts exactly one activity and returns at once. No
 * Intent flags are added, so callers pass an Activity context.
 */
package com.melnero.videoaudio.recovery.core;

import android.content.Context;
import android.content.Intent;

import com.melnero.videoaudio.recovery.aa.CateAct;
import com.melnero.videoaudio.recovery.aa.FinAct;
import com.melnero.videoaudio.recovery.aa.GAct;
import com.melnero.videoaudio.recovery.aa.LaAct;
import com.melnero.videoaudio.recovery.aa.MAct;
import com.melnero.videoaudio.recovery.aa.ReAct;
import com.melnero.videoaudio.recovery.aa.RecAct;
import com.melnero.videoaudio.recovery.aa.ScanAct;
import com.melnero.videoaudio.recovery.model.RecoveryCategory;

public class Navigator {


    public static void openCategories(Context context) {
        context.startActivity(new Intent(context, CateAct.class));
    }

    /**
     * Both booleans travel as extras under the keys "showInterAd" and "showNativeAd", so the keys
     * must match what ScanAct reads.
     */
    public static void openScan(Context context, boolean showInterAd, boolean showNativeAd) {
        Intent intent = new Intent(context, ScanAct.class);
        intent.putExtra("showInterAd", showInterAd);
        intent.putExtra("showNativeAd", showNativeAd);

        context.startActivity(intent);
    }

    public static void openRecovery(Context context, boolean showInterAd) {
        Intent intent = new Intent(context, ReAct.class);
        intent.putExtra("showInterAd", showInterAd);
        context.startActivity(intent);
    }

    public static void openGallery(Context context, boolean back) {
        Intent intent = new Intent(context, GAct.class);
        intent.putExtra("back", back);
        context.startActivity(intent);
    }

    public static void openMain(Context context) {
        context.startActivity(new Intent(context, MAct.class));
    }

    public static void openLanding(Context context) {
        context.startActivity(new Intent(context, LaAct.class));
    }

    /**
     * The category goes in as a Serializable extra, so its whole file list is serialized into the
     * Intent.
     */
    public static void openRecoveryCategory(Context context, RecoveryCategory category) {
        Intent intent = new Intent(context, RecAct.class);
        intent.putExtra("category",category);
        context.startActivity(intent);
    }

    /**
     * The message is stored under the "category" key, the same key openRecoveryCategory uses for a
     * RecoveryCategory. Here it holds a String. The rate flag uses "show_rate".
     */
    public static void openFinish(Context context, String message,boolean showRate) {
        Intent intent=new Intent(context,FinAct.class);
        intent.putExtra("category",message);
        intent.putExtra("show_rate",showRate);
        context.startActivity(intent);
    }
}
