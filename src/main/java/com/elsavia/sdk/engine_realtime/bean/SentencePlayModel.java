/*
 * Result object that SentenceModel.getPlayParagraphTextByTime fills in: the paragraph text with
 * its highlighted span, index (-1 by default, 1 once a time match is found), preCount (the number
 * of characters before the highlight) and totalCount (the total number of characters).
 */
package com.elsavia.sdk.engine_realtime.bean;

import android.text.SpannableString;

public class SentencePlayModel {
    private String TAG=SentencePlayModel.class.getSimpleName();
    public SpannableString getResultString() {
        return resultString;
    }

    public void setResultString(SpannableString resultString) {
        this.resultString = resultString;
    }

    private SpannableString resultString;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    private int index=-1;

    public int getPreCount() {
        return preCount;
    }

    public void setPreCount(int preCount) {
        this.preCount = preCount;
    }

    private int preCount;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    private int totalCount;
}
