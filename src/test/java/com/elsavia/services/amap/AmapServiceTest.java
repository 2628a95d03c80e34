/*
 * Tests the location and place-search service, bound the way its manifest action resolves it. Each
 * test binds a fresh service in bind, and steers where the device is by planting a GPS last-known
 * fix with deviceAt. locate starts a fix, waits for the callback and parses its text as JSON. The
 * cache, permission fallback, early stop and paging tests each check one rule about what the
 * service hands back.
 */
package com.elsavia.services.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.elsavia.sdk.lib_app.net.NetTestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AmapServiceTest {

    private Application app;
    private IAmap amap;

    @Before
    public void bind() {
        app = RuntimeEnvironment.getApplication();
        // Location permission is granted for every test. aFailedFixFallsBackToTheLastKnownOne
        // withdraws it partway through.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent intent = new Intent("com.elsavia.services.amap.IAmap").setPackage(app.getPackageName());
        String name = app.getPackageManager().queryIntentServices(intent, 0).get(0).serviceInfo.name;
        // The action must resolve to AmapService itself, so the binder built on the next line is
        // the declared service.
        assertEquals(AmapService.class.getName(), name);
        amap = IAmap.Stub.asInterface(Robolectric.buildService(AmapService.class, intent).create().get().onBind(intent));
    }

    /** The device is at lat, lon now, as its location system reports. */
    private void deviceAt(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** A client's callback that keeps what it is answered. */
    private static LocationCallback into(AtomicReference<String> answer) {
        // onError stores text starting with error. That text is not JSON, so locate's parse throws
        // and a failed fix fails the calling test.
        return new LocationCallback.Stub() {
            @Override
            public void onLocation(long mills, String location) {
                answer.set(location);
            }

            @Override
            public void onError(int errorCode, String errorInfo, String locationDetail) {
                answer.set("error " + errorCode + " " + errorInfo);
            }
        };
    }

    private JSONObject locate(boolean withCache) throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        LocationCallback callback = into(answer);
        if (withCache) {
            amap.startLocationWithCache(callback);
        } else {
            amap.startLocation(callback);
        }
        // Waits until one of the callbacks has stored an answer.
        NetTestSupport.await(() -> answer.get() != null);
        return new JSONObject(answer.get());
    }

    @Test
    public void locatesAndReusesAFixYoungerThanTheCacheTime() throws Exception {
        // Worked through: the first fix reads 31.82. The device then moves to 39.90, but with a
        // 60000 ms cache the earlier fix, only moments old, is handed back. With the cache set to
        // 0, the new position is handed back.
        deviceAt(31.82, 117.22);
        JSONObject first = locate(false);
        assertEquals(0, first.getInt("errorCode"));
        assertEquals(31.82, first.getDouble("lat"), 1e-9);
        assertEquals(117.22, first.getDouble("lon"), 1e-9);

        deviceAt(39.90, 116.40);
        amap.setLocationCacheMills(60000);
        assertEquals(31.82, locate(true).getDouble("lat"), 1e-9);
        amap.setLocationCacheMills(0);
        assertEquals(39.90, locate(true).getDouble("lat"), 1e-9);
        // These two calls end the test with no assertion, so they only need not to throw.
        amap.stopLocation();
        amap.releaseEngine();
    }

    @Test
    public void aFailedFixFallsBackToTheLastKnownOne() throws Exception {
        deviceAt(22.54, 114.06);
        assertEquals(22.54, locate(false).getDouble("lat"), 1e-9);
        // With permission withdrawn, the new fix at 30.00 cannot be read. The answer must still be
        // the earlier 22.54 rather than an error.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        deviceAt(30.00, 120.00);
        assertEquals(22.54, locate(false).getDouble("lat"), 1e-9);
    }

    @Test
    public void aLocationStoppedAtOnceIsNotDelivered() throws Exception {
        deviceAt(31.82, 117.22);
        AtomicReference<String> answer = new AtomicReference<>();
        amap.startLocation(into(answer));
        // Stopping right after starting, before the main looper has run, must keep the pending fix
        // from reaching the callback. Idling afterwards would deliver anything still queued.
        amap.stopLocation();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(answer.get());
    }

    @Test
    public void poiSearchAnswersThePageOfThePublishedPoisNamedByTheKeyword() throws Exception {
        // Three of the four names contain coffee: Harbour coffee, coffee lab and Corner coffee, in
        // publish order.
        String[] names = {"Harbour coffee", "Tea house", "coffee lab", "Corner coffee"};
        for (int i = 0; i < names.length; i++) {
            PoiSearch.publish(new PoiItem("B00" + i, new LatLonPoint(31.2 + i / 100.0, 121.4), names[i], "Road " + i));
        }
        AtomicReference<String> answer = new AtomicReference<>();
        // Keyword coffee, page size 2, page 2. The first page holds Harbour coffee and coffee lab,
        // so the second holds only Corner coffee, and Tea house never matches.
        amap.startPoi("coffee", 2, 2, new PoiSearchCallback.Stub() {
            @Override
            public void onResult(String poiList) {
                answer.set(poiList);
            }
        });
        NetTestSupport.await(() -> answer.get() != null);
        // The answer is JSON text, so the checks look for quoted fields and names inside it rather
        // than parsing it.
        assertTrue(answer.get(), answer.get().contains("\"queryString\":\"coffee\""));
        assertTrue(answer.get(), answer.get().contains("\"pageSize\":2") && answer.get().contains("\"pageNum\":2"));
        assertTrue(answer.get(), answer.get().contains("\"Corner coffee\""));
        assertFalse(answer.get(), answer.get().contains("\"Harbour coffee\"") || answer.get().contains("\"coffee lab\"")
                || answer.get().contains("\"Tea house\""));
    }
}
