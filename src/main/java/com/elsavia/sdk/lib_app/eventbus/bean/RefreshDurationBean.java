package com.elsavia.sdk.lib_app.eventbus.bean;

/**
 * A recording whose duration was measured again, with that duration in ms.
 */
public class RefreshDurationBean {
    private final String fileId;
    private final long duration;

    public RefreshDurationBean(String fileId, long duration) {
        this.fileId = fileId;
        this.duration = duration;
    }

    public String getFileId() {
        return fileId;
    }

    public long getDuration() {
        return duration;
    }
}
