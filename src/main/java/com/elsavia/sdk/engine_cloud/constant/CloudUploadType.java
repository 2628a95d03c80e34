package com.elsavia.sdk.engine_cloud.constant;

/**
 * @Title: CloudUploadType.java
 * @Description: 上传任务类型
 */

public interface CloudUploadType {

    //类型 0:主动上传 1:分享时自动上传
    int UPLOAD_TASK_MAIN = 0;
    /**
     * ShareManager only clears queues and checks for an upload in progress for main tasks.
     */
    int UPLOAD_TASK_SUB = 1;
}
