package com.elsavia.services.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.elsavia.sdk.lib_app.net.NetTestSupport;
import com.elsavia.stub.StubServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
    public void getWeatherLiveLocatesThenAsksTheServerForThatPlace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.25);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);

        Intent intent = new Intent("com.elsavia.services.weather.IWeather").setPackage(app.getPackageName());
        IWeather weather = IWeather.Stub.asInterface(
                Robolectric.buildService(WeatherService.class, intent).create().get().onBind(intent));
        AtomicReference<LocationWeatherBean> answer = new AtomicReference<>();
        weather.getWeatherLive(new IWeatherCallback.Stub() {
            @Override
            public void onSuccess(LocationWeatherBean bean) {
                answer.set(bean);
            }
        });
        NetTestSupport.await(() -> answer.get() != null);

        JSONObject location = new JSONObject(answer.get().getLocation());
        assertEquals(31.25, location.getDouble("lat"), 1e-9);
        assertEquals(121.47, location.getDouble("lon"), 1e-9);
    }
}
