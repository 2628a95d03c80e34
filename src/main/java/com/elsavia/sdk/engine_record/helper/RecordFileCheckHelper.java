/*
 * Fills in durations for recordings still in status 1. On the shared executor it reads those
 * FileInfo rows from the database, newest update first, measures each one's audio, sets status 2
 * and saves the row. It then posts one EventRefreshDuration listing every updated file id and
 * duration. A flag stops a second run from starting while one is in progress, and a call made
 * during a run is dropped rather than queued.
 */
package com.elsavia.sdk.engine_record.helper;

import android.text.TextUtils;

import com.elsavia.sdk.lib_app.dadb.dao.FileInfoAdapterImpl;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.eventbus.EventRefreshDuration;
import com.elsavia.sdk.lib_app.eventbus.bean.RefreshDurationBean;
import com.elsavia.sdk.lib_app.utils.RecordFileUtil;
import com.elsavia.sdk.lib_common.utils.collection.ListUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.thread.ThreadPoolManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件的检查的帮助类
 */
public class RecordFileCheckHelper {

    private final static String TAG = RecordFileCheckHelper.class.getSimpleName();

    private static final class RecordFileCheckHelperHolder {
        private final static RecordFileCheckHelper INSTANCE = new RecordFileCheckHelper();
    }

    public static RecordFileCheckHelper getInstance() {
        return RecordFileCheckHelperHolder.INSTANCE;
    }

    private RecordFileCheckHelper() {
    }

    /**
     * Set and cleared only inside the executor task, and cleared in finally so an exception cannot
     * leave it stuck true.
     */
    private boolean isChecking = false;


    public void startCheck() {
        ThreadPoolManager.EXECUTOR.submit(() -> {
            if (!isChecking) {
                DebugLog.d(TAG, "check start ");
                isChecking = true;
                try {
                // 查询状态为 1 的文件，按更新时间倒序
                ArrayList<RefreshDurationBean> refreshDurationList = new ArrayList<>();
                List<FileInfo> recordInfos = FileInfoAdapterImpl.getInstance().selectWhereStatusByUpdateTimeDesc(1);
                for (FileInfo recordInfo : recordInfos) {
                    // Both paths come from the record's stored file path. Records whose WAV path
                    // is empty are skipped and keep status 1, so a later check picks them up
                    // again.
                    String wavPath = RecordFileUtil.getWavAudioPath(recordInfo.getFilePath());
                    String wavePath = RecordFileUtil.getWavePath(recordInfo.getFilePath());
                    if (!TextUtils.isEmpty(wavPath)) {
                        //获取音频真实时长
                        long duration = RecordFileUtil.getDurationByFile(wavPath);
                        DebugLog.d(TAG, "check by wav, duration = " + duration);
                        // Falls back to the wave file when the WAV duration is zero or negative.
                        // The saved value can still be 0 or less if both fail, and the record is
                        // marked status 2 anyway.
                        if (duration <= 0 && !TextUtils.isEmpty(wavePath)) {
                            duration = RecordFileUtil.getDurationByWaveFile(wavePath);
                            DebugLog.d(TAG, "check by wave, duration = " + duration);
                        }
                        recordInfo.setDuration(duration);
                        recordInfo.setStatus(2);
                        DebugLog.d(TAG,"check and update record duration: " + recordInfo.getFileName() + ", duration: " + recordInfo.getDuration());
                        FileInfoAdapterImpl.getInstance().update(recordInfo);
                        refreshDurationList.add(new RefreshDurationBean(recordInfo.getFileId(), duration));
                    }
                }
                //刷新时长列表
                if (!ListUtils.isEmpty(refreshDurationList)) {
                    EventBus.getDefault().post(new EventRefreshDuration(refreshDurationList));
                }
                } catch (Exception e) {
                    DebugLog.d(TAG, "check failed: " + e);
                } finally {
                    isChecking = false;
                }
                DebugLog.d(TAG, "check end ");
            }
        });
    }

}
