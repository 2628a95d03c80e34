/*
 * Callbacks a recorder raises for start, pause, resume, finish and interruption, plus elapsed
 * duration, error codes and PCM data chunks.
 */
package com.elsavia.sdk.engine_record.interfaces;

import com.elsavia.sdk.lib_app.record.entities.RecordPcmBean;

public interface IRecordListener {
    void onRecordDurationUpdate(long duration);

    void onRecordError(int errorCode);

    void onRecordData(RecordPcmBean recordPcmBean);

    void onRecordFinish();

    void onRecordInterrupt();

    void onRecordPause();

    void onRecordResume();

    void onRecordStart();
}
