/*
 * Holds one file id that an add refused, with its error code and description, all set once by the
 * constructor and read back by getters, with no setters. toString prints every field for logs.
 */
package com.elsavia.sdk.engine_cloud.entities;

/**
 * A file id that an add refused, with the code and description of the refusal.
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
        // String fields are quoted in the output, and a null field prints as null.
        return "CloudAddErrorInfo{" +
                "errorCode=" + errorCode +
                ", errorDes='" + errorDes + '\'' +
                ", fileId='" + fileId + '\'' +
                '}';
    }
}
