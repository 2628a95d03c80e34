/*
 * Holds one transcript segment: its paragraph position, start and end times, text, speaker and
 * role labels, an image URL and a type flag that separates body text from a divider. Instances are
 * plain mutable beans read and written through getters and setters. TransferAdapterHelper builds
 * them from the engine's lattice result, setting the content, times in seconds and a running
 * index, and TranscriptResult carries them as its ordered list.
 */
package com.elsavia.sdk.engine_transfer.entities.result;

public class Datalist {
    private String sc;
    private String si;
    private String speaker;
    private int index;           //段落index
    /**
     * Seconds from the start of the audio, since TransferAdapterHelper divides the engine's
     * millisecond values by 1000; with endTime the same scale applies, so 1500 becomes 1.5.
     */
    private double startTime;
    private double endTime;
    private String content;
    private String rl;           //角色标签(根据接口来定)
    private String rlName;       //角色名称
    private String imageUrl;
    /**
     * Every constructor here leaves this at TYPE_CONTENT, so a segment counts as body text until
     * setType changes it; only TYPE_CONTENT and TYPE_DIVISION are defined, but setType stores any
     * int it is given.
     */
    private int type = TYPE_CONTENT;//类型(0:正文,1:分割) 默认0

    public static final int TYPE_CONTENT = 0;
    public static final int TYPE_DIVISION = 1;

        public Datalist() {
        }

        /**
         * Leaves content, endTime and the other string fields at their defaults, null and 0.0.
         */
        public Datalist(int index, double startTime, String imageUrl) {
            this.index = index;
            this.startTime = startTime;
            this.imageUrl = imageUrl;
        }

        /**
         * Same as the three-argument constructor but also sets the text.
         */
        public Datalist(int index, double startTime, String content, String imageUrl) {
            this.index = index;
            this.startTime = startTime;
            this.content = content;
            this.imageUrl = imageUrl;
        }

        public void setSc(String sc) {
            this.sc = sc;
        }

        public String getSc() {
            return sc;
        }

        public void setSi(String si) {
            this.si = si;
        }

        public String getSi() {
            return si;
        }

        public void setSpeaker(String speaker) {
            this.speaker = speaker;
        }

        public String getSpeaker() {
            return speaker;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public void setStartTime(double startTime) {
            this.startTime = startTime;
        }

        public double getStartTime() {
            return startTime;
        }

        public void setEndTime(double endTime) {
            this.endTime = endTime;
        }

        public double getEndTime() {
            return endTime;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

    public String getRl() {
        return rl;
    }

    public void setRl(String rl) {
        this.rl = rl;
    }

    public String getRlName() {
        return rlName;
    }

    public void setRlName(String rlName) {
        this.rlName = rlName;
    }

    public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints every field, with strings in single quotes; a null string field prints as 'null', so
     * the output cannot tell null from the word null.
     */
    @Override
    public String toString() {
        return "Datalist{" +
                "sc='" + sc + '\'' +
                ", si='" + si + '\'' +
                ", speaker='" + speaker + '\'' +
                ", index=" + index +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", content='" + content + '\'' +
                ", rl='" + rl + '\'' +
                ", rlName='" + rlName + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", type=" + type +
                '}';
    }
}
