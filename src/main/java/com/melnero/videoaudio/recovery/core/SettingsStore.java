/*
 * Stores int settings in the app's default SharedPreferences through a shared instance, fetching
 * the preferences lazily on first use. Keys are built as section + "_" + key, and the Default
 * methods use the section "default", so setDefaultInt("count", 3) writes "default_count". saveInt
 * ignores a null section or key. It writes with commit() when asked to or on SDKs below
 * Gingerbread, and with the asynchronous apply() otherwise. userKey is kept only in memory and
 * never written to preferences.
 */
package com.melnero.videoaudio.recovery.core;

import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.melnero.videoaudio.recovery.RecoveryApp;

public class SettingsStore {
    private SharedPreferences prefs;
    private String userKey;

    private void initPrefs() {
        if(prefs != null) {
            return;
        }

        prefs = PreferenceManager.getDefaultSharedPreferences(RecoveryApp.getAppContext());
    }

    public static SettingsStore getInstance() {
        return SettingsHolder.instance;
    }

    /**
     * apply() exists only from API 9 (Gingerbread), so older SDKs must use commit().
     */
    private boolean isOldSdk() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD;
    }

    public String getUserKey() {
        return this.userKey;
    }

    public int getDefaultInt(String key, int defValue) {
        initPrefs();
        return getInt("default", key, defValue);
    }

    public int getInt(String section, String key, int defValue) {
        initPrefs();
        return prefs.getInt(section + "_" + key, defValue);
    }

    public void setDefaultInt(String key, int val) {
        initPrefs();
        setInt("default", key, val);
    }

    public void setInt(String section, String key, int val) {
        initPrefs();
        saveInt(section, key, val, false);
    }

    /**
     * commit() writes synchronously and blocks the caller, while apply() returns at once and
     * writes in the background.
     */
    public void saveInt(String section, String key, int val, boolean commit) {
        if(section == null || key == null) {
            return;
        }

        initPrefs();

        if(commit || isOldSdk()) {
            prefs.edit().putInt(section + "_" + key, val).commit();
        }
        else {
            prefs.edit().putInt(section + "_" + key, val).apply();
        }
    }

    public void setUserKey(String key) {
        userKey = key;
    }

    private static class SettingsHolder {
        private static SettingsStore instance = new SettingsStore();
    }

    private SettingsStore() {}
}
