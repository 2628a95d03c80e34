package com.elsavia.sdk.lib_app.net.download.exception;

/**
 * 下载异常
 */
public class DownloadException extends Exception {

    /**
     * Constructs a new {@code Exception} with the current stack trace and the
     * specified detail message.
     *
     * @param detailMessage the detail message for this exception.
     */
    public DownloadException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 未知异常
     */
    public static DownloadException UNKNOWN() {
        // Each call builds a new instance, so the stack trace points at the caller rather than at
        // a shared constant.
        return new DownloadException("unknown exception!");
    }

    /**
     * 断点文件不存在
     */
    public static DownloadException BREAKPOINT_NOT_EXIST() {
        return new DownloadException("breakpoint file does not exist!");
    }

    /**
     * 断点文件过期
     */
    public static DownloadException BREAKPOINT_EXPIRED() {
        return new DownloadException("breakpoint file has expired!");
    }

}
