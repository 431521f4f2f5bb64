package com.melnero.videoaudio.recovery.listener;

/**
 * Reports each file a scan finds, by name, and then that the scan is ready.
 */
public interface SelectionListener {
    void onSelected(String fileName);

    void onReady();
}
