/*
 * Reads the device's power-save state and battery level, and passes power-save changes to a
 * callback through a BatterySaverReceiver. The constructor fetches PowerManager and BatteryManager
 * from the context held by BaseApplication. Each reader returns a fixed fallback when its service
 * is null. Registering turns the receiver's listening on and then hands it the callback;
 * unregistering only turns listening off and leaves the listener set.
 */
package com.elsavia.sdk.lib_app.hardware;

import android.content.Context;
import android.os.BatteryManager;
import android.os.PowerManager;

import com.elsavia.sdk.lib_common.BaseApplication;

public class UtilityManager implements IUtility {
    private PowerManager mPowerManager;
    private BatterySaverReceiver mBatterySaverReceiver;
    BatteryManager mBatteryManager;


    public UtilityManager() {

        mPowerManager = (PowerManager) BaseApplication.getInstance().getSystemService(Context.POWER_SERVICE);
        mBatterySaverReceiver = new BatterySaverReceiver(BaseApplication.getInstance());
        mBatteryManager = (BatteryManager) BaseApplication.getInstance().getSystemService(Context.BATTERY_SERVICE);


    }

    /**
     * 获取省电模式状态
     *
     * @return true 开启省电模式
     */
    public boolean getSavingMode() {
        if (mPowerManager != null) {
            return mPowerManager.isPowerSaveMode();
        }
        return false;
    }

    /**
     * 获取电池电量
     */
    public int getBatteryCapacity() {
        // Capacity is read as a percentage property. Without a BatteryManager the method returns
        // 0, which a caller cannot tell apart from an empty battery.
        if (mBatteryManager != null) {
            int track = mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            return track;
        }
        return 0;
    }


    public void registerSaveModeCallBack(BatterySaverReceiver.BatterySaverListener callback) {

        if (mBatterySaverReceiver != null) {
            mBatterySaverReceiver.setListening(true);
            mBatterySaverReceiver.setBatterySaverListener(callback);

        }
    }

    public void unregisterSaveModeCallBack() {
        if (mBatterySaverReceiver != null) {
            mBatterySaverReceiver.setListening(false);
        }
    }
}
