/*
 * Tracks whether wired or Bluetooth A2DP headphones are connected, using system broadcasts and an
 * A2DP profile query, and reports each change to a weakly held listener. onReceive updates the
 * Bluetooth and wired flags for each broadcast action. For any action other than an A2DP
 * connection change it also re-queries the A2DP profile, whose listener reports connected only
 * when at least one device is found. Every report goes through notifyHeadsetStatusChange. After
 * destroy, reports are skipped.
 */
package com.elsavia.sdk.lib_common.utils.headset;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothProfile.ServiceListener;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.lang.ref.WeakReference;
import java.util.List;

public class HeadsetReceiver extends BroadcastReceiver {

    private static final String TAG = "HeadsetReceiver";

    private Context mContext;
    /**
     * Held weakly, so this receiver does not keep the listener reachable; a cleared reference just
     * suppresses reports.
     */
    private WeakReference<IHeadsetStatusListener> mListener;

    private static final int STATE_DISCONNECTED = 0;//有线耳机拔出
    private static final int STATE_CONNECTED = 1;//有线耳机接入
    /**
     * Used only to suppress unplug reports when no plug was seen; starting disconnected means a
     * first unplug broadcast reports nothing.
     */
    private int mWiredHeadsetState = STATE_DISCONNECTED;//默认拔出

    public HeadsetReceiver(Context pContext, WeakReference<IHeadsetStatusListener> listener) {
        mContext = pContext;
        this.mListener = listener;
    }

    private boolean mBTStatus = false;//当前蓝牙连接状态
    /**
     * True only while closeProfileProxy runs inside onServiceConnected.
     */
    private boolean mClosingProxy = false;
    private boolean mLineStatus = false;//当前线控连接状态

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        //有线耳机：只有上一次状态为插入时，拔出才通知
        if (Intent.ACTION_HEADSET_PLUG.equals(action) && intent.hasExtra("state")) {
            // Only 1 and 0 are handled; any other value changes no state.
            int state = intent.getIntExtra("state", STATE_DISCONNECTED);
            DebugLog.d(TAG, "onReceive() action headset plug state = " + state);
            if (state == STATE_CONNECTED) {//线控插入
                mLineStatus = true;
                notifyHeadsetStatusChange(true);
                mWiredHeadsetState = STATE_CONNECTED;//线控插入
            } else if (state == STATE_DISCONNECTED) {//线控拨出
                // Example: plug, unplug, unplug reports true, false, then nothing for the second
                // unplug.
                if (mWiredHeadsetState == STATE_CONNECTED) {
                    mLineStatus = false;
                    notifyHeadsetStatusChange(false);
                } else {
                    DebugLog.d(TAG, "onReceive() last wired headset state is disconnected,do nothing");
                }
                mWiredHeadsetState = STATE_DISCONNECTED;//线控拨开
            }
        }

        // Not chained to the plug check, so a plug broadcast also falls into the else branch
        // below.
        if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {//蓝牙
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothA2dp.STATE_DISCONNECTED);
            DebugLog.d(TAG, "onReceive() BluetoothA2dp state = " + state);
            if (BluetoothA2dp.STATE_CONNECTED == state) {
                DebugLog.d(TAG, "onReceive() bluetooth headset is connected");
                mBTStatus = true;
                notifyHeadsetStatusChange(true);
            } else if (BluetoothA2dp.STATE_DISCONNECTED == state) {
                DebugLog.d(TAG, "onReceive() bluetooth headset is disconnected");
                mBTStatus = false;
                notifyHeadsetStatusChange(false);
            }
        } else {//耳机初始状态获取
            // Plug, noisy and any other action start an asynchronous re-query, whose result may
            // report connected again.
            initBluetoothAdapter();
        }

        // Clears both flags whichever output triggered it.
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {//外放
            DebugLog.d(TAG, "onReceive() audio becoming noisy");
            mBTStatus = false;
            mLineStatus = false;
            notifyHeadsetStatusChange(false);
        }
    }

    /**
     * getProfileProxy answers asynchronously through mBluetoothServiceListener; a missing adapter
     * or other failure is only logged.
     */
    public void initBluetoothAdapter() {
        try {
            final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            bluetoothAdapter.getProfileProxy(mContext, mBluetoothServiceListener, BluetoothProfile.A2DP);
        } catch (Exception e) {
            DebugLog.d(TAG, "initBluetoothAdapter() error happen");
            e.printStackTrace();
        }
    }

    private ServiceListener mBluetoothServiceListener = new ServiceListener() {

        @Override
        public void onServiceConnected(int profile, BluetoothProfile bluetoothProfile) {
            List<BluetoothDevice> devices = bluetoothProfile.getConnectedDevices();
            int deviceCount = 0;
            for (BluetoothDevice device : devices) {
                // deviceCount is logged before it is incremented, so it shows the device's index.
                DebugLog.d(TAG, "onServiceConnected() " + device.getName() + " | " + device.getAddress() + " | " + bluetoothProfile.getConnectionState(device) + "(connected = " + BluetoothProfile.STATE_CONNECTED + ")" + "deviceCount = " + deviceCount);
                deviceCount++;
            }
            // Closing the proxy calls onServiceDisconnected at once, which must not report a disconnect.
            mClosingProxy = true;
            BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profile, bluetoothProfile);
            mClosingProxy = false;
            // With no connected devices nothing is reported and mBTStatus keeps its previous
            // value.
            if (deviceCount > 0) {
                mBTStatus = true;
                notifyHeadsetStatusChange(true);
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            DebugLog.d(TAG, "onServiceDisconnected() profile = " + profile);
            if (mClosingProxy) {
                return;
            }
            // Reached for a real service loss, which reports Bluetooth as disconnected.
            mBTStatus = false;
            notifyHeadsetStatusChange(false);
        }
    };

    /**
     * isOpen is the direction of this event; the second callback gets both current flags, e.g.
     * (true, true) when Bluetooth connects with a wired headset plugged in.
     */
    private void notifyHeadsetStatusChange(boolean isOpen) {
        IHeadsetStatusListener listener = null != mListener ? mListener.get() : null;
        if (null != listener) {
            listener.onHeadsetStatusChange(isOpen);
            listener.onHeadsetStatusChanged(mBTStatus, mLineStatus);
        }
    }

    /**
     * Does not unregister the receiver; HeadsetStatusHelper.handleDestroy does that first.
     */
    public void destroy() {
        mContext = null;
        if (mListener != null) {
            mListener.clear();
        }
        mListener = null;
    }
}
