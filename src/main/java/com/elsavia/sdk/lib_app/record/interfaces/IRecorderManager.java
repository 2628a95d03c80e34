/*
 * Controls recording: start with a listener, parameters and adapter, stop for a listener, query
 * whether it is recording or idle, and destroy.
 */
package com.elsavia.sdk.lib_app.record.interfaces;

import com.elsavia.sdk.lib_app.record.entities.RecordParams;
import com.elsavia.sdk.lib_app.record.pcm.IRecorderAdapter;

public interface IRecorderManager {
    void startRecord(IRecorderListener recorderListener, RecordParams recordParams, IRecorderAdapter adapter);
    void stopRecord(IRecorderListener recorderListener);
    // 是否正在录音，在录音启动过程中也为true
    boolean isRecording();
    boolean isIdle();
    void destroy();
}
