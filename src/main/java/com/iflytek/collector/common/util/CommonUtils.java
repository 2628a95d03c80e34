package com.iflytek.collector.common.util;

import android.content.Context;

import com.iflytek.collector.common.config.Config2;

import java.io.Closeable;

public class CommonUtils {

    /**
     * The duid without surrounding white space; null gives "".
     */
    public static String normalizeDuid(String duid) {
        return duid == null ? "" : duid.trim();
    }

    /**
     * The app id that Collector.setAppId was given.
     */
    public static String getAppId(Context context) {
        return Config2.appId;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                // nothing to do
            }
        }
    }
}
