package com.elsavia.sdk.lib_app.dadb.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FileInfoDAO over __db with blocking reads. Each query acquires a pooled statement,
 * binds its arguments, copies every row into a new FileInfo, and releases the statement.
 */
public final class FileInfoDAO_Impl implements FileInfoDAO {
  private final RoomDatabase __db;

  /**
   * Returns one page of FileInfo rows in the given category, newest create_time first, leaving out
   * rows whose status is 1. Rows with a NULL status are also left out, because NULL != 1 is not
   * true.
   */
  @Override
  public List<FileInfo> selectWhereCategoryByCreateTimeDesc(String category, int pageSize, int page) {
    // offset is pageSize * page, so pageSize is bound twice
    final String _sql = "select * from file_info where category=? and status!=1 order by create_time desc limit ? offset ? * ?";
    // Four placeholders, bound in this order: category, the limit, then the two factors of the
    // offset. With pageSize 20 and page 2 the offset is 40, so rows 41 to 60 come back. Page 0 is
    // the first page.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null category binds NULL, and "category = NULL" is never true in SQL, so a null category
    // always gives an empty list rather than matching rows with no category.
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    _argIndex = 2;
    // SQLite treats a negative limit as no limit, so a negative pageSize returns every remaining
    // row. The product pageSize * page is computed by SQLite in 64-bit integers, so it does not
    // wrap like Java int multiplication.
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 4;
    _statement.bindLong(_argIndex, page);
    // This is a blocking query, so the call must not happen inside a suspending transaction. The
    // check throws before any statement runs.
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, without a copy, and the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once, before the row loop. A table missing any of these
      // columns throws here, before any row is read.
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
      // The column name differs from the field. The stored column is record_mode_type and it fills
      // recordMode.
      final int _cursorIndexOfRecordMode = CursorUtil.getColumnIndexOrThrow(_cursor, "record_mode_type");
      // The list is sized to the row count, and no matching rows yields an empty list, never null.
      final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
      // Equal create_time values have no defined order between them, so such rows can move across
      // page boundaries between calls.
      while (_cursor.moveToNext()) {
        final FileInfo _item;
        _item = new FileInfo();
        final String _tmpFileId;
        _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        _item.setFileId(_tmpFileId);
        final int _tmpFileType;
        // A NULL numeric column reads as 0 through getInt and getLong, while a NULL text column
        // gives a null String.
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpPlayDuration;
        _tmpPlayDuration = _cursor.getLong(_cursorIndexOfPlayDuration);
        _item.setPlayDuration(_tmpPlayDuration);
        final int _tmpPlaySatisfied;
        _tmpPlaySatisfied = _cursor.getInt(_cursorIndexOfPlaySatisfied);
        _item.setPlaySatisfied(_tmpPlaySatisfied);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        _item.setDesc(_tmpDesc);
        final int _tmpAudioFrom;
        _tmpAudioFrom = _cursor.getInt(_cursorIndexOfAudioFrom);
        _item.setAudioFrom(_tmpAudioFrom);
        final String _tmpAudioLanguage;
        _tmpAudioLanguage = _cursor.getString(_cursorIndexOfAudioLanguage);
        _item.setAudioLanguage(_tmpAudioLanguage);
        final int _tmpAudioSceneMode;
        _tmpAudioSceneMode = _cursor.getInt(_cursorIndexOfAudioSceneMode);
        _item.setAudioSceneMode(_tmpAudioSceneMode);
        final String _tmpAudioAI;
        _tmpAudioAI = _cursor.getString(_cursorIndexOfAudioAI);
        _item.setAudioAI(_tmpAudioAI);
        final int _tmpAudioRoleNum;
        _tmpAudioRoleNum = _cursor.getInt(_cursorIndexOfAudioRoleNum);
        _item.setAudioRoleNum(_tmpAudioRoleNum);
        final String _tmpAudioProfessionalScene;
        _tmpAudioProfessionalScene = _cursor.getString(_cursorIndexOfAudioProfessionalScene);
        _item.setAudioProfessionalScene(_tmpAudioProfessionalScene);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final String _tmpPictureThumbnail;
        _tmpPictureThumbnail = _cursor.getString(_cursorIndexOfPictureThumbnail);
        _item.setPictureThumbnail(_tmpPictureThumbnail);
        final String _tmpAudioTransDestLanguage;
        _tmpAudioTransDestLanguage = _cursor.getString(_cursorIndexOfAudioTransDestLanguage);
        _item.setAudioTransDestLanguage(_tmpAudioTransDestLanguage);
        final String _tmpAudioRoleBean;
        _tmpAudioRoleBean = _cursor.getString(_cursorIndexOfAudioRoleBean);
        _item.setAudioRoleBean(_tmpAudioRoleBean);
        final int _tmpNewIsVisible;
        _tmpNewIsVisible = _cursor.getInt(_cursorIndexOfNewIsVisible);
        _item.setNewIsVisible(_tmpNewIsVisible);
        final int _tmpAudioLanguageType;
        _tmpAudioLanguageType = _cursor.getInt(_cursorIndexOfAudioLanguageType);
        _item.setAudioLanguageType(_tmpAudioLanguageType);
        final int _tmpAudioFileCreateOta4;
        _tmpAudioFileCreateOta4 = _cursor.getInt(_cursorIndexOfAudioFileCreateOta4);
        _item.setAudioFileCreateOta4(_tmpAudioFileCreateOta4);
        final int _tmpRecordMode;
        _tmpRecordMode = _cursor.getInt(_cursorIndexOfRecordMode);
        _item.setRecordMode(_tmpRecordMode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same filter and order as the paged query, but the caller passes the raw offset and row count
   * instead of a page number.
   */
  @Override
  public List<FileInfo> selectWhereCategoryByCreateTimeDescScope(String category, int startIndex,
      int endIndex) {
    // In SQLite "limit ?, ?" means offset first, then row count, so startIndex is the number of
    // rows skipped and endIndex is how many rows come back. For example, startIndex 10 and
    // endIndex 20 return up to 20 rows starting at the 11th, not rows 11 to 20.
    final String _sql = "select * from file_info where category=? and status!=1 order by create_time desc limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    _argIndex = 2;
    // Bound as the offset. A negative value acts as an offset of 0 in SQLite.
    _statement.bindLong(_argIndex, startIndex);
    _argIndex = 3;
    // Bound as the row count. A negative value removes the limit in SQLite.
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
      final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FileInfo _item;
        _item = new FileInfo();
        final String _tmpFileId;
        _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        _item.setFileId(_tmpFileId);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpPlayDuration;
        _tmpPlayDuration = _cursor.getLong(_cursorIndexOfPlayDuration);
        _item.setPlayDuration(_tmpPlayDuration);
        final int _tmpPlaySatisfied;
        _tmpPlaySatisfied = _cursor.getInt(_cursorIndexOfPlaySatisfied);
        _item.setPlaySatisfied(_tmpPlaySatisfied);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        _item.setDesc(_tmpDesc);
        final int _tmpAudioFrom;
        _tmpAudioFrom = _cursor.getInt(_cursorIndexOfAudioFrom);
        _item.setAudioFrom(_tmpAudioFrom);
        final String _tmpAudioLanguage;
        _tmpAudioLanguage = _cursor.getString(_cursorIndexOfAudioLanguage);
        _item.setAudioLanguage(_tmpAudioLanguage);
        final int _tmpAudioSceneMode;
        _tmpAudioSceneMode = _cursor.getInt(_cursorIndexOfAudioSceneMode);
        _item.setAudioSceneMode(_tmpAudioSceneMode);
        final String _tmpAudioAI;
        _tmpAudioAI = _cursor.getString(_cursorIndexOfAudioAI);
        _item.setAudioAI(_tmpAudioAI);
        final int _tmpAudioRoleNum;
        _tmpAudioRoleNum = _cursor.getInt(_cursorIndexOfAudioRoleNum);
        _item.setAudioRoleNum(_tmpAudioRoleNum);
        final String _tmpAudioProfessionalScene;
        _tmpAudioProfessionalScene = _cursor.getString(_cursorIndexOfAudioProfessionalScene);
        _item.setAudioProfessionalScene(_tmpAudioProfessionalScene);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final String _tmpPictureThumbnail;
        _tmpPictureThumbnail = _cursor.getString(_cursorIndexOfPictureThumbnail);
        _item.setPictureThumbnail(_tmpPictureThumbnail);
        final String _tmpAudioTransDestLanguage;
        _tmpAudioTransDestLanguage = _cursor.getString(_cursorIndexOfAudioTransDestLanguage);
        _item.setAudioTransDestLanguage(_tmpAudioTransDestLanguage);
        final String _tmpAudioRoleBean;
        _tmpAudioRoleBean = _cursor.getString(_cursorIndexOfAudioRoleBean);
        _item.setAudioRoleBean(_tmpAudioRoleBean);
        final int _tmpNewIsVisible;
        _tmpNewIsVisible = _cursor.getInt(_cursorIndexOfNewIsVisible);
        _item.setNewIsVisible(_tmpNewIsVisible);
        final int _tmpAudioLanguageType;
        _tmpAudioLanguageType = _cursor.getInt(_cursorIndexOfAudioLanguageType);
        _item.setAudioLanguageType(_tmpAudioLanguageType);
        final int _tmpAudioFileCreateOta4;
        _tmpAudioFileCreateOta4 = _cursor.getInt(_cursorIndexOfAudioFileCreateOta4);
        _item.setAudioFileCreateOta4(_tmpAudioFileCreateOta4);
        final int _tmpRecordMode;
        _tmpRecordMode = _cursor.getInt(_cursorIndexOfRecordMode);
        _item.setRecordMode(_tmpRecordMode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
