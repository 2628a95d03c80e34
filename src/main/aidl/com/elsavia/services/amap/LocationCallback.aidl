package com.elsavia.services.amap;

interface LocationCallback {
    void onLocation(long mills, String location);
    void onError(int errorCode, String errorInfo, String locationDetail);
}
