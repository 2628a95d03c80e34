package com.elsavia.stub;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in backend, [net]: weather/getWeatherLive. No weather service can be had here, so it
 * answers plainly from the request: the place it was asked about, with no temperatures.
 */
public final class WeatherModule implements StubServer.Module {

    @Override
    public void register(StubServer server) {
        Api.signed(server, "/weather/getWeatherLive", r -> {
            JsonObject body = r.json();
            String lat = AccountModule.string(body, "lat");
            String lon = AccountModule.string(body, "lon");
            if (null == lat || null == lon) {
                Api.reply(r, "000001", "缺少位置", null);
                return;
            }
            String place = String.join(" ", nonNull(AccountModule.string(body, "cityName")),
                    nonNull(AccountModule.string(body, "district")), "(" + lat + "," + lon + ")").trim();
            Map<String, String> data = new LinkedHashMap<>();
            data.put("condition", "no weather data for " + place);
            data.put("temp", "");
            data.put("lowTemp", "");
            data.put("highTemp", "");
            data.put("icon", "");
            Api.ok(r, data);
        });
    }

    private static String nonNull(String value) {
        return null == value ? "" : value;
    }
}
