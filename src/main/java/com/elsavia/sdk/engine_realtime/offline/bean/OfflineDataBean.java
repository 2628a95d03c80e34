package com.elsavia.sdk.engine_realtime.offline.bean;

/**
 * One sentence of the offline engine being gathered: its start and end in seconds, its text and
 * its filtered text.
 */
public class OfflineDataBean {
    private double bg;
    private double ed;
    private String content = "";
    private String filterContent = "";

    public double getBg() {
        return bg;
    }

    public void setBg(double bg) {
        this.bg = bg;
    }

    public double getEd() {
        return ed;
    }

    public void setEd(double ed) {
        this.ed = ed;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFilterContent() {
        return filterContent;
    }

    public void setFilterContent(String filterContent) {
        this.filterContent = filterContent;
    }
}
