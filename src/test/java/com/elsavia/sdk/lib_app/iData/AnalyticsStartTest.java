/*
 * Checks what the analytics collector does when the application starts. Its debug mode follows the
 * SDK's flag, and it registers a connectivity receiver. It stores the published system config in
 * shared preferences and requests both the system config and the custom one from the stub server.
 * The start runs off the test thread, so each effect is awaited before it is checked.
 */
package com.elsavia.sdk.lib_app.iData;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.elsavia.sdk.lib_app.ElsaViaSdk;
import com.elsavia.stub.AnalyticsModule;
import com.iflytek.idata.Await;
import com.iflytek.idata.WithAnalyticsServer;
import com.iflytek.idata.config.AppConfig2;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The collector's start in BaseApplication.onCreate: debug mode, receiver, system and custom config. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsStartTest extends WithAnalyticsServer {

    @BeforeClass
    public static void publishConfig() throws Exception {
        // Published before any test, so the server already holds the config when the application
        // starts and the collector asks for it.
        AnalyticsModule.publishConfig("client_android", new JSONObject()
                .put("session_restart_interval", "60000").put("send_interval", "300000")
                .put("max_cache_size", "4194304").put("header_params", "team=qa,build=7"));
    }

    @Test
    public void startLoadsTheSystemConfigAndAsksForTheCustomOne() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(ElsaViaSdk.getInstance().isIdataDebug(), AppConfig2.debugMode);
        // The receiver is registered asynchronously, so the test polls for it instead of checking
        // once.
        Await.until("the network receiver", () -> shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(r -> r.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)));

        SharedPreferences system = app.getSharedPreferences("iFlyCollectorSystemConfig", 0);
        // The test waits on the last key written. The numbers were published as strings and are
        // read back as longs, so "60000" becomes 60000L.
        Await.until("the system config", () -> system.contains("header_params"));
        assertEquals(60000L, system.getLong("session_restart_interval", 0));
        assertEquals(300000L, system.getLong("send_interval", 0));
        assertEquals(4194304L, system.getLong("max_cache_size", 0));
        assertEquals("team=qa,build=7", system.getString("header_params", ""));

        // One request is for the system config, of type client_android, and one is for the custom
        // config; they are keyed by type because their order is not fixed.
        Await.until("both config requests", () -> AnalyticsModule.configRequests().size() == 2);
        Map<String, Map<String, String>> requests = new HashMap<>();
        for (Map<String, String> request : AnalyticsModule.configRequests()) {
            requests.put(request.get("type"), request);
        }
        assertEquals("YOUR_IDATA_APP_ID", requests.get("client_android").get("appid"));
        // The system config request carries a time of "0".
        assertEquals("0", requests.get("client_android").get("time"));
        assertEquals("YOUR_IDATA_APP_ID", requests.get("custom").get("appid"));
    }
}
