package com.elsavia.sdk.engine_realtime.online.bean;

/**
 * Reply data of engine/ast: the url the realtime engine connects to.
 */
public class RealTimeUrlBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
