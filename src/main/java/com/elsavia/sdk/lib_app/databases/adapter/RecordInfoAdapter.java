/*
 * Keeps a single shared data-access object over the "audio_info" table of recordings. It inserts,
 * deletes, queries and updates rows, and maps cursor rows into RecordInfo or FileInfo beans.
 * Writes go through the base class's exceSql with bound arguments. Reads take mDb's readable
 * database, walk a cursor and close the cursor in finally; the row-returning queries other than
 * the paged file list also close the database there. Deleting by RecordInfo removes the row first
 * and removes the file on disk only after that succeeds.
 */
package com.elsavia.sdk.lib_app.databases.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.text.TextUtils;

import com.elsavia.sdk.lib_app.databases.bean.FileInfo;
import com.elsavia.sdk.lib_app.databases.bean.RecordInfo;
import com.elsavia.sdk.lib_app.databases.bean.Scene_Mode;
import com.elsavia.sdk.lib_common.utils.FileUtils;
import com.elsavia.sdk.lib_common.utils.date.DateUtil;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.string.StringUtil;
import com.elsavia.utils.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordInfoAdapter extends BaseTableAdapter
{
	private static final String TAG = "RecordInfoAdapter";
	/**
	 * Lazily created singleton, guarded by the class lock through the synchronized getInstance.
	 */
	private static RecordInfoAdapter mSelf;
	/**
	 * Synchronized so concurrent first calls build only one adapter; the Context passed on the
	 * first call is the one kept, and later ctx arguments are ignored.
	 */
	public synchronized static RecordInfoAdapter getInstance(Context ctx)
	{
		if(null == mSelf)
		{
			mSelf = new RecordInfoAdapter(ctx);
		}
		return mSelf;
	}
	private RecordInfoAdapter(Context ctx)
	{
		super(ctx);
	}

	/**
	 * Projection used by the list queries; getRecordItem looks columns up by name, so order does
	 * not matter, but every column it reads without a -1 check must be listed here.
	 */
	private String[] columns = new String[] {
			"file_id", "path", "real_name", "remark_name", "update_time","duration", "status", "size", "origin","type", "position", "desc", "audio_language","account_info", "translate_duration","scence_mode"
	};

	public boolean insert(RecordInfo info) {

		if(info == null)
		{
			DebugLog.d(TAG,"insert RecordInfo is Empty");
			return false;
		}
		boolean ret = false;
		// Sixteen columns and sixteen placeholders; adding a column means adding a name, a "?" and
		// an args entry at the same position.
		String sql_insert = "INSERT INTO " + "audio_info" + "(" +
				"file_id" + "," +
				"path" + "," +
				"real_name" + "," +
				"remark_name" + "," +
				"update_time" + "," +
				"duration" + "," +
				"status" + "," +
				"size" + "," +
				"origin" + "," +
				"type" + "," +
				"position" + "," +
				"desc" + "," +
				"audio_language" + "," +
				"account_info" + "," +
				"translate_duration" + "," +
				"scence_mode"+

				")" +
				"  VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		// A null scene mode is stored as 0 instead of failing the insert.
		int sceneMode = (info.getSceneMode() != null ? info.getSceneMode().getValue() : 0);
		Object[] args = {
				info.getFileId(), info.getPath(), info.getRealName(), info.getRemarkName(),info.getUpdateTime(),
				info.getDuration(), info.getStatus(), info.getSize(), info.getOrigin(),info.getAudioType(), info.getPosition(), info.getDesc(),
				info.getAudiolanguage(),info.getAudioAccountInfo(),info.getTranslateDuration(),sceneMode
		};
		ret = exceSql(sql_insert, args);

		return ret;
	}

	/**
	 * Deletes by file_id, then deletes the file named by getFileName, which getRecordItem fills
	 * from the path column; the file is left alone when the row delete reports false.
	 */
	public boolean delete(RecordInfo info)
	{
		if(null == info)
		{
			DebugLog.d(TAG, "delete info == NULL");
			return false;
		}
		String sql = "DELETE FROM " + "audio_info" + " WHERE " + "file_id" + "=?";
		Object[] args = { info.getFileId()};
		boolean dele = exceSql(sql, args);
		DebugLog.i(TAG, "db delete " + dele + "   fileId" + info.getFileId());
		if(dele)
		{
			deleteRecordFile(info);
		}
		return dele;

	}

	/**
	 * 删除记录文件，配合删除文件使用
	 * @param isdelete 是否物理删除 true物理
	 */
	public boolean delete(RecordInfo info, boolean isdelete)
	{
		if(null == info)
		{
			DebugLog.d(TAG, "delete info == NULL");
			return false;
		}
		String sql = "DELETE FROM " + "audio_info" + " WHERE " + "file_id" + "=?";
		Object[] args = { info.getFileId()};
		boolean dele = exceSql(sql, args);
		// With isdelete false only the row goes and the file stays on disk.
		if(dele && isdelete)
		{
			deleteRecordFile(info);
		}
		return dele;

	}

	/**
	 * Matches on the path column and never touches the file itself.
	 */
	public boolean delete(String filePath)
	{
		if(StringUtil.isEmpty(filePath))
		{
			DebugLog.d(TAG, "delete filePath == NULL");
			return false;
		}
		String sql = "DELETE FROM " + "audio_info" + " WHERE " + "path" + "=?";
		Object[] args = { filePath};
		boolean dele = exceSql(sql, args);
		return dele;
	}
	
	public ArrayList<RecordInfo> queryAllRecord(){
		SystemClock.elapsedRealtime();
		ArrayList<RecordInfo> result = new ArrayList<RecordInfo>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = mDb.getReadableDatabase();
			// Newest first; the ordering compares stored update_time values, which
			// updateUpdateTime writes as formatted text rather than numbers.
			cursor = db.query("audio_info", columns, null, null, null, null, "update_time" + " DESC");
			while(null != cursor && cursor.moveToNext()){
				RecordInfo info = new RecordInfo();
				getRecordItem(info, cursor);
				result.add(info);
			}
		} catch (Exception e) {
			DebugLog.d(TAG, "", e);
		}finally{
			try {
				if(null != cursor)
				cursor.close();
				mDb.closeDatabase();
			} catch (Exception e) {
				DebugLog.d(TAG, "", e);
			}
		}
		return result;
	}

	public ArrayList<RecordInfo> queryRecordsByStatus(char status){
		ArrayList<RecordInfo> result = new ArrayList<RecordInfo>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = mDb.getReadableDatabase();
			// The char is appended directly into the WHERE clause, so status '2' yields "status=2"
			// with no bound argument.
			cursor = db.query("audio_info", columns, "status" + "=" + status, null, null, null, "update_time" + " DESC");
			while(null != cursor && cursor.moveToNext()){
				RecordInfo info = new RecordInfo();
				getRecordItem(info, cursor);
				result.add(info);
			}
		} catch (Exception e) {
			DebugLog.d(TAG, "", e);
		}finally{
			try {
				if(null != cursor)
				cursor.close();
				mDb.closeDatabase();
			} catch (Exception e) {
				DebugLog.d(TAG, "", e);
			}
		}
		return result;
	}

	/**
	 * The count methods do not close the database, unlike the row queries above.
	 */
	public long queryAllRecordCount() {
		SQLiteDatabase database = mDb.getReadableDatabase();
		String sql = "SELECT COUNT(*) FROM " + "audio_info";
		long count = DatabaseUtils.longForQuery(database, sql, null);
		return count;
	}

	/**
	 * With isAll true categoryName is ignored; with isAll false an empty name returns 0 without
	 * querying.
	 */
	public long queryRecordCountByCategoryName(String categoryName, boolean isAll) {
		SQLiteDatabase database = mDb.getReadableDatabase();
		if (isAll) {
			String sql = "SELECT COUNT(*) FROM " + "audio_info";
			long count = DatabaseUtils.longForQuery(database, sql, null);
			return count;
		} else {
			if(TextUtils.isEmpty(categoryName)) {
				DebugLog.e(TAG, "categoryName is null");
				return 0;
			}
			String sql = "SELECT COUNT(*) FROM " + "audio_info" + " where category_name=?";
			long count = DatabaseUtils.longForQuery(database, sql, new String[]{categoryName});
			return count;
		}
	}

	/**
	 * pages is zero-based: requestCount 20 and pages 2 give "limit 20 offset 40", which is rows 41
	 * to 60 in newest-first order. An empty categoryName with isAll false returns null, while an
	 * exception returns the rows collected so far.
	 */
	public List<FileInfo> queryRequestCountFileList(String categoryName, int requestCount, int pages, boolean isAll) {
		List<FileInfo> result = new ArrayList<FileInfo>();
		Cursor cursor = null;
		try {
			if(isAll) {
				SQLiteDatabase db = mDb.getReadableDatabase();
				// select * is used, so category_name comes back whenever the table has it, which
				// getFileItem checks before reading.
				String sql = "select * from " + "audio_info" + " ORDER BY "+"update_time"+" DESC" +" limit " + requestCount + " offset " + pages * requestCount;
				cursor = db.rawQuery(sql, null);
			} else {
				if(TextUtils.isEmpty(categoryName)) {
					DebugLog.e(TAG, "categoryName is null");
					return null;
				}
				SQLiteDatabase db = mDb.getReadableDatabase();
				String sql = "select * from " + "audio_info" + " where category_name=?" + " ORDER BY "+"update_time"+" DESC" +" limit " + requestCount + " offset " + pages * requestCount;
				cursor = db.rawQuery(sql, new String[]{categoryName});
			}
			while (null != cursor && cursor.moveToNext()) {
				FileInfo info = new FileInfo();
				getFileItem(info, cursor);
				result.add(info);
			}
		} catch (Exception e) {
			DebugLog.e(TAG, e.getMessage());
		}finally{
			try {
				if(null != cursor)
					cursor.close();
			} catch (Exception e) {
				DebugLog.d(TAG, "", e);
			}
		}
		return result;
	}

	/**
	 * Thin wrappers that set one column through updateInfo(id, column, value).
	 */
	public boolean updateDuration(String fileId, int duration)
	{
		boolean ret = updateInfo(fileId, "duration", duration);
		return ret;

	}
	public boolean updateUpdateTime(String fileId, long updatetime)
	{
		// The epoch millis are turned into a formatted date string, with a pattern taken from a
		// string resource or the given fallback, so update_time holds text.
		Object time = DateUtil.getDateFormat(Long.valueOf(updatetime), StringUtils.getStringByIdStr("sdk_format_traditions", "yyyy年MM月dd日 HH:mm:ss"));

		DebugLog.d(TAG,"updateUpdateTime() updatetime = "+time);
		return updateInfo(fileId, "update_time",  time);
	}

	public boolean updateLanguage(String fileId, String lang)
	{
		boolean ret = updateInfo(fileId, "audio_language", lang);
		return ret;
	}
	
	/**
	 * Returns the first row matching fileId, or null when there is no match or the query throws.
	 */
	public RecordInfo queryRecordInfo(String fileId)
	{
		SystemClock.elapsedRealtime();
		RecordInfo result = null;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = mDb.getReadableDatabase();
			String sql = "select * from "+"audio_info"+" where "+ "file_id" + " = ? ; ";
			DebugLog.i(TAG, "sql==" + sql);
			cursor = db.rawQuery(sql, new String[]{fileId});
			if(null != cursor && cursor.moveToNext()){
				result = new RecordInfo();
				getRecordItem(result, cursor);
			}
		} catch (Exception e) {
			DebugLog.d(TAG, "", e);
		}finally{
			try {
				if(null != cursor)
				cursor.close();
				mDb.closeDatabase();
			} catch (Exception e) {
				DebugLog.d(TAG, "", e);
			}
		}
		return result;
	}

	/**
	 * Fills only six fields; the file name is set from the path column, as in getRecordItem.
	 */
	public RecordInfo queryRecordInfoByPath(String path)
	{
		RecordInfo result = null;
		Cursor cursor = null;
		if(StringUtil.isEmpty(path)) {
			return result;
		}
		try {
			SQLiteDatabase db = mDb.getReadableDatabase();
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append("select * from ");
			stringBuilder.append("audio_info");
			stringBuilder.append(" where path =?;");
			String sql = stringBuilder.toString();
			cursor = db.rawQuery(sql, new String[]{path});
			if(cursor!=null && cursor.moveToNext()){
				result = new RecordInfo();
				result.setFileId(cursor.getString(cursor.getColumnIndex("file_id")));
				result.setFileName(cursor.getString(cursor.getColumnIndex("path")));
				result.setPath(cursor.getString(cursor.getColumnIndex("path")));
				// A null or non-numeric scence_mode throws here; the catch below then sets result
				// back to null.
				result.setSceneMode(Scene_Mode.valueOfEnum(Integer.parseInt(cursor.getString(cursor.getColumnIndex("scence_mode")))));
				result.setDuration(cursor.getLong(cursor.getColumnIndex("duration")));
				result.setUpdateTime(cursor.getString(cursor.getColumnIndex("update_time")));
			}
		} catch (Exception e) {
			DebugLog.d(TAG, "", e);
			// Discards a half-filled RecordInfo so callers see either a complete result or null.
			result = null;
		}finally{
			try {
				if(null != cursor)
					cursor.close();
				mDb.closeDatabase();
			} catch (Exception e) {
				DebugLog.d(TAG, "", e);
			}
		}
		return result;
	}

	/**
	 * colum is concatenated verbatim as the column name, so it must be one of the table's columns;
	 * only value and id are bound.
	 */
	public boolean updateInfo(String id, String colum, Object value)
	{
		boolean ret = false;
		try {
			
			String sql = "UPDATE " + "audio_info" + " SET " + colum + "=?" + " WHERE " + "file_id" + "=?";
			ret = exceSql(sql, new Object[] { value, id });
		} catch (Exception e) {
			DebugLog.e(TAG, "", e);
		}
		DebugLog.d(TAG, "updateInfo:" + colum+",value="+value + ",ret="+ret);
		return ret;
	}

	/**
	 * Builds the SET list from the fields that are present. Empty strings and a zero duration are
	 * skipped, so this method cannot clear them. Status is always written, so the list is never
	 * empty. Example: only status and path set gives "UPDATE audio_info SET status=?,path=? WHERE
	 * file_id=?" with args [status, path, fileId].
	 */
	public boolean updateInfo(RecordInfo recordInfo) {
		boolean ret = false;
		try {
			List<Object> args = new ArrayList<Object>();
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append("UPDATE ").append("audio_info").append(" SET ");
			if(!StringUtil.isEmpty(recordInfo.getUpdateTime())) {
				stringBuilder.append("update_time" + "=?,");
				args.add(recordInfo.getUpdateTime());
			}
			stringBuilder.append("status" + "=?,");
			// Status is stored as a one-character string, which getRecordItem reads back with
			// charAt(0).
			args.add(String.valueOf(recordInfo.getStatus()));
			if(!StringUtil.isEmpty(recordInfo.getRealName())) {
				stringBuilder.append("real_name" + "=?,");
				args.add(recordInfo.getRealName());
			}
			if(!StringUtil.isEmpty(recordInfo.getPath())) {
				stringBuilder.append("path" + "=?,");
				args.add(recordInfo.getPath());
			}
			if(recordInfo.getDuration() != 0) {
				stringBuilder.append("duration" + "=?,");
				args.add(recordInfo.getDuration());
			}
			if(!StringUtil.isEmpty(recordInfo.getAudiolanguage())) {
				stringBuilder.append("audio_language" + "= ? ,");
				args.add(recordInfo.getAudiolanguage());
			}
			String sql = stringBuilder.toString();
			// The list always ends with a comma because status is appended unconditionally; the
			// last one is cut before the WHERE clause.
			if (sql.endsWith(","))
			{
				sql = sql.substring(0, sql.lastIndexOf(","));
			}
			sql  +=" WHERE " + "file_id" + "=?";
			args.add(recordInfo.getFileId());
			DebugLog.d(TAG, "updateInfo sql: "+sql);

			ret = exceSql(sql, args.toArray());
		} catch (Exception e) {
			DebugLog.e(TAG, "", e);
		}
		return ret;
	}

	/**
	 * 音频文件名称改变 sql 拼接
	 */
	public boolean updateFilePath(String fileName,String filePath ,String oldFilePath) {
		// Renames by matching rows on oldFilePath; fileName and filePath are each written only
		// when non-empty.
		boolean ret = false;
		String sql = null;
		try {
			List<Object> args = new ArrayList<Object>();
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append("UPDATE ").append("audio_info").append(" SET ");
			if(!StringUtil.isEmpty(fileName)) {
				stringBuilder.append("real_name" + "=?,");
				args.add(fileName);
			}
			if(!StringUtil.isEmpty(filePath)) {
				stringBuilder.append("path" + "=?,");
				args.add(filePath);
			}
			sql = stringBuilder.toString();
			// Values are bound, never inlined, so the only commas are separators and lastIndexOf
			// removes the trailing one.
			if (sql.contains(",")) {
				sql = sql.substring(0, sql.lastIndexOf(","));
			}
			sql += " WHERE " + "path" + "=?";
			args.add(oldFilePath);
			DebugLog.d(TAG,sql);
			ret = exceSql(sql, args.toArray());
		} catch (Exception e) {
			DebugLog.e(TAG, "", e);
		}
		DebugLog.d(TAG, "updateFilePath:" + sql );
		return ret;
	}


	/**
	 * Maps one cursor row into a FileInfo; category_name is optional and read only when the cursor
	 * has that column.
	 */
	private void getFileItem(FileInfo info, Cursor c){
		info.setFileId(c.getString(c.getColumnIndex("file_id")));
		info.setFilePath(c.getString(c.getColumnIndex("path")));
		info.setFileName(c.getString(c.getColumnIndex("real_name")));
		info.setDuration(c.getLong(c.getColumnIndex("duration")));
		info.setFileSize(c.getLong(c.getColumnIndex("size")));
		info.setOrigin(c.getInt(c.getColumnIndex("origin")));
		info.setAudioType(c.getString(c.getColumnIndex("type")));
		info.setModifyDate(c.getString(c.getColumnIndex("update_time")));
		if (c.getColumnIndex("category_name") > -1) {
			info.setCategoryName(c.getString(c.getColumnIndex("category_name")));
		}
		// Throws on a null or non-numeric scence_mode; the exception ends the caller's loop, and
		// rows already added are kept.
		info.setSceneMode(Scene_Mode.valueOfEnum(Integer.parseInt(c.getString(c.getColumnIndex("scence_mode")))));
	}


	/**
	 * Maps one cursor row into a RecordInfo; the cursor must already be positioned on a row.
	 */
	private void getRecordItem(RecordInfo info, Cursor c)
	{
		info.setFileId(c.getString(c.getColumnIndex("file_id")));
		// fileName is taken from the path column, and deleteRecordFile later deletes the file by
		// that value.
		info.setFileName(c.getString(c.getColumnIndex("path")));
		String status = c.getString(c.getColumnIndex("status"));
		// A null or empty status leaves the bean's default unchanged.
		if(null != status && status.length() > 0)
		{
			info.setStatus(status.charAt(0));
		}
		info.setUpdateTime(c.getString(c.getColumnIndex("update_time")));
		info.setDuration(c.getLong(c.getColumnIndex("duration")));
		info.setRemarkName(c.getString(c.getColumnIndex("remark_name")));
		info.setDesc(c.getString(c.getColumnIndex("desc")));
		info.setPath(c.getString(c.getColumnIndex("path")));
		info.setRealName(c.getString(c.getColumnIndex("real_name")));
		info.setSize(c.getLong(c.getColumnIndex("size")));
		info.setOrigin(c.getInt(c.getColumnIndex("origin")));
		info.setAudioType(c.getString(c.getColumnIndex("type")));
		info.setAudioAccountInfo(c.getString(c.getColumnIndex("account_info")));

		info.setSceneMode(Scene_Mode.valueOfEnum(Integer.parseInt(c.getString(c.getColumnIndex("scence_mode")))));
		// audio_language is read only if the cursor has that column.
		if(c.getColumnIndex("audio_language") != -1)
			info.setAudiolanguage(c.getString(c.getColumnIndex("audio_language")));
	}
	
	/**
	 * Static so it can be called without the singleton; a null info, or a null or empty file name,
	 * does nothing.
	 */
	public static void deleteRecordFile(RecordInfo info)
	{
		if(null == info || null == info.getFileName())
		{
			DebugLog.d("", "deleteRecordFile null");
			return;
		}
		String fileName = info.getFileName();
		if(TextUtils.isEmpty(fileName))
		{
			return;
		}
		FileUtils.deleteFileFromPath(fileName);
	}
}
