package com.elsavia.sdk.engine_transfer.constant;

/**
 * function 转写SDK订单状态
 */

public interface TransferOrderStatus {

    // 等待上传
    int UPLOAD_WAIT = 0;
    // 上传中
    int UPLOAD_DOING = 1;
    // 暂停上传(上传任务取消)
    int UPLOAD_PAUSE_HAND = 2;
    // 暂停上传(自动)
    int UPLOAD_PAUSE_SELF = 3;
    // 上传失败
    int UPLOAD_FAIL = 4;
    // 上传无网
    int UPLOAD_FAIL_NET = 5;
    // 后台转写中
    int ORDER_WAIT = 6;
    // 后台转写失败
    int ORDER_FAIL = 7;
    // 转写完成(服务器)
    int ORDER_COMPLETE = 8;
    // 上传完成(需刷新服务器)
    int UPLOAD_COMPLETE = 9;
    // 解码中
    int DECODING = 10;

}
