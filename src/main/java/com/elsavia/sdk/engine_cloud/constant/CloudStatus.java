package com.elsavia.sdk.engine_cloud.constant;

/**
 * @Title: CloudStatus.java
 * @Description: 上传状态
 */

public interface CloudStatus {

    /**
     * Ordered 0 to 7. Pause splits into by-hand and self; failure splits into general, no network
     * and no space.
     */
    int UPLOAD_WAIT = 0;//准备上传 0
    int UPLOAD_DOING = 1;//正在上传 1
    int UPLOAD_PAUSE_HAND = 2;//暂停 HAND2
    int UPLOAD_PAUSE_SELF = 3;//暂停 SELF3
    int UPLOAD_FAIL = 4;//上传失败4
    int UPLOAD_FAIL_NET = 5;//无网络 NET5
    int UPLOAD_FAIL_SPACE = 6;//空间满了 SPACE6
    int UPLOAD_COMPLETE = 7;//上传成功 7
}
