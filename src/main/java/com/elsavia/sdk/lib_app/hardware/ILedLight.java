package com.elsavia.sdk.lib_app.hardware;

/**
 * The device's indicator light.
 */
public interface ILedLight {
    void setFlashing(int color, int mode, int onMs, int offMs);

    void turnOff();
}
