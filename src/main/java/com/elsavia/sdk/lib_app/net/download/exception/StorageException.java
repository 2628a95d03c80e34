/*
 * Checked exception for download storage failures, with a factory for the missing-folder case.
 */
package com.elsavia.sdk.lib_app.net.download.exception;

/**
 * 存储异常
 */
public class StorageException extends Exception {

    public StorageException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 存储不可用：下载目录无法创建
     */
    public static StorageException NOT_AVAILABLE() {
        // Each call builds a new instance, so its stack trace shows the caller.
        return new StorageException("storage is not available!");
    }
}
