package com.elsavia.sdk.lib_app.net.domain;

/**
 * Reply data of the QR share url call: the share's id, its url (which the QR code carries) and
 * the number of files shared.
 */
public class QrCodeUrl {
    private String shareId;
    private String url;
    private int fileCount;

    public String getShareId() {
        return shareId;
    }

    public String getUrl() {
        return url;
    }

    public int getFileCount() {
        return fileCount;
    }
}
