/*
 * Holds one file of an audio upload: name, MIME type, upload id, size and duration. All are fixed
 * by the constructor and read back by getters, and toString lists every field for logs.
 */
package com.elsavia.sdk.engine_transfer.request.entities;

/**
 * One uploaded file as the audio upload callback lists it.
 */
public class FileItem {
    private String fileName;
    private String mimeType;
    private String uploadId;
    private long fileSize;
    private long duration;

    /**
     * Nothing is checked: null strings and negative size or duration are stored exactly as given.
     */
    public FileItem(String fileName, String mimeType, String uploadId, long fileSize, long duration) {
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.uploadId = uploadId;
        this.fileSize = fileSize;
        this.duration = duration;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getUploadId() {
        return uploadId;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        return "FileItem{" +
                "fileName='" + fileName + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", uploadId='" + uploadId + '\'' +
                ", fileSize=" + fileSize +
                ", duration=" + duration +
                '}';
    }
}
