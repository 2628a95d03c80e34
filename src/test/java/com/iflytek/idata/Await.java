package com.iflytek.idata;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elsavia.stub.AnalyticsModule;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Waits for the collector's worker threads while the main looper runs as time passes (20 ms of
 * its clock per 20 ms waited, so frames come and the window's traversal barriers clear), and
 * reads back the records the stand-in server received.
 */
public final class Await {

    /** The records of one kind ("event", "error", "boot", "close") the server read, by a key's value. */
    public static Map<String, JSONObject> received(String kind, String key) {
        Map<String, JSONObject> found = new HashMap<>();
        for (AnalyticsModule.Upload upload : AnalyticsModule.uploads()) {
            JSONArray packs = upload.data.optJSONArray("data");
            for (int i = 0; packs != null && i < packs.length(); i++) {
                JSONArray records = packs.optJSONObject(i).optJSONArray(kind);
                for (int j = 0; records != null && j < records.length(); j++) {
                    found.put(records.optJSONObject(j).optString(key), records.optJSONObject(j));
                }
            }
        }
        return found;
    }

    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
