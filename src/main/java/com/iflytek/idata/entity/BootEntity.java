package com.iflytek.idata.entity;

/**
 * 开启session时保存的信息
 */
public class BootEntity {
    /**
     * lat and lng stay null when no location is available.
     */
    public String sidString;
    public long tsLong;
    public String lat;
    public String lng;

    public BootEntity(String sidString, long tsLong) {
        this.sidString = sidString;
        this.tsLong = tsLong;
    }
}
