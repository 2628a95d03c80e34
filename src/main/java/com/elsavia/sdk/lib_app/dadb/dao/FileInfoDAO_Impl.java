package com.elsavia.sdk.lib_app.dadb.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;

/**
 * Room DAO implementation for the file_info table. Every write method runs its statement in its
 * own transaction and returns either the new row id or the number of rows affected.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FileInfoDAO_Impl implements FileInfoDAO {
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

}
