package com.elsavia.sdk.lib_richtext.entities;

import java.io.Serializable;

/**
 * One entry of the editor's rich text. Gson reads and writes these fields by name, so they match
 * the keys of the editor's JSON and of Datalist (times in seconds).
 */
public class BaseRichTextInfo implements Serializable {
    /** One of the RichTextType values; each subclass sets its own in its constructor. */
    private int type;
    private int index;
    private String content;
    private double startTime;
    private double endTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getStartTime() {
        return startTime;
    }

    public void setStartTime(double startTime) {
        this.startTime = startTime;
    }

    public double getEndTime() {
        return endTime;
    }

    public void setEndTime(double endTime) {
        this.endTime = endTime;
    }
}
