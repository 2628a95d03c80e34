package com.elsavia.sdk.lib_app.net.core;

/**
 * The server's reply envelope: code ("000000" on success), desc and the call's data.
 */
public class BaseResponse<T> {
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
