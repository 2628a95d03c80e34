/*
 * Checks a session's records. The test starts an activity and waits for a session id and for the
 * server to receive a boot record carrying that id. It then pauses and stops the activity after at
 * least 20 ms. The server must then receive a page event named after the activity class, with the
 * same sid and a duration of 20 ms or more.
 */
package com.iflytek.idata.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.iflytek.idata.Await;
import com.iflytek.idata.IFlyCollector;
import com.iflytek.idata.WithAnalyticsServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** An activity's resume opens a session; its pause records the page; its stop sends the cache. */
@RunWith(RobolectricTestRunner.class)
public class SessionTaskTest extends WithAnalyticsServer {

    @Test
    public void aResumeSendsABootRecordAndAPauseRecordsThePage() throws Exception {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        Await.until("a session", () -> !IFlyCollector.getCurrentSessionId().isEmpty());
        String sid = IFlyCollector.getCurrentSessionId();
        Await.until("the boot record", () -> Await.received("boot", "sid").containsKey(sid));

        // Keeps the activity resumed for at least 20 ms, which the dur check at the end relies on.
        Thread.sleep(20);
        activity.pause().stop();
        // The page record's id is the activity's class name, which is its key here.
        Await.until("the page record", () -> Await.received("event", "id").containsKey(Activity.class.getName()));
        JSONObject page = Await.received("event", "id").get(Activity.class.getName());
        assertEquals("page", page.getString("type"));
        assertEquals(sid, page.getString("sid"));
        assertTrue(page.getLong("dur") >= 20);
    }
}
