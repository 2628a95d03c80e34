/*
 * Opens and builds the recording database through SQLiteOpenHelper. The constructor first works
 * out where the file lives. It prefers a db folder on the memory card, with an empty file made
 * ahead of time, and falls back to the bare file name when no card is ready. onCreate and
 * onUpgrade run the same chain of CREATE TABLE IF NOT EXISTS steps and then do4MR4, which adds a
 * category table and a category column to audio_info. Table and column names come from
 * DbConstants, apart from the category table's id column.
 */
package com.elsavia.sdk.lib_app.databases;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elsavia.sdk.lib_app.ElsaViaSdk;
import com.elsavia.sdk.lib_common.system.SDCardUtil;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.io.File;

public class DatabaseV2Helper extends SQLiteOpenHelper {
    private static final String TAG = "DatabaseV2Helper";
    //数据库版本
    private static final int DB_VERSION = 6;
    // 数据库路径
    private static final String DB_FILE = ElsaViaSdk.getInstance().getAppRootPath() + File.separator + "db";
    //数据库文件名
    public static final String DB_NAME = "smart_record_1.1.db";

    private Context mContext;

    /**
     * getDbPathName runs as the super argument, so each new helper may create the card folder and
     * an empty database file before anything opens it.
     */
    public DatabaseV2Helper(Context context) {
        super(context, getDbPathName(), null, DB_VERSION);
        this.mContext = context;
    }

    /**
     * Runs only for a new file. do4MR4 must follow createRecordInfo because it alters audio_info,
     * and here that ALTER succeeds since the table was just made without the category column.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        DebugLog.d(TAG, "onCreate ");
        createRecordInfo(db);// 录音文件表
        createBookMark(db);//录音标记表
        createLabelInfo(db);//标签表
        createSearchHistory(db);//搜索历史表
        createPlayListInfo(db);//播放列表表格
        createCheckVersion(db);//版本检测表
        createOrderTable(db);//上传订单
        createCloudTable(db);//云端上传表
        do4MR4(db);
        createDownloadInfo(db);//创建下载表
    }

    /**
     * The versions are only logged: nothing is dropped or migrated, so rows survive, missing
     * tables are created and existing ones are left as they are. The category column is the only
     * change made to an existing table; when audio_info already has it, the ALTER fails and
     * addColumn2AudioInfo4MR4 swallows the error.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DebugLog.d(TAG, "onUpgrade ver:" + oldVersion + "=>" + newVersion);
        createRecordInfo(db);// 录音文件表
        createBookMark(db);//录音标记表
        createLabelInfo(db);//标签表
        createSearchHistory(db);//搜索历史表
        createPlayListInfo(db);//播放列表表格
        createCheckVersion(db);//版本检测表
        createOrderTable(db);//上传订单
        createCloudTable(db);//云端上传表
        do4MR4(db);
        createDownloadInfo(db);//创建下载表
    }

    /**
     * 获得数据库路径，并确保数据库文件存在
     */
    private static String getDbPathName() {
        // Stays the bare name when no card is ready, so the database opens in the app's private
        // database folder, and then no file or folder is made here.
        String newPath = DB_NAME;
        // With a ready card the name becomes an absolute path, and SQLiteOpenHelper opens that
        // file rather than one in the private database folder.
        if (SDCardUtil.isSDCardReady()) {
            newPath = SDCardUtil.getSdDirectory() + DB_FILE + File.separator + DB_NAME;

            File newFile = new File(newPath);
            // A directory at the file's path would block creating the file; File.delete removes it
            // only if it is empty, and its result is not checked.
            if (newFile.exists() && newFile.isDirectory()) {
                newFile.delete();
            }

            // Pre-creating the folders and an empty file gives SQLite a file at that path. An
            // empty file counts as a new database, so onCreate still runs. Errors are only
            // printed, and the path is returned regardless.
            if (!newFile.exists()) {
                newFile.getParentFile().mkdirs();
                try {
                    newFile.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return newPath;
    }

    /**
     * 获得数据库路径
     */
    public static String getDbPath() {
        // Always returns the card path and creates nothing, even when no card is ready and the
        // helper would therefore have opened the bare name instead.
        return SDCardUtil.getSdDirectory() + DB_FILE + File.separator + DB_NAME;
    }

    /**
     * 创建录音文件表
     */
    private void createRecordInfo(SQLiteDatabase db) {
        String sql = "";
        // file_id is the primary key, so a second row with the same id is rejected unless the
        // caller picks a replace or ignore conflict mode. category_name is absent here and is
        // added by addColumn2AudioInfo4MR4.
        sql = "CREATE TABLE IF NOT EXISTS " + DbConstants.audio_info + " ("
                + DbConstants.file_id + " VARCHAR(64) PRIMARY KEY ,"
                + DbConstants.path + " VARCHAR(512),"
                + DbConstants.real_name + " VARCHAR(512),"
                + DbConstants.remark_name + " VARCHAR(512),"
                + DbConstants.update_time + " TEXT,"
                + DbConstants.duration + " INTEGER,"
                + DbConstants.status + " CHAR(1),"
                + DbConstants.size + " INTEGER,"
                + DbConstants.origin + " INTEGER,"
                + DbConstants.audio_type + " VARCHAR(256),"
                + DbConstants.position + " VARCHAR(256),"
                + DbConstants.desc + " VARCHAR(256),"
                + DbConstants.audio_language + " VARCHAR(64),"
                + DbConstants.audio_account_info + " VARCHAR(256),"
                + DbConstants.translate_duration + " INTEGER ,"
                + DbConstants.scence_mode + " INTEGER " +
                " );";
        DebugLog.i(TAG, sql);
        db.execSQL(sql);
    }

    /**
     * 创建标记表
     */
    private void createBookMark(SQLiteDatabase db) {
        String sql = "";
        // status and desc here reuse audio_info's column names, which SQLite allows because they
        // belong to a different table.
        sql = "CREATE TABLE IF NOT EXISTS " + DbConstants.book_mark + " ("
                + DbConstants.mark_id + " VARCHAR(64) PRIMARY KEY ,"
                + DbConstants.mark_filed_id + " VARCHAR(64),"
                + DbConstants.mark_type + " INTEGER,"
                + DbConstants.mark_value + " VARCHAR(64),"
                + DbConstants.mark_title + " VARCHAR(256),"
                + DbConstants.mark_time + " INTEGER,"
                + DbConstants.mark_status + " CHAR(1),"
                + DbConstants.mark_desc + " VARCHAR(256) " +
                " );";
        DebugLog.i(TAG, sql);
        db.execSQL(sql);
    }

    /**
     * 创建Label表
     */
    private void createLabelInfo(SQLiteDatabase db) {
        String sql = "";
        // label_name is NOT NULL, so SQLite rejects an insert that leaves it out or sets it to
        // null.
        sql = "CREATE TABLE IF NOT EXISTS " + DbConstants.label_info + " ("
                + DbConstants.label_id + " VARCHAR(64) PRIMARY KEY ,"
                + DbConstants.label_file_id + " VARCHAR(64),"
                + DbConstants.label_name + " VARCHAR(100) NOT NULL,"
                + DbConstants.label_account_info + " VARCHAR(256) " +
                " );";
        DebugLog.i(TAG, sql);
        db.execSQL(sql);
    }

    /**
     * 创建搜索历史表
     */
    private void createSearchHistory(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS " + DbConstants.search_history + " (" + DbConstants.search_history_id
                + " VARCHAR(64) PRIMARY KEY ," + DbConstants.search_history_name + " VARCHAR(200) NOT NULL,"
                + DbConstants.search_history_time + " TEXT " + " );";
        DebugLog.i(TAG, sql);
        db.execSQL(sql);
    }

    /**
     * 创建播放列表信息表
     */
    private void createPlayListInfo(SQLiteDatabase db) {
        // play_file_id is NOT NULL; the other columns have no default, so rows inserted without
        // them hold NULL.
        String sql = "CREATE TABLE IF NOT EXISTS " + DbConstants.play_list_info + " (" + DbConstants.play_list_id
                + " VARCHAR(64) PRIMARY KEY ," + DbConstants.play_file_id + " VARCHAR(64) NOT NULL,"
                + DbConstants.play_order + " INTEGER," + DbConstants.play_duration + " INTEGER,"
                + DbConstants.play_status + " INTEGER," + DbConstants.play_is_list + " INTEGER " + " );";
        DebugLog.i(TAG, sql);
        db.execSQL(sql);
    }

    /**
     * 创建版本检测表格
     */
    private void createCheckVersion(SQLiteDatabase db) {
        // Declared types such as VARCHAR(64) only set SQLite's column affinity; the length is not
        // enforced, so longer strings are stored in full.
        String sql = "CREATE TABLE IF NOT EXISTS " + DbConstants.version_info + " ("
                + DbConstants.version_info_id + " VARCHAR(64) PRIMARY KEY ,"
                + DbConstants.version + " VARCHAR(64) ,"
                + DbConstants.pac_size + " INTEGER ,"
                + DbConstants.upgrade + " CHAR(1) ,"
                + DbConstants.check_value + " VARCHAR(64) ,"
                + DbConstants.pac_url + " VARCHAR(256)  " +
                " );";
        DebugLog.i(TAG, sql);
        db.execSQL(sql);
    }

    /**
     * 创建下载信息表格
     */
    private void createDownloadInfo(SQLiteDatabase db) {
        String sql = "";
        // The three extra columns are BLOB, so SQLite stores whatever value is bound to them
        // without converting it.
        sql = "CREATE TABLE IF NOT EXISTS " + DbConstants.download_info + " ("
                + DbConstants.download_id + " VARCHAR(64) PRIMARY KEY ,"
                + DbConstants.download_url + " VARCHAR(512),"
                + DbConstants.download_type + " VARCHAR(512),"
                + DbConstants.download_folder + " VARCHAR(512),"
                + DbConstants.download_filename + " VARCHAR(512),"
                + DbConstants.download_filepath + " VARCHAR(512),"
                + DbConstants.download_fraction + " FLOAT,"
                + DbConstants.download_date + " INTEGER,"
                + DbConstants.download_total_size + " INTEGER,"
                + DbConstants.download_current_size + " INTEGER,"
                + DbConstants.download_status + " INTEGER,"
                + DbConstants.download_priority + " VARCHAR(256),"
                + DbConstants.download_extra1 + " BLOB,"
                + DbConstants.download_extra2 + " BLOB,"
                + DbConstants.download_extra3 + " BLOB " +
                " );";
        DebugLog.i(TAG, sql);
        db.execSQL(sql);
    }

    private void createOrderTable(SQLiteDatabase db) {
        //记录
        DebugLog.d(TAG, "createOrderTable");
        String sql = "";
        sql = "CREATE TABLE IF NOT EXISTS " + DbConstants.order_info + " ("
                + DbConstants.order_main_id + " VARCHAR PRIMARY KEY,"
                + DbConstants.order_record_id + " VARCHAR,"
                + DbConstants.order_upload_progress + " INTEGER,"
                + DbConstants.order_file_id + " VARCHAR,"
                + DbConstants.order_audio_id + " VARCHAR,"
                + DbConstants.order_order_id + " VARCHAR,"
                + DbConstants.order_order_name + " VARCHAR,"
                + DbConstants.order_order_status + " VARCHAR,"
                + DbConstants.order_last_edit_time + " TEXT,"
                + DbConstants.order_create_time + " TEXT,"
                + DbConstants.order_language + " VARCHAR,"
                + DbConstants.order_trans_text_path + " VARCHAR,"
                + DbConstants.order_wave_file_path + " VARCHAR,"
                + DbConstants.order_userId + " VARCHAR,"
                + DbConstants.order_fast + " VARCHAR,"
                + DbConstants.order_record_list_status + " INTEGER " +
                " );";
        DebugLog.i(TAG, sql);
        db.execSQL(sql);
    }

    /**
     * cloud_info reuses many order_info column names, such as mainId, orderId and transTextPath,
     * but is a separate table keyed on its own mainId.
     */
    private void createCloudTable(SQLiteDatabase db) {
        DebugLog.d(TAG, "createCloudTable");
        String sql = "";
        sql = "CREATE TABLE IF NOT EXISTS " + DbConstants.cloud_info + " ("
                + DbConstants.cloud_main_id + " VARCHAR PRIMARY KEY,"
                + DbConstants.cloud_file_id + " VARCHAR,"
                + DbConstants.cloud_upload_progress + " INTEGER,"
                + DbConstants.cloud_audio_file_id + " VARCHAR,"
                + DbConstants.cloud_txt_file_id + " VARCHAR,"
                + DbConstants.cloud_name + " VARCHAR,"
                + DbConstants.cloud_order_id + " VARCHAR,"
                + DbConstants.cloud_last_edit_time + " TEXT,"
                + DbConstants.cloud_create_time + " TEXT,"
                + DbConstants.cloud_transfer_file_path + " VARCHAR,"
                + DbConstants.cloud_wav_height_path + " VARCHAR,"
                + DbConstants.cloud_userId + " VARCHAR,"
                + DbConstants.cloud_extra1 + " VARCHAR,"
                + DbConstants.cloud_extra2 + " VARCHAR,"
                + DbConstants.cloud_record_list_status + " INTEGER " +
                " );";
        DebugLog.i(TAG, sql);
        db.execSQL(sql);
    }

    /**
     * 检测字段是否存在
     */
    private boolean checkColumnExists2(SQLiteDatabase db, String tableName, String columnName) {
        // Reads the table's row from sqlite_master and matches its stored CREATE text with LIKE
        // '%column%', a substring test rather than an exact column lookup. Asking audio_info for
        // id is true because of file_id, an underscore matches any one character, and ASCII case
        // is ignored. SQLite rewrites that text on ADD COLUMN, so added columns are found. A
        // missing table gives no row and so false, and a query error also gives false.
        boolean result = false;
        Cursor cursor = null;
        try {
            //查询每个表的sql及存储等信息
            String systable = "sqlite_master";
            //查询sql语句中是否含有该字段的信息
            cursor = db.rawQuery("select * from " + systable + " where name = ? and sql like ?", new String[]{tableName, "%" + columnName + "%"});
            result = null != cursor && cursor.moveToFirst();
        } catch (Exception e) {
            DebugLog.e(TAG, "checkColumnExists2..." + e.getMessage());
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 检测字段是否存在
     */
    private boolean checkColumnExists(SQLiteDatabase db, String tableName, String columnName) {
        // Same substring test as checkColumnExists2. count(*) always returns one row, so
        // moveToFirst succeeds and the answer depends on the count being above zero, which is also
        // logged at error level.
        boolean ret = false;
        boolean result = false;
        Cursor cursor = null;
        try {
            //查询每个表的sql及存储等信息
            String system = "sqlite_master ";
            //查询sql语句中是否含有该字段的信息
            cursor = db.rawQuery("select count(*) as count from " + system + " where name = ? and sql like ?", new String[]{tableName, "%" + columnName + "%"});
            if (cursor != null && cursor.moveToFirst()) {
                int count = cursor.getInt(cursor.getColumnIndex("count"));
                DebugLog.e("count", "---" + count);
                if (count > 0) {
                    result = true;
                }

            }
        } catch (Exception e) {
            DebugLog.e(TAG, "checkColumnExists2..." + e.getMessage());
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Shared by onCreate and onUpgrade and placed after createRecordInfo, because its second step
     * alters audio_info.
     */
    private void do4MR4(SQLiteDatabase db) {
        createFileCategory(db); //创建文件分类表
        addColumn2AudioInfo4MR4(db); //audio_info表添加列
    }

    /**
     * 创建文件分类表
     *
     * @param db
     */
    private void createFileCategory(SQLiteDatabase db) {
        // The four %s slots take the table name and three column names in order. category_name is
        // UNIQUE, so inserting an existing name fails; category_time defaults to SQLite's
        // current_timestamp, a UTC text value, and the file count starts at 0.
        String format =
                "create table if not exists %s(id integer primary key autoincrement not null, %s varchar(100) not null unique, %s timestamp not null default current_timestamp, %s integer default(0));";
        Object[] args = {DbConstants.category_info, DbConstants.category_name,
                DbConstants.category_time, DbConstants.category_file_count};
        String sql = String.format(format, args);
        db.execSQL(sql);
    }

    /**
     * 向audio_info表中，添加文件分类列
     *
     * @param db
     */
    private void addColumn2AudioInfo4MR4(SQLiteDatabase db) {
        try {
            DebugLog.d(TAG, "开始向audio_info表添加文件分类列");
            // SQLite's ADD COLUMN has no IF NOT EXISTS form, so this throws once audio_info holds
            // category_name. The catch below is what lets the step repeat on every upgrade.
            // Existing rows read the column default.
            String format = "alter table %s add %s varchar(100) default %s";
            String sql = String.format(format, DbConstants.audio_info, DbConstants.category_name,
                    DbConstants.default_category_name);
            db.execSQL(sql);
            DebugLog.d(TAG, "向audio_info表添加文件分类列完成");
        } catch (Exception e) {
            DebugLog.d(TAG, "向audio_info表添加文件分类列异常：" + e.toString());
        }
    }
}
