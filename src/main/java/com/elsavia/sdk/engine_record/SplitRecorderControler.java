/*
 * Adds duration-based splitting on top of a SimpleRecorderControler. It passes control calls to
 * that inner recorder and listens to its events, then relays them to an ISplitRecordListener. Each
 * PCM data callback advances a frame counter. At the configured limit, data is held back and the
 * inner recorder is stopped. The finish callback then saves the finished segment through
 * FileNameHelper and updateRecordInfo, and starts a new segment at a newly created path. The
 * mIsSplitting flag ties these callbacks together: it drops data while set, and it turns the next
 * start event into a split-end notice.
 */
package com.elsavia.sdk.engine_record;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.elsavia.sdk.engine_record.helper.FileNameHelper;
import com.elsavia.sdk.engine_record.helper.RecorderSaveConfig;
import com.elsavia.sdk.engine_record.helper.RecorderSaveInfo;
import com.elsavia.sdk.engine_record.interfaces.IActionListener;
import com.elsavia.sdk.engine_record.interfaces.IRecordListener;
import com.elsavia.sdk.engine_record.interfaces.IRecorderControler;
import com.elsavia.sdk.engine_record.interfaces.ISplitRecordListener;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.databases.bean.Scene_Mode;
import com.elsavia.sdk.lib_app.iData.EventExtraBuilder;
import com.elsavia.sdk.lib_app.iData.FlowerCollector;
import com.elsavia.sdk.lib_app.record.entities.RecordPcmBean;
import com.elsavia.sdk.lib_app.record.helper.IStorageCheckListener;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.io.File;

public class SplitRecorderControler implements IRecorderControler<ISplitRecordListener>, IRecordListener {
    private static final String TAG = "SplitRecorderControler";

    /**
     * Message code handled by mUiHandler, which calls startRecordReal on the handler's thread.
     */
    private static final int MSG_START_NEXT_RECORD = 10;

    /**
     * Does the actual capture; this class becomes its listener in the constructor, so every event
     * passes through here before reaching mListener.
     */
    private SimpleRecorderControler mRecorder; // 基础录音控制
    private ISplitRecordListener mListener; // 录音事件回调
    /**
     * Reset to 0 by startRecordWithSave and incremented only after a segment's record info is
     * saved successfully.
     */
    private int mSplitCount = 0; // 分割次数

    /**
     * mAudioPath moves to each new segment path, while mOriginAudioPath keeps the path passed to
     * startRecordWithSave.
     */
    private String mOriginAudioPath, mAudioPath; // 录音存储文件路径
    private String mRecordType; // 录音类型
    /**
     * Reused for every segment start and read for the offline and translate checks;
     * setRecordLanguage updates it in place.
     */
    private RecorderSaveConfig mRecorderSaveConfig; // 录音保存附加配置
    /**
     * Set in beginRecordSplit before the stop, and cleared when the next segment starts or when
     * the current path lookup fails.
     */
    private boolean mIsSplitting; // 是否在录音分割中

    /**
     * Advanced by 2 per data callback and reset to 0 at each segment start by cleanRecordSplit.
     */
    private int mCurrentFrameCount = 0; // 当前分割时长帧计数
    /**
     * Stays 0 until setRecordSplit accepts its arguments, and 0 keeps splitting switched off.
     */
    private int mMaxRecordDurationFrameCount = 0; // 最大分割时长帧计数
    private int mMaxRecordHintTimeFrameCount = 0; // 分割前提示时机帧计数
    /**
     * Limits the hint to one per segment; cleared together with the frame counter.
     */
    private boolean mIsHintSplit; // 是否已提示过分割

    /**
     * Passed into the save info of each split segment; stays -1 until setSplitRoleNum is called.
     */
    private int mSplitRoleNum = -1; // 分割前的角色数量

    public SplitRecorderControler(Scene_Mode mode) {
        mRecorder = new SimpleRecorderControler(mode);
        mRecorder.setListener(this);
    }

    @Override
    public void setListener(ISplitRecordListener listener) {
        // Only one listener is kept: a later call replaces the earlier one, and null silences all
        // notifications.
        this.mListener = listener;
    }

    @Override
    public void setStorageCheckLisenter(IStorageCheckListener listener) {
        if (null != mRecorder) {
            mRecorder.setStorageCheckLisenter(listener);
        }
    }

    @Override
    public void setSceneMode(Scene_Mode mode) {
        if (null != mRecorder) {
            mRecorder.setSceneMode(mode);
        }
    }

    @Override
    public void setRecordGain(int gain) {
        if (null != mRecorder) {
            mRecorder.setRecordGain(gain);
        }
    }

    @Override
    public void setRecordAmp(float amp) {
        if (null != mRecorder) {
            mRecorder.setRecordAmp(amp);
        }
    }

    /**
     * 设置是否支持录音分割以及分割最大间隔等信息
     * 注：0 <= hintTime < maxRecordDuration
     *
     * @param maxRecordDuration 最大分割时长，单位：秒
     * @param hintTime          分割前多久需要提示，单位：秒
     */
    public void setRecordSplit(int maxRecordDuration, int hintTime) {
        // 兼容参数，需要判断有效性
        if (maxRecordDuration <= 0 || hintTime < 0) {
            // Rejected values return early and leave earlier split settings in place; if no call
            // is ever accepted, the limit stays 0 and nothing splits.
            DebugLog.d(TAG, "setRecordSplit() maxRecordDuration <= 0 or hintTime <= 0, do nothing");
            return;
        }

        // 兼容参数，需要判断有效性
        if (hintTime >= maxRecordDuration) {
            DebugLog.d(TAG, "setRecordSplit() hintTime >= maxRecordDuration, do nothing");
            return;
        }

        // Seconds become 20 ms units: maxRecordDuration 600 gives 600*1000/20 = 30000, and
        // hintTime 30 gives (600-30)*1000/20 = 28500. The int product overflows when
        // maxRecordDuration is above 2147483.
        mMaxRecordDurationFrameCount = maxRecordDuration * 1000 / 20;
        mMaxRecordHintTimeFrameCount = (maxRecordDuration - hintTime) * 1000 / 20;
        DebugLog.d(TAG, "setRecordSplit() maxRecordDuration = " + maxRecordDuration + ", hintTime = " + hintTime);
        DebugLog.d(TAG, "setRecordSplit() mMaxRecordDurationFrameCount = " + mMaxRecordDurationFrameCount + ", mMaxRecordHintTimeFrameCount = " + mMaxRecordHintTimeFrameCount);
    }

    @Override
    public void startRecordWithSave(String path, String type, RecorderSaveConfig config) {
        // Path, type and config are stored so split segments can restart with them; mAudioPath
        // starts out equal to the given path.
        this.mOriginAudioPath = this.mAudioPath = path;
        this.mRecordType = type;
        this.mRecorderSaveConfig = config;
        this.mSplitCount = 0; // 记得清除分割计数
        // Clears any leftover split flag so that the first onRecordStart is reported as a normal
        // start.
        setSplitting(false);

        startRecordReal();
    }

    @Override
    public void stopRecord() {
        if (null == mRecorder) {
            DebugLog.d(TAG, "stopRecord() recorder is null, do nothing");
            return;
        }

        DebugLog.d(TAG, "uuddllrrabab stopRecord");
        // When no split is pending, the onRecordFinish that follows this stop only notifies finish
        // and does not save a segment or restart.
        mRecorder.stopRecord();
    }

    @Override
    public void pauseRecord() {
        if (null == mRecorder) {
            DebugLog.d(TAG, "pauseRecord() recorder is null, do nothing");
            return;
        }
        mRecorder.pauseRecord();
    }

    @Override
    public void resumeRecord() {
        DebugLog.d(TAG, "resumeRecord()");
        if (null == mRecorder) {
            DebugLog.d(TAG, "resumeRecord() recorder is null, do nothing");
            return;
        }
        mRecorder.resumeRecord();
    }

    @Override
    public boolean isRecording() {
        if (null == mRecorder) {
            return false;
        }

        return mRecorder.isRecording();
    }

    @Override
    public void updateRecordInfo(RecorderSaveInfo info, IActionListener<FileInfo> actionListener) {
        DebugLog.d(TAG, "updateRecordInfo() saveInfo = " + info);
        if (null == mRecorder) {
            DebugLog.d(TAG, "updateRecordInfo() recorder is null, do nothing");
            if (null != actionListener) {
                // Code 0 tells the caller that no recorder exists, so the callback still gets an
                // answer.
                actionListener.onError(0, "mRecorder is null");
            }
            return;
        }
        mRecorder.updateRecordInfo(info, actionListener);
    }

    @Override
    public void deleteRecordInfo() {
        DebugLog.d(TAG, "deleteRecordInfo()");
        if (null == mRecorder) {
            DebugLog.d(TAG, "deleteRecordInfo() recorder is null, do nothing");
            return;
        }
        mRecorder.deleteRecordInfo();
    }

    @Override
    public void uploadRecordInfo() {
        DebugLog.d(TAG, "uploadRecordInfo()");
        if (null == mRecorder) {
            DebugLog.d(TAG, "uploadRecordInfo() recorder is null, do nothing");
            return;
        }
        mRecorder.uploadRecordInfo();
    }

    @Override
    public void setRecordLanguage(String language, int languageType) {
        DebugLog.d(TAG, "setIsChineseRecord() recordLanguage = " + language);
        if (null == mRecorder) {
            DebugLog.d(TAG, "setIsChineseRecord() recorder is null, do nothing");
            return;
        }
        mRecorder.setRecordLanguage(language, languageType);

        // Also written into the stored config, so segments started later by a split carry the new
        // language.
        if (mRecorderSaveConfig != null) {
            mRecorderSaveConfig.setLanguage(language);
            mRecorderSaveConfig.setLanguageType(languageType);
        }
    }

    @Override
    public FileInfo getRecordInfo() {
        if (null == mRecorder) {
            DebugLog.d(TAG, "getRecordInfo() recorder is null, return null");
            return null;
        }
        return mRecorder.getRecordInfo();
    }

    @Override
    public void setAngleEnable(boolean enable) {
        if (null == mRecorder) {
            DebugLog.d(TAG, "getRecordInfo() recorder is null, return null");
            return;
        }
        mRecorder.setAngleEnable(enable);
    }

    @Override
    public void destroy() {
        if (null == mRecorder) {
            DebugLog.d(TAG, "destroy() recorder is null, return null");
            return;
        }
        mRecorder.destroy();
    }

    @Override
    public void handleUserFinish() {
        DebugLog.d(TAG, "handleUserFinish()");
        if (null != mRecorder) {
            mRecorder.handleUserFinish();
        }
    }

    public void setSplitRoleNum(int splitRoleNum) {
        DebugLog.d(TAG, "setSplitRoleNum() roleNum = " + splitRoleNum);
        // Read only when a split segment is saved, so the value set at save time is the one
        // recorded.
        this.mSplitRoleNum = splitRoleNum;
    }

    private void startRecordReal() {
        if (null == mRecorder) {
            DebugLog.d(TAG, "startRecordReal() recorder is null, do nothing");
            return;
        }

        // Every segment start, the first one and each one after a split, restarts the counter and
        // allows a new hint.
        cleanRecordSplit(); // 清除除分割参数

        DebugLog.d(TAG, "startRecordReal() mAudioPath =" + mAudioPath);
        mRecorder.startRecordWithSave(mAudioPath, mRecordType, mRecorderSaveConfig);
    }

    /**
     * 处理录音分割逻辑，对录音时长进行判断
     *
     * @return true 处理录音分割逻辑中，不需要回调录音数据
     * false 无需处理录音分割，可以正常回调录音数据
     */
    private boolean checkRecordSplit() {
        // With no limit configured, nothing is claimed and all data passes through.
        if (mMaxRecordDurationFrameCount <= 0) {
            return false;
        }

        // While a split stop is pending, further data is claimed and therefore dropped.
        if (isSplitting()) {
            return true;
        }

        // Each data callback counts as two units. With setRecordSplit(600, 30), the hint fires on
        // the 14250th callback (28500 / 2) and the split begins on the 15000th (30000 / 2).
        mCurrentFrameCount += 2;

        // When hintTime is 0, both limits are equal and this branch wins, so no hint is sent for
        // that segment. The callback that reaches the limit is dropped as well.
        if (mCurrentFrameCount >= mMaxRecordDurationFrameCount) {
            DebugLog.d(TAG, "checkRecordSplit() mCurrentFrameCount >= mMaxRecordDurationFrameCount, begin record split");
            beginRecordSplit();
            return true;
        } else if (mCurrentFrameCount >= mMaxRecordHintTimeFrameCount && !mIsHintSplit) {
            DebugLog.d(TAG, "checkRecordSplit() mCurrentFrameCount >= mMaxRecordHintTimeFrameCount, notify split hint");
            notifyRecordSplitHint();
            mIsHintSplit = true;
        }

        return false;
    }

    /**
     * 开始录音分割，主要是做停止录音的操作
     */
    private void beginRecordSplit() {
        DebugLog.d(TAG, "beginRecordSplit()");
        if (null == mRecorder) {
            DebugLog.d(TAG, "beginRecordSplit() recorder is null, do nothing");
            return;
        }

        if (isSplitting()) {
            DebugLog.d(TAG, "beginRecordSplit() recordStatus = SPLIT, do nothing");
            return;
        }

        // The flag must be set before stopping, because onRecordFinish reads it to decide whether
        // to save this segment and start the next one.
        setSplitting(true);
        // 分割逻辑在onRecordFinish事件中处理
        mRecorder.stopRecord();
    }

    /**
     * 保存当前分隔文件，并且开始下个阶段的录音计划
     */
    private void saveSplitAndStartNext() {
        // Computed once and captured, so the path lookup and the new-path creation use the same
        // translate choice.
        final boolean isTranslateRecord = isTranslateRecord();
        DebugLog.d(TAG, "saveSplitAndStartNext() isTranslateRecord = " + isTranslateRecord);
        // 存储当前录音文件信息，并且开始下个分割录音
        FileNameHelper.getInstance().getCurrentFilePath(true, isTranslateRecord, new IActionListener<String>() {
            @Override
            public void onResult(String path) {
                // The listener hears the split begin with whatever path came back, even an empty
                // one, before that path is checked.
                notifyRecordSplitBegin(path);

                if (TextUtils.isEmpty(path)) {
                    DebugLog.d(TAG, "saveSplitAndStartNext() path is null, do nothing");
                    // Clearing the flag here means the next onRecordStart, if any, is reported as
                    // a normal start.
                    setSplitting(false);
                    return;
                }

                // The path is split at its last separator: "a/b/c.pcm" gives directory "a/b" and
                // name "c.pcm".
                int nameIndex = path.lastIndexOf(File.separator);
                if (nameIndex < 0) {
                    DebugLog.d(TAG, "saveSplitAndStartNext() nameIndex < 0, do nothing");
                    return;
                }

                String audioPath = path.substring(0, nameIndex);
                String audioName = path.substring(nameIndex + 1);
                // A segment is marked for upload unless a config exists and says offline; having
                // no config counts as upload.
                boolean isUploadOrder = (null == mRecorderSaveConfig || !mRecorderSaveConfig.isOffline());
                DebugLog.d(TAG, "saveSplitAndStartNext() isUploadOrder = " + isUploadOrder);
                RecorderSaveInfo saveInfo = new RecorderSaveInfo(audioName, audioPath, null, mSplitRoleNum, null, isUploadOrder);
                mRecorder.updateRecordInfo(saveInfo, new IActionListener<FileInfo>() {
                    @Override
                    public void onResult(FileInfo object) {
                        DebugLog.d(TAG, "saveSplitAndStartNext() updateRecordInfo success");
                        // Splits whose save fails are not counted.
                        mSplitCount++; // 保存成功才算分割成功，增加分割次数

                        // 创建录音分割文件路径信息
                        FileNameHelper.getInstance().createNewFilePath(false, isTranslateRecord, new IActionListener<String>() {
                            @Override
                            public void onResult(String path) {
                                // The new path becomes mAudioPath. startRecordReal then resets the
                                // counters and restarts the inner recorder with the stored type
                                // and config. The onRecordStart that follows, seen while still
                                // flagged, clears the flag and reports a split end.
                                mAudioPath = path;
                                startRecordReal();
                            }

                            @Override
                            public void onError(int errorCode, String errorDescription) {
                                // 创建新录音文件名失败，结束分割并通知错误
                                setSplitting(false);
                                // Clears the flag so a later onRecordStart counts as a fresh
                                // start, then reports the error code to the listener.
                                notifyRecordError(errorCode);
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, String errorDescription) {
                        DebugLog.d(TAG, "saveSplitAndStartNext() updateRecordInfo error, errorCode = " + errorCode + ", errorDes = " + errorDescription);
                        notifyRecordError(errorCode);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorDescription) {
                DebugLog.d(TAG, "saveSplitAndStartNext() getCurrentFilePath error, errorCode = " + errorCode + ", errorDes = " + errorDescription);
                setSplitting(false);
                notifyRecordError(errorCode);
            }
        });
    }

    private boolean isTranslateRecord() {
        if (null == mRecorderSaveConfig) {
            return false;
        }

        // Translate mode means the config has a non-empty translate language; with no config it is
        // off.
        return !TextUtils.isEmpty(mRecorderSaveConfig.getTranslateLanguage());
    }

    /**
     * 清除录音分割相关参数
     */
    private void cleanRecordSplit() {
        DebugLog.d(TAG, "cleanRecordSplit()");
        mCurrentFrameCount = 0;
        mIsHintSplit = false;
    }

    private boolean isSplitting() {
        // Plain flag read; the flag is written and read on whatever threads the inner recorder and
        // FileNameHelper call back on.
        return mIsSplitting;
    }

    private void setSplitting(boolean isSplitting) {
        mIsSplitting = isSplitting;
    }

    /*********************** IRecordListener *******************************/
    @Override
    public void onRecordStart() {
        DebugLog.d(TAG, "onRecordStart()");
        // A start that follows a split is reported as a split end rather than a new recording, and
        // it clears the flag so counting resumes.
        if (isSplitting()) {
            setSplitting(false);
            notifyRecordSplitEnd();
        } else {
            notifyRecordStart();
        }
    }

    @Override
    public void onRecordData(RecordPcmBean data) {
        // Data reaches the listener only when checkRecordSplit does not claim it.
        if (!checkRecordSplit()) {
            notifyRecordData(data);
        }
    }

    @Override
    public void onRecordInterrupt() {
        DebugLog.d(TAG, "onRecordInterrupt()");
        notifyRecordInterrupt();
    }

    @Override
    public void onRecordPause() {
        DebugLog.d(TAG, "onRecordPause()");
        notifyRecordPause();
    }

    @Override
    public void onRecordResume() {
        DebugLog.d(TAG, "onRecordResume()");
        notifyRecordResume();
    }

    @Override
    public void onRecordError(int errorCode) {
        DebugLog.d(TAG, "onRecordError() errorCode = " + errorCode);
        notifyRecordError(errorCode);
        // Besides notifying the listener, each error is logged as an analytics event with the code
        // as an extra.
        FlowerCollector.recordEvent("FD09007", EventExtraBuilder.newBuilder().setExtra("d_record_error_code", String.valueOf(errorCode)).build());
    }

    @Override
    public void onRecordFinish() {
        DebugLog.d(TAG, "onRecordFinish() ");
        // Finish is reported for every stop, including the internal stop of a split, and comes
        // before the segment is saved.
        notifyRecordFinish();

        if (isSplitting()) {
            saveSplitAndStartNext();
        }
    }

    @Override
    public void onRecordDurationUpdate(long duration) {
        // Durations come from the inner recorder unchanged and are not reset between segments
        // here.
        notifyRecordDurationUpdate(duration);
    }

    /**************************** UI线程的消息通知/处理 ********************************/
    private void sendUiMessage(int what) {
        // Posts a bare message with the given code to mUiHandler; among the codes here, only
        // MSG_START_NEXT_RECORD has a case.
        if (null != mUiHandler) {
            Message msg = mUiHandler.obtainMessage(what);
            mUiHandler.sendMessage(msg);
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates this object, so
     * handleMessage runs on that thread.
     */
    private Handler mUiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_START_NEXT_RECORD:
                    startRecordReal();
                    break;
            }
        }
    };

    private void notifyRecordStart() {
        DebugLog.d(TAG, "notifyRecordStart()");
        if (null != mListener) {
            mListener.onRecordStart();
        }
    }

    private void notifyRecordData(RecordPcmBean data) {
        if (null != mListener) {
            mListener.onRecordData(data);
        }
    }

    private void notifyRecordInterrupt() {
        DebugLog.d(TAG, "notifyRecordInterrupt()");
        if (null != mListener) {
            mListener.onRecordInterrupt();
        }
    }

    private void notifyRecordPause() {
        DebugLog.d(TAG, "notifyRecordPause()");
        if (null != mListener) {
            mListener.onRecordPause();
        }
    }

    private void notifyRecordResume() {
        DebugLog.d(TAG, "notifyRecordResume()");
        if (null != mListener) {
            mListener.onRecordResume();
        }
    }

    private void notifyRecordError(int errorCode) {
        DebugLog.d(TAG, "notifyRecordError()");
        if (null != mListener) {
            mListener.onRecordError(errorCode);
        }
    }

    private void notifyRecordFinish() {
        DebugLog.d(TAG, "notifyRecordFinish()");
        if (null != mListener) {
            mListener.onRecordFinish();
        }
    }

    private void notifyRecordDurationUpdate(long duration) {
        if (null != mListener) {
            mListener.onRecordDurationUpdate(duration);
        }
    }

    private void notifyRecordSplitHint() {
        DebugLog.d(TAG, "notifyRecordSplitHint()");
        final boolean isTranslateRecord = isTranslateRecord();
        // The current path is read synchronously first. It is reported unless FileNameHelper says
        // the path needs updating, in which case the next path is fetched and reported
        // asynchronously instead.
        final String audioPath = FileNameHelper.getInstance().getCurrentFilePath(true, isTranslateRecord);
        if (FileNameHelper.getInstance().isNeedUpdateFilePath()) {
            FileNameHelper.getInstance().getNextFilePath(true, isTranslateRecord, new IActionListener<String>() {
                @Override
                public void onResult(String path) {
                    if (null != mListener) {
                        mListener.onRecordSplitHint(path);
                    }
                }

                @Override
                public void onError(int errorCode, String errorDescription) {

                }
            });
        } else {
            if (null != mListener) {
                mListener.onRecordSplitHint(audioPath);
            }
        }
    }

    /**
     * audioPath may be empty here, because it is passed on before saveSplitAndStartNext validates
     * it.
     */
    private void notifyRecordSplitBegin(String audioPath) {
        DebugLog.d(TAG, "notifyRecordSplitBegin() audioPath = " + audioPath);
        if (null != mListener) {
            mListener.onRecordSplitBegin(audioPath);
        }
    }

    /**
     * Sent only from onRecordStart while a split is in progress, marking the start of the next
     * segment.
     */
    private void notifyRecordSplitEnd() {
        DebugLog.d(TAG, "notifyRecordSplitEnd()");
        if (null != mListener) {
            mListener.onRecordSplitEnd();
        }
    }
}
