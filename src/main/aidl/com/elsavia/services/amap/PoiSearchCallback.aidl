package com.elsavia.services.amap;

// Declared for the interfaces that use it; its Java stands hand-written in src/main/java.
interface PoiSearchCallback {
    void onResult(String result);
}
