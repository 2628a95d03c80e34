/*
 * Writes one fixed debug log line when test() is called.
 */
package com.elsavia.sdk;

import android.util.Log;

public class Test {
    public static final void test() {
        Log.d("cyt", "cyt----xxx-----");
    }
}
