/*
 * Stores and reads bookmark rows in the book_mark table, each tied to an audio id held in the
 * mark_filed_id column. Inserts, deletes and updates pass their SQL and bind arguments to exceSql
 * and return its result. The one query opens a readable database, turns each cursor row into a
 * BookMarkBean through getItem, and closes the cursor and database in finally. Callers share one
 * lazily created instance from getInstance.
 */
package com.elsavia.sdk.lib_app.databases.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elsavia.sdk.lib_app.databases.bean.BookMarkBean;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.string.StringUtil;

import java.util.ArrayList;

public class BookMarkInfoAdapter extends BaseTableAdapter {

    private final static String TAG = "BookMarkAdpter";
    /**
     * Built on the first getInstance call; later calls return it and ignore the Context they pass.
     */
    private static BookMarkInfoAdapter mSelf = null;

    private BookMarkInfoAdapter(Context ctx) {
        super(ctx);
    }

    public static synchronized BookMarkInfoAdapter getInstance(Context ctx) {
        if (null == mSelf) {
            mSelf = new BookMarkInfoAdapter(ctx);
        }
        return mSelf;
    }


    /**
     * 插入一条书签信息
     *
     * @param bookMarkInfo
     * @return true：插入成功 false：插入失败
     */
    public boolean insert(BookMarkBean bookMarkInfo) {
        boolean ret = false;
        if (bookMarkInfo == null) {
            DebugLog.d(TAG, "insert FileInfo is Empty");
            return ret;
        }
        String sql_insert = "INSERT INTO " + "book_mark"
                + "(" + "mark_id" + ","
                + "mark_filed_id" + ","
                + "mark_type" + ","
                + "mark_value" + ","
                + "mark_title" + ","
                + "mark_time" + ","
                + "status" + ","
                + "desc"
                + ") "
                + " VALUES(?,?,?,?,?,?,?,?)";
        // Must follow the column list above position by position: the bean's audio id fills
        // mark_filed_id, its title fills mark_title and its status fills status.
        Object[] objs = {
                bookMarkInfo.getMarkId(),
                bookMarkInfo.getAudioId(),
                bookMarkInfo.getMarkType(),
                bookMarkInfo.getMarkValue(),
                bookMarkInfo.getMarkTittle(),
                bookMarkInfo.getMarkTime(),
                bookMarkInfo.getMarkStatus(),
                bookMarkInfo.getMarkDesc(),

        };
        ret = exceSql(sql_insert, objs);
        return ret;
    }


    /**
     * 删除某个音频的所有书签
     *
     * @param audioId  音频id
     */
    public boolean deleteByAudioId(String audioId) {
        // A null or empty id returns false before any SQL is built.
        if (StringUtil.isEmpty(audioId)) {
            DebugLog.d(TAG, "delete info == NULL");
            return false;
        }

        String sql = "DELETE FROM " +
                "book_mark" + " WHERE "
                + "mark_filed_id" + "=?";

        Object[] objs = {
                audioId
        };
        // Also returns true when no row matched, because exceSql reports only whether the
        // statement threw.
        return exceSql(sql, objs);
    }


    /**
     * 删除一条书签信息
     *
     * @param bookId
     */
    public boolean deleteByMarkId(String bookId) {
        if (StringUtil.isEmpty(bookId)) {
            DebugLog.d(TAG, "delete info == NULL");
            return false;
        }

        String sql = "DELETE FROM " +
                "book_mark" +
                " WHERE " +
                "mark_id" + "=?";

        Object[] objs = {
                bookId
        };
        return exceSql(sql, objs);
    }


    /**
     * 查询某个音频的所有书签信息
     *
     * @return ArrayList<BookMarkBean>
     */
    public ArrayList<BookMarkBean> queryBookMarkByAudioId(String audioId) {
        ArrayList<BookMarkBean> list = new ArrayList<>();
        Cursor c = null;
        // An empty audioId gives null, while no matches or a failed query give an empty or partial
        // list, so callers must handle both.
        if (StringUtil.isEmpty(audioId)) {
            return null;
        }
        try {

            SQLiteDatabase db = mDb.getReadableDatabase();
            String SQL = "select * from "
                    + "book_mark"
                    + " where " + "mark_filed_id"
                    + " = ?"
                    + " order by "
                    + "mark_time" + " asc;";

            // Rows come back by mark_time ascending, so the earliest bookmark is first in the
            // list.
            c = db.rawQuery(SQL, new String[]{audioId});

            while (null != c && c.moveToNext()) {
                BookMarkBean info = new BookMarkBean();
                getItem(info, c);
                list.add(info);
            }

        } catch (Exception e) {
            // The error is logged and the rows read before it are still returned.
            DebugLog.d(TAG, "", e);
        } finally {
            try {
                if (null != c) {
                    c.close();
                }
                mDb.closeDatabase();
            } catch (Exception e) {
                DebugLog.d(TAG, "", e);
            }
        }
        return list;
    }


    /**
     * Reads each column by name from the select * row. If a column is missing, getColumnIndex
     * gives -1 for it.
     */
    private void getItem(BookMarkBean info, Cursor c) {
        info.setMarkId(c
                .getString(c.getColumnIndex("mark_id")));
        info.setAudioId(c.getString(c
                .getColumnIndex("mark_filed_id")));
        info.setMarkType(c
                .getInt(c.getColumnIndex("mark_type")));
        info.setMarkValue(c.getInt(c
                .getColumnIndex("mark_value")));
        info.setMarkTittle(c.getString(c
                .getColumnIndex("mark_title")));
        info.setMarkTime(c.getLong(c
                .getColumnIndex("mark_time")));
        info.setMarkStatus(c
                .getInt(c.getColumnIndex("status")));
        info.setMarkDesc(c.getString(c
                .getColumnIndex("desc")));


    }

    /**
     * 按书签id更新一列的值
     *
     * @param fileId 书签id
     * @param col    列名
     * @param data   新值
     * @return true：更新成功
     */
    public boolean updateInfo(String fileId, String col, Object data) {

        boolean ret = false;

        try {
            // col is pasted into the SQL text, and only data and fileId are bound, so col must be
            // a real column name of book_mark.
            String sql = "UPDATE " + "book_mark"
                    + " SET " + col
                    + "=? WHERE " + "mark_id"
                    + "=?";

            ret = exceSql(sql, new Object[]{data, fileId});

        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
        }
        DebugLog.d(TAG, "updateInfo:" + col + ",value=" + data + ",ret=" + ret);

        return ret;
    }


    public boolean updateBookMarkTittle(String bookId, String tittle) {
        // Both the id and the new title must be non-empty; otherwise false comes back and nothing
        // is run.
        if (StringUtil.isEmpty(tittle) || StringUtil.isEmpty(bookId)) {
            return false;
        }
        return updateInfo(bookId, "mark_title", tittle);
    }


    /**
     * 更新书签信息
     *
     * @param bookMark
     */

    public boolean update(BookMarkBean bookMark) {
        // Both ids must be present, but only the mark id is used in the WHERE clause.
        // mark_filed_id and status are never changed by this method.
        if (bookMark == null || StringUtil.isEmpty(bookMark.getMarkId()) || StringUtil.isEmpty(bookMark.getAudioId())){
            return false;
        }

        boolean ret = false;
        ArrayList<Object> args = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE ");
        sb.append("book_mark");
        sb.append(" SET ");
        // Numeric fields are written into the SQL as literals, while text fields are bound with ?.
        // args must be added in the same order as the ? marks, ending with the mark id. Example:
        // title "a", empty desc gives SET mark_type=1,mark_value=2,mark_title=?,mark_time=1000
        // WHERE mark_id=? with args ["a", markId].
        sb.append("mark_type" + "=" + bookMark.getMarkType());
        sb.append("," + "mark_value" + "=" + bookMark.getMarkValue());
        // An empty title or desc leaves the stored value as it was instead of clearing it.
        if (!StringUtil.isEmpty(bookMark.getMarkTittle())) {
            sb.append("," + "mark_title" + "=?");
            args.add(bookMark.getMarkTittle());
        }
        sb.append("," + "mark_time" + "=" + bookMark.getMarkTime());
        if (!StringUtil.isEmpty(bookMark.getMarkDesc())) {
            sb.append("," + "desc" + "=?");
            args.add(bookMark.getMarkDesc());
        }
        sb.append(" WHERE " + "mark_id" + "=?;");
        args.add(bookMark.getMarkId());
        String sql;
        try {
            sql = sb.toString();
            ret = exceSql(sql, args.toArray());
        } catch (Exception e) {
            DebugLog.e(TAG, "fail to update book_mark", e);
        }

        return ret;
    }
}
