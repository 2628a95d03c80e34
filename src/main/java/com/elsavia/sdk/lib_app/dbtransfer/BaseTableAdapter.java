/*
 * Gives the transfer database's table adapters one shared way to run a write statement, with or
 * without bound arguments, and turns any failure into a false result plus a debug log.
 */
package com.elsavia.sdk.lib_app.dbtransfer;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elsavia.sdk.lib_common.utils.log.DebugLog;

/**
 * 表的公共操作类
 */
public class BaseTableAdapter {
    protected static final String TAG = "BaseTableAdapter";
    protected Context mCtx;
    protected DatabaseManager mDb;


    public BaseTableAdapter(Context ctx) {
        this.mCtx = ctx.getApplicationContext();
        mDb = DatabaseManager.getInstance(mCtx);
    }

    protected boolean exceSql(String sql, Object[] args) {
        SQLiteDatabase db = null;
        boolean ret = true;

        try {
            db = mDb.getWritableDatabase();
            if (null != args) {
                db.execSQL(sql, args);
            } else {
                db.execSQL(sql);
            }
        } catch (Exception e) {
            ret = false;
            DebugLog.d(TAG, "", e);
        }

        try {
            // This runs whether or not execution succeeded, since the earlier get call raised the
            // manager's open count even if it threw; skipping it would keep the connection open
            // for good.
            mDb.closeDatabase();
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
        }

        return ret;
    }
}
