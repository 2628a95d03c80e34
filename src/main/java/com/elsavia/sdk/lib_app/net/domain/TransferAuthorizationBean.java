package com.elsavia.sdk.lib_app.net.domain;

/**
 * Upload authorization: the url blocks go to, the cloud path, and the signed fields sent with
 * each upload request.
 */
public class TransferAuthorizationBean {
    private String url;
    private String path;
    private String appId;
    private String accessKeyId;
    private String utc;
    private String uuid;
    private String signature;

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public String getAppId() {
        return appId;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getUtc() {
        return utc;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSignature() {
        return signature;
    }
}
