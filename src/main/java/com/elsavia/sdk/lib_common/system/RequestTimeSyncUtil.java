/*
 * Holds a holder-idiom singleton that keeps the offset between a server clock and the device clock
 * for request timestamps. syncLocalTime must run first; until then the offset is 0 and the device
 * time is used unchanged. The log methods format times in GMT with a US locale.
 */
package com.elsavia.sdk.lib_common.system;

import com.elsavia.sdk.lib_common.BaseApplication;
import com.elsavia.sdk.lib_common.utils.date.DateUtil;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class RequestTimeSyncUtil {
    private static final String TAG = RequestTimeSyncUtil.class.getSimpleName();

    private static final class RequestUtilHolder {
        private static final RequestTimeSyncUtil INSTANCE = new RequestTimeSyncUtil();
    }

    public static RequestTimeSyncUtil getInstance() {
        return RequestUtilHolder.INSTANCE;
    }

    /**
     * Stored and returned as given; no other method here reads it.
     */
    private Long localTime = 0L;

    public long getLocalTime() {
        return localTime;
    }

    public void setLocalTime(Long localTime) {
        this.localTime = localTime;
    }

    private Long deltaTime = 0L;

    /**
     *   获取格式化的时间;
     *
     * */
    public String getFormatRequestTime() {
        // For example, after syncing with a server time of 1,000,500 ms while the device reads
        // 1,000,000 ms, the offset is 500, and every later request time is the device time plus
        // 500 ms.
        return DateUtil.getDataStringForHead(deltaTime + System.currentTimeMillis(), "EEE MMM dd HH:mm:ss z yyyy");
    }

    /**
     *   同步本地时间;
     *
     * */
    public void syncLocalTime(long servertime) {
        // The offset is negative when the device clock runs ahead of the server.
        long deltaTime = servertime - System.currentTimeMillis();
        DebugLog.d(TAG, "deltaTime:" + deltaTime);
        this.deltaTime = deltaTime;
    }

    /**
     *   输出当前的格式化时间;
     *
     * */
    public String logUtcTime() {
        // Formats BaseApplication's NTP time, exactly as logNtpTime does.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss 'GMT'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(BaseApplication.getInstance().getNtpTime());
    }

    /**
     *   输出当前的格式化时间;
     *
     * */
    public String logNtpTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss 'GMT'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(BaseApplication.getInstance().getNtpTime());
    }

    /**
     *   输出指定时间的格式化时间;
     *
     * */
    public String logTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss 'GMT'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        // The time is epoch milliseconds.
        return sdf.format(time);

    }

}
