/*
 * Receives the boolean outcome of an AdManager show call.
 */
package com.melnero.videoaudio.recovery.core;

public interface AdResultListener {
    void onResult(boolean adShown);
}
