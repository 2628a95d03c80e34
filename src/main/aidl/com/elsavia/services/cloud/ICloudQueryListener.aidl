package com.elsavia.services.cloud;

import com.elsavia.services.cloud.CloudInfo;

// Declared for the interfaces that use it; its Java stands hand-written in src/main/java.
interface ICloudQueryListener {
    void onResult(in List<CloudInfo> cloudInfos);
    void onError(int errorCode, String errorDes);
}
