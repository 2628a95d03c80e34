package com.iflytek.idata.util;

import android.content.Context;

/**
 * Keeps the application context that IFlyCollector.init hands in.
 */
public class AppUtils {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
