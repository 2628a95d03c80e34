/*
 * Wraps a recording engine chosen by scene mode behind one controller: a plain recorder for music
 * and a splitting recorder for every other scene. Start, stop, pause and resume calls are posted
 * to a private handler thread and run there one at a time, in order. Engine events come back
 * through an ISplitRecordListener, which forwards them to the model callback and sets two volatile
 * flags. mIsRecording marks a confirmed session, and mIsRecordEnable marks that the engine may
 * take another pause or resume. Requests that arrive while the engine is still switching are
 * queued, and 500 ms after each pause or resume event a control message applies the newest one.
 * destroy() quits the handler thread, so it has to be the last call.
 */
package com.elsavia.sdk.module_record;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.elsavia.sdk.engine_record.RecorderConstant;
import com.elsavia.sdk.engine_record.SimpleRecorderControler;
import com.elsavia.sdk.engine_record.SplitRecorderControler;
import com.elsavia.sdk.engine_record.helper.RecorderSaveConfig;
import com.elsavia.sdk.engine_record.helper.RecorderSaveInfo;
import com.elsavia.sdk.engine_record.interfaces.IActionListener;
import com.elsavia.sdk.engine_record.interfaces.IRecorderControler;
import com.elsavia.sdk.engine_record.interfaces.ISplitRecordListener;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.databases.bean.Scene_Mode;
import com.elsavia.sdk.lib_app.record.entities.RecordPcmBean;
import com.elsavia.sdk.lib_app.record.helper.IStorageCheckListener;
import com.elsavia.sdk.lib_common.utils.date.DateUtil;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.util.ArrayList;

/**
 * 录音控制器-包括录音、暂停、恢复，停止等操作
 */
public class RecordController {
    private final String TAG = RecordController.class.getSimpleName();

    /**
     * Error code sent to notifyError when the engine reports an interrupt; onRecordError forwards
     * the engine's own code instead.
     */
    public static final int ERROR_CODE_RECORD = -1;

    /**
     * Set once in the constructor: SimpleRecorderControler for SCENE_MUSIC and
     * SplitRecorderControler for every other scene.
     */
    private final IRecorderControler mRecordControler;

    private Scene_Mode mSceneMode = Scene_Mode.SCENE_STANDARD;

    /**
     * Only onRecordStart sets this to true, and only stopRecordInternal sets it back to false.
     * Pause and resume requests processed while it is false are logged and dropped, so a request
     * sent before the engine confirms the start is lost.
     */
    private volatile boolean mIsRecording = false;

    /**
     * Kept here so the save config for each new start uses the latest values from
     * setRecordLanguage.
     */
    private String mRecordLanguage = "cn";
    private int mRecordLanguageType = 4;
    /**
     *  用来控制调用暂停，或者恢复的等待队列
     */
    private final ArrayList<RecordControl> mRecordControlQueue;
    /**
     * Gate for pause and resume. It is true after onRecordStart or after a control message runs,
     * and false from the moment a pause or resume goes to the engine. A second request made while
     * the engine is switching therefore goes to mRecordControlQueue, which is touched only on the
     * handler thread and keeps the newest request at index 0.
     */
    private volatile boolean mIsRecordEnable;

    private final IRecordMVP.IRecordModelCallback mModelCallback;

    /**
     * Null until the first start message has been handled on the handler thread.
     */
    private String mDefaultAudioName;

    public RecordController(Scene_Mode defaultSceneMode, IRecordMVP.IRecordModelCallback callback) {
        mSceneMode = defaultSceneMode;
        // The music scene gets a recorder without splitting, so the split-only setters below do
        // nothing there.
        if(Scene_Mode.SCENE_MUSIC == mSceneMode) {
            mRecordControler = new SimpleRecorderControler(mSceneMode);
        } else {
            mRecordControler = new SplitRecorderControler(defaultSceneMode);
            ((SplitRecorderControler) mRecordControler).setRecordSplit(RecorderConstant.MAX_RECORD_DURATION, 3);
        }
        mRecordControler.setListener(mRecordListener);

        mModelCallback = callback;
        mRecordControlQueue = new ArrayList<>();

        // A dedicated thread runs all control work and the pending queue one step at a time, away
        // from the caller's thread.
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        mRecordHandler = new RecordHandler(handlerThread.getLooper());
    }

    public void setStorageCheckListener(IStorageCheckListener listener) {
        if(null != mRecordControler) {
            mRecordControler.setStorageCheckLisenter(listener);
        }
    }

    /**
     * Takes effect only for the split recorder; in the music scene the call is ignored.
     */
    public void setRecordSplit(int maxDuration) {
        if(null != mRecordControler && mRecordControler instanceof SplitRecorderControler) {
            ((SplitRecorderControler) mRecordControler).setRecordSplit(maxDuration, 0);
        }
    }

    /**
     * Forwarded to the engine straight away, and also stored for the save config built by the next
     * startRecordInternal.
     */
    public void setRecordLanguage(String lang, int languageType) {
        mRecordLanguage = lang;
        mRecordLanguageType = languageType;
        if(null != mRecordControler) {
            mRecordControler.setRecordLanguage(lang, languageType);
        }
    }

    public void setRecordGain(int gain) {
        if(null != mRecordControler) {
            mRecordControler.setRecordGain(gain);
        }
    }

    public void setRecordApm(float amp) {
        if(null != mRecordControler) {
            mRecordControler.setRecordAmp(amp);
        }
    }

    public String getDefaultAudioName() {
        return mDefaultAudioName;
    }

    public FileInfo getRecordInfo() {
        return null != mRecordControler ? mRecordControler.getRecordInfo() : null;
    }

    public void updateRecordInfo(RecorderSaveInfo saveInfo, IActionListener<FileInfo> listener) {
        if(null != mRecordControler) {
            mRecordControler.updateRecordInfo(saveInfo, listener);
        }
    }

    public void deleteRecordInfo() {
        if(null != mRecordControler) {
            mRecordControler.deleteRecordInfo();
        }
    }

    public void uploadRecordInfo() {
        if(null != mRecordControler) {
            mRecordControler.uploadRecordInfo();
        }
    }

    /**
     * Listeners are removed before the engine is destroyed, so late engine events neither reach
     * the model callback nor post to the handler. quitSafely then still delivers messages that are
     * already due, but drops delayed control messages that are not yet due.
     */
    public void destroy() {
        DebugLog.d(TAG, "destroy()");
        if(null != mRecordControler) {
            mRecordControler.setListener(null);
            mRecordControler.setStorageCheckLisenter(null);
            mRecordControler.destroy();
        }
        mRecordHandler.getLooper().quitSafely();
    }

    public void handleUserFinish() {
        DebugLog.d(TAG, "handleUserFinish()");
        if(null != mRecordControler) {
            mRecordControler.handleUserFinish();
        }
    }

    public void setSplitRoleNum(int roleNum) {
        DebugLog.d(TAG, "setSplitRoleNum() roleNum = " + roleNum);
        if(null != mRecordControler && mRecordControler instanceof SplitRecorderControler) {
            ((SplitRecorderControler) mRecordControler).setSplitRoleNum(roleNum);
        }
    }

    /**
     * Formats the current time as yyyyMMdd_HHmmss, which resolves only to the second, so two
     * starts in the same second get the same name.
     */
    private String getDefaultTranslateAudioName() {
        return DateUtil.getDateFormat(System.currentTimeMillis(), "yyyyMMdd_HHmmss");
    }

    /**
     * Only posts the path and offline flag; the work happens later on the handler thread, so
     * isRecording() can still return false right after this returns.
     */
    public void startRecord(String savePath, boolean isOffline) {
        Message message = new Message();
        message.what = RECORD_START;
        Bundle bundle = new Bundle();
        bundle.putString("path", savePath);
        bundle.putBoolean("ifOffline", isOffline);
        message.setData(bundle);
        mRecordHandler.sendMessage(message);
    }

    private void startRecordInternal(String savePath, boolean isOffline) {
        DebugLog.d(TAG, "startRecordInternal() path = " + savePath + ", isOffline = " + isOffline);
        // Set before the checks below, so the name is renewed even when the start is then refused.
        mDefaultAudioName = getDefaultTranslateAudioName();
        if(null == mRecordControler) {
            DebugLog.d(TAG, "startRecordInternal() recordControler is null, do nothing");
            return;
        }

        // A second start while recording is ignored, which keeps the running session and its
        // config.
        if(mRecordControler.isRecording()) {
            DebugLog.d(TAG, "startRecordInternal failed, already in recording !");
            return;
        }

        // Every scene except music saves WAV audio, and only the conference, lecture and standard
        // scenes also save a DOA file.
        RecorderSaveConfig saveConfig = RecorderSaveConfig.Builder.create().setLanguage(mRecordLanguage)
                .setLanguageType(mRecordLanguageType).setSaveWavAudio(mSceneMode != Scene_Mode.SCENE_MUSIC)
                .setSaveDoaFile(mSceneMode == Scene_Mode.SCENE_CONFERENCE || mSceneMode == Scene_Mode.SCENE_LECTURE || mSceneMode == Scene_Mode.SCENE_STANDARD)
                .setOffline(isOffline).build();
        // mIsRecording stays false until the engine answers with onRecordStart.
        mRecordControler.startRecordWithSave(savePath, "1", saveConfig);

    }

    public void stopRecord() {
        mRecordHandler.sendEmptyMessage(RECORD_STOP);
    }

    private void stopRecordInternal() {
        DebugLog.d(TAG, "stopRecordInternal()");
        if(null == mRecordControler) {
            DebugLog.d(TAG, "stopRecordInternal() recordControler is null, do nothing");
            return;
        }

        // Stopping when nothing is recording leaves the flags and the queue untouched.
        if(!mRecordControler.isRecording()) {
            DebugLog.d(TAG, "stopRecordInternal() recordControler is not recording, do nothing");
            return;
        }
        // Flags and queue are reset before the engine stops, so a RECORD_CONTROL message still
        // pending finds mIsRecording false and sends nothing.
        mIsRecording = false;
        mIsRecordEnable = false;
        mRecordControlQueue.clear();
        mRecordControler.stopRecord();
    }

    public boolean isRecording() {
        if(null == mRecordControler) {
            return false;
        }
        return mRecordControler.isRecording();
    }

    public void pauseRecord() {
        mRecordHandler.sendEmptyMessage(RECORD_PAUSE);
    }

    private void pauseRecordInternal() {
        DebugLog.d(TAG, "pauseRecordInternal()");
        if(null == mRecordControler) {
            DebugLog.d(TAG, "pauseRecordInternal() recordControler is null, do nothing");
            return;
        }
        if(mIsRecording) {
            // The request goes straight to the engine only when the gate is open and nothing is
            // waiting. Otherwise it is inserted at the front of the queue, so index 0 always holds
            // the latest request.
            if (mIsRecordEnable && mRecordControlQueue.size() == 0) {
                mIsRecordEnable = false;
                mRecordControler.pauseRecord();
            } else {
                // Example: a pause is sent, and then a resume and a pause arrive while the engine
                // is switching. The queue becomes [PAUSE, RESUME], and controlRecord applies PAUSE
                // and drops RESUME.
                mRecordControlQueue.add(0, RecordControl.RECORD_PAUSE);
            }
        } else {
            DebugLog.d(TAG, "pauseRecordInternal failed, record is stop !");
        }
    }

    public void resumeRecord() {
        mRecordHandler.sendEmptyMessage(RECORD_RESUME);
    }

    private void resumeRecordInternal() {
        DebugLog.d(TAG, "resumeRecordInternal()");
        if(null == mRecordControler) {
            DebugLog.d(TAG, "resumeRecordInternal() recordControler is null, do nothing");
            return;
        }
        if(mIsRecording) {
            // Uses the same gate and queue as pauseRecordInternal, so a resume also waits for the
            // previous switch to settle.
            if (mIsRecordEnable &&  mRecordControlQueue.size() == 0) {
                mIsRecordEnable = false;
                mRecordControler.resumeRecord();
            } else {
                mRecordControlQueue.add(0, RecordControl.RECORD_RESUME);
            }
        } else {
            DebugLog.d(TAG, "resumeRecordInternal failed, record is stop !");
        }
    }

    enum RecordControl {
        RECORD_RESUME,
        RECORD_PAUSE
    }

    /**
     * Message codes for RecordHandler. Codes 1 to 4 come from the public methods, and
     * RECORD_CONTROL is posted only by the engine's pause and resume callbacks.
     */
    private static final int RECORD_START = 1;
    private static final int RECORD_STOP   = 2;
    private static final int RECORD_RESUME = 3;
    private static final int RECORD_PAUSE = 4;
    private static final int RECORD_CONTROL = 5;
    private final RecordHandler mRecordHandler;

    private class RecordHandler extends Handler {

        public RecordHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RECORD_START: {
                    Bundle bundle = msg.getData();
                    // The keys match the ones written in startRecord.
                    startRecordInternal(bundle.getString("path"), bundle.getBoolean("ifOffline"));
                    break;
                }
                case RECORD_STOP: {
                    stopRecordInternal();
                    break;
                }
                case RECORD_RESUME: {
                    resumeRecordInternal();
                    break;
                }
                case RECORD_PAUSE: {
                    pauseRecordInternal();
                    break;
                }
                case RECORD_CONTROL: {
                    controlRecord();
                    break;
                }
            }
        }
    }

    /**
     * Runs 500 ms after each engine pause or resume event and opens the gate first, even when
     * nothing is queued, so the next direct request can go through. Only the request at index 0 is
     * sent, then the whole list is cleared, discarding older requests. Unlike the direct path, it
     * leaves mIsRecordEnable true after sending.
     */
    private void controlRecord() {
        mIsRecordEnable = true;
        // After a stop, or with an empty queue, the only effect is the reopened gate.
        if(!mIsRecording || mRecordControlQueue.size() == 0) {
            return;
        }
        DebugLog.d(TAG, "controlRecord()");
        if(null == mRecordControler) {
            DebugLog.d(TAG, "controlRecord() recordController is null, do nothing");
            return;
        }
        RecordControl control = mRecordControlQueue.get(0);
        if(control == RecordControl.RECORD_RESUME) {
            mRecordControler.resumeRecord();
        } else {
            mRecordControler.pauseRecord();
        }
        mRecordControlQueue.clear();
    }

    /**
     * Engine callbacks. Each one forwards to the model callback when it is present, and
     * onRecordStart also opens the session flags.
     */
    private ISplitRecordListener mRecordListener = new ISplitRecordListener() {
        @Override
        public void onRecordSplitHint(String filePath) {
            if(mModelCallback != null) {
                // The engine's split hint is reported to the model as the start of a split, and
                // onRecordSplitBegin forwards nothing.
                mModelCallback.notifyRecordSplitStart(filePath);
            }
        }

        @Override
        public void onRecordSplitBegin(String filePath) {
        }

        @Override
        public void onRecordSplitEnd() {
            if(mModelCallback != null) {
                mModelCallback.notifyRecordSplitEnd();
            }
        }

        @Override
        public void onRecordStart() {
            if(mModelCallback != null) {
                mModelCallback.notifyRecordStart();
            }
            // Both flags are set together, so pause and resume are accepted from this point on.
            mIsRecording = true;
            mIsRecordEnable = true;
        }

        @Override
        public void onRecordData(RecordPcmBean recordPcmBean) {
            if(mModelCallback != null) {
                mModelCallback.notifyRecordData(recordPcmBean);
            }
        }

        @Override
        public void onRecordInterrupt() {
            if(mModelCallback != null) {
                // Reported with ERROR_CODE_RECORD; the flags are not changed, so mIsRecording
                // stays true until a stop is processed.
                mModelCallback.notifyError(ERROR_CODE_RECORD, "record interrupt!");
            }
        }

        @Override
        public void onRecordPause() {
            if(mModelCallback != null) {
                mModelCallback.notifyRecordPause();
            }
            // The 500 ms delay lets the engine settle before the queued request, if any, is
            // applied.
            mRecordHandler.sendEmptyMessageDelayed(RECORD_CONTROL, 500);
        }

        @Override
        public void onRecordResume() {
            if(mModelCallback != null) {
                mModelCallback.notifyRecordResume();
            }
            mRecordHandler.sendEmptyMessageDelayed(RECORD_CONTROL, 500);
        }

        @Override
        public void onRecordError(int error) {
            if(mModelCallback != null) {
                // Passes the engine's code on, but with the same message text as an interrupt.
                mModelCallback.notifyError(error, "record interrupt!");
            }
        }

        @Override
        public void onRecordFinish() {
            if(mModelCallback != null) {
                // Only notifies the model; stopRecordInternal already reset the flags and the
                // queue.
                mModelCallback.notifyRecordFinish();
            }
        }

        @Override
        public void onRecordDurationUpdate(long duration) {

        }
    };

}
