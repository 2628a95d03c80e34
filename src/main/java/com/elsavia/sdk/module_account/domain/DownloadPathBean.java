package com.elsavia.sdk.module_account.domain;

/**
 * Result of SimpleWebPresenter's page download: the page's local path.
 */
public class DownloadPathBean {
    private String path;

    public DownloadPathBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
