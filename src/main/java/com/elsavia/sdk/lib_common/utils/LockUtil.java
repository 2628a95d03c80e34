/*
 * Wraps one Android PowerManager wake lock per instance, created in the constructor at a
 * caller-chosen level (partial by default) and switched to non-reference-counted mode. acquire
 * with no positive timeout holds the lock until release is called, and release acts only while the
 * lock is held.
 */
package com.elsavia.sdk.lib_common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;

import com.elsavia.sdk.lib_common.BaseApplication;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.string.StringUtil;

public class LockUtil {
    private final String TAG = "LockUtil";
    private PowerManager.WakeLock wakeLock;
    /**
     * Resolved once when the class loads, so BaseApplication.getInstance() must already return the
     * application before any LockUtil is first used.
     */
    private final static PowerManager powerManager = (PowerManager) BaseApplication.getInstance().
            getSystemService(Context.POWER_SERVICE);

    private String idTag = "lock";

    /**
     * @param tag 启用的标识
     */
    @SuppressLint("InvalidWakeLockTag")
    public LockUtil(String tag) {
        this(tag, PowerManager.PARTIAL_WAKE_LOCK);
    }

    public LockUtil(String tag, int lockLevel) {
        if (!StringUtil.isEmpty(tag)) {
            idTag = tag;
        }
        wakeLock = powerManager.newWakeLock(lockLevel, tag);
        // With counting off, a single release frees the lock after any number of acquires.
        setReferenceCounted(false);
    }

    public void acquire() {
        acquire(0);
    }

    public void acquire(long timeout) {
        if (null != wakeLock) {
            if (timeout <= 0) {
                wakeLock.acquire();
            } else {
                wakeLock.acquire(timeout);
            }
            DebugLog.i(TAG, idTag + "  acquire  " + wakeLock.isHeld());
        }
    }

    public void setReferenceCounted(boolean referenceCounted) {
        if (null != wakeLock) {
            wakeLock.setReferenceCounted(referenceCounted);
        }
    }

    public void release() {
        if (null != wakeLock && isHeld()) {
            wakeLock.release();
            DebugLog.i(TAG, idTag + "  release " + wakeLock.isHeld());
        }
    }

    public boolean isHeld() {
        if (null == wakeLock) {
            return false;
        }
        return wakeLock.isHeld();
    }
}
