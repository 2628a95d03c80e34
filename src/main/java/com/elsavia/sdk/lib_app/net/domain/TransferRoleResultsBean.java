/*
 * Role-separated transcription result holding an integer status and failure type, alongside a
 * transcript result and a translation result of type TranscriptResult. It only stores and returns
 * values; the meaning of the status and failure codes is decided by whoever fills and reads them.
 */
package com.elsavia.sdk.lib_app.net.domain;

import com.elsavia.sdk.engine_transfer.entities.result.TranscriptResult;

/**
 * 角色分离转写结果
 */
public class TransferRoleResultsBean {

    private int status;
    /**
     * Defaults to 0 when unset, so a zero here cannot be told apart from a missing value.
     */
    private int failType;
    private TranscriptResult transcriptResult;
    private TranscriptResult translateResult;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFailType() {
        return failType;
    }

    public void setFailType(int failType) {
        this.failType = failType;
    }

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
        return "TransferRoleResultsBean{" +
                "status=" + status +
                ", failType=" + failType +
                ", transcriptResult=" + transcriptResult +
                ", translateResult=" + translateResult +
                '}';
    }
}
