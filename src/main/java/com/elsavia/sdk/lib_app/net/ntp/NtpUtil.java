/*
 * Keeps a wall-clock time derived from NTP servers, both as a one-off blocking lookup and as a
 * repeating background calibration of the system clock. getNtpTimeMillis reuses the NTP time and
 * boot time saved in BaseApplication, adding elapsed time since boot, until that pair is a day
 * old. start() drives the background cycle: mHandler messages pick a server and call
 * startCalibrateTime, whose Timer task queries the server, sets the system clock, stops its own
 * timer and posts the next message. Timer tasks and the handler share the server index and the
 * error-cycle flags; mTimerLock guards the current Timer and task.
 */
package com.elsavia.sdk.lib_app.net.ntp;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.elsavia.sdk.lib_common.BaseApplication;
import com.elsavia.sdk.lib_common.system.NetWorkUtil;
import com.elsavia.sdk.lib_common.system.RequestTimeSyncUtil;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.util.Timer;
import java.util.TimerTask;

public class NtpUtil {
    private static final String TAG = "NtpUtil";
    private static final String mNtpServer = "cn.pool.ntp.org";//服务器地址
    /**
     * Servers tried in this order, both by the blocking lookup and, rotating, by the retry path
     * after a failed calibration.
     */
    private static final String[] NTP_SERVER_ARR = {"ntp.timesync.example", "ntp.ntsc.ac.cn", "pool.ntp.org"};
    //24 hour
    private static final long TIME_MILLIS_NTP_REQUEST_INTERVAL = 1000 * 60 * 60 * 24;
    //30s
    private static final int CYCLE_TIME_ERROR = 30 * 1000;
    /**
     * 同步ntp时间成功
     */
    private static final int MSG_NTP_SEARCH_OK = 0;
    /**
     * 同步ntp时间失败
     */
    private static final int MSG_NTP_SEARCH_FAILED = 1;
    /**
     * 重启
     */
    private static final int MSG_NTP_RESTART = -1;

    /**
     * 最大重启数次
     */
    private static final int MAX_RESTART_COUNT = 10;

    /**
     * Static, so the limit on offline restarts is counted across the single instance's lifetime
     * and reset only when start() finds a network.
     */
    private static int restartCount = 0;

    private static volatile NtpUtil instance;
    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * first calls newInstance; that thread must have a Looper.
     */
    private final MyNtpHandler mHandler = new MyNtpHandler();
    /**
     * Next entry of NTP_SERVER_ARR for the handler; only a failure advances it, and it wraps to 0
     * once it passes the end.
     */
    private int mNtpServerIndex = 0;
    /**
     * Set when a calibration fails and cleared by the next success; isTurnToSuccess marks that
     * such a recovery has just happened, so the timer task reschedules for a day later instead of
     * the regular interval.
     */
    private boolean isInErrorCycle = false;
    private boolean isTurnToSuccess = false;
    private Timer mCycleTimer;
    private TimerTask mCycleTask;
    private final Object mTimerLock = new Object();

    public static NtpUtil newInstance() {
        if (instance == null) {
            synchronized (NtpUtil.class) {
                if (instance == null) {
                    instance = new NtpUtil();
                }
            }
        }
        return instance;
    }

    private NtpUtil() {
    }

    /**
     * 获取NTP同步时间
     */
    public long getNtpTimeMillis() {
        // Both saved values are -1 after a failed lookup, so the positive checks below force a
        // fresh query on the next call.
        long bootTime = BaseApplication.getInstance().getBootTime();
        long ntpTime = BaseApplication.getInstance().getNtpTime();
        //开机到现在的时间
        long currentBootTime = SystemClock.elapsedRealtime();
        if (DebugLog.isDebugLogging()) {
            DebugLog.d(TAG, "NtpUtil getNtpTimeSync bootTime = " + (bootTime) +
                    ", ntpTime = " + (RequestTimeSyncUtil.getInstance().logTime(ntpTime)) +
                    ", currentBootTime = " + (currentBootTime) + ", threadId = " + Thread.currentThread().getId());
        }
        final long dateTime;
        //上次计算的时间过去了大约一天，重新ntp同步
        if (bootTime > 0 && ntpTime > 0 && ((currentBootTime - bootTime) < TIME_MILLIS_NTP_REQUEST_INTERVAL)) {
            DebugLog.d(TAG, "NtpUtil getNtpTimeSync 使用之前保存的时间");
            // Extrapolates from the saved pair, e.g. ntpTime 1,000,000 saved at bootTime 5,000 and
            // read at currentBootTime 65,000 gives 1,060,000.
            dateTime = ntpTime + (currentBootTime - bootTime);
        } else {
            DebugLog.d(TAG, "NtpUtil getNtpTimeSync 重新获取ntp时间");
            // Blocks the calling thread for up to 5 s per server while each one is tried in turn.
            ntpTime = newInstance().getNtpTimeSync();
            //时间校正失败，直接获取系统时间
            if (ntpTime == -1) {
                dateTime = System.currentTimeMillis();
                // Clearing the pair makes the next call retry NTP instead of extrapolating from
                // the device clock.
                saveNtpAndBootTime(-1, -1);
            } else {
                bootTime = SystemClock.elapsedRealtime();
                dateTime = ntpTime;
                saveNtpAndBootTime(ntpTime, bootTime);
            }
        }
        return dateTime;
    }

    /**
     * Tries each server in order until one answers; returns -1 once all have failed, otherwise the
     * time from the first server that succeeded.
     */
    private long getNtpTimeSync() {
        int index = 0;
        boolean isSuccess;
        SntpClient mClient;
        do {
            if (index >= NTP_SERVER_ARR.length) {
                return -1;
            }
            DebugLog.d(TAG, "getNtpTimeSync index = " + index);
            mClient = new SntpClient();
            isSuccess = mClient.requestTime(NTP_SERVER_ARR[index], 5000);
            index++;
            DebugLog.d(TAG, "getNtpTimeSync isSuccess = " + isSuccess);
        } while (!isSuccess);
        return mClient.getNtpTime();
    }

    /**
     * 保存NTP初始时间和启动时开机时间
     */
    private void saveNtpAndBootTime(long ntpTime, long bootTime) {
        BaseApplication.getInstance().setNtpTime(ntpTime);
        BaseApplication.getInstance().setBootTime(bootTime);
    }

    @SuppressLint("HandlerLeak")
    private class MyNtpHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            DebugLog.e(TAG, "async time failed. mNtpServerIndex = " + mNtpServerIndex);
            // Wraps before the array lookup so the post-increment below can never run past the
            // last server.
            if (mNtpServerIndex >= NTP_SERVER_ARR.length) {
                mNtpServerIndex = 0;
            }
            if (msg.what == MSG_NTP_SEARCH_FAILED) {
                // A failure moves on to the next server and retries every 30 s; the success branch
                // reuses the current index.
                String mhostAddress = NTP_SERVER_ARR[mNtpServerIndex++];
                if (TextUtils.isEmpty(mhostAddress)) {
                    mhostAddress = mNtpServer;
                }
                startCalibrateTime(mhostAddress, CYCLE_TIME_ERROR);
            } else if (msg.what == MSG_NTP_SEARCH_OK) {
                String mhostAddress = NTP_SERVER_ARR[mNtpServerIndex];
                if (TextUtils.isEmpty(mhostAddress)) {
                    mhostAddress = mNtpServer;
                }
                int time = 24 * 7 * 3600 * 1000;
                //校准间隔，单位小时
                String timeStr = "12";
                if (!TextUtils.isEmpty(timeStr) && TextUtils.isDigitsOnly(timeStr)) {
                    int hour = Integer.parseInt(timeStr);
                    // With the fixed string "12" the weekly default is always replaced, giving 12
                    // × 3600 × 1000 = 43,200,000 ms between regular calibrations.
                    time = hour * 3600 * 1000;
                }
                startCalibrateTime(mhostAddress, time);
            } else if (msg.what == MSG_NTP_RESTART) {
                DebugLog.d(TAG, "MSG_NTP_RESTART");
                // Re-checks the network; start() either begins the cycle or posts another delayed
                // restart.
                start();
            }
        }
    }

    /**
     * 开始时间校准
     *
     * @param mhostAddress ntp服务器地址
     * @param cycleTime    间隔时间
     */
    private void startCalibrateTime(final String mhostAddress, final int cycleTime) {
        if (DebugLog.isDebugLogging()) {
            DebugLog.d(TAG, "startCalibrateTime() threadId = " + Thread.currentThread().getId());
        }
        // Any earlier timer is cancelled first so only one calibration task exists at a time.
        synchronized (mTimerLock) {
            if (mCycleTimer != null) {
                mCycleTimer.cancel();
                if (mCycleTimer != null) {
                    mCycleTimer.purge();
                }
                if (mCycleTask != null) {
                    mCycleTask.cancel();
                }
                mCycleTask = null;
                mCycleTimer = null;
            }
            mCycleTask = new TimerTask() {
                @Override
                public void run() {
                    if (DebugLog.isDebugLogging()) {
                        DebugLog.d(TAG, "run() threadId = " + Thread.currentThread().getId());
                    }
                    final long time = getTimeFromNtpServer(mhostAddress);
                    if (DebugLog.isDebugLogging()) {
                        DebugLog.d(TAG, "run ntp time = " + RequestTimeSyncUtil.getInstance().logTime(time));
                    }
                    if (time == -1) {
                        // Each run ends its own timer, so the period passed to schedule never
                        // produces a second run; the next attempt comes only from the posted
                        // message.
                        stopCalibrateTimer(this);
                        mHandler.sendEmptyMessageDelayed(MSG_NTP_SEARCH_FAILED, CYCLE_TIME_ERROR);
                    } else {
                        SystemClock.setCurrentTimeMillis(time);
                        DebugLog.d(TAG, "SystemClock.setCurrentTimeMillis X-UTCTime = " + RequestTimeSyncUtil.getInstance().logUtcTime());
                        stopCalibrateTimer(this);
                        // After a recovery from failures this regular reschedule is skipped and
                        // the one-day reschedule below is used instead.
                        if (!isTurnToSuccess) {
                            mHandler.sendEmptyMessageDelayed(MSG_NTP_SEARCH_OK, cycleTime);
                        }
                    }
                    if (isTurnToSuccess) {
                        isTurnToSuccess = false;
                        mHandler.sendEmptyMessageDelayed(MSG_NTP_SEARCH_OK, TIME_MILLIS_NTP_REQUEST_INTERVAL);
                    }
                }

                @Override
                public boolean cancel() {
                    DebugLog.d(TAG, "cancel()");
                    return super.cancel();
                }
            };

            mCycleTimer = new Timer();
            // The first run is immediate; each run stops this timer, and the next calibration goes
            // through mHandler.
            mCycleTimer.schedule(mCycleTask, 0, cycleTime);
        }
        DebugLog.d(TAG, "start ntp timer  time:" + (cycleTime / 1000));
    }

    /**
     * Stops only if the given task is still current, so a task whose timer was already replaced
     * cannot cancel its replacement.
     */
    private void stopCalibrateTimer(TimerTask task) {
        synchronized (mTimerLock) {
            if (mCycleTask == task) {
                stopCalibrateTimer();
            }
        }
    }

    private void stopCalibrateTimer() {
        synchronized (mTimerLock) {
            if (mCycleTimer != null) {
                mCycleTask.cancel();
                mCycleTimer.cancel();
                mCycleTimer.purge();
                mCycleTask = null;
                mCycleTimer = null;
            }
        }
    }

    /**
     * Uses a 20 s timeout, longer than the 5 s of the blocking lookup, and saves the result so
     * getNtpTimeMillis can extrapolate from it.
     */
    private synchronized long getTimeFromNtpServer(final String hostAddress) {
        DebugLog.d(TAG, "getTimeFromNtpServer() hostAddress = " + hostAddress);
        if (TextUtils.isEmpty(hostAddress)) {
            DebugLog.e(TAG, "Ntp host is null.");
            return -1;
        }
        SntpClient mNtpClient = new SntpClient();
        boolean isSuccessful = mNtpClient.requestTime(hostAddress, 20000);
        DebugLog.d(TAG, "requestTime:" + isSuccessful + ", isInErrorCycle = " + isInErrorCycle + ", isTurnToSuccess = " + isTurnToSuccess);
        if (isSuccessful) {
            final long now = mNtpClient.getNtpTime();
            //同步NTP成功后，开机时间更新
            final long bootTime = SystemClock.elapsedRealtime();
            DebugLog.d(TAG, "NtpUtil getTimeFromNtpServer 重新获取ntp时间 server = " + hostAddress);
            saveNtpAndBootTime(now, bootTime);
            // A success right after a failure sets isTurnToSuccess, which the timer task consumes
            // to delay the next calibration by a day.
            if (isInErrorCycle) {
                if (!isTurnToSuccess) {
                    isTurnToSuccess = true;
                }
                isInErrorCycle = false;
            }
            return now;
        } else {
            // Only the first failure of a run resets isTurnToSuccess; repeated failures leave the
            // flags as they are.
            if (!isInErrorCycle) {
                isInErrorCycle = true;
                isTurnToSuccess = false;
            }
            return -1;
        }
    }

    public void start() {
        if (DebugLog.isDebugLogging()) {
            DebugLog.d(TAG, "start X-UTCTime = " + RequestTimeSyncUtil.getInstance().logUtcTime() +
                    ", ntpTime = " + RequestTimeSyncUtil.getInstance().logNtpTime());
        }
        // Dropping any queued regular calibration prevents two cycles running side by side.
        mHandler.removeMessages(MSG_NTP_SEARCH_OK);
        if (NetWorkUtil.isNetWorking()) {
            restartCount = 0;
            mHandler.sendEmptyMessage(MSG_NTP_SEARCH_OK);
            mHandler.removeMessages(MSG_NTP_RESTART);
        } else {
            DebugLog.d(TAG, "没网，同步不了, restartCount = " + restartCount);
            // The check is made before incrementing, so restartCount 0 through 10 pass and up to
            // 11 delayed restarts, 30 s apart, are queued while offline.
            if (restartCount <= MAX_RESTART_COUNT) {
                restartCount++;
                mHandler.sendEmptyMessageDelayed(MSG_NTP_RESTART, CYCLE_TIME_ERROR);
            }
        }
    }

    /**
     * Cancels queued regular calibrations and the running timer task.
     */
    public void stop() {
        mHandler.removeMessages(MSG_NTP_SEARCH_OK);
        stopCalibrateTimer();
    }

    /**
     * Queries every server once on a new thread, 3 s apart, and only logs the results; nothing is
     * saved or applied to the clock.
     */
    public void test() {
        new Thread(() -> {
            int index = 0;
            while (index < NTP_SERVER_ARR.length) {
                DebugLog.d(TAG, "getNtpTimeSync index = " + index);
                SntpClient mClient = new SntpClient();
                mClient.requestTime(NTP_SERVER_ARR[index], 5000);
                index++;
                DebugLog.d(TAG, "getNtpTimeSync ntpTime = " + RequestTimeSyncUtil.getInstance().logTime(mClient.getNtpTime()));
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
