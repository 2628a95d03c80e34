package com.elsavia.services.transfer;

interface ITransferListener {
    void onInitSuccess();
    void onUploadProgress(String recordId, int progress);
    void onStatusChange(String recordId, int status);
    void onResultFast(String recordId, int fastStatus);
    void onTopSuccess(String recordId);
    void onError(String recordId, int errorCode, String errorDesc);
}
