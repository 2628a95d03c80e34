/*
 * debugMode is a process-wide volatile switch set by setDebugMode, so a change made on one thread
 * is seen by logging on any other. info and error are aliases of i and of e(tag, msg, tr).
 */
package com.iflytek.collector.common.util;

import android.util.Log;

/**
 * The collector's log: debug and info lines only in debug mode, warnings and errors always.
 */
public class Logger {

    private static volatile boolean debugMode = false;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void debug(String tag, String msg) {
        if (debugMode) {
            // String.valueOf turns a null msg into the text "null" before it reaches
            // android.util.Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (debugMode) {
            Log.i(tag, String.valueOf(msg));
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

    public static void error(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }
}
