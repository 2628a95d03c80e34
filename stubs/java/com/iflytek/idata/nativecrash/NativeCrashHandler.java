/*
 * Stand-in for the collector's native crash handler, whose native library can't be had: there is
 * no signal handler to install, so start() only reports that native crashes are not caught.
 */
package com.iflytek.idata.nativecrash;

import android.content.Context;
import android.util.Log;

public class NativeCrashHandler {

    private final Context context;

    public NativeCrashHandler(Context context) {
        this.context = context;
    }

    public void start() {
        Log.w("Collector", "no native crash library in " + context.getPackageName() + ", native crashes are not caught");
    }
}
