package com.welbelio;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One worker thread for the log and config tasks, so they run one at a time in submission order.
 */
final class TaskExecutor {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    static ExecutorService getExecutor() {
        return EXECUTOR;
    }

    /** Logs a failure of a task step: module and step name where it happened. */
    static void report(Throwable t, String module, String step) {
        Log.w("welbelio", module + "/" + step + " failed", t);
    }
}
