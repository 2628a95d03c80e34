/*
 * Wraps android.util.Log behind one process-wide switch. Only d and i check it, on every call. w
 * and e ignore it, so warnings and errors are written whatever the switch says.
 */
package com.elsavia.sdk.lib_common.utils.log;

import android.util.Log;

/**
 * The SDK's log: d and i are written only while debug logging is on; e always is.
 */
public class DebugLog {

    /**
     * Marked volatile so a change made on one thread is seen by the next log call on any other
     * thread. Logging starts on until setDebugLogging(false) is called.
     */
    private static volatile boolean sDebugLogging = true;

    public static boolean isDebugLogging() {
        return sDebugLogging;
    }

    public static void setDebugLogging(boolean debugLogging) {
        sDebugLogging = debugLogging;
    }

    public static void d(String tag, String msg) {
        if (sDebugLogging) {
            // String.valueOf passes a null message on as the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (sDebugLogging) {
            Log.d(tag, String.valueOf(msg), tr);
        }
    }

    public static void i(String tag, String msg) {
        if (sDebugLogging) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (sDebugLogging) {
            Log.i(tag, String.valueOf(msg), tr);
        }
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
