/*
 * Maps DownloadInfo objects to rows of the download_info table and back, using the mDb helper and
 * exceSql inherited from BaseTableAdapter. Inserts and deletes go through exceSql with positional
 * arguments. Update instead calls the writable database directly. Reads use rawQuery and turn each
 * row into a DownloadInfo through getItem. Rows are matched on download_id by update, deleteById
 * and queryDownloadInfoById. Each method that opens the database itself ends with
 * mDb.closeDatabase(), inside a finally block for the queries.
 */
package com.elsavia.sdk.lib_app.net.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elsavia.sdk.lib_app.databases.bean.DownloadInfo;
import com.elsavia.sdk.lib_app.dbdownload.BaseTableAdapter;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.string.StringUtil;

import java.util.ArrayList;

public class DownloadInfoAdapter extends BaseTableAdapter {

    /**
     * Created lazily under the class lock in getInstance; the Context from the first call is the
     * one handed to the base constructor.
     */
    private static DownloadInfoAdapter mSelf;
    private static final String TAG = "DownloadInfoAdapter";

    private DownloadInfoAdapter(Context ctx) {
        super(ctx);
    }

    public static synchronized DownloadInfoAdapter getInstance(Context ctx) {
        if (null == mSelf) {
            mSelf = new DownloadInfoAdapter(ctx);
        }
        return mSelf;
    }


    public boolean insert(DownloadInfo bean) {
        boolean ret = false;
        if (bean == null) {
            DebugLog.d(TAG, "insert FileInfo is Empty");
            return ret;
        }
        // Fifteen columns are listed. Placeholders bind by position, so the args array below must
        // keep the getters in the same order as this column list. The date column is not written
        // here.
        String sql_insert = "INSERT INTO download_info(download_id,url,type,folder,file_name,file_path,fraction,total_size,current_size,status,md5,priority,extra1,extra2,extra3)  " +
                "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        Object[] args = new Object[]{bean.getId(), bean.getUrl(), bean.getType(),bean.getFolder(),
                bean.getFileName(), bean.getFilePath(), bean.getFraction(),bean.getTotalSize(),
                bean.getCurrentSize(),bean.getStatus(),bean.getMd5(),bean.getPriority(),
                bean.getExtra1(),bean.getExtra2(),bean.getExtra3()};

        ret = exceSql(sql_insert, args);

        return ret;
    }

    public boolean insertOrReplace(DownloadInfo bean) {

        boolean ret = false;
        if (bean == null) {
            DebugLog.d(TAG, "insert DownloadInfo is Empty");
            return ret;
        }
        // Same column list and argument order as insert. INSERT OR REPLACE makes SQLite delete any
        // existing row that clashes on a uniqueness constraint and write this one in its place.
        String sql_insert = "INSERT OR REPLACE INTO download_info(download_id,url,type,folder,file_name,file_path,fraction,total_size,current_size,status,md5,priority,extra1,extra2,extra3)  " +
                "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        Object[] args = new Object[]{bean.getId(), bean.getUrl(), bean.getType(),bean.getFolder(),
                bean.getFileName(), bean.getFilePath(), bean.getFraction(),bean.getTotalSize(),
                bean.getCurrentSize(),bean.getStatus(),bean.getMd5(),bean.getPriority(),
                bean.getExtra1(),bean.getExtra2(),bean.getExtra3()};

        ret = exceSql(sql_insert, args);

        return ret;
    }

    public boolean update(DownloadInfo bean) {

        // The id is the WHERE key, so without it no row could be targeted.
        if (bean == null || StringUtil.isEmpty(bean.getId())) {
            return false;
        }

        // ret stays true unless update throws. The row count that update returns is ignored, so an
        // id that matches no row still gives true.
        boolean ret = true;
        ContentValues cv = new ContentValues();
        cv.put("url", bean.getUrl());
        cv.put("type", bean.getType());
        cv.put("folder", bean.getFolder());
        cv.put("file_name", bean.getFileName());
        cv.put("file_path", bean.getFilePath());
        cv.put("fraction", bean.getFraction());
        cv.put("total_size", bean.getTotalSize());
        cv.put("current_size", bean.getCurrentSize());
        cv.put("status", bean.getStatus());
        cv.put("md5", bean.getMd5());
        cv.put("priority", bean.getPriority());
        cv.put("extra1", bean.getExtra1());
        cv.put("extra2", bean.getExtra2());
        cv.put("extra3", bean.getExtra3());
        // Unlike insert, update also writes date. The id is left out of the values because it only
        // selects the row.
        cv.put("date", bean.getDate());

        String[] args = new String[]{bean.getId()};

        try {
            mDb.getWritableDatabase().update("download_info", cv, "download_id=?", args);
        } catch (Exception e) {
            ret = false;
            DebugLog.d(TAG, "", e);
        }

        // Closing sits in its own try, so a failure here is logged without changing ret.
        try {
            mDb.closeDatabase();
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
        }

        return ret;
    }

    public ArrayList<DownloadInfo> queryDownloadInfoById(String id) {
        ArrayList<DownloadInfo> result = new ArrayList<DownloadInfo>();
        Cursor cursor = null;
        // A null or empty id returns null, while an id with no rows returns an empty list; callers
        // must handle both cases.
        if (StringUtil.isEmpty(id)) {
            return null;
        }
        try {
            SQLiteDatabase db = mDb.getReadableDatabase();
            String sql = "select * from download_info WHERE " +
                    "download_id=?";

            String[] args = new String[]{id};
            // The id is bound as a selection argument rather than joined into the SQL text.
            cursor = db.rawQuery(sql, args);
            while (null != cursor && cursor.moveToNext()) {
                DownloadInfo bean = new DownloadInfo();
                getItem(bean, cursor);
                result.add(bean);
            }
        } catch (Exception e) {
            // On an exception the rows already read stay in result and are returned.
            DebugLog.d(TAG, "", e);
        } finally {
            try {
                if (null != cursor) {
                    cursor.close();
                }
                mDb.closeDatabase();
            } catch (Exception e) {
                DebugLog.d(TAG, "", e);
            }
        }
        return result;
    }

    public ArrayList<DownloadInfo> queryDownloadInfoByType(String type) {
        ArrayList<DownloadInfo> result = new ArrayList<DownloadInfo>();
        Cursor cursor = null;
        // Same shape as queryDownloadInfoById but filtered on type; a null or empty type returns
        // null.
        if (StringUtil.isEmpty(type)) {
            return null;
        }
        try {
            SQLiteDatabase db = mDb.getReadableDatabase();
            String sql = "select * from download_info WHERE " +
                    "type=?";

            String[] args = new String[]{type};
            cursor = db.rawQuery(sql, args);
            while (null != cursor && cursor.moveToNext()) {
                DownloadInfo bean = new DownloadInfo();
                getItem(bean, cursor);
                result.add(bean);
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
        } finally {
            try {
                if (null != cursor) {
                    cursor.close();
                }
                mDb.closeDatabase();
            } catch (Exception e) {
                DebugLog.d(TAG, "", e);
            }
        }
        return result;
    }

    public ArrayList<DownloadInfo> queryAllDownloadInfo() {
        ArrayList<DownloadInfo> result = new ArrayList<DownloadInfo>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mDb.getReadableDatabase();
            String sql = "select * from download_info";
            // Passes no selection arguments, so every row comes back, in the order SQLite returns
            // them.
            cursor = db.rawQuery(sql, null);
            while (null != cursor && cursor.moveToNext()) {
                DownloadInfo bean = new DownloadInfo();
                getItem(bean, cursor);
                result.add(bean);
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
        } finally {
            try {
                if (null != cursor) {
                    cursor.close();
                }
                // Runs even after an exception; the cursor is closed first, then the database.
                mDb.closeDatabase();
            } catch (Exception e) {
                DebugLog.d(TAG, "", e);
            }
        }
        return result;
    }

    public boolean deleteById(String id) {
        // A null or empty id returns false without touching the database.
        if (StringUtil.isEmpty(id)) {
            DebugLog.d(TAG, "delete info == NULL");
            return false;
        }
        String sql = "DELETE FROM download_info WHERE download_id=?";
        Object[] args = new Object[]{id};
        return exceSql(sql, args);
    }

    public boolean delete(DownloadInfo info) {
        if (null == info) {
            DebugLog.d(TAG, "delete info == NULL");
            return false;
        }
        // Delegates to deleteById, so a bean with a null or empty id also returns false.
        return deleteById(info.getId());
    }


    public boolean deleteByType(String type) {
        if (StringUtil.isEmpty(type)) {
            DebugLog.d(TAG, "delete info == NULL");
            return false;
        }
        // Removes every row whose type matches exactly.
        String sql = "DELETE FROM download_info WHERE type=?";
        Object[] args = new Object[]{type};
        return exceSql(sql, args);
    }

    public boolean deleteAll(){
        // Removes every row but keeps the table itself.
        String sql = "DELETE FROM download_info;";
        return exceSql(sql,null);

    }

    /**
     * Looks up each column by name, so the table's physical column order does not matter. Date is
     * read here even though insert never sets it. The three extras come back as raw bytes through
     * getBlob. The cursor must already be positioned on a row, as the callers' moveToNext loops
     * ensure.
     */
    private  void getItem(DownloadInfo info, Cursor c){
        info.setId(c.getString(c.getColumnIndex("download_id")));
        info.setUrl(c.getString(c.getColumnIndex("url")));
        info.setFolder(c.getString(c.getColumnIndex("folder")));
        info.setFileName(c.getString(c.getColumnIndex("file_name")));
        info.setFilePath(c.getString(c.getColumnIndex("file_path")));
        info.setType(c.getString(c.getColumnIndex("type")));
        info.setDate(c.getLong(c.getColumnIndex("date")));
        info.setStatus(c.getInt(c.getColumnIndex("status")));
        info.setMd5(c.getString(c.getColumnIndex("md5")));
        info.setCurrentSize(c.getLong(c.getColumnIndex("current_size")));
        info.setTotalSize(c.getLong(c.getColumnIndex("total_size")));
        info.setFraction(c.getFloat(c.getColumnIndex("fraction")));
        info.setPriority(c.getInt(c.getColumnIndex("priority")));
        info.setExtra1(c.getBlob(c.getColumnIndex("extra1")));
        info.setExtra2(c.getBlob(c.getColumnIndex("extra2")));
        info.setExtra3(c.getBlob(c.getColumnIndex("extra3")));
    }


}
