/*
 * Callback with a single notice that something was dismissed.
 */
package com.melnero.videoaudio.recovery.listener;

public interface DismissListener {
    void onDismissed();
}
