/*
 * Manages category names in category_info and the category_name that each audio_info row carries.
 * One reserved name, "默认分类", cannot be renamed or deleted here and always sorts first in listings.
 * Writes go through exceSql. Reads open the database from mDb, map cursor rows into CategoryInfo
 * or FileInfo, and call closeDatabase in finally or right after a count. Renaming or deleting in
 * category_info leaves audio_info alone; files move only through the separate updateFileCategory
 * methods. Callers share one instance from getInstance.
 */
package com.elsavia.sdk.lib_app.databases.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.elsavia.sdk.lib_app.databases.bean.CategoryInfo;
import com.elsavia.sdk.lib_app.databases.bean.FileInfo;
import com.elsavia.sdk.lib_app.databases.bean.Scene_Mode;
import com.elsavia.sdk.lib_common.utils.date.DateUtil;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class CategoryInfoAdapter extends BaseTableAdapter implements CategoryInfoAdapterI {
    /**
     * volatile lets a thread that sees a non-null value also see the fully built object under the
     * double-checked locking below.
     */
    private static volatile CategoryInfoAdapter instance;

    /**
     * The outer check skips the lock once the instance exists. The inner check, under the lock,
     * stops two threads that both saw null from each creating one.
     */
    public static CategoryInfoAdapter getInstance(Context context) {
        if (null == instance) {
            synchronized (CategoryInfoAdapter.class) {
                if (null == instance) {
                    instance = new CategoryInfoAdapter(context);
                }
            }
        }

        return instance;
    }

    private CategoryInfoAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public boolean isColumnValueExist(String tableName, String columnName, String columnValue) {
        // tableName and columnName are formatted into the SQL text; only the value is bound. limit
        // 1 limits the single result row, not the rows counted. A null columnValue becomes the
        // text "null" through String.valueOf.
        String sql = String.format("select count(*) from %s where %s=? limit 1", tableName, columnName);
        // Opens the writable database even though it only reads.
        long countResult = DatabaseUtils.longForQuery(mDb.getWritableDatabase(), sql, new String[]{String.valueOf(columnValue)});
        boolean bRes = countResult > 0;
        DebugLog.d(TAG, "isColumnValueExist(String tableName, String columnName, String columnValue): " + bRes + " <-- " + tableName + " || " + columnName + " || " + columnValue);
        mDb.closeDatabase();
        return bRes;
    }

    @Override
    public boolean insert(String categoryName) {
        String sql = String.format("insert into %s (%s, %s) values(?, ?)",
                "category_info",
                "category_time",
                "category_name");
        // category_time is stamped from DateUtil.getTime(), and listings sort newest first by it.
        // Nothing here checks whether the name already exists; isColumnValueExist can answer that
        // first.
        Object[] objs = {DateUtil.getTime(), categoryName};
        boolean bRes = exceSql(sql, objs);
        DebugLog.d(TAG, "insert(String categoryName)[往category_info插入新的行]: " + bRes + " <-- " + categoryName);
        return bRes;
    }

    /**
     * 存默认分类条例。如果已经存在默认分类条例，则不会存储
     */
    public void addDefaultRecord() {
        // The NOT EXISTS guard inserts only when no row has the default name, so repeated calls
        // add no second default row. The row it adds has no category_time.
        String sql = "INSERT INTO " + "category_info" + "(" + "category_name" + ") " +
                "SELECT \"默认分类\" " +
                "WHERE NOT EXISTS (SELECT " + "category_name" + " FROM " + "category_info"
                + " WHERE "  + "category_name" + " = \"默认分类\")";
        Object[] objs = {"默认分类", "默认分类"};
        // Runs with null arguments because the SQL carries its literals inline.
        exceSql(sql, null);
    }

    @Override
    public boolean updateCategoryName(String newCategoryName, String oldCategoryName) {
        // oldCategoryName must be non-null, since equals is called on it. Only renaming away from
        // the default name is blocked; newCategoryName is not checked.
        if (oldCategoryName.equals("默认分类")) {
            return false;
        }
        String sql = String.format("update %s set %s=? where %s=?",
                "category_info",
                "category_name",
                "category_name");
        Object[] objs = {newCategoryName, oldCategoryName};
        boolean bRes = exceSql(sql, objs);
        DebugLog.d(TAG, "updateCategoryName(String newCategoryName, String oldCategoryName)[更新category_info表中分类名]: " + bRes + " <-- " + newCategoryName + " || " + oldCategoryName);
        return bRes;
    }

    @Override
    public boolean deleteCategoryName(String categoryName) {
        // 禁止删除默认分类
        if (categoryName.equals("默认分类")) {
            return false;
        }
        // audio_info rows still carrying the deleted name are not changed here.
        String sql = String.format("delete from %s where %s=?",
                "category_info",
                "category_name");
        Object[] objs = {categoryName};
        boolean bRes = exceSql(sql, objs);
        DebugLog.d(TAG, "deleteCategoryName(String categoryName)[删除分类]: " + bRes + " <-- " + categoryName);
        return bRes;
    }

    @Override
    public List<CategoryInfo> queryAllCategory() {
        List<CategoryInfo> listCategoryInfo = new ArrayList<>();

        Cursor c = null;

        try {
            SQLiteDatabase db = mDb.getReadableDatabase();
            // The CASE gives 0 to the default name and 1 to all others, so the default row comes
            // first and the rest follow by category_time, newest first. Example: default, then one
            // dated 2, then one dated 1.
            String sql = String.format("select * from %s order by case when %s='%s' then 0 else 1 end, %s desc;",
                    "category_info",
                    "category_name", "默认分类",
                    "category_time");
            // This method has no catch, so an exception goes to the caller after finally closes
            // the cursor and database.
            c = db.rawQuery(sql, null);

            while (null != c && c.moveToNext()) {
                CategoryInfo info = new CategoryInfo();
                info.setCategoryName(c.getString(c
                        .getColumnIndex("category_name")));
                // category_file_count is read from category_info; no method in this class writes
                // that column.
                info.setCategoryFileCount(c.getInt(c
                        .getColumnIndex("category_file_count")));
                listCategoryInfo.add(info);
            }
        } finally {
            if (null != c) {
                c.close();
            }
            mDb.closeDatabase();
        }
        DebugLog.d(TAG, "List<CategoryInfo> queryAllCategory(): " + listCategoryInfo.size());
        return listCategoryInfo;
    }

    @Override
    public List<FileInfo> queryCategoryFiles(String categoryName) {
        List<FileInfo> listFileInfo = new ArrayList<>();

        Cursor c = null;

        try {
            SQLiteDatabase db = mDb.getReadableDatabase();
            String sql = String.format("select * from %s where %s=?",
                    "audio_info",
                    "category_name");
            // String.valueOf turns a null categoryName into the text "null".
            c = db.rawQuery(sql, new String[]{String.valueOf(categoryName)});
            while (null != c && c.moveToNext()) {
                FileInfo info = new FileInfo();
                info.setFilePath(c.getString(c
                        .getColumnIndex("path")));
                info.setFileName(c.getString(c
                        .getColumnIndex("real_name")));
                info.setDuration(c.getLong(c
                        .getColumnIndex("duration")));
                info.setUpdateTime(c.getString(c
                        .getColumnIndex("update_time")));
                // scence_mode is read as text and parsed. A null or non-numeric value throws
                // NumberFormatException out of the method after finally runs.
                info.setSceneMode(Scene_Mode.valueOfEnum(Integer.parseInt(c.getString(c.getColumnIndex("scence_mode")))));

                listFileInfo.add(info);
            }
        } finally {
            if (null != c) {
                c.close();
            }
            mDb.closeDatabase();
        }
        DebugLog.d(TAG, "List<FileInfo> queryCategoryFiles(String categoryName): " + listFileInfo.size() + " <-- " + categoryName);
        return listFileInfo;
    }

    @Override
    public long queryAllCategoryCount() {
        // The count includes the default category row if it exists.
        SQLiteDatabase db = mDb.getReadableDatabase();
        String sql = "SELECT COUNT(*) FROM " + "category_info";
        long count = DatabaseUtils.longForQuery(db, sql, null);
        DebugLog.d(TAG, "long queryAllCategoryCount(): " + count);
        mDb.closeDatabase();
        return count;
    }

    @Override
    public long queryCount4CategoryName(String categoryName) {
        SQLiteDatabase db = mDb.getReadableDatabase();
        String sql = "SELECT COUNT(*) FROM " + "audio_info"
                + " WHERE " + "category_name" + " = ?";
        long count = DatabaseUtils.longForQuery(db, sql, new String[]{categoryName});
        DebugLog.d(TAG, "queryCount4CategoryName(String categoryName): " + count);
        mDb.closeDatabase();
        return count;
    }

    @Override
    public List<CategoryInfo> queryCategoryByPage(int count, int pageIndex) {
        List<CategoryInfo> listCategoryInfo = new ArrayList<>();

        Cursor c = null;

        try {
            SQLiteDatabase db = mDb.getReadableDatabase();
            // Zero-based paging with the same order as queryAllCategory, so pages line up with the
            // full list. Example: count 10, pageIndex 2 gives offset 20, which is rows 21 to 30.
            String sql = String.format("select * from %s order by case when %s='%s' then 0 else 1 end, %s desc limit "
                    + count + " offset " + pageIndex * count, "category_info",
                    "category_name", "默认分类",
                    "category_time");
            c = db.rawQuery(sql, null);

            while (null != c && c.moveToNext()) {
                CategoryInfo info = new CategoryInfo();
                info.setCategoryName(c.getString(c
                        .getColumnIndex("category_name")));
                info.setCategoryFileCount(c.getInt(c
                        .getColumnIndex("category_file_count")));
                listCategoryInfo.add(info);
            }
        } finally {
            if (null != c) {
                c.close();
            }
            mDb.closeDatabase();
        }
        DebugLog.d(TAG, "List<CategoryInfo> queryCategoryByPage(int pageSize, int index): " + listCategoryInfo.size() + " <-- " + count + " || " + pageIndex);
        return listCategoryInfo;
    }

    @Override
    public List<FileInfo> queryAllCategoryFilesByPage(String categoryName, int pageSize, int index) {
        List<FileInfo> listFileInfo = new ArrayList<>();


        Cursor c = null;

        try {
            SQLiteDatabase db = mDb.getReadableDatabase();
            // Zero-based paging within one category, newest update_time first. Example: pageSize
            // 20, index 1 skips 20 rows and returns up to 20 more.
            String sql = String.format("select * from %s where %s=? order by %s desc limit "
                    + pageSize + " offset " + index * pageSize,
                    "audio_info",
                    "category_name",
                    "update_time");
            c = db.rawQuery(sql, new String[]{categoryName});
            while (null != c && c.moveToNext()) {
                FileInfo info = new FileInfo();
                info.setFilePath(c.getString(c
                        .getColumnIndex("path")));
                info.setFileName(c.getString(c
                        .getColumnIndex("real_name")));
                info.setDuration(c.getLong(c
                        .getColumnIndex("duration")));
                info.setUpdateTime(c.getString(c
                        .getColumnIndex("update_time")));
                info.setSceneMode(Scene_Mode.valueOfEnum(Integer.parseInt(c.getString(c.getColumnIndex("scence_mode")))));

                listFileInfo.add(info);
            }
        } finally {
            if (null != c) {
                c.close();
            }
            mDb.closeDatabase();
        }
        DebugLog.d(TAG, "List<FileInfo> queryAllCategoryFilesByPage(String categoryName, int pageSize, int index): " + listFileInfo.size() + " <-- " + categoryName + " || " + pageSize + " || " + index);
        return listFileInfo;
    }

    @Override
    public boolean updateFileCategoryByFilePath(String newCategoryName, String filePath) {
        String sql = String.format("update %s set %s=? where %s=?",
                "audio_info",
                "category_name",
                "path");
        Object[] objs = {newCategoryName, filePath};
        // Matches on the exact path. Returns true even when no file has that path.
        boolean bRes = exceSql(sql, objs);
        DebugLog.d(TAG, "updateFileCategoryByFilePath(String newCategoryName, String filePath): " + bRes + " <-- " + newCategoryName + " || " + filePath);
        return bRes;
    }

    @Override
    public boolean updateFileCategoryByOldCategoryName(String newCategoryName, String oldCategoryName) {
        String sql = String.format("update %s set %s=? where %s=?",
                "audio_info",
                "category_name",
                "category_name");
        Object[] objs = {newCategoryName, oldCategoryName};
        // Moves every audio_info row from the old name to the new one; category_info itself is not
        // touched.
        boolean bRes = exceSql(sql, objs);
        DebugLog.d(TAG, "updateFileCategoryByOldCategoryName(String newCategoryName, String oldCategoryName): " + bRes + " <-- " + newCategoryName + " || " + oldCategoryName);
        return bRes;
    }

    @Override
    public boolean updateFileCategory2default(String oldCategoryName) {
        String sql = String.format("update %s set %s=? where %s=?",
                "audio_info",
                "category_name",
                "category_name");
        Object[] objs = {"默认分类", oldCategoryName};
        // Puts every file of oldCategoryName back under the default category name.
        boolean bRes = exceSql(sql, objs);
        DebugLog.d(TAG, "updateFileCategory2default(String oldCategoryName): " + bRes + " <-- " + oldCategoryName);
        return bRes;
    }

    public boolean isColumnExist(String tableName, String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mDb.getReadableDatabase();
            // LIMIT 0 returns no rows, but the cursor still lists the table's columns, so
            // getColumnIndex can test for the column without reading data. An error such as a
            // missing table is logged and gives false.
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            result = (cursor != null && cursor.getColumnIndex(columnName) != -1);
        } catch (Exception e) {
            DebugLog.e(TAG, getClass().getName()
                    + "-->isColumnExist-->exception: " + e.getMessage());
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
            mDb.closeDatabase();
        }

        return result;
    }

    @Override
    public FileInfo queryCategoryNameByFilePath(String filePath) {
        // A FileInfo is returned even when no row matches, with its fields left at their defaults.
        // If several rows share the path, the loop overwrites info each time, so the last row
        // wins. Only path, real_name, duration, update_time and scene mode are set.
        FileInfo info = new FileInfo();

        Cursor c = null;

        try {
            SQLiteDatabase db = mDb.getReadableDatabase();
            String sql = String.format("select * from %s where %s=?",
                    "audio_info",
                    "path");
            c = db.rawQuery(sql, new String[]{filePath});

            while (null != c && c.moveToNext()) {
                info.setFilePath(c.getString(c
                        .getColumnIndex("path")));
                info.setFileName(c.getString(c
                        .getColumnIndex("real_name")));
                info.setDuration(c.getLong(c
                        .getColumnIndex("duration")));
                info.setUpdateTime(c.getString(c
                        .getColumnIndex("update_time")));
                info.setSceneMode(Scene_Mode.valueOfEnum(Integer.parseInt(c.getString(c.getColumnIndex("scence_mode")))));
            }
        } finally {
            if (null != c) {
                c.close();
            }
            mDb.closeDatabase();
        }
        DebugLog.d(TAG, "FileInfo queryCategoryNameByFilePath(String filePath): " + info.toString());
        return info;
    }
}
