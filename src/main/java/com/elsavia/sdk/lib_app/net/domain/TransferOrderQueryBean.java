/*
 * Order query detail: an order id, status, name and estimated end time, plus a list of per-audio
 * entries that each carry an id and a transcript error type and description. Values come in
 * through setters, except estimatedTime, which has only a getter. toString prints the order
 * together with each audio entry's own string.
 */
package com.elsavia.sdk.lib_app.net.domain;

import java.util.List;

/**
 * 订单查询详情
 */

public class TransferOrderQueryBean {
    /**
     * Code for one value of Audio's transcriptErrorType; this class holds it but does not compare
     * against it itself.
     */
    public static final int ERROR_TYPE_EMPTY_AUDIO = 2;
    private String orderId;
    /**
     * Status and estimated time are kept as text, so any ordering or numeric meaning is left to
     * callers.
     */
    private String orderStatus;
    private String orderName;                 //订单名称
    private String estimatedTime;             //预计结束时间
    /**
     * Null until set; toString prints it through the list's string form, which calls each Audio's
     * toString.
     */
    private List<Audio> audioList;
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public List<Audio> getAudioList() {
        return audioList;
    }

    public void setAudioList(List<Audio> audioList) {
        this.audioList = audioList;
    }

    /**
     * With no setter in this class, the field stays null unless something fills it directly.
     */
    public String getEstimatedTime() {
        return estimatedTime;
    }

    @Override
    public String toString() {
        return "TransferOrderQueryBean{" +
                "orderId='" + orderId + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", orderName='" + orderName + '\'' +
                ", estimatedTime='" + estimatedTime + '\'' +
                ", audioList=" + audioList +
                '}';
    }

    /**
     * One audio file in the order; transcriptErrorType defaults to 0 when the data never sets it.
     */
    public static class Audio {
        private String audioId;
        private int transcriptErrorType;       //音频转写错误类型
        private String transcriptErrorDesc;    //音频转写出错的描述

        public String getAudioId() {
            return audioId;
        }

        public void setAudioId(String audioId) {
            this.audioId = audioId;
        }

        public int getTranscriptErrorType() {
            return transcriptErrorType;
        }

        public void setTranscriptErrorType(int transcriptErrorType) {
            this.transcriptErrorType = transcriptErrorType;
        }

        public String getTranscriptErrorDesc() {
            return transcriptErrorDesc;
        }

        public void setTranscriptErrorDesc(String transcriptErrorDesc) {
            this.transcriptErrorDesc = transcriptErrorDesc;
        }

        @Override
        public String toString() {
            return "Audio{" +
                    "audioId='" + audioId + '\'' +
                    ", transcriptErrorType=" + transcriptErrorType +
                    ", transcriptErrorDesc='" + transcriptErrorDesc + '\'' +
                    '}';
        }
    }

}
