/*
 * Callbacks through which wired and Bluetooth headphone connection changes are reported.
 */
package com.elsavia.sdk.lib_common.utils.headset;

/**
 * 耳机、蓝牙状态监听接口
 */
public interface IHeadsetStatusListener {

    @Deprecated
    void onHeadsetStatusChange(boolean isHeadsetInUse);

    void onHeadsetStatusChanged(boolean bluetoothConnected, boolean lineConnected);

}
