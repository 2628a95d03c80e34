/*
 * Checks that a custom config the server publishes reaches both the callback of
 * IFlyCollector.updateCustomConfig and getCustomConfig. The test waits for the two config requests
 * made at start, publishes a custom config, and registers a listener that records each payload and
 * the looper it ran on. The listener must run on the main looper, and getCustomConfig must return
 * the values afterwards.
 */
package com.iflytek.idata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.Looper;

import com.elsavia.stub.AnalyticsModule;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** IFlyCollector.updateCustomConfig: the server's custom config reaches the listener and getCustomConfig. */
@RunWith(RobolectricTestRunner.class)
public class OnlineConfigTest extends WithAnalyticsServer {

    @Test
    public void aPublishedCustomConfigReachesTheListenerOnTheMainThread() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the start's own requests (custom and system config) come first
        Await.until("the start's config requests", () -> AnalyticsModule.configRequests().size() == 2);
        // page_size is published as the number 20; getCustomConfig is expected to return it as the
        // string "20".
        AnalyticsModule.publishConfig("custom", new JSONObject().put("theme", "dark").put("page_size", 20));
        // Copy-on-write lists let the listener append on its calling thread while the test thread
        // reads.
        List<JSONObject> received = new CopyOnWriteArrayList<>();
        List<Looper> loopers = new CopyOnWriteArrayList<>();
        IFlyCollector.updateCustomConfig(params -> {
            received.add(params);
            loopers.add(Looper.myLooper());
        });
        Await.until("the custom config", () -> !received.isEmpty());
        assertEquals("dark", received.get(0).getString("theme"));
        // Await.until idles the main looper between checks, so a callback posted there can run
        // while the test waits.
        assertSame(Looper.getMainLooper(), loopers.get(0));
        assertEquals("20", IFlyCollector.getCustomConfig(context, "page_size"));
    }
}
