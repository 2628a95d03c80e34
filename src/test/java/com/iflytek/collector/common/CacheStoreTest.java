/*
 * Checks the analytics collector's size limits against a stub analytics server. Setting up an
 * activity triggers a first upload. Then 40 events fill the event cache until it is sent without a
 * flush. Next, upload cache files are seeded, with the newest made full. One more event, flushed,
 * must go to a new file, and the oldest file must be removed.
 */
package com.iflytek.collector.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.elsavia.stub.AnalyticsModule;
import com.iflytek.collector.common.config.Config2;
import com.iflytek.idata.Await;
import com.iflytek.idata.IFlyCollector;
import com.iflytek.idata.WithAnalyticsServer;
import com.iflytek.idata.config.AppConfig2;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * The size limits: the event cache is sent by itself once it holds sendLimit bytes; a full upload
 * cache file is not appended to; beyond cacheSize files the oldest is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheStoreTest extends WithAnalyticsServer {

    @Test
    public void cachesAreSentAndTrimmedAtTheirLimits() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(Activity.class).setup();
        // Setting up the activity triggers this first upload, so later counts start at one.
        Await.until("the boot upload", () -> AnalyticsModule.uploads().size() == 1);

        for (int i = 0; i < 40; i++) {
            IFlyCollector.onEvent(new IFlyCollector.EventInfo("tap_" + i));
        }
        Await.until("the event upload", () -> AnalyticsModule.uploads().size() == 2);
        JSONArray sent = AnalyticsModule.uploads().get(1).data.getJSONArray("data").getJSONObject(0).getJSONArray("event");
        long cached = 0;
        for (int i = 0; i < sent.length(); i++) {
            // Each event is cached as a comma followed by its JSON, which is where the extra 1
            // comes from.
            cached += 1 + sent.getJSONObject(i).toString().length(); // as cached: ",{...}"
        }
        long last = 1 + sent.getJSONObject(sent.length() - 1).toString().length();
        // The cache is sent as soon as it crosses sendLimit. With 31-byte entries and a limit of
        // 1000, 33 entries (1023 bytes) are sent, because 32 (992) fall short.
        assertTrue(cached >= AppConfig2.sendLimit && cached - last < AppConfig2.sendLimit);
        // The sent events start at tap_0 with none skipped, so the last one is numbered one less
        // than the count.
        assertEquals("tap_" + (sent.length() - 1), sent.getJSONObject(sent.length() - 1).getString("id"));

        // upload cache files left from earlier: 1 .. cacheSize + 1, the newest full
        File dir = new File(context.getFilesDir(), "salog");
        int newest = Config2.cacheSize + 1;
        for (int i = 1; i <= newest; i++) {
            Files.write(new File(dir, String.valueOf(i)).toPath(), ",{\"event\":[{\"id\":\"old\"}]}".getBytes());
        }
        // The newest file is replaced by minCacheFileLength zero bytes, which marks it full.
        Files.write(new File(dir, String.valueOf(newest)).toPath(), new byte[(int) Config2.minCacheFileLength]);
        IFlyCollector.onEvent(new IFlyCollector.EventInfo("swipe"));
        IFlyCollector.flush();
        Await.until("the upload", () -> Await.received("event", "id").containsKey("swipe"));
        // With cacheSize + 1 files, the oldest (1) is deleted and the next (2) kept.
        assertFalse(new File(dir, "1").exists());
        assertTrue(new File(dir, "2").exists());
        // The full file keeps its length, so the swipe event was not appended to it.
        assertEquals(Config2.minCacheFileLength, new File(dir, String.valueOf(newest)).length());
        // The swipe went into a new file numbered newest + 1, which is deleted once it has been
        // sent.
        Await.until("the sent file's deletion", () -> !new File(dir, String.valueOf(newest + 1)).exists());
    }
}
