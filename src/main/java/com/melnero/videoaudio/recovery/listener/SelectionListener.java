package com.melnero.videoaudio.recovery.listener;

/**
 * Reports a chosen selection string and, separately, a ready signal.
 */
public interface SelectionListener {
    void onSelected(String selection);

    void onReady();
}
