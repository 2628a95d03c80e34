/*
 * Static helpers over a TransferOrderInfo: one marks an order as expedited by setting its fast
 * status and time, the other reports completion from its record list status.
 */
package com.elsavia.sdk.engine_transfer.utils;

import com.elsavia.sdk.lib_app.databases.bean.TransferOrderInfo;

/**
 * 属于 {@link com.elsavia.sdk.lib_app.databases.bean.TransferOrderInfo}的工具类
 */
public class TransferOrderInfoUtils {

    /**
     * 设置可以快速转写（加急）
     *
     * @param transferOrderInfo 订单
     * @return 订单为空时返回 false，否则返回 true
     */
    public static boolean changeToFast(TransferOrderInfo transferOrderInfo) {
        if (null == transferOrderInfo) {
            return false;
        }
        // Orders already at fast status 1 or 2 keep both status and fast time unchanged; any other
        // value becomes 1, stamped with the current epoch milliseconds.
        if (1 != transferOrderInfo.getFastStatus() && 2 != transferOrderInfo.getFastStatus()) {
            // 加急状态不是 1 或 2 时，才设置为加急
            transferOrderInfo.setFastStatus(1);
            transferOrderInfo.setFastTime(System.currentTimeMillis());
        }

        return true;
    }

    /**
     * @return 转写完成
     */
    public static boolean isFinish(TransferOrderInfo info) {
        if (null == info) {
            return false;
        }
        // A null order is never finished; otherwise only record list status 7 or 8 counts.
        return info.getRecordListStatus() == 8
                || info.getRecordListStatus() == 7;
    }

}
