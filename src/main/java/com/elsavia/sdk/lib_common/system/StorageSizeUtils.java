package com.elsavia.sdk.lib_common.system;

import android.os.StatFs;

public class StorageSizeUtils {

    /** The free share of the external storage in percent (0 to 100); 0 when it can't be read. */
    public static long getAavailableExternalRatio() {
        try {
            StatFs stat = new StatFs(SDCardUtil.getSdDirectory());
            long total = stat.getTotalBytes();
            return total <= 0 ? 0 : stat.getAvailableBytes() * 100 / total;
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
