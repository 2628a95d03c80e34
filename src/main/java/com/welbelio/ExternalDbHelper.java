/*
 * Opens a version-1 SQLite database, leaving table creation to a callback, and through the nested
 * ContextWrapper places the database file in a given directory when the write-external-storage
 * permission is held and the directory proves writable, otherwise using the context's default
 * database path. A first-time probe that creates and deletes a timestamp-named file decides
 * writability. Two static flags, shared by every instance in the process, record whether the probe
 * has run and whether the external directory is still enabled, and any failure clears the enabled
 * flag for all later calls.
 */
package com.welbelio;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.IOException;

public final class ExternalDbHelper extends SQLiteOpenHelper {

    /**
     * 是否扩展目录可用，true 可用，false不可用
     */
    private static boolean externalEnabled = true;
    private DbCallback callback;
    //true为已经判断过sdcard是否可用
    private static boolean probeDone = false;

    public ExternalDbHelper(Context context, String name,
            DbCallback callback) {
        super(context, name, null, 1);
        this.callback = callback;
    }

    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        this.callback.onCreate(sqLiteDatabase);
    }

    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    public static final class ExternalStorageContext extends ContextWrapper {

        private String dirPath;

        private Context appContext;

        public ExternalStorageContext(Context base, String dirName) {
            super(base);
            this.dirPath = dirName;
            this.appContext = base;
        }

        /**
         * 有写外部存储权限且目录可写时，把数据库放到指定目录，否则使用默认路径
         */
        @Override public final File getDatabasePath(String databaseName) {
            try {
                if (ExternalDbHelper.externalEnabled && PermissionChecker
                        .hasPermission(appContext,
                                "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    String dbPath = this.dirPath + '/' + databaseName;
                    File externalDbDir = new File(dirPath);
                    boolean createRes = false;
                    if (!externalDbDir.exists()) {
                        externalDbDir.mkdirs();
                    }
                    // The outer check guarantees externalEnabled is true here, so the probe runs
                    // only on the first pass in the process.
                    if (probeDone && ExternalDbHelper.externalEnabled) {
						/* do nothing */
                    } else {
                        probeDone = true;
                        File f = new File(
                                this.dirPath + File.separator + System
                                        .currentTimeMillis() + ".db");
                        // A failed probe disables the external directory for all later calls and
                        // returns the default path straight away.
                        if (f.createNewFile()) {
                            f.delete();
                        } else {
                            ExternalDbHelper.externalEnabled = false;
                            return super.getDatabasePath(databaseName);
                        }
                    }

                    File dbFile = new File(dbPath);
                    // An existing file is reused; otherwise an empty one is created. An
                    // IOException disables external storage for good, while a false result only
                    // falls back to the default path this once.
                    if (dbFile.exists()) {
                        createRes = true;
                    } else {
                        try {
                            createRes = dbFile.createNewFile();
                        } catch (IOException e) {
                            ExternalDbHelper.externalEnabled = false;
                        }
                    }

                    if (createRes) {
                        return dbFile;
                    } else {
                        return super.getDatabasePath(databaseName);
                    }
                }
                return super.getDatabasePath(databaseName);
            } catch (Throwable e) {
                ExternalDbHelper.externalEnabled = false;
                return super.getDatabasePath(databaseName);
            }
        }

        @Override public final SQLiteDatabase openOrCreateDatabase(String name,
                int mode, SQLiteDatabase.CursorFactory cursorfactory) {
            SQLiteDatabase database = null;
            // The path is resolved twice, once for this null check and again for opening, so the
            // directory and file checks run a second time. Mode and factory are ignored and a null
            // factory is passed.
            File file = getDatabasePath(name);
            if (file != null) {
                try {
                    database = SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
                } catch (Throwable e) {

                }

                if (database != null) {
                    return database;
                }
            }
            // If opening the chosen path throws or yields null, the database is opened at the
            // application context's default path, and any error there goes to the caller.
            return SQLiteDatabase.openOrCreateDatabase(appContext.getApplicationContext().getDatabasePath(name), null);
        }

        /**
         * Behaves the same as the three-argument form; the error handler is not passed on.
         */
        @Override
        public final SQLiteDatabase openOrCreateDatabase(String name, int mode,
                SQLiteDatabase.CursorFactory cursorfactory,
                DatabaseErrorHandler errorhandler) {
            SQLiteDatabase database = null;
            File file = getDatabasePath(name);
            if (file != null) {
                try {
                    database = SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
                } catch (Throwable e) {

                }

                if (database != null) {
                    return database;
                }
            }
            return SQLiteDatabase.openOrCreateDatabase(appContext.getApplicationContext().getDatabasePath(name), null);
        }
    }
}
