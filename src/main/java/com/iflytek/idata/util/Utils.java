package com.iflytek.idata.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.iflytek.idata.config.AppConfig2;

import java.io.Closeable;
import java.util.List;
import java.util.UUID;

/**
 * Helpers of the collector: length checks, session ids and the device and app state that error
 * and boot records carry.
 */
public class Utils {

    /**
     * True when the text is no longer than maxLength characters.
     */
    public static boolean isLengthValid(String text, int maxLength) {
        return text != null && text.length() <= maxLength;
    }

    public static String createSessionId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The newest last known fix among the location providers, or null when there is none or the
     * location permission is missing.
     */
    public static Location getLocation(Context context) {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                return null;
            }
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            return best;
        } catch (SecurityException e) {
            Logger.warn("Collector", "no location permission");
            return null;
        }
    }

    public static String formatErrorMessage(String message) {
        return message == null ? "" : message.trim();
    }

    public static String getAppVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Available and total memory in bytes, as "available/total".
     */
    public static String getRamSize(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.availMem + "/" + info.totalMem;
    }

    /**
     * Available and total bytes of the data partition, as "available/total".
     */
    public static String getRomSize(Context context) {
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            return stat.getAvailableBytes() + "/" + stat.getTotalBytes();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * True when this process runs in the foreground.
     */
    public static boolean getForegroundState(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == android.os.Process.myPid()) {
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    /**
     * "WIFI", the mobile network's subtype name (e.g. "LTE"), or "NONE" without a connection.
     */
    public static String getNetworkState(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        return TextUtils.isEmpty(info.getSubtypeName()) ? info.getTypeName() : info.getSubtypeName();
    }

    public static String getProcessName(Context context) {
        return Application.getProcessName();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * The statistics platform's app id that IFlyCollector.init was given.
     */
    public static String getAppId(Context context) {
        return AppConfig2.appId;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                // nothing to do
            }
        }
    }
}
