/*
 * Checks how uploads are framed. Debug mode is turned off before the activity starts, so the boot
 * upload is the first one outside debug mode. Its query parameters and header are checked against
 * the app, and its boot record must carry the current session id. Debug mode is then turned on and
 * an event is flushed. That second upload must arrive with no header and carry the event.
 */
package com.iflytek.collector.common.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;

import com.elsavia.stub.AnalyticsModule;
import com.iflytek.collector.common.config.VersionInfo;
import com.iflytek.idata.Await;
import com.iflytek.idata.IFlyCollector;
import com.iflytek.idata.WithAnalyticsServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The upload's framing as the server reads it back: the first upload outside debug mode carries the
 * header before the data, later ones and debug ones carry none; the data length is the size sent.
 */
@RunWith(RobolectricTestRunner.class)
public class UploaderTest extends WithAnalyticsServer {

    @Test
    public void theHeaderIsFramedBeforeTheDataOnlyInTheFirstUploadOutsideDebugMode() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        IFlyCollector.setDebugMode(false);
        Robolectric.buildActivity(Activity.class).setup();
        Await.until("the boot upload", () -> AnalyticsModule.uploads().size() == 1);
        AnalyticsModule.Upload first = AnalyticsModule.uploads().get(0);
        assertEquals("salog", first.query.get("product"));
        assertEquals("YOUR_IDATA_APP_ID", first.query.get("appid"));
        assertEquals(VersionInfo.getProtocolVersion(), first.query.get("pv"));
        // The size parameter counts the characters of the data's JSON text as the server parsed
        // it: a 250-character body must be sent with size "250".
        assertEquals(String.valueOf(first.data.toString().length()), first.query.get("size"));
        JSONObject header = first.header;
        assertEquals("YOUR_IDATA_APP_ID", header.getString("appid"));
        assertEquals(context.getPackageName(), header.getString("pkg"));
        // The header's channel field carries the device model rather than a configured channel.
        assertEquals(android.os.Build.MODEL, header.getString("channel"));
        // The path is data[0].boot[0].sid: the first pack's first boot record.
        assertEquals(IFlyCollector.getCurrentSessionId(),
                first.data.getJSONArray("data").getJSONObject(0).getJSONArray("boot").getJSONObject(0).getString("sid"));

        // The next upload is both later than the first and in debug mode, so either case leaves
        // its header null.
        IFlyCollector.setDebugMode(true);
        IFlyCollector.onEvent(new IFlyCollector.EventInfo("share_link"));
        IFlyCollector.flush();
        Await.until("the event upload", () -> AnalyticsModule.uploads().size() == 2);
        assertNull(AnalyticsModule.uploads().get(1).header);
        assertEquals("share_link", AnalyticsModule.uploads().get(1).data.getJSONArray("data").getJSONObject(0)
                .getJSONArray("event").getJSONObject(0).getString("id"));
    }
}
