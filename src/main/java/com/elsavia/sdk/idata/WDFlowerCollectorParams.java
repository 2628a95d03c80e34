package com.elsavia.sdk.idata;

/**
 * 自定义参数
 */
public interface WDFlowerCollectorParams {
    /**
     * 文件名称
     */
    String w_upload_trans_file_name = "w_upload_trans_file_name";

    /**
     * 错误信息
     */
    String w_upload_trans_msg = "w_upload_trans_msg";
}
