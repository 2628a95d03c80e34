package com.elsavia.services.amap;

import com.elsavia.services.amap.LocationCallback;
import com.elsavia.services.amap.PoiSearchCallback;

interface IAmap {
    void startLocation(LocationCallback callback);
    void stopLocation();
    void setLocationCacheMills(int mills);
    void startLocationWithCache(LocationCallback callback);
    void startPoi(String poi, int pageCount, int index, PoiSearchCallback callback);
    void releaseEngine();
}
