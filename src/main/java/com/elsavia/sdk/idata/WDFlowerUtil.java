/*
 * Records analytics events through FlowerCollector, attaching extras keyed by
 * WDFlowerCollectorParams. addTransferTaskFail always uses event code WD5008001000, with the file
 * name and error message as extras. transferManagerInit records whatever code the caller passes,
 * with only the message extra.
 */
package com.elsavia.sdk.idata;

import com.elsavia.sdk.lib_app.iData.EventExtraBuilder;
import com.elsavia.sdk.lib_app.iData.FlowerCollector;

/**
 * 埋点上报
 */
public class WDFlowerUtil {
    /**
     * 上传失败
     */
    public static void addTransferTaskFail(String pFileName, String pErrMsg) {
        FlowerCollector.recordEvent(WDFlowerCollectorCode.WD5008001000, EventExtraBuilder.newBuilder()
                .setExtra(WDFlowerCollectorParams.w_upload_trans_file_name, pFileName)
                .setExtra(WDFlowerCollectorParams.w_upload_trans_msg, pErrMsg)
                .build());
    }

    /**
     * 上传前置
     */
    public static void transferManagerInit(String pCode, String pMsg) {
        FlowerCollector.recordEvent(pCode, EventExtraBuilder.newBuilder()
                .setExtra(WDFlowerCollectorParams.w_upload_trans_msg, pMsg)
                .build());
    }
}
