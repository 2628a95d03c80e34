package com.elsavia.sdk.lib_common;

import android.app.Application;

import com.elsavia.sdk.lib_app.iData.FlowerCollector;
import com.iflytek.collector.common.Collector;
import com.iflytek.idata.config.AppConfig2;

/**
 * The manifest's application: the program's start. Its onCreate runs the start-up of each part
 * that the build holds.
 */
public class BaseApplication extends Application {

    private static BaseApplication sInstance;

    /** Server time in ms at the moment of bootTime, as NtpUtil last synchronised it; 0 until then. */
    private long ntpTime;
    /** SystemClock.elapsedRealtime() at which ntpTime was taken. */
    private long bootTime;

    public static BaseApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // [analytics] log and config destinations from the server setting, then the collector's start
        String analyticsServer = System.getProperty("elsavia.server");
        if (analyticsServer != null) {
            Collector.setDestination(analyticsServer + "idata/log");
            AppConfig2.configUrl = analyticsServer + "idata/config";
            FlowerCollector.initIData();
        }
    }

    public long getNtpTime() {
        return ntpTime;
    }

    public void setNtpTime(long ntpTime) {
        this.ntpTime = ntpTime;
    }

    public long getBootTime() {
        return bootTime;
    }

    public void setBootTime(long bootTime) {
        this.bootTime = bootTime;
    }
}
