package com.welbelio;

import android.content.Context;

import com.elsavia.sdk.lib_common.system.AppConfig;

/** The device identifiers, in the order they are tried, from the project's AppConfig. */
final class DeviceInfo {

    static String getPrimaryId(Context context) {
        return AppConfig.getInstance().getIMEI();
    }

    static String getSecondaryId(Context context) {
        return AppConfig.getInstance().getSimSerialNumber();
    }

    static String getTertiaryId(Context context) {
        return AppConfig.getInstance().getMAC();
    }

    static String getFallbackId(Context context) {
        return AppConfig.getInstance().getDeviceKey();
    }
}
