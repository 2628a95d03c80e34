/*
 * Runs the collector through a spell without network. After a session starts and the boot upload
 * reaches the server, the network is reported as disconnected and an event is flushed; the event
 * must appear in the salog/1 cache file while the server still holds only the boot upload. The
 * network is then reported as connected and a connectivity broadcast is sent. The event must then
 * reach the server and the cache file be removed. Config2.state must end at 2 or above, and no
 * iFlyCollectorEventCache file may exist.
 */
package com.iflytek.collector.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elsavia.stub.AnalyticsModule;
import com.iflytek.collector.common.config.Config2;
import com.iflytek.idata.Await;
import com.iflytek.idata.IFlyCollector;
import com.iflytek.idata.WithAnalyticsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

/** Without a network the upload stays in its cache file; when the network returns it is sent and deleted. */
@RunWith(RobolectricTestRunner.class)
public class CollectorDispatcherTest extends WithAnalyticsServer {

    /**
     * Replaces the active network with a Wi-Fi NetworkInfo whose detailed state and connected flag
     * both follow `connected`. The network is marked available in both cases, so only the
     * connection differs.
     */
    private static void setNetwork(Context context, boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected));
    }

    @Test
    public void aCachedUploadIsSentWhenTheNetworkReturns() {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(Activity.class).setup();
        // The boot record is matched by its sid, so the wait for a session comes before the wait
        // for the boot upload.
        Await.until("a session", () -> !IFlyCollector.getCurrentSessionId().isEmpty());
        Await.until("the boot upload", () -> !Await.received("boot", "sid").isEmpty());

        setNetwork(context, false);
        IFlyCollector.onEvent(new IFlyCollector.EventInfo("export_docx"));
        IFlyCollector.flush();
        File cache = new File(context.getFilesDir(), "salog/1");
        Await.until("the cache file", () -> String.valueOf(CacheStore.readFileContent(cache)).contains("export_docx"));
        // The single upload is the boot upload awaited above, so the offline flush added none.
        assertEquals(1, AnalyticsModule.uploads().size());

        setNetwork(context, true);
        // Changing the shadow sends no broadcast, so the collector learns of the change only from
        // this intent.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Await.until("the upload", () -> Await.received("event", "id").containsKey("export_docx"));
        Await.until("the cache file's deletion", () -> !cache.exists());
        assertTrue(Config2.state >= 2);
        assertFalse(new File(context.getFilesDir(), "iFlyCollectorEventCache").exists());
    }
}
