/*
 * Gives each table adapter in this package a shared database manager and one helper, exceSql, that
 * runs a write statement and reports success as a boolean. Subclasses build the SQL and bind
 * arguments themselves, and read through mDb directly, calling closeDatabase when they finish.
 */
package com.elsavia.sdk.lib_app.databases.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elsavia.sdk.lib_app.databases.DatabaseV2Manager;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

class BaseTableAdapter {
    protected final static String TAG = "SmartRecorder_BaseAdapter";

    protected DatabaseV2Manager mDb;
    protected Context mCtx;

    public BaseTableAdapter(Context ctx) {
        mCtx = ctx.getApplicationContext();
        mDb = DatabaseV2Manager.getInstance(mCtx);
    }

    /**
     * Returns false if opening the database or executing throws. closeDatabase sits outside the
     * first try, so it runs whether the statement succeeded or failed. A null objs runs the SQL
     * with no bind arguments.
     */
    protected boolean exceSql(String sql, Object[] objs) {
        SQLiteDatabase db = null;
        boolean ret = true;
        try {
            db = mDb.getWritableDatabase();

            if (null != objs) {
                db.execSQL(sql, objs);
            } else {
                db.execSQL(sql);
            }
        } catch (Exception e) {
            ret = false;
            DebugLog.d(TAG, "", e);
        }

        try {
            mDb.closeDatabase();
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
        }

        return ret;
    }
}
