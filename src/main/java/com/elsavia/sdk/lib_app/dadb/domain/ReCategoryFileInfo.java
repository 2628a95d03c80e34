/*
 * Holds one row of a category listing query. Room fills each field from the result column named in
 * its @ColumnInfo, or from a column with the field's own name where no annotation is given.
 */
package com.elsavia.sdk.lib_app.dadb.domain;

import androidx.room.ColumnInfo;

/**
 * 查询结果: the listing columns of one file of a category.
 */
public class ReCategoryFileInfo {
    /**
     * Room matches this field to the query's file_path column, not to the field name, so the query
     * must keep that column name.
     */
    @ColumnInfo(name = "file_path")
    private String filepath;
    @ColumnInfo(name = "file_name")
    private String filename;
    private long duration;
    @ColumnInfo(name = "update_time")
    private String updateTime;
    @ColumnInfo(name = "audio_scene_mode")
    private int audioSceneMode;

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getAudioSceneMode() {
        return audioSceneMode;
    }

    public void setAudioSceneMode(int audioSceneMode) {
        this.audioSceneMode = audioSceneMode;
    }
}
