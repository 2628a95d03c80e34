/*
 * Six download states, each carrying an int code from 0 to 5 that DownloadInfo.setDownloadStatus
 * copies into its int status, plus a lookup from code back to state that falls back to IDLE for
 * unknown codes.
 */
package com.elsavia.sdk.lib_app.databases.bean;

public enum DownloadStatus {

    /**
     * none 闲置
     * <p/>
     * downloading 下载中
     * <p/>
     * pause 暂停
     * <p/>
     * error 下载出错状态
     * <p/>
     * finish 下载完成
     * <p/>
     * md5done md5完成
     */
    IDLE(0), DOWNLOADING(1), PAUSE(2), ERROR(3), FINISH(4), MD5DONE(5);

    private DownloadStatus(int value) {
        this.value = value;
    }

    private int value;

    public int getValue() {
        return value;
    }

    /**
     * Changes the code on the shared enum constant for the whole process; getDownloadStatus
     * matches fixed literals, so its lookup does not follow such a change.
     */
    public void setValue(int value) {
        this.value = value;
    }

    public static DownloadStatus getDownloadStatus(int value) {
        DownloadStatus downloadStatus;
        switch (value) {
            case 0:
                downloadStatus = DownloadStatus.IDLE;
                break;
            case 1:
                downloadStatus = DownloadStatus.DOWNLOADING;
                break;
            case 2:
                downloadStatus = DownloadStatus.PAUSE;
                break;
            case 3:
                downloadStatus = DownloadStatus.ERROR;
                break;
            case 4:
                downloadStatus = DownloadStatus.FINISH;
                break;
            case 5:
                downloadStatus = DownloadStatus.MD5DONE;
                break;
            // Any code outside 0 to 5, e.g. -1 or 6, maps to IDLE instead of failing.
            default:
                downloadStatus = DownloadStatus.IDLE;
                break;
        }


        return downloadStatus;
    }
}
