/*
 * Builds and migrates the transfer database, which is at version 5. A fresh database gets
 * order_info and cloud_info in their version 1 shape, then onCreate replays each migration step
 * from 1 to 5, so new and upgraded installs end with the same schema. onUpgrade runs one step for
 * each version i from oldVersion up to newVersion minus one. Each step adds a column, and step 1
 * also creates order_role_info.
 */
package com.elsavia.sdk.lib_app.dbtransfer;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elsavia.sdk.lib_common.utils.log.DebugLog;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "DatabaseHelper";
    /**
     * SQLiteOpenHelper passes the stored value and this one to onUpgrade. Each increase needs a
     * case there for the previous version number.
     */
    private static final int DB_VERSION = 5;
    public static final String DB_NAME = "transfer_cloud.db";

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DebugLog.d(TAG, "onCreate()");
        this.createTransferTable(db);
        this.createCloudTable(db);
        // Fresh databases receive only the steps below this second argument, so it has to equal
        // DB_VERSION for them to match upgraded ones.
        onUpgrade(db, 1, 5);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DebugLog.d(TAG, "onUpgrade() oldVersion = " + oldVersion + ", newVersion = " + newVersion);
        // For example, stored version 3 and new version 5 run i = 3 and then i = 4, calling
        // upgradeToVersion4 and then upgradeToVersion5. A value with no case is skipped silently.
        for (int i = oldVersion; i < newVersion; i++) {
            switch (i) {
                case 1:
                    upgradeToVersion2(db);
                    // order_role_info is created within the 1-to-2 step, so both fresh databases
                    // and those upgraded from version 1 get it there.
                    createTransferRoleTable(db);
                    break;
                case 2:
                    upgradeToVersion3(db);
                    break;
                case 3:
                    upgradeToVersion4(db);
                    break;
                case 4:
                    upgradeToVersion5(db);
                    break;
            }
        }

    }

    private void createTransferTable(SQLiteDatabase db) {
        DebugLog.d(TAG, "createTransferTable");
        String sql = "";
        // This is the version 1 column set. translateLanguage, estimatedTime and
        // orderSoundBearingObjectId come later through ALTER TABLE; listing them here would make
        // the replayed ALTER TABLE fail on a duplicate column.
        sql = "CREATE TABLE IF NOT EXISTS order_info " +
                "(mainId VARCHAR PRIMARY KEY" +
                ",recordId VARCHAR" +
                ",uploadProgress INTEGER" +
                ",fileId VARCHAR" +
                ",audioId VARCHAR" +
                ",orderId VARCHAR" +
                ",orderName VARCHAR" +
                ",orderStatus VARCHAR" +
                ",lastEditTime TEXT" +
                ",createTime TEXT" +
                ",language VARCHAR" +
                ",transTextPath VARCHAR" +
                ",waveFilePath VARCHAR" +
                ",userId VARCHAR" +
                ",orderExtra VARCHAR" +
                ",recordListStatus INTEGER" +
                " );";
        DebugLog.d(TAG, "createTransferTable() sql = " + sql);
        db.execSQL(sql);
    }

    private void createCloudTable(SQLiteDatabase db) {
        DebugLog.d(TAG, "createCloudTable");
        String sql = "";
        // md5 is left out here for the same reason, because upgradeToVersion3 adds it.
        sql = "CREATE TABLE IF NOT EXISTS cloud_info " +
                "(mainId VARCHAR PRIMARY KEY" +
                ",fileId VARCHAR" +
                ",uploadType INTEGER" +
                ",subTasks VARCHAR" +
                ",uploadProgress INTEGER" +
                ",uploadId VARCHAR" +
                ",cloudName VARCHAR" +
                ",filePath VARCHAR" +
                ",fileSize INTEGER" +
                ",cloudPath VARCHAR" +
                ",lastEditTime TEXT" +
                ",createTime TEXT" +
                ",userId VARCHAR" +
                ",fileType INTEGER" +
                ",mimeType VARCHAR"+
                ",source INTEGER"+
                ",addrType INTEGER"+
                ",transTextPath VARCHAR"+
                ",cloudExtra1 VARCHAR"+
                ",cloudExtra2 VARCHAR"+
                ",status INTEGER"+
                ",deleteStatus INTEGER"+
                " );";
        DebugLog.d(TAG, "createCloudTable() sql = " + sql);
        db.execSQL(sql);
    }

    /**
     * 创建转写角色信息表
     */
    private void createTransferRoleTable(SQLiteDatabase db) {
        DebugLog.d(TAG, "createTransferRoleTable");
        String sql = "CREATE TABLE IF NOT EXISTS order_role_info" +
                " (mainId VARCHAR PRIMARY KEY" +
                ",recordId VARCHAR" +
                ",orderId VARCHAR" +
                ",createTime TEXT" +
                ",userId VARCHAR" +
                ",roleNum INTEGER" +
                ",status INTEGER" +
                " );";

        DebugLog.d(TAG, "createTransferRoleTable() sql = " + sql);
        db.execSQL(sql);
    }

    /**
     * 由版本1升级到版本2
     */
    private void upgradeToVersion2(SQLiteDatabase db) {
        // SQLite's ADD COLUMN has no IF NOT EXISTS form, so each step may run only once per
        // database, and the version loop ensures that.
        String upgradeSql = "ALTER TABLE order_info" +
                " ADD COLUMN translateLanguage VARCHAR";
        DebugLog.d(TAG, "upgradeToVersion2() upgradeSql = " + upgradeSql);
        db.execSQL(upgradeSql);
    }

    /**
     * 由版本2升级到版本3
     */
    private void upgradeToVersion3(SQLiteDatabase db) {
        String upgradeSql = "ALTER TABLE cloud_info" +
                " ADD COLUMN md5 VARCHAR";
        DebugLog.d(TAG, "upgradeToVersion3() upgradeSql = " + upgradeSql);
        db.execSQL(upgradeSql);
    }

    /**
     * 由版本3升级到版本4
     */
    private void upgradeToVersion4(SQLiteDatabase db) {
        String upgradeSql = "ALTER TABLE order_info" +
                " ADD COLUMN estimatedTime TEXT";
        DebugLog.d(TAG, "upgradeToVersion4() upgradeSql = " + upgradeSql);
        db.execSQL(upgradeSql);
    }
    /**
     * 由版本4升级到版本5
     */
    private void upgradeToVersion5(SQLiteDatabase db) {
        // Existing order_info rows get NULL in the new column.
        String upgradeSql = "ALTER TABLE order_info" +
                " ADD COLUMN orderSoundBearingObjectId TEXT";
        DebugLog.d(TAG, "upgradeToVersion4() upgradeSql = " + upgradeSql);
        db.execSQL(upgradeSql);
    }
}
