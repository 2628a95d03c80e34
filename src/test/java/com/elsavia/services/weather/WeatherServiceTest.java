/*
 * Checks that the weather service locates the device and answers with the observation the stub
 * weather module published nearest that fix. The test sets a last-known network fix and publishes
 * three observations. Two callers ask at once, and both must get the same answer. The fix lies
 * 0.02 degrees of latitude from the second observation and far from the other two, so that
 * observation's values must come back.
 */
package com.elsavia.services.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.elsavia.sdk.lib_app.net.NetTestSupport;
import com.elsavia.services.ServiceTestSupport;
import com.elsavia.stub.StubServer;
import com.elsavia.stub.WeatherModule;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class WeatherServiceTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.shared();
    }

    @Test
    public void getWeatherLiveLocatesThenAnswersEachCallerTheObservationNearestThatPlace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Coarse location is granted so the service can read the last-known fix set below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.25);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);

        // Each publish gives latitude, longitude, current, low and high temperatures and an icon.
        WeatherModule.publish(39.90, 116.40, "19", "12", "24", "sunny");
        WeatherModule.publish(31.23, 121.47, "26", "22", "29", "rain");
        WeatherModule.publish(23.13, 113.26, "31", "27", "33", "cloudy");

        IWeather weather = IWeather.Stub.asInterface(ServiceTestSupport.bind("com.elsavia.services.weather.IWeather"));
        AtomicReference<LocationWeatherBean> answer = new AtomicReference<>();
        weather.getWeatherLive(new IWeatherCallback.Stub() {
            @Override
            public void onSuccess(LocationWeatherBean bean) {
                answer.set(bean);
            }
        });
        // a second caller that asks before the first fix arrives is answered too
        AtomicReference<LocationWeatherBean> second = new AtomicReference<>();
        // This second call is made before the first has an answer, so both requests wait on the
        // same fix.
        weather.getWeatherLive(new IWeatherCallback.Stub() {
            @Override
            public void onSuccess(LocationWeatherBean bean) {
                second.set(bean);
            }
        });
        NetTestSupport.await(() -> answer.get() != null && second.get() != null);
        // Both callers must get the same observation.
        assertEquals(answer.get().getIcon(), second.get().getIcon());

        JSONObject location = new JSONObject(answer.get().getLocation());
        // The location reported is the device fix (31.25), not the coordinates of the chosen
        // observation (31.23).
        assertEquals(31.25, location.getDouble("lat"), 1e-9);
        assertEquals(121.47, location.getDouble("lon"), 1e-9);
        // These are the second observation's values, the one nearest the fix.
        assertEquals("26 22 29 rain", String.join(" ", answer.get().getRealTemp(), answer.get().getLowTemp(),
                answer.get().getHighTemp(), answer.get().getIcon()));
    }
}
