/*
 * Holds the details of one part in a multi-part upload: its chunk index, a bytes value kept as a
 * String, a subdir number, a content type, MD5 text and last-modified text. Only getters, setters
 * and toString are present; nothing validates or converts the values.
 */
package com.elsavia.sdk.lib_app.net.domain;

public class CbbUploadPartListBean {
    private String bytes;
    private int chunkIndex;
    private long subdir;
    private String contentType;
    private String md5;
    private String lastModified;

    public String getBytes() {
        return bytes;
    }

    public void setBytes(String bytes) {
        this.bytes = bytes;
    }

    public int getChunkIndex() {
        return chunkIndex;
    }

    public void setChunkIndex(int chunkIndex) {
        this.chunkIndex = chunkIndex;
    }

    public long getSubdir() {
        return subdir;
    }

    public void setSubdir(long subdir) {
        this.subdir = subdir;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * Prints string fields inside single quotes and numbers bare, e.g. chunkIndex 3 with md5 "ab"
     * gives chunkIndex=3 and md5='ab'; a null string prints as 'null'.
     */
    @Override
    public String toString() {
        return "CbbUploadPartListBean{" +
                "bytes='" + bytes + '\'' +
                ", chunkIndex=" + chunkIndex +
                ", subdir=" + subdir +
                ", contentType='" + contentType + '\'' +
                ", md5='" + md5 + '\'' +
                ", lastModified='" + lastModified + '\'' +
                '}';
    }
}
