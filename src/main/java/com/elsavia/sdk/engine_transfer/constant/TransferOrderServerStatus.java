package com.elsavia.sdk.engine_transfer.constant;

/**
 * function 转写SDK后台订单状态
 */

public interface TransferOrderServerStatus {

    // 已创建
    String CREATED = "0";
    // 转写中
    String DOING = "3";
    // 转写完成
    String FINISH = "4";
    // 转译完成
    String FINISH_TRANSLATE = "5";
    // 转写失败
    String TRANSCRIPT_ERROR = "-1";
    // 转译失败
    String TRANSLATE_ERROR = "-2";
}
