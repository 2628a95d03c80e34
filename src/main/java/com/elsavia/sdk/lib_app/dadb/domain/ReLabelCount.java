package com.elsavia.sdk.lib_app.dadb.domain;

/**
 * 查询结果: a label and the number of files that carry it.
 */
public class ReLabelCount {
    private String label;
    private int count;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
