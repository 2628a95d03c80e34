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
 * This class reads file_info through Room. Each query acquires a pooled statement, binds its
 * arguments by position, and maps every row into a new FileInfo, in update_time order, newest
 * first.
 */
public final class FileInfoDAO_Impl implements FileInfoDAO {
  /**
   * All queries run against this database.
   */
  private final RoomDatabase __db;

  @Override
  public List<FileInfo> selectWhereCategoryByUpdateTimeDesc(String category, int pageSize,
      int page) {
    // The offset is pageSize times page, so page counts from zero. With pageSize 20 and page 2, 40
    // rows are skipped and rows 41 to 60 are returned. Rows with status 1 are left out, and so are
    // rows whose status is NULL, because NULL != 1 is not true in SQL. Rows that share an
    // update_time have no fixed order, so such rows can repeat or be skipped across pages.
    final String _sql = "select * from file_info where category=? and status!=1 order by update_time desc limit ? offset ? * ?";
    // There are four arguments because pageSize is bound twice: once as the limit and once in the
    // offset product.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null category is bound as NULL. Since category=NULL is never true in SQL, the result is
    // then an empty list rather than rows from every category.
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    // Placeholders bind by position. Argument 2 is the limit, and 3 and 4 are the two factors of
    // the offset. If the SQL is reordered without moving these binds, the page changes without any
    // error.
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 4;
    _statement.bindLong(_argIndex, page);
    // This fails fast when called from within a suspending Room transaction, where a blocking
    // query must not run on the calling thread.
    __db.assertNotSuspendingTransaction();
    // The cursor is used directly without being copied. With no cancellation signal, the query
    // runs to completion once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once, before the loop. select * must yield every column named
      // here; a missing or renamed column throws IllegalArgumentException, while extra columns in
      // the table are ignored.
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
      // The column is record_mode_type, but the field is set through setRecordMode. Renaming
      // either side must keep this pairing.
      final int _cursorIndexOfRecordMode = CursorUtil.getColumnIndexOrThrow(_cursor, "record_mode_type");
      // getCount only presizes the list. An empty result gives an empty list, never null.
      final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FileInfo _item;
        _item = new FileInfo();
        final String _tmpFileId;
        _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        _item.setFileId(_tmpFileId);
        final int _tmpFileType;
        // Android's cursor returns 0 for NULL in getInt and getLong, so a NULL numeric column
        // cannot be told apart from a stored 0. getString returns null for NULL instead.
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
   * This method behaves like the paged query above but takes a raw offset and row count instead of
   * a page number.
   */
  @Override
  public List<FileInfo> selectWhereCategoryByUpdateTimeDescScope(String category,
      int startIndex, int endIndex) {
    // SQLite reads "limit a, b" as offset a, then count b. So startIndex rows are skipped and at
    // most endIndex rows are returned, which makes endIndex a row count, not a last position. With
    // startIndex 10 and endIndex 20, the result is rows 11 to 30 of the ordered list.
    final String _sql = "select * from file_info where category=? and status!=1 order by update_time desc limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // As above, a null category matches no rows and yields an empty list.
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    _argIndex = 2;
    // The first value is the offset. SQLite treats a negative offset as zero and a negative count
    // as no upper bound.
    _statement.bindLong(_argIndex, startIndex);
    _argIndex = 3;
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
      // The list is presized as in the paged query; an empty result returns an empty list.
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
      // The cursor and statement are released on every exit path, including a throw inside the row
      // loop.
      _cursor.close();
      _statement.release();
    }
  }
}
