/*
 * Wraps a RecordManager and drives start, pause, resume and stop through a four-value status, then
 * turns the recorder's callbacks (onStart, onRecordData, onFinished, onError, onRecordInterrupt)
 * into IRecordListener notifications. Pause is done by stopping the underlying recorder and resume
 * by restarting it with the same params and adapter, so the status set before each call decides
 * how the following callback is reported. When started through startRecordWithSave, every
 * lifecycle step and PCM frame is also forwarded to a SimpleRecorderSaveHelper, and the
 * save-related methods work only in that mode. Storage-space checking runs from start or resume
 * until stop, pause, interrupt or error, but only if a storage listener was set before starting.
 */
package com.elsavia.sdk.engine_record;

import com.elsavia.sdk.engine_record.adapter.SimpleRecorderAdapter;
import com.elsavia.sdk.engine_record.helper.FileNameHelper;
import com.elsavia.sdk.engine_record.helper.RecorderSaveConfig;
import com.elsavia.sdk.engine_record.helper.RecorderSaveInfo;
import com.elsavia.sdk.engine_record.helper.SimpleRecorderSaveHelper;
import com.elsavia.sdk.engine_record.interfaces.IActionListener;
import com.elsavia.sdk.engine_record.interfaces.IRecordListener;
import com.elsavia.sdk.engine_record.interfaces.IRecorderControler;
import com.elsavia.sdk.lib_app.constant.RecordConstant;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.databases.bean.Scene_Mode;
import com.elsavia.sdk.lib_app.record.RecordManager;
import com.elsavia.sdk.lib_app.record.entities.RecordParams;
import com.elsavia.sdk.lib_app.record.entities.RecordPcmBean;
import com.elsavia.sdk.lib_app.record.helper.IStorageCheckListener;
import com.elsavia.sdk.lib_app.record.helper.StorageSpaceCheckHelper;
import com.elsavia.sdk.lib_app.record.interfaces.IRecorderListener;
import com.elsavia.sdk.lib_app.record.pcm.PcmRecorder;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

/**
 * 录音控制器代码实现
 */
public class SimpleRecorderControler implements IRecorderControler<IRecordListener>,
        IRecorderListener, SimpleRecorderSaveHelper.IRecorderSaveListener {

    private static final String TAG = "SimpleRecorderControler";

    /**
     * RECORDING marks a fresh start and RESUME a restart after pause, so onStart can tell the two
     * apart; PAUSE makes onFinished report a pause instead of a finish.
     */
    private enum RecordStatus {
        IDLE, RECORDING, RESUME, PAUSE
    }

    private IRecordListener mListener;          // 录音状态监听器
    private IStorageCheckListener mStorageCheckListener;    // 录音存储空间监听器
    private StorageSpaceCheckHelper mStorageCheckHelper;    // 录音存储空间检查助手

    private RecordManager mRecorder;        // 录音器
    private RecordParams mRecordParams;     // 录音时的参数
    private SimpleRecorderAdapter mAdapter; // 本地录音时的控制器
    private Scene_Mode mSceneMode;          // 当前的录音场景
    /**
     * Stored so each new adapter made in startRecordReal gets the latest gain, even if it was set
     * before any recording.
     */
    private int mRecordGain = 1;            // 录音增益
    /**
     * Only pushed to PcmRecorder and the adapter when setRecordAmp is called; startRecordReal does
     * not pass it to the new adapter.
     */
    private float mRecordAmp = 20000f;      // 录音幅度
    private RecordStatus mRecordStatus = RecordStatus.IDLE;   // 录音状态

    /**
     * Reset on each fresh start but not on resume, so the count runs on across pauses.
     */
    private long mRecordDuration;           // 当前已录制的时长(ms)
    /**
     * Starts at -1 so the very first frame, in second 0, already triggers a duration notification.
     */
    private int mLastRecordSecond;          // 上次录制成功的时间(s 转成 int类型的)
    /**
     * Set false by startRecord and true by startRecordWithSave; it gates every call into the save
     * helper and every save-related public method.
     */
    private boolean mIsSaveAudio;           // 是否保存录音文件(默认不保存)
    /**
     * Handed to the save helper in onStart when a fresh recording begins.
     */
    private String mAudioPath;              // 实际保存录音文件的路径

    /**
     * Built anew on each startRecordWithSave; a helper from an earlier session stays set after
     * startRecord, where only mIsSaveAudio keeps it unused.
     */
    private SimpleRecorderSaveHelper mSaveHelper;   // 简单录音保存助手

    public SimpleRecorderControler(Scene_Mode mode) {
        mSceneMode = mode;
        mRecorder = RecordManager.createInstance();
        setRecordStatus(RecordStatus.IDLE);
    }

    /**
     * 设置录音行为的监听器回调
     */
    @Override
    public void setListener(IRecordListener listener) {
        mListener = listener;
    }

    /**
     * 设置录音存储空间监听器
     */
    @Override
    public void setStorageCheckLisenter(IStorageCheckListener listener) {
        mStorageCheckListener = listener;
    }

    /**
     * 设置场景模式
     *
     * @param sceneMode 场景
     */
    @Override
    public void setSceneMode(Scene_Mode sceneMode) {
        mSceneMode = sceneMode;
    }

    /**
     * 设置录音增益
     */
    @Override
    public void setRecordGain(int recordGain) {
        // The value is stored before the null checks, so it still applies to the adapter created
        // on the next start.
        mRecordGain = recordGain;
        if (mRecorder != null) {
            mRecorder.setGain(mRecordGain);
        }
        if (null != mAdapter) {
            mAdapter.setGain(mRecordGain);
        }
    }

    /**
     * 设置录音幅度
     */
    @Override
    public void setRecordAmp(float amp) {
        mRecordAmp = amp;
        // Static call, so it takes effect on PcmRecorder as a whole, even with no adapter yet.
        PcmRecorder.setAmp(mRecordAmp);
        if (null != mAdapter) {
            mAdapter.setApm(amp);
        }
    }

    /**
     * Reaches only an adapter that already exists; a call made before the first start is not kept,
     * and the new adapter from startRecordReal does not get it.
     */
    @Override
    public void setAngleEnable(boolean enable) {
        if (null != mAdapter) {
            mAdapter.setAngleEnable(enable);
        }
    }

    /**
     * 开始录音(不保存)
     */
    public void startRecord() {
        mIsSaveAudio = false;
        startRecordReal();
    }

    /**
     * 开始录音(保存)，默认保存到目标路径
     */
    @Override
    public void startRecordWithSave(String audioPath, String domain, RecorderSaveConfig config) {
        DebugLog.d(TAG, "startRecordWithSave() path = " + audioPath + ", recordType = " + domain + ", saveConfig = " + config);
        // The flag and path are set and the helper is built with the current scene mode before
        // recording starts, so the helper is ready when onStart calls handleInit; setSceneMode
        // must come before this call to affect it.
        mIsSaveAudio = true;
        mAudioPath = audioPath;
        mSaveHelper = new SimpleRecorderSaveHelper(domain, mSceneMode, config, this);
        mSaveHelper.handleStartRecord();
        startRecordReal();
    }

    /**
     * 停止录音
     */
    @Override
    public void stopRecord() {
        if (null == mRecorder) {
            DebugLog.d(TAG, "stopRecord() recorder is null, do nothing");
            return;
        }

        // IDLE is set before the recorder stops, so onFinished sees a non-PAUSE status and reports
        // a finish instead of a pause.
        setRecordStatus(RecordStatus.IDLE);

        // 处理录音完成
        if (mIsSaveAudio && null!=mSaveHelper) {
            mSaveHelper.handleStopRecord();
        }

        DebugLog.d(TAG, "uuddllrrabab stopRecord()");
        mRecorder.stopRecord(this);
        tryStopCheckStorageSpace();
    }

    /**
     * 暂停录音
     */
    @Override
    public void pauseRecord() {
        if (null == mRecorder) {
            DebugLog.d(TAG, "pauseRecord() recorder is null, do nothing");
            return;
        } else if (!isRecording() || RecordStatus.IDLE == getRecordStatus() || RecordStatus.PAUSE == getRecordStatus()) {
            DebugLog.d(TAG, "pauseRecord() is not recording, do nothing");
            return;
        }

        // PAUSE is set before stopping the recorder so the onFinished callback reports a pause and
        // leaves the status at PAUSE.
        setRecordStatus(RecordStatus.PAUSE);

        // 处理录音暂停
        if (mIsSaveAudio && null!=mSaveHelper) {
            mSaveHelper.handlePauseRecord();
        }

        DebugLog.d(TAG, "pauseRecord()");
        // Pause stops the underlying recorder; resumeRecord later restarts it.
        mRecorder.stopRecord(this);
        tryStopCheckStorageSpace();
    }

    /**
     * 恢复暂停的录音
     */
    @Override
    public void resumeRecord() {
        DebugLog.d(TAG, "resumeRecord()");
        if (null == mRecorder) {
            DebugLog.d(TAG, "resumeRecord() recorder is null, do nothing");
            return;
        } else if (RecordStatus.PAUSE != getRecordStatus() || isRecording()) {
            DebugLog.d(TAG, "resumeRecord() is recording, do nothing");
            return;
        } else if (null == mAdapter || null == mRecordParams) {
            DebugLog.d(TAG, "resumeRecord() mAdapter or mRecordParams is null, do nothing");
            return;
        }

        // RESUME makes onStart send a resume notification and skip handleInit, so the save helper
        // is not set up a second time.
        setRecordStatus(RecordStatus.RESUME);

        // 处理录音继续
        if (mIsSaveAudio && null!=mSaveHelper) {
            mSaveHelper.handleResumeRecord();
        }

        // Reuses the same params, so the file id stays the same across pause and resume.
        mRecorder.startRecord(this, mRecordParams, mAdapter);
        tryBeginCheckStorageSpace();
    }

    /**
     * 是否在录音中
     *
     * @return true：录音中
     */
    @Override
    public boolean isRecording() {
        if (null == mRecorder) {
            return false;
        }
        return mRecorder.isRecording();
    }

    @Override
    public void updateRecordInfo(RecorderSaveInfo info, IActionListener<FileInfo> listener) {
        // When not saving the call returns early and the given listener is never called.
        DebugLog.d(TAG, "updateRecordInfo() saveInfo = " + info);
        if (!mIsSaveAudio) {
            DebugLog.d(TAG, "updateRecordInfo() mIsSaveAudio = false, do nothing");
            return;
        }

        // 更新录音信息
        if (null != mSaveHelper) {
            mSaveHelper.updateRecordInfo(info, listener);
        }
    }

    @Override
    public void deleteRecordInfo() {
        // Works only in save mode; besides the helper's record it also cancels any new file path
        // already made through FileNameHelper.
        DebugLog.d(TAG, "deleteRecordInfo()");
        if (!mIsSaveAudio) {
            DebugLog.d(TAG, "deleteRecordInfo() mIsSaveAudio = false, do nothing");
            return;
        }

        // 删除录音信息
        if (null != mSaveHelper) {
            mSaveHelper.deleteRecordInfo();
        }

        // 若已生成FILEID 清除存在的内容
        FileNameHelper.getInstance().cancelNewFilePath();
    }

    @Override
    public void uploadRecordInfo() {
        // Does nothing unless saving and a helper exists.
        DebugLog.d(TAG, "uploadRecordInfo()");
        if (!mIsSaveAudio) {
            DebugLog.d(TAG, "uploadRecordInfo() mIsSaveAudio = false, do nothing");
            return;
        }

        // 开始上传录音
        if (null != mSaveHelper) {
            mSaveHelper.uploadOrder();
        }
    }

    /**
     * 设置录音语种
     * @param originLanguage 原文语种
     * @param translateLanguage 翻译目标语种
     */
    @Override
    public void setRecordLanguage(String originLanguage, int translateLanguage) {
        // Only stored through the save helper, so outside save mode the languages are dropped.
        DebugLog.d(TAG, "setRecordLanguage() recordLanguage=" + originLanguage + ", languageType=" + translateLanguage);
        if (!mIsSaveAudio) {
            DebugLog.d(TAG, "setRecordLanguage() mIsSaveAudio = false, do nothing");
            return;
        }

        // 设置录音语种
        if (null != mSaveHelper) {
            mSaveHelper.setRecordLanguage(originLanguage, translateLanguage);
        }
    }

    @Override
    public FileInfo getRecordInfo() {
        // Returns null when not saving or when no helper was ever built.
        if (!mIsSaveAudio) {
            DebugLog.d(TAG, "getRecordInfo() mIsSaveAudio = false, return null");
            return null;
        } else if (null == mSaveHelper) {
            DebugLog.d(TAG, "getRecordInfo() mSaveHelper is null, return null");
            return null;
        }

        return mSaveHelper.getRecordInfo();
    }

    /**
     * 销毁录音控制器
     */
    @Override
    public void destroy() {
        // Only the storage-check helper is released; recorder and save helper are left as they
        // are.
        DebugLog.d(TAG, "destroy()");
        if (null != mStorageCheckHelper) {
            // 停止检查录音存储空间
            mStorageCheckHelper.destroy();
        }
    }

    /**
     * 停止当前录音(用户主动触发)
     */
    @Override
    public void handleUserFinish() {
        // Unlike the other save calls, this one does not check mIsSaveAudio; it only needs a
        // helper.
        DebugLog.d(TAG, "handleUserFinish()");
        if (null != mSaveHelper) {
            mSaveHelper.handleUserFinish();
        }
    }

    /**
     * 开始实际录音过程
     */
    private void startRecordReal() {
        DebugLog.d(TAG, "startRecordReal()");
        if (null == mRecorder) {
            DebugLog.d(TAG, "startRecordReal() recorder is null, do nothing");
            return;
        }

        // RECORDING is set before the recorder starts so onStart treats this as a fresh start;
        // duration and last second are reset so notifications start again from zero.
        setRecordStatus(RecordStatus.RECORDING);
        mRecordDuration = 0;
        mLastRecordSecond = -1;

        // 创建本地录音器控制器
        mAdapter = new SimpleRecorderAdapter(mSceneMode);
        mAdapter.setGain(mRecordGain);
        DebugLog.d(TAG, "startRecordReal() mRecordGain = " + mRecordGain);

        // 开始录制本地录音
        mRecordParams = new RecordParams();
        // Each fresh start gets a new random file id; resume keeps the old one.
        mRecordParams.setFileId(RecordConstant.getFormatRandomUUID());
        mRecordParams.setType('0');
        mRecordParams.setSampleRate(mAdapter.getSampleRate());
        mRecordParams.setPcmBit((short) mAdapter.getEncodePcmBit());
        mRecordParams.setChannelCount((short) mAdapter.getAudioChannel());
        // Direction data is enabled only for the conference, lecture and standard scenes.
        mRecordParams.setEnableDoa(mSceneMode == Scene_Mode.SCENE_CONFERENCE
                || mSceneMode == Scene_Mode.SCENE_LECTURE
                || mSceneMode == Scene_Mode.SCENE_STANDARD);

        // This object is passed as the recorder listener, so all callbacks below come back here.
        mRecorder.startRecord(this, mRecordParams, mAdapter);
        tryBeginCheckStorageSpace();
    }

    private RecordStatus getRecordStatus() {
        return mRecordStatus;
    }

    private void setRecordStatus(RecordStatus recordStatus) {
        DebugLog.d(TAG, "setRecordStatus() recordStatus = " + recordStatus);
        mRecordStatus = recordStatus;
    }

    /**
     * 尝试开始检查录音时的存储空间
     */
    private void tryBeginCheckStorageSpace() {
        // Checking needs a storage listener; the helper is created on first use and reused for
        // later starts and resumes.
        if (null == mStorageCheckListener) {
            DebugLog.d(TAG, "tryBeginCheckStorageSpace() mStorageCheckListener is null, do nothing");
            return;
        } else if (null == mStorageCheckHelper) {
            mStorageCheckHelper = new StorageSpaceCheckHelper();
        }

        mStorageCheckHelper.checkStorageSpace(mStorageCheckListener);
        DebugLog.d(TAG, "tryBeginCheckStorageSpace() checkStorageSpace");
    }

    /**
     * 尝试停止检查录音时的存储空间
     */
    private void tryStopCheckStorageSpace() {
        if (null != mStorageCheckHelper) {
            DebugLog.d(TAG, "tryCheckStorageSpace() stopCheckStorageSpace");
            mStorageCheckHelper.stopCheckStorageSpace();
        }
    }

    /**
     * 更新录音时间(每帧数据计40ms)
     */
    private void updateRecordDuration() {
        // Each data frame counts as 40 ms, and a notification is sent only when the whole second
        // changes: the first frame gives 40 ms in second 0, which differs from -1 and is reported;
        // the 25th frame reaches 1000 ms, second 1, and is reported next.
        mRecordDuration += 40L;
        int second = (int) (mRecordDuration / 1000);
        if (second != mLastRecordSecond) {
            notifyRecordDurationUpdate(mRecordDuration);
            mLastRecordSecond = second;
        }
    }

    /**
     * 处理录音开始
     */
    @Override
    public boolean onStart(RecordParams params) {
        // Reports resume for RESUME; for RECORDING it first inits the save helper with the path
        // and params, then reports start; any other status sends nothing. Always returns false.
        DebugLog.d(TAG, "onStart(): " + getRecordStatus());
        if (getRecordStatus() == RecordStatus.RESUME) {
            // 通知录音继续
            notifyRecordResume();
        } else if (getRecordStatus() == RecordStatus.RECORDING) {
            if (mIsSaveAudio && null!=mSaveHelper) {
                mSaveHelper.handleInit(mAudioPath, params);
            }

            // 通知录音开始
            notifyRecordStart();
        }

        return false;
    }

    /**
     * 处理录音异常
     */
    @Override
    public void onError(RecordParams params, int errorCode) {
        // Order: stop the recorder, stop storage checks, let the helper finish, set IDLE, then
        // report the error code to the listener.
        DebugLog.d(TAG, "onError() errorCode = " + errorCode);
        // 停止录音
        if (null != mRecorder) {
            mRecorder.stopRecord(null);
        }
        tryStopCheckStorageSpace();

        // 处理录音完成
        if (mIsSaveAudio && null!=mSaveHelper) {
            mSaveHelper.handleFinish();
        }

        setRecordStatus(RecordStatus.IDLE);

        // 通知录音异常
        notifyRecordError(errorCode);
    }

    /**
     * 处理录音数据
     */
    @Override
    public int onRecordData(RecordPcmBean bean) {
        // 通知录音数据
        notifyRecordData(bean);
        updateRecordDuration();

        if (mIsSaveAudio && null!=mSaveHelper) {
            mSaveHelper.handleRecordData(bean);
        }

        return 0;
    }

    /**
     * 处理录音中断(比如来电、微信电话)
     */
    @Override
    public void onRecordInterrupt() {
        // Status becomes PAUSE, so resumeRecord will accept a later resume once the recorder is
        // idle, but the save helper is told to finish, not to pause.
        DebugLog.d(TAG, "onRecordInterrupt()");
        notifyRecordInterrupt();
        setRecordStatus(RecordStatus.PAUSE);
        tryStopCheckStorageSpace();

        // 处理录音完成
        if (mIsSaveAudio && null!=mSaveHelper) {
            mSaveHelper.handleFinish();
        }
    }

    /**
     * 处理录音结束
     * @param params
     */
    @Override
    public void onFinished(RecordParams params) {
        // The save helper finishes on every stop, pause included; a PAUSE status gives a pause
        // notification and stays PAUSE, any other status gives a finish and returns to IDLE.
        DebugLog.d(TAG, "uuddllrrabab onFinished()");
        if (mIsSaveAudio && null!=mSaveHelper) {
            mSaveHelper.handleFinish();
        }

        if (getRecordStatus() == RecordStatus.PAUSE) {
            // 通知录音暂停
            notifyRecordPause();
        } else {
            // 通知录音结束
            notifyRecordFinish();
            setRecordStatus(RecordStatus.IDLE);
        }
    }

    @Override
    public void onRecordSaveSuccess(FileInfo info) {
        // Success is only logged; the listener hears nothing.
        DebugLog.d(TAG, "onRecordSaveSuccess() recordInfo = " + info);
    }

    @Override
    public void onRecordSaveError(int errorCode, String errorDes) {
        // Save failures reach the listener through the same error callback as recorder errors, so
        // the codes share one channel.
        DebugLog.d(TAG, "onRecordSaveError() errorCode = " + errorCode + ", errorDes = " + errorDes);
        notifyRecordError(errorCode);
    }

    /**
     * 通知录音开始
     */
    private void notifyRecordStart() {
        // Each notify method checks the listener for null, so with no listener set all events are
        // silently dropped.
        if (null != mListener) {
            mListener.onRecordStart();
        }
    }

    /**
     * 通知录音数据
     */
    private void notifyRecordData(RecordPcmBean data) {
        if (null != mListener) {
            mListener.onRecordData(data);
        }
    }

    /**
     * 通知录音中断(比如来电、微信电话)
     */
    private void notifyRecordInterrupt() {
        if (null != mListener) {
            mListener.onRecordInterrupt();
        }
    }

    /**
     * 通知录音暂停
     */
    private void notifyRecordPause() {
        if (null != mListener) {
            mListener.onRecordPause();
        }
    }

    /**
     * 通知录音继续
     */
    private void notifyRecordResume() {
        if (null != mListener) {
            mListener.onRecordResume();
        }
    }

    /**
     * 通知录音异常
     */
    private void notifyRecordError(int errorCode) {
        if (null != mListener) {
            mListener.onRecordError(errorCode);
        }
    }

    /**
     * 通知录音结束
     */
    private void notifyRecordFinish() {
        DebugLog.d(TAG, "uuddllrrabab notifyRecordFinish");
        if (null != mListener) {
            mListener.onRecordFinish();
        }
    }

    /**
     * 通知录音时长更新
     */
    private void notifyRecordDurationUpdate(long duration) {
        if (null != mListener) {
            mListener.onRecordDurationUpdate(duration);
        }
    }
}
