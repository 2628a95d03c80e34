/*
 * Keeps a search history in the search_history table through one shared adapter instance. Entries
 * are keyed in practice by their name: insert updates only the time of an existing name instead of
 * adding a duplicate row. Reads return entries newest first, either all at once or one page at a
 * time, closing the cursor and the database after each read. Deletions target one column value, a
 * search id, a name, or the whole table.
 */
package com.elsavia.sdk.lib_app.databases.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elsavia.sdk.lib_app.databases.bean.SearchHistoryInfo;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.string.StringUtil;

import java.util.ArrayList;

/**
 * Search History Adapter
 */
public class SearchHistoryAdapter extends BaseTableAdapter {

	private static final String TAG = "LabelInfoAdapter";

	private static SearchHistoryAdapter mSelf = null;
	private SearchHistoryAdapter(Context ctx) {
		super(ctx);
	}
	
	/**
	 * The Context of the first call creates the instance; contexts passed on later calls are
	 * ignored.
	 */
	public static synchronized SearchHistoryAdapter getInstance(Context ctx) {
		if (null == mSelf) {
			mSelf = new SearchHistoryAdapter(ctx);
		}
		return mSelf;
	}

	/**
	 * insert, or update the time if the name already exists
	 * @param bean
	 */
	public boolean insert(SearchHistoryInfo bean) {

		boolean ret = false;
		// A null bean or an empty name is rejected before any database access.
		if(bean != null && !StringUtil.isEmpty(bean.getSearchHistoryName())){
			SQLiteDatabase db = mDb.getWritableDatabase();
			String sql_select = "select * from search_history where "+
					"search_history_name=?;";
			final String[] selectionArgs = {bean.getSearchHistoryName()};
			Cursor cursor = db.rawQuery(sql_select, selectionArgs);
			// The lookup cursor is only used for its row count and is closed before the insert or
			// update runs.
			boolean isExist = cursor.getCount() == 0 ? false : true;
			try {
				cursor.close();
			} catch (Exception e) {
				DebugLog.d(TAG, "", e);
			}
			if(!isExist){
				String sql_insert = "INSERT INTO search_history("
						+ "search_history_id,search_history_name,search_history_time)  VALUES(?,?,?);";
				Object[] args = { bean.getSearchHistoryId(), bean.getSearchHistoryName(), bean.getSearchHistoryTime() };
				ret = exceSql(sql_insert, args);
			}else{
				// An existing entry keeps its original id; only its search_history_time is
				// replaced by the bean's time.
				ret = updateBy("search_history_name", bean.getSearchHistoryName(),"search_history_time", bean.getSearchHistoryTime());
			}
		}else{
			DebugLog.d(TAG, "insert searchHistory is Empty");
			return ret;
		}
		return ret;
	}
	
	/**
	 * update according to a certain attr
	 * 
	 * @param byColumn
	 * @param byValue
	 * @param attribute
	 * @param value
	 */
	public boolean updateBy(String byColumn, Object byValue,
			String attribute, Object value) {
		boolean ret = false;
		try {
			// it should use bind args when you use exec function
			String sql = "UPDATE search_history SET " + attribute + "=? WHERE " + byColumn + "=?";
			ret = this.exceSql(sql, new Object[] { value, byValue });
		} catch (Exception e) {
			DebugLog.e(TAG, "", e);
		}

		return ret;
	}
	
	/**
	 * delete rows whose attribute equals value
	 * 
	 * @param value
	 *            the value corresponding to 'where'
	 * @return boolean(true,false)
	 */
	public boolean delete(String attribute, Object value) {
		if (StringUtil.isEmpty(attribute)) {
			DebugLog.d(TAG, "delete attribute == NULL");
			return false;
		}
		// The attribute is placed in the statement as a column name and the value is bound, so
		// every row whose attribute equals value is removed.
		String sql = "DELETE FROM search_history WHERE " + attribute + "=?;";
		Object[] args = { value };
		return exceSql(sql, args);
	}

	public boolean deleteBySearchId(String searchId){
		if (StringUtil.isEmpty(searchId)) {
			DebugLog.d(TAG, "delete searchId == NULL");
			return false;
		}
		return delete("search_history_id", searchId);
	}

	public boolean deleteBySearchHistoryName(String searchHistoryName){
		if (StringUtil.isEmpty(searchHistoryName)) {
			DebugLog.d(TAG, "delete searchId == NULL");
			return false;
		}
		return delete("search_history_name", searchHistoryName);
	}

	/**
	 * 删除全部search_history
	 */
	public boolean deleteAll(){
		String sql = "DELETE FROM search_history;";
		// Passes no bind arguments because the statement has no placeholders.
		return exceSql(sql, null);
	}

	/**
	 * query all search history, newest first
	 */
	public ArrayList<SearchHistoryInfo> queryAll() {
		ArrayList<SearchHistoryInfo> result = new ArrayList<SearchHistoryInfo>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = mDb.getReadableDatabase();
			String sql = "select * from search_history order by search_history_time desc;";
			cursor = db.rawQuery(sql, null);
			while (null != cursor && cursor.moveToNext()) {
				SearchHistoryInfo bean = new SearchHistoryInfo();
				getItem(bean, cursor);
				result.add(bean);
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

	public ArrayList<SearchHistoryInfo> queryCertainItem(int count, int offset){
		// Rejects a non-positive page size or negative offset with null instead of an empty list.
		if(count <= 0 || offset < 0){
			return null;
		}
		ArrayList<SearchHistoryInfo> result = new ArrayList<SearchHistoryInfo>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = mDb.getReadableDatabase();
			// Pages through newest-first entries; for example count 10 and offset 20 return the
			// 21st to 30th newest.
			String sql = "select * from search_history order by "+
					"search_history_time desc " +
					" limit " + count + " offset " + offset + ";";
			cursor = db.rawQuery(sql, null);
			while (null != cursor && cursor.moveToNext()) {
				SearchHistoryInfo bean = new SearchHistoryInfo();
				getItem(bean, cursor);
				result.add(bean);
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
	 * Fills the passed bean in place by column name, so it works with select * regardless of
	 * column order.
	 */
	private void getItem(SearchHistoryInfo info, Cursor c) {
		info.setSearchHistoryId(c.getString(c.getColumnIndex("search_history_id")));
		info.setSearchHistoryName(c.getString(c.getColumnIndex("search_history_name")));
		info.setSearchHistoryTime(c.getString(c.getColumnIndex("search_history_time")));
	}
	
}
