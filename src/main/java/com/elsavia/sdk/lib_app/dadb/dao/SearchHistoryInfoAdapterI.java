package com.elsavia.sdk.lib_app.dadb.dao;

import com.elsavia.sdk.lib_app.dadb.domain.SearchHistoryInfo;

public interface SearchHistoryInfoAdapterI {
    /**
     * Returns the new row id.
     */
    long insert(SearchHistoryInfo info);
}
