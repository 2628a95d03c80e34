/*
 * Polls free external storage and reports it as a ratio to one listener. Each check reads the
 * ratio and posts it through a Handler, so the listener runs on that handler's thread. The check
 * then arms a new Timer whose task repeats the check, waiting 10 minutes when the ratio is above
 * 15 and 2 minutes otherwise. Every check replaces the timer and task, and stopCheckStorageSpace
 * cancels them.
 */
package com.elsavia.sdk.lib_app.record.helper;

import android.os.Handler;
import android.os.Message;

import com.elsavia.sdk.lib_common.system.StorageSizeUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.util.Timer;
import java.util.TimerTask;

public class StorageSpaceCheckHelper {
    private static final String TAG = "StorageSpaceCheckHelper";

    public static final long STORAGE_RATIO_BIG = 15;
    public static final long STORAGE_RATIO_MIDDLE = 5;
    public static final long STORAGE_RATIO_SMART = 1;

    private static final int MSG_NOTIFY_SIZE_CHANGE = 1;
    private static final long CHECK_PERIOD_10_MIN = 10 * 60 * 1000;
    private static final long CHECK_PERIOD_2_MIN = 2 * 60 * 1000;

    private IStorageCheckListener mListener;
    // 定时检测存储空间是否足够
    private Timer mTimer;
    private MyTimerTask mTimerTask;

    public StorageSpaceCheckHelper() {
    }


    /**
     * Runs the first check at once, then the timed ones.
     */
    public void checkStorageSpace(IStorageCheckListener listener) {
        DebugLog.d(TAG, "checkStorageSpace()");
        mListener = listener;
        beginCheckStorage();
    }

    public synchronized void stopCheckStorageSpace() {
        DebugLog.d(TAG, "stopCheckStorageSpace()");

        if (null != mTimerTask) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (null != mTimer) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    /**
     * Only clears the listener; the timer keeps running until stopCheckStorageSpace is called.
     */
    public void destroy() {
        DebugLog.d(TAG, "destroy()");
        mListener = null;
    }

    private synchronized void beginCheckStorage() {

        if (null != mTimer || null != mTimerTask) {
            stopCheckStorageSpace();
        }

        mTimer = new Timer();
        mTimerTask = new MyTimerTask();

        long ratio = StorageSizeUtils.getAavailableExternalRatio();
        DebugLog.d(TAG, "beginCheckStorage() ratio = " + ratio);
        sendUiMessage(ratio);
        // A ratio of 20 schedules the next check in 10 minutes, while exactly 15 fails the test
        // and uses 2 minutes.
        if (ratio > STORAGE_RATIO_BIG) {
            if (null == mTimer || null == mTimerTask) return;
            mTimer.schedule(mTimerTask, CHECK_PERIOD_10_MIN, CHECK_PERIOD_10_MIN);
        } else {
            if (null == mTimer || null == mTimerTask) return;
            mTimer.schedule(mTimerTask, CHECK_PERIOD_2_MIN, CHECK_PERIOD_2_MIN);
        }
    }

    // 轮询查看SD卡内存空间
    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            synchronized (StorageSpaceCheckHelper.this) {
                // A task that was cancelled or replaced while waiting for the lock skips its
                // check, so only the current task restarts the cycle.
                if (mTimerTask != this) return;
                beginCheckStorage();
            }
        }
    }

    private void sendUiMessage(long ratio) {
        if (null == mUiHandler) return;

        Message mesgage = new Message();
        mesgage.what = MSG_NOTIFY_SIZE_CHANGE;
        mesgage.obj = ratio;
        mUiHandler.sendMessage(mesgage);
    }

    /**
     * Created with no Looper argument, so it binds to the looper of the thread constructing the
     * helper, and the listener is called on that thread.
     */
    private Handler mUiHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_NOTIFY_SIZE_CHANGE:
                    notifyStorageSizeChange((Long) msg.obj);
                    break;
            }

        }
    };

    private void notifyStorageSizeChange(long ratio) {

        if (null != mListener)
            mListener.onStorageSizeChange(ratio);
    }
}
