/*
 * Contract for a recorder controller that reports through a listener of type T bounded by
 * IRecordListener. Callers configure scene mode, gain, amplitude, angle, language and storage
 * checks, then record with startRecordWithSave, which takes the name, path and save configuration.
 * Pause, resume, stop and handleUserFinish drive the session, and the saved FileInfo can be read,
 * deleted or uploaded.
 */
package com.elsavia.sdk.engine_record.interfaces;

import com.elsavia.sdk.engine_record.helper.RecorderSaveConfig;
import com.elsavia.sdk.engine_record.helper.RecorderSaveInfo;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.databases.bean.Scene_Mode;
import com.elsavia.sdk.lib_app.record.helper.IStorageCheckListener;

public interface IRecorderControler<T extends IRecordListener> {
    void deleteRecordInfo();

    void destroy();

    FileInfo getRecordInfo();

    void handleUserFinish();

    boolean isRecording();

    void pauseRecord();

    void resumeRecord();

    void setAngleEnable(boolean enable);

    void setListener(T listener);

    void setRecordAmp(float amp);

    void setRecordGain(int gain);

    void setRecordLanguage(String language, int languageType);

    void setSceneMode(Scene_Mode sceneMode);

    void setStorageCheckLisenter(IStorageCheckListener storageCheckListener);

    void startRecordWithSave(String audioName, String audioPath, RecorderSaveConfig saveConfig);

    void stopRecord();

    /**
     * Delivers the updated FileInfo through onResult, or a code and message through onError.
     */
    void updateRecordInfo(RecorderSaveInfo saveInfo, IActionListener<FileInfo> listener);

    void uploadRecordInfo();
}
