/*
 * Registers itself for power-save mode change broadcasts only while listening is on. On each such
 * broadcast it reads the current mode from PowerManager and passes it to the listener.
 * setListening and setBatterySaverListener can be called in either order, and a broadcast that
 * arrives with no listener set is dropped.
 */
package com.elsavia.sdk.lib_app.hardware;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

/**
 * Tells its listener when the device's power-save mode changes, while listening.
 */
public class BatterySaverReceiver extends BroadcastReceiver {

    public interface BatterySaverListener {
        void onBatterySaverChanged(boolean isPowerSaveMode);
    }

    private final Context mContext;
    private BatterySaverListener mListener;
    private boolean mListening;

    public BatterySaverReceiver(Context context) {
        mContext = context;
    }

    public void setListening(boolean listening) {
        // Repeated calls with the same value return here, so the receiver is never registered
        // twice. It is also never unregistered while not registered, which would throw
        // IllegalArgumentException.
        if (listening == mListening) {
            return;
        }
        mListening = listening;
        if (listening) {
            mContext.registerReceiver(this, new IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED));
        } else {
            mContext.unregisterReceiver(this);
        }
    }

    public void setBatterySaverListener(BatterySaverListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both tests must pass: other actions are ignored, and so is every broadcast while no
        // listener is set.
        if (PowerManager.ACTION_POWER_SAVE_MODE_CHANGED.equals(intent.getAction()) && mListener != null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mListener.onBatterySaverChanged(powerManager.isPowerSaveMode());
        }
    }
}
