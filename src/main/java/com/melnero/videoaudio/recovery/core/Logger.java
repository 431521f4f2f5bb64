package com.melnero.videoaudio.recovery.core;

import android.text.TextUtils;

// Logging is disabled: these methods check their arguments and do nothing else.
public class Logger {
    public static void logMessage(String message) {
        if(!TextUtils.isEmpty(message)) {
        }
    }

    /**
     * Uses the fixed tag "PhotoRecovery" so callers pass only the message.
     */
    public static void logAppMessage(String message) {
        logTagged("PhotoRecovery", message);
    }

    public static void logTagged(String tag, String message) {
        if(!TextUtils.isEmpty(tag)) {
            if(!TextUtils.isEmpty(message)) {
            }
        }
    }

}
