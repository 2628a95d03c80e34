/*
 * Checks how the session interval works, using an interval of 2000 ms. The state prefs'
 * START_MILLIS is positive while the activity is resumed and -1 after a pause. A resume soon after
 * a pause must keep the session id. A resume more than 2000 ms after a pause must send a close
 * record for the first session, stamped with the END_MILLIS saved at that pause, and must open a
 * second session whose boot record reaches the server.
 */
package com.iflytek.idata.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import com.iflytek.idata.Await;
import com.iflytek.idata.CacheStore;
import com.iflytek.idata.IFlyCollector;
import com.iflytek.idata.WithAnalyticsServer;
import com.iflytek.idata.config.AppConfig2;
import com.iflytek.idata.config.DataKeys;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A resume within the session interval extends the session; a later one closes it and opens another. */
@RunWith(RobolectricTestRunner.class)
public class SessionTimeoutTest extends WithAnalyticsServer {

    @Test
    public void theSessionIntervalDecidesBetweenExtendingAndANewSession() throws Exception {
        // what a system config's session_restart_interval sets at a start
        AppConfig2.sessionInterval = 2000;
        SharedPreferences state = CacheStore.getStatePrefs(RuntimeEnvironment.getApplication());
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // The default of -1 keeps the wait going until a start time is actually stored.
        Await.until("a session", () -> state.getLong(DataKeys.START_MILLIS, -1) > 0);
        String first = IFlyCollector.getCurrentSessionId();

        activity.pause();
        // The default of 0 means only a stored -1, written by the pause, ends the wait.
        Await.until("the pause", () -> state.getLong(DataKeys.START_MILLIS, 0) == -1);
        activity.resume();
        Await.until("the resume", () -> state.getLong(DataKeys.START_MILLIS, -1) > 0);
        assertEquals(first, IFlyCollector.getCurrentSessionId());

        activity.pause();
        Await.until("the pause", () -> state.getLong(DataKeys.START_MILLIS, 0) == -1);
        // END_MILLIS is read right after the pause; the close record's ts must equal this value
        // exactly.
        long end = state.getLong(DataKeys.END_MILLIS, 0);
        // 2100 ms exceeds the 2000 ms interval by 100 ms, so this resume counts as a new session.
        Thread.sleep(2100);
        activity.resume();
        Await.until("the close record", () -> Await.received("close", "sid").containsKey(first));
        JSONObject close = Await.received("close", "sid").get(first);
        assertEquals(end, close.getLong("ts"));
        assertTrue(close.getLong("dur") >= 0);
        String second = IFlyCollector.getCurrentSessionId();
        assertNotEquals(first, second);
        assertTrue(Await.received("boot", "sid").containsKey(second));
    }
}
