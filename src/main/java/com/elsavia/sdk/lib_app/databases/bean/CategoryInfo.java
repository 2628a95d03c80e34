/*
 * Mutable record summarizing one folder: its name, how many files it holds and a time string;
 * nothing here computes the count, which callers set directly.
 */
package com.elsavia.sdk.lib_app.databases.bean;

public class CategoryInfo {
    /**
     * 文件夹名称
     */
    private String categoryName;

    /**
     * 文件夹中的文件数量
     */
    private long categoryFileCount;

    /**
     * 文件夹的时间
     */
    private String categoryTime;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public long getCategoryFileCount() {
        return categoryFileCount;
    }

    public void setCategoryFileCount(long categoryFileCount) {
        this.categoryFileCount = categoryFileCount;
    }

    /**
     * The time is stored as free-form text and never parsed.
     */
    public String getCategoryTime() {
        return categoryTime;
    }

    public void setCategoryTime(String categoryTime) {
        this.categoryTime = categoryTime;
    }
}
