package com.elsavia.sdk.engine_cloud.constant;

/**
 * @Title: CloudSourceType.java
 * @Description: 上传分享来源
 */

public interface CloudSourceType {

    /**
     * 云中心录音
     */
    int UPLOAD_SOURCE_CLOUD = 0;
    /**
     * 本地录音
     */
    int UPLOAD_SOURCE_SHARE = 1;
}
