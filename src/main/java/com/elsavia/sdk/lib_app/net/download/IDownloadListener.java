/*
 * Callbacks a download reports through: start, byte progress, completion, failure with code,
 * message and cause, and manual stop.
 */
package com.elsavia.sdk.lib_app.net.download;

import com.elsavia.sdk.lib_app.databases.bean.DownloadInfo;

public interface IDownloadListener {
    // 下载成功
    void onDownloadComplete(DownloadInfo downloadInfo);
    // 下载失败
    void onDownloadFailure(int errorCode, String errerMsg, Throwable e, DownloadInfo downloadInfo);
    // 下载进度
    void onDownloadProgress(long currentSize, long totalSize);
    // 刚开始
    void onDownloadStart();
    // 手动停止
    void onDownloadStop();
}
