package com.elsavia.services.cloud;

interface ICloudListener {
    void onInitSuccess();
    void onUploadProgress(String mainId, int progress);
    void onStatusChange(String mainId, int status);
    void onError(String mainId, int errorCode, String errorDesc);
}
