/*
 * Holds OCR file content under two names. Both getters return the same value: fileData when it is
 * not null, otherwise fileBase. For example, fileData null and fileBase "x" gives "x" from each
 * getter.
 */
package com.elsavia.sdk.lib_app.net.domain;

public class OcrRecovery {

    private String fileData;
    private String fileBase;

    public String getFileData() {
        if (fileData == null) {
            return fileBase;
        }
        return fileData;
    }

    public void setFileData(String fileData) {
        this.fileData = fileData;
    }

    public String getFileBase() {
        if (fileData == null) {
            return this.fileBase;
        }
        return this.fileData;
    }

    public void setFileBase(String fileBase) {
        this.fileBase = fileBase;
    }

}
