package com.elsavia.sdk.lib_app.dadb.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation for the file_info table. Both queries build their SQL at call time
 * because the number of file_type placeholders depends on how many types the caller passes.
 */
public final class FileInfoDAO_Impl implements FileInfoDAO {
  /**
   * Every query runs against this database.
   */
  private final RoomDatabase __db;

  /**
   * Selects file records of the given category and file types, newest first, one page at a
   * time: returns at most {@code limit} rows after skipping {@code limit * pageIndex} rows.
   */
  @Override
  public List<FileInfo> selectWhereFileTypeCategoryByCreateTimeDesc(int limit, int pageIndex,
      String category, int... fileType) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from file_info where category=");
    _stringBuilder.append("?");
    _stringBuilder.append(" and file_type in (");
    // A null fileType array throws NullPointerException here, before any statement is acquired.
    final int _inputSize = fileType.length;
    // An empty fileType array yields "file_type in ()", which SQLite accepts and which matches no
    // row, so the result is an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows with status 1 are left out. Rows whose status is NULL are also left out, because NULL
    // != 1 is not true in SQL. Rows with equal create_time have no defined relative order.
    _stringBuilder.append(") and status!=1 order by create_time desc limit ");
    _stringBuilder.append("?");
        // The offset is computed inside SQLite as limit * pageIndex on 64-bit integers, so a large
        // page index cannot overflow a Java int. For example, limit 20 and pageIndex 3 skip 60
        // rows and return rows 61 to 80.
        _stringBuilder.append(" offset ");
        _stringBuilder.append("?");
        _stringBuilder.append(" * ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Argument layout: 1 is category, 2..1+n are the n file types, 2+n is limit, 3+n is limit
    // again as the offset multiplier, and 4+n is pageIndex. The count must cover the highest index
    // bound.
    final int _argCount = 4 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null category binds NULL, and "category = NULL" is never true, so no rows come back.
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    _argIndex = 2;
    for (int _item : fileType) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Indexes after the type list are set from the list size rather than from the loop counter.
    // Each one must match the position of its "?" in the SQL above.
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3 + _inputSize;
        // This is the first factor of the offset product, so it must carry the same value as the
        // row limit. Otherwise pages would overlap or leave gaps.
        _statement.bindLong(_argIndex, limit);
        _argIndex = 4 + _inputSize;
        // pageIndex is zero-based: page 0 has offset 0.
        _statement.bindLong(_argIndex, pageIndex);
    // Room throws here if this blocking query is issued while a coroutine-based transaction is
    // running.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used directly rather than copied first. null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop. A missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfPlayDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "play_duration");
      final int _cursorIndexOfPlaySatisfied = CursorUtil.getColumnIndexOrThrow(_cursor, "play_satisfied");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfAudioFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_from");
      final int _cursorIndexOfAudioLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_language");
      final int _cursorIndexOfAudioSceneMode = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_scene_mode");
      final int _cursorIndexOfAudioAI = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_ai");
      final int _cursorIndexOfAudioRoleNum = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_role_num");
      final int _cursorIndexOfAudioProfessionalScene = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_professional_scene");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfPictureThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_thumbnail");
        final int _cursorIndexOfAudioTransDestLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_trans_dest_language");
        final int _cursorIndexOfAudioRoleBean = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_role_bean");
      final int _cursorIndexOfNewIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "new_is_visible");
      final int _cursorIndexOfAudioLanguageType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_language_type");
      final int _cursorIndexOfAudioFileCreateOta4 = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_file_create_ota4");
      final int _cursorIndexOfRecordMode = CursorUtil.getColumnIndexOrThrow(_cursor, "record_mode_type");
      // Sized to the row count so the list does not grow while it is filled.
      final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
      // Each row becomes a new FileInfo. Every column of the table is copied through the getter
      // that matches the entity field's type.
      while (_cursor.moveToNext()) {
        final FileInfo _item_1;
        _item_1 = new FileInfo();
        final String _tmpFileId;
        _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        _item_1.setFileId(_tmpFileId);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _item_1.setFileType(_tmpFileType);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item_1.setFilePath(_tmpFilePath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item_1.setFileName(_tmpFileName);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item_1.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item_1.setUpdateTime(_tmpUpdateTime);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item_1.setDuration(_tmpDuration);
        final long _tmpPlayDuration;
        _tmpPlayDuration = _cursor.getLong(_cursorIndexOfPlayDuration);
        _item_1.setPlayDuration(_tmpPlayDuration);
        final int _tmpPlaySatisfied;
        _tmpPlaySatisfied = _cursor.getInt(_cursorIndexOfPlaySatisfied);
        _item_1.setPlaySatisfied(_tmpPlaySatisfied);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item_1.setFileSize(_tmpFileSize);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item_1.setCategory(_tmpCategory);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item_1.setStatus(_tmpStatus);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        _item_1.setDesc(_tmpDesc);
        final int _tmpAudioFrom;
        _tmpAudioFrom = _cursor.getInt(_cursorIndexOfAudioFrom);
        _item_1.setAudioFrom(_tmpAudioFrom);
        final String _tmpAudioLanguage;
        _tmpAudioLanguage = _cursor.getString(_cursorIndexOfAudioLanguage);
        _item_1.setAudioLanguage(_tmpAudioLanguage);
        final int _tmpAudioSceneMode;
        _tmpAudioSceneMode = _cursor.getInt(_cursorIndexOfAudioSceneMode);
        _item_1.setAudioSceneMode(_tmpAudioSceneMode);
        final String _tmpAudioAI;
        _tmpAudioAI = _cursor.getString(_cursorIndexOfAudioAI);
        _item_1.setAudioAI(_tmpAudioAI);
        final int _tmpAudioRoleNum;
        _tmpAudioRoleNum = _cursor.getInt(_cursorIndexOfAudioRoleNum);
        _item_1.setAudioRoleNum(_tmpAudioRoleNum);
        final String _tmpAudioProfessionalScene;
        _tmpAudioProfessionalScene = _cursor.getString(_cursorIndexOfAudioProfessionalScene);
        _item_1.setAudioProfessionalScene(_tmpAudioProfessionalScene);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item_1.setLocation(_tmpLocation);
        final String _tmpPictureThumbnail;
        _tmpPictureThumbnail = _cursor.getString(_cursorIndexOfPictureThumbnail);
        _item_1.setPictureThumbnail(_tmpPictureThumbnail);
        final String _tmpAudioTransDestLanguage;
        _tmpAudioTransDestLanguage = _cursor.getString(_cursorIndexOfAudioTransDestLanguage);
        _item_1.setAudioTransDestLanguage(_tmpAudioTransDestLanguage);
        final String _tmpAudioRoleBean;
        _tmpAudioRoleBean = _cursor.getString(_cursorIndexOfAudioRoleBean);
        _item_1.setAudioRoleBean(_tmpAudioRoleBean);
        final int _tmpNewIsVisible;
        _tmpNewIsVisible = _cursor.getInt(_cursorIndexOfNewIsVisible);
        _item_1.setNewIsVisible(_tmpNewIsVisible);
        final int _tmpAudioLanguageType;
        _tmpAudioLanguageType = _cursor.getInt(_cursorIndexOfAudioLanguageType);
        _item_1.setAudioLanguageType(_tmpAudioLanguageType);
        final int _tmpAudioFileCreateOta4;
        _tmpAudioFileCreateOta4 = _cursor.getInt(_cursorIndexOfAudioFileCreateOta4);
        _item_1.setAudioFileCreateOta4(_tmpAudioFileCreateOta4);
        final int _tmpRecordMode;
        _tmpRecordMode = _cursor.getInt(_cursorIndexOfRecordMode);
        _item_1.setRecordMode(_tmpRecordMode);
        _result.add(_item_1);
      }
      // The result may be empty but is never null.
      return _result;
    } finally {
      // Runs on both normal return and exception, so the cursor is always closed.
      _cursor.close();
      // Hands the statement back to Room's shared pool; it must not be used after this.
      _statement.release();
    }
  }

  /**
   * Selects file records of the given category and file types, newest first, using
   * SQLite's {@code limit offset, count} form.
   */
  @Override
  public List<FileInfo> selectWhereFileTypeCategoryByCreateTimeDescScope(int offset, int limit,
      String category, int... fileType) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from file_info where category=");
    _stringBuilder.append("?");
    _stringBuilder.append(" and file_type in (");
    final int _inputSize = fileType.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // In SQLite's "limit A, B" form, A is the offset and B is the row count. This is the reverse
    // of the order in "limit B offset A".
    _stringBuilder.append(") and status!=1 order by create_time desc limit ");
    _stringBuilder.append("?");
    _stringBuilder.append(", ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Argument layout: 1 is category, 2..1+n are the n file types, 2+n is offset, and 3+n is
    // limit.
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // As above, a null category matches no row.
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    _argIndex = 2;
    for (int _item : fileType) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The offset must be bound before the limit to match the "limit ?, ?" order. For example,
    // offset 40 and limit 20 return rows 41 to 60. Swapping the two binds would return 40 rows
    // starting after row 20.
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 3 + _inputSize;
    _statement.bindLong(_argIndex, limit);
    // This uses the same threading check and uncopied cursor as the paged query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // As above, a schema without one of these columns fails here, before any row is mapped.
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfPlayDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "play_duration");
      final int _cursorIndexOfPlaySatisfied = CursorUtil.getColumnIndexOrThrow(_cursor, "play_satisfied");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfAudioFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_from");
      final int _cursorIndexOfAudioLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_language");
      final int _cursorIndexOfAudioSceneMode = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_scene_mode");
      final int _cursorIndexOfAudioAI = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_ai");
      final int _cursorIndexOfAudioRoleNum = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_role_num");
      final int _cursorIndexOfAudioProfessionalScene = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_professional_scene");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfPictureThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_thumbnail");
        final int _cursorIndexOfAudioTransDestLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_trans_dest_language");
        final int _cursorIndexOfAudioRoleBean = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_role_bean");
          final int _cursorIndexOfNewIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "new_is_visible");
          final int _cursorIndexOfAudioLanguageType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_language_type");
          final int _cursorIndexOfAudioFileCreateOta4 = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_file_create_ota4");
          final int _cursorIndexOfRecordMode = CursorUtil.getColumnIndexOrThrow(_cursor, "record_mode_type");
      final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
      // The row mapping is identical to the paged query. A new column must be added to both
      // methods.
      while (_cursor.moveToNext()) {
        final FileInfo _item_1;
        _item_1 = new FileInfo();
        final String _tmpFileId;
        _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        _item_1.setFileId(_tmpFileId);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _item_1.setFileType(_tmpFileType);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item_1.setFilePath(_tmpFilePath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item_1.setFileName(_tmpFileName);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item_1.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item_1.setUpdateTime(_tmpUpdateTime);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item_1.setDuration(_tmpDuration);
        final long _tmpPlayDuration;
        _tmpPlayDuration = _cursor.getLong(_cursorIndexOfPlayDuration);
        _item_1.setPlayDuration(_tmpPlayDuration);
        final int _tmpPlaySatisfied;
        _tmpPlaySatisfied = _cursor.getInt(_cursorIndexOfPlaySatisfied);
        _item_1.setPlaySatisfied(_tmpPlaySatisfied);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item_1.setFileSize(_tmpFileSize);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item_1.setCategory(_tmpCategory);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item_1.setStatus(_tmpStatus);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        _item_1.setDesc(_tmpDesc);
        final int _tmpAudioFrom;
        _tmpAudioFrom = _cursor.getInt(_cursorIndexOfAudioFrom);
        _item_1.setAudioFrom(_tmpAudioFrom);
        final String _tmpAudioLanguage;
        _tmpAudioLanguage = _cursor.getString(_cursorIndexOfAudioLanguage);
        _item_1.setAudioLanguage(_tmpAudioLanguage);
        final int _tmpAudioSceneMode;
        _tmpAudioSceneMode = _cursor.getInt(_cursorIndexOfAudioSceneMode);
        _item_1.setAudioSceneMode(_tmpAudioSceneMode);
        final String _tmpAudioAI;
        _tmpAudioAI = _cursor.getString(_cursorIndexOfAudioAI);
        _item_1.setAudioAI(_tmpAudioAI);
        final int _tmpAudioRoleNum;
        _tmpAudioRoleNum = _cursor.getInt(_cursorIndexOfAudioRoleNum);
        _item_1.setAudioRoleNum(_tmpAudioRoleNum);
        final String _tmpAudioProfessionalScene;
        _tmpAudioProfessionalScene = _cursor.getString(_cursorIndexOfAudioProfessionalScene);
        _item_1.setAudioProfessionalScene(_tmpAudioProfessionalScene);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item_1.setLocation(_tmpLocation);
        final String _tmpPictureThumbnail;
        _tmpPictureThumbnail = _cursor.getString(_cursorIndexOfPictureThumbnail);
        _item_1.setPictureThumbnail(_tmpPictureThumbnail);
        final String _tmpAudioTransDestLanguage;
        _tmpAudioTransDestLanguage = _cursor.getString(_cursorIndexOfAudioTransDestLanguage);
        _item_1.setAudioTransDestLanguage(_tmpAudioTransDestLanguage);
        final String _tmpAudioRoleBean;
        _tmpAudioRoleBean = _cursor.getString(_cursorIndexOfAudioRoleBean);
        _item_1.setAudioRoleBean(_tmpAudioRoleBean);
        final int _tmpNewIsVisible;
        _tmpNewIsVisible = _cursor.getInt(_cursorIndexOfNewIsVisible);
        _item_1.setNewIsVisible(_tmpNewIsVisible);
        final int _tmpAudioLanguageType;
        _tmpAudioLanguageType = _cursor.getInt(_cursorIndexOfAudioLanguageType);
        _item_1.setAudioLanguageType(_tmpAudioLanguageType);
          final int _tmpAudioFileCreateOta4;
          _tmpAudioFileCreateOta4 = _cursor.getInt(_cursorIndexOfAudioFileCreateOta4);
          _item_1.setAudioFileCreateOta4(_tmpAudioFileCreateOta4);
          final int _tmpRecordMode;
          _tmpRecordMode = _cursor.getInt(_cursorIndexOfRecordMode);
          _item_1.setRecordMode(_tmpRecordMode);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
