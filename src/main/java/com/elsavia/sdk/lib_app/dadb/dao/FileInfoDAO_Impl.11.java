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
 * Reads rows of file_info into FileInfo objects. Both queries leave out rows whose status is 1 and
 * return the most recently updated rows first.
 */
public final class FileInfoDAO_Impl implements FileInfoDAO {
  private final RoomDatabase __db;

  @Override
  public List<FileInfo> selectWhereFileTypeByUpdateTimeDesc(int pageSize, int page, int... fileTypes) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from file_info where file_type in (");
    final int _inputSize = fileTypes.length;
    // An empty fileTypes array writes "in ()", which SQLite accepts and which matches no row, so
    // the result list is empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and status!=1 order by update_time desc limit ");
    _stringBuilder.append("?");
    _stringBuilder.append(" offset ");
    _stringBuilder.append("?");
    _stringBuilder.append(" * ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One placeholder per file type plus limit, pageSize and page. With two file types that is 5
    // arguments: types at 1 and 2, limit at 3, offset factors at 4 and 5.
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : fileTypes) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // offset is computed in SQL as pageSize * page
    _argIndex = 1 + _inputSize;
    // Bind positions follow the placeholder order in the SQL text: all file types first, then
    // limit, then the two offset factors. Reordering the appends above without moving these binds
    // shifts every value.
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 2 + _inputSize;
    // pageSize is bound twice: first as the row limit, then as the multiplier for the offset. With
    // pageSize 20 and page 2 the offset is 40, so rows 41 to 60 come back, and page 0 is the first
    // page.
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 3 + _inputSize;
    _statement.bindLong(_argIndex, page);
    // This is a blocking call. Room fails fast here when it runs inside a coroutine-based
    // transaction from a thread that does not own that transaction.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly without a copy; null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. getColumnIndexOrThrow throws
      // if the select result lacks any of these columns, so every name here must exist in
      // file_info.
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
      // Sized from the row count so the list does not grow while rows are added.
      final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileInfo _item_1;
        _item_1 = new FileInfo();
        final String _tmpFileId;
        // getString yields null for a NULL column, so any String field of the FileInfo may be
        // null.
        _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        _item_1.setFileId(_tmpFileId);
        final int _tmpFileType;
        // getInt and getLong yield 0 for a NULL column, so a stored NULL cannot be told apart from
        // a stored 0.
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

  @Override
  public List<FileInfo> selectWhereFileTypeByUpdateTimeDescScope(int startIndex, int endIndex, int... fileTypes) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from file_info where file_type in (");
    final int _inputSize = fileTypes.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // SQLite reads "limit a, b" as offset a and row count b, so startIndex is rows skipped and
    // endIndex is how many rows come back, not an end position. With startIndex 10 and endIndex 20
    // this returns rows 11 to 30 of the sorted set.
    _stringBuilder.append(") and status!=1 order by update_time desc limit ");
    _stringBuilder.append("?");
    _stringBuilder.append(", ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One placeholder per file type plus the two limit-clause values. With three file types the
    // limit values sit at positions 4 and 5.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding starts at 1 because SQLite parameter indexes are one-based.
    for (int _item : fileTypes) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, startIndex);
    _argIndex = 2 + _inputSize;
    // A negative endIndex makes SQLite apply no row limit, so every row from startIndex onward is
    // returned.
    _statement.bindLong(_argIndex, endIndex);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same column set as the paged query. A column renamed in the table must be renamed in
      // both methods.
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
      while(_cursor.moveToNext()) {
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
