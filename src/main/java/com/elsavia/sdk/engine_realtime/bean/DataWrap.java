/*
 * Mutable bean for one result entry of the realtime engine, which SentenceModel collects in order
 * to build a paragraph. It holds the entry's text, a type flag, a start and end time, translation
 * text, a per-word list and some extra string and number fields. SentenceModel reads only the
 * result text, the type and the two times. clone() makes a shallow copy, so a copy shares the cws
 * list and every referenced object with the original.
 */
package com.elsavia.sdk.engine_realtime.bean;

import android.text.TextUtils;

import java.util.List;

public class DataWrap implements Cloneable {
    public List<Cws> getCws() {
        return cws;
    }

    public void setCws(List<Cws> cws) {
        this.cws = cws;
    }

    private List<Cws> cws;

    /**
     * Nested holder for one element of the cws list, with three int and five String fields and no
     * defaults. It is static, so it can be created without a DataWrap instance. Its fields match
     * WrapJson.Cw, but the two are separate types and do not convert into each other.
     */
    public static class Cws {
        private int sc;
        private String w;
        private String wp;
        private String rl;
        private String rlName;
        private int wb;
        private int wc;
        private int we;
        @Override
        public String toString() {
            return "Cws{" +
                    "sc=" + sc +
                    ", w='" + w + '\'' +
                    ", wp='" + wp + '\'' +
                    ", rl='" + rl + '\'' +
                    ", rlName='" + rlName + '\'' +
                    ", wb=" + wb +
                    ", wc=" + wc +
                    ", we=" + we +
                    '}';
        }
        public void setSc(int sc) {
            this.sc = sc;
        }
        public int getSc() {
            return sc;
        }

        public void setW(String w) {
            this.w = w;
        }
        public String getW() {
            return w;
        }

        public void setWp(String wp) {
            this.wp = wp;
        }
        public String getWp() {
            return wp;
        }

        public void setRl(String rl) {
            this.rl = rl;
        }
        public String getRl() {
            return rl;
        }

        public void setRlName(String rlName) {
            this.rlName = rlName;
        }
        public String getRlName() {
            return rlName;
        }

        public void setWb(int wb) {
            this.wb = wb;
        }
        public int getWb() {
            return wb;
        }

        public void setWc(int wc) {
            this.wc = wc;
        }
        public int getWc() {
            return wc;
        }

        public void setWe(int we) {
            this.we = we;
        }
        public int getWe() {
            return we;
        }
    }
    public String getResultTemp1() {
        return resultTemp1;
    }

    public void setResultTemp1(String resultTemp1) {
        this.resultTemp1 = resultTemp1;
    }

    public String getResultTemp2() {
        return resultTemp2;
    }

    public void setResultTemp2(String resultTemp2) {
        this.resultTemp2 = resultTemp2;
    }

    public boolean isSegStart() {
        return segStart;
    }

    public void setSegStart(boolean segStart) {
        this.segStart = segStart;
    }

    /**
     * Both temp strings start as the empty string rather than null, so toString and callers see ""
     * until a setter replaces them.
     */
    private String resultTemp1 = "";
    private String resultTemp2 = "";
    private boolean segStart;
    public String getPcontent() {
        return pcontent;
    }

    public void setPcontent(String pcontent) {
        this.pcontent = pcontent;
    }

    public int getPindex() {
        return pindex;
    }

    public void setPindex(int pindex) {
        this.pindex = pindex;
    }

    private int sn;
    private String rl;
    private String rlName;
    /**
     * SentenceModel compares startTime and endTime with a playback time, and both ends count as a
     * match (startTime <= time <= endTime).
     */
    private long startTime;
    private long endTime;
    private String pcontent;

    private String targetLanguage;
    private String originLanguage;
    public String getWrapJson() {
        return wrapJson;
    }

    public void setWrapJson(String wrapJson) {
        this.wrapJson = wrapJson;
    }

    /**
     * Starts as "" rather than null, like the two temp strings.
     */
    private String wrapJson = "";

    private int pindex;

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    private int wordCount;
    private String transResult;
    private boolean isTransEnd;
    /**
     * Text that SentenceModel joins into the paragraph and trims with checkString when this is the
     * first non-empty entry.
     */
    private String result;
    public String getType() {
        return type;
    }

    public String getResult() {
        return result;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * SentenceModel tests type against the strings "0" and "1": tryAdd appends after a "0" entry
     * and replaces a trailing "1" entry, and the transfer highlight matches only "1".
     */
    private String type;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getTransResult() {
        return transResult;
    }

    public void setTransResult(String transResult) {
        this.transResult = transResult;
    }

    public boolean isTransEnd() {
        return isTransEnd;
    }

    public void setTransEnd(boolean transEnd) {
        isTransEnd = transEnd;
    }

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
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

    /**
     * Derived from transResult, not from isTransEnd: TextUtils.isEmpty treats both null and "" as
     * empty, so this is true only when transResult holds at least one character.
     */
    public boolean isTransResult() {
        return !TextUtils.isEmpty(transResult);
    }

    /**
     * Object.clone copies the fields one by one, so lists and strings are shared, not duplicated.
     * Because DataWrap implements Cloneable, super.clone does not throw here, and the catch branch
     * that would return null is not reached.
     */
    @Override
    public Object clone() {
        DataWrap o = null;
        try {
            o = (DataWrap) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public String toString() {
        return "DataWrap{" +
                "cws=" + cws +
                ", targetLanguage='" + targetLanguage + '\'' +
                ", originLanguage='" + originLanguage + '\'' +
                ", wordCount=" + wordCount +
                ", transResult='" + transResult + '\'' +
                ", isTransEnd=" + isTransEnd +
                ", result='" + result + '\'' +
                ", type='" + type + '\'' +
                ", resultTemp1='" + resultTemp1 + '\'' +
                ", resultTemp2='" + resultTemp2 + '\'' +
                ", segStart=" + segStart +
                ", sn=" + sn +
                ", rl='" + rl + '\'' +
                ", rlName='" + rlName + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", pcontent='" + pcontent + '\'' +
                ", wrapJson='" + wrapJson + '\'' +
                ", pindex=" + pindex +
                '}';
    }
}
