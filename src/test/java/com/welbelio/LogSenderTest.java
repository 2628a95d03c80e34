/*
 * Covers LogSender and ConfigLoader through the records table of welbelio_cache.db. Work runs on
 * TaskExecutor's executor, so each step is followed by finishTasks before anything is read. Older
 * rows are written straight into the table with a back-dated time. The tests check that an upload
 * drops a 31-day-old log, that a config refresh keeps 50 rows and drops one 6 days old, that a
 * second refresh leaves eKey alone, and that the database moves to external storage once write
 * permission is granted.
 */
package com.welbelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/** LogSender and ConfigLoader keep their records in the cache database within its limits. */
@RunWith(RobolectricTestRunner.class)
public class LogSenderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Blocks until an empty task has run on the shared executor; the tests take that as a sign the
     * work queued before it is done.
     */
    private static void finishTasks() throws Exception {
        TaskExecutor.getExecutor().submit(() -> { }).get();
    }

    private static String text(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** A record as an earlier run left it, time days ago. */
    private void insert(String policy, String data, int daysAgo) {
        // The database is opened read-write without the create flag, so it must already exist;
        // each test creates it first through LogSender or StorageBackend.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("welbelio_cache.db").getPath(), null, 0)) {
            // The time is now minus daysAgo days in milliseconds; the long literal matters, since
            // 31 days is 2,678,400,000 ms, beyond int range.
            db.execSQL("INSERT INTO records (policy, name, time, data) VALUES (?, ?, ?, ?)", new Object[]{policy, "old",
                    System.currentTimeMillis() - daysAgo * 86400000L, data.getBytes(StandardCharsets.UTF_8)});
        }
    }

    @Test
    public void logsAreCachedAndOldOnesDroppedWhenTheUploadStarts() throws Exception {
        LogSender.sendOne(new LogRecord("record started"), app);
        // A batch becomes one record: its non-null entries joined with newlines, and the null
        // entry skipped.
        LogSender.sendBatch(Arrays.asList(new LogRecord("split at 120 s"), null, new LogRecord("record saved")), app);
        finishTasks();
        insert("LOG", "from last month\n", 31);
        List<byte[]> records = new StorageBackend(app).list(UploadPolicy.LOG);
        // The two records sent plus the one inserted; list returns them in insertion order.
        assertEquals(3, records.size());
        assertEquals("record started\n", text(records.get(0)));
        assertEquals("split at 120 s\nrecord saved\n", text(records.get(1)));

        // The upload drops the 31-day-old record and keeps both recent ones; cKey is then set to a
        // positive value.
        LogSender.uploadDefault(app);
        finishTasks();
        records = new StorageBackend(app).list(UploadPolicy.LOG);
        assertEquals(2, records.size());
        assertEquals("record started\n", text(records.get(0)));
        SharedPreferences prefs = app.getSharedPreferences("welbelio", 0);
        assertTrue(prefs.getLong("cKey", 0) > 0);
    }

    @Test
    public void configLoadingKeepsTheNewestFiftyRecordsOfFiveDays() throws Exception {
        // Listing first creates the database and its table, which insert needs.
        new StorageBackend(app).list(UploadPolicy.CONFIG); // creates the database
        insert("CONFIG", "stale", 6);
        for (int i = 0; i < 52; i++) {
            insert("CONFIG", "config " + i, 1);
        }
        ConfigLoader.refreshConfig(app);
        finishTasks();
        List<byte[]> records = new StorageBackend(app).list(UploadPolicy.CONFIG);
        // Of 53 rows, the 6-day-old row and the two oldest of the 52 recent ones go, leaving
        // configs 2 to 51.
        assertEquals(50, records.size());
        assertEquals("config 2", text(records.get(0)));
        // eKey holds a positive value once the config has been built.
        long built = app.getSharedPreferences("welbelio", 0).getLong("eKey", 0);
        assertTrue(built > 0);

        ConfigLoader.refreshConfig(app); // within four hours: no second build
        finishTasks();
        assertEquals(built, app.getSharedPreferences("welbelio", 0).getLong("eKey", 0));
    }

    @Test
    public void theDatabaseGoesToExternalStorageOnlyWithTheWritePermission() throws Exception {
        // The external copy lives under the app's external files dir, in
        // welbelio/welbelio_cache.db.
        File external = new File(app.getExternalFilesDir(null), "welbelio/welbelio_cache.db");
        LogSender.sendOne(new LogRecord("without permission"), app);
        finishTasks();
        assertTrue(app.getDatabasePath("welbelio_cache.db").exists());
        assertFalse(external.exists());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LogSender.sendOne(new LogRecord("with permission"), app);
        finishTasks();
        assertTrue(external.exists());
        // StorageBackend now reads the external database, whose first log record is the one sent
        // after the grant.
        assertEquals("with permission\n", text(new StorageBackend(app).list(UploadPolicy.LOG).get(0)));
    }
}
