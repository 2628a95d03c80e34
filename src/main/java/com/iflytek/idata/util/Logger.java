/*
 * Sends the collector's messages to android.util.Log under the caller's tag, gated by one flag
 * that setDebugMode may change from any thread at any time; String.valueOf turns a null message
 * into the text "null", so callers may pass null.
 */
package com.iflytek.idata.util;

import android.util.Log;

/**
 * The collector's log: debug and info lines are written only in debug mode, warnings and errors
 * always.
 */
public class Logger {

    /**
     * Volatile, so a change made by setDebugMode on one thread is seen by later calls on other
     * threads; it is false until set, so debug and info lines are dropped.
     */
    private static volatile boolean debugMode = false;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void debug(String tag, String msg) {
        if (debugMode) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg, Throwable tr) {
        if (debugMode) {
            Log.d(tag, String.valueOf(msg), tr);
        }
    }

    public static void info(String tag, String msg) {
        if (debugMode) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg, Throwable tr) {
        Log.w(tag, String.valueOf(msg), tr);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
