/*
 * Holds one label row: a string uuid key, the file_id of the labelled file, and the label text.
 * file_id is not unique, so one file can have many label rows.
 */
package com.elsavia.sdk.lib_app.dadb.domain;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 标签实体: a row of label_info, one label of one file.
 */
@Entity(tableName = "label_info")
public class LabelInfo {
    /**
     * Not generated: set a unique uuid before insert, since the DAO's INSERT OR ABORT fails on a
     * repeat.
     */
    @PrimaryKey
    @NonNull
    private String uuid;
    @ColumnInfo(name = "file_id")
    private String fileId;
    private String label;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
