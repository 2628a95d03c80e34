package com.elsavia.sdk.engine_transfer.interfaces;

/**
 * 极速转写对外回调
 */
public interface ITransferListener {
    /**
     * 初始化成功
     */
    void onInitSuccess();

    /**
     * 上传进度
     *
     * @param idList   转写id
     * @param progress 0-100
     */
    void onUploadProgress(String idList, int progress);

    /**
     * 转写状态发生变化
     *
     * @param idList         转写id
     * @param transferStatus 转写状态
     */
    void onStatusChange(String idList, int transferStatus);

    /**
     * 极速转写
     *
     * @param idList      转写id
     * @param vipCategory 会员类型
     */
    void onResultFast(String idList, int vipCategory);

    /**
     * 提供产品回调
     *
     * @param idList 转写id
     */
    void onTopSuccess(String idList);

    /**
     * 转写失败
     *
     * @param idList    转写id
     * @param errorCode 错误码
     * @param errorDesc 错误描述
     */
    void onError(String idList, int errorCode, String errorDesc);

    /**
     * 预计转写用时改变
     *
     * @param idList 转写id
     * @param time   预计转写用时秒。
     */
    void onEstimatedTimeChange(String idList, String time);
}
