/*
 * Inserts one search history row per call inside its own transaction and returns the row id. The
 * insert adapter built in the constructor binds each entity's id and text.
 */
package com.elsavia.sdk.lib_app.dadb.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elsavia.sdk.lib_app.dadb.domain.SearchHistoryInfo;

/**
 * Room DAO implementation for search_history_info, in the form Room generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryInfoDAO_Impl implements SearchHistoryInfoDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchHistoryInfo> __insertionAdapterOfSearchHistoryInfo;

  public SearchHistoryInfoDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryInfo = new EntityInsertionAdapter<SearchHistoryInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity whose id was never set is not written
        // with id 0; any other id is written as given.
        return "INSERT OR ABORT INTO `search_history_info` (`id`,`text`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryInfo value) {
        stmt.bindLong(1, value.getId());
        if (value.getText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getText());
        }
      }
    };
  }

  @Override
  public long insert(final SearchHistoryInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id is captured before commit and returned only if no exception occurred; a failed
      // insert rolls back and throws.
      final long _result = __insertionAdapterOfSearchHistoryInfo.insertAndReturnId(info);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
