package com.elsavia.sdk.engine_cloud.constant;

import com.elsavia.sdk.engine_transfer.constant.TransferConstant;

/**
 * 网络常量类
 */
public class CloudConstant {

    /**
     * Parrot查询设备是否在线
     */
    public final static String URL_PARROT_CLOUD_CHECK_STATE = TransferConstant.BASE_URL_PARROT + "ParrotRecorderAdaptService/v1/parrotActions";
}
