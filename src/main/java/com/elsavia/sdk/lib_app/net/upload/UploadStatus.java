package com.elsavia.sdk.lib_app.net.upload;

/**
 * 上传状态
 */
public enum UploadStatus {

    /**
     * 空闲等待
     */
    IDLE(0),
    /**
     * 上传中
     */
    UPLOADING(1),
    /**
     * 停止
     */
    STOP(2),
    /**
     * 上传错误
     */
    ERROR(3),
    /**
     * 上传完成
     */
    FINISH(4);

    /**
     * Numeric code for each status, 0 to 4 in declaration order.
     */
    private int value = 0;

    UploadStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Changes the code on the shared constant itself, for every user of it, while
     * getDownloadStatus still matches fixed numbers.
     */
    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Maps a code back to its status; any value outside 0 to 4, such as -1 or 5, becomes IDLE.
     */
    public static UploadStatus getDownloadStatus(int value) {
        UploadStatus status = null;
        switch (value) {
            case 0:
                status = IDLE;
                break;
            case 1:
                status = UPLOADING;
                break;
            case 2:
                status = STOP;
                break;
            case 3:
                status = ERROR;
                break;
            case 4:
                status = FINISH;
                break;
            default:
                status = IDLE;
                break;
        }
        return status;
    }
}
