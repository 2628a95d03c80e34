/*
 * Stores transcription order records in the SQLite table order_info and reads them back as
 * TransferOrderInfo objects, through one process-wide instance. Rows are addressed by the pair
 * recordId and userId, and every query, delete and update except upgradeData filters on userId;
 * those methods return false or null at once when userId is empty. Reads map each row with
 * getOrderItem, then close the cursor and call mDb.closeDatabase() in a separate step, so the
 * close still runs when the query throws. Writes go through the inherited exceSql, either one
 * column at a time via updateInfo or as fixed multi-column statements.
 */
package com.elsavia.sdk.engine_transfer.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.elsavia.sdk.engine_transfer.constant.TransferOrderStatus;
import com.elsavia.sdk.idata.WDFlowerUtil;
import com.elsavia.sdk.lib_app.databases.bean.TransferOrderInfo;
import com.elsavia.sdk.lib_app.dbtransfer.BaseTableAdapter;
import com.elsavia.sdk.lib_common.utils.collection.ListUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.string.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * function  转写数据库
 */

public class TransferDbHelper extends BaseTableAdapter {
    /**
     * Log tag shared by every DebugLog call in this class.
     */
    private static final String TAG = "TransferDbHelper";
    /**
     * volatile so that a thread skipping the lock in getInstance sees a fully constructed helper,
     * not a half-built one.
     */
    private static volatile TransferDbHelper mInstance = null;

    /**
     * Double-checked locking: the unlocked null test keeps later calls cheap, and the second test
     * inside the lock stops two racing threads from each building an instance. Only the Context of
     * the first call is used; later calls ignore their argument.
     */
    public static TransferDbHelper getInstance(Context ctx) {
        if (null == mInstance) {
            synchronized (TransferDbHelper.class) {
                if (null == mInstance) {
                    mInstance = new TransferDbHelper(ctx);
                }
            }
        }
        return mInstance;
    }

    /**
     * Private so getInstance is the only way in; the base adapter receives the Context and
     * supplies the mDb and exceSql used below.
     */
    private TransferDbHelper(Context ctx) {
        super(ctx);
    }

    /**** -------------增加数据  --------------------- */

    /**
     * 存储订单相关信息
     */
    public boolean insertOrderInfo(TransferOrderInfo orderInfo) {
        // A null order is logged and reported as a failed insert, with nothing written.
        if (null == orderInfo) {
            DebugLog.d(TAG, "insertOrderInfo() orderInfo is null, do nothing");
            return false;
        }

        // A missing main id is replaced by the current time in milliseconds as a decimal string;
        // two inserts in the same millisecond would get the same value.
        if (TextUtils.isEmpty(orderInfo.getOrderMainId())) {
            orderInfo.setOrderMainId(String.valueOf(System.currentTimeMillis()));
        }

        // lastEditTime is set only together with a defaulted createTime, so a caller that supplies
        // createTime keeps whatever lastEditTime it set, including none.
        if (StringUtil.isEmpty(orderInfo.getCreateTime())) {
            orderInfo.setCreateTime(String.valueOf(System.currentTimeMillis()));
            orderInfo.setLastEditTime(orderInfo.getCreateTime());
        }

        // Nineteen columns and nineteen placeholders; adding a column means adding a "?" here and
        // a value at the same position in args.
        String sql_insert = "INSERT INTO order_info(" +
                "mainId," +
                "recordId," +
                "uploadProgress," +
                "fileId," +
                "audioId," +
                "orderId," +
                "orderName," +
                "orderStatus," +
                "lastEditTime," +
                "createTime," +
                "language," +
                "translateLanguage," +
                "transTextPath," +
                "waveFilePath," +
                "userId," +
                "orderExtra," +
                "recordListStatus," +
                "estimatedTime," +
                "orderSoundBearingObjectId" +
                ") " +
                " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        // Order must match the column list above exactly; note that orderExtra is filled from
        // getFastExtra and orderSoundBearingObjectId from getSoundBearingObjectId.
        Object[] args = new Object[]{
                orderInfo.getOrderMainId(),
                orderInfo.getRecordId(),
                orderInfo.getUploadProgress(),
                orderInfo.getFileId(),
                orderInfo.getAudioId(),
                orderInfo.getOrderId(),
                orderInfo.getOrderName(),
                orderInfo.getOrderStatus(),
                orderInfo.getLastEditTime(),
                orderInfo.getCreateTime(),
                orderInfo.getLanguage(),
                orderInfo.getTranslateLanguage(),
                orderInfo.getTransTextPath(),
                orderInfo.getWaveFilePath(),
                orderInfo.getUserId(),
                orderInfo.getFastExtra(),
                orderInfo.getRecordListStatus(),
                orderInfo.getEstimatedTime(),
                orderInfo.getSoundBearingObjectId()};
        // The result is the inherited exceSql's success flag; nothing here rolls back the defaults
        // written into orderInfo if it fails.
        boolean isSuccess = exceSql(sql_insert, args);

        DebugLog.d(TAG, "insertOrderInfo() isSuccess = " + isSuccess + ", info = " + orderInfo);

        return isSuccess;
    }

    /**** -------------查询数据  --------------------- */

    /**查询订单信息
     * 
     * @param recordId 录音Id
     * @param userId 用户Id
     * @return 订单信息
     */
    public TransferOrderInfo queryOrderInfo(String recordId, String userId) {
        // No user means no lookup at all; the caller gets null, the same as when no row matches.
        if (TextUtils.isEmpty(userId)) {
            return null;
        }

        TransferOrderInfo info = null;
        Cursor cursor = null;
        // Any failure while querying is only logged, so a null result can mean no match or an
        // error.
        try {
            SQLiteDatabase db = mDb.getReadableDatabase();
            String sql = "select * from " + "order_info" + " where " + "recordId" + "=? and " + "userId" +
                    "=?;";
            DebugLog.d(TAG, "queryOrderInfo() sql = " + sql);

            String[] args = new String[]{recordId, userId};
            cursor = db.rawQuery(sql, args);

            // The loop reads only the first row and breaks, so if several rows share recordId and
            // userId, the result depends on the order SQLite returns them in.
            while (null != cursor && cursor.moveToNext()) {
                info = getOrderItem(cursor);
                break;
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "queryOrderInfo()", e);
        }

        // Cleanup sits outside the query try so the cursor and database are closed even after a
        // query exception; a failure here is also swallowed.
        try {
            if (null != cursor) {
                cursor.close();
            }
            mDb.closeDatabase();
        } catch (Exception e) {
            DebugLog.d(TAG, "queryOrderInfo()", e);
        }

        return info;
    }

    /**
     * 查询订单信息列表
     * 按照创建时间升序排列
     */
    public List<TransferOrderInfo> queryOrderInfoListByStatus(String userId, String... listStatus) {
        // Returns null for empty input but an empty list when nothing matches, so callers must
        // handle both.
        DebugLog.d(TAG, "queryOrderInfoListByStatus() userId = " + userId + ", status = " + listStatus);
        if (TextUtils.isEmpty(userId) || ListUtils.isEmpty(listStatus)) {
            return null;
        }

        // 每个状态对应一个绑定参数
        String strStatus = "";
        // Builds one placeholder per status: for three statuses the loop gives "?,?,?,", the
        // trailing comma is cut, and the result is "(?,?,?)".
        for (int i = 0; i < listStatus.length; i++) {
            strStatus += "?,";
        }

        // After the emptiness check above there is at least one status, so this test always passes
        // here.
        if (!TextUtils.isEmpty(strStatus)) {
            strStatus = strStatus.substring(0, strStatus.length() - 1);
        }
        strStatus = "(" + strStatus + ")";

        List<TransferOrderInfo> listOrderInfo = new ArrayList<>();
        Cursor cursor = null;

        try {
            SQLiteDatabase db = mDb.getReadableDatabase();
            // 声音list按照创建时间排序
            String sql = "select * from " + "order_info" + " orderTable" +
                    " where " + "userId" + "=?" + " and " + "recordListStatus" + " in " + strStatus +
                    " order by " + "createTime" + " ASC;";

            DebugLog.d(TAG, "queryOrderInfoListByStatus() sql = " + sql);

            // userId goes first because its "?" comes before the IN list in the SQL; the statuses
            // follow in the order given.
            List<String> argList = new ArrayList<>();
            argList.add(userId);
            argList.addAll(Arrays.asList(listStatus));
            String[] args = argList.toArray(new String[0]);
            cursor = db.rawQuery(sql, args);

            // Rows arrive ordered by createTime ascending; because createTime is stored as a
            // string, this is a text ordering of the millisecond values.
            while (null != cursor && cursor.moveToNext()) {
                TransferOrderInfo info = getOrderItem(cursor);
                listOrderInfo.add(info);
            }

        } catch (Exception e) {
            // On an exception the list is returned with whatever rows were read before the
            // failure.
            DebugLog.d(TAG, "queryOrderInfoListByStatus() ", e);
        }

        try {
            if (null != cursor) {
                cursor.close();
            }
            mDb.closeDatabase();
        } catch (Exception e) {
            DebugLog.d(TAG, "queryOrderInfoListByStatus() ", e);
        }

        return listOrderInfo;
    }

    /**
     * 查询订单信息列表
     * 按照创建时间升序排列
     */
    public List<TransferOrderInfo> queryOrderInfoListByRecordId(String userId, List<String> listId) {
        // Same contract as queryOrderInfoListByStatus: null on empty input, otherwise a list that
        // may be empty.
        DebugLog.d(TAG, "queryOrderInfoListByRecordId() userId = " + userId + ", recordIds = " + listId);

        if (TextUtils.isEmpty(userId) || ListUtils.isEmpty(listId)) {
            return null;
        }

        // 每个录音Id对应一个绑定参数
        String strRecordIds = "";
        // One placeholder per record id; two ids give "(?,?)" after the trailing comma is removed.
        for (int i = 0; i < listId.size(); i++) {
            strRecordIds += "?,";
        }

        if (!TextUtils.isEmpty(strRecordIds)) {
            strRecordIds = strRecordIds.substring(0, strRecordIds.length() - 1);
        }
        strRecordIds = "(" + strRecordIds + ")";

        List<TransferOrderInfo> listOrderInfo = new ArrayList<>();
        Cursor cursor = null;

        try {
            SQLiteDatabase db = mDb.getReadableDatabase();
            // 声音list按照创建时间排序
            String sql = "select * from " + "order_info" + " orderTable" +
                    " where " + "userId" + "=?" + " and " + "recordId" + " in " + strRecordIds +
                    " order by " + "createTime" + " ASC;";

            DebugLog.d(TAG, "queryOrderInfoListByRecordId() sql = " + sql);

            // Binding order is userId first, then each record id, matching the placeholders in the
            // SQL text.
            List<String> argList = new ArrayList<>();
            argList.add(userId);
            argList.addAll(listId);
            String[] args = argList.toArray(new String[0]);
            cursor = db.rawQuery(sql, args);

            // Each matching row becomes a new TransferOrderInfo; ids with no row are simply absent
            // from the result.
            while (null != cursor && cursor.moveToNext()) {
                TransferOrderInfo info = getOrderItem(cursor);
                listOrderInfo.add(info);
            }

        } catch (Exception e) {
            DebugLog.d(TAG, "queryOrderInfoListByRecordId() ", e);
        }

        try {
            if (null != cursor) {
                cursor.close();
            }
            mDb.closeDatabase();
        } catch (Exception e) {
            DebugLog.d(TAG, "queryOrderInfoListByRecordId() ", e);
        }

        return listOrderInfo;
    }

    /**** -------------删除数据  --------------------- */
    public boolean deleteOrderInfo(String userId, String... listDeleteId) {
        // Deletes only rows belonging to this user whose recordId is in the given list.
        DebugLog.d(TAG, "deleteOrderInfo() userId = " + userId + ", recordIds = " + listDeleteId);
        if (TextUtils.isEmpty(userId) || ListUtils.isEmpty(listDeleteId)) {
            return false;
        }

        // 每个录音Id对应一个绑定参数
        String strDeleteIds = "";
        // Placeholder list built the same way as in the queries, one "?" per id.
        for (int i = 0; i < listDeleteId.length; i++) {
            strDeleteIds += "?,";
        }

        if (!TextUtils.isEmpty(strDeleteIds)) {
            strDeleteIds = strDeleteIds.substring(0, strDeleteIds.length() - 1);
        }
        strDeleteIds = "(" + strDeleteIds + ")";

        String sql = "DELETE FROM " + "order_info" + " where " + "userId" + "=?" + " and " + "recordId" + " in " + strDeleteIds + ";";
        // Object array because exceSql takes Object[]; userId is bound first, then the ids.
        List<Object> argList = new ArrayList<>();
        argList.add(userId);
        argList.addAll(Arrays.asList(listDeleteId));
        Object[] args = argList.toArray();
        // Returns exceSql's flag; the code does not check how many rows were removed, so ids with
        // no row are not reported separately.
        boolean isDeleteSuccess = exceSql(sql, args);

        DebugLog.d(TAG, "deleteOrderInfo() isDeleteSuccess = " + isDeleteSuccess + ", recordIds = " + listDeleteId + ", userId = " + userId);

        return isDeleteSuccess;
    }

    /**** -------------更新数据  --------------------- */
    /**
     * 更新后台状态
     * @param recordId 录音Id
     * @param value 订单后台状态
     * @param userId 用户Id
     */
    public boolean updateOrderServerStatus(String recordId, String userId, String value) {
        // Writes the server-side status string into the orderStatus column.
        return updateInfo(recordId, userId, "orderStatus", value);
    }

    /**
     * 更新任务状态
     * @param recordId  录音Id
     * @param userId  用户Id
     * @param value 任务状态
     */
    public boolean updateOrderListStatus(String recordId, String userId, int value) {
        // The list status is bound as an int here, while updateAllStatus and changeOrderListStatus
        // bind the same column as a string.
        return updateInfo(recordId, userId, "recordListStatus", value);
    }

    /**
     * 更新预计完成时间
     * @param recordId  录音Id
     * @param userId 用户Id
     * @param value 预计完成时间
     */
    public boolean updateOrderEstimatedTime(String recordId, String userId, String value) {
        // Single-column update of estimatedTime for one record of one user.
        return updateInfo(recordId, userId, "estimatedTime", value);
    }

    /**
     * 更新极速转写状态
     * @param recordId  录音Id
     * @param userId 用户Id
     * @param value 极速转写状态
     */
    public boolean updateOrderFastStatus(String recordId, String userId, String value) {
        // The fast-transcription status is kept in the orderExtra column, read back by
        // getOrderItem as fastExtra.
        return updateInfo(recordId, userId, "orderExtra", value);
    }

    /**
     * 更新上传Id
     * @param recordId  录音Id
     * @param userId 用户Id
     * @param value 上传id
     */
    public boolean updateUploadId(String recordId, String userId, String value) {
        // The upload id is stored in the fileId column.
        return updateInfo(recordId, userId, "fileId", value);
    }

    /**
     * 更新SoundBearingObjectId
     * @param recordId  录音Id
     * @param userId 用户Id
     * @param value SoundBearingObjectId
     */
    public boolean updateSoundBearingObjectId(String recordId, String userId, String value) {
        // Stored in the orderSoundBearingObjectId column.
        return updateInfo(recordId, userId, "orderSoundBearingObjectId", value);
    }


    /**
     * 更新音频Id
     * @param recordId  录音Id
     * @param userId 用户Id
     * @param value 音频Id
     */
    public boolean updateAudioId(String recordId, String userId, String value) {
        // Single-column update of audioId.
        return updateInfo(recordId, userId, "audioId", value);
    }

    /**
     * 更新订单Id
     * @param recordId  录音Id
     * @param userId 用户Id
     * @param value 订单Id
     */
    public boolean updateOrderId(String recordId, String userId, String value) {
        // Single-column update of orderId.
        return updateInfo(recordId, userId, "orderId", value);
    }

    /**
     * 更新上传进度
     * @param recordId  录音Id
     * @param userId 用户Id
     * @param value 上传进度
     */
    public boolean updateUploadProgress(String recordId, String userId, int value) {
        // Progress is bound as an int; updateAllStatus and upgradeData write the same column as a
        // string.
        return updateInfo(recordId, userId, "uploadProgress", value);
    }

    /**
     * 更新订单名称
     * @param recordId  录音Id
     * @param userId 用户Id
     * @param value 订单名称
     */
    public boolean updateOrderName(String recordId, String userId, String value) {
        // Single-column update of orderName.
        return updateInfo(recordId, userId, "orderName", value);
    }

    /**
     * 更新源语言
     * @param recordId  录音Id
     * @param userId 用户Id
     * @param value 源语言
     */
    public boolean updateLanguage(String recordId, String userId, String value) {
        // Single-column update of the source language column.
        return updateInfo(recordId, userId, "language", value);
    }

    /**
     * 更新目标语言
     * @param recordId  录音Id
     * @param userId 用户Id
     * @param value  目标语言
     */
    public boolean updateTranslateLanguage(String recordId, String userId, String value) {
        // Single-column update of translateLanguage.
        return updateInfo(recordId, userId, "translateLanguage", value);
    }

    /**
     * 更新转写相关状态
     * @param recordId  录音Id
     * @param userId 用户Id
     * @param listStatus 任务状态
     * @param serverStatus 后台转写状态
     * @param fastStatus  极速转写状态
     * @param uploadId  上传Id
     * @param orderId  订单Id
     * @param audioId 音频Id
     * @param uploadProgress 上传进度
     */
    public boolean updateAllStatus(String recordId, String userId,
                                   int listStatus,
                                   String serverStatus,
                                   String fastStatus,
                                   String uploadId,
                                   String audioId,
                                   String orderId,
                                   int uploadProgress) {
        // An empty userId fails fast, like the single-column updates.
        if (TextUtils.isEmpty(userId)) {
            return false;
        }

        boolean isSuccess = false;
        try {
            // Seven SET columns then recordId and userId; the values array below must keep this
            // exact order. estimatedTime and lastEditTime are not touched.
            String sql = "UPDATE " + "order_info" + " SET " +
                    "uploadProgress" + "=?," +
                    "fileId" + "=?," +
                    "audioId" + "=?," +
                    "orderId" + "=?," +
                    "orderStatus" + "=?," +
                    "orderExtra" + "=?," +
                    "recordListStatus" + "=?" +
                    " WHERE " + "recordId" + "=?" + " and " + "userId" + "=?" + ";";
            DebugLog.d(TAG, "updateAllStatus() sql = " + sql);

            // The ints are converted to strings; audioId is bound before orderId, matching the SET
            // order, even though the doc comment lists them the other way round.
            isSuccess = exceSql(sql, new Object[]{String.valueOf(uploadProgress),
                    uploadId,
                    audioId,
                    orderId,
                    serverStatus,
                    fastStatus,
                    String.valueOf(listStatus),
                    recordId,
                    userId});
        } catch (Exception e) {
            DebugLog.e(TAG, "updateAllStatus()", e);
        }
        DebugLog.d(TAG, "updateAllStatus() isSuccess = " + isSuccess);

        return isSuccess;
    }

    /**
     * 更新状态
     * @param userId 用户Id
     * @param originStatus 起始状态
     * @param targetStatus 目标状态
     */
    public boolean changeOrderListStatus(String userId, int originStatus, int targetStatus) {
        // Moves every row of this user from one list status to another in a single statement, e.g.
        // originStatus 1 and targetStatus 3 turn all of the user's rows with status 1 into 3,
        // whatever their record.
        if (TextUtils.isEmpty(userId)) {
            return false;
        }

        boolean isSuccess = false;
        try {
            String sql = "UPDATE " + "order_info" + " SET " +
                    "recordListStatus" + "=?" +
                    " WHERE " + "recordListStatus" + "=?" + " and " + "userId" + "=?" + ";";
            // Target comes first because its "?" is in SET; origin and userId follow in WHERE
            // order.
            isSuccess = exceSql(sql, new Object[]{String.valueOf(targetStatus), String.valueOf(originStatus), userId});
        } catch (Exception e) {
            DebugLog.e(TAG, "changeOrderListStatus()", e);
        }

        DebugLog.d(TAG, "changeOrderListStatus() targetStatus = " + targetStatus + "" +
                ",originStatus = " + originStatus + ", isSuccess = " + isSuccess);

        return isSuccess;
    }

    /**
     * 更新数据:
     * 除后台转写中的订单外，其余订单清空上传及订单信息并重置为等待上传
     */
    public boolean upgradeData() {
        // Unlike the other updates, this statement has no userId filter and touches rows of every
        // user.
        DebugLog.d(TAG, "upgradeData()");

        boolean isSuccess = false;
        try {
            // 上传进度清零，清空fileId、audioId、orderId、orderStatus，任务状态置为等待上传
            String sql = "UPDATE " + "order_info" + " SET " +
                    "uploadProgress" + "=?," +
                    "fileId" + "=?," +
                    "audioId" + "=?," +
                    "orderId" + "=?," +
                    "orderStatus" + "=?," +
                    "recordListStatus" + "=?" +
                    " WHERE " + "recordListStatus" + "<>" + "?;";
            DebugLog.d(TAG, "upgradeData() sql = " + sql);

            // Progress and list status are both written as the value of UPLOAD_WAIT (0), the four
            // ids become null, and only rows whose list status is ORDER_WAIT (6) are skipped; e.g.
            // a row at status 8 is also reset to 0. orderExtra and estimatedTime are left as they
            // are.
            isSuccess = exceSql(sql, new Object[]{String.valueOf(TransferOrderStatus.UPLOAD_WAIT),
                    null,
                    null,
                    null,
                    null,
                    String.valueOf(TransferOrderStatus.UPLOAD_WAIT),
                    String.valueOf(TransferOrderStatus.ORDER_WAIT)});
        } catch (Exception e) {
            DebugLog.e(TAG, "upgradeData()", e);
            // Besides the log, the failure is passed to WDFlowerUtil.transferManagerInit with a
            // fixed code string and the exception text.
            WDFlowerUtil.transferManagerInit("WD5008001005","TransferManager.init TransferDbHelper upgradeData exception = " +e);
        }
        DebugLog.d(TAG, "upgradeData() isSuccess = " + isSuccess);

        return isSuccess;
    }

    /**** -------------其他  --------------------- */

    private TransferOrderInfo getOrderItem(Cursor c) {
        // Reads each column by name, so the table's column order does not matter; any exception
        // thrown here is caught by the calling query method.
        TransferOrderInfo info = new TransferOrderInfo();

        info.setOrderMainId(c.getString(c.getColumnIndex("mainId")));

        info.setRecordId(c.getString(c.getColumnIndex("recordId")));

        info.setUploadProgress(c.getInt(c.getColumnIndex("uploadProgress")));

        info.setFileId(c.getString(c.getColumnIndex("fileId")));

        info.setAudioId(c.getString(c.getColumnIndex("audioId")));

        info.setOrderId(c.getString(c.getColumnIndex("orderId")));

        info.setOrderName(c.getString(c.getColumnIndex("orderName")));

        info.setOrderStatus(c.getString(c.getColumnIndex("orderStatus")));

        info.setLastEditTime(c.getString(c.getColumnIndex("lastEditTime")));

        info.setCreateTime(c.getString(c.getColumnIndex("createTime")));

        info.setTransTextPath(c.getString(c.getColumnIndex("transTextPath")));

        info.setWaveFilePath(c.getString(c.getColumnIndex("waveFilePath")));

        info.setUserId(c.getString(c.getColumnIndex("userId")));

        // The orderExtra column fills fastExtra, mirroring insertOrderInfo and
        // updateOrderFastStatus.
        info.setFastExtra(c.getString(c.getColumnIndex("orderExtra")));

        info.setRecordListStatus(c.getInt(c.getColumnIndex("recordListStatus")));

        info.setLanguage(c.getString(c.getColumnIndex("language")));

        info.setTranslateLanguage(c.getString(c.getColumnIndex("translateLanguage")));

        info.setEstimatedTime(c.getString(c.getColumnIndex("estimatedTime")));

        info.setSoundBearingObjectId(c.getString(c.getColumnIndex("orderSoundBearingObjectId")));

        return info;
    }

    /**
     * 更新order_info表内的数据
     */
    public boolean updateInfo(String recordId, String userId, String colum, Object value) {
        // Generic single-column update used by every updateXxx wrapper above.
        DebugLog.d(TAG, "updateInfo() recordId = " + recordId + ", userId = " + userId + ", colum = " + colum + ", value = " + value);

        if (TextUtils.isEmpty(userId)) {
            return false;
        }

        boolean isSuccess = false;
        try {
            // The column name is spliced into the SQL text because SQL cannot bind identifiers;
            // only value, recordId and userId are bound. Every caller in this class passes a fixed
            // column name.
            String sql = "UPDATE " + "order_info" + " SET " + colum + "=? WHERE " + "recordId" + "=? and " + "userId" + "=?;";
            // The returned flag comes from exceSql; an exception while building or running the
            // statement leaves it false.
            isSuccess = exceSql(sql, new Object[]{value, recordId, userId});
            DebugLog.d(TAG, "updateInfo() sql = " + sql);
        } catch (Exception e) {
            DebugLog.e(TAG, "updateInfo()", e);
        }

        DebugLog.d(TAG, "updateInfo() " + colum + ", value=" + value + ", isSuccess=" + isSuccess);

        return isSuccess;
    }

}
