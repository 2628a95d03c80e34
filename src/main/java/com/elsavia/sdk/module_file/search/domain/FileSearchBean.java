/*
 * Carries one search result between the file-search code and its callers. It is a plain mutable
 * holder with a getter and setter for each field, and it checks no value. LuceneUtils fills path,
 * fileName and fileContent when it loads transcripts, and its sort reads fileName to rank beans.
 * In the adapted loader, path and fileName name the audio file while fileContent holds the
 * transcript text. Instances share nothing, and no call order is needed, because any field can be
 * set on its own at any time.
 */
package com.elsavia.sdk.module_file.search.domain;

import com.elsavia.sdk.lib_app.databases.bean.Scene_Mode;

/**
 * 文件搜索所需的对象
 */
public class FileSearchBean {

    /**
     * 是否是文件夹，暂时只针对标签
     */
    @Deprecated
    private boolean isFolder;
    /**
     * 源文件全路径
     */
    private String path;
    /**
     * Read and written only through getOrigin and setOrigin, and it appears in neither toString
     * nor show.
     */
    private int origin;
    /**
     * 源文件名
     */
    private String fileName;
    /**
     * 文件内容,  音频文件时为文本文件
     */
    private String fileContent;
    /**
     * 场景模式
     */
    private Scene_Mode sceneMode;
    /**
     * 文件 修改时间   创建时可获取到
     */
    private String fileLastModifyTime;
    /**
     * 文件 创建位置
     */
    private String fileMakeLocation;
    /**
     * 标签 内容数量
     */
    private int containsSize;
    /**
     * 文件大小
     */
    private long fileSize;
    /**
     * 文件录制时长
     */
    private long duration;

    /**
     * 本次 搜索结果类别
     */
    private String searchType;


    /**
     * Leaves every field at its Java default: null for the strings and sceneMode, false for
     * isFolder and zero for the numbers. Callers must set each field they later read.
     */
    public FileSearchBean() {
    }

    /**
     * Sets only the folder flag, the path and the file name, and the other fields keep their
     * defaults. fullPath is stored as path unchanged.
     */
    public FileSearchBean(boolean isFolder, String fullPath, String fileName) {
        this.isFolder = isFolder;
        this.path = fullPath;
        this.fileName = fileName;
    }

    public boolean isFolder() {
        return isFolder;
    }

    public void setFolder(boolean folder) {
        isFolder = folder;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileContent() {
        return fileContent;
    }

    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public Scene_Mode getSceneMode() {
        return sceneMode;
    }

    public void setSceneMode(Scene_Mode sceneMode) {
        this.sceneMode = sceneMode;
    }

    public String getFileLastModifyTime() {
        return fileLastModifyTime;
    }

    public void setFileLastModifyTime(String fileLastModifyTime) {
        this.fileLastModifyTime = fileLastModifyTime;
    }

    public String getFileMakeLocation() {
        return fileMakeLocation;
    }

    public void setFileMakeLocation(String fileMakeLocation) {
        this.fileMakeLocation = fileMakeLocation;
    }

    public int getContainsSize() {
        return containsSize;
    }

    public void setContainsSize(int containsSize) {
        this.containsSize = containsSize;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    @Override
    public String toString() {
        // Lists every field except origin, and a null string prints as null inside the quotes.
        return "FileSearchBean{" +
                "isFolder=" + isFolder +
                ", path='" + path + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileContent='" + fileContent + '\'' +
                ", sceneMode=" + sceneMode +
                ", fileLastModifyTime='" + fileLastModifyTime + '\'' +
                ", fileMakeLocation='" + fileMakeLocation + '\'' +
                ", containsSize=" + containsSize +
                ", fileSize=" + fileSize +
                ", duration=" + duration +
                ", searchType='" + searchType + '\'' +
                '}';
    }

    /**
     * Short form with five fields in the order modify time, scene mode, name, duration and path.
     * Unlike toString it leaves out fileContent, which for a transcript can be the whole text.
     */
    public String show() {
        return "fileLastModifyTime='" + fileLastModifyTime + '\'' +
                ", sceneMode=" + sceneMode +
                ", fileName='" + fileName + '\'' +
                ", duration=" + duration +
                ", path='" + path;
    }
}
