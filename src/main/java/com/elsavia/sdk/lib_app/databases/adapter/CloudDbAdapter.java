/*
 * Stores and queries upload records for cloud orders in the SQLite table cloud_info, through a
 * single shared instance. insert fills in missing ids and timestamps before it writes a row, and
 * getOrderItem turns each result row back into an OrderCloudModel. Every read obtains a readable
 * database from mDb, then closes both the cursor and the database before it returns. Writes go
 * through exceSql, which is inherited from BaseTableAdapter. Most lookups are scoped by userId,
 * and updates by column are allowed only for the account that is currently logged in.
 */
package com.elsavia.sdk.lib_app.databases.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.elsavia.sdk.lib_app.account.AccountManager;
import com.elsavia.sdk.lib_app.databases.bean.OrderCloudModel;
import com.elsavia.sdk.lib_common.BaseApplication;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.string.StringUtil;

import java.util.ArrayList;

public class CloudDbAdapter extends BaseTableAdapter {
    private static final String TAG = "CloudDbAdapter";
    private static CloudDbAdapter mSelf;

    /**
     * Lazily creates the one instance on the application context, so every caller shares the same
     * adapter and its mDb helper; synchronized keeps two threads from creating two instances.
     */
    public static synchronized CloudDbAdapter getInstance() {
        if (null == mSelf) {
            mSelf = new CloudDbAdapter(BaseApplication.getInstance());
        }
        return mSelf;
    }

    private CloudDbAdapter(Context ctx) {
        super(ctx);
    }

    /**
     * Projection used only by getAllOrderWithNoState; it must name every column that getOrderItem
     * reads, or the lookup by column name in that method finds no match.
     */
    private String[] columns = new String[]{
            "mainId","fileId","uploadProgress","audioFileId","texFileId","cloudName","lastEditTime","createTime","waveFilePath","transTextPath","userId","recordListStatus","orderId", "cloudExtra1","cloudExtra2"
    };

    /**
     * Returns false for null; otherwise the result comes from exceSql. The passed model is changed
     * in place: a missing createTime becomes the current epoch millis, and lastEditTime is set to
     * the same value, so a new row starts as unedited.
     */
    public boolean insert(OrderCloudModel info) {
        boolean ret = false;
        if (info == null) {
            DebugLog.d(TAG, "insert RecordOrderModel is Empty");
            return ret;
        }
        if (StringUtil.isEmpty(info.getCreateTime())) {
            info.setCreateTime(String.valueOf(System.currentTimeMillis()));
            info.setLastEditTime(info.getCreateTime());
        }
        // A missing mainId is also taken from the clock, so the caller can read the generated key
        // back from info after the call.
        if (TextUtils.isEmpty(info.getCloudMainId())){
            info.setCloudMainId(String.valueOf(System.currentTimeMillis()));
        }
        String sql_insert = "INSERT INTO cloud_info(mainId,fileId,uploadProgress,audioFileId,texFileId,orderId,cloudName,lastEditTime,createTime,transTextPath,waveFilePath,userId,cloudExtra1,cloudExtra2,recordListStatus)  VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // The model's fields are not stored under columns of the same name: getRecordId goes to
        // fileId, getFileId goes to audioFileId, getTxtFileId goes to texFileId, and getExtra goes
        // to cloudExtra1. For example, recordId "r1" with fileId "a9" is stored as fileId="r1",
        // audioFileId="a9". getOrderItem applies the reverse mapping.
        Object[] args = new Object[]{info.getCloudMainId(), info.getRecordId(),info.getUploadProgress(),info.getFileId(),info.getTxtFileId(),info.getOrderId(), info.getName(),info.getLastEditTime(), info.getCreateTime(),info.getTransTextPath(),info.getWaveFilePath(), info.getUserId(),info.getExtra(),info.getExtra2(),info.getListStatus()};
        ret = exceSql(sql_insert, args);
        return ret;
    }

    /**
     * Matches on the fileId column, which holds the model's recordId; rows of every user with that
     * id are removed.
     */
    public boolean delete(String recordId) {
        String sql = "DELETE FROM cloud_info WHERE fileId=?";
        Object[] args = {recordId};
        boolean dele = exceSql(sql, args);
        return dele;
    }

    public boolean delete(String recordId, String userId) {
        String sql = "DELETE FROM cloud_info where fileId=? and userId=?;";
        Object[] args = {recordId, userId};
        boolean dele = exceSql(sql, args);
        return dele;
    }

    /**
     * Returns all rows of all users, oldest createTime first. If an exception occurs, it is logged
     * and whatever has already been collected is returned, so an empty list can mean either no
     * rows or a failed query.
     */
    public ArrayList<OrderCloudModel> getAllOrderWithNoState() {
        ArrayList<OrderCloudModel> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mDb.getReadableDatabase();
            cursor = db.query("cloud_info", columns,null,null,null,null,"createTime ASC");
            while (null != cursor && cursor.moveToNext()) {
                OrderCloudModel info = getOrderItem(cursor);
                result.add(info);
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
        }
        // Cleanup runs after the try rather than in a finally; the catch above absorbs all
        // exceptions, so this block is still reached.
        try {
            if (null != cursor) {
                cursor.close();
            }
            mDb.closeDatabase();
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
        }
        return result;
    }

    /**
     * An empty sid returns null, not an empty list, so callers must check for null. select *
     * supplies all the columns that getOrderItem needs.
     */
    public ArrayList<OrderCloudModel> getAllCloud(String sid){
        if (TextUtils.isEmpty(sid))
            return null;
        ArrayList<OrderCloudModel> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mDb.getReadableDatabase();
            String sql = "select * from cloud_info where userId=? order by createTime ASC;";
            DebugLog.i(TAG, "sql==" + sql);
            String[] args = {sid};
            cursor = db.rawQuery(sql, args);
            while (null != cursor && cursor.moveToNext()) {
                OrderCloudModel info = getOrderItem(cursor);
                result.add(info);
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
        }
        try {
            if (null != cursor) {
                cursor.close();
            }
            mDb.closeDatabase();
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
        }
        return result;
    }

    /**
     * Selects the rows whose fileId column equals the model recordId passed in, limited to one
     * user, oldest first.
     */
    public ArrayList<OrderCloudModel> getAllRecordCloud(String recordId,String sid){
        if (TextUtils.isEmpty(sid))
            return null;
        ArrayList<OrderCloudModel> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mDb.getReadableDatabase();
            String sql = "select * from cloud_info where fileId=? and userId=? order by createTime ASC;";
            DebugLog.i(TAG, "sql==" + sql);
            String[] args = {recordId,sid};
            cursor = db.rawQuery(sql, args);
            while (null != cursor && cursor.moveToNext()) {
                OrderCloudModel info = getOrderItem(cursor);
                result.add(info);
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
        }
        try {
            if (null != cursor) {
                cursor.close();
            }
            mDb.closeDatabase();
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
        }
        return result;
    }

    /**
     * Looks up by primary key mainId; the loop ends with break, so it acts as an if and takes only
     * the first row. Returns null when sid is empty, when no row matches, or when the query
     * throws.
     */
    public OrderCloudModel getOneCloudByMainId(String mainId, String sid) {
        if (TextUtils.isEmpty(sid))
            return null;
        OrderCloudModel result = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mDb.getReadableDatabase();
            String sql = "select * from cloud_info where mainId=? and userId=?;";
            DebugLog.i(TAG, "sql==" + sql);
            String[] args = {mainId,sid};
            cursor = db.rawQuery(sql, args);
            while (null != cursor && cursor.moveToNext()) {
                result = getOrderItem(cursor);
                break;
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
        }
        try {
            if (null != cursor) {
                cursor.close();
            }
            mDb.closeDatabase();
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
        }
        return result;
    }

    /**
     * Same as getOneCloudByMainId, but matches on fileId, so if several rows share that id the
     * earliest one returned by the cursor wins.
     */
    public OrderCloudModel getOneCloud(String recordId, String sid) {
        if (TextUtils.isEmpty(sid))
            return null;
        OrderCloudModel result = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mDb.getReadableDatabase();
            String sql = "select * from cloud_info where fileId=? and userId=?;";
            DebugLog.i(TAG, "sql==" + sql);
            String[] args = {recordId,sid};
            cursor = db.rawQuery(sql, args);
            while (null != cursor && cursor.moveToNext()) {
                result = getOrderItem(cursor);
                break;
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
        }
        try {
            if (null != cursor) {
                cursor.close();
            }
            mDb.closeDatabase();
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
        }
        return result;
    }

    /**
     * Returns true as soon as one row of this user has the given status. The status is bound as
     * text, for example "2". The finally block closes the cursor and database on every return
     * path, including the early returns.
     */
    public boolean isHaveStatus(int status, String userId){
        if (TextUtils.isEmpty(userId))
            return false;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mDb.getReadableDatabase();
            String sql = "select recordListStatus from cloud_info where recordListStatus=? and userId=?;";
            DebugLog.i(TAG, "sql==" + sql);
            String[] args = {String.valueOf(status),userId};
            cursor = db.rawQuery(sql, args);
            if (cursor == null)
                return false;
            if (cursor.moveToNext())
                return true;
            else
                return false;
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
            return false;
        } finally {
            try {
                if (null != cursor) {
                    cursor.close();
                }
                mDb.closeDatabase();
            } catch (Exception e1) {
                DebugLog.d(TAG, "", e1);
            }
        }
    }

    /**
     * Delegates to updateInfo, so the update is applied only when sid is the logged-in user.
     */
    public boolean updateProgress(String mainId, String sid,int progress){
        if (updateInfo(mainId,sid,"uploadProgress",progress))
          return true;
        return false;
    }

    public boolean updateOrderListStatus(String mainId, String userId, int status){
        if (updateInfo(mainId,userId,"recordListStatus",status))
            return true;
        return false;
    }

    /**
     * Writes audioFileId and, only if that succeeds, stamps lastEditTime with the current millis;
     * the result is that of the second write. These are separate statements, so a false result can
     * still leave the new audioFileId in place.
     */
    public boolean updateFileId(String mainId, String sid,String fileId){
        if (updateInfo(mainId, sid,"audioFileId", fileId)) {
            String lastEditTime = String.valueOf(System.currentTimeMillis());
            boolean ret = updateInfo(mainId,sid,"lastEditTime",lastEditTime);
            return ret;
        }
        return false;
    }

    /**
     * Same two-step pattern as updateFileId, for the texFileId column.
     */
    public boolean updateTxtFileId(String mainId, String sid,String txtFileId){
       if (updateInfo(mainId,sid,"texFileId",txtFileId)) {
           String lastEditTime = String.valueOf(System.currentTimeMillis());
           boolean ret = updateInfo(mainId,sid,"lastEditTime",lastEditTime);
           return ret;
       }
       return false;
    }

    /**
     * Removes every row for the user; an empty userId returns false without touching the table.
     */
    public boolean clearAllOrder(String userId) {
        if (TextUtils.isEmpty(userId))
            return false;
        String sql = "DELETE FROM cloud_info where userId=?;";
        Object[] args = {userId};
        boolean dele = exceSql(sql, args);
        return dele;
    }

    /**
     * Proceeds only when userId equals the id from AccountManager; an empty current id or a
     * different user returns false. The WHERE clause then filters by mainId alone. colum is
     * spliced into the SQL text as a column name, so it must be a real column of cloud_info; value
     * and mainId are bound as arguments.
     */
    public boolean updateInfo(String mainId, String userId,String colum, Object value) {
        String currentsid = AccountManager.getInstance().getmUserid();
        if (TextUtils.isEmpty(currentsid) || !currentsid.equals(userId)){
            return false;
        }

        boolean ret = false;
        try {
            String sql = "UPDATE " + "cloud_info" + " SET " + colum
                + "=? WHERE " + "mainId" + "=?";
            Object[] args = {value, mainId};
            ret = exceSql(sql, args);
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
        }
        DebugLog.d(TAG, "updateInfo:" + colum + ",value=" + value + ",ret=" + ret);
        return ret;
    }

    /**
     * Bulk-moves the user's rows from one status to another. For example, (2, 1, "u") changes
     * every row of user u with status 1 to status 2. Unlike updateInfo, it does not compare userId
     * with the logged-in account.
     */
    public boolean changeListStatus(int targetStatus, int originStatus,String userId) {
        if (TextUtils.isEmpty(userId))
            return false;
        boolean ret = false;
        try {
            String sql = "UPDATE " + "cloud_info" + " SET " + "recordListStatus"
                + "=? WHERE " + "recordListStatus" + "=? and " + "userId" + "=?;";
            Object[] args = {String.valueOf(targetStatus), String.valueOf(originStatus),userId};
            ret = exceSql(sql, args);
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
        }
        DebugLog.d(TAG, "updateInfo: listStatus ,targetStatus=" + targetStatus+ ",originStatus=" + originStatus + ",ret=" + ret);
        return ret;
    }

    /**
     * The cursor must contain every named column, which both select * and the columns array
     * provide. It reads uploadProgress and recordListStatus as ints and everything else as
     * strings, undoing insert's field-to-column mapping.
     */
    private OrderCloudModel getOrderItem(Cursor c) {
        OrderCloudModel info = new OrderCloudModel();
        info.setCloudMainId(c.getString(c.getColumnIndex("mainId")));
        info.setRecordId(c.getString(c.getColumnIndex("fileId")));
        info.setUploadProgress(c.getInt(c.getColumnIndex("uploadProgress")));
        info.setFileId(c.getString(c.getColumnIndex("audioFileId")));
        info.setTxtFileId(c.getString(c.getColumnIndex("texFileId")));
        info.setName(c.getString(c.getColumnIndex("cloudName")));
        info.setLastEditTime(c.getString(c.getColumnIndex("lastEditTime")));
        info.setCreateTime(c.getString(c.getColumnIndex("createTime")));
        info.setTransTextPath(c.getString(c.getColumnIndex("transTextPath")));
        info.setWaveFilePath(c.getString(c.getColumnIndex("waveFilePath")));
        info.setUserId(c.getString(c.getColumnIndex("userId")));
        info.setExtra(c.getString(c.getColumnIndex("cloudExtra1")));
        info.setExtra2(c.getString(c.getColumnIndex("cloudExtra2")));
        info.setListStatus(c.getInt(c.getColumnIndex("recordListStatus")));
        info.setOrderId(c.getString(c.getColumnIndex("orderId")));
        return info;
    }
}
