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
 * Implements FileInfoDAO over the file_info table. Each call builds its SQL, binds it, runs it on
 * the calling thread and returns plain values, so no cursor or statement outlives the call.
 */
public final class FileInfoDAO_Impl implements FileInfoDAO {
  private final RoomDatabase __db;

  /**
   * Counts rows of any of the given types. Unlike the other queries here, it does not exclude
   * status 1, so those rows are counted too.
   */
  @Override
  public int countByFileType(final int... fileType) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select count(*) from file_info where file_type in (");
    final int _inputSize = fileType.length;
    // appendPlaceholders writes one "?" per array element, comma-separated. An empty array gives
    // "in ()", which SQLite accepts and which matches no row. A null array fails on the length
    // read above.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of "?" in the SQL. The first element binds to ?1,
    // because SQLite parameters are 1-based.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : fileType) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Room throws here if the call comes from inside a suspending transaction, because the
    // blocking query would run outside it.
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor, and null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields one row, so the 0 fallback only covers a cursor that returns no
      // row.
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

  /**
   * Counts rows of the given category and types, excluding status 1.
   */
  @Override
  public int countByCategoryFileType(final String category, final int... fileType) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The category is ?1, so the type placeholders start at ?2. Moving the category after the IN
    // list would require rebinding every index.
    _stringBuilder.append("select count(*) from file_info where category=");
    _stringBuilder.append("?");
    _stringBuilder.append(" and status!=1 and file_type in (");
    final int _inputSize = fileType.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null category binds SQL NULL. Then "category=NULL" is never true, so the count is 0 rather
    // than the number of rows with no category.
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
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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

  /**
   * Returns one page of rows of the given types, newest create_time first, excluding status 1.
   * pageIndex is zero-based.
   */
  @Override
  public List<FileInfo> selectWhereFileTypeByCreateTimeDesc(final int limit, final int pageIndex,
      final int... fileType) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from file_info where file_type in (");
    final int _inputSize = fileType.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows with equal create_time have no fixed order among themselves, so such rows may move
    // between pages across calls.
    _stringBuilder.append(") and status!=1 order by create_time desc limit ");
    _stringBuilder.append("?");
    _stringBuilder.append(" offset ");
    _stringBuilder.append("?");
    // The offset is limit * pageIndex, evaluated by SQLite. For example, limit 20 and pageIndex 2
    // skip 40 rows and return rows 41 to 60.
    _stringBuilder.append(" * ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // The three trailing parameters are limit, limit again and pageIndex, in that order after the
    // types.
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : fileType) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The trailing parameters sit after all type placeholders. With 3 types, limit binds to ?4 and
    // ?5 and pageIndex binds to ?6.
    _argIndex = 1 + _inputSize;
    // A negative limit means no row limit in SQLite, so the whole remainder after the offset is
    // returned.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2 + _inputSize;
    // limit is bound a second time because it is also the multiplier in the offset expression.
    // Binding it as long keeps the product in SQLite's 64-bit arithmetic, so a large page index
    // does not overflow Java int.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3 + _inputSize;
    _statement.bindLong(_argIndex, pageIndex);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop. A column missing from "select *"
      // throws IllegalArgumentException here, before any row is read.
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
      // getCount sizes the list for the full result, so the list does not grow while rows are
      // added.
      final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
      // Every column is copied into a new FileInfo per row. A column added to the entity needs
      // both an index lookup above and a setter call here.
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
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows of the given types, newest create_time first, excluding status 1, using SQLite's
   * "limit a, b" form.
   */
  @Override
  public List<FileInfo> selectWhereFileTypeByCreateTimeDescScope(final int startIndex, final int endIndex,
      final int... fileType) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from file_info where file_type in (");
    final int _inputSize = fileType.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and status!=1 order by create_time desc limit ");
    _stringBuilder.append("?");
    // In SQLite, "limit a, b" means offset a and count b. So startIndex is the number of rows
    // skipped and endIndex is the maximum number returned, not an end position. For example,
    // startIndex 10 and endIndex 20 return up to 20 rows starting at the 11th.
    _stringBuilder.append(", ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : fileType) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // startIndex binds right after the types and endIndex after that. Swapping them swaps offset
    // and count.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, startIndex);
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, endIndex);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // The column mapping below must stay in step with the one in
      // selectWhereFileTypeByCreateTimeDesc. Both read the same columns of file_info into
      // FileInfo.
      final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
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
      _cursor.close();
      _statement.release();
    }
  }

}
