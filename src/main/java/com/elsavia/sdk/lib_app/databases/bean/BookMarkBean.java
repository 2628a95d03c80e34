/*
 * Mutable record of one bookmark tied to an audio item by audioId, carrying its type, category
 * value, title, time, status and description; it has no logic beyond getters and setters.
 */
package com.elsavia.sdk.lib_app.databases.bean;

public class BookMarkBean {

    /**
     * 正常标签
     */
    public static final int MARK_TYPE_NORMAL = 1;
    /**
     * 彩色标签
     */
    public static final int MARK_TYPE_COLOR = 2;

    private String markId;//id
    private String audioId;//所属音频id
    /**
     * MARK_TYPE_NORMAL (1) and MARK_TYPE_COLOR (2) name two values, but setMarkType stores any int
     * without checking it against them.
     */
    private int markType;//标签类型
    private int markValue;//标签类别
    private String markTittle;//标签名称
    /**
     * A long, unlike the String time fields of the other records in this package, so it holds a
     * numeric value whose unit is set by callers.
     */
    private long markTime;//标签时间
    private int markStatus;
    private String markDesc;//标签描述

    public String getMarkId() {
        return markId;
    }

    public void setMarkId(String markId) {
        this.markId = markId;
    }

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public int getMarkType() {
        return markType;
    }

    public void setMarkType(int markType) {
        this.markType = markType;
    }

    public int getMarkValue() {
        return markValue;
    }

    public void setMarkValue(int markValue) {
        this.markValue = markValue;
    }

    public String getMarkTittle() {
        return markTittle;
    }

    public void setMarkTittle(String markTittle) {
        this.markTittle = markTittle;
    }

    public long getMarkTime() {
        return markTime;
    }

    public void setMarkTime(long markTime) {
        this.markTime = markTime;
    }

    public int getMarkStatus() {
        return markStatus;
    }

    public void setMarkStatus(int markStatus) {
        this.markStatus = markStatus;
    }

    public String getMarkDesc() {
        return markDesc;
    }

    public void setMarkDesc(String markDesc) {
        this.markDesc = markDesc;
    }
}
