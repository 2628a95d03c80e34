package com.elsavia.sdk.lib_app.dadb.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Each shared statement below is compiled once and reused: a method acquires it, binds, runs it
 * and then releases it so the next call can use it again.
 */
public final class FileInfoDAO_Impl implements FileInfoDAO {

    private final SharedSQLiteStatement __preparedStmtOfUpdateFilepath_1;

    private final SharedSQLiteStatement __preparedStmtOfUpdateFilename;

    private final SharedSQLiteStatement __preparedStmtOfUpdateNewIsVisible;

    private final SharedSQLiteStatement __preparedStmtOfUpdateUpdateTime;

    private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

    private final SharedSQLiteStatement __preparedStmtOfUpdateAudioLanguage;

    private final SharedSQLiteStatement __preparedStmtOfUpdateAudioRoleNum;

    private final SharedSQLiteStatement __preparedStmtOfUpdateAudioProfessionalScene;

    private final SharedSQLiteStatement __preparedStmtOfUpdateAudioAI;

    private final SharedSQLiteStatement __preparedStmtOfUpdateLocationByFilepath;

    private final SharedSQLiteStatement __preparedStmtOfUpdateByFilepath;

    private final SharedSQLiteStatement __preparedStmtOfUpdateByOldCategory;

    private final SharedSQLiteStatement __preparedStmtOfUpdateCategoryDefault;

    /**
     * Sets the file path of rows matching fileId and returns how many rows changed; 0 means no
     * match. The new value is bound first and the key second, which must match the placeholder
     * order in the statement, not the parameter order.
     */
    @Override
    public int updateFilepath(final String fileId, final String filepath) {
        // Room throws here if the call is made from inside a suspending transaction, before any
        // statement is acquired.
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFilepath_1.acquire();
        int _argIndex = 1;
        // A null argument is bound as SQL NULL rather than throwing.
        if (filepath == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, filepath);
        }
        _argIndex = 2;
        if (fileId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fileId);
        }
        // The update runs in its own transaction. It is marked successful only after
        // executeUpdateDelete returns, so an exception leaves it unmarked and endTransaction rolls
        // it back.
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Ending the transaction comes before releasing the statement, and both sit in finally
            // so a failed update still returns the statement for reuse.
            __db.endTransaction();
            __preparedStmtOfUpdateFilepath_1.release(_stmt);
        }
    }

    /**
     * Same binding and transaction pattern as updateFilepath: the new name is bound first, fileId
     * second, and the method returns the number of rows changed.
     */
    @Override
    public int updateFilename(final String fileId, final String filename) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFilename.acquire();
        int _argIndex = 1;
        if (filename == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, filename);
        }
        _argIndex = 2;
        if (fileId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fileId);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateFilename.release(_stmt);
        }
    }

    /**
     * isVisible is bound as a long into the first placeholder, and fileId into the second.
     */
    @Override
    public int updateNewIsVisible(final String fileId, final int isVisible) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNewIsVisible.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, isVisible);
        _argIndex = 2;
        if (fileId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fileId);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateNewIsVisible.release(_stmt);
        }
    }

    /**
     * Returns the number of rows changed; 0 means no row matched fileId.
     */
    @Override
    public int updateUpdateTime(final String fileId, final long updateTime) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUpdateTime.acquire();
        // updateTime is bound to both of the first two placeholders, so they always get the same
        // value. fileId must stay the third placeholder.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, updateTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, updateTime);
        _argIndex = 3;
        if (fileId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fileId);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateUpdateTime.release(_stmt);
        }
    }

    /**
     * status is bound first and fileId second. Setting status to 1 hides the file from
     * selectByCreateTimeDesc.
     */
    @Override
    public int updateStatus(final String fileId, final int status) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        if (fileId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fileId);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateStatus.release(_stmt);
        }
    }

    /**
     * Three placeholders in order: audioLanguage, then audioLanguageType, then fileId. A null
     * audioLanguage is stored as NULL.
     */
    @Override
    public int updateAudioLanguage(final String fileId, final String audioLanguage,
            final int audioLanguageType) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAudioLanguage.acquire();
        int _argIndex = 1;
        if (audioLanguage == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, audioLanguage);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, audioLanguageType);
        _argIndex = 3;
        if (fileId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fileId);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateAudioLanguage.release(_stmt);
        }
    }

    /**
     * audioRoleNum is bound first and fileId second; the method returns the number of rows
     * changed.
     */
    @Override
    public int updateAudioRoleNum(final String fileId, final int audioRoleNum) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAudioRoleNum.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, audioRoleNum);
        _argIndex = 2;
        if (fileId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fileId);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateAudioRoleNum.release(_stmt);
        }
    }

    /**
     * The scene string is bound first and fileId second; null is stored as NULL.
     */
    @Override
    public int updateAudioProfessionalScene(final String fileId,
            final String audioProfessionalScene) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAudioProfessionalScene.acquire();
        int _argIndex = 1;
        if (audioProfessionalScene == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, audioProfessionalScene);
        }
        _argIndex = 2;
        if (fileId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fileId);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateAudioProfessionalScene.release(_stmt);
        }
    }

    /**
     * The JSON text is bound as-is without parsing, then fileId. A null JSON string is stored as
     * NULL.
     */
    @Override
    public int updateAudioAI(final String fileId, final String supAISwitchBeanJson) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAudioAI.acquire();
        int _argIndex = 1;
        if (supAISwitchBeanJson == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, supAISwitchBeanJson);
        }
        _argIndex = 2;
        if (fileId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fileId);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateAudioAI.release(_stmt);
        }
    }

    /**
     * Rows are keyed by file path rather than fileId, so every row with that path is updated.
     * location is bound first, filePath second.
     */
    @Override
    public int updateLocationByFilepath(final String filePath, final String location) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocationByFilepath.acquire();
        int _argIndex = 1;
        if (location == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, location);
        }
        _argIndex = 2;
        if (filePath == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, filePath);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateLocationByFilepath.release(_stmt);
        }
    }

    /**
     * Rows are keyed by file path, and every matching row gets the new category. category is bound
     * first, filepath second.
     */
    @Override
    public int updateByFilepath(final String filepath, final String category) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByFilepath.acquire();
        int _argIndex = 1;
        if (category == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, category);
        }
        _argIndex = 2;
        if (filepath == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, filepath);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateByFilepath.release(_stmt);
        }
    }

    /**
     * newCategory fills the first placeholder and oldCategory the second, the reverse of the
     * parameter order. The return value is the number of rows moved.
     */
    @Override
    public int updateByOldCategory(final String oldCategory, final String newCategory) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByOldCategory.acquire();
        int _argIndex = 1;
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
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateByOldCategory.release(_stmt);
        }
    }

    /**
     * The only placeholder takes oldCategory. The replacement value comes from the statement
     * itself, and the return value is the number of rows changed.
     */
    @Override
    public int updateCategoryDefault(final String oldCategory) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCategoryDefault.acquire();
        int _argIndex = 1;
        if (oldCategory == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldCategory);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateCategoryDefault.release(_stmt);
        }
    }

    /**
     * Removes the rows matched by fileId through the shared delete statement and returns the
     * number of rows removed; 0 means nothing matched.
     */
    @Override
    public int delete4CPWhereFileId(final String fileId) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        if (fileId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fileId);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public List<FileInfo> selectByCreateTimeDesc(final int pageSize, final int page) {
        // Offset is pageSize * page, so page counts from zero. For example, pageSize 20 with page
        // 2 skips 40 rows and returns rows 41 to 60 in newest-first order. Rows with status 1
        // never appear.
        final String _sql = "select * from file_info where status!=1 order by create_time desc limit ? offset ? * ?";
        // The count of 3 must equal the number of placeholders in the SQL above. pageSize fills
        // two of them, once for the limit and once for the offset factor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // With pageSize 0 the result is always empty. A negative pageSize removes the upper bound
        // in SQLite, because a negative LIMIT means no limit.
        _statement.bindLong(_argIndex, pageSize);
        _argIndex = 2;
        _statement.bindLong(_argIndex, pageSize);
        _argIndex = 3;
        _statement.bindLong(_argIndex, page);
        __db.assertNotSuspendingTransaction();
        // The query runs outside any explicit transaction. The cursor must be closed in the
        // finally block even if building an item throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Because the query is "select *", every column looked up here must exist in
            // file_info. A missing one throws before any row is read.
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
            // The list is presized from the cursor's row count, so a page never needs to grow it.
            final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FileInfo _item;
                _item = new FileInfo();
                final String _tmpFileId;
                // A NULL text column becomes a null field. A NULL numeric column reads as 0
                // through getInt and getLong.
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
            // Closing the cursor before releasing the query is required, because the released
            // query object may be handed to another caller.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * All statements and queries in this class run against this database. The shared statements
     * are tied to it.
     */
    private final RoomDatabase __db;

    private final SharedSQLiteStatement __preparedStmtOfDelete;
}
