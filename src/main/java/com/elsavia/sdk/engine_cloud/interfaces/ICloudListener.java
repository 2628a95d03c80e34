package com.elsavia.sdk.engine_cloud.interfaces;

/**
 * 语音云相关结果返回
 *
 */
public interface ICloudListener {

    /**
     * 语音云初始化成功
     */
    void onInitSuccess();

    /**
     * 当前录音文件上传的进度
     *
     * @param filePath    文件地址
     * @param uploadTaskId 当前上传任务ID
     * @param progress    上传进度
     */
    void onUploadProgress(String uploadTaskId, String filePath, int progress);

    /**
     * 当前录音文件上传的状态变化
     *
     * @param uuid     结果id
     * @param feid     语音云文件id
     * @param progress 当前状态
     */
    void onStatusChange(String uuid, String feid, int progress);

    /**
     * 当前录音文件上传异常
     *
     * @param fileSha1          录音文件的sha1
     * @param filePath          录音文件路径
     * @param error             错误码
     * @param errorInfo         错误信息
     */
    void onError(String fileSha1, String filePath, int error, String errorInfo);
}
