package com.elsavia.sdk.lib_app.dadb.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;

/**
 * Reads file_info rows into FileInfo objects by copying every column through its setter. Both
 * lookups build the object the same way and differ only in the WHERE clause.
 */
public final class FileInfoDAO_Impl implements FileInfoDAO {
  private final RoomDatabase __db;

  /**
   * Returns the first file_info row with this file_id whose status is not 1, or null if there is
   * none.
   */
  @Override
  public FileInfo selectByFileId(String fileId) {
    // The status filter drops rows whose status is 1. Under SQL comparison rules a row whose
    // status is NULL also fails "status!=1", so it is dropped as well. Use
    // selectByFileIdWithoutStatus when those rows must be found.
    final String _sql = "select * from file_info where file_id=? and status!=1";
    // The argument count of 1 must equal the number of "?" placeholders in _sql. The statement
    // comes from a shared pool and must be released exactly once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null fileId is bound as SQL NULL. "file_id=NULL" never matches, so a null argument always
    // yields a null result rather than an exception.
    if (fileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileId);
    }
    // This fails fast if a suspending transaction is open on another thread, instead of running
    // this blocking read outside that transaction.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied (false) and has no cancellation signal (null). It stays open until
    // the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column is looked up by name before any row is read. If a column is renamed or
      // removed in file_info, this throws IllegalArgumentException even when no row matches. Any
      // column added to FileInfo needs a matching lookup here and in selectByFileIdWithoutStatus.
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
      // The column is record_mode_type but the field is RecordMode. Keep this mapping when
      // renaming either side.
      final int _cursorIndexOfRecordMode = CursorUtil.getColumnIndexOrThrow(_cursor, "record_mode_type");
      final FileInfo _result;
      // Only the first row is read. If file_id is not unique in file_info, any other matching rows
      // are ignored, and which one comes first is not fixed by this query. With no matching row
      // the method returns null.
      if (_cursor.moveToFirst()) {
        _result = new FileInfo();
        // getInt and getLong on a NULL column return 0 on Android's SQLite cursor, so numeric
        // fields cannot tell NULL apart from 0. getString keeps NULL as null.
        final String _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        _result.setFileId(_tmpFileId);
        final int _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _result.setFileType(_tmpFileType);
        final String _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _result.setFilePath(_tmpFilePath);
        final String _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _result.setFileName(_tmpFileName);
        final long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final long _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final long _tmpPlayDuration = _cursor.getLong(_cursorIndexOfPlayDuration);
        _result.setPlayDuration(_tmpPlayDuration);
        final int _tmpPlaySatisfied = _cursor.getInt(_cursorIndexOfPlaySatisfied);
        _result.setPlaySatisfied(_tmpPlaySatisfied);
        final long _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _result.setFileSize(_tmpFileSize);
        final String _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _result.setCategory(_tmpCategory);
        final int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        _result.setDesc(_tmpDesc);
        final int _tmpAudioFrom = _cursor.getInt(_cursorIndexOfAudioFrom);
        _result.setAudioFrom(_tmpAudioFrom);
        final String _tmpAudioLanguage = _cursor.getString(_cursorIndexOfAudioLanguage);
        _result.setAudioLanguage(_tmpAudioLanguage);
        final int _tmpAudioSceneMode = _cursor.getInt(_cursorIndexOfAudioSceneMode);
        _result.setAudioSceneMode(_tmpAudioSceneMode);
        final String _tmpAudioAI = _cursor.getString(_cursorIndexOfAudioAI);
        _result.setAudioAI(_tmpAudioAI);
        final int _tmpAudioRoleNum = _cursor.getInt(_cursorIndexOfAudioRoleNum);
        _result.setAudioRoleNum(_tmpAudioRoleNum);
        final String _tmpAudioProfessionalScene = _cursor.getString(_cursorIndexOfAudioProfessionalScene);
        _result.setAudioProfessionalScene(_tmpAudioProfessionalScene);
        final String _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _result.setLocation(_tmpLocation);
        final String _tmpPictureThumbnail = _cursor.getString(_cursorIndexOfPictureThumbnail);
        _result.setPictureThumbnail(_tmpPictureThumbnail);
        final String _tmpAudioTransDestLanguage = _cursor.getString(_cursorIndexOfAudioTransDestLanguage);
        _result.setAudioTransDestLanguage(_tmpAudioTransDestLanguage);
        final String _tmpAudioRoleBean = _cursor.getString(_cursorIndexOfAudioRoleBean);
        _result.setAudioRoleBean(_tmpAudioRoleBean);
        final int _tmpNewIsVisible = _cursor.getInt(_cursorIndexOfNewIsVisible);
        _result.setNewIsVisible(_tmpNewIsVisible);
        final int _tmpAudioLanguageType = _cursor.getInt(_cursorIndexOfAudioLanguageType);
        _result.setAudioLanguageType(_tmpAudioLanguageType);
        final int _tmpAudioFileCreateOta4 = _cursor.getInt(_cursorIndexOfAudioFileCreateOta4);
        _result.setAudioFileCreateOta4(_tmpAudioFileCreateOta4);
        final int _tmpRecordMode = _cursor.getInt(_cursorIndexOfRecordMode);
        _result.setRecordMode(_tmpRecordMode);
      } else {
        // A null result means no row matched. Callers must check for null before use.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both run even if a column
      // lookup throws. Skipping release would keep the pooled query object from being reused.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first file_info row with this file_id whatever its status, or null if there is
   * none.
   */
  @Override
  public FileInfo selectByFileIdWithoutStatus(String fileId) {
    // There is no status filter here, so rows with status 1 or a NULL status are returned too.
    // This is the only difference from selectByFileId.
    final String _sql = "select * from file_info where file_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileId);
    }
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
      final FileInfo _result;
      if (_cursor.moveToFirst()) {
        _result = new FileInfo();
        final String _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        _result.setFileId(_tmpFileId);
        final int _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _result.setFileType(_tmpFileType);
        final String _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _result.setFilePath(_tmpFilePath);
        final String _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _result.setFileName(_tmpFileName);
        final long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final long _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final long _tmpPlayDuration = _cursor.getLong(_cursorIndexOfPlayDuration);
        _result.setPlayDuration(_tmpPlayDuration);
        final int _tmpPlaySatisfied = _cursor.getInt(_cursorIndexOfPlaySatisfied);
        _result.setPlaySatisfied(_tmpPlaySatisfied);
        final long _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _result.setFileSize(_tmpFileSize);
        final String _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _result.setCategory(_tmpCategory);
        final int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        _result.setDesc(_tmpDesc);
        final int _tmpAudioFrom = _cursor.getInt(_cursorIndexOfAudioFrom);
        _result.setAudioFrom(_tmpAudioFrom);
        final String _tmpAudioLanguage = _cursor.getString(_cursorIndexOfAudioLanguage);
        _result.setAudioLanguage(_tmpAudioLanguage);
        final int _tmpAudioSceneMode = _cursor.getInt(_cursorIndexOfAudioSceneMode);
        _result.setAudioSceneMode(_tmpAudioSceneMode);
        final String _tmpAudioAI = _cursor.getString(_cursorIndexOfAudioAI);
        _result.setAudioAI(_tmpAudioAI);
        final int _tmpAudioRoleNum = _cursor.getInt(_cursorIndexOfAudioRoleNum);
        _result.setAudioRoleNum(_tmpAudioRoleNum);
        final String _tmpAudioProfessionalScene = _cursor.getString(_cursorIndexOfAudioProfessionalScene);
        _result.setAudioProfessionalScene(_tmpAudioProfessionalScene);
        final String _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _result.setLocation(_tmpLocation);
        final String _tmpPictureThumbnail = _cursor.getString(_cursorIndexOfPictureThumbnail);
        _result.setPictureThumbnail(_tmpPictureThumbnail);
        final String _tmpAudioTransDestLanguage = _cursor.getString(_cursorIndexOfAudioTransDestLanguage);
        _result.setAudioTransDestLanguage(_tmpAudioTransDestLanguage);
        final String _tmpAudioRoleBean = _cursor.getString(_cursorIndexOfAudioRoleBean);
        _result.setAudioRoleBean(_tmpAudioRoleBean);
        final int _tmpNewIsVisible = _cursor.getInt(_cursorIndexOfNewIsVisible);
        _result.setNewIsVisible(_tmpNewIsVisible);
        final int _tmpAudioLanguageType = _cursor.getInt(_cursorIndexOfAudioLanguageType);
        _result.setAudioLanguageType(_tmpAudioLanguageType);
        final int _tmpAudioFileCreateOta4 = _cursor.getInt(_cursorIndexOfAudioFileCreateOta4);
        _result.setAudioFileCreateOta4(_tmpAudioFileCreateOta4);
        final int _tmpRecordMode = _cursor.getInt(_cursorIndexOfRecordMode);
        _result.setRecordMode(_tmpRecordMode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
