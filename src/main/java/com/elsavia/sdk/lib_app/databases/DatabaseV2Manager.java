/*
 * Hands out one shared SQLiteDatabase from a single lazily made instance, which keeps the Context
 * from the first getInstance call. A counter tracks open users: the get that raises it to one
 * opens the database through DatabaseV2Helper, and the closeDatabase that brings it back to zero
 * closes it. Each get must therefore be paired with exactly one close.
 */
package com.elsavia.sdk.lib_app.databases;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 数据库管理类
 */
public class DatabaseV2Manager {
    private final String TAG = "DatabaseV2Manager";
    private static DatabaseV2Manager instance;

    private DatabaseV2Helper mDatabaseHelper;
    private SQLiteDatabase mDatabase;

    private AtomicInteger mOpenCounter = new AtomicInteger();

    private DatabaseV2Manager(Context ctx) {
        mDatabaseHelper = new DatabaseV2Helper(ctx);
    }

    /**
     * 获得实例
     */
    public static synchronized DatabaseV2Manager getInstance(Context ctx) {
        if (instance == null) {
            instance = new DatabaseV2Manager(ctx);
        }
        return instance;
    }

    /**
     * 打开可写数据库
     */
    public synchronized SQLiteDatabase getWritableDatabase() {
        // Readable and writable calls share the count and mDatabase, so both return whatever was
        // opened first. If opening throws, the count still rises and the previous mDatabase, null
        // at first, is returned.
        if (mOpenCounter.incrementAndGet() == 1) {
            try {
                mDatabase = mDatabaseHelper.getWritableDatabase();
            } catch (Exception e) {
                DebugLog.e(TAG, e.getMessage());
            }
        }
        return mDatabase;
    }

    /**
     * 打开可读数据库
     */
    public synchronized SQLiteDatabase getReadableDatabase() {
        try {
            if (mOpenCounter.incrementAndGet() == 1) {
                mDatabase = mDatabaseHelper.getReadableDatabase();
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
        }
        return mDatabase;
    }

    /**
     * 关闭数据库
     */
    public synchronized void closeDatabase() {
        if (mOpenCounter.decrementAndGet() == 0 && mDatabase != null) {
            mDatabase.close();
        }
    }
}
