package com.elsavia.sdk.lib_app.databases.bean;

/**
 * One row of audio_info, the older record database's recording. status is the read status, one
 * digit stored as CHAR(1).
 */
public class RecordInfo {

    private String fileId;//文件ID
    private String path;//录音文件路径
    private String fileName;//文件名，读取时取自路径
    private String realName;//真实文件名
    private String remarkName;//备注名
    private String updateTime;//更新时间
    /**
     * Held as a long, like size and translateDuration, so large values fit without overflow.
     */
    private long duration;//音频时长
    private char status = '0';//读取状态
    private long size;//总大小
    private int origin;//来源
    private String audioType;//文件类型
    private String position;//文件的位置
    private String desc;//音频的描述信息
    private String audiolanguage;//音频的语言
    private String audioAccountInfo;//用户帐户信息
    private long translateDuration;//转写的时长
    private Scene_Mode sceneMode;//录音的场景模式

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Returns the name taken from the path. It is kept apart from realName and remarkName and can
     * differ from both, so choose the one the view needs.
     */
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public char getStatus() {
        return status;
    }

    /**
     * Stores any char as given. Keeping it to a single digit, as the CHAR(1) column needs, is up
     * to the caller.
     */
    public void setStatus(char status) {
        this.status = status;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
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

    public String getPosition() {
        return position;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAudiolanguage() {
        return audiolanguage;
    }

    public void setAudiolanguage(String audiolanguage) {
        this.audiolanguage = audiolanguage;
    }

    public String getAudioAccountInfo() {
        return audioAccountInfo;
    }

    public void setAudioAccountInfo(String audioAccountInfo) {
        this.audioAccountInfo = audioAccountInfo;
    }

    public long getTranslateDuration() {
        return translateDuration;
    }

    public Scene_Mode getSceneMode() {
        return sceneMode;
    }

    public void setSceneMode(Scene_Mode sceneMode) {
        this.sceneMode = sceneMode;
    }
}
