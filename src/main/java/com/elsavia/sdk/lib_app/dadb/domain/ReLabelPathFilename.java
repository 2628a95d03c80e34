/*
 * Carries one row of a label query: Room sets the file's type, path and name from the file_type,
 * file_path and file_name columns given in the annotations, not from the field names.
 */
package com.elsavia.sdk.lib_app.dadb.domain;

import androidx.room.ColumnInfo;

/**
 * 查询结果: type, path and name of one file that carries a label.
 */
public class ReLabelPathFilename {
    @ColumnInfo(name = "file_type")
    private int fileType;
    @ColumnInfo(name = "file_path")
    private String filePath;
    @ColumnInfo(name = "file_name")
    private String fileName;

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
