/*
 * Defines the version 1 schema of the download database. On first open, SQLiteOpenHelper calls
 * onCreate, which builds the single download_info table. onUpgrade only logs, so raising
 * DB_VERSION alone alters no table.
 */
package com.elsavia.sdk.lib_app.dbdownload;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elsavia.sdk.lib_common.utils.log.DebugLog;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "DatabaseHelper";
    /**
     * An existing database opened with a higher value goes through onUpgrade, which changes
     * nothing, so schema edits in createDownloadInfo reach only databases created afresh.
     */
    private static final int DB_VERSION = 1;
    public static final String DB_NAME = "download.db";

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DebugLog.d(TAG, "onCreate()");
        createDownloadInfo(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DebugLog.d(TAG, "onUpgrade() oldVersion = " + oldVersion + ", newVersion = " + newVersion);
    }

    /**
     * 创建下载任务执行表
     */
    private void createDownloadInfo(SQLiteDatabase db) {
        String sql = "";
        // IF NOT EXISTS makes the statement do nothing when the table already exists; download_id
        // is the primary key, so two rows cannot share an id.
        sql = "CREATE TABLE IF NOT EXISTS download_info " +
                "(download_id VARCHAR(64) PRIMARY KEY " +
                ",url VARCHAR(512)" +
                ",type VARCHAR(512)" +
                ",folder VARCHAR(512)" +
                ",file_name VARCHAR(512)" +
                ",file_path VARCHAR(512)" +
                ",fraction FLOAT" +
                ",date INTEGER" +
                ",total_size INTEGER" +
                ",current_size INTEGER" +
                ",status INTEGER" +
                ",md5 VARCHAR(512)" +
                ",priority VARCHAR(256)" +
                ",extra1 BLOB" +
                ",extra2 BLOB" +
                ",extra3 BLOB );";
        DebugLog.i(TAG, sql);
        db.execSQL(sql);
    }
}
