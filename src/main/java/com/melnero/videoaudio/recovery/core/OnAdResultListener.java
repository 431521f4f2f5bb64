/*
 * Receives true when a shown ad is dismissed, false otherwise.
 */
package com.melnero.videoaudio.recovery.core;

public interface OnAdResultListener {
    void onResult(boolean result);
}
