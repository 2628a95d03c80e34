/*
 * Holds one chunk of recorded audio as wav bytes, aac bytes, short angle values and doa bytes.
 * Setters keep the passed arrays by reference, so later writes to an array show through the
 * getters.
 */
package com.elsavia.sdk.lib_app.record.entities;

// 音频数据
public class RecordPcmBean {
    private byte[] wavData;
    private byte[] aacData;
    private short[] angleData;
    private byte[] doaData;


    public byte[] getWavData() {
        return wavData;
    }

    public void setWavData(byte[] wavData) {
        this.wavData = wavData;
    }

    public byte[] getAacData() {
        return aacData;
    }

    public void setAacData(byte[] aacData) {
        this.aacData = aacData;
    }

    public short[] getAngleData() {
        return angleData;
    }

    public void setAngleData(short[] angleData) {
        this.angleData = angleData;
    }

    public byte[] getDoaData() {
        return doaData;
    }

    public void setDoaData(byte[] doaData) {
        this.doaData = doaData;
    }
}
