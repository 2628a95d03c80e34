/*
 * Wraps the "NoticationLight" system binder service to drive a notification LED. The constructor
 * stores the service in a static field shared by every instance, so each new manager replaces it.
 * Each method forwards its arguments to that service, returns silently when no service was found,
 * and logs a RemoteException instead of rethrowing it.
 */
package com.elsavia.hardware;

import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

public class IflyLedLightManager {
    private static final String TAG = "IflyLedLightManager";
    static IIflytekLight mLedService;
    public static final int NONE = 0;
    public static final int TIMED = 1;
    public static final int HARDWARE = 2;

    public IflyLedLightManager() {
        // asInterface gives null when no binder is registered under this name, which is the case
        // the null checks below guard.
        mLedService = IIflytekLight.Stub.asInterface(ServiceManager.getService("NoticationLight"));
        if (mLedService != null) {
            Log.i("IflyLedLightManager", "The IflyLedLightManager object is ready.");
        }
    }

    public void setAppMode(boolean enabled) {
        if (mLedService == null) return;
        try {
            mLedService.setAppMode(enabled);
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException in IflyLedLightManager.setAppMode:", e);
        }
    }

    public void turnOff(){
        if (mLedService == null) return;
        try {
            mLedService.turnOff();
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException in IflyLedLightManager.turnOff:", e);
        }
    }

    public void setFlashing(int color , int mode , int onMS , int offMS){
        if (mLedService == null) return;
        try {
            // The colour is logged in hex so its bytes read directly, e.g. 0xFF00FF00 prints as
            // ff00ff00.
            Log.d(TAG , "setFlashing: color:" + Integer.toHexString(color) + " mode:" + mode + " onMS:" + onMS + " offMS:" + offMS);
            mLedService.setFlashing(color, mode, onMS, offMS);
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException in IflyLedLightManager.turnOff:", e);
        }
    }
}
