/*
 * Stores an ordered play list and a separate out-of-list entry in the play_list_info SQLite table,
 * and maps AudioInfo beans to and from its rows. Rows with play_is_list=1 form the list and carry
 * a play_order. The single-row insert and the two delete-by-id methods shift neighbouring orders
 * down to close the gap a removed row leaves, while the batch inserts number new rows from a
 * starting position. Rows with play_is_list=0 sit outside that order. Callers share one instance
 * from getInstance, and methods that open mDb directly close it again in their cleanup before
 * returning.
 */
package com.elsavia.sdk.lib_app.databases.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elsavia.sdk.lib_app.databases.bean.AudioInfo;
import com.elsavia.sdk.lib_common.utils.collection.ListUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.string.StringUtil;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Works through mDb and exceSql from BaseTableAdapter, which supply the database helper and the
 * single-statement runner the short methods below delegate to.
 */
public class PlayListAdapter extends BaseTableAdapter {
    private static final String TAG = "RecordInfoAdapter";
    /**
     * Holds the only instance; it is built from the Context of the first getInstance call.
     */
    private static PlayListAdapter mSelf = null;

    private PlayListAdapter(Context ctx) {
        super(ctx);
    }

    /**
     * Synchronized so that two threads calling at once cannot build two adapters. A Context passed
     * after the first call is ignored.
     */
    public static synchronized PlayListAdapter getInstance(Context ctx) {
        if (null == mSelf) {
            mSelf = new PlayListAdapter(ctx);
        }
        return mSelf;
    }

    /**
     * 将一份文件插入到Playlist表中
     *
     * @param bean
     */
    public boolean insert(AudioInfo bean) {
        if (bean == null) {
            DebugLog.d(TAG, "insert FileInfo is Empty");
            return false;
        }

        // Moves the file to the end of the list: its old row is removed, the rows behind it close
        // up, and a fresh in-list row is added. The bean is changed in place, so the caller sees
        // the list id and order that were written.
        boolean isSuccess = false;
        SQLiteDatabase db = mDb.getWritableDatabase();
        String sql = "select count(*) from play_list_info where play_is_list=1;";
        Cursor cursor = null;

        try {
            cursor = db.rawQuery(sql, null);
            if (cursor == null) {
                return isSuccess;
            }
            cursor.moveToNext();
            int count = cursor.getInt(0);
            // The new row goes after every in-list row. With orders 0, 1 and 2 already present,
            // the count is 3, so the new row gets order 3. The count is taken again after the row
            // with the same file id is deleted below.
            bean.setPlayOrder(count);

            // A missing list id is filled with a random UUID so that deleteByPlayListId can later
            // address this row.
            if (StringUtil.isEmpty(bean.getPlayListId())) {
                bean.setPlayListId(UUID.randomUUID().toString());
            }

            // Returns false before any write. The bean has already had its list id and order set,
            // and the finally block still closes the cursor and the database.
            if (StringUtil.isEmpty(bean.getPlayFileId())) {
                return isSuccess;
            }
            //先删除
            sql = "update play_list_info set play_order=play_order-1 where play_is_list=1 and play_order>"
                    + "(select play_order from play_list_info where play_file_id=? and play_is_list=1);";
            // Pulls every in-list row behind the file's current row forward by one before that row
            // is deleted. With orders 0,1,2,3 and the file at 1, rows 2 and 3 become 1 and 2. If
            // the file has no in-list row, the subquery yields NULL, the comparison is never true,
            // and nothing moves.
            db.execSQL(sql, new Object[]{bean.getPlayFileId()});
            sql = "delete from play_list_info where play_file_id=?;";
            // Deletes every row for this file id, whether in the list or out of it, so the file
            // ends up in the table once.
            exceSql(sql, new String[]{bean.getPlayFileId()});
            // The first cursor is closed before the variable is reused, so only the second one is
            // left for the finally block.
            cursor.close();
            cursor = db.rawQuery("select count(*) from play_list_info where play_is_list=1;", null);
            cursor.moveToNext();
            bean.setPlayOrder(cursor.getInt(0));

            sql = "INSERT INTO play_list_info(play_list_id,play_file_id,play_order,play_duration,play_status,play_is_list) "
                    + " VALUES(?,?,?,?,?,?)";
            Object[] args = new Object[]{bean.getPlayListId(), bean.getPlayFileId(),
                    bean.getPlayOrder(), bean.getPlayDuration(), bean.getPlayState(), 1};
            // Written with play_is_list=1 and the recounted order. In the example above the count
            // is 3, so the file lands at order 3.
            db.execSQL(sql, args);
            isSuccess = true;
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
            isSuccess = false;
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                mDb.closeDatabase();
            } catch (Exception e) {
                DebugLog.d(TAG, "", e);
            }

        }
        return isSuccess;
    }

    public boolean insertOutList(AudioInfo audioInfo) {
        if (audioInfo == null) {
            DebugLog.d(TAG, "insert FileInfo is Empty");
            return false;
        }

        // Clears every out-of-list row first, so after a successful call this bean's row is the
        // only play_is_list=0 row this method has left.
        String sql = "delete from play_list_info where play_is_list=0;";
        boolean isSuccess = false;
        SQLiteDatabase db = mDb.getWritableDatabase();
        try {
            db.execSQL(sql);
            sql = "INSERT INTO play_list_info(play_list_id,play_file_id,play_order,play_duration,play_status,play_is_list) "
                    + " VALUES(?,?,?,?,?,?)";
            if (StringUtil.isEmpty(audioInfo.getPlayListId())) {
                audioInfo.setPlayListId(UUID.randomUUID().toString());
            }
            // Unlike the in-list insert, the bean's own play order is stored as given, and an
            // empty file id is not rejected here.
            Object[] args = new Object[]{audioInfo.getPlayListId(), audioInfo.getPlayFileId(),
                    audioInfo.getPlayOrder(), audioInfo.getPlayDuration(), audioInfo.getPlayState(), 0};
            db.execSQL(sql, args);
            isSuccess = true;
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
            isSuccess = false;
        } finally {
            try {
                mDb.closeDatabase();
            } catch (Exception e) {
                DebugLog.d(TAG, "", e);
            }

        }
        return isSuccess;
    }

    /**
     * 将多份文件插入到Playlist数据库中
     *
     * @param audioInfoList
     * @return
     */
    public boolean insert(ArrayList<AudioInfo> audioInfoList) {
        if (ListUtils.isEmpty(audioInfoList)) {
            DebugLog.d(TAG, "audioInfoList is Empty");
            return false;
        }
        boolean isSuccess = false;
        SQLiteDatabase db = mDb.getWritableDatabase();
        Object[] args = new Object[6];
        // Wraps the delete and all inserts in one transaction, so any failure leaves the table as
        // it was.
        db.beginTransaction();
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("delete from play_list_info");
            // Builds one placeholder per bean. For three beans the statement ends in "in(?,?,?);",
            // and fileIds binds to them in the same order.
            stringBuilder.append(" where play_file_id in(");
            int len = audioInfoList.size();
            Object[] fileIds = new Object[len];
            for (int i = 0; i < len; i++) {
                AudioInfo audioInfo = audioInfoList.get(i);
                fileIds[i] = audioInfo.getPlayFileId();
                if ((len - 1) == i) {
                    stringBuilder.append("?);");
                } else {
                    stringBuilder.append("?,");
                }
            }
            // Removes both in-list and out-of-list rows for these files, but unlike
            // insert(AudioInfo) it does not shift the remaining orders. Gaps can therefore remain.
            db.execSQL(stringBuilder.toString(), fileIds);
            // The new rows go after every in-list row that remains.
            Cursor cursor = db.rawQuery("select ifnull(max(play_order)+1,0) from play_list_info where play_is_list=1;", null);
            cursor.moveToNext();
            // Because gaps may remain, the start is max+1 rather than a count. With orders 0 and 2
            // left it is 3; with no in-list rows, ifnull turns the NULL into 0.
            int firstOrder = cursor.getInt(0);
            cursor.close();
            stringBuilder.setLength(0);
            stringBuilder.append("INSERT INTO play_list_info(play_list_id,play_file_id,play_order,play_duration,play_status,play_is_list) ");
            stringBuilder.append(" VALUES(?,?,?,?,?,?)");
            String sql = stringBuilder.toString();

            int len1 = audioInfoList.size();
            // The same args array is refilled for each bean, and execSQL binds its values during
            // each call.
            for (int i = 0; i < len1; i++) {
                AudioInfo audioInfo = audioInfoList.get(i);
                if (StringUtil.isEmpty(audioInfo.getPlayListId())) {
                    audioInfo.setPlayListId(UUID.randomUUID().toString());
                }
                args[0] = audioInfo.getPlayListId();
                args[1] = audioInfo.getPlayFileId();
                // The order comes from the position in the given list, counted on from the end of
                // the list, not from the bean's own play order.
                args[2] = firstOrder + i; //以内部位置为准
                args[3] = audioInfo.getPlayDuration();
                args[4] = audioInfo.getPlayState();
                args[5] = 1;
                db.execSQL(sql, args);
            }

            // Without this mark, endTransaction below rolls back every delete and insert made
            // above.
            db.setTransactionSuccessful();
            isSuccess = true;
        } catch (Exception e) {
            isSuccess = false;
            DebugLog.d(TAG, "", e);
        } finally {
            db.endTransaction();
        }
        // The database is closed only after the transaction has ended, whether it succeeded or
        // not.
        try {
            mDb.closeDatabase();
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
        }
        return isSuccess;
    }

    /**
     * 清空列表内记录后将文件插入到播放列表中
     *
     * @param audioInfoList
     * @return
     */
    public boolean deleteAndInsert(ArrayList<AudioInfo> audioInfoList) {
        if (ListUtils.isEmpty(audioInfoList)) {
            DebugLog.d(TAG, "audioInfoList is Empty");
            return false;
        }
        boolean isSuccess = false;
        SQLiteDatabase db = mDb.getWritableDatabase();
        Object[] args = new Object[6];
        db.beginTransaction();
        try {


            StringBuilder stringBuilder = new StringBuilder();

            // Only in-list rows are cleared. Out-of-list rows stay, even one whose file id matches
            // a new row.
            stringBuilder.append("delete from play_list_info where play_is_list=1;");
            db.execSQL(stringBuilder.toString());
            stringBuilder.setLength(0);
            stringBuilder.append("INSERT INTO play_list_info(play_list_id,play_file_id,play_order,play_duration,play_status,play_is_list) ");
            stringBuilder.append(" VALUES(?,?,?,?,?,?)");
            String sql = stringBuilder.toString();

            int len = audioInfoList.size();
            for (int i = 0; i < len; i++) {
                AudioInfo audioInfo = audioInfoList.get(i);
                if (StringUtil.isEmpty(audioInfo.getPlayListId())) {
                    audioInfo.setPlayListId(UUID.randomUUID().toString());
                }
                args[0] = audioInfo.getPlayListId();
                args[1] = audioInfo.getPlayFileId();
                // Orders restart at 0 and follow the list, so beans at indexes 0,1,2 get orders
                // 0,1,2 whatever their own play order holds.
                args[2] = i; //以内部位置为准
                args[3] = audioInfo.getPlayDuration();
                args[4] = audioInfo.getPlayState();
                args[5] = 1;
                db.execSQL(sql, args);
            }

            db.setTransactionSuccessful();
            isSuccess = true;
        } catch (Exception e) {
            isSuccess = false;
            DebugLog.d(TAG, "", e);
        } finally {
            db.endTransaction();
        }
        try {
            mDb.closeDatabase();
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
        }
        return isSuccess;
    }

    /**
     * 复位列表外
     *
     * @return
     */
    public boolean resetListOut() {
        // Clears only rows outside the list; the list itself is untouched.
        String sql = "delete from play_list_info where play_is_list=0";
        return exceSql(sql, null);
    }

    /**
     * 复位列表内
     *
     * @return
     */
    public boolean resetListIn() {
        // Resets status and duration on every row with a nonzero status, out-of-list rows
        // included, since there is no play_is_list condition.
        String sql = "update play_list_info set play_status=0,play_duration=0 where play_status!=0";
        return exceSql(sql, null);
    }

    public boolean deleteAll() {
        String sql = "DELETE FROM play_list_info;";
        return exceSql(sql, null);
    }

    /**
     * 删除列表内容
     *
     * @return
     */
    public boolean deleteList() {
        // Leaves out-of-list rows in place; deleteAll removes both kinds.
        String sql = "DELETE FROM play_list_info where play_is_list=1";
        return exceSql(sql, null);
    }

    /**
     * Returns false for an empty id and when no row has that list id. Only the first matching
     * row's order drives the shift below.
     */
    public boolean deleteByPlayListId(String playListId) {
        if (StringUtil.isEmpty(playListId)) {
            return false;
        }

        String sql = null;
        boolean isSuccess = false;
        SQLiteDatabase db = mDb.getWritableDatabase();
        Cursor cursor = null;
        try {
            sql = " select * from play_list_info where play_list_id=?;";
            cursor = db.rawQuery(sql, new String[]{playListId});
            if (cursor.getCount() > 0) {
                cursor.moveToNext();
                AudioInfo audioInfo = new AudioInfo();
                audioInfo.setPlayListId(playListId);
                audioInfo.setPlayFileId(cursor.getString(cursor.getColumnIndex("play_file_id")));
                audioInfo.setPlayOrder(cursor.getInt(cursor.getColumnIndex("play_order")));

                // Deletes every row with this list id before the remaining orders are shifted.
                sql = "DELETE FROM play_list_info where play_list_id=?;";
                db.execSQL(sql, new Object[]{playListId});

                // Moves every row with a higher order down by one, whatever its play_is_list flag.
                // Removing order 1 from 0,1,2,3 leaves 0,1,2.
                sql = " update play_list_info set play_order=play_order-1 where play_order>"
                        + audioInfo.getPlayOrder() + ";";
                db.execSQL(sql);
                isSuccess = true;
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
            isSuccess = false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            try {
                mDb.closeDatabase();
            } catch (Exception e) {
                DebugLog.e(TAG, "", e);
            }
        }
        return isSuccess;
    }

    public boolean deleteByPlayFileId(String playFileId) {
        if (StringUtil.isEmpty(playFileId)) {
            return false;
        }

        String sql = null;
        boolean isSuccess = false;
        SQLiteDatabase db = mDb.getWritableDatabase();
        Cursor cursor = null;
        try {
            sql = " select * from play_list_info where play_file_id=?;";
            cursor = db.rawQuery(sql, new String[]{playFileId});
            // A file id that is not stored gives false and changes nothing.
            if (cursor.getCount() > 0) {
                cursor.moveToNext();
                AudioInfo audioInfo = new AudioInfo();
                audioInfo.setPlayListId(cursor.getString(cursor.getColumnIndex("play_list_id")));
                audioInfo.setPlayFileId(playFileId);
                audioInfo.setPlayOrder(cursor.getInt(cursor.getColumnIndex("play_order")));
                // The flag is read before the delete, because the row it comes from is gone
                // afterwards.
                int isList = cursor.getInt(cursor.getColumnIndex("play_is_list"));
                sql = "DELETE FROM play_list_info where play_file_id=?;";
                db.execSQL(sql, new Object[]{playFileId});
                // Only removing an in-list row opens a gap; an out-of-list row leaves the orders
                // as they are.
                if (isList == 1) {
                    sql = " update play_list_info set play_order=play_order-1 where play_order>"
                            + audioInfo.getPlayOrder() + ";";
                    db.execSQL(sql);
                }
                isSuccess = true;
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
            isSuccess = false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            try {
                mDb.closeDatabase();
            } catch (Exception e) {
                DebugLog.e(TAG, "", e);
            }

        }
        return isSuccess;
    }

    /**
     * Returns null for an empty id, for an id with no row, and when the query throws.
     */
    public AudioInfo getAudioInfoByFiledId(String fileId) {
        if (StringUtil.isEmpty(fileId)) {
            return null;
        }
        AudioInfo audioInfo = null;
        String sql = "select * from play_list_info where play_file_id=?;";
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mDb.getReadableDatabase();
            cursor = db.rawQuery(sql, new String[]{fileId});
            // Only the first matching row is read.
            if (cursor != null && cursor.moveToNext()) {
                audioInfo = new AudioInfo();
                audioInfo.setPlayListId(cursor.getString(cursor
                        .getColumnIndex("play_list_id")));
                audioInfo.setPlayFileId(fileId);
                // Only the list id, file id and list flag are filled; order, duration and status
                // are left at the bean's defaults.
                audioInfo.setPlayListFlag(cursor.getInt(cursor
                        .getColumnIndex("play_is_list")));
            }
        } catch (Exception e) {
            audioInfo = null;
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                mDb.closeDatabase();
            } catch (Exception e) {
                DebugLog.i(TAG, "", e);
            }
        }
        return audioInfo;
    }

}
