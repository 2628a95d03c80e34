package com.welbelio;

import android.content.Context;

import com.elsavia.sdk.lib_common.system.AppConfig;

final class AppInfo {

    /** The app's package name. */
    static String getPrimaryInfo(Context context) {
        return context.getPackageName();
    }

    /** The app's version name. */
    static String getSecondaryInfo(Context context) {
        return AppConfig.getInstance().getVersion();
    }
}
