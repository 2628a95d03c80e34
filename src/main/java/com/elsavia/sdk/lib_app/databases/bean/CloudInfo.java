/*
 * Holds one upload task as a plain bean, with a getter and setter for each column and identity
 * built on mainId alone. equals and hashCode both read only mainId, so two instances whose other
 * fields differ still count as one in a HashSet or as a HashMap key. Two instances that both have
 * a null mainId are equal and both hash to 0. toString writes every field.
 */
package com.elsavia.sdk.lib_app.databases.bean;

import android.text.TextUtils;

/**
 * One row of cloud_info in transfer_cloud.db: an upload task of the cloud backup or the share, a
 * main row or one of its sub rows. Rows read back from the database stand for the objects in memory,
 * so two infos are the same task when their mainId is the same.
 */
public class CloudInfo {
    /**
     * The task's identity, and the only field equals and hashCode use. Changing it while the info
     * sits in a hash set or is a map key leaves it in the wrong bucket, where lookups no longer
     * find it.
     */
    private String mainId;
    private String fileId;
    private String filePath;
    /**
     * Held as a long, so sizes past Integer.MAX_VALUE fit without overflow.
     */
    private long fileSize;
    private int uploadType;
    // column subTasks: the main row's sub rows
    private String subUploadTasks;
    private int uploadProgress;
    private String uploadId;
    private String cloudPath;
    private String cloudName;
    private String lastEditTime;
    private String createTime;
    private String userId;
    private int fileType;
    private String mimeType;
    private int source;
    // column addrType
    private int cloudAddrType;
    private String transTextPath;
    private String cloudExtra1;
    private String cloudExtra2;
    private int status;
    private String md5;
    private int deleteStatus;

    public String getMainId() {
        return mainId;
    }

    /**
     * Changing mainId changes both equality and hash, so take the info out of any hash-based
     * collection before calling this and put it back afterwards.
     */
    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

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

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getUploadType() {
        return uploadType;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    public String getSubUploadTasks() {
        return subUploadTasks;
    }

    public void setSubUploadTasks(String subUploadTasks) {
        this.subUploadTasks = subUploadTasks;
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

    public String getCloudPath() {
        return cloudPath;
    }

    public void setCloudPath(String cloudPath) {
        this.cloudPath = cloudPath;
    }

    public String getCloudName() {
        return cloudName;
    }

    public void setCloudName(String cloudName) {
        this.cloudName = cloudName;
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

    public int getCloudAddrType() {
        return cloudAddrType;
    }

    public void setCloudAddrType(int cloudAddrType) {
        this.cloudAddrType = cloudAddrType;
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

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    /**
     * A same-reference check comes first. Null and any object that is not a CloudInfo fail the
     * instanceof test and give false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloudInfo)) {
            return false;
        }
        // TextUtils.equals treats two null mainIds as equal. For example, two infos with mainId
        // "a" give true even when their filePath or status differ.
        return TextUtils.equals(mainId, ((CloudInfo) obj).mainId);
    }

    /**
     * Kept in step with equals: it reads only mainId, and null maps to 0, so infos that are equal
     * always share a hash.
     */
    @Override
    public int hashCode() {
        return null == mainId ? 0 : mainId.hashCode();
    }

    /**
     * Lists all 23 fields in declaration order and quotes the String ones. A null String prints as
     * 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "CloudInfo{" +
                "mainId='" + mainId + '\'' +
                ", fileId='" + fileId + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileSize=" + fileSize +
                ", uploadType=" + uploadType +
                ", subUploadTasks='" + subUploadTasks + '\'' +
                ", uploadProgress=" + uploadProgress +
                ", uploadId='" + uploadId + '\'' +
                ", cloudPath='" + cloudPath + '\'' +
                ", cloudName='" + cloudName + '\'' +
                ", lastEditTime='" + lastEditTime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", userId='" + userId + '\'' +
                ", fileType=" + fileType +
                ", mimeType='" + mimeType + '\'' +
                ", source=" + source +
                ", cloudAddrType=" + cloudAddrType +
                ", transTextPath='" + transTextPath + '\'' +
                ", cloudExtra1='" + cloudExtra1 + '\'' +
                ", cloudExtra2='" + cloudExtra2 + '\'' +
                ", status=" + status +
                ", md5='" + md5 + '\'' +
                ", deleteStatus=" + deleteStatus +
                '}';
    }
}
