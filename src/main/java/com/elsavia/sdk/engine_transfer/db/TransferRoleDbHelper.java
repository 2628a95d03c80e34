/*
 * Stores and reads per-user role records in the order_role_info table through a single lazily
 * created instance, keyed by recordId and userId together. Inserts, deletes and updates go through
 * the inherited exceSql with bound arguments and return its boolean result. Queries open a
 * readable database from the inherited mDb, map rows with getOrderItem, then close the cursor and
 * call mDb.closeDatabase. Each public method checks its key arguments first and returns false or
 * null without touching the database when they are empty.
 */
package com.elsavia.sdk.engine_transfer.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.elsavia.sdk.engine_transfer.role.TransferRoleInfo;
import com.elsavia.sdk.lib_app.dbtransfer.BaseTableAdapter;
import com.elsavia.sdk.lib_common.utils.collection.ListUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class TransferRoleDbHelper extends BaseTableAdapter {
    private static final String TAG="TransferRoleDbHelper";

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a partly constructed instance.
     */
    private static volatile TransferRoleDbHelper mInstance;

    /**
     * The context is used only by the first call that creates the instance; later calls ignore
     * their argument.
     */
    public static TransferRoleDbHelper getInstance(Context context) {
        if (null == mInstance) {
            synchronized (TransferRoleDbHelper.class) {
                if (null == mInstance) {
                    mInstance = new TransferRoleDbHelper(context);
                }
            }
        }
        return mInstance;
    }

    private TransferRoleDbHelper(Context ctx) {
        super(ctx);
    }

    /**
     * Returns false for a null info or an empty recordId; otherwise returns what exceSql reports
     * for the insert.
     */
    public boolean insertRoleInfo(TransferRoleInfo info) {
        if (null == info) {
            DebugLog.d(TAG, "insertRoleInfo() roleInfo is null, do nothing");
            return false;
        }

        if (TextUtils.isEmpty(info.getRecordId())) {
            DebugLog.d(TAG, "insertRoleInfo() recordId is null, do nothing");
            return false;
        }

        // Missing mainId and createTime are filled with the current time in milliseconds as a
        // string, and the caller's object is changed in place, so after the call it carries the
        // values that were stored.
        if (TextUtils.isEmpty(info.getMainId())) {
            info.setMainId(String.valueOf(System.currentTimeMillis()));
        }

        if (TextUtils.isEmpty(info.getCreateTime())) {
            info.setCreateTime(String.valueOf(System.currentTimeMillis()));
        }

         final String sql_insert = "INSERT INTO order_role_info(mainId,recordId,orderId,createTime,userId,roleNum,status) " +
                " VALUES(?,?,?,?,?,?,?)";
        // Argument order must match the column list in the statement above, because each value
        // binds to the placeholder in the same position.
        Object[] args = {
                info.getMainId(),
                info.getRecordId(),
                info.getOrderId(),
                info.getCreateTime(),
                info.getUserId(),
                info.getRoleNum(),
                info.getStatus()};

        boolean isSuccess = exceSql(sql_insert, args);
        DebugLog.d(TAG, "insertRoleInfo() isSuccess = " + isSuccess + ", info = " + info);
        return isSuccess;
    }

    /**
     * Returns null when userId is empty, when no row matches or when the query throws; only the
     * first matching row is mapped.
     */
    public TransferRoleInfo queryRoleInfo(String recordId, String userId) {
        if(TextUtils.isEmpty(userId)) {
            return null;
        }

        TransferRoleInfo result = null;
        Cursor cursor = null;

        try {
            SQLiteDatabase db = mDb.getReadableDatabase();

            String sql;
            sql = "select * from order_role_info where recordId=? and userId=?;";
            DebugLog.d(TAG, "queryRoleInfo() sql = "+sql);
            String[] args={recordId,userId};

            cursor = db.rawQuery(sql, args);
            if (null != cursor && cursor.moveToNext()) {
                result = getOrderItem(cursor);
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "queryRoleInfo()", e);
        }

        // Cleanup runs after the query whether it succeeded or threw, and sits in its own try so a
        // close failure is logged without losing a result already read.
        try {
            if (null != cursor) {
                cursor.close();
            }
            mDb.closeDatabase();
        } catch (Exception e) {
            DebugLog.d(TAG, "queryRoleInfo()", e);
        }

        return result;
    }

    /**
     * Returns null when userId or status is empty, but an empty list when no rows match or the
     * query throws, so callers must handle both.
     */
    public List<TransferRoleInfo> queryRoleInfoListByStatus(String userId, String... status) {
        DebugLog.d(TAG, "queryRoleInfoListByStatus() userId = " + userId + ", status = " + status);
        if (TextUtils.isEmpty(userId) || ListUtils.isEmpty(status)) {
            return null;
        }

        // one bound placeholder per status value
        String strStatus = "";
        // Builds one placeholder per status value, for example two values give "?,?," which is
        // trimmed and wrapped to "(?,?)".
        for (String temp : status) {
            strStatus += "?,";
        }

        if (!TextUtils.isEmpty(strStatus)) {
            strStatus = strStatus.substring(0, strStatus.length() - 1);
        }
        strStatus = "(" + strStatus + ")";

        List<TransferRoleInfo> resultList = new ArrayList();
        Cursor cursor = null;

        try {
            SQLiteDatabase db = mDb.getReadableDatabase();
            String sql = "select * from order_role_info"
                    + " where userId=?" + " and status"
                    + " in " + strStatus
                    + " order by createTime ASC;";

            DebugLog.d(TAG, "queryRoleInfoListByStatus() sql = "+sql);

            // Bind arguments follow placeholder order: userId first, then each status, so userId
            // "u" with statuses "1","2" gives {"u","1","2"}.
            String[] args = new String[status.length + 1];
            args[0] = userId;
            System.arraycopy(status, 0, args, 1, status.length);
            cursor = db.rawQuery(sql, args);
            while (null != cursor && cursor.moveToNext()) {
                TransferRoleInfo info = getOrderItem(cursor);
                resultList.add(info);
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "queryRoleInfoListByStatus() ", e);
        }

        try {
            if (null != cursor) {
                cursor.close();
            }
            mDb.closeDatabase();
        } catch (Exception e) {
            DebugLog.d(TAG, "queryRoleInfoListByStatus() ", e);
        }

        return resultList;
    }

    /**
     * Both userId and recordId must be non-empty, unlike the query methods, otherwise false is
     * returned without a delete.
     */
    public boolean deleteRoleInfo(String userId, String recordId) {
        DebugLog.d(TAG, "deleteRoleInfo() userId = " + userId + ", recordId = " + recordId);
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(recordId)) {
            return false;
        }

        final String sql = "DELETE FROM order_role_info where userId=? and "
                + "recordId=?;";
        Object[] args = {userId, recordId};
        boolean isDeleteSuccess = exceSql(sql, args);
        DebugLog.d(TAG, "deleteOrderInfo() isDeleteSuccess = " + isDeleteSuccess + ", recordId = " + recordId
                + ", userId = " + userId);
        return isDeleteSuccess;
    }

    public boolean updateRoleStatus(String recordId, String userId, int status) {
        return updateInfo(recordId, userId, "status", status);
    }

    /**
     * Reads the row the cursor is currently positioned on; callers must have moved it onto a row
     * first.
     */
    private TransferRoleInfo getOrderItem(Cursor c) {
        TransferRoleInfo info = new TransferRoleInfo();
        info.setMainId(c.getString(c.getColumnIndex("mainId")));
        info.setRecordId(c.getString(c.getColumnIndex("recordId")));
        info.setOrderId(c.getString(c.getColumnIndex("orderId")));
        info.setCreateTime(c.getString(c.getColumnIndex("createTime")));
        info.setUserId(c.getString(c.getColumnIndex("userId")));
        info.setRoleNum(c.getInt(c.getColumnIndex("roleNum")));
        info.setStatus(c.getInt(c.getColumnIndex("status")));
        return info;
    }

    /**
     * Only value, recordId and userId are bound; colum is placed into the statement text as is, so
     * it must be an existing column name of order_role_info. Returns false when userId is empty or
     * when the update throws.
     */
    public boolean updateInfo(String recordId, String userId, String colum, Object value) {
        boolean isSuccess = false;
        DebugLog.d(TAG, "updateInfo() recordId = " + recordId + ", userId = " + userId
                + ", colum = " + colum + ", value = " + value);

        if (TextUtils.isEmpty(userId)) {
            return isSuccess;
        }

        try {
            String sql = "UPDATE order_role_info SET " + colum + "=? WHERE recordId=?" + " and userId=?;";
            isSuccess = exceSql(sql, new Object[]{value, recordId, userId});
            DebugLog.d(TAG, "updateInfo() sql = " + sql);
        } catch (Exception e) {
            DebugLog.e(TAG, "updateInfo()", e);
        }

        DebugLog.d(TAG, "updateInfo() " + colum + ", value=" + value + ", isSuccess=" + isSuccess);
        return isSuccess;
    }

}
