/*
 * Room entity for the bookmark_info table, one row per bookmark, holding the file it belongs to,
 * how it is marked, its text and its point in the audio. Room reads and writes each column through
 * the plain getters and setters.
 */
package com.elsavia.sdk.lib_app.dadb.domain;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 书签实体
 */
@Entity(tableName = "bookmark_info")
public class BookmarkInfo {
    /**
     * No autoGenerate is set, so the caller must assign a non-null uuid before insert.
     */
    @PrimaryKey
    @NonNull
    private String uuid;
    @ColumnInfo(name = "file_id")
    private String fileId;
    @ColumnInfo(name = "mark_type")
    private int markType;//1 或者2：1表示标注固定颜色，2表示标注接受颜色值
    /**
     * The two allowed values of markType. When the type is MARK_TYPE_COLOR, markColor holds the
     * colour.
     */
    public static final int MARK_TYPE_NORMAL = 1;
    public static final int MARK_TYPE_COLOR = 2;

    @ColumnInfo(name = "mark_color")
    private int markColor;
    /**
     * Has no ColumnInfo, so its column is named "text" after the field.
     */
    private String text;
    @ColumnInfo(name = "in_audio_time")
    private long inAudioTime;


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

    public int getMarkType() {
        return markType;
    }

    public void setMarkType(int markType) {
        this.markType = markType;
    }

    public int getMarkColor() {
        return markColor;
    }

    public void setMarkColor(int markColor) {
        this.markColor = markColor;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getInAudioTime() {
        return inAudioTime;
    }

    public void setInAudioTime(long inAudioTime) {
        this.inAudioTime = inAudioTime;
    }


}
