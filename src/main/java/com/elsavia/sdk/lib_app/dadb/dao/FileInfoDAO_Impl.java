package com.elsavia.sdk.lib_app.dadb.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.dadb.domain.ReCategoryCount;
import com.elsavia.sdk.lib_app.dadb.domain.ReCategoryFileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation for the file_info table. Every write method runs its statement in its
 * own transaction and returns either the new row id or the number of rows affected.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FileInfoDAO_Impl implements FileInfoDAO {
    /**
     * All statements and queries in this class run against this database. The shared statements
     * are tied to it.
     * Every query below runs against this database. The field is final, so one instance is always
     * tied to one database.
     * All queries run against this database.
     * Every query runs against this database.
     * Both queries read through this database and check its transaction state before each read.
     */
    // The database that owns every statement below and supplies the transactions each method
    // opens.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<FileInfo> __insertionAdapterOfFileInfo;

    private final EntityDeletionOrUpdateAdapter<FileInfo> __updateAdapterOfFileInfo;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByFilepath;

    private final SharedSQLiteStatement __preparedStmtOfUpdateCategory;

    private final SharedSQLiteStatement __preparedStmtOfUpdateLocation;

    private final SharedSQLiteStatement __preparedStmtOfUpdateFilepath;

    private final SharedSQLiteStatement __preparedStmtOfUpdateDuration;

    private final SharedSQLiteStatement __preparedStmtOfUpdatePlayDuration;

    private final SharedSQLiteStatement __preparedStmtOfUpdatePlaySatisfied;

    // Targets a single row by file_id, whereas __preparedStmtOfUpdateFilepath matches on the old
    // path and also sets file_name.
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

    // Nothing is executed here. Each adapter and shared statement only carries its SQL, to be used
    // against __db when a method acquires it.
    public FileInfoDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFileInfo = new EntityInsertionAdapter<FileInfo>(__db) {
            @Override
            public String createQuery() {
                // The 27 placeholders are positional. bind() must fill them in exactly this column
                // order, so adding or moving a column means changing both this list and every
                // index in bind(). OR ABORT makes a constraint conflict fail this statement with
                // an error instead of replacing the existing row.
                return "INSERT OR ABORT INTO `file_info` (`file_id`,`file_type`,`file_path`,`file_name`,`create_time`,`update_time`,`duration`,`play_duration`,`play_satisfied`,`file_size`,`category`,`status`,`desc`,`audio_from`,`audio_language`,`audio_scene_mode`,`audio_ai`,`audio_role_num`,`audio_professional_scene`,`location`,`picture_thumbnail`,`audio_trans_dest_language`,`audio_role_bean`,`new_is_visible`,`audio_language_type`,`audio_file_create_ota4`,`record_mode_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileInfo value) {
                if (value.getFileId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFileId());
                }
                stmt.bindLong(2, value.getFileType());
                if (value.getFilePath() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFilePath());
                }
                if (value.getFileName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFileName());
                }
                stmt.bindLong(5, value.getCreateTime());
                stmt.bindLong(6, value.getUpdateTime());
                stmt.bindLong(7, value.getDuration());
                stmt.bindLong(8, value.getPlayDuration());
                stmt.bindLong(9, value.getPlaySatisfied());
                stmt.bindLong(10, value.getFileSize());
                if (value.getCategory() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getCategory());
                }
                stmt.bindLong(12, value.getStatus());
                if (value.getDesc() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getDesc());
                }
                stmt.bindLong(14, value.getAudioFrom());
                if (value.getAudioLanguage() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getAudioLanguage());
                }
                stmt.bindLong(16, value.getAudioSceneMode());
                if (value.getAudioAI() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getAudioAI());
                }
                stmt.bindLong(18, value.getAudioRoleNum());
                if (value.getAudioProfessionalScene() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getAudioProfessionalScene());
                }
                if (value.getLocation() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getLocation());
                }
                if (value.getPictureThumbnail() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getPictureThumbnail());
                }
                if (value.getAudioTransDestLanguage() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getAudioTransDestLanguage());
                }
                if (value.getAudioRoleBean() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getAudioRoleBean());
                }
                stmt.bindLong(24, value.getNewIsVisible());
                stmt.bindLong(25, value.getAudioLanguageType());
                stmt.bindLong(26, value.getAudioFileCreateOta4());
                // getRecordMode feeds the record_mode_type column. The getter name differs from
                // the column name, so search by column when changing this mapping.
                stmt.bindLong(27, value.getRecordMode());
            }
        };
        this.__updateAdapterOfFileInfo = new EntityDeletionOrUpdateAdapter<FileInfo>(__db) {
            @Override
            public String createQuery() {
                // The 28th placeholder matches the row by the entity's own file_id, which is also
                // written back to slot 1. This update therefore rewrites every other column but
                // cannot change a row's key, and an entity whose id has no row updates nothing.
                return "UPDATE OR ABORT `file_info` SET `file_id` = ?,`file_type` = ?,`file_path` = ?,`file_name` = ?,`create_time` = ?,`update_time` = ?,`duration` = ?,`play_duration` = ?,`play_satisfied` = ?,`file_size` = ?,`category` = ?,`status` = ?,`desc` = ?,`audio_from` = ?,`audio_language` = ?,`audio_scene_mode` = ?,`audio_ai` = ?,`audio_role_num` = ?,`audio_professional_scene` = ?,`location` = ?,`picture_thumbnail` = ?,`audio_trans_dest_language` = ?,`audio_role_bean` = ?,`new_is_visible` = ?,`audio_language_type` = ?,`audio_file_create_ota4` = ?,`record_mode_type` = ? WHERE `file_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileInfo value) {
                if (value.getFileId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFileId());
                }
                stmt.bindLong(2, value.getFileType());
                if (value.getFilePath() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFilePath());
                }
                if (value.getFileName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFileName());
                }
                stmt.bindLong(5, value.getCreateTime());
                stmt.bindLong(6, value.getUpdateTime());
                stmt.bindLong(7, value.getDuration());
                stmt.bindLong(8, value.getPlayDuration());
                stmt.bindLong(9, value.getPlaySatisfied());
                stmt.bindLong(10, value.getFileSize());
                if (value.getCategory() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getCategory());
                }
                stmt.bindLong(12, value.getStatus());
                if (value.getDesc() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getDesc());
                }
                stmt.bindLong(14, value.getAudioFrom());
                if (value.getAudioLanguage() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getAudioLanguage());
                }
                stmt.bindLong(16, value.getAudioSceneMode());
                if (value.getAudioAI() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getAudioAI());
                }
                stmt.bindLong(18, value.getAudioRoleNum());
                if (value.getAudioProfessionalScene() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getAudioProfessionalScene());
                }
                if (value.getLocation() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getLocation());
                }
                if (value.getPictureThumbnail() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getPictureThumbnail());
                }
                if (value.getAudioTransDestLanguage() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getAudioTransDestLanguage());
                }
                if (value.getAudioRoleBean() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getAudioRoleBean());
                }
                stmt.bindLong(24, value.getNewIsVisible());
                stmt.bindLong(25, value.getAudioLanguageType());
                stmt.bindLong(26, value.getAudioFileCreateOta4());
                stmt.bindLong(27, value.getRecordMode());
                // Slot 28 is the WHERE value. With a null id the clause becomes file_id = NULL,
                // which SQL never treats as true, so zero rows change.
                if (value.getFileId() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getFileId());
                }
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from file_info where file_id=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByFilepath = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from file_info where file_path=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateCategory = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update file_info set category=? where file_id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateLocation = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update file_info set location=? where file_id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateFilepath = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // filepathNew fills slot 1, filename slot 2 and filepathOld slot 3. Every row
                // whose file_path equals the old path is changed, not only one.
                final String _query = "update file_info set file_path=?, file_name=? where file_path=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateDuration = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update file_info set duration=? where file_id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePlayDuration = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update file_info set play_duration=? where file_id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePlaySatisfied = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update file_info set play_satisfied=? where file_id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateFilepath_1 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update file_info set file_path=? where file_id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateFilename = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update file_info set file_name=? where file_id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateNewIsVisible = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update file_info set new_is_visible=? where file_id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateUpdateTime = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update file_info set update_time=?, update_time=? where file_id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update file_info set status=? where file_id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateAudioLanguage = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Writes audio_language and audio_language_type in one statement, so both columns
                // change together or neither does.
                final String _query = "update file_info set audio_language=?, audio_language_type=? where file_id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateAudioRoleNum = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update file_info set audio_role_num=? where file_id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateAudioProfessionalScene = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update file_info set audio_professional_scene=? where file_id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateAudioAI = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update file_info set audio_ai=? where file_id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateLocationByFilepath = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on file_path, so several rows can be changed by one call.
                final String _query = "update file_info set location=? where file_path=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateByFilepath = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets category for every row with the bound path, not for one file_id.
                final String _query = "update file_info set category=? where file_path=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateByOldCategory = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Renames a category across all rows: slot 1 is the new value and slot 2 the old
                // one.
                final String _query = "update file_info set category=? where category=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateCategoryDefault = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Moves every row of the bound category to the category literal written into this
                // SQL. A null argument matches no row.
                final String _query = "update file_info set category='默认分类' where category=?";
                return _query;
            }
        };
    }

    // Runs the insert in its own transaction. If the insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the work back. On success it returns the row id of the new
    // row.
    @Override
    public long insert(FileInfo fileInfo) {
        // Room rejects this blocking call while a suspending transaction is active on the
        // database, so the check comes before any work.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfFileInfo.insertAndReturnId(fileInfo);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Returns how many rows the update changed: 0 when no row has the entity's file_id.
    @Override
    public int updateInfo(FileInfo fileInfo) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            _total += __updateAdapterOfFileInfo.handle(fileInfo);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(String fileId) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement. It is released in finally after the
        // transaction ends, so an exception during execution still gives it back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // A null id is bound as NULL, and file_id = NULL matches nothing, so delete(null) returns
        // 0 without error.
        if (fileId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fileId);
        }
        // Binding happens before the transaction opens because it only fills the statement. Only
        // execution needs to run inside the transaction.
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed, and that count is the
            // method's result.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    // Deletes every row with this path and returns how many were removed. A null path deletes
    // nothing.
    @Override
    public int deleteByFilepath(String filePath) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFilepath.acquire();
        int _argIndex = 1;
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
            __preparedStmtOfDeleteByFilepath.release(_stmt);
        }
    }

    // The parameter order (fileId, category) is the reverse of the slot order: the category fills
    // slot 1 and fileId fills slot 2.
    @Override
    public int updateCategory(String fileId, String audioCategory) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCategory.acquire();
        int _argIndex = 1;
        if (audioCategory == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, audioCategory);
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
            __preparedStmtOfUpdateCategory.release(_stmt);
        }
    }

    @Override
    public int updateLocation(String fileId, String location) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocation.acquire();
        int _argIndex = 1;
        if (location == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, location);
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
            __preparedStmtOfUpdateLocation.release(_stmt);
        }
    }

    // Parameters arrive as (filename, new path, old path) but bind as (new path, filename, old
    // path) to follow the SQL. Returns the number of rows changed: 0 when no row has the old path
    // or the old path is null.
    @Override
    public int updateFilepath(String filename, String filepathNew, String filepathOld) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFilepath.acquire();
        int _argIndex = 1;
        if (filepathNew == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, filepathNew);
        }
        _argIndex = 2;
        if (filename == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, filename);
        }
        _argIndex = 3;
        if (filepathOld == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, filepathOld);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateFilepath.release(_stmt);
        }
    }

    // duration is stored exactly as given, and no range check is applied, so negative values reach
    // the column.
    @Override
    public int updateDuration(String fileId, long duration) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDuration.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, duration);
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
            __preparedStmtOfUpdateDuration.release(_stmt);
        }
    }

    @Override
    public int updatePlayDuration(String fileId, long playDuration) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlayDuration.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, playDuration);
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
            __preparedStmtOfUpdatePlayDuration.release(_stmt);
        }
    }

    // The int playSatisfied is widened to long for bindLong, and no value is rejected.
    @Override
    public int updatePlaySatisfied(String fileId, int playSatisfied) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlaySatisfied.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, playSatisfied);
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
            __preparedStmtOfUpdatePlaySatisfied.release(_stmt);
        }
    }

    /*
     * Each shared statement below is compiled once and reused: a method acquires it, binds, runs it
     * and then releases it so the next call can use it again.
     */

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

    /*
     * Maps rows of the file_info table to FileInfo through the open RoomDatabase. Every list query
     * selects all columns, so each method needs all 27 column names below to exist.
     */

    /**
      * Returns one page of file_info newest first. Unlike the other queries in this class, it does
      * not filter on status, so rows with status 1 are included. An empty page gives an empty list,
      * never null.
      */
    @Override
    public List<FileInfo> selectByCreateTimeDescWithoutStatus(final int page_size, final int page) {
        // The offset is page_size * page, so page counts from zero. For example, page_size=20 and
        // page=2 skips 40 rows and returns at most rows 41 to 60. SQLite does the multiplication in
        // 64-bit integers, so two large int arguments do not wrap the way a Java int product would. A
        // negative limit in SQLite means no upper bound.
        final String _sql = "select * from file_info order by create_time desc limit ? offset ? * ?";
        // The argument count given to acquire must equal the number of ? placeholders. page_size is
        // bound twice because it appears twice in the SQL: once as the limit and once as a factor of
        // the offset.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // Bind positions start at 1 and follow the order of the placeholders in the SQL text.
        _statement.bindLong(_argIndex, page_size);
        _argIndex = 2;
        _statement.bindLong(_argIndex, page_size);
        _argIndex = 3;
        _statement.bindLong(_argIndex, page);
        // This blocking query refuses to run while a suspending transaction is open on this database.
        __db.assertNotSuspendingTransaction();
        // The null argument means the query cannot be cancelled midway.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each index is looked up once before the loop rather than per row. A missing column throws
            // here, before any rows are mapped. The methods that return a Cursor skip this check.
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
            // The list is sized from the cursor's row count. With no matching rows the loop never runs
            // and the list stays empty.
            final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
            // Items are added in cursor order, so the list keeps the create_time descending order. Rows
            // that share a create_time have no fixed order, so such rows may shift between pages.
            while(_cursor.moveToNext()) {
                final FileInfo _item;
                _item = new FileInfo();
                final String _tmpFileId;
                // A NULL column comes back as a null String, so the string fields of FileInfo may be null.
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
            // This runs even if mapping throws partway. The cursor is closed before the statement is
            // released, so the statement is not reused while the cursor still depends on it.
            _cursor.close();
            _statement.release();
        }
    }

    /**
      * Pages file_info newest first as a raw Cursor instead of FileInfo objects. Paging follows the
      * same zero-based page rule as selectByCreateTimeDescWithoutStatus.
      */
    @Override
    public Cursor selectByCreateTimeDesc4CP(final int page_size, final int page) {
        // Rows with status 1 are left out, and selectByCreateTimeDesc4CP4Launcher runs the same text,
        // so both return identical rows. Changing the filter here leaves the launcher query as it is.
        final String _sql = "select * from file_info where status!=1 order by create_time desc limit ? offset ? * ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, page_size);
        _argIndex = 2;
        _statement.bindLong(_argIndex, page_size);
        _argIndex = 3;
        _statement.bindLong(_argIndex, page);
        // The query runs directly and its cursor goes back open. The caller owns it and must close it.
        // Rows are read only as the caller moves through it.
        final Cursor _tmpResult = __db.query(_statement);
        return _tmpResult;
    }

    /**
      * Returns the same rows as selectByCreateTimeDesc4CP, with the same paging and the same cursor
      * ownership.
      */
    @Override
    public Cursor selectByCreateTimeDesc4CP4Launcher(final int page_size, final int page) {
        final String _sql = "select * from file_info where status!=1 order by create_time desc limit ? offset ? * ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, page_size);
        _argIndex = 2;
        _statement.bindLong(_argIndex, page_size);
        _argIndex = 3;
        _statement.bindLong(_argIndex, page);
        final Cursor _tmpResult = __db.query(_statement);
        return _tmpResult;
    }

    /**
      * Reads a window of non-status-1 rows newest first by offset and count rather than by page
      * number.
      */
    @Override
    public List<FileInfo> selectByCreateTimeDescScope(final int start, final int end) {
        // SQLite reads "limit a, b" as offset a, then count b. So start is the number of rows skipped
        // and end is the most rows returned. For example, start=20 and end=10 yields at most rows 21
        // to 30 of the sorted list, not rows 20 to 30.
        final String _sql = "select * from file_info where status!=1 order by create_time desc limit ?, ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, start);
        _argIndex = 2;
        _statement.bindLong(_argIndex, end);
        // The same transaction check as the paged list query applies here.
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
            // An empty window, for example a start past the last row, gives an empty list.
            final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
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

    /*
     * Room DAO implementation for the file_info table. The query methods here read rows
     * ordered by create or update time and map each row onto a FileInfo object.
     */

    /**
      * Returns rows of every status, newest create_time first. Rows sharing a create_time have no
      * fixed order between them, so a tie split across two pages may shift between calls.
      */
    @Override
    public List<FileInfo> selectByCreateTimeDescScopeWithoutStatus(int startIndex, int endIndex) {
        // In SQLite "limit a, b" skips a rows and returns at most b, so endIndex is used as a row
        // count. For example, startIndex 20 and endIndex 10 give the 21st to 30th rows. A negative
        // count returns every remaining row.
        final String _sql = "select * from file_info order by create_time desc limit ?, ?";
        // The 2 is the number of ? placeholders. The statement comes from Room's shared pool and goes
        // back to it in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startIndex);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endIndex);
        // Room throws here when this blocking query is called inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // false keeps the live cursor instead of an in-memory copy, and null means the query cannot be
        // cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by name once, before the loop, because "select *" follows the
            // table's column order. A column missing from the table throws here, before any row is read.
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
            // The column is record_mode_type, but the setter is setRecordMode.
            final int _cursorIndexOfRecordMode = CursorUtil.getColumnIndexOrThrow(_cursor, "record_mode_type");
            // Sized from the row count. An empty result gives an empty list, never null.
            final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
            // String columns can yield null. Numeric columns go into primitives, so their setters never
            // receive null.
            while(_cursor.moveToNext()) {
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
            // The cursor is closed before the statement goes back to the pool. After release, the
            // statement may be reused by a later acquire and must not be touched.
            _cursor.close();
            _statement.release();
        }
    }

    /**
      * Returns the open cursor without reading it. The caller must close it. Rows are newest
      * create_time first, with the same offset and count meaning as
      * selectByCreateTimeDescScopeWithoutStatus.
      */
    @Override
    public Cursor selectByCreateTimeDescScope4CP(int startIndex, int endIndex) {
        // "status!=1" drops rows whose status is 1. It also drops rows whose status is NULL, because
        // NULL != 1 is not true in SQL.
        final String _sql = "select * from file_info where status!=1 order by create_time desc limit ?, ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startIndex);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endIndex);
        // No assertNotSuspendingTransaction or finally block here. The cursor stays open after this
        // method returns.
        final Cursor _cursor = __db.query(_statement);
        return _cursor;
    }

    /**
      * This runs the same query with the same bindings as selectByCreateTimeDescScope4CP. The open
      * cursor is returned to the caller, who must close it.
      */
    @Override
    public Cursor selectByCreateTimeDescScope4CP4Launcher(int startIndex, int endIndex) {
        final String _sql = "select * from file_info where status!=1 order by create_time desc limit ?, ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startIndex);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endIndex);
        final Cursor _cursor = __db.query(_statement);
        return _cursor;
    }

    /**
      * Returns one page of rows whose status is not 1, ordered by update_time, newest first. Page
      * numbers start at zero.
      */
    @Override
    public List<FileInfo> selectByUpdateTimeDesc(int pageSize, int page) {
        // The offset is pageSize * page. For example, pageSize 20 and page 2 skip 40 rows and return
        // the 41st to 60th. Page 0 is the first page.
        final String _sql = "select * from file_info where status!=1 order by update_time desc limit ? offset ? * ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // pageSize is bound twice, once as the limit and once as the offset factor, because each ?
        // takes its own value.
        _statement.bindLong(_argIndex, pageSize);
        _argIndex = 2;
        _statement.bindLong(_argIndex, pageSize);
        _argIndex = 3;
        _statement.bindLong(_argIndex, page);
        // Room throws here when this blocking query is called inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are resolved by column name, as in selectByCreateTimeDescScopeWithoutStatus. A
            // missing column throws before any row is read.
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
            // The column is record_mode_type, but the setter is setRecordMode.
            final int _cursorIndexOfRecordMode = CursorUtil.getColumnIndexOrThrow(_cursor, "record_mode_type");
            // An empty page gives an empty list, never null.
            final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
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
            // The cursor is closed first. The statement returns to the pool only after that and must not
            // be used again.
            _cursor.close();
            _statement.release();
        }
    }

    /*
     * Implements FileInfoDAO over the file_info table through Room. Each list query looks up every
     * column by name and copies it onto a new FileInfo, so a column renamed in the table but not here
     * fails at query time, not at build time.
     */

    @Override
    public List<FileInfo> selectByUpdateTimeDescWithoutStatus(final int pageSize, final int page) {
        // The offset is pageSize times page, so pageSize 20 with page 2 skips 40 rows and returns rows
        // 41 to 60. SQLite treats a negative LIMIT as no limit, so a negative pageSize returns every
        // row from the offset on.
        final String _sql = "select * from file_info order by update_time desc limit ? offset ? * ?";
        // The three placeholders, in order, are the limit and the two factors of the offset. pageSize
        // is therefore bound twice.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // Bind indexes are 1-based and must follow the placeholder order in the SQL. Swapping pageSize
        // and page here would change the rows returned without any error.
        _statement.bindLong(_argIndex, pageSize);
        _argIndex = 2;
        _statement.bindLong(_argIndex, pageSize);
        _argIndex = 3;
        // Both values are bound as 64-bit integers, so the offset product is worked out by SQLite in
        // 64 bits. Two large ints cannot overflow Java int arithmetic here.
        _statement.bindLong(_argIndex, page);
        // Throws if called inside a suspending transaction, where this blocking read would run on the
        // wrong thread.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Every index is resolved once, before the loop. A column missing from the result throws at
            // this point instead of partway through the rows.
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
            // The table column is record_mode_type, but the property it fills is recordMode.
            final int _cursorIndexOfRecordMode = CursorUtil.getColumnIndexOrThrow(_cursor, "record_mode_type");
            // Sizing the list to the row count avoids regrowth. A count of zero gives an empty list.
            final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FileInfo _item;
                _item = new FileInfo();
                final String _tmpFileId;
                // A NULL text column comes back as null. A NULL numeric column read with getInt or getLong
                // comes back as 0, so NULL and 0 cannot be told apart in the built FileInfo.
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

    @Override
    public Cursor selectByUpdateTimeDesc4CP(final int pageSize, final int page) {
        // status!=1 also drops rows whose status is NULL, because a comparison with NULL is never true
        // in SQL. The paging works as in selectByUpdateTimeDescWithoutStatus: offset = pageSize *
        // page.
        final String _sql = "select * from file_info where status!=1 order by update_time desc limit ? offset ? * ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, pageSize);
        _argIndex = 2;
        _statement.bindLong(_argIndex, pageSize);
        _argIndex = 3;
        _statement.bindLong(_argIndex, page);
        final Cursor _tmpResult = __db.query(_statement);
        return _tmpResult;
    }

    @Override
    public Cursor selectByUpdateTimeDesc4CP4Launcher(final int pageSize, final int page) {
        final String _sql = "select * from file_info where status!=1 order by update_time desc limit ? offset ? * ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, pageSize);
        _argIndex = 2;
        _statement.bindLong(_argIndex, pageSize);
        _argIndex = 3;
        _statement.bindLong(_argIndex, page);
        final Cursor _tmpResult = __db.query(_statement);
        return _tmpResult;
    }

    @Override
    public List<FileInfo> selectWhereSceneModeByCreateTimeDesc(final int sceneMode) {
        // Rows with status 1 or a NULL status are left out, as in the cursor queries. A sceneMode with
        // no rows gives an empty list.
        final String _sql = "select * from file_info where audio_scene_mode=? and status!=1 order by create_time desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, sceneMode);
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
            // The table column is record_mode_type, but the property it fills is recordMode.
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
            // The cursor is closed first, then the pooled statement is released. Both run even if
            // reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /*
     * Reads file_info rows into FileInfo objects. Both queries leave out rows whose status is 1, and
     * also rows whose status is NULL, because NULL != 1 is not true in SQL.
     */

    @Override
    public List<FileInfo> selectWhereSceneModeByUpdateTimeDesc(int sceneMode) {
        // Only rows whose audio_scene_mode equals sceneMode are returned, newest update_time first. A
        // NULL audio_scene_mode never matches.
        final String _sql = "select * from file_info where audio_scene_mode=? and status!=1 order by update_time desc";
        // The statement comes from a shared pool and is sized for exactly one argument. It must be
        // handed back with release() once the cursor is done.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int is widened to long for binding, so no value is lost.
        _statement.bindLong(_argIndex, sceneMode);
        // Room rejects this blocking query while a suspending transaction is in progress.
        __db.assertNotSuspendingTransaction();
        // The null argument means the query has no cancellation signal, so it runs to completion.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once, before the loop, not once per row. A missing column
            // throws here, before any row is read, and the finally block still closes the cursor.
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
            // The list is presized to the row count. An empty result gives an empty list, never null.
            final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FileInfo _item;
                _item = new FileInfo();
                final String _tmpFileId;
                // getString yields null for a NULL column. The getInt and getLong calls below yield 0 for
                // a NULL column, so a stored NULL and a stored 0 look the same on the FileInfo.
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
                // Every row yields a new FileInfo; rows are added in cursor order, so the list keeps the
                // update_time ordering.
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is returned to the pool, because a released
            // statement may be reused by another query.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<FileInfo> selectByUpdateTimeDescScope(int startIndex, int endIndex) {
        // In SQLite's "LIMIT a, b" form the first value is the offset and the second is the row count.
        // So endIndex acts as the number of rows to return, not a last position: (20, 10) returns the
        // 21st to 30th rows. A negative count means no upper bound in SQLite.
        final String _sql = "select * from file_info where status!=1 order by update_time desc limit ?, ?";
        // Pooled statement sized for the two LIMIT arguments. It is released in the finally block
        // below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Bind positions are 1-based and follow the order of the placeholders. Swapping them swaps
        // offset and count.
        _statement.bindLong(_argIndex, startIndex);
        _argIndex = 2;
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
            // As in the scene-mode query, an empty page gives an empty list. This includes an offset
            // past the last row.
            final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FileInfo _item;
                _item = new FileInfo();
                final String _tmpFileId;
                // NULL handling matches the scene-mode query: strings come back null, numbers come back 0.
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

    /*
     * Reads rows of the file_info table through __db. The list methods copy every column of each row
     * into a new FileInfo; the Cursor methods hand the raw rows to the caller.
     */

    /**
      * Returns rows of every status, newest update_time first. The second argument is a row count,
      * not an end position. For example, (20, 10) returns rows 21 to 30. Rows with equal update_time
      * have no fixed order, so they may shift between pages.
      */
    @Override
    public List<FileInfo> selectByUpdateTimeDescScopeWithoutStatus(int startIndex, int endIndex) {
        // SQLite reads "limit a, b" as offset a, count b. A negative count returns every row from the
        // offset on.
        final String _sql = "select * from file_info order by update_time desc limit ?, ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startIndex);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endIndex);
        // Refuses to run inside a suspending transaction, because this query blocks the calling
        // thread.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each lookup throws if the column is absent, so renaming a column in file_info breaks this
            // read at once rather than returning empty fields.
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
            // The column is record_mode_type, but it feeds setRecordMode. Keep both names in step when
            // either changes.
            final int _cursorIndexOfRecordMode = CursorUtil.getColumnIndexOrThrow(_cursor, "record_mode_type");
            // The list is sized from the cursor's row count. An empty page yields an empty list, never
            // null.
            final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FileInfo _item;
                _item = new FileInfo();
                final String _tmpFileId;
                _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                _item.setFileId(_tmpFileId);
                final int _tmpFileType;
                // A NULL in an integer column reads back as 0, so a missing value cannot be told apart
                // from a stored 0. NULL text columns come back as null.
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
      * The caller owns the returned Cursor and must close it. As in the list query, the second
      * argument is a row count.
      */
    @Override
    public Cursor selectByUpdateTimeDescScope4CP(int startIndex, int endIndex) {
        // "status!=1" drops rows whose status is 1. It also drops rows whose status is NULL, since a
        // comparison with NULL is never true.
        final String _sql = "select * from file_info where status!=1 order by update_time desc limit ?, ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Bind positions follow the placeholder order: 1 is the offset and 2 is the count.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startIndex);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endIndex);
        // Rows are not copied into objects. The columns are those of "select *", in table order.
        final Cursor _tmpResult = __db.query(_statement);
        return _tmpResult;
    }

    /**
      * Runs the same statement as selectByUpdateTimeDescScope4CP and returns a Cursor the caller must
      * close.
      */
    @Override
    public Cursor selectByUpdateTimeDescScope4CP4Launcher(int startIndex, int endIndex) {
        final String _sql = "select * from file_info where status!=1 order by update_time desc limit ?, ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startIndex);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endIndex);
        final Cursor _tmpResult = __db.query(_statement);
        return _tmpResult;
    }

    /**
      * Returns one page of rows with the given status, newest create_time first. Pages count from 0.
      * For example, pageSize 20 and page 2 skip 40 rows and return rows 41 to 60.
      */
    @Override
    public List<FileInfo> selectWhereStatusByCreateTimeDesc(int status, int pageSize,
            int page) {
        // The offset is computed in SQLite as pageSize times page in 64-bit integers, so large page
        // numbers do not wrap the way a Java int product would. pageSize is bound twice because it
        // serves as both the limit and a factor of the offset.
        final String _sql = "select * from file_info where status=? order by create_time desc limit ? offset ? * ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        // The four bind positions must match the placeholders left to right: status, limit, then the
        // two offset factors.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, status);
        _argIndex = 2;
        _statement.bindLong(_argIndex, pageSize);
        _argIndex = 3;
        _statement.bindLong(_argIndex, pageSize);
        _argIndex = 4;
        _statement.bindLong(_argIndex, page);
        // Refuses to run inside a suspending transaction, because this query blocks the calling
        // thread.
        __db.assertNotSuspendingTransaction();
        // No cancellation signal is passed, so the query runs to completion once started.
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
            // This lookup maps record_mode_type onto setRecordMode. It must stay in step with the same
            // mapping in selectByUpdateTimeDescScopeWithoutStatus.
            final int _cursorIndexOfRecordMode = CursorUtil.getColumnIndexOrThrow(_cursor, "record_mode_type");
            // An empty page, for example a page past the last row, yields an empty list, never null.
            final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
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
                // Every row here has the status passed in, because the where clause matches it exactly.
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

    /*
     * Room DAO implementation for the file_info table. The status-filtered queries map
     * each cursor row onto a FileInfo object.
     */

    /**
      * Returns a window of rows with the given status, newest create_time first. Rows sharing a
      * create_time have no fixed order between calls. An empty list, never null, comes back when
      * nothing matches or the offset runs past the end.
      */
    @Override
    public List<FileInfo> selectWhereStatusByCreateTimeDescScope(int status, int startIndex, int endIndex) {
        // In SQLite, "limit a, b" takes the offset first and the row count second. So startIndex is
        // the number of rows skipped and endIndex is how many rows come back, not an end position:
        // startIndex 20 with endIndex 10 returns the 21st to 30th newest rows.
        final String _sql = "select * from file_info where status=? order by create_time desc limit ?, ?";
        // Three placeholders, bound in the order they appear: status, then offset, then count.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, status);
        _argIndex = 2;
        _statement.bindLong(_argIndex, startIndex);
        _argIndex = 3;
        _statement.bindLong(_argIndex, endIndex);
        // Fails fast if this blocking query is called while the database is inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        // No cancellation signal is passed, so once started the query runs to completion.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Every column index is resolved once, before the loop. If any named column is absent from
            // the result, this throws before a single row is read, so the query fails as a whole rather
            // than returning partly filled objects.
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
            // Presized from the cursor's row count so the list does not grow while it fills.
            final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FileInfo _item;
                _item = new FileInfo();
                final String _tmpFileId;
                _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                _item.setFileId(_tmpFileId);
                final int _tmpFileType;
                // A NULL in an integer or long column reads as 0, indistinguishable from a stored 0.
                // String columns keep NULL as null.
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
      * Returns one page of rows with the given status, most recently updated first. A page beyond the
      * last one, or a pageSize of 0, yields an empty list rather than null.
      */
    @Override
    public List<FileInfo> selectWhereStatusByUpdateTimeDesc(int status, int pageSize, int page) {
        // The offset is computed in SQL as pageSize times page, so page counts from zero: pageSize 20
        // and page 3 skip 60 rows and return rows 61 to 80. This is why pageSize is bound twice, once
        // as the limit and once as a factor of the offset.
        final String _sql = "select * from file_info where status=? order by update_time desc limit ? offset ? * ?";
        // The count passed to acquire must equal the number of placeholders in the SQL, four here.
        // Bind indexes start at 1 and follow placeholder order: status, limit, then the two offset
        // factors.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, status);
        _argIndex = 2;
        _statement.bindLong(_argIndex, pageSize);
        _argIndex = 3;
        _statement.bindLong(_argIndex, pageSize);
        _argIndex = 4;
        _statement.bindLong(_argIndex, page);
        // Same guard as the other query: no blocking read inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // As above, a missing column throws here before any row is mapped.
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
                final FileInfo _item;
                _item = new FileInfo();
                final String _tmpFileId;
                _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                _item.setFileId(_tmpFileId);
                final int _tmpFileType;
                // NULL numeric columns arrive as 0 here too, while string columns stay null.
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

    /*
     * Room-style DAO for the file_info table. Every method runs a blocking query on the calling
     * thread, reads the whole cursor into memory and closes it in a finally block, so no cursor
     * outlives the call.
     */

    @Override
    public List<FileInfo> selectByStatusAbnormal() {
        // Only rows whose status is exactly 1, oldest update_time first. "==" is SQLite's synonym for
        // "=". Rows with equal update_time come back in no guaranteed order.
        final String _sql = "select * from file_info where status==1 order by update_time";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room throws here when this blocking call is made inside a transaction started from a
        // coroutine. Such callers must use a suspending query instead.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each lookup throws IllegalArgumentException if the column is absent from the result.
            // Renaming or dropping any of these file_info columns makes the whole query fail, not just
            // one field.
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
            // The list is presized from the row count. No matching rows gives an empty list, never null.
            final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FileInfo _item;
                _item = new FileInfo();
                final String _tmpFileId;
                // For a NULL column, getInt and getLong return 0 while getString returns null, so a
                // numeric field cannot distinguish a stored 0 from a missing value.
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
            // The cursor is closed before the statement is released back to Room's shared pool. After
            // release, the statement may be reused by another query, so nothing may touch it afterwards.
            // Both steps also run when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<FileInfo> selectWhereStatusByUpdateTimeDescScope(int status, int startIndex, int endIndex) {
        // SQLite reads "limit a, b" as skip a rows, then return at most b rows, so endIndex is bound
        // as a row count, not an end position. With startIndex 20 and endIndex 10, the result is at
        // most the 21st to 30th newest rows with that status. A negative count means no upper limit in
        // SQLite.
        final String _sql = "select * from file_info where status=? order by update_time desc limit ?, ?";
        // The 3 must equal the number of placeholders in the SQL. Bind positions are 1-based, in the
        // order the placeholders appear: status, offset, then row count.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, status);
        _argIndex = 2;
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
            // Same column mapping as selectByStatusAbnormal. A new file_info column must be added to
            // both methods, or one of them will leave the field at its default.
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

    @Override
    public List<ReCategoryFileInfo> getFilesBy(String category) {
        // Only five columns are selected, so any other ReCategoryFileInfo field keeps whatever value
        // its constructor gives it.
        final String _sql = "select file_path, file_name, duration, update_time, audio_scene_mode from file_info where category=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Binding null makes the condition "category = NULL", which SQL never treats as true. A null
        // category therefore yields an empty list, not the rows whose category is NULL.
        if (category == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, category);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfAudioSceneMode = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_scene_mode");
            // An unknown category gives an empty list, never null.
            final List<ReCategoryFileInfo> _result = new ArrayList<ReCategoryFileInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ReCategoryFileInfo _item;
                _item = new ReCategoryFileInfo();
                final String _tmpFilepath;
                _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
                _item.setFilepath(_tmpFilepath);
                final String _tmpFilename;
                _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
                _item.setFilename(_tmpFilename);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final String _tmpUpdateTime;
                // update_time is read as text here, while the full-row queries read it as a long. SQLite
                // converts a stored integer to its decimal text, so a stored 12345 arrives as "12345", and
                // a NULL arrives as null.
                _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
                _item.setUpdateTime(_tmpUpdateTime);
                final int _tmpAudioSceneMode;
                _tmpAudioSceneMode = _cursor.getInt(_cursorIndexOfAudioSceneMode);
                _item.setAudioSceneMode(_tmpAudioSceneMode);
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
        final String _sql = "select count(*) from file_info";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // count(*) always returns exactly one row, so an empty table already yields 0 from the
            // query. The else branch only covers a cursor with no rows at all.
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
    public int countByFilepath(String filepath) {
        final String _sql = "select count(*) from file_info where file_path=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // As with category, a null filepath turns the condition into "file_path = NULL", which matches
        // nothing, so the count is 0 even if rows have a NULL file_path.
        if (filepath == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, filepath);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // The result is how many rows share this path. Values above 1 mean the same path is stored
            // more than once, since nothing in this query enforces uniqueness.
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
    public int countByCategory(String category) {
        final String _sql = "select count(*) from file_info where category=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null category matches no row here, because "= NULL" is never true in SQL, so the result is
        // 0.
        if (category == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, category);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // count(*) on a category with no rows returns 0 from the query itself, so 0 means no
            // matching rows, not a failure.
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

    /*
     * Implements FileInfoDAO over the file_info table. Each call builds its SQL, binds it, runs it on
     * the calling thread and returns plain values, so no cursor or statement outlives the call.
     */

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

    /*
     * Reads rows of file_info into FileInfo objects. Both queries leave out rows whose status is 1 and
     * return the most recently updated rows first.
     */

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

    /*
     * Implements FileInfoDAO over __db with blocking reads. Each query acquires a pooled statement,
     * binds its arguments, copies every row into a new FileInfo, and releases the statement.
     */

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

    /*
     * This class reads file_info through Room. Each query acquires a pooled statement, binds its
     * arguments by position, and maps every row into a new FileInfo, in update_time order, newest
     * first.
     */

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

    /*
     * Room DAO implementation for the file_info table. Both queries build their SQL at call time
     * because the number of file_type placeholders depends on how many types the caller passes.
     */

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

    /*
     * Implements the file-info queries that select rows by file type and category,
     * ordered by update time descending, either by a page number and page size or
     * by a start and end index.
     */

    /**
      * Returns up to pageSize rows whose category equals category and whose file_type is one of
      * fileTypes, excluding status 1, newest update first, after skipping page * pageSize rows.
      */
    @Override
    public List<FileInfo> selectWhereFileTypeCategoryByUpdateTimeDesc(int pageSize, int page,
            String category, int... fileTypes) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("select ");
        _stringBuilder.append("*");
        _stringBuilder.append(" from file_info where category=");
        _stringBuilder.append("?");
        _stringBuilder.append(" and file_type in (");
        // An empty fileTypes array produces "file_type in ()". SQLite treats that as matching nothing,
        // so the result is empty.
        final int _inputSize = fileTypes.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // Rows with status 1 are always excluded. So are rows with a NULL status, because NULL!=1 is
        // not true. Rows that share an update_time have no fixed relative order, so they may shift
        // between pages.
        _stringBuilder.append(") and status!=1 order by update_time desc limit ");
        _stringBuilder.append("?");
        _stringBuilder.append(" offset ");
        _stringBuilder.append("?");
        // The offset is the product of the next two placeholders, pageSize then page, so pages count
        // from zero. For example, pageSize 20 and page 2 give limit 20 offset 40, which returns the
        // 41st to 60th matching rows.
        _stringBuilder.append(" * ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // There is one slot for category, one per file type, then the limit and the two offset
        // factors. With three file types the SQL has 7 placeholders: category at 1, types at 2 to 4,
        // limit at 5, and the offset factors at 6 and 7.
        final int _argCount = 4 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null category is bound as NULL, and category=NULL is never true in SQL. A null category
        // therefore yields an empty list, not rows whose category is null.
        if (category == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, category);
        }
        _argIndex = 2;
        for (int _item : fileTypes) {
            _statement.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        _argIndex = 2 + _inputSize;
        // pageSize is bound twice: once as the row limit and once as the first factor of the offset.
        // The bind order must match the placeholder order in the SQL text above. In SQLite, a negative
        // limit removes the upper bound.
        _statement.bindLong(_argIndex, pageSize);
        _argIndex = 3 + _inputSize;
        _statement.bindLong(_argIndex, pageSize);
        _argIndex = 4 + _inputSize;
        // The offset product is computed by SQLite on 64-bit integers, so a large page does not wrap
        // the way Java int multiplication would.
        _statement.bindLong(_argIndex, page);
        // Room rejects this blocking read when it is made from within a suspending transaction's
        // context. Callers inside such a transaction must use a suspending query instead.
        __db.assertNotSuspendingTransaction();
        // No cancellation signal is passed, so once started the query runs to completion.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indices are resolved once, before the loop. A missing column throws
            // IllegalArgumentException before any row is read, so these names must match the file_info
            // table.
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
            // The list is sized to the row count so it does not grow while it is filled.
            final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FileInfo _item_1;
                _item_1 = new FileInfo();
                final String _tmpFileId;
                // For a NULL column, getString returns null, while getInt and getLong return 0. Numeric
                // fields therefore cannot tell a NULL from a stored zero.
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
            // This runs on both normal return and exceptions. The cursor is closed first, then release
            // hands the query object back to Room's shared pool, so it must not be touched afterwards.
            _cursor.close();
            _statement.release();
        }
    }

    /**
      * Returns rows matching category and fileTypes, excluding status 1, newest update first. It
      * skips startIndex rows and returns at most endIndex rows.
      */
    @Override
    public List<FileInfo> selectWhereFileTypeCategoryByUpdateTimeDescScope(int startIndex,
            int endIndex, String category, int... fileTypes) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("select ");
        _stringBuilder.append("*");
        _stringBuilder.append(" from file_info where category=");
        _stringBuilder.append("?");
        _stringBuilder.append(" and file_type in (");
        final int _inputSize = fileTypes.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and status!=1 order by update_time desc limit ");
        _stringBuilder.append("?");
        // SQLite reads "limit a, b" as offset a and row count b. The first placeholder skips rows and
        // the second caps how many come back.
        _stringBuilder.append(", ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // There is one slot for category, one per file type, then offset and count. With three file
        // types there are 6 placeholders: category at 1, types at 2 to 4, offset at 5, count at 6.
        final int _argCount = 3 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // As in the paged query, a null category matches no row and gives an empty list.
        if (category == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, category);
        }
        _argIndex = 2;
        for (int _item : fileTypes) {
            _statement.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        _argIndex = 2 + _inputSize;
        // startIndex fills the offset slot and endIndex the count slot. For example, 10 and 20 skip
        // ten rows and return up to twenty, which are the 11th to 30th matches.
        _statement.bindLong(_argIndex, startIndex);
        _argIndex = 3 + _inputSize;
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
            // Same cleanup as the paged query: close the cursor, then return the statement to the pool.
            // Neither may be used after this.
            _cursor.close();
            _statement.release();
        }
    }

    /*
     * Reads file_info rows into FileInfo objects by copying every column through its setter. Both
     * lookups build the object the same way and differ only in the WHERE clause.
     */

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

    /*
     * Room-backed implementation of FileInfoDAO. Every query runs synchronously on the calling thread
     * and hides rows whose status is 1. A row with a NULL status is hidden too, since NULL != 1 is not
     * true in SQL.
     */

    // Returns the first visible row whose file_path equals the argument, or null when none matches.
    // If several rows share a path, only the first one the cursor yields is mapped. SQLite gives no
    // ordering guarantee without ORDER BY.
    @Override
    public FileInfo selectByFilepath(String filepath) {
        final String _sql = "select * from file_info where file_path=? and status!=1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null path binds SQL NULL, and file_path = NULL never matches, so a null argument always
        // returns null.
        if (filepath == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, filepath);
        }
        // Throws if called inside a suspending Room transaction, where this blocking query is not
        // allowed.
        __db.assertNotSuspendingTransaction();
        // false keeps the cursor backed by the database window instead of copying it into memory. null
        // means the query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each lookup throws IllegalArgumentException when the column is absent. Renaming a
            // file_info column without updating these names fails here, before any row is read.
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
            // The mapping relies on the column name record_mode_type, not on the property name
            // RecordMode.
            final int _cursorIndexOfRecordMode = CursorUtil.getColumnIndexOrThrow(_cursor, "record_mode_type");
            final FileInfo _result;
            // moveToFirst returns false on an empty result, which is the only path to a null return.
            if (_cursor.moveToFirst()) {
                _result = new FileInfo();
                final String _tmpFileId;
                _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                _result.setFileId(_tmpFileId);
                // Numeric columns read with getInt or getLong yield 0 for SQL NULL, so a NULL file_type or
                // duration becomes 0 on the object. String columns stay null.
                final int _tmpFileType;
                _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
                _result.setFileType(_tmpFileType);
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                _result.setFilePath(_tmpFilePath);
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                _result.setFileName(_tmpFileName);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _result.setUpdateTime(_tmpUpdateTime);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                _result.setDuration(_tmpDuration);
                final long _tmpPlayDuration;
                _tmpPlayDuration = _cursor.getLong(_cursorIndexOfPlayDuration);
                _result.setPlayDuration(_tmpPlayDuration);
                final int _tmpPlaySatisfied;
                _tmpPlaySatisfied = _cursor.getInt(_cursorIndexOfPlaySatisfied);
                _result.setPlaySatisfied(_tmpPlaySatisfied);
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                _result.setFileSize(_tmpFileSize);
                final String _tmpCategory;
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                _result.setCategory(_tmpCategory);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final String _tmpDesc;
                _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                _result.setDesc(_tmpDesc);
                final int _tmpAudioFrom;
                _tmpAudioFrom = _cursor.getInt(_cursorIndexOfAudioFrom);
                _result.setAudioFrom(_tmpAudioFrom);
                final String _tmpAudioLanguage;
                _tmpAudioLanguage = _cursor.getString(_cursorIndexOfAudioLanguage);
                _result.setAudioLanguage(_tmpAudioLanguage);
                final int _tmpAudioSceneMode;
                _tmpAudioSceneMode = _cursor.getInt(_cursorIndexOfAudioSceneMode);
                _result.setAudioSceneMode(_tmpAudioSceneMode);
                final String _tmpAudioAI;
                _tmpAudioAI = _cursor.getString(_cursorIndexOfAudioAI);
                _result.setAudioAI(_tmpAudioAI);
                final int _tmpAudioRoleNum;
                _tmpAudioRoleNum = _cursor.getInt(_cursorIndexOfAudioRoleNum);
                _result.setAudioRoleNum(_tmpAudioRoleNum);
                final String _tmpAudioProfessionalScene;
                _tmpAudioProfessionalScene = _cursor.getString(_cursorIndexOfAudioProfessionalScene);
                _result.setAudioProfessionalScene(_tmpAudioProfessionalScene);
                final String _tmpLocation;
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                _result.setLocation(_tmpLocation);
                final String _tmpPictureThumbnail;
                _tmpPictureThumbnail = _cursor.getString(_cursorIndexOfPictureThumbnail);
                _result.setPictureThumbnail(_tmpPictureThumbnail);
                final String _tmpAudioTransDestLanguage;
                _tmpAudioTransDestLanguage = _cursor.getString(_cursorIndexOfAudioTransDestLanguage);
                _result.setAudioTransDestLanguage(_tmpAudioTransDestLanguage);
                final String _tmpAudioRoleBean;
                _tmpAudioRoleBean = _cursor.getString(_cursorIndexOfAudioRoleBean);
                _result.setAudioRoleBean(_tmpAudioRoleBean);
                final int _tmpNewIsVisible;
                _tmpNewIsVisible = _cursor.getInt(_cursorIndexOfNewIsVisible);
                _result.setNewIsVisible(_tmpNewIsVisible);
                final int _tmpAudioLanguageType;
                _tmpAudioLanguageType = _cursor.getInt(_cursorIndexOfAudioLanguageType);
                _result.setAudioLanguageType(_tmpAudioLanguageType);
                final int _tmpAudioFileCreateOta4;
                _tmpAudioFileCreateOta4 = _cursor.getInt(_cursorIndexOfAudioFileCreateOta4);
                _result.setAudioFileCreateOta4(_tmpAudioFileCreateOta4);
                final int _tmpRecordMode;
                _tmpRecordMode = _cursor.getInt(_cursorIndexOfRecordMode);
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

    // Returns every visible row in the category, in no guaranteed order. The result is an empty
    // list, never null, when nothing matches.
    @Override
    public List<FileInfo> selectByCategory(String category) {
        final String _sql = "select * from file_info where category=? and status!=1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null category binds NULL, which equals nothing in SQL, so the list comes back empty.
        if (category == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, category);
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
            // Presized to the row count, so adding rows never grows the array.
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

    // Returns one page of categories with the number of visible files in each. Only categories that
    // also have a category_info row are counted: the WHERE clause equates the two tables, so
    // unmatched and null categories drop out despite the LEFT JOIN. The category named by the
    // literal in the CASE always sorts first. The rest follow, newest category_info.create_time
    // first.
    @Override
    public List<ReCategoryCount> getCategoryFileCountByCreateTimeDesc(int pageSize, int page) {
        // The offset is pageSize * page, so page is zero-based. With pageSize 20 and page 2 this gives
        // LIMIT 20 OFFSET 40, which is rows 41 to 60. A negative LIMIT in SQLite means no limit.
        final String _sql = "select file_info.category as category, count(file_info.category) as count from file_info left join category_info where file_info.category=category_info.category and status!=1 group by file_info.category order by case when category_info.category='默认分类' then 0 else 1 end, category_info.create_time desc limit ? offset ? * ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // pageSize is bound twice because the SQL uses it both as the LIMIT and as the first factor of
        // the offset. The three binds must stay in placeholder order.
        _statement.bindLong(_argIndex, pageSize);
        _argIndex = 2;
        _statement.bindLong(_argIndex, pageSize);
        _argIndex = 3;
        _statement.bindLong(_argIndex, page);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final List<ReCategoryCount> _result = new ArrayList<ReCategoryCount>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ReCategoryCount _item;
                _item = new ReCategoryCount();
                final String _tmpCategory;
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                _item.setCategory(_tmpCategory);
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

    // Same filter, grouping and ordering as getCategoryFileCountByCreateTimeDesc, but the caller
    // gives the row window directly.
    @Override
    public List<ReCategoryCount> getCategoryFileCountByCreateTimeDescScope(int startIndex,
            int endIndex) {
        // In SQLite's "LIMIT a, b" form the first value is the offset and the second is the maximum
        // row count, so endIndex acts as a count. For example, startIndex 10 and endIndex 5 return at
        // most 5 rows, starting with the 11th.
        final String _sql = "select file_info.category as category, count(file_info.category) as count from file_info left join category_info where file_info.category=category_info.category and status!=1 group by file_info.category order by case when category_info.category='默认分类' then 0 else 1 end, category_info.create_time desc limit ?, ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startIndex);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endIndex);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final List<ReCategoryCount> _result = new ArrayList<ReCategoryCount>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ReCategoryCount _item;
                _item = new ReCategoryCount();
                final String _tmpCategory;
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                _item.setCategory(_tmpCategory);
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

    /*
     * Runs each DAO query as raw SQL against __db. Every method follows the same steps: take a pooled
     * statement, bind the arguments, copy the rows into a new list, then close the cursor and release
     * the statement in finally.
     */

    @Override
    public List<ReCategoryCount> getCategoryFileCountByUpdateTimeDesc(int pageSize, int page) {
        // The offset is the second parameter times the third, so page counts from zero. For example,
        // pageSize 10 with page 2 skips 20 rows and returns rows 20 to 29. The WHERE clause requires a
        // matching category_info row, so despite the left join, files whose category has no such row
        // are left out. Files whose status is 1 or NULL are also left out. The category '默认分类' always
        // sorts first; the rest follow by category_info.update_time, newest first.
        final String _sql = "select file_info.category as category, count(file_info.category) as count from file_info left join category_info where file_info.category=category_info.category and status!=1 group by file_info.category order by case when category_info.category='默认分类' then 0 else 1 end, category_info.update_time desc limit ? offset ? * ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // pageSize is bound twice: once as the LIMIT and once as the multiplier for the offset. A
        // negative pageSize makes SQLite return every remaining row.
        _statement.bindLong(_argIndex, pageSize);
        _argIndex = 2;
        _statement.bindLong(_argIndex, pageSize);
        _argIndex = 3;
        _statement.bindLong(_argIndex, page);
        // Room throws if this blocking query runs while a suspending (coroutine) transaction is
        // active, instead of letting the two interleave.
        __db.assertNotSuspendingTransaction();
        // false leaves the cursor as SQLite returns it without copying it, and null means the query
        // cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The aliases "category" and "count" in the SQL must match these names exactly. Otherwise
            // the lookup throws before any row is read.
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            // The list is presized to the row count. A query with no rows returns an empty list, never
            // null.
            final List<ReCategoryCount> _result = new ArrayList<ReCategoryCount>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ReCategoryCount _item;
                _item = new ReCategoryCount();
                final String _tmpCategory;
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                _item.setCategory(_tmpCategory);
                final int _tmpCount;
                // count(file_info.category) is read as an int. Each group holds at least one file, so this
                // is never 0.
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                _item.setCount(_tmpCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed first and the statement released after it. Both happen in finally, so
            // they run even when a column lookup or a getter throws.
            _cursor.close();
            // release returns the statement to Room's shared pool. It must not be bound or read again
            // after this call.
            _statement.release();
        }
    }

    @Override
    public List<ReCategoryCount> getCategoryFileCountByUpdateTimeDescScope(int startIndex,
            int endIndex) {
        // With "limit ?, ?" SQLite reads the first value as the offset and the second as the row
        // count. So endIndex is a count, not an end position: startIndex 10 with endIndex 5 returns
        // rows 10 to 14. Filtering and ordering match getCategoryFileCountByUpdateTimeDesc.
        final String _sql = "select file_info.category as category, count(file_info.category) as count from file_info left join category_info where file_info.category=category_info.category and status!=1 group by file_info.category order by case when category_info.category='默认分类' then 0 else 1 end, category_info.update_time desc limit ?, ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startIndex);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endIndex);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final List<ReCategoryCount> _result = new ArrayList<ReCategoryCount>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ReCategoryCount _item;
                _item = new ReCategoryCount();
                final String _tmpCategory;
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                _item.setCategory(_tmpCategory);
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
    public List<FileInfo> selectFilenameLikeByCreateTimeDesc(String like) {
        // The pattern is used as given, so the caller must supply any % or _ wildcards. SQLite's LIKE
        // ignores case for ASCII letters only. Rows whose status is 1 or NULL are excluded.
        final String _sql = "select * from file_info where file_name like ? and status!=1 order by create_time desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null pattern binds NULL. "file_name like NULL" is never true, so the result is an empty
        // list, not an error.
        if (like == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, like);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // With select * the columns come from the file_info table itself. If the table lacks any
            // column looked up here, this block throws before a single row is read.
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
            // The column record_mode_type feeds setRecordMode. The names differ, so renaming either the
            // column or the field means changing this lookup and the matching setter call below.
            final int _cursorIndexOfRecordMode = CursorUtil.getColumnIndexOrThrow(_cursor, "record_mode_type");
            final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FileInfo _item;
                _item = new FileInfo();
                final String _tmpFileId;
                _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                _item.setFileId(_tmpFileId);
                // The numeric getters return 0 for a NULL column. A NULL in any int or long field below
                // therefore reads as 0, while NULL string fields stay null.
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

    @Override
    public List<FileInfo> selectFilenameLikeByUpdateTimeDesc(String like) {
        // Uses the same filter, null handling and column mapping as
        // selectFilenameLikeByCreateTimeDesc. Only the sort key differs: most recently updated rows
        // come first.
        final String _sql = "select * from file_info where file_name like ? and status!=1 order by update_time desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (like == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, like);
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
            final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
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

    /*
     * Room-backed implementation of FileInfoDAO. Every query here filters out rows whose status is 1,
     * so those rows are never returned by any method in this class.
     */

    @Override
    public List<FileInfo> selectLocationLikeByCreateTimeDesc(String like) {
        // The bound value goes into LIKE exactly as given, so the caller must add any % or _ wildcards
        // itself. A plain string matches only an equal location, compared case-insensitively for ASCII
        // under SQLite's default LIKE.
        final String _sql = "select * from file_info where location like ? and status!=1 order by create_time desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument binds SQL NULL, and "location like NULL" is never true, so the method then
        // returns an empty list rather than every row.
        if (like == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, like);
        }
        // Room's guard against running this blocking query inside a suspending transaction. It must
        // run before the query is opened.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved once, before the loop, instead of per row.
            // getColumnIndexOrThrow throws if a column is absent, so renaming a column in the table
            // without updating these names fails here at runtime.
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
            // The column is named record_mode_type but feeds setRecordMode. Keep this pairing if either
            // name changes.
            final int _cursorIndexOfRecordMode = CursorUtil.getColumnIndexOrThrow(_cursor, "record_mode_type");
            // The list is presized to the row count. With no matching rows the method returns an empty
            // list, never null.
            final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FileInfo _item;
                _item = new FileInfo();
                final String _tmpFileId;
                _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                _item.setFileId(_tmpFileId);
                final int _tmpFileType;
                // On Android's SQLite cursor, a NULL in an integer column reads back as 0 through getInt
                // or getLong, so a missing number and a stored 0 look the same here. String columns keep
                // NULL as null.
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
            // The list is fully built before returning, so callers never see the cursor.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<FileInfo> selectLocationLikeByUpdateTimeDesc(String like) {
        // Same as the create_time variant, but newest update_time comes first. Rows with equal
        // update_time come back in no guaranteed order.
        final String _sql = "select * from file_info where location like ? and status!=1 order by update_time desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (like == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, like);
        }
        // Same transaction guard as above, and it must precede the query.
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
            while(_cursor.moveToNext()) {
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

    @Override
    public Cursor select4CPWhereFileId(String fileId) {
        // Exact match on file_id. A null id binds NULL, and "file_id=NULL" matches nothing, so the
        // cursor is empty.
        final String _sql = "select * from file_info where file_id=? and status!=1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (fileId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fileId);
        }
        // The raw cursor is returned unread. Ownership passes to the caller, which must close it.
        final Cursor _tmpResult = __db.query(_statement);
        return _tmpResult;
    }

    @Override
    public Cursor select4CPWhereFilepath(String filepath) {
        // Exact, case-sensitive match on file_path. A null path yields an empty cursor, for the same
        // reason as with file_id.
        final String _sql = "select * from file_info where file_path=? and status!=1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (filepath == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, filepath);
        }
        // The caller owns the returned cursor and must close it.
        final Cursor _tmpResult = __db.query(_statement);
        return _tmpResult;
    }

    @Override
    public Cursor select4CPByCreateTimeDesc(int[] fileTypes) {
        // The IN list is built with one placeholder per element, so the SQL text varies with the array
        // length. For example, fileTypes {1, 3} gives "file_type in (?,?)", with 1 bound at index 1
        // and 3 at index 2.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("select ");
        _stringBuilder.append("*");
        _stringBuilder.append(" from file_info where file_type in (");
        // A null array throws NullPointerException here. An empty array yields "in ()", which SQLite
        // accepts and which matches no row.
        final int _inputSize = fileTypes.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and status!=1 order by create_time desc");
        String _sql = _stringBuilder.toString();
        // There are no fixed parameters before the list, so the argument count equals the array
        // length.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binding starts at index 1 and follows array order, matching the placeholder order. Each int
        // is widened to long for bindLong.
        for (int _item : fileTypes) {
            _statement.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        // The caller owns the returned cursor and must close it.
        final Cursor _tmpResult = __db.query(_statement);
        return _tmpResult;
    }

    @Override
    public Cursor select4CPByUpdateTimeDesc(int[] fileTypes) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("select ");
        _stringBuilder.append("*");
        _stringBuilder.append(" from file_info where file_type in (");
        // The placeholder count and bound values come from the same array, so they always agree. A
        // null array throws here, and an empty one matches nothing.
        final int _inputSize = fileTypes.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // Identical to select4CPByCreateTimeDesc except for the sort key. Keep the two filters in step
        // when editing either one.
        _stringBuilder.append(") and status!=1 order by update_time desc");
        String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Values are bound in array order from index 1, matching the placeholders appended above.
        for (int _item : fileTypes) {
            _statement.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        // The caller owns the returned cursor and must close it.
        final Cursor _tmpResult = __db.query(_statement);
        return _tmpResult;
    }

    @Override
    public Cursor selectByFilename(String filename) {
        // Exact, case-sensitive match on file_name. Several rows can share a name, so the cursor may
        // hold more than one row. A null name binds NULL and matches nothing.
        final String _sql = "select * from file_info where file_name=? and status!=1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (filename == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, filename);
        }
        // The caller owns the returned cursor and must close it.
        final Cursor _tmpResult = __db.query(_statement);
        return _tmpResult;
    }

}
