package com.elsavia.sdk.engine_cloud.entities;

/**
 * Why a file id was not added to a cloud queue: the error code (CloudErrorCode), its description
 * and the refused file id, null when the whole call was refused.
 */
public class CloudAddErrorInfo {
    private int errorCode;
    private String errorDes;
    private String fileId;

    public CloudAddErrorInfo(int errorCode, String errorDes, String fileId) {
        this.errorCode = errorCode;
        this.errorDes = errorDes;
        this.fileId = fileId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDes() {
        return errorDes;
    }

    public String getFileId() {
        return fileId;
    }

    @Override
    public String toString() {
        return "CloudAddErrorInfo{errorCode=" + errorCode + ", errorDes='" + errorDes + "', fileId='" + fileId + "'}";
    }
}
