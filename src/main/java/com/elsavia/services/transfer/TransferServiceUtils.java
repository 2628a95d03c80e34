/*
 * Converts an SDK database transfer-order bean into this package's TransferOrderInfo by copying 22
 * properties one by one through matching getters and setters.
 */
package com.elsavia.services.transfer;

public class TransferServiceUtils {
    public static TransferOrderInfo changeTransferOrderInfo(com.elsavia.sdk.lib_app.databases.bean.TransferOrderInfo info){
        // A null source gives a null result rather than an empty object, so callers must check the
        // result before use.
        if(null==info){
            return null;
        }
        // A new object is built on every call, so setting a field on the result afterwards does
        // not alter the source bean's fields.
        TransferOrderInfo result=new TransferOrderInfo();
        result.setOrderMainId(info.getOrderMainId());
        result.setRecordId(info.getRecordId());
        result.setUploadProgress(info.getUploadProgress());
        result.setFileId(info.getFileId());
        result.setAudioId(info.getAudioId());
        result.setOrderId(info.getOrderId());
        result.setOrderName(info.getOrderName());
        result.setOrderStatus(info.getOrderStatus());
        result.setLastEditTime(info.getLastEditTime());
        result.setCreateTime(info.getCreateTime());
        result.setLanguage(info.getLanguage());
        result.setTransTextPath(info.getTransTextPath());
        result.setWaveFilePath(info.getWaveFilePath());
        result.setUserId(info.getUserId());
        result.setFastStatus(info.getFastStatus());
        result.setFastTime(info.getFastTime());
        result.setFastTop(info.isFastTop());
        result.setFastTopTime(info.getFastTopTime());
        result.setListIndex(info.getListIndex());
        result.setRecordListStatus(info.getRecordListStatus());
        result.setFileSize(info.getFileSize());
        result.setTransferResult(info.getTransferResult());
        return result;
    }
}
