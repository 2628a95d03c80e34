/*
 * Static access to a second preferences file, separate from the settings file, so the same key in
 * each never collides. Every call fetches the file anew from the Context passed in, so there is no
 * instance and no start-up order, only a non-null context.
 */
package com.elsavia.sdk.lib_app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values shared across the SDK's parts (account, scene, hot words), kept in the SharedPreferences
 * file "global".
 */
public class GlobalProvider {

    private static final String PREFS_NAME = "global";

    /**
     * Android caches a named preferences file per process, so fetching it on each call returns the
     * same object without reloading from disk.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void save(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void save(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
