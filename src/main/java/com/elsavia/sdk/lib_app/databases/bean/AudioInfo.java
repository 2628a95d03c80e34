/*
 * Plain mutable record of one audio file's name, location, playlist membership and order, play
 * state and timings, with value equality defined by the pair of playFileId and path. Callers fill
 * it through setters, and no field is checked or derived from another, except that getPlayUri
 * reads the same path field as getPath.
 */
package com.elsavia.sdk.lib_app.databases.bean;

public class AudioInfo {

    /**
     * 文件名称
     */
    private String fileName;

    /**
     * 文件路径
     */
    private String path;

    /**
     * 文件的歌单ID
     */
    private String playListId;

    /**
     * 文件在歌单中的顺序
     */
    private int playOrder;

    /**
     * 播放ID
     */
    private String playFileId;

    /**
     * Kept as a String, so the time format is whatever the setter was given.
     */
    private String updateTime;

    private int playState;

    private long playDuration;

    private long duration;

    /**
     * 播放列表分类
     */
    private int playListFlag;

    /**
     * 列表情景模式标记
     */
    private int sceneMode;

    /**
     * Returns the raw path field unchanged, so it always matches getPath; no URI conversion
     * happens here.
     */
    public String getPlayUri() {
        return path;
    }

    public int getSceneMode() {
        return sceneMode;
    }

    public void setSceneMode(int sceneMode) {
        this.sceneMode = sceneMode;
    }


    public int getPlayListFlag() {
        return playListFlag;
    }

    public void setPlayListFlag(int playListFlag) {
        this.playListFlag = playListFlag;
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public long getPlayDuration() {
        return playDuration;
    }

    public void setPlayDuration(long playDuration) {
        this.playDuration = playDuration;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPlayListId() {
        return playListId;
    }

    public void setPlayListId(String playListId) {
        this.playListId = playListId;
    }

    public int getPlayOrder() {
        return playOrder;
    }

    public void setPlayOrder(int playOrder) {
        this.playOrder = playOrder;
    }

    public String getPlayFileId() {
        return playFileId;
    }

    public void setPlayFileId(String playFileId) {
        this.playFileId = playFileId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }


    /**
     * Two entries are equal when both playFileId and path match, so the same file under another
     * play ID counts as different; for null or a non-AudioInfo argument it falls back to Object
     * identity, which yields false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof AudioInfo)) {
            return super.equals(obj);
        }
        AudioInfo audioInfo = (AudioInfo) obj;
        return (this.getPlayFileId().equals(audioInfo.getPlayFileId())
                && this.getPath().equals(audioInfo.getPath()));
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, counting null as 0, so equal entries
        // hash alike in sets and maps; e.g. a playFileId hash of 5 and a path hash of 2 give
        // 31*5+2 = 157.
        int result = playFileId != null ? playFileId.hashCode() : 0;
        result = 31 * result + (path != null ? path.hashCode() : 0);
        return result;
    }
}
