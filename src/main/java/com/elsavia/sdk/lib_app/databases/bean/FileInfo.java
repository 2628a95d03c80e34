/*
 * Carries one recording between the database reads and the listings as a plain bean. Each field
 * has a getter and a setter, and nothing is derived or checked, so any field a query does not fill
 * stays null or 0. toString gives a short summary for logs.
 */
package com.elsavia.sdk.lib_app.databases.bean;

/**
 * A recording of audio_info as the category and paged listings read it.
 */
public class FileInfo {

    private String fileId;//文件ID
    private String filePath;//文件路径
    private String fileName;//真实文件名
    private long duration;//音频时长
    private long fileSize;//总大小
    private int origin;//来源
    private String audioType;//文件类型
    /**
     * modifyDate and updateTime are separate fields with their own setters; filling one leaves the
     * other untouched.
     */
    private String modifyDate;//更新时间
    private String updateTime;//更新时间
    private String categoryName;//文件分类名称
    /**
     * Printed by toString through Scene_Mode's own toString, or as null when it is unset.
     */
    private Scene_Mode sceneMode;//录音的场景模式

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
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

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public String getAudioType() {
        return audioType;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Scene_Mode getSceneMode() {
        return sceneMode;
    }

    public void setSceneMode(Scene_Mode sceneMode) {
        this.sceneMode = sceneMode;
    }

    /**
     * Prints only fileId, filePath, fileName, duration, categoryName and sceneMode. fileSize,
     * origin, audioType, modifyDate and updateTime are left out, so two infos with the same
     * printed text can still differ.
     */
    @Override
    public String toString() {
        return "FileInfo{fileId='" + fileId + "', filePath='" + filePath + "', fileName='" + fileName
                + "', duration=" + duration + ", categoryName='" + categoryName + "', sceneMode=" + sceneMode + "}";
    }
}
