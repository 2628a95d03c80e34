/*
 * Typed reads and writes over one private SharedPreferences file, reached through newInstance,
 * which binds it to the application instance that BaseApplication.onCreate stores, so it must not
 * be called before that runs. Getters fall back to a default for missing keys, and each setSetting
 * writes one key.
 */
package com.elsavia.sdk.lib_app.sharedprefences;

import android.content.Context;
import android.content.SharedPreferences;

import com.elsavia.sdk.lib_common.BaseApplication;

/**
 * The app's settings, kept in the SharedPreferences file "settings".
 */
public class SettingsFactory {

    private static final String PREFS_NAME = "settings";

    private final SharedPreferences mPrefs;

    private SettingsFactory(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SettingsFactory newInstance() {
        return new SettingsFactory(BaseApplication.getInstance());
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false; a key saved with another type throws ClassCastException,
        // as SharedPreferences does.
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public void setSetting(String key, String value) {
        // apply updates memory at once and disk in the background, so a read right after sees the
        // value; each call opens its own editor, so several keys are not saved as one unit.
        mPrefs.edit().putString(key, value).apply();
    }

    public void setSetting(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public void setSetting(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }
}
