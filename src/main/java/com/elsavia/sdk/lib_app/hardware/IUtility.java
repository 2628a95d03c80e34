package com.elsavia.sdk.lib_app.hardware;

/**
 * The device's power utilities: power-save mode, battery capacity and the power-save callback.
 */
public interface IUtility {
    boolean getSavingMode();

    int getBatteryCapacity();

    void registerSaveModeCallBack(BatterySaverReceiver.BatterySaverListener callback);

    void unregisterSaveModeCallBack();
}
