/*
 * Carries the record appended when a session opens: its id, its start time in ms, and coordinates
 * that stay null when no location is available.
 */
package com.iflytek.idata.entity;

/**
 * 开启session时保存的信息
 */
public class BootEntity {
    public String sid;
    public long ts;
    public String lat;
    public String lng;

    public BootEntity(String sid, long ts) {
        this.sid = sid;
        this.ts = ts;
    }
}
