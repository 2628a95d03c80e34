/*
 * Response holder for a token check, carrying a code, a success flag, a request id and a
 * description, all set at construction and changeable through setters.
 */
package com.elsavia.sdk.lib_app.net.domain;

/**
 * token验证是否有效回应
 */
public class TokenValidBean {
    private String code;
    private boolean success;
    private String requestId;
    private String desc;

    /**
     * Takes every field at once, so there is no empty constructor; values are stored as given,
     * nulls included.
     */
    public TokenValidBean(String pCode, boolean pSuccess, String pRequestId, String pDesc) {
        code = pCode;
        success = pSuccess;
        requestId = pRequestId;
        desc = pDesc;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String pCode) {
        code = pCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean pSuccess) {
        success = pSuccess;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String pRequestId) {
        requestId = pRequestId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String pDesc) {
        desc = pDesc;
    }

    @Override
    public String toString() {
        // Builds a debug string with the three string fields in single quotes; null ones print as
        // null.
        return "TokenValidBean{" +
                "code='" + code + '\'' +
                ", success=" + success +
                ", requestId='" + requestId + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
