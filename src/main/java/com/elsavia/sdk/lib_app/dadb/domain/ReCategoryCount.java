package com.elsavia.sdk.lib_app.dadb.domain;

/**
 * 查询结果: a category and the number of its files.
 */
public class ReCategoryCount {
    private String category;
    private int count;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
