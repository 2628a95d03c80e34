/*
 * Room database of five entity tables at schema version 1, reached through one lazily built
 * process-wide instance. Each abstract getter returns the DAO for one table.
 * allowMainThreadQueries turns off Room's guard against queries on the main thread. No migration
 * is added to the builder, so raising the version without adding one makes Room throw when it
 * opens an existing file.
 */
package com.elsavia.sdk.lib_app.dadb;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.elsavia.sdk.lib_app.dadb.dao.BookmarkInfoDAO;
import com.elsavia.sdk.lib_app.dadb.dao.CategoryInfoDAO;
import com.elsavia.sdk.lib_app.dadb.dao.FileInfoDAO;
import com.elsavia.sdk.lib_app.dadb.dao.LabelInfoDAO;
import com.elsavia.sdk.lib_app.dadb.dao.SearchHistoryInfoDAO;
import com.elsavia.sdk.lib_app.dadb.domain.BookmarkInfo;
import com.elsavia.sdk.lib_app.dadb.domain.CategoryInfo;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.dadb.domain.LabelInfo;
import com.elsavia.sdk.lib_app.dadb.domain.SearchHistoryInfo;
import com.elsavia.sdk.lib_common.BaseApplication;

/**
 * The file database (Room). Room's implementation, DBHelper_Impl, is checked in like the DAO
 * _Impl classes. The adapters and the FileProvider call it blocking, on the main thread too.
 */
@Database(entities = {FileInfo.class, CategoryInfo.class, BookmarkInfo.class, LabelInfo.class,
        SearchHistoryInfo.class}, version = 1, exportSchema = false)
public abstract class DBHelper extends RoomDatabase {

    // File name under the app's database directory; changing it opens a new, empty database.
    private static final String DB_NAME = "dadb.db";

    private static volatile DBHelper instance;

    // Double-checked locking on the volatile field: only the first caller builds the database, and
    // later callers return without taking the lock. It uses BaseApplication.getInstance() as the
    // context, so that must already return the application at the first call.
    public static DBHelper getInstance() {
        if (null == instance) {
            synchronized (DBHelper.class) {
                if (null == instance) {
                    instance = Room.databaseBuilder(BaseApplication.getInstance(), DBHelper.class, DB_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract FileInfoDAO getFileInfoDAO();

    public abstract CategoryInfoDAO getCategoryInfoDAO();

    public abstract BookmarkInfoDAO getBookmarkInfoDAO();

    public abstract LabelInfoDAO getLabelInfoDAO();

    public abstract SearchHistoryInfoDAO getSearchHistoryInfoDAO();
}
