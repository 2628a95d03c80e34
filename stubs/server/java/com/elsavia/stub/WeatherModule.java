package com.elsavia.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend: weather/getWeatherLive. No weather service can be had here, so it
 * answers the observation published to it ({@link #publish}) nearest the place it was asked
 * about (by great-circle distance), and 000001 while none is published.
 */
public final class WeatherModule implements StubServer.Module {

    /** A published observation: where, and the reply's data. */
    private static final class Observation {
        final double lat;
        final double lon;
        final Map<String, String> data = new LinkedHashMap<>();

        Observation(double lat, double lon) {
            this.lat = lat;
            this.lon = lon;
        }

        /** The haversine of the central angle to lat, lon, which grows with the distance. */
        double haversine(double lat, double lon) {
            return Math.pow(Math.sin(Math.toRadians(lat - this.lat) / 2), 2) + Math.cos(Math.toRadians(lat))
                    * Math.cos(Math.toRadians(this.lat)) * Math.pow(Math.sin(Math.toRadians(lon - this.lon) / 2), 2);
        }
    }

    private static final List<Observation> OBSERVATIONS = new ArrayList<>();

    /** Publishes the weather observed at a place: its temperature, low, high and icon. */
    public static synchronized void publish(double lat, double lon, String temp, String low, String high, String icon) {
        Observation observation = new Observation(lat, lon);
        observation.data.put("temp", temp);
        observation.data.put("lowTemp", low);
        observation.data.put("highTemp", high);
        observation.data.put("icon", icon);
        OBSERVATIONS.add(observation);
    }

    /** The observation nearest lat, lon, or null while none is published. */
    private static synchronized Observation nearest(double lat, double lon) {
        Observation nearest = null;
        for (Observation observation : OBSERVATIONS) {
            if (null == nearest || observation.haversine(lat, lon) < nearest.haversine(lat, lon)) {
                nearest = observation;
            }
        }
        return nearest;
    }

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
            Observation observation = nearest(Double.parseDouble(lat), Double.parseDouble(lon));
            if (null == observation) {
                Api.reply(r, "000001", "没有天气数据", null);
                return;
            }
            Api.ok(r, observation.data);
        });
    }
}
