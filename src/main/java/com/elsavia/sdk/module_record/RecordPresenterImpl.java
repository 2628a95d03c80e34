/*
 * Runs a recording screen. Record and metadata requests go to a RecordController built from the
 * scene mode. The controller's callbacks return here and are posted to the view on the Activity's
 * UI thread. It also drives an optional LED through a HandlerThread: steady while recording,
 * flashing on pause or error, off on finish, and released on stop or destroy. A Settings observer
 * re-applies the LED when the alert-light setting changes, and a storage listener warns or pauses
 * as free space shrinks. processVolume separately reports sustained loud input.
 */
package com.elsavia.sdk.module_record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;

import com.elsavia.sdk.engine_record.helper.FileNameHelper;
import com.elsavia.sdk.engine_record.helper.RecorderSaveInfo;
import com.elsavia.sdk.engine_record.interfaces.IActionListener;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.databases.bean.Scene_Mode;
import com.elsavia.sdk.lib_app.hardware.ILedLight;
import com.elsavia.sdk.lib_app.hardware.LedLightFactory;
import com.elsavia.sdk.lib_app.record.entities.RecordPcmBean;
import com.elsavia.sdk.lib_app.record.helper.IStorageCheckListener;
import com.elsavia.sdk.lib_common.system.StorageSizeUtils;
import com.elsavia.sdk.lib_common.utils.collection.ListUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.thread.ThreadPoolManager;

public class RecordPresenterImpl implements IRecordMVP.IRecordPresenter, IRecordMVP.IRecordModelCallback {
    private static final String TAG = "RecordPresenterImpl";
    /**
     * Must be an Activity, because every view update casts it to post work with runOnUiThread.
     */
    private Context mContext;
    private RecordController mRecordController;
    private IRecordMVP.IRecordView mView;
    /**
     * Elapsed audio in milliseconds, counted from data frames on the UI thread. It is zeroed on
     * start and at each split end, so after a split it times only the new segment.
     */
    private long mAudioDuration;
    /**
     * Compared against each short PCM sample; a short tops out at 32767.
     */
    private final int VOLUME_MAX_VALUE = 27000;
    /**
     * Pause of the loud-input check in milliseconds, so 180000 is three minutes.
     */
    private final int VOLUME_CHECK_DELAY_DURATION = 180000;
    /**
     * Length of the current run of loud samples. It is kept across processVolume calls, so a run
     * can span buffers.
     */
    private int maxVolCounter;
    private HandlerThread handlerThread;
    private Handler ledHandler;
    private ILedLight mLedLight;

    {
        // Created for every instance but started only in initLed when an LED exists; LED_CLEAN
        // quits it and clears the field.
        handlerThread = new HandlerThread("LedThread");
    }

    /**
     * Must run on a thread with a Looper, because the mLedSettingObserver field builds a Handler
     * with no explicit Looper during construction.
     */
    public RecordPresenterImpl(Context context, IRecordMVP.IRecordView view, Scene_Mode mCurrentSceneMode) {
        mContext = context;
        mView = view;
        mRecordController = new RecordController(mCurrentSceneMode, this);
        mRecordController.setStorageCheckListener(mStorageCheckListener);
        initLed();
    }

    @Override
    public void startRecord(boolean magneticPullRecord) {
        // The state 1 broadcast below goes out once createNewFilePath returns, without waiting for
        // a path. Recording itself starts only in onResult, with the generated path.
        FileNameHelper.getInstance().createNewFilePath(false, false, new IActionListener<String>() {

            @Override
            public void onResult(String saveFilePath) {
                mRecordController.startRecord(saveFilePath, magneticPullRecord);
            }

            @Override
            public void onError(int errorCode, String errorDes) {
                // On failure the error is shown, the LED is set to flash, and state 0 is broadcast
                // to undo the state 1 announcement.
                notifyError(errorCode, errorDes);
                Intent intent = new Intent("IFLYTEK_RECORD_STATE");
                intent.putExtra("state", 0);
                mContext.sendBroadcast(intent);
            }
        });

        Intent intent = new Intent("IFLYTEK_RECORD_STATE");
        intent.putExtra("state", 1);
        mContext.sendBroadcast(intent);

    }


    @Override
    public void resumeRecord() {
        // A ratio of 1 or below blocks resuming and leaves the controller untouched; this is the
        // same cutoff at which the storage listener pauses.
        if (StorageSizeUtils.getAavailableExternalRatio() <= 1) {
            ((Activity) mContext).runOnUiThread(() -> {
                if (null != mView) {
                    mView.showStorageStop();
                }
            });
            return;
        }
        if (null != mRecordController) {
            mRecordController.resumeRecord();
        }
    }

    @Override
    public void pauseRecord() {
        ((Activity) mContext).runOnUiThread(() -> {
            if (null != mView) {
                // The button delay is posted before the controller pauses; the view and LED
                // changes arrive later through notifyRecordPause.
                mView.delayRecordBtnEnable();
            }
        });
        if (null != mRecordController) {
            mRecordController.pauseRecord();
        }
    }

    @Override
    public void stopRecord() {
        ((Activity) mContext).runOnUiThread(() -> {
            if (null != mView) {
                mView.delayRecordBtnEnable();
            }
        });
        if (null != mRecordController) {
            mRecordController.stopRecord();
        }
        // State 0 is broadcast even when no controller exists.
        Intent intent = new Intent("IFLYTEK_RECORD_STATE");
        intent.putExtra("state", 0);
        mContext.sendBroadcast(intent);
        // LED_CLEAN turns the LED off and quits its thread. After this, ledHandler is null and
        // every later handleLedLight call does nothing for this instance.
        handleLedLight(LED_CLEAN);
    }


    @Override
    public void pauseOrResumeRecord() {
        if (null != mRecordController) {
            // When not recording this only resumes; it never starts a new recording, so callers
            // need startRecord for that.
            if (mRecordController.isRecording()) {
                pauseRecord();
            } else {
                DebugLog.d(TAG, "showRecordResume   " + (System.currentTimeMillis()));
                resumeRecord();
            }
        }
    }

    @Override
    public void setRecordApm(float recordApm) {
        if (null != mRecordController) {
            mRecordController.setRecordApm(recordApm);
        }
    }


    @Override
    public boolean isRecording() {
        if (null != mRecordController) {
            return mRecordController.isRecording();
        }
        return false;
    }

    @Override
    public FileInfo getRecordInfo() {
        if (null != mRecordController) {
            return mRecordController.getRecordInfo();
        }
        return null;
    }

    @Override
    public void deleteRecordInfo() {
        if (null != mRecordController) {
            DebugLog.i(TAG, "---showBackDialog---: delRecordData");
            mRecordController.deleteRecordInfo();
        }
    }

    @Override
    public String getDefaultName() {
        if (null != mRecordController) {
            return mRecordController.getDefaultAudioName();
        }
        return null;
    }

    @Override
    public void setRecordLanguage(String country, int langType) {
        if (null != mRecordController) {
            mRecordController.setRecordLanguage(country, langType);
        }
    }

    @Override
    public void uploadRecordInfo() {
        if (null != mRecordController) {
            mRecordController.uploadRecordInfo();
        }
    }

    /**
     * Ratios above 1 and below 5 show a warning, 1 or below pauses and shows the stop notice, and
     * 5 or more does nothing. For example, ratio 3 warns and ratio 1 pauses.
     */
    private IStorageCheckListener mStorageCheckListener = new IStorageCheckListener() {
        @Override
        public void onStorageSizeChange(long ratio) {
            DebugLog.d(TAG, "onStorageSizeChange() ratio = " + ratio);
            if (null != mView) {
                ((Activity) mContext).runOnUiThread(() -> {
                    if (ratio > 1 && ratio < 5) {
                        mView.showStorageWarning();
                    } else if (ratio <= 1) {
                        pauseRecord();
                        mView.showStorageStop();
                    }
                });
            }
        }
    };

    @Override
    public void updateRecordInfo(RecorderSaveInfo recorderSaveInfo, IActionListener<FileInfo> iActionListener) {
        if (null != mRecordController) {
            mRecordController.updateRecordInfo(recorderSaveInfo, iActionListener);
        }
    }

    @Override
    public void destroy() {
        DebugLog.d(TAG, "destroy()");
        if (null != mRecordController) {
            mRecordController.destroy();
        }
        // After stopRecord this LED_CLEAN is ignored because ledHandler is already null. The
        // observer is unregistered either way, matching its unconditional registration in initLed.
        handleLedLight(LED_CLEAN);
        mContext.getContentResolver().unregisterContentObserver(mLedSettingObserver);
    }

    public void handleUserFinish() {
        DebugLog.d(TAG, "handleUserFinish()");
        if (null != mRecordController) {
            mRecordController.handleUserFinish();
        }
    }

    public void setSplitRoleNum(int roleNum) {
        DebugLog.d(TAG, "setSplitRoleNum() roleNum = " + roleNum);
        if (null != mRecordController) {
            mRecordController.setSplitRoleNum(roleNum);
        }
    }

    /**
     * Silently drops the request when no LED exists or after LED_CLEAN has released the LED
     * thread.
     */
    private void handleLedLight(int what) {
        // Read into a local so the null check and the send use the same reference, since the LED
        // thread sets ledHandler to null.
        Handler handler = ledHandler;
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    private ContentObserver mLedSettingObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            DebugLog.d(TAG, "onChange()");
            super.onChange(selfChange);
            // A missing setting reads as 1, meaning enabled. Enabled picks LED_LIGHT while
            // recording and LED_FLASH otherwise; any other value turns the LED off.
            int ledFlashLighValue = Settings.System.getInt(mContext.getContentResolver(), "consumer_recorder_alert_light_enabled", 1);
            if (ledFlashLighValue == 1) {
                DebugLog.d(TAG, "onChange() 111");
                if (mRecordController != null && mRecordController.isRecording()) {
                    handleLedLight(LED_LIGHT);
                } else {
                    handleLedLight(LED_FLASH);
                }
            } else {
                handleLedLight(LED_SHUT);
            }
        }

    };


    private void initLed() {
        // The observer is registered even when no LED exists; in that case handleLedLight drops
        // its messages.
        mContext.getContentResolver().registerContentObserver(Settings.System.getUriFor("consumer_recorder_alert_light_enabled"),
                true, mLedSettingObserver);
        mLedLight = LedLightFactory.getLedLight();
        if (mLedLight == null) {
            return;
        }
        handlerThread.start();
        // LED_LIGHT: recording, LED_FLASH: paused, LED_SHUT: off, LED_CLEAN: off and release the
        // LED thread
        ledHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case LED_LIGHT:
                        mLedLight.setFlashing(Color.RED, 0, 1000, 0);
                        break;

                    case LED_FLASH:
                        mLedLight.setFlashing(Color.RED, 1, 1000, 1000);
                        break;

                    case LED_SHUT:
                        mLedLight.turnOff();
                        break;

                    case LED_CLEAN:
                        // Pending LED messages are removed first, so nothing queued behind the
                        // cleanup can reach the LED after it is turned off and the thread quits.
                        ledHandler.removeCallbacksAndMessages(null);
                        mLedLight.turnOff();
                        handlerThread.quit();
                        mLedLight = null;
                        ledHandler = null;
                        handlerThread = null;
                        break;

                    default:
                        break;
                }
            }

        };

    }

    @Override
    public void notifyRecordStart() {
        ((Activity) mContext).runOnUiThread(() -> {
            if (null != mView) {
                mView.showRecordStart();
            }
        });
        // The duration restarts from zero for a new recording.
        mAudioDuration = 0;
        handleLedLight(LED_LIGHT);
    }


    @Override
    public void notifyRecordPause() {
        ((Activity) mContext).runOnUiThread(() -> {
            if (null != mView) {
                mView.showRecordPause();
            }
        });
        handleLedLight(LED_FLASH);
    }

    @Override
    public void notifyRecordResume() {
        ((Activity) mContext).runOnUiThread(() -> {
            if (null != mView) {
                mView.showRecordResume();
            }
        });
        handleLedLight(LED_LIGHT);
    }

    @Override
    public void notifyRecordFinish() {
        ((Activity) mContext).runOnUiThread(() -> {
            if (null != mView) {
                mView.showRecordFinish();
            }
        });
        handleLedLight(LED_SHUT);
    }

    @Override
    public void notifyRecordSplitStart(String saveFilePath) {
        ((Activity) mContext).runOnUiThread(() -> {
            if (null != mView) {
                mView.showRecordSplitStart(saveFilePath);
            }
        });
    }

    @Override
    public void notifyRecordSplitEnd() {
        ((Activity) mContext).runOnUiThread(() -> {
            if (null != mView) {
                mView.showRecordSplitEnd();
            }
        });
        // Each split restarts the duration, and the LED returns to the recording state.
        mAudioDuration = 0;
        handleLedLight(LED_LIGHT);
    }


    @Override
    public void notifyStorageSizeChange(long ratio) {

    }

    @Override
    public void notifyRecordDurationUpdate(long recordDuration) {

    }


    @Override
    public void notifyError(int errorCode, String errorDes) {
        ((Activity) mContext).runOnUiThread(() -> {
            if (null != mView) {
                mView.showRecordError(errorCode, errorDes);
            }
        });
        // Errors put the LED in the same flashing state as a pause.
        handleLedLight(LED_FLASH);
    }

    @Override
    public void notifyRecordData(RecordPcmBean recordPcmBean) {
        ((Activity) mContext).runOnUiThread(() -> {
            if (null != mView) {
                if (null != recordPcmBean) {
                    byte[] highData = recordPcmBean.getAacData();
                    byte[] mscData = recordPcmBean.getWavData();
                    // A frame counts when either the WAV or the AAC buffer is non-empty; for
                    // example, 25 such frames give 1000 ms.
                    if (!ListUtils.isEmpty(mscData) || !ListUtils.isEmpty(highData)) {
                        // each non-empty data frame advances the duration by 40 ms
                        mAudioDuration += 40;
                        if (null != mView) {
                            mView.showTimeUpdate(mAudioDuration);
                        }


                    }
                }
                // Data is passed to the view even when recordPcmBean is null.
                mView.showRecordData(recordPcmBean);
            }
        });
    }


    /**
     * Cleared when a loud run is reported and set back by a pool thread after the delay; volatile
     * so the calling thread sees that write.
     */
    private volatile boolean volMaxCheckStart = true;

    /**
     * Returns true once at least 10 consecutive samples exceed the volume limit,
     * then suspends the check for VOLUME_CHECK_DELAY_DURATION ms.
     */
    public boolean processVolume(short[] nowVolSum) {
        if (nowVolSum != null) {
            // While the check is suspended, each call resets the run and reports false.
            if (!volMaxCheckStart) {
                maxVolCounter = 0;
                return false;
            }
            // The counter is tested only after the whole buffer, so a run counts only if it
            // reaches the buffer's end. Twelve loud samples at the end give 12 and true, while 15
            // loud samples then one quiet one give 0 and false. A buffer ending in 4 loud samples
            // followed by a buffer of 6 loud ones gives 10 and true.
            for (int i = 0; i < nowVolSum.length; i++) {
                if (nowVolSum[i] > VOLUME_MAX_VALUE) {
                    maxVolCounter++;
                } else {
                    maxVolCounter = 0;
                }
            }
            if (maxVolCounter >= 10) {

                DebugLog.d(TAG, "record volume is too large");
                maxVolCounter = 0;
                volMaxCheckStart = false;
                // The sleep runs on the shared pool, so the caller returns at once. An interrupt
                // ends the pause early and still re-enables the check.
                ThreadPoolManager.EXECUTOR.submit(() -> {
                    try {
                        Thread.sleep(VOLUME_CHECK_DELAY_DURATION);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    volMaxCheckStart = true;

                });
                return true;
            }

        }
        return false;
    }
}
