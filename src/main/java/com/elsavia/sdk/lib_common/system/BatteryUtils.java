/*
 * Provides a lazily created singleton that holds the system BatteryManager and answers two
 * questions about the battery. getCurrentBatteryCapacity reads the charge percentage on API 21 and
 * later and returns 0 on older versions. isCharging reads the sticky battery-changed broadcast:
 * registerReceiver with a null receiver returns the last sticky intent without registering
 * anything.
 */
package com.elsavia.sdk.lib_common.system;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import com.elsavia.sdk.lib_common.BaseApplication;

public class BatteryUtils {
    private BatteryManager batteryManager = null;
    private volatile static BatteryUtils instance;

    private BatteryUtils() {
        if (batteryManager == null) {
            batteryManager = (BatteryManager) BaseApplication.getInstance().getSystemService(Context.BATTERY_SERVICE);
        }
    }

    public static BatteryUtils getInstance() {
        if (instance == null) {
            synchronized (BatteryUtils.class) {//考虑到在多线程情况下的单例问题，加锁
                if (instance == null) {
                    instance = new BatteryUtils();
                }
            }
        }
        return instance;
    }

    /**
     * @return 当前电量百分比
     */
    public int getCurrentBatteryCapacity() {
        int battery = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            battery = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }
        return battery;
    }

    public boolean isCharging(){
        boolean cur_charging = false;
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryIntent = BaseApplication.getInstance().registerReceiver(null, ifilter);
        // With no sticky intent or no status extra, the result stays false.
        if (null != batteryIntent && batteryIntent.hasExtra(BatteryManager.EXTRA_STATUS)) {
            int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            boolean conttemp = false;
            if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                conttemp = true;
            } else if (status == BatteryManager.BATTERY_STATUS_FULL) {
                conttemp = true;
            }
            cur_charging = conttemp;
        }
        return cur_charging;
    }
}
