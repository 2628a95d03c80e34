/*
 * Carries one file_info row, keyed by a string file_id, with path, name, type, timing, size,
 * status and audio attributes, and derives the path of the recording's phase file. Room maps each
 * field to the column named in its ColumnInfo, so a field and its column can differ, as recordMode
 * and record_mode_type do. label_info rows refer to files by file_id, and the label DAO's
 * getFilesBy reads file_type, file_path and file_name from this table. Apart from getPhasePath,
 * every method is a plain getter or setter.
 */
package com.elsavia.sdk.lib_app.dadb.domain;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.elsavia.sdk.lib_app.constant.RecordConstant;

/**
 * 文件实体: a row of file_info, one recording or other file of the app.
 */
@Entity(tableName = "file_info")
public class FileInfo {
    /**
     * The key is a caller-supplied string, not generated, and must be set before insert; label
     * rows point at files through this value.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "file_id")
    private String fileId;
    /**
     * Read back with getInt by the label DAO's join, which copies it into ReLabelPathFilename.
     */
    @ColumnInfo(name = "file_type")
    private int fileType;
    @ColumnInfo(name = "file_path")
    private String filePath;
    @ColumnInfo(name = "file_name")
    private String fileName;
    /**
     * create_time and update_time default to 0; nothing here sets them, so the caller must.
     */
    @ColumnInfo(name = "create_time")
    private long createTime;
    @ColumnInfo(name = "update_time")
    private long updateTime;
    @ColumnInfo(name = "duration")
    private long duration;
    @ColumnInfo(name = "play_duration")
    private long playDuration;
    @ColumnInfo(name = "play_satisfied")
    private int playSatisfied;
    @ColumnInfo(name = "file_size")
    private long fileSize;
    /**
     * Stored as free text in each file row; nothing here links it to a category_info id.
     */
    @ColumnInfo(name = "category")
    private String category;
    @ColumnInfo(name = "status")
    private int status;
    /**
     * The column name desc is an SQL keyword; Room quotes column names in backticks, and any
     * hand-written query that names this column must quote it too.
     */
    @ColumnInfo(name = "desc")
    private String desc;
    @ColumnInfo(name = "audio_from")
    private int audioFrom;
    @ColumnInfo(name = "audio_language")
    private String audioLanguage;
    @ColumnInfo(name = "audio_scene_mode")
    private int audioSceneMode;
    @ColumnInfo(name = "audio_ai")
    private String audioAI;
    @ColumnInfo(name = "audio_role_num")
    private int audioRoleNum;
    @ColumnInfo(name = "audio_professional_scene")
    private String audioProfessionalScene;
    @ColumnInfo(name = "location")
    private String location;
    @ColumnInfo(name = "picture_thumbnail")
    private String pictureThumbnail;
    @ColumnInfo(name = "audio_trans_dest_language")
    private String audioTransDestLanguage;
    @ColumnInfo(name = "audio_role_bean")
    private String audioRoleBean;
    @ColumnInfo(name = "new_is_visible")
    private int newIsVisible;
    @ColumnInfo(name = "audio_language_type")
    private int audioLanguageType;
    @ColumnInfo(name = "audio_file_create_ota4")
    private int audioFileCreateOta4;
    /**
     * The column is record_mode_type while the field and accessors say recordMode; SQL must use
     * the column name.
     */
    @ColumnInfo(name = "record_mode_type")
    private int recordMode;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getPlayDuration() {
        return playDuration;
    }

    public void setPlayDuration(long playDuration) {
        this.playDuration = playDuration;
    }

    public int getPlaySatisfied() {
        return playSatisfied;
    }

    public void setPlaySatisfied(int playSatisfied) {
        this.playSatisfied = playSatisfied;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getAudioFrom() {
        return audioFrom;
    }

    public void setAudioFrom(int audioFrom) {
        this.audioFrom = audioFrom;
    }

    public String getAudioLanguage() {
        return audioLanguage;
    }

    public void setAudioLanguage(String audioLanguage) {
        this.audioLanguage = audioLanguage;
    }

    public int getAudioSceneMode() {
        return audioSceneMode;
    }

    public void setAudioSceneMode(int audioSceneMode) {
        this.audioSceneMode = audioSceneMode;
    }

    public String getAudioAI() {
        return audioAI;
    }

    public void setAudioAI(String audioAI) {
        this.audioAI = audioAI;
    }

    public int getAudioRoleNum() {
        return audioRoleNum;
    }

    public void setAudioRoleNum(int audioRoleNum) {
        this.audioRoleNum = audioRoleNum;
    }

    public String getAudioProfessionalScene() {
        return audioProfessionalScene;
    }

    public void setAudioProfessionalScene(String audioProfessionalScene) {
        this.audioProfessionalScene = audioProfessionalScene;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPictureThumbnail() {
        return pictureThumbnail;
    }

    public void setPictureThumbnail(String pictureThumbnail) {
        this.pictureThumbnail = pictureThumbnail;
    }

    public String getAudioTransDestLanguage() {
        return audioTransDestLanguage;
    }

    public void setAudioTransDestLanguage(String audioTransDestLanguage) {
        this.audioTransDestLanguage = audioTransDestLanguage;
    }

    public String getAudioRoleBean() {
        return audioRoleBean;
    }

    public void setAudioRoleBean(String audioRoleBean) {
        this.audioRoleBean = audioRoleBean;
    }

    public int getNewIsVisible() {
        return newIsVisible;
    }

    public void setNewIsVisible(int newIsVisible) {
        this.newIsVisible = newIsVisible;
    }

    public int getAudioLanguageType() {
        return audioLanguageType;
    }

    public void setAudioLanguageType(int audioLanguageType) {
        this.audioLanguageType = audioLanguageType;
    }

    public int getAudioFileCreateOta4() {
        return audioFileCreateOta4;
    }

    public void setAudioFileCreateOta4(int audioFileCreateOta4) {
        this.audioFileCreateOta4 = audioFileCreateOta4;
    }

    public int getRecordMode() {
        return recordMode;
    }

    public void setRecordMode(int recordMode) {
        this.recordMode = recordMode;
    }

    /**
     * The recording's DOA (phase) file: its path with the DOA extension in place of its own;
     * null without a path.
     */
    public String getPhasePath() {
        if (filePath == null) {
            return null;
        }
        // The last dot and last slash are compared so only a dot in the final segment counts as an
        // extension: /a/b/rec.wav gives dot 8 and slash 4, so the result is /a/b/rec plus the DOA
        // extension.
        int dot = filePath.lastIndexOf('.');
        int slash = filePath.lastIndexOf('/');
        // When the dot is not past the slash, the whole path is kept. /a.d/rec has dot 2 and slash
        // 4, and a path with neither has both at -1, so in each case the extension is appended to
        // the full path. A name that is only an extension, like /a/.wav, loses that part and
        // becomes /a/ plus the extension.
        return (dot > slash ? filePath.substring(0, dot) : filePath) + RecordConstant.FILE_EXT_DOA;
    }
}
