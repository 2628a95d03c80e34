/*
 * One table holds the records of every cache, told apart by the policy's name; listing and
 * trimming treat a larger id as a newer record. Inserts stamp wall-clock time, which
 * deleteOlderThan compares against a cutoff.
 */
package com.welbelio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The records of the caches, in a SQLite database that ExternalDbHelper keeps on external storage
 * when it may write there, else in the app's database folder.
 */
final class StorageBackend {

    private static final String DB_NAME = "welbelio_cache.db";

    private final ExternalDbHelper helper;

    StorageBackend(Context context) {
        File external = context.getExternalFilesDir(null);
        // getExternalFilesDir gives null when external storage is unavailable, so the internal
        // files folder is used then; either way the database sits in a welbelio subfolder.
        String dir = (external != null ? external : context.getFilesDir()).getPath() + File.separator + "welbelio";
        helper = new ExternalDbHelper(new ExternalDbHelper.ExternalStorageContext(context, dir), DB_NAME,
                new DbCallback() {
                    @Override
                    public void onCreate(SQLiteDatabase db) {
                        // AUTOINCREMENT keeps ids from being reused after deletes, so id order
                        // stays insert order.
                        db.execSQL("CREATE TABLE records (id INTEGER PRIMARY KEY AUTOINCREMENT, policy TEXT NOT NULL, "
                                + "name TEXT, time INTEGER NOT NULL, data BLOB NOT NULL)");
                    }
                });
    }

    void insert(UploadPolicy policy, String name, byte[] data) {
        ContentValues values = new ContentValues();
        values.put("policy", policy.name());
        values.put("name", name);
        values.put("time", System.currentTimeMillis());
        values.put("data", data);
        helper.getWritableDatabase().insert("records", null, values);
    }

    /** The records of a policy, oldest first. */
    List<byte[]> list(UploadPolicy policy) {
        List<byte[]> records = new ArrayList<>();
        // try-with-resources closes the cursor even when reading a row throws.
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT data FROM records WHERE policy = ? ORDER BY id", new String[]{policy.name()})) {
            while (cursor.moveToNext()) {
                records.add(cursor.getBlob(0));
            }
        }
        return records;
    }

    void deleteOlderThan(UploadPolicy policy, long time) {
        helper.getWritableDatabase().delete("records", "policy = ? AND time < ?",
                new String[]{policy.name(), String.valueOf(time)});
    }

    /** Deletes all but the newest count records of a policy. */
    void keepNewest(UploadPolicy policy, int count) {
        // Example: with ids 1 to 5 and count 3, rows 5, 4 and 3 stay and 1 and 2 are deleted;
        // count 0 deletes all, since LIMIT 0 selects nothing. The policy is bound twice, once for
        // each WHERE.
        helper.getWritableDatabase().execSQL("DELETE FROM records WHERE policy = ? AND id NOT IN "
                + "(SELECT id FROM records WHERE policy = ? ORDER BY id DESC LIMIT ?)",
                new Object[]{policy.name(), policy.name(), count});
    }
}
