/*
 * Implements BookmarkInfoDAO on a RoomDatabase by supplying each SQL statement and binding its
 * arguments by position. The constructor builds one adapter or shared statement per operation, and
 * the methods reuse these on every call. Each write opens its own transaction and commits only
 * after setTransactionSuccessful, so an exception rolls back that call. select is the only read:
 * it fills a pooled query, walks the cursor and copies each row into a new BookmarkInfo.
 */
package com.elsavia.sdk.lib_app.dadb.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elsavia.sdk.lib_app.dadb.domain.BookmarkInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookmarkInfoDAO_Impl implements BookmarkInfoDAO {
  // Every adapter and shared statement below is bound to this database, and it also opens and ends
  // the transactions.
  private final RoomDatabase __db;

  // Inserts one row per entity, with the six columns in fixed positions.
  private final EntityInsertionAdapter<BookmarkInfo> __insertionAdapterOfBookmarkInfo;

  private final EntityDeletionOrUpdateAdapter<BookmarkInfo> __deletionAdapterOfBookmarkInfo;

  private final EntityDeletionOrUpdateAdapter<BookmarkInfo> __updateAdapterOfBookmarkInfo;

  // Each SharedSQLiteStatement hands out a compiled statement for its fixed query through acquire
  // and takes it back through release, so every acquire below is paired with a release in a
  // finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByFileId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUuid;

  private final SharedSQLiteStatement __preparedStmtOfUpdateText;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMarkType;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMarkColor;

  private final SharedSQLiteStatement __preparedStmtOfUpdateInAudioTime;

  // Builds one adapter or statement holder per DAO operation, and each supplies its SQL through
  // createQuery.
  public BookmarkInfoDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookmarkInfo = new EntityInsertionAdapter<BookmarkInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a conflict on a unique column raise an exception rather than replace or
        // skip the row; placeholders 1 to 6 follow the column list, matching the bind order below.
        return "INSERT OR ABORT INTO `bookmark_info` (`uuid`,`file_id`,`mark_type`,`mark_color`,`text`,`in_audio_time`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookmarkInfo value) {
        // A string column binds SQL NULL when its getter returns null, because bindString does not
        // accept null.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getFileId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileId());
        }
        // Mark type and color are ints widened to long, since bindLong is the statement's only
        // integer bind.
        stmt.bindLong(3, value.getMarkType());
        stmt.bindLong(4, value.getMarkColor());
        if (value.getText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getText());
        }
        stmt.bindLong(6, value.getInAudioTime());
      }
    };
    this.__deletionAdapterOfBookmarkInfo = new EntityDeletionOrUpdateAdapter<BookmarkInfo>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on uuid only, so the entity's other fields play no part.
        return "DELETE FROM `bookmark_info` WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookmarkInfo value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
      }
    };
    this.__updateAdapterOfBookmarkInfo = new EntityDeletionOrUpdateAdapter<BookmarkInfo>(__db) {
      @Override
      public String createQuery() {
        // uuid is both set and matched; binding the same value at positions 1 and 7 rewrites the
        // row in place, and an entity whose uuid has no row changes nothing.
        return "UPDATE OR ABORT `bookmark_info` SET `uuid` = ?,`file_id` = ?,`mark_type` = ?,`mark_color` = ?,`text` = ?,`in_audio_time` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookmarkInfo value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getFileId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileId());
        }
        stmt.bindLong(3, value.getMarkType());
        stmt.bindLong(4, value.getMarkColor());
        if (value.getText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getText());
        }
        stmt.bindLong(6, value.getInAudioTime());
        if (value.getUuid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUuid());
        }
      }
    };
    // These holders back the @Query methods; each ? gets its value by position in the method that
    // acquires the statement.
    this.__preparedStmtOfDeleteByFileId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from bookmark_info where file_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from bookmark_info where uuid=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateText = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update bookmark_info set text=? where uuid=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMarkType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update bookmark_info set mark_type=? where uuid=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMarkColor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update bookmark_info set mark_color=? where uuid=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInAudioTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update bookmark_info set in_audio_time=? where uuid=?";
        return _query;
      }
    };
  }

  // All entities share one transaction: in insert(a, b) where b conflicts, the exception skips
  // setTransactionSuccessful, so endTransaction rolls back a as well.
  @Override
  public void insert(BookmarkInfo... infos) {
    // This is Room's guard against making this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookmarkInfo.insert(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(BookmarkInfo... infos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity, and its total count is discarded here.
      __deletionAdapterOfBookmarkInfo.handleMultiple(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(BookmarkInfo... infos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBookmarkInfo.handleMultiple(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByFileId(String fileId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction opens and released in finally
    // after the transaction ends, so it goes back to its holder even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFileId.acquire();
    int _argIndex = 1;
    // A null fileId binds NULL, and file_id=NULL is never true in SQL, so a null id deletes
    // nothing.
    if (fileId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fileId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByFileId.release(_stmt);
    }
  }

  @Override
  public void deleteByUuid(String uuid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUuid.acquire();
    int _argIndex = 1;
    if (uuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uuid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUuid.release(_stmt);
    }
  }

  // Bind positions follow the SQL, not the parameter list: text goes to position 1 and uuid to
  // position 2, even though uuid comes first in the signature.
  @Override
  public int updateText(String uuid, String text) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateText.acquire();
    int _argIndex = 1;
    if (text == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, text);
    }
    _argIndex = 2;
    if (uuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uuid);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of changed rows, 0 for an unknown or null uuid; the
      // finally block still ends the transaction and releases the statement after this value is
      // taken for the return.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateText.release(_stmt);
    }
  }

  // Follows updateText, with the int bound as a long at position 1; it returns 0 when no row has
  // the uuid.
  @Override
  public int updateMarkType(String uuid, int markType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMarkType.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, markType);
    _argIndex = 2;
    if (uuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uuid);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMarkType.release(_stmt);
    }
  }

  @Override
  public int updateMarkColor(String uuid, int markColor) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMarkColor.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, markColor);
    _argIndex = 2;
    if (uuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uuid);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMarkColor.release(_stmt);
    }
  }

  // in_audio_time is a long and binds without widening, unlike the int fields above.
  @Override
  public int updateInAudioTime(String uuid, long inAudioTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInAudioTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, inAudioTime);
    _argIndex = 2;
    if (uuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uuid);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateInAudioTime.release(_stmt);
    }
  }

  // As a read it opens no transaction; the result is a new list, empty rather than null when
  // nothing matches, including for a null fileId.
  @Override
  public List<BookmarkInfo> select(String fileId) {
    final String _sql = "select * from bookmark_info where file_id=? order by in_audio_time asc";
    // The pooled query object is sized for one argument and must be released, which the finally
    // block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileId);
    }
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws rather
      // than giving -1.
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfMarkType = CursorUtil.getColumnIndexOrThrow(_cursor, "mark_type");
      final int _cursorIndexOfMarkColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mark_color");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfInAudioTime = CursorUtil.getColumnIndexOrThrow(_cursor, "in_audio_time");
      // The list is sized to the cursor's row count, so adding rows never grows it.
      final List<BookmarkInfo> _result = new ArrayList<BookmarkInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookmarkInfo _item;
        // Each row becomes a fresh BookmarkInfo filled through its setters, and its string fields
        // are null where the column holds NULL.
        _item = new BookmarkInfo();
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpFileId;
        _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        _item.setFileId(_tmpFileId);
        final int _tmpMarkType;
        _tmpMarkType = _cursor.getInt(_cursorIndexOfMarkType);
        _item.setMarkType(_tmpMarkType);
        final int _tmpMarkColor;
        _tmpMarkColor = _cursor.getInt(_cursorIndexOfMarkColor);
        _item.setMarkColor(_tmpMarkColor);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final long _tmpInAudioTime;
        _tmpInAudioTime = _cursor.getLong(_cursorIndexOfInAudioTime);
        _item.setInAudioTime(_tmpInAudioTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
