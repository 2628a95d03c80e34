package com.elsavia.services.cloud;

import com.elsavia.services.cloud.CloudAddErrorInfo;

// Declared for the interfaces that use it; its Java stands hand-written in src/main/java.
interface ICloudAddListener {
    void onResult(in List<String> fileIds);
    void onError(in List<CloudAddErrorInfo> errorInfoList);
}
