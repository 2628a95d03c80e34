/*
 * Mutable holder for one file's metadata: an integer type, an id, a path, a name, a description
 * and a modification time stored as a long. The full constructor sets every field at once. The
 * empty constructor leaves the strings null and the numbers zero until the setters run. No setter
 * validates its value.
 */
package com.elsavia.sdk.lib_app.media.entities;

public class FileInfo {
    private int mType;
    private String mFileId;
    private String mFilePath;
    private String mFileName;
    private String mFileDes;
    private long mDateModified;

    /**
     * Every field stays at its Java default (null strings, zero numbers) until a setter fills it.
     */
    public FileInfo() { }

    public FileInfo(int type, String id, String path, String fileName, String fileDes, long dateModified) {
        mType = type;
        mFileId = id;
        mFilePath = path;
        mFileName = fileName;
        mFileDes = fileDes;
        mDateModified = dateModified;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public String getFileId() {
        return mFileId;
    }

    public void setFileId(String fileId) {
        this.mFileId = fileId;
    }

    public String getFilePath() {
        return mFilePath;
    }

    /**
     * The parameter shares the field's name, so the explicit "this." is what makes the assignment
     * reach the field.
     */
    public void setFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        this.mFileName = fileName;
    }

    public String getFileDes() {
        return mFileDes;
    }

    public void setFileDes(String desc) {
        this.mFileDes = desc;
    }

    public long getDateModified() {
        return mDateModified;
    }

    public void setDateModified(long dateModified) {
        this.mDateModified = dateModified;
    }
}
