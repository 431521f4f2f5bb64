package com.melnero.videoaudio.recovery.core;

import android.text.TextUtils;

// Logging is disabled: these methods check their arguments and do nothing else.
public class Logger {
    public static void logMessage(String str) {
        if(!TextUtils.isEmpty(str)) {
        }
    }

    /**
     * Uses the fixed tag "PhotoRecovery" so callers pass only the message.
     */
    public static void logAppMessage(String str) {
        logTagged("PhotoRecovery", str);
    }

    public static void logTagged(String str, String str2) {
        if(!TextUtils.isEmpty(str)) {
            if(!TextUtils.isEmpty(str2)) {
            }
        }
    }

}
