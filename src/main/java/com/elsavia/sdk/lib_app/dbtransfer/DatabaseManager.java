/*
 * Shares one transfer database connection among callers through a process-wide singleton and a
 * reference count. Each get call raises the count and opens the connection only when the count
 * goes from 0 to 1. Each closeDatabase lowers the count and closes the connection when it reaches
 * 0. Every get call must therefore be paired with exactly one closeDatabase, even when the get
 * call threw.
 */
package com.elsavia.sdk.lib_app.dbtransfer;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseManager {
    private final String TAG = "DatabaseManager";
    private AtomicInteger mOpenCounter = new AtomicInteger();
    private static DatabaseManager instance;
    private SQLiteDatabase mDatabase;
    private DatabaseHelper mDatabaseHelper;

    private DatabaseManager(Context ctx) {
        mDatabaseHelper = new DatabaseHelper(ctx);
    }

    public static synchronized DatabaseManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new DatabaseManager(ctx);
        }
        return instance;
    }

    public synchronized SQLiteDatabase getWritableDatabase() {
        if (mOpenCounter.incrementAndGet() == 1) {
            try{
                mDatabase = mDatabaseHelper.getWritableDatabase();
            } catch (Exception e){
                DebugLog.e(TAG,e.getMessage());
                mDatabase = null;
                throw e;
            }
        }
        return mDatabase;
    }

    public synchronized SQLiteDatabase getReadableDatabase() {
        try {
            if (mOpenCounter.incrementAndGet() == 1) {
                mDatabase = mDatabaseHelper.getReadableDatabase();
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
            mDatabase = null;
            throw e;
        }

        return mDatabase;
    }

    public synchronized void closeDatabase() {
        // The count drops even after a failed open, whose increment was never undone. The null
        // check covers that case, and closing only at zero leaves the connection open for the
        // other holders.
        if (mOpenCounter.decrementAndGet() == 0 && mDatabase != null) {
            mDatabase.close();
        }
    }
}
