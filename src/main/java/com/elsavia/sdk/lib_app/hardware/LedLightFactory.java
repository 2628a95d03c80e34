/*
 * Looks up the light service by name on every call. When the service exists, it wraps a new
 * IflyLedLightManager in an ILedLight that forwards both calls with their arguments unchanged, so
 * callers must check the result for null.
 */
package com.elsavia.sdk.lib_app.hardware;

import android.os.ServiceManager;

import com.elsavia.hardware.IflyLedLightManager;

/**
 * Gives the device's indicator light over IflyLedLightManager, or null where the device has no
 * "NoticationLight" service.
 */
public class LedLightFactory {
    private static final String LED_SERVICE = "NoticationLight";

    public static ILedLight getLedLight() {
        // Checked before the manager is built, so no manager is created on a device without the
        // service.
        if (ServiceManager.getService(LED_SERVICE) == null) {
            return null;
        }
        final IflyLedLightManager manager = new IflyLedLightManager();
        return new ILedLight() {
            @Override
            public void setFlashing(int color, int mode, int onMs, int offMs) {
                manager.setFlashing(color, mode, onMs, offMs);
            }

            @Override
            public void turnOff() {
                manager.turnOff();
            }
        };
    }
}
