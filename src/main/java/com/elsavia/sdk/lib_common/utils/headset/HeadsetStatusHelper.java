/*
 * Manages one HeadsetReceiver's lifecycle. handleInit builds the receiver, asks for the initial
 * A2DP state and registers it for headset broadcasts. handleDestroy unregisters it and then clears
 * its context and listener. mIsRegisterReceiver records whether registration happened.
 */
package com.elsavia.sdk.lib_common.utils.headset;

import android.bluetooth.BluetoothA2dp;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.lang.ref.WeakReference;

public class HeadsetStatusHelper {

    private static final String TAG = "HeadsetStatusHelper";

    private Context mContext;
    private HeadsetReceiver mHeadsetReceiver;
    private boolean mIsRegisterReceiver;
    private WeakReference<IHeadsetStatusListener> mListener;

    public HeadsetStatusHelper(Context context, WeakReference<IHeadsetStatusListener> listener) {
        mContext = context;
        mListener = listener;
    }

    public void handleInit() {
        initHeadsetReceiver();
    }

    public void handleDestroy() {

        // Calling before handleInit, or a second time, returns here.
        if (!mIsRegisterReceiver) {
            DebugLog.d(TAG, "handleDestroy() is not register receiver, do nothing");
            return;
        }

        // With a null context the receiver stays registered and the flag stays true, yet destroy
        // below still runs.
        if (null != mContext) {
            DebugLog.d(TAG, "handleDestroy() unregisterReceiver");
            mContext.unregisterReceiver(mHeadsetReceiver);
            mIsRegisterReceiver = false;
        }

        if (mHeadsetReceiver != null) {
            mHeadsetReceiver.destroy();
        }
    }

    private void initHeadsetReceiver() {
        if (null == mContext) {
            DebugLog.d(TAG, "initHeadsetReceiver() context is null");
            return;
        }

        IntentFilter filter = new IntentFilter(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        // Has no branch of its own in the receiver; it only triggers an A2DP re-query there.
        filter.addAction(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED);
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        mHeadsetReceiver = new HeadsetReceiver(mContext, mListener);
        //增补调用初始化
        mHeadsetReceiver.initBluetoothAdapter();
        // Registration follows the query, so the initial Bluetooth state is requested even if no
        // broadcast ever arrives.
        mContext.registerReceiver(mHeadsetReceiver, filter);
        DebugLog.d(TAG, "initHeadsetReceiver() registerReceiver");
        mIsRegisterReceiver = true;
    }
}
