/*
 * Holds the state of one cloud sync task in a form that can cross a Binder boundary: ids, names,
 * paths, times, type, source, status, progress and size. CloudServiceUtils.changeCloudInfo builds
 * it from the engine's database entry. CloudService returns it from its query calls or passes
 * lists of it to ICloudQueryListener. The getters and setters hold no logic. The one rule is that
 * the Parcel constructor, readFromParcel and writeToParcel handle all seventeen fields in the same
 * order, with matching int, String or long calls.
 */
package com.elsavia.services.cloud;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 云同步信息
 */
public class CloudInfo implements Parcelable {

    /**
     * 唯一id 主键
     */
    private String mainId;

    /**
     * 录音数据库-fileId
     */
    private String recordId;

    /**
     * 文件上传百分比
     */
    private int uploadProgress;

    /**
     * 上传的uploadId
     */
    private String uploadId;

    /**
     * 当前上传的文件名称
     */
    private String cloudName;

    /**
     * 当前上传文件的路径
     */
    private String cloudPath;

    /**
     * 上次编辑时间
     */
    private String lastEditTime;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 用户id
     */
    private String userId;

    /**
     * 文件type，默认1
     */
    private int fileType = 1;

    /**
     * 当前上传文件格式
     */
    private String mimeType;

    /**
     * 表示云同步的来源
     */
    private int source;

    /**
     * 转写文件云同步路径
     */
    private String transTextPath;

    /**
     * 云端extra字段1
     */
    private String cloudExtra1;

    /**
     * 云端extra字段2
     */
    private String cloudExtra2;

    /**
     * 状态
     */
    private int status;

    /**
     * 文件大小
     */
    private long fileSize;

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    /**
     * CloudServiceUtils fills this from the engine record's getFileId().
     */
    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public int getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(int uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public String getCloudName() {
        return cloudName;
    }

    public void setCloudName(String cloudName) {
        this.cloudName = cloudName;
    }

    public String getCloudPath() {
        return cloudPath;
    }

    public void setCloudPath(String cloudPath) {
        this.cloudPath = cloudPath;
    }

    public String getLastEditTime() {
        return lastEditTime;
    }

    public void setLastEditTime(String lastEditTime) {
        this.lastEditTime = lastEditTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * A new object reports 1 until it is set, while an object read from a Parcel takes the value
     * that was written instead.
     */
    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getTransTextPath() {
        return transTextPath;
    }

    public void setTransTextPath(String transTextPath) {
        this.transTextPath = transTextPath;
    }

    public String getCloudExtra1() {
        return cloudExtra1;
    }

    public void setCloudExtra1(String cloudExtra1) {
        this.cloudExtra1 = cloudExtra1;
    }

    public String getCloudExtra2() {
        return cloudExtra2;
    }

    public void setCloudExtra2(String cloudExtra2) {
        this.cloudExtra2 = cloudExtra2;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Kept as a long, so sizes above the int range pass through unchanged.
     */
    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Leaves every String null and every number 0, except fileType, which starts at 1.
     */
    public CloudInfo() {

    }

    /**
     * Used by CREATOR. Each read must mirror the write at the same position in writeToParcel. For
     * example, the fourth value is uploadId as a String, read right after the uploadProgress int.
     * A mismatch at any point shifts every later field.
     */
    protected CloudInfo(Parcel in) {
        this.mainId = in.readString();
        this.recordId = in.readString();
        this.uploadProgress = in.readInt();
        this.uploadId = in.readString();
        this.cloudName = in.readString();
        this.cloudPath = in.readString();
        this.lastEditTime = in.readString();
        this.createTime = in.readString();
        this.userId = in.readString();
        this.fileType = in.readInt();
        this.mimeType = in.readString();
        this.source = in.readInt();
        this.transTextPath = in.readString();
        this.cloudExtra1 = in.readString();
        this.cloudExtra2 = in.readString();
        this.status = in.readInt();
        // fileSize is the only long, so it must stay readLong for as long as writeToParcel uses
        // writeLong.
        this.fileSize = in.readLong();
    }

    /**
     * Fills an existing object from a Parcel in the same sequence as the Parcel constructor, so
     * keep the two bodies identical when fields change.
     */
    public void readFromParcel(Parcel dest) {
        this.mainId = dest.readString();
        this.recordId = dest.readString();
        this.uploadProgress = dest.readInt();
        this.uploadId = dest.readString();
        this.cloudName = dest.readString();
        this.cloudPath = dest.readString();
        this.lastEditTime = dest.readString();
        this.createTime = dest.readString();
        this.userId = dest.readString();
        this.fileType = dest.readInt();
        this.mimeType = dest.readString();
        this.source = dest.readInt();
        this.transTextPath = dest.readString();
        this.cloudExtra1 = dest.readString();
        this.cloudExtra2 = dest.readString();
        this.status = dest.readInt();
        this.fileSize = dest.readLong();
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any String may be null, because Parcel writes a null marker that readString turns back
        // into null.
        dest.writeString(this.mainId);
        dest.writeString(this.recordId);
        dest.writeInt(this.uploadProgress);
        dest.writeString(this.uploadId);
        dest.writeString(this.cloudName);
        dest.writeString(this.cloudPath);
        dest.writeString(this.lastEditTime);
        dest.writeString(this.createTime);
        dest.writeString(this.userId);
        dest.writeInt(this.fileType);
        dest.writeString(this.mimeType);
        dest.writeInt(this.source);
        dest.writeString(this.transTextPath);
        dest.writeString(this.cloudExtra1);
        dest.writeString(this.cloudExtra2);
        dest.writeInt(this.status);
        dest.writeLong(this.fileSize);
    }

    /**
     * Android finds this static field by name to rebuild the object on the receiving side, so it
     * must stay public static final and be named CREATOR.
     */
    public static final Parcelable.Creator<CloudInfo> CREATOR = new Parcelable.Creator<CloudInfo>() {
        @Override
        public CloudInfo createFromParcel(Parcel source) {
            return new CloudInfo(source);
        }

        @Override
        public CloudInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework then fills.
            return new CloudInfo[size];
        }
    };
}
