/*
 * Stores, updates and reads order rows in the order_info table through one shared adapter
 * instance. Writes go through exceSql with bound arguments. Reads open the readable database and
 * map each cursor row into an OrderCloudModel, using getOrderItem for full rows or
 * getOrderItemFileInfo for the four-column upload view. Each read then closes both the cursor and
 * the database before returning. Single-column updates all route through updateInfo, which acts
 * only when the given user id matches the signed-in account. The fileId, orderId, audioId and
 * orderExtra updaters then make a second updateInfo call to stamp lastEditTime.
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

/**
 * RecordOrderDb Adapter for the order_info table. Single instance.
 */
public class RecordOrderDbAdapter extends BaseTableAdapter {

	private static final String TAG = "RecordOrderDbHelper";

	private static RecordOrderDbAdapter mSelf = null;

	/**
	 * Lazily creates the instance on first call from the application context, so no
	 * caller-supplied Context is needed; synchronized so concurrent first calls still see one
	 * instance.
	 */
	public static synchronized RecordOrderDbAdapter getInstance() {
		if (null == mSelf) {
			mSelf = new RecordOrderDbAdapter(BaseApplication.getInstance());
		}
		return mSelf;
	}

	private RecordOrderDbAdapter(Context ctx) {
		super(ctx);
		
	}

	/**
	 * Projection used by getAllOrderWithNoState, and the source fileInfoLine indexes into by
	 * position, so reordering or inserting entries changes which columns fileInfoLine selects.
	 */
	private String[] columns = new String[] { "mainId", "recordId",
			"uploadProgress", "fileId", "audioId",
			"orderId", "orderName", "orderStatus",
			"lastEditTime", "createTime", "language",
			"transTextPath", "waveFilePath", "userId",
			"orderExtra", "recordListStatus" };

	/**
	 * Fills missing defaults on the passed model itself before inserting, so the caller's object
	 * carries the generated createTime, lastEditTime and mainId afterwards.
	 */
	public boolean insert(OrderCloudModel info) {

		boolean ret = false;
		if (info == null) {
			DebugLog.d(TAG, "insert RecordOrderModel is Empty");
			return ret;
		}
		// lastEditTime is only set here when createTime was empty, so both get the same
		// current-millis string; a model that already has a createTime keeps whatever lastEditTime
		// it had.
		if (StringUtil.isEmpty(info.getCreateTime())) {
			info.setCreateTime(String.valueOf(System.currentTimeMillis()));
			info.setLastEditTime(info.getCreateTime());
		}
		if (TextUtils.isEmpty(info.getOrderMainId())) {
			info.setOrderMainId(String.valueOf(System.currentTimeMillis()));
		}
		String sql_insert = "INSERT INTO order_info("
				+ "mainId,recordId,"
				+ "uploadProgress,fileId,"
				+ "audioId,orderId,"
				+ "orderName,orderStatus,"
				+ "lastEditTime,createTime,"
				+ "language,transTextPath,"
				+ "waveFilePath,userId,"
				+ "orderExtra,recordListStatus) "
				+ " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		// Order must match the column list above one-for-one: for example the 15th placeholder is
		// orderExtra and is filled from getFastExtra, the 16th is recordListStatus from
		// getListStatus.
		Object[] args = {info.getOrderMainId(), info.getRecordId(),
				info.getUploadProgress(), info.getFileId(), info.getAudioId(), info.getOrderId(), info.getName(),
				info.getOrderStatus(), info.getLastEditTime(), info.getCreateTime(), info.getLanguage(),
				info.getTransTextPath(), info.getWaveFilePath(), info.getUserId(), info.getFastExtra(), info.getListStatus()};
		ret = exceSql(sql_insert, args);

		return ret;
	}
	
	/**
	 * delete one order by recordId
	 */
	public boolean delete(String recordId) {
		// Matches on recordId alone, so rows with that recordId are removed for every user; the
		// two-argument overload below restricts to one user.
		String sql = "DELETE FROM order_info WHERE recordId"
				+ "=?";
		Object[] args = { recordId };
		boolean dele = exceSql(sql, args);
		return dele;
	}

	/**
	 * delete order by recordId and userId
	 * @param recordId
	 * @param userId
	 */
	public boolean delete(String recordId,String userId) {
		String sql = "DELETE FROM order_info where recordId"
				+ "=? and "+
				"userId=?;";
		Object[] args = { recordId,userId };
		boolean dele = exceSql(sql, args);
		return dele;
	}

	/**
	 * query all
	 */
	public ArrayList<OrderCloudModel> getAllOrderWithNoState() {
		// Returns every row regardless of user, oldest createTime first; on a query error the list
		// built so far, possibly empty, is returned rather than null.
		ArrayList<OrderCloudModel> result = new ArrayList<OrderCloudModel>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = mDb.getReadableDatabase();
			cursor = db.query("order_info", columns, null,
					null, null, null, "createTime ASC");
			while (null != cursor && cursor.moveToNext()) {
				OrderCloudModel info = getOrderItem(cursor);
				result.add(info);
			}

		} catch (Exception e) {
			DebugLog.d(TAG, "", e);
		}

		// Runs whether or not the query threw, closing the cursor and then the database so the
		// next call reopens it.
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
	 * get all order from db by userid
	 * @param sid
	 */
	public ArrayList<OrderCloudModel> getAllOrder(String sid) {
		// An empty user id yields null here, whereas an unmatched user id yields an empty list, so
		// callers must handle both.
		if(TextUtils.isEmpty(sid)){
			return null;
		}
		ArrayList<OrderCloudModel> result = new ArrayList<OrderCloudModel>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = mDb.getReadableDatabase();
			// select * is fine with getOrderItem because it looks columns up by name, not by
			// position.
			String sql = "select * from order_info"
					+ " where userId=? order by "
					+ "createTime ASC;";
			final String[] args = { sid };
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
	 * 只查询文件上传需要的一些字段
	 * @param recordId
	 * @param sid
	 */
	public OrderCloudModel getOneOrderFileInfo(String recordId, String sid) {
		if(TextUtils.isEmpty(sid)){
			return null;
		}
		OrderCloudModel result = null;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = mDb.getReadableDatabase();
			// Selects only the four columns fileInfoLine builds, which is exactly what
			// getOrderItemFileInfo reads; asking for any other column from this cursor would not
			// find it.
			String sql = "select " + fileInfoLine() + " from order_info"
					+ " where recordId=? and userId=?;";
			final String[] args = { recordId, sid };
			cursor = db.rawQuery(sql, args);
			// Only the first matching row is mapped; any further rows with the same recordId and
			// userId are ignored.
			if (null != cursor && cursor.moveToNext()) {
				result = getOrderItemFileInfo(cursor);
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
	 * query one record by recordId
	 * @param recordId
	 * @param sid
	 */
	public OrderCloudModel getOneOrder(String recordId,String sid) {
		if(TextUtils.isEmpty(sid)){
			return null;
		}
		OrderCloudModel result = null;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = mDb.getReadableDatabase();
			String sql = "select * from order_info"
					+ " where recordId=? and userId=?;";
			// Logs the statement text with its placeholders only; the bound recordId and sid are
			// not logged.
			DebugLog.i(TAG,"getOneOrder sql=="+sql);
			final String[] args = { recordId, sid };
			cursor = db.rawQuery(sql, args);
			if (null != cursor && cursor.moveToNext()) {
				result = getOrderItem(cursor);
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
	 * Same lookup shape as getOneOrder but keyed by audioId, returning null when the user id is
	 * empty, nothing matches or the query fails.
	 */
	public OrderCloudModel getOneOrderByAudioId(String audioId, String sid){
		if(TextUtils.isEmpty(sid)){
			return null;
		}
		OrderCloudModel result = null;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = mDb.getReadableDatabase();
			String sql = "select * from order_info"
					+ " where audioId=? and userId=?;";
			DebugLog.i(TAG,"getOneOrderByAudioId sql=="+sql);
			final String[] args = { audioId, sid };
			cursor = db.rawQuery(sql, args);
			if (null != cursor && cursor.moveToNext()) {
				result = getOrderItem(cursor);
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
	 * Same lookup shape again, keyed by orderId; null on empty user id, no match or error.
	 */
	public OrderCloudModel getOneOrderByOrderId(String orderId, String sid){
		if(TextUtils.isEmpty(sid)){
			return null;
		}
		OrderCloudModel result = null;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = mDb.getReadableDatabase();
			String sql = "select * from order_info"
					+ " where orderId=? and userId=?;";
			DebugLog.i(TAG,"getOneOrderByOrderId sql=="+sql);
			final String[] args = { orderId, sid };
			cursor = db.rawQuery(sql, args);
			if (null != cursor && cursor.moveToNext()) {
				result = getOrderItem(cursor);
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
	 * 是否存在 recordListStatus 为 status 的项
	 * @param status
	 * @param userId
	 */
	public boolean isHaveStatus(int status, String userId){
		if(TextUtils.isEmpty(userId)){
			return false;
		}
		Cursor cursor = null;
		try {
			SQLiteDatabase db = mDb.getReadableDatabase();
			String sql = "select recordListStatus from order_info"
					+ " where recordListStatus=? and userId=?;";
			DebugLog.i(TAG,"isHaveStatus sql=="+sql);
			// The int status is bound as its decimal string, e.g. 2 becomes "2", to compare
			// against recordListStatus.
			final String[] args = { String.valueOf(status), userId };
			cursor = db.rawQuery(sql, args);
			if(cursor == null){
				return false;
			}
			// One row is enough to answer true; the count of matches is never needed.
			if(cursor.moveToNext()){
				return true;
            }

		} catch (Exception e) {
			DebugLog.d(TAG, "", e);
		}finally {
			// The finally block also runs on the early true and false returns above, so cursor and
			// database are closed on every path.
			try {
				if (null != cursor) {
					cursor.close();
				}
				mDb.closeDatabase();
			} catch (Exception e) {
				DebugLog.d(TAG, "", e);
			}
		}
		return false;
	}

	/**
	 * 更新进度
	 */
	public boolean updateProgress(String recordId, String sid, int progress) {
		// An empty recordId is rejected before updateInfo; sid is checked inside updateInfo
		// against the signed-in user.
		if (TextUtils.isEmpty(recordId)) {
			return false;
		}
		boolean ret = updateInfo(recordId, sid, "uploadProgress", progress);
		// Equivalent to returning ret directly.
		return (ret ? true : false);
	}
	
	/**
	 * 更新订单状态
	 */
	public boolean updateOrderStatus(String recordId, String sid, String status) {
		if (TextUtils.isEmpty(recordId)) {
			return false;
		}
		boolean ret = updateInfo(recordId, sid, "orderStatus", status);
		return (ret ? true : false);
	}

	/**
	 * 更新 recordListStatus 的状态
	 * @param recordId
	 * @param userId
	 * @param status
	 */
	public boolean updateOrderListStatus(String recordId, String userId, int status){
		if (TextUtils.isEmpty(recordId)) {
			return false;
		}
		boolean ret = updateInfo(recordId, userId, "recordListStatus", status);
		return (ret ? true : false);

	}

	/**
	 * 更新fileId
	 * @param recordId
	 * @param sid
	 * @param fileId
	 */
	public boolean updateFileId(String recordId, String sid, String fileId) {
		if (TextUtils.isEmpty(recordId)) {
			return false;
		}
		// Two separate statements: lastEditTime is only stamped if the fileId update reported
		// success, and the returned value reflects the timestamp update.
		boolean ret = updateInfo(recordId, sid, "fileId", fileId);
		if (ret) {
			String lastEditTime = String.valueOf(System.currentTimeMillis());
			ret = updateInfo(recordId, sid, "lastEditTime", lastEditTime);
		}
		return (ret ? true : false);
	}

	/**
	 * 更新orderId
	 * @param recordId
	 * @param sid
	 * @param orderId
	 */
	public boolean updateOrderId(String recordId, String sid, String orderId) {
		if (TextUtils.isEmpty(recordId)) {
			return false;
		}
		// Same two-step pattern as updateFileId, applied to orderId.
		boolean ret = updateInfo(recordId, sid, "orderId", orderId);
		if (ret) {
			String lastEditTime = String.valueOf(System.currentTimeMillis());
			ret = updateInfo(recordId, sid, "lastEditTime", lastEditTime);
		}
		return (ret ? true : false);
	}

	/**
	 * 更新 audioId
	 * @param recordId
	 * @param sid
	 * @param audioId
	 */
	public boolean updateAudioId(String recordId, String sid, String audioId){
		if (TextUtils.isEmpty(recordId)) {
			return false;
		}
		// Same two-step pattern, applied to audioId.
		boolean ret = updateInfo(recordId, sid, "audioId", audioId);
		if (ret) {
			String lastEditTime = String.valueOf(System.currentTimeMillis());
			ret = updateInfo(recordId, sid, "lastEditTime", lastEditTime);
		}
		return ret;
	}
	
	/**
	 * Removes every row belonging to the given user; an empty user id deletes nothing and returns
	 * false.
	 */
	public boolean clearAllOrder(String userId) {
		if(TextUtils.isEmpty(userId)){
			return false;
		}
		String sql = "DELETE FROM order_info where userId"
				+ "=?;";
		Object[] args = { userId };
		boolean dele = exceSql(sql, args);
		return dele;
	}

	/**
	 * Writes the JSON text into the orderExtra column, then stamps lastEditTime only if that write
	 * succeeded.
	 */
	public boolean updateFast(String recordId, String sid, String json) {
		if (TextUtils.isEmpty(recordId)) {
			return false;
		}
		DebugLog.d(TAG,"updateFast,json:"+json);
		boolean ret = updateInfo(recordId, sid, "orderExtra", json);
		if (ret) {
			String lastEditTime = String.valueOf(System.currentTimeMillis());
			ret = updateInfo(recordId, sid, "lastEditTime", lastEditTime);
		}
		return (ret ? true : false);
	}


	/**
	 * update one column of the order with the given recordId, only for the current user
	 */
	public boolean updateInfo(String id, String userId, String colum, Object value) {
		// The update proceeds only when a user is signed in and the passed userId equals that
		// user; the WHERE clause itself then matches on recordId alone.
		String currentsid = AccountManager.getInstance().getmUserid();
		if(!TextUtils.isEmpty(currentsid) && currentsid.equals(userId)){
			boolean ret = false;
			try {
				// it should use bind args when you use exec function
				String sql = "UPDATE order_info SET " + colum + "=? WHERE "
						+ "recordId=?";
				ret = this.exceSql(sql, new Object[] { value, id });
			} catch (Exception e) {
				DebugLog.e(TAG, "", e);
			}
			DebugLog.d(TAG,"updateInfo:"+colum+",value="+value+",ret="+ret);
			return ret;
		}else{
			return false;
		}
	}


	/**
	 * 把 userId 下 recordListStatus 为 originStatus 的项改为 targetStatus
	 * @param targetStatus
	 * @param originStatus
	 * @param userId
	 */
	public boolean changeListStatus(int targetStatus, int originStatus, String userId){
		// Bulk-moves every row of one user from originStatus to targetStatus in a single
		// statement, e.g. all rows at 1 become 3.
		if(TextUtils.isEmpty(userId)){
			return false;
		}
		boolean ret = false;
		try {
			// it should use bind args when you use exec function
			String sql = "UPDATE order_info SET recordListStatus=? WHERE "
					+ "recordListStatus=? and "
					+ "userId=?;";
			ret = this.exceSql(sql, new Object[] { String.valueOf(targetStatus), String.valueOf(originStatus), userId });
		} catch (Exception e) {
			DebugLog.e(TAG, "", e);
		}
		DebugLog.d(TAG,"updateInfo: listStatus"+" ,targetStatus="+targetStatus+",originStatus="+originStatus+",ret="+ret);
		return ret;
	}

	/**
	 * Looks each column up by name, so it works with any projection containing all sixteen columns
	 * in any order.
	 */
	private OrderCloudModel getOrderItem(Cursor c) {
		OrderCloudModel info = new OrderCloudModel();
		info.setOrderMainId(c.getString(c.getColumnIndex("mainId")));
		info.setRecordId(c.getString(c.getColumnIndex("recordId")));
		info.setUploadProgress(c.getInt(c.getColumnIndex("uploadProgress")));
		info.setFileId(c.getString(c.getColumnIndex("fileId")));
		info.setAudioId(c.getString(c.getColumnIndex("audioId")));
		info.setOrderId(c.getString(c.getColumnIndex("orderId")));
		info.setName(c.getString(c.getColumnIndex("orderName")));
		info.setOrderStatus(c.getString(c.getColumnIndex("orderStatus")));
		info.setLastEditTime(c.getString(c.getColumnIndex("lastEditTime")));
		info.setCreateTime(c.getString(c.getColumnIndex("createTime")));
		info.setTransTextPath(c.getString(c.getColumnIndex("transTextPath")));
		info.setWaveFilePath(c.getString(c.getColumnIndex("waveFilePath")));
		info.setUserId(c.getString(c.getColumnIndex("userId")));
		info.setFastExtra(c.getString(c.getColumnIndex("orderExtra")));
		info.setListStatus(c.getInt(c.getColumnIndex("recordListStatus")));
		info.setLanguage(c.getString(c.getColumnIndex("language")));
		return info;
	}

	/**
	 * Reads only recordId, uploadProgress, orderExtra and recordListStatus; every other field of
	 * the returned model keeps its constructor default.
	 */
	private OrderCloudModel getOrderItemFileInfo(Cursor c) {
		OrderCloudModel info = new OrderCloudModel();
		info.setRecordId(c.getString(c.getColumnIndex("recordId")));
		info.setUploadProgress(c.getInt(c.getColumnIndex("uploadProgress")));
		info.setFastExtra(c.getString(c.getColumnIndex("orderExtra")));
		info.setListStatus(c.getInt(c.getColumnIndex("recordListStatus")));
		return info;
	}

	// recordId,uploadProgress,recordListStatus,orderExtra
	private String fileInfoLine(){
		StringBuilder sb = new StringBuilder();
		// Positions 1, 2, 15 and 14 of columns, in that order, so the list follows the columns
		// array rather than naming fields directly.
		sb.append(columns[1]);
		sb.append(",");
		sb.append(columns[2]);
		sb.append(",");
		sb.append(columns[15]);
		sb.append(",");
		sb.append(columns[14]);
		return sb.toString();
	}

}
