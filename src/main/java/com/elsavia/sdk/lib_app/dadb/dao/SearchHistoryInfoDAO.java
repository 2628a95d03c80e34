/*
 * Declares one insert for a search history row that yields the new row's id.
 */
package com.elsavia.sdk.lib_app.dadb.dao;

import androidx.room.Dao;
import androidx.room.Insert;

import com.elsavia.sdk.lib_app.dadb.domain.SearchHistoryInfo;

/**
 * Room DAO for search_history_info.
 */
@Dao
public interface SearchHistoryInfoDAO {
    @Insert
    long insert(SearchHistoryInfo info);
}
