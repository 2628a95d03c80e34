package com.elsavia.sdk.lib_app.databases.bean;

/**
 * One row of search_history: a search text with its id and the time it was last searched.
 */
public class SearchHistoryInfo {

    private String searchHistoryId;//id
    private String searchHistoryName;//搜索名称
    private String searchHistoryTime;//搜索时间

    public String getSearchHistoryId() {
        return searchHistoryId;
    }

    public void setSearchHistoryId(String searchHistoryId) {
        this.searchHistoryId = searchHistoryId;
    }

    public String getSearchHistoryName() {
        return searchHistoryName;
    }

    public void setSearchHistoryName(String searchHistoryName) {
        this.searchHistoryName = searchHistoryName;
    }

    public String getSearchHistoryTime() {
        return searchHistoryTime;
    }

    public void setSearchHistoryTime(String searchHistoryTime) {
        this.searchHistoryTime = searchHistoryTime;
    }
}
