/*
 * Provides a lazily created singleton that holds the system Vibrator and plays a single vibration
 * of a given length and strength. startVibrate does nothing below API 26, because VibrationEffect
 * only exists from that version on.
 */
package com.elsavia.sdk.lib_common.system;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.elsavia.sdk.lib_common.BaseApplication;

public class VibrateUtils {

    private Vibrator vibrator = null;
    private volatile static VibrateUtils instance;

    private VibrateUtils() {
        if (vibrator == null) {
            vibrator = (Vibrator) BaseApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    public static VibrateUtils getInstance() {
        if (instance == null) {
            synchronized (VibrateUtils.class) {//考虑到在多线程情况下的单例问题，加锁
                if (instance == null) {
                    instance = new VibrateUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 开始执行震动;
     *
     * @param milliseconds 震动时长;
     * @param amplitude    震动强度;
     */
    public void startVibrate(long milliseconds, int amplitude) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // createOneShot throws IllegalArgumentException unless milliseconds is positive and
            // amplitude is 1 to 255 or VibrationEffect.DEFAULT_AMPLITUDE.
            VibrationEffect vibrationEffect = VibrationEffect.createOneShot(milliseconds, amplitude);
            vibrator.vibrate(vibrationEffect);
        }
    }
}
