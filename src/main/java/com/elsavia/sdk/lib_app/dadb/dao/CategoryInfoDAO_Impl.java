/*
 * Implements CategoryInfoDAO over the category_info table with Room's adapters and shared
 * statements. The constructor builds three whole-row adapters (insert, delete by id, update by id)
 * and two shared statements that rename or delete by category name. Each write method runs its
 * statement between begin, setTransactionSuccessful and endTransaction, so an exception skips the
 * commit and rolls the change back. Each read method binds arguments into a pooled
 * RoomSQLiteQuery, maps cursor rows into new CategoryInfo objects, and closes the cursor and
 * releases the query in finally. Every call is blocking and runs on the caller's thread.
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

import com.elsavia.sdk.lib_app.dadb.domain.CategoryInfo;

import java.util.ArrayList;
import java.util.List;

public final class CategoryInfoDAO_Impl implements CategoryInfoDAO {
  /**
   * Database that every adapter and statement below is bound to; it also opens and ends the
   * transactions used by each write method.
   */
  private final RoomDatabase db;

  private final EntityInsertionAdapter<CategoryInfo> __insertionAdapterOfCategoryInfo;

  private final EntityDeletionOrUpdateAdapter<CategoryInfo> __deletionAdapterOfCategoryInfo;

  private final EntityDeletionOrUpdateAdapter<CategoryInfo> __updateAdapterOfCategoryInfo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCategory;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public CategoryInfoDAO_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfCategoryInfo = new EntityInsertionAdapter<CategoryInfo>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE turns a conflicting row into a silent no-op instead of an error. nullif(?, 0)
        // turns an id of 0 into NULL, so an object whose id is still 0 is inserted without an
        // explicit key value.
        return "INSERT OR IGNORE INTO `category_info` (`id`,`category`,`create_time`,`update_time`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryInfo value) {
        stmt.bindLong(1, value.getId());
        if (value.getCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory());
        }
        stmt.bindLong(3, value.getCreateTime());
        stmt.bindLong(4, value.getUpdateTime());
      }
    };
    this.__deletionAdapterOfCategoryInfo = new EntityDeletionOrUpdateAdapter<CategoryInfo>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone, so only getId() is bound and the other fields of the
        // passed object play no part.
        return "DELETE FROM `category_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCategoryInfo = new EntityDeletionOrUpdateAdapter<CategoryInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure throw, which skips setTransactionSuccessful in
        // update() and rolls back the whole batch. The row is located by its id (parameter 5), and
        // every column, including id, is rewritten from the object.
        return "UPDATE OR ABORT `category_info` SET `id` = ?,`category` = ?,`create_time` = ?,`update_time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryInfo value) {
        stmt.bindLong(1, value.getId());
        if (value.getCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory());
        }
        stmt.bindLong(3, value.getCreateTime());
        stmt.bindLong(4, value.getUpdateTime());
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfUpdateCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Renames by value: every row whose category equals parameter 2 takes the name in
        // parameter 1.
        final String _query = "update category_info set category=? where category=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row carrying the bound name, however many there are.
        final String _query = "delete from category_info where category=?";
        return _query;
      }
    };
  }

  @Override
  public void insertDefaultCategory(CategoryInfo defaultCategoryInfo) {
    // Room check that throws if this blocking call is made inside a suspending transaction; each
    // method here starts with it.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // Uses the same OR IGNORE insert as insert(), so a conflicting default row is silently
      // skipped and no id is returned.
      this.__insertionAdapterOfCategoryInfo.insert(defaultCategoryInfo);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public long insert(CategoryInfo info) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // Yields the new row id, or -1 when OR IGNORE skipped the row because of a conflict.
      final long  _result = this.__insertionAdapterOfCategoryInfo.insertAndReturnId(info);
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void delete(CategoryInfo... info) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per element inside this single transaction, so all the
      // deletions commit together or none do. An empty array commits nothing.
      this.__deletionAdapterOfCategoryInfo.handleMultiple(info);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void update(CategoryInfo... info) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // Same all-or-nothing batch as delete(); one aborted row undoes the updates already made in
      // this call.
      this.__updateAdapterOfCategoryInfo.handleMultiple(info);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public int updateCategory(String oldCategory, String newCategory) {
    this.db.assertNotSuspendingTransaction();
    // acquire lends out the shared compiled statement. The finally block must hand it back with
    // release, after endTransaction, or later calls cannot reuse it.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateCategory.acquire();
    int _argIndex = 1;
    // Parameter 1 is the new name and parameter 2 the old one, the reverse of the argument order.
    // A null oldCategory binds NULL, and category=NULL is never true in SQL, so no row is renamed
    // and 0 is returned.
    if (newCategory == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newCategory);
    }
    _argIndex = 2;
    if (oldCategory == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldCategory);
    }
    this.db.beginTransaction();
    try {
      // Number of rows changed; for example 3 when three rows carried oldCategory.
      final int _result = _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
      this.__preparedStmtOfUpdateCategory.release(_stmt);
    }
  }

  @Override
  public void delete(String category) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // As in updateCategory, a null name binds NULL and matches no row, so nothing is deleted.
    if (category == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, category);
    }
    this.db.beginTransaction();
    try {
      // The affected-row count is discarded, so callers cannot tell whether anything was removed.
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.__preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<CategoryInfo> select(int pageSize, int pageNo) {
    // Rows whose category equals the literal in the CASE get key 0 and sort first, ahead of all
    // the others. Within each group, rows run from newest create_time to oldest. The offset is
    // pageSize*pageNo, so pageNo is zero-based: pageSize 10 and pageNo 2 give LIMIT 10 OFFSET 20,
    // which is rows 21 to 30.
    final String _sql = "select * from category_info order by case when category='默认分类' then 0 else 1 end, create_time desc limit ? offset ? * ?";
    // The query has three placeholders because pageSize is bound twice, once for LIMIT and once as
    // a factor of the offset.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageNo);
    this.db.assertNotSuspendingTransaction();
    // The cursor is read directly, without a copy and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop. getColumnIndexOrThrow throws if
      // select * no longer returns one of these columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      // The list is presized to the cursor's row count, so the loop adds without regrowing.
      final List<CategoryInfo> _result = new ArrayList<CategoryInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CategoryInfo _item;
        _item = new CategoryInfo();
        final int _tmpId;
        // The id is read as an int; a NULL category column comes back from getString as null.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, then the query goes back to Room's pool; skipping either leaks
      // it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CategoryInfo> selectScope(int offset, int length) {
    // In SQLite, LIMIT a, b means skip a rows and then return b. Offset 5 and length 10 return
    // rows 6 to 15 in the same order as select(). The caller passes a row offset here, not a page
    // number.
    final String _sql = "select * from category_info order by case when category='默认分类' then 0 else 1 end, create_time desc limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 2;
    _statement.bindLong(_argIndex, length);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final List<CategoryInfo> _result = new ArrayList<CategoryInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CategoryInfo _item;
        _item = new CategoryInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    final String _sql = "select count(*) from category_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      // Falls back to 0 if the cursor has no first row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int isCategoryExists(String category) {
    // Returns how many rows carry the name rather than a boolean, so callers test for a value
    // above 0. It is 0 when nothing matches or the name is null.
    final String _sql = "select count(*) from category_info where category=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
