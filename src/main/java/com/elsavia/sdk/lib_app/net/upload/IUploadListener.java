package com.elsavia.sdk.lib_app.net.upload;

/**
 * Every callback carries the task id, so one listener can serve several tasks at the same time.
 */
public interface IUploadListener {

    /**
     * 开始上传
     */
    void onUploadStart(String taskId);

    /**
     * 停止上传
     */
    void onUploadStop(String taskId);

    /**
     * 上传完成
     */
    void onUploadComplete(String taskId,String result);

    /**
     * 上传失败
     *
     * @param code     错误码
     * @param errorMsg 错误信息
     * @param e        异常
     */
    void onUploadError(int code, String errorMsg, Throwable e,String taskId);

    /**
     * 上传进度回调方法
     *
     * @param bytesWritten 已经已上传大小
     * @param totalSize    总大小
     */
    void onUploadProgress(long bytesWritten, long totalSize,String taskId);
}
