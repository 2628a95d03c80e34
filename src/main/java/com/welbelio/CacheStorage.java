package com.welbelio;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A cache of records within its limits, with the time of its last payload build kept under
 * keyName so that builds are at least intervalMillis apart.
 */
final class CacheStorage {

    private final SharedPreferences preferences;
    private final long intervalMillis;
    private final String keyName;
    final CacheLimits limits;

    CacheStorage(Context context, long intervalMillis, String keyName, CacheLimits limits) {
        this.preferences = context.getSharedPreferences("welbelio", Context.MODE_PRIVATE);
        this.intervalMillis = intervalMillis;
        this.keyName = keyName;
        this.limits = limits;
    }

    /** True, and the time noted, when intervalMillis have passed since the last build. */
    boolean takeBuildTurn() {
        long now = System.currentTimeMillis();
        if (now - preferences.getLong(keyName, 0L) < intervalMillis) {
            return false;
        }
        preferences.edit().putLong(keyName, now).apply();
        return true;
    }
}
