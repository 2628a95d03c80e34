/*
 * Top-level transcript object that TransferAdapterHelper builds from the engine's parsed response
 * and that Gson writes to the result file. The helper sets only issmooth, issubtitles,
 * intervalLayerName, layNameKeyDic and datalist. The count fields, totalLength and overall keep
 * their defaults of 0 or null unless other code sets them. getOnlyReadText joins the content of
 * datalist in list order to make the plain-text file.
 */
package com.elsavia.sdk.engine_transfer.entities.result;

import java.util.List;

/**
 * 极速转写的结果
 */
public class TranscriptResult {
    private boolean issmooth;
    private int layerCount;
    private boolean issubtitles;
    /**
     * Segments in playback order; when TransferAdapterHelper builds them, each segment's index
     * equals its position in this list. The list is null until it is set, and getOnlyReadText
     * treats a null or empty list as no text.
     */
    private List<Datalist> datalist;
    /**
     * Layer keys in order; TransferAdapterHelper sets this list to "a" then "b".
     */
    private List<String> intervalLayerName;
    private Overall overall;
    private int totalLength;
    private LayNameKeyDic layNameKeyDic;
    private int overAllLayerCount;
    private int intervalLayerCount;

    @Override
    public String toString() {
        // Relies on each member's own toString, so the Datalist entries print in full, while
        // layNameKeyDic has no override here and prints as its class name and hash.
        return "TranscriptResult{" +
                "issmooth=" + issmooth +
                ", layerCount=" + layerCount +
                ", issubtitles=" + issubtitles +
                ", datalist=" + datalist +
                ", intervalLayerName=" + intervalLayerName +
                ", overall=" + overall +
                ", totalLength=" + totalLength +
                ", layNameKeyDic=" + layNameKeyDic +
                ", overAllLayerCount=" + overAllLayerCount +
                ", intervalLayerCount=" + intervalLayerCount +
                '}';
    }

    public void setIssmooth(boolean issmooth) {
        this.issmooth = issmooth;
    }

    /**
     * Boolean getters use the get prefix rather than is; Gson reads fields directly, so the JSON
     * keys still match the field names.
     */
    public boolean getIssmooth() {
        return issmooth;
    }

    public void setLayerCount(int layerCount) {
        this.layerCount = layerCount;
    }

    public int getLayerCount() {
        return layerCount;
    }

    public void setIssubtitles(boolean issubtitles) {
        this.issubtitles = issubtitles;
    }

    public boolean getIssubtitles() {
        return issubtitles;
    }

    public void setDatalist(List<Datalist> datalist) {
        this.datalist = datalist;
    }

    public List<Datalist> getDatalist() {
        return datalist;
    }

    public void setIntervalLayerName(List<String> intervalLayerName) {
        this.intervalLayerName = intervalLayerName;
    }

    public List<String> getIntervalLayerName() {
        return intervalLayerName;
    }

    public void setOverall(Overall overall) {
        this.overall = overall;
    }

    public Overall getOverall() {
        return overall;
    }

    public void setTotalLength(int totalLength) {
        this.totalLength = totalLength;
    }

    public int getTotalLength() {
        return totalLength;
    }

    public void setLayNameKeyDic(LayNameKeyDic layNameKeyDic) {
        this.layNameKeyDic = layNameKeyDic;
    }

    public LayNameKeyDic getLayNameKeyDic() {
        return layNameKeyDic;
    }

    public void setOverAllLayerCount(int overAllLayerCount) {
        this.overAllLayerCount = overAllLayerCount;
    }

    public int getOverAllLayerCount() {
        return overAllLayerCount;
    }

    public void setIntervalLayerCount(int intervalLayerCount) {
        this.intervalLayerCount = intervalLayerCount;
    }

    public int getIntervalLayerCount() {
        return intervalLayerCount;
    }
}
