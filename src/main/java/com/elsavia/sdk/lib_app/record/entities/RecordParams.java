/*
 * Plain holder of one recording's file identity and audio format. Only fileId and sampleRate can
 * be read back through getters; the other fields are set here and never read by this class.
 */
package com.elsavia.sdk.lib_app.record.entities;

/**
 * One recording session's parameters: filled by the controller before the start and handed back
 * in every recorder callback.
 */
public class RecordParams {
    private String fileId;
    /**
     * A single char; what each value stands for is decided by whoever sets it.
     */
    private char type;
    private int sampleRate;
    private short pcmBit;
    private short channelCount;
    private boolean enableDoa;
    private String fileName;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setType(char type) {
        this.type = type;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setPcmBit(short pcmBit) {
        this.pcmBit = pcmBit;
    }

    public void setChannelCount(short channelCount) {
        this.channelCount = channelCount;
    }

    public void setEnableDoa(boolean enableDoa) {
        this.enableDoa = enableDoa;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
