package com.elsavia.utils.common;

import android.content.Context;

import com.elsavia.sdk.lib_common.BaseApplication;

public class StringUtils {

    /** The app's string resource of that name, or defaultValue where there is none. */
    public static String getStringByIdStr(String idStr, String defaultValue) {
        Context context = BaseApplication.getInstance();
        if (context == null) {
            return defaultValue;
        }
        int id = context.getResources().getIdentifier(idStr, "string", context.getPackageName());
        return id == 0 ? defaultValue : context.getString(id);
    }
}
