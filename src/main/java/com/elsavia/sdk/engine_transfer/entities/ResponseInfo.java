package com.elsavia.sdk.engine_transfer.entities;

/**
 * Outcome of a blocking request helper: code 0 on success, else the helper's error code, with a
 * description and the reply's data. The setters return this, so they chain.
 */
public class ResponseInfo<T> {
    private int code;
    private String desc;
    private T result;

    public int getCode() {
        return code;
    }

    public ResponseInfo<T> setCode(int code) {
        this.code = code;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public ResponseInfo<T> setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public T getResult() {
        return result;
    }

    public ResponseInfo<T> setResult(T result) {
        this.result = result;
        return this;
    }

    @Override
    public String toString() {
        return "ResponseInfo{" +
                "code=" + code +
                ", desc='" + desc + '\'' +
                ", result=" + result +
                '}';
    }
}
