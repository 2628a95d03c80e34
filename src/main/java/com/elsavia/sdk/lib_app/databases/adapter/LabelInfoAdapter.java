/*
 * Keeps labels attached to files in the SQLite table label_info, through a single shared adapter.
 * It adds labels one at a time or as a batch in a single transaction, counts how many files use
 * each label name (in full or a page at a time), deletes labels by id, and joins with audio_info
 * to list the files that carry a given label. Reads close the cursor and then the database helper
 * mDb when they are done.
 */
package com.elsavia.sdk.lib_app.databases.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.elsavia.sdk.lib_app.databases.bean.LabelInfo;
import com.elsavia.sdk.lib_common.utils.collection.ListUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.string.StringUtil;

import java.util.ArrayList;

/**
 * LabelAdapter
 */
public class LabelInfoAdapter extends BaseTableAdapter {
    private static final String TAG = "LabelInfoAdapter";
    private static LabelInfoAdapter mSelf;

    private LabelInfoAdapter(Context ctx) {
        super(ctx);
    }

    /**
     * The ctx argument is used only by the first call; later calls return the existing instance
     * and ignore their context.
     */
    public static synchronized LabelInfoAdapter getInstance(Context ctx) {
        if (null == mSelf) {
            mSelf = new LabelInfoAdapter(ctx);
        }
        return mSelf;
    }

    public boolean insert(LabelInfo bean) {
        boolean ret = false;
        if (bean == null) {
            DebugLog.d(TAG, "insert labelInfo is Empty");
            return ret;
        }
        String sql_insert = "INSERT INTO label_info(label_id,label_file_id,label_name,label_account_info)  VALUES(?,?,?,?)";
        Object[] args = new Object[]{bean.getLabelId(), bean.getLabelFileId(), bean.getLabelName(), bean.getLabelAccountInfo()};
        ret = exceSql(sql_insert, args);
        return ret;
    }

    /**
     * Writes every row inside one transaction. If any insert throws, setTransactionSuccessful is
     * skipped, endTransaction rolls back the whole batch, and the method returns false, so either
     * all labels are written or none are. The args array is refilled for each row after the
     * previous execSQL has run.
     */
    public boolean insert(ArrayList<LabelInfo> labelInfoArrayList) {
        boolean ret = false;
        if (ListUtils.isEmpty(labelInfoArrayList)) {
            DebugLog.d(TAG, "audioInfoList is Empty");
            return ret;
        }
        String sql_insert = "INSERT INTO label_info(label_id,label_file_id,label_name,label_account_info)  VALUES(?,?,?,?)";
        Object[] args = new Object[4];
        SQLiteDatabase db = mDb.getWritableDatabase();
        db.beginTransaction();
        try {
            int len = labelInfoArrayList.size();
            for (int i = 0; i < len; i++) {
                LabelInfo labelInfo = labelInfoArrayList.get(i);
                args[0] = labelInfo.getLabelId();
                args[1] = labelInfo.getLabelFileId();
                args[2] = labelInfo.getLabelName();
                args[3] = labelInfo.getLabelAccountInfo();
                db.execSQL(sql_insert, args);
            }
            db.setTransactionSuccessful();
            ret = true;
        } catch (Exception e) {
            ret = false;
            DebugLog.d(TAG, "", e);
        } finally {
            db.endTransaction();
        }
        // The database is closed only after endTransaction, whether the batch committed or rolled
        // back.
        try {
            mDb.closeDatabase();
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
        }
        return ret;
    }

    /**
     * @return ArrayList<Pair>
     * @desc 获取所有标签的使用情况
     */
    public ArrayList<Pair<String, Integer>> getAllLabelUseInfo() {
        // Stays null if getting the database or running the query throws before the list is
        // created; after that point a failure returns the partial list.
        ArrayList<Pair<String, Integer>> result = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mDb.getReadableDatabase();
            // Counts the non-null label_file_id values for each name. For example, rows (a,f1),
            // (a,f2), (b,f3) give [(a,2), (b,1)]. The count column has no simple name, so it is
            // read by index 1.
            String sql = "SELECT label_name,COUNT(label_file_id) FROM label_info GROUP BY label_name;";
            cursor = db.rawQuery(sql, null);
            result = new ArrayList<Pair<String, Integer>>();
            while (null != cursor && cursor.moveToNext()) {
                String labelName = cursor.getString(cursor.getColumnIndex("label_name"));
                Integer count = cursor.getInt(1);
                Pair<String, Integer> pair = Pair.create(labelName, count);
                result.add(pair);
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
     * @return ArrayList<Pair>
     * @desc 分页获取标签的使用情况
     */
    public ArrayList<Pair<String, Integer>> getCertainLabelUseInfo(int count, int offset) {
        // Rejects a non-positive page size or a negative offset with null. The ints are
        // concatenated into the SQL; for example, count=10 and offset=20 returns the 21st to 30th
        // groups.
        if (count <= 0 || offset < 0) {
            return null;
        }
        ArrayList<Pair<String, Integer>> result = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mDb.getReadableDatabase();
            String sql = "SELECT label_name,COUNT(label_file_id) FROM label_info GROUP BY label_name LIMIT " + count + " OFFSET " + offset + ";";
            cursor = db.rawQuery(sql, null);
            result = new ArrayList<Pair<String, Integer>>();
            while (null != cursor && cursor.moveToNext()) {
                String labelName = cursor.getString(cursor.getColumnIndex("label_name"));
                Integer itemCount = cursor.getInt(1);
                Pair<String, Integer> pair = Pair.create(labelName, itemCount);
                result.add(pair);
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
     * @desc 删除指定标签
     */
    public boolean deleteByLabelId(String labelId) {
        // A null or empty id returns false without running the delete; otherwise every label row
        // with that id is removed.
        if (StringUtil.isEmpty(labelId)) {
            DebugLog.d(TAG, "delete info == NULL");
            return false;
        }
        String sql = "DELETE FROM label_info WHERE label_id=?";
        Object[] args = new Object[] {labelId};
        return exceSql(sql, args);
    }

    /**
     * @return ArrayList<Pair>
     * @desc 获取包含某个标签的所有文件的 path 和 real_name
     */
    public ArrayList<Pair<String, String>> getTagCorrespondingAllFiles(String tag) {
        ArrayList<Pair<String, String>> result = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mDb.getReadableDatabase();
            // Pairs each file in audio_info with its label rows through file_id = label_file_id,
            // so a file that holds the same label name twice appears twice in the result. Returns
            // null if the query fails before the list is created.
            String sql = "select * from audio_info,label_info where audio_info.file_id=label_info.label_file_id and label_info.label_name = ?";
            cursor = db.rawQuery(sql, new String[] {tag});
            result = new ArrayList<Pair<String, String>>();
            while (null != cursor && cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex("path"));
                String real_name = cursor.getString(cursor.getColumnIndex("real_name"));
                Pair<String, String> pair = Pair.create(path, real_name);
                result.add(pair);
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

}
