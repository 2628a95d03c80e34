package com.elsavia.sdk.lib_common.system;

import android.os.Environment;

public class SDCardUtil {

    /** Whether the external storage is mounted for reading and writing. */
    public static boolean checkSDCardStatus() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Whether the external storage is mounted and its folder is there. */
    public static boolean isSDCardReady() {
        return checkSDCardStatus() && Environment.getExternalStorageDirectory().exists();
    }

    /** The external storage's folder, without a trailing separator. */
    public static String getSdDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
