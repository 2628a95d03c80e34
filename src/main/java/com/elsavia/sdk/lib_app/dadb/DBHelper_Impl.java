/*
 * Implements DBHelper for Room. createOpenHelper wraps a RoomOpenHelper whose delegate creates,
 * drops and checks the five tables. createInvalidationTracker names the tables whose writes notify
 * observers, and each getter hands out one DAO _Impl per table, built on first use. RoomOpenHelper
 * decides when each delegate method runs: createAllTables for a new file, dropAllTables only on a
 * destructive migration, and onOpen each time the file is opened. The columns in createAllTables
 * and onValidateSchema must match each other, and the hash written into room_master_table must
 * equal the one given to RoomOpenHelper, or opening fails.
 */
package com.elsavia.sdk.lib_app.dadb;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.elsavia.sdk.lib_app.dadb.dao.BookmarkInfoDAO;
import com.elsavia.sdk.lib_app.dadb.dao.BookmarkInfoDAO_Impl;
import com.elsavia.sdk.lib_app.dadb.dao.CategoryInfoDAO;
import com.elsavia.sdk.lib_app.dadb.dao.CategoryInfoDAO_Impl;
import com.elsavia.sdk.lib_app.dadb.dao.FileInfoDAO;
import com.elsavia.sdk.lib_app.dadb.dao.FileInfoDAO_Impl;
import com.elsavia.sdk.lib_app.dadb.dao.LabelInfoDAO;
import com.elsavia.sdk.lib_app.dadb.dao.LabelInfoDAO_Impl;
import com.elsavia.sdk.lib_app.dadb.dao.SearchHistoryInfoDAO;
import com.elsavia.sdk.lib_app.dadb.dao.SearchHistoryInfoDAO_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of DBHelper, in the form its annotation processor generates (the processor
 * stays off, as for the DAO _Impl classes): the open helper with the tables of the five entities,
 * the invalidation tracker, clearAllTables and the DAO getters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DBHelper_Impl extends DBHelper {
  // One field per DAO, null until its getter first runs. They are volatile so the getter's
  // unlocked read sees a fully built DAO.
  private volatile FileInfoDAO _fileInfoDAO;

  private volatile CategoryInfoDAO _categoryInfoDAO;

  private volatile BookmarkInfoDAO _bookmarkInfoDAO;

  private volatile LabelInfoDAO _labelInfoDAO;

  private volatile SearchHistoryInfoDAO _searchHistoryInfoDAO;

  // Room calls this once while building the database. The returned helper opens the file only on
  // the first getWritableDatabase or getReadableDatabase.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 1 is the schema version and matches version = 1 on DBHelper; the file's user_version is
    // compared with it to choose between create, upgrade and downgrade. The two strings after the
    // delegate are the identity hash and a legacy hash, and Room accepts a stored hash equal to
    // either of them.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets this run over a file that already has the table. Each column's name,
        // type and NOT NULL flag here must match the file_info checks in onValidateSchema exactly.
        db.execSQL("CREATE TABLE IF NOT EXISTS `file_info` (`file_id` TEXT NOT NULL, `file_type` INTEGER NOT NULL, `file_path` TEXT, `file_name` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `play_duration` INTEGER NOT NULL, `play_satisfied` INTEGER NOT NULL, `file_size` INTEGER NOT NULL, `category` TEXT, `status` INTEGER NOT NULL, `desc` TEXT, `audio_from` INTEGER NOT NULL, `audio_language` TEXT, `audio_scene_mode` INTEGER NOT NULL, `audio_ai` TEXT, `audio_role_num` INTEGER NOT NULL, `audio_professional_scene` TEXT, `location` TEXT, `picture_thumbnail` TEXT, `audio_trans_dest_language` TEXT, `audio_role_bean` TEXT, `new_is_visible` INTEGER NOT NULL, `audio_language_type` INTEGER NOT NULL, `audio_file_create_ota4` INTEGER NOT NULL, `record_mode_type` INTEGER NOT NULL, PRIMARY KEY(`file_id`))");
        // With AUTOINCREMENT, SQLite never reuses the id of a deleted row and keeps the counter in
        // its sqlite_sequence table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `category_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL)");
        // bookmark_info and label_info point to a file only through a plain nullable file_id, with
        // no foreign key, so deleting a file_info row leaves its bookmarks and labels in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark_info` (`uuid` TEXT NOT NULL, `file_id` TEXT, `mark_type` INTEGER NOT NULL, `mark_color` INTEGER NOT NULL, `text` TEXT, `in_audio_time` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `label_info` (`uuid` TEXT NOT NULL, `file_id` TEXT, `label` TEXT, PRIMARY KEY(`uuid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_history_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT)");
        // Room's own bookkeeping table, with one row holding the identity hash of this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row for that id. On later opens Room compares the
        // stored hash with the ones given to RoomOpenHelper and refuses to open on a mismatch.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1529445011ef7c8c3a6d885db023ad81')");
      }

      // Drops only the five entity tables, not room_master_table; createAllTables rewrites its row
      // when the tables are made again.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `file_info`");
        db.execSQL("DROP TABLE IF EXISTS `category_info`");
        db.execSQL("DROP TABLE IF EXISTS `bookmark_info`");
        db.execSQL("DROP TABLE IF EXISTS `label_info`");
        db.execSQL("DROP TABLE IF EXISTS `search_history_info`");
        // These are the callbacks given to the builder. DBHelper's builder adds none, so this loop
        // and the two below it run zero times.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs only for a new file, after createAllTables, and passes the event on to the builder's
      // callbacks.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // RoomDatabase keeps the opened database, and the invalidation tracker is set up on it
        // before any builder callback sees it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Removes Room's full-text-search sync triggers before a migration. None of the five tables
      // is an FTS table, so there are no triggers to remove.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing to restore after a migration, since there are no FTS triggers to recreate.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares each table as SQLite reports it with the expected columns, foreign keys and
      // indices, one table at a time. It stops at the first mismatch with a message showing both
      // versions, which RoomOpenHelper raises as an IllegalStateException.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // 27 is the initial capacity and equals the file_info column count; it doesn't limit the
        // map.
        final HashMap<String, TableInfo.Column> _columnsFileInfo = new HashMap<String, TableInfo.Column>(27);
        // Column arguments, in order: name, SQLite type, NOT NULL flag, position in the primary
        // key (1 for the only key column, 0 for all others), default value (none), and where the
        // definition came from.
        _columnsFileInfo.put("file_id", new TableInfo.Column("file_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("file_type", new TableInfo.Column("file_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("play_duration", new TableInfo.Column("play_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("play_satisfied", new TableInfo.Column("play_satisfied", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // desc is an SQL keyword; the backticks in createAllTables are what let it be a column
        // name.
        _columnsFileInfo.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("audio_from", new TableInfo.Column("audio_from", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("audio_language", new TableInfo.Column("audio_language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("audio_scene_mode", new TableInfo.Column("audio_scene_mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("audio_ai", new TableInfo.Column("audio_ai", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("audio_role_num", new TableInfo.Column("audio_role_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("audio_professional_scene", new TableInfo.Column("audio_professional_scene", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("picture_thumbnail", new TableInfo.Column("picture_thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("audio_trans_dest_language", new TableInfo.Column("audio_trans_dest_language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("audio_role_bean", new TableInfo.Column("audio_role_bean", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("new_is_visible", new TableInfo.Column("new_is_visible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("audio_language_type", new TableInfo.Column("audio_language_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("audio_file_create_ota4", new TableInfo.Column("audio_file_create_ota4", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("record_mode_type", new TableInfo.Column("record_mode_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the table is expected to have no foreign keys and no indices, so one
        // added to the file by hand makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileInfo = new TableInfo("file_info", _columnsFileInfo, _foreignKeysFileInfo, _indicesFileInfo);
        // Reads the table's actual columns, keys and indices from SQLite. A missing table reads as
        // having no columns and fails the comparison.
        final TableInfo _existingFileInfo = TableInfo.read(db, "file_info");
        // Columns compare by name, type affinity, NOT NULL and key position. For example, a
        // migration that adds record_mode_type without NOT NULL makes file_info unequal.
        if (!_infoFileInfo.equals(_existingFileInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "file_info(com.elsavia.sdk.lib_app.dadb.domain.FileInfo).\n"
                  + " Expected:\n" + _infoFileInfo + "\n"
                  + " Found:\n" + _existingFileInfo);
        }
        // The same check for category_info: four columns, with id the only key column.
        final HashMap<String, TableInfo.Column> _columnsCategoryInfo = new HashMap<String, TableInfo.Column>(4);
        // AUTOINCREMENT isn't part of the compared info; only the type, NOT NULL and key position
        // are.
        _columnsCategoryInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryInfo.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryInfo.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryInfo.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoryInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoryInfo = new TableInfo("category_info", _columnsCategoryInfo, _foreignKeysCategoryInfo, _indicesCategoryInfo);
        final TableInfo _existingCategoryInfo = TableInfo.read(db, "category_info");
        if (!_infoCategoryInfo.equals(_existingCategoryInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "category_info(com.elsavia.sdk.lib_app.dadb.domain.CategoryInfo).\n"
                  + " Expected:\n" + _infoCategoryInfo + "\n"
                  + " Found:\n" + _existingCategoryInfo);
        }
        // The same check for bookmark_info: six columns keyed by uuid.
        final HashMap<String, TableInfo.Column> _columnsBookmarkInfo = new HashMap<String, TableInfo.Column>(6);
        _columnsBookmarkInfo.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable, so a bookmark row may have no file id at all.
        _columnsBookmarkInfo.put("file_id", new TableInfo.Column("file_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkInfo.put("mark_type", new TableInfo.Column("mark_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkInfo.put("mark_color", new TableInfo.Column("mark_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkInfo.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkInfo.put("in_audio_time", new TableInfo.Column("in_audio_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmarkInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookmarkInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookmarkInfo = new TableInfo("bookmark_info", _columnsBookmarkInfo, _foreignKeysBookmarkInfo, _indicesBookmarkInfo);
        final TableInfo _existingBookmarkInfo = TableInfo.read(db, "bookmark_info");
        if (!_infoBookmarkInfo.equals(_existingBookmarkInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "bookmark_info(com.elsavia.sdk.lib_app.dadb.domain.BookmarkInfo).\n"
                  + " Expected:\n" + _infoBookmarkInfo + "\n"
                  + " Found:\n" + _existingBookmarkInfo);
        }
        // The same check for label_info: three columns keyed by uuid.
        final HashMap<String, TableInfo.Column> _columnsLabelInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsLabelInfo.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLabelInfo.put("file_id", new TableInfo.Column("file_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLabelInfo.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLabelInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLabelInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLabelInfo = new TableInfo("label_info", _columnsLabelInfo, _foreignKeysLabelInfo, _indicesLabelInfo);
        final TableInfo _existingLabelInfo = TableInfo.read(db, "label_info");
        if (!_infoLabelInfo.equals(_existingLabelInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "label_info(com.elsavia.sdk.lib_app.dadb.domain.LabelInfo).\n"
                  + " Expected:\n" + _infoLabelInfo + "\n"
                  + " Found:\n" + _existingLabelInfo);
        }
        // The same check for search_history_info: an id key and one text column.
        final HashMap<String, TableInfo.Column> _columnsSearchHistoryInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsSearchHistoryInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistoryInfo.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistoryInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistoryInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistoryInfo = new TableInfo("search_history_info", _columnsSearchHistoryInfo, _foreignKeysSearchHistoryInfo, _indicesSearchHistoryInfo);
        final TableInfo _existingSearchHistoryInfo = TableInfo.read(db, "search_history_info");
        if (!_infoSearchHistoryInfo.equals(_existingSearchHistoryInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "search_history_info(com.elsavia.sdk.lib_app.dadb.domain.SearchHistoryInfo).\n"
                  + " Expected:\n" + _infoSearchHistoryInfo + "\n"
                  + " Found:\n" + _existingSearchHistoryInfo);
        }
        // All five tables matched, so the result is valid and carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1529445011ef7c8c3a6d885db023ad81", "4017df98283d25c38b1bc2199bc336cd");
    // Gives the SQLite helper Room's context and file name, plus the Room callback, so SQLite's
    // create, upgrade and open events go through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // DBHelper's builder sets no factory, so Room uses its default framework SQLite factory.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A write to any of these five tables notifies the observers registered on that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "file_info","category_info","bookmark_info","label_info","search_history_info");
  }

  // Empties all five tables but keeps their schema.
  @Override
  public void clearAllTables() {
    // assertNotMainThread returns early when main-thread queries are allowed, as DBHelper's
    // builder sets, so the check passes on the main thread too.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The five deletes share one transaction: either every table is emptied or, on an exception,
    // none is.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `file_info`");
      _db.execSQL("DELETE FROM `category_info`");
      _db.execSQL("DELETE FROM `bookmark_info`");
      _db.execSQL("DELETE FROM `label_info`");
      _db.execSQL("DELETE FROM `search_history_info`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction never stays open; without setTransactionSuccessful it
      // rolls back.
      super.endTransaction();
      // A full checkpoint moves the write-ahead log into the main file so VACUUM can shrink it.
      // The cursor is closed at once, since only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller still holds
      // an outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // No DAO needs a type converter, so each maps to an empty list, and Room checks the builder's
    // converters against this map.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FileInfoDAO.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CategoryInfoDAO.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BookmarkInfoDAO.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LabelInfoDAO.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SearchHistoryInfoDAO.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so both this set and the migration list below are empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked locking on this database object. The volatile read skips the lock once the DAO
  // exists, and the second null check under the lock keeps two threads from each building one.
  // FileInfoDAO_Impl takes this database to run its queries.
  @Override
  public FileInfoDAO getFileInfoDAO() {
    if (_fileInfoDAO != null) {
      return _fileInfoDAO;
    } else {
      synchronized(this) {
        if(_fileInfoDAO == null) {
          _fileInfoDAO = new FileInfoDAO_Impl(this);
        }
        return _fileInfoDAO;
      }
    }
  }

  // Same lazy, locked creation as getFileInfoDAO, for the category table.
  @Override
  public CategoryInfoDAO getCategoryInfoDAO() {
    if (_categoryInfoDAO != null) {
      return _categoryInfoDAO;
    } else {
      synchronized(this) {
        if(_categoryInfoDAO == null) {
          _categoryInfoDAO = new CategoryInfoDAO_Impl(this);
        }
        return _categoryInfoDAO;
      }
    }
  }

  // Same lazy, locked creation, for the bookmark table.
  @Override
  public BookmarkInfoDAO getBookmarkInfoDAO() {
    if (_bookmarkInfoDAO != null) {
      return _bookmarkInfoDAO;
    } else {
      synchronized(this) {
        if(_bookmarkInfoDAO == null) {
          _bookmarkInfoDAO = new BookmarkInfoDAO_Impl(this);
        }
        return _bookmarkInfoDAO;
      }
    }
  }

  // Same lazy, locked creation, for the label table.
  @Override
  public LabelInfoDAO getLabelInfoDAO() {
    if (_labelInfoDAO != null) {
      return _labelInfoDAO;
    } else {
      synchronized(this) {
        if(_labelInfoDAO == null) {
          _labelInfoDAO = new LabelInfoDAO_Impl(this);
        }
        return _labelInfoDAO;
      }
    }
  }

  // Same lazy, locked creation, for the search history table.
  @Override
  public SearchHistoryInfoDAO getSearchHistoryInfoDAO() {
    if (_searchHistoryInfoDAO != null) {
      return _searchHistoryInfoDAO;
    } else {
      synchronized(this) {
        if(_searchHistoryInfoDAO == null) {
          _searchHistoryInfoDAO = new SearchHistoryInfoDAO_Impl(this);
        }
        return _searchHistoryInfoDAO;
      }
    }
  }
}
