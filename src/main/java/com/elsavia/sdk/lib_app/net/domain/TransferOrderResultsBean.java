/*
 * Pairs two results of the same TranscriptResult type, one for transcription and one for
 * translation. Either may be null until set, and toString prints both through TranscriptResult's
 * own string form.
 */
package com.elsavia.sdk.lib_app.net.domain;

import com.elsavia.sdk.engine_transfer.entities.result.TranscriptResult;

/**
 * 转写结果列表
 */
public class TransferOrderResultsBean {

    private TranscriptResult transcriptResult;
    /**
     * Same type as the transcript result, so readers must pick the field by role, not by type.
     */
    private TranscriptResult translateResult;

    public TranscriptResult getTranscriptResult() {
        return transcriptResult;
    }

    public void setTranscriptResult(TranscriptResult transcriptResult) {
        this.transcriptResult = transcriptResult;
    }

    public TranscriptResult getTranslateResult() {
        return translateResult;
    }

    public void setTranslateResult(TranscriptResult translateResult) {
        this.translateResult = translateResult;
    }

    @Override
    public String toString() {
        return "TransferOrderResultsBean{" +
                "transcriptResult=" + transcriptResult +
                ", translateResult=" + translateResult +
                '}';
    }
}
