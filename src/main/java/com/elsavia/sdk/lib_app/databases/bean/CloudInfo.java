package com.elsavia.sdk.lib_app.databases.bean;

/**
 * One row of cloud_info in transfer_cloud.db: a file queued for cloud upload, a main task or one of
 * its sub tasks. Two records are equal when their mainId is, so a row read back from the database
 * matches the queued object in memory.
 */
public class CloudInfo {

    private String mainId;//主键，创建时的毫秒数
    private String fileId;//文件的id
    private String filePath;//上传文件
    private long fileSize;//文件的尺寸大小
    private int uploadType;//上传类型 0:主任务 1:子任务
    private String subUploadTasks;//子任务的mainId列表(json)，列 subTasks
    private int uploadProgress;//上传进度
    private String uploadId;//上传id
    private String cloudPath;//云端地址
    private String cloudName;//名称
    private String lastEditTime;//最后更新时间
    private String createTime;//创建时间
    private String userId;//用户的id
    private int fileType;//文件的类型
    private String mimeType;//内容类型
    private int source;//来源
    private int cloudAddrType;//文件地址类型，列 addrType
    private String transTextPath;//转写文本的路径
    private String cloudExtra1;//扩展字段：分享类型
    private String cloudExtra2;//扩展字段：角色段落id
    private int status;//上传状态
    private String md5;//md5
    private int deleteStatus;//是否有删除的操作

    public String getMainId() {
        return mainId;
    }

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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CloudInfo)) {
            return false;
        }
        return null != mainId && mainId.equals(((CloudInfo) o).mainId);
    }

    @Override
    public int hashCode() {
        return null == mainId ? 0 : mainId.hashCode();
    }

    @Override
    public String toString() {
        return "CloudInfo{mainId='" + mainId + "', fileId='" + fileId + "', filePath='" + filePath
                + "', fileSize=" + fileSize + ", uploadType=" + uploadType + ", subTasks=" + subUploadTasks
                + ", uploadId='" + uploadId + "', cloudName='" + cloudName + "', mimeType='" + mimeType
                + "', source=" + source + ", cloudExtra1=" + cloudExtra1 + ", status=" + status + "}";
    }
}
