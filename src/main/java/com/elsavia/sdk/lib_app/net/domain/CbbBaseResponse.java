package com.elsavia.sdk.lib_app.net.domain;

/**
 * Reply envelope of the cloud block-storage (cbb) calls: code ("000000" on success), desc and data.
 */
public class CbbBaseResponse<T> {
    private String code;
    private String desc;
    private T data;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public T getData() {
        return data;
    }
}
