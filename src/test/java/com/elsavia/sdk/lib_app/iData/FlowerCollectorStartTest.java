/*
 * Checks that events recorded while an activity runs reach the analytics server with the session,
 * user and extra fields the collector adds. Resuming an activity opens a session. The test then
 * records a custom event, an upload failure, a timed event, a page, a user login, an error, a free
 * log and a logout, flushes, and waits until the last of them arrives. Events are looked up by id
 * and errors by label, and the free log is read from its own upload.
 */
package com.elsavia.sdk.lib_app.iData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elsavia.sdk.idata.WDFlowerCollectorCode;
import com.elsavia.sdk.idata.WDFlowerUtil;
import com.elsavia.stub.AnalyticsModule;
import com.iflytek.idata.Await;
import com.iflytek.idata.IFlyCollector;
import com.iflytek.idata.WithAnalyticsServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

/** Events of a running app reach the collector's server, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class FlowerCollectorStartTest extends WithAnalyticsServer {

    @Test
    public void eventsAfterAnActivityResumesReachTheServerAfterAFlush() throws Exception {
        // Setting up the activity resumes it, which starts the session; the session id is read
        // only once it is no longer empty.
        Robolectric.buildActivity(Activity.class).setup();
        Await.until("a session", () -> !IFlyCollector.getCurrentSessionId().isEmpty());
        String sid = IFlyCollector.getCurrentSessionId();

        // This event is expected with a duration of 3000 and with the device model added to its
        // user map besides the given field.
        FlowerCollector.recordEvent(FlowerCollectorCode.FD02010, Collections.singletonMap("d_record_name", "memo.wav"));
        // The failure message ends up under w_upload_trans_msg in the user map of the event with
        // the WD5008001000 id.
        WDFlowerUtil.addTransferTaskFail("memo.wav", "no network");
        IFlyCollector.onEventBegin(new IFlyCollector.EventInfo("play"));
        IFlyCollector.onPageStart("file list");
        IFlyCollector.onPageEnd("file list");
        // The pause makes the play event's duration at least five milliseconds.
        Thread.sleep(5);
        IFlyCollector.onEventEnd("play");
        // Logging in emits a user_login event, and the later error carries the user id.
        IFlyCollector.bindUser("user-1", Collections.singletonMap("d_username", "ann"));
        IFlyCollector.onError("decode", "bad header");
        // The free log is sent as a separate upload whose query names the freelog product.
        IFlyCollector.freeLog(new JSONObject().put("action", "export").put("format", "docx"), true);
        // Logging out emits user_logout under the old session and user, closes that session and
        // starts another.
        IFlyCollector.unBindUser();
        IFlyCollector.flush();

        // The logout and the error are the last things sent, so once both are there the rest has
        // arrived.
        Await.until("the events and the error at the server", () -> Await.received("event", "id").containsKey("user_logout")
                && Await.received("error", "label").containsKey("decode"));
        Map<String, JSONObject> events = Await.received("event", "id");
        JSONObject record = events.get(FlowerCollectorCode.FD02010);
        assertEquals(sid, record.getString("sid"));
        assertEquals("custom", record.getString("type"));
        assertEquals(3000L, record.getLong("dur"));
        assertEquals("memo.wav", record.getJSONObject("udmap").getString("d_record_name"));
        assertEquals(android.os.Build.MODEL, record.getJSONObject("udmap").getString("d_device"));
        assertEquals("no network", events.get(WDFlowerCollectorCode.WD5008001000).getJSONObject("udmap")
                .getString("w_upload_trans_msg"));
        assertTrue(events.get("play").getLong("dur") >= 5);
        assertEquals("page", events.get("file list").getString("type"));
        assertEquals("user-1", events.get("user_login").getString("uid"));
        // Event indexes grow in the order the events were recorded, so the custom event comes
        // before the login.
        assertTrue(record.getInt("index") < events.get("user_login").getInt("index"));
        JSONObject error = Await.received("error", "label").get("decode");
        assertEquals("bad header", error.getString("msg"));
        assertEquals("user-1", error.getString("uid"));
        assertEquals(sid, error.getString("sid"));
        // the logout closes the user's session and opens another
        assertEquals(sid, events.get("user_logout").getString("sid"));
        assertEquals("user-1", events.get("user_logout").getString("uid"));
        assertNotEquals(sid, IFlyCollector.getCurrentSessionId());
        assertTrue(Await.received("close", "sid").containsKey(sid));

        AnalyticsModule.Upload freeLog = AnalyticsModule.uploads().stream()
                .filter(u -> "freelog".equals(u.query.get("product"))).findFirst().get();
        assertEquals("docx", freeLog.data.getJSONArray("data").getJSONObject(0).getJSONArray("log")
                .getJSONObject(0).getString("format"));
    }
}
