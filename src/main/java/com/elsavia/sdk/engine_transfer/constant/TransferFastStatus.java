package com.elsavia.sdk.engine_transfer.constant;

/**
 * function 转写SDK加快转写状态
 */

public interface TransferFastStatus {

    // Idle
    int IDLE = 0;
    // 请求加快转写中
    int FAST_WAIT = 1;
    // 加快转写任务成功
    int FAST_SUCCESS = 2;
    // 加快转写任务重复
    int FAST_ALREADY = 3;
    // 加快转写任务失败
    int FAST_FAIL = 4;
}
