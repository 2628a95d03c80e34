package com.elsavia.sdk.lib_common.system;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

public class SimInfoManager {

    private final Context mContext;

    public SimInfoManager(Context context) {
        mContext = context;
    }

    /**
     * The device's id: apps may no longer read the IMEI, so this is the ANDROID_ID, "" when the
     * system gives none.
     */
    @SuppressLint("HardwareIds")
    public String getDeviceId() {
        String id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
