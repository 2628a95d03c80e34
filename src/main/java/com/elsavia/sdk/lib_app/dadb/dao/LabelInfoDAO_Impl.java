/*
 * Writes and reads label rows, each linking a label string to a file id, and ranks labels by how
 * many rows name them. The constructor prepares the insert adapter and a reusable delete statement
 * against one RoomDatabase. Inserts and deletes roll back if their statement throws. Each read
 * acquires a pooled query and binds its arguments, then copies every cursor row into a new list
 * and closes the cursor and releases the query in finally. getFilesBy joins with file_info, so it
 * depends on that table's columns too.
 */
package com.elsavia.sdk.lib_app.dadb.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elsavia.sdk.lib_app.dadb.domain.LabelInfo;
import com.elsavia.sdk.lib_app.dadb.domain.ReLabelCount;
import com.elsavia.sdk.lib_app.dadb.domain.ReLabelPathFilename;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation for label_info, in the form Room generates. Every write runs in its own
 * transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LabelInfoDAO_Impl implements LabelInfoDAO {
  // Database that owns the connection and the transactions; both prepared statements are tied to
  // it.
  private final RoomDatabase __db;

  // Built once and reused for every insert call; it binds uuid, file_id and label to the three
  // placeholders in that order.
  private final EntityInsertionAdapter<LabelInfo> __insertionAdapterOfLabelInfo;

  // Shared so repeated deletes reuse one compiled statement; each use must pair acquire with
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByFileId;

  public LabelInfoDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLabelInfo = new EntityInsertionAdapter<LabelInfo>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a uuid that already exists makes the statement fail with a constraint
        // error instead of replacing the row.
        return "INSERT OR ABORT INTO `label_info` (`uuid`,`file_id`,`label`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LabelInfo value) {
        // Null fields go through bindNull because the platform bindString rejects a null value;
        // the same pattern repeats for file_id and label.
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
        if (value.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabel());
        }
      }
    };
    this.__preparedStmtOfDeleteByFileId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null fileId is bound as NULL, and file_id=NULL is never true in SQL, so deleting with
        // null removes no rows.
        final String _query = "delete from label_info where file_id=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LabelInfo... labelInfos) {
    // Throws if called while a suspending Room transaction is open on this thread, before any work
    // starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows of one call share the transaction. If the third of five rows hits a duplicate
      // uuid, the exception skips setTransactionSuccessful and endTransaction rolls back the first
      // two as well. An empty array commits an empty transaction.
      __insertionAdapterOfLabelInfo.insert(labelInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByFileId(final String fileId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFileId.acquire();
    int _argIndex = 1;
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
      // Released even when the delete throws, so later calls can acquire the shared statement
      // again.
      __preparedStmtOfDeleteByFileId.release(_stmt);
    }
  }

  @Override
  public List<ReLabelCount> getLabelFileCount(final int pageSize, final int page) {
    // The offset is pageSize times page, so page counts from zero: pageSize 20 and page 2 skip 40
    // labels and return ranks 41 to 60. count(file_id) skips rows whose file_id is null, all null
    // labels form one group, and labels with equal counts come back in no fixed order.
    final String _sql = "select label, count(file_id) as count from label_info group by label order by count desc limit ? offset ? * ?";
    // Three arguments, because pageSize is bound twice: once as the limit and once as a factor of
    // the offset.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 3;
    _statement.bindLong(_argIndex, page);
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor uncopied and null passes no cancellation signal; the cursor must be
    // closed, as the finally does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Fixed indexes follow the select list order, label then count, so reordering the SQL means
      // changing these.
      final int _cursorIndexOfLabel = 0;
      final int _cursorIndexOfCount = 1;
      final List<ReLabelCount> _result = new ArrayList<ReLabelCount>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReLabelCount _item;
        _item = new ReLabelCount();
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _item.setLabel(_tmpLabel);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReLabelCount> getLabelFileCountScope(final int pageSizeOrStartIndex,
      final int pageOrEndIndex) {
    // SQLite reads limit a, b as skip a rows then return at most b, so the second argument is a
    // count, not an end: arguments 10 and 5 return ranks 11 to 15.
    final String _sql = "select label, count(file_id) as count from label_info group by label order by count desc limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageSizeOrStartIndex);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageOrEndIndex);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLabel = 0;
      final int _cursorIndexOfCount = 1;
      final List<ReLabelCount> _result = new ArrayList<ReLabelCount>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReLabelCount _item;
        _item = new ReLabelCount();
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _item.setLabel(_tmpLabel);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReLabelPathFilename> getFilesBy(final String label) {
    // An inner join: label rows whose file_id has no file_info row are dropped, and a file
    // carrying the same label in two rows is returned twice.
    final String _sql = "select file_type, file_path, file_name from file_info, label_info where file_info.file_id=label_info.file_id and label_info.label=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (label == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, label);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFileType = 0;
      final int _cursorIndexOfFilePath = 1;
      final int _cursorIndexOfFileName = 2;
      final List<ReLabelPathFilename> _result = new ArrayList<ReLabelPathFilename>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReLabelPathFilename _item;
        _item = new ReLabelPathFilename();
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LabelInfo> selectByFileId(final String fileId) {
    // select * returns columns in table order, so indexes are looked up by name;
    // getColumnIndexOrThrow throws if a column is missing.
    final String _sql = "select * from `label_info` where file_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with the delete, a null fileId matches nothing and yields an empty list.
    if (fileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      // Sized to the row count up front; with no matches the loop never runs and an empty list is
      // returned, never null.
      final List<LabelInfo> _result = new ArrayList<LabelInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LabelInfo _item;
        _item = new LabelInfo();
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
        final String _tmpFileId;
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _tmpFileId = null;
        } else {
          _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        }
        _item.setFileId(_tmpFileId);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _item.setLabel(_tmpLabel);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
