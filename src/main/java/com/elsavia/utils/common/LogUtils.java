/*
 * Passes debug lines straight to DebugLog.d with the caller's tag.
 */
package com.elsavia.utils.common;

import com.elsavia.sdk.lib_common.utils.log.DebugLog;

public class LogUtils {

    public static void d(String tag, String msg) {
        DebugLog.d(tag, msg);
    }
}
