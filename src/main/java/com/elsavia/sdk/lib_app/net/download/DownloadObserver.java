/*
 * RxJava observer for one download that turns stream events into listener callbacks and records
 * the resulting status in the download cache. Start, stop, completion and failure call every
 * listener on the current thread, while progress and progress-check failures are posted to the
 * main thread through DownloadManager. Progress updates the stored sizes and fraction on each call
 * but notifies listeners only when the fraction moves by at least one percent.
 */
package com.elsavia.sdk.lib_app.net.download;

import com.elsavia.sdk.lib_app.databases.bean.DownloadInfo;
import com.elsavia.sdk.lib_app.databases.bean.DownloadStatus;
import com.elsavia.sdk.lib_app.net.download.exception.DownloadException;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.List;

/**
 *  下载进度计算在此
 */
public class DownloadObserver extends DisposableObserver<DownloadInfo> implements IDownloadListener {
    private static final String TAG = "DownloadObserver";
    /**
     * Held as given, so listeners its owner adds later are reached too.
     */
    private List<IDownloadListener> mListeners;
    private DownloadInfo mDownloadInfo;
    /**
     * 上次下载进度
     */
    private float mLastFraction;
    /**
     * Largest total size reported so far, starting at -1 so the first positive total is always
     * accepted.
     */
    private long callbackTotalSize = -1;

    public DownloadObserver(DownloadInfo downInfo, List<IDownloadListener> listeners) {
        mListeners = listeners;
        mDownloadInfo = downInfo;
    }

    /**
     * Does nothing without a record; otherwise the change goes through the cache helper's update,
     * which takes effect only if the record's id is already cached.
     */
    private void setState(DownloadStatus downloadStatus) {
        if (null != mDownloadInfo) {
            mDownloadInfo.setDownloadStatus(downloadStatus);
            updateCache();
        }

    }

    /**
     * Unlike updateCache, this adds the record even when its id is not yet cached.
     */
    private void insertOrReplace() {
        DownloadCacheHelper.getInstance().insertOrReplace(mDownloadInfo);
    }

    private void updateCache() {
        DownloadCacheHelper.getInstance().update(mDownloadInfo);
    }

    @Override
    public void onStart() {
        DebugLog.d(TAG, "onStart()");
        onDownloadStart();
    }

    @Override
    public void onNext(DownloadInfo downloadInfo) {
        DebugLog.d(TAG, "onNext() downloadInfo = " + downloadInfo);
    }

    @Override
    public void onError(Throwable e) {
        DebugLog.d(TAG, "onError() " +e.toString(), e);
        // Stream errors carry no server code, so -1 and an empty description are passed with the
        // throwable.
        onDownloadFailure(-1, "", e, mDownloadInfo);
    }

    @Override
    public void onComplete() {
        DebugLog.d(TAG, "onCompleted()");
        // Success needs the file on disk to match the recorded total size exactly; a missing,
        // short or long file is reported as a breakpoint failure, for example 900 bytes on disk
        // against a total of 1000.
        File file = new File(mDownloadInfo.getFilePath());
        if (file.exists() && file.length() == mDownloadInfo.getTotalSize()) {
            onDownloadComplete(mDownloadInfo);
        } else {
            onDownloadFailure(-1, "", DownloadException.BREAKPOINT_NOT_EXIST(), mDownloadInfo);
        }
    }

    @Override
    public void onDownloadStart() {
        DebugLog.d(TAG, "onDownloadStart()");
        for (IDownloadListener listener : mListeners) {
            listener.onDownloadStart();
        }
    }

    @Override
    public void onDownloadStop() {
        DebugLog.d(TAG, "onDownloadStop()");
        setState(DownloadStatus.PAUSE);
        for (IDownloadListener listener : mListeners) {
            listener.onDownloadStop();
        }
    }

    @Override
    public void onDownloadComplete(DownloadInfo downloadInfo) {
        DebugLog.d(TAG, "onDownloadComplete()");
        setState(DownloadStatus.FINISH);
        for (IDownloadListener listener : mListeners) {
            listener.onDownloadComplete(downloadInfo);
        }
    }

    @Override
    public void onDownloadFailure(int errorCode, String errorDes, Throwable e, DownloadInfo downloadInfo) {
        DebugLog.d(TAG, "onDownloadFailure() errorCode = " + errorCode + ", errorDes = " + errorDes
                + ", Throwable = " + e);
        setState(DownloadStatus.ERROR);
        for (IDownloadListener listener : mListeners) {
            listener.onDownloadFailure(errorCode, errorDes, e, downloadInfo);
        }
    }

    @Override
    public void onDownloadProgress(long downloadedSize, long totalSize) {
        // callbackTotalSize keeps the largest total seen; a later smaller total, such as 800 after
        // 1000, fails the equality check below and is reported as an error.
        if (callbackTotalSize < totalSize) {
            callbackTotalSize = totalSize;
        }

        if (callbackTotalSize == totalSize) {
            if (null != mDownloadInfo && totalSize > 0) {
                // A record whose total is still -1 takes the reported total; an already set total
                // is kept and used as the divisor.
                if (mDownloadInfo.getTotalSize() == -1) {
                    mDownloadInfo.setTotalSize(callbackTotalSize);
                }
                // Example: 512 of 1024 bytes gives 0.5.
                float fraction = downloadedSize * 1.0f / mDownloadInfo.getTotalSize();
                mDownloadInfo.setCurrentSize(downloadedSize);
                mDownloadInfo.setFraction(fraction);
                updateCache();
                //进度变化达到1%才回调，避免重复回调
                if (Math.abs(mLastFraction - fraction) >= 0.01) {
                    mLastFraction = fraction;
                    notifyDownloadProgress(mDownloadInfo.getCurrentSize(), mDownloadInfo.getTotalSize());
                }
            } else {
                DebugLog.e(TAG, "onDownloadProgress download info error!");
                // Only listeners are told; the stored status is not set to ERROR on this path,
                // unlike onDownloadFailure.
                notifyDownloadFailure(-1, "onDownloadProgress download info error!", null, mDownloadInfo);
            }
        } else {
            DebugLog.e(TAG, "onDownloadProgress download info error!..callbackTotalSize == totalSize");
            notifyDownloadFailure(-1, "callbackTotalSize != totalSize", null, mDownloadInfo);
        }



    }


    private void notifyDownloadProgress(final long downloadedSize, final long totalSize){
        DownloadManager.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for(IDownloadListener listener : mListeners){
                    listener.onDownloadProgress(downloadedSize, totalSize);
                }
            }
        });
    }

    private void notifyDownloadFailure(final int errorCode, final String errorDes, final Throwable e, final DownloadInfo downloadInfo){
        DownloadManager.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (IDownloadListener listener : mListeners) {
                    listener.onDownloadFailure(errorCode,  errorDes,  e,  downloadInfo);
                }
            }
        });
    }
}
