package com.elsavia.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.robolectric.shadows.ShadowChoreographer;
import org.json.JSONObject;

/**
 * Stand-in for the analytics collector's servers: the log destination ("/idata/log",
 * Config2.destination) and the config URL ("/idata/config", AppConfig2.configUrl), which
 * BaseApplication points here from the server setting. It keeps every upload it receives
 * (decoded from the upload's framing: a 4-byte big-endian length and the header JSON, then a
 * 4-byte length and the data JSON) and every config request, so a test can read them back, and
 * answers config requests from the configs published to it with {@link #publishConfig}.
 */
public final class AnalyticsModule implements StubServer.Module {

    /** One upload as the server read it. */
    public static final class Upload {
        public final Map<String, String> query;
        /** null when the upload had no header */
        public final JSONObject header;
        public final JSONObject data;

        Upload(Map<String, String> query, JSONObject header, JSONObject data) {
            this.query = query;
            this.header = header;
            this.data = data;
        }
    }

    private static final List<Upload> UPLOADS = new ArrayList<>();
    private static final List<Map<String, String>> CONFIG_REQUESTS = new ArrayList<>();
    /** config type ("custom", "client_android") -> {time, params} */
    private static final Map<String, Object[]> CONFIGS = new LinkedHashMap<>();

    @Override
    public void register(StubServer server) {
        // With this server set, the program's start runs the collector's block monitor, a frame
        // callback that posts itself again on every frame. Robolectric's choreographer, unless
        // paused, runs each requested frame at once, so every idle of the main looper would spin
        // on it; paused, frames come as the clock passes, as a device's vsync does.
        ShadowChoreographer.setPaused(true);
        synchronized (AnalyticsModule.class) {
            UPLOADS.clear();
            CONFIG_REQUESTS.clear();
            CONFIGS.clear();
        }
        server.route("/idata/config", this::config);
        server.route("/idata/log", this::log);
    }

    /** Publishes a config of a type; requests that last saw an older one get it. */
    public static synchronized void publishConfig(String type, JSONObject params) {
        CONFIGS.put(type, new Object[]{System.currentTimeMillis(), params});
    }

    public static synchronized List<Upload> uploads() {
        return new ArrayList<>(UPLOADS);
    }

    public static synchronized List<Map<String, String>> configRequests() {
        return new ArrayList<>(CONFIG_REQUESTS);
    }

    private void log(HttpExchange exchange) throws IOException {
        Map<String, String> query = Api.queryParams(exchange.getRequestURI().getRawQuery());
        ByteBuffer in = ByteBuffer.wrap(StubServer.body(exchange));
        Upload upload;
        try {
            byte[] header = new byte[in.getInt()];
            in.get(header);
            byte[] data = new byte[in.getInt()];
            in.get(data);
            if (in.hasRemaining() || data.length != Integer.parseInt(query.get("size"))) {
                throw new IllegalArgumentException("frame lengths do not match");
            }
            upload = new Upload(query, header.length == 0 ? null : new JSONObject(new String(header, StandardCharsets.UTF_8)),
                    new JSONObject(new String(data, StandardCharsets.UTF_8)));
        } catch (RuntimeException | JSONException e) {
            StubServer.send(exchange, 400, "application/json", "{\"ret\":1,\"msg\":\"bad frame: " + e + "\"}");
            return;
        }
        synchronized (AnalyticsModule.class) {
            UPLOADS.add(upload);
        }
        StubServer.send(exchange, 200, "application/json", "{\"ret\":0,\"rsp\":{}}");
    }

    private void config(HttpExchange exchange) throws IOException {
        Map<String, String> request = Api.queryParams(new String(StubServer.body(exchange), StandardCharsets.UTF_8));
        Object[] config;
        synchronized (AnalyticsModule.class) {
            CONFIG_REQUESTS.add(request);
            config = CONFIGS.get(request.get("type"));
        }
        JSONObject reply = new JSONObject();
        try {
            if (config == null) {
                reply.put("status", "0");
            } else if ((Long) config[0] > Long.parseLong(request.getOrDefault("time", "0"))) {
                reply.put("status", "1").put("last_config_time", String.valueOf(config[0])).put("params", config[1].toString());
            } else {
                reply.put("status", "2");
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        StubServer.send(exchange, 200, "application/json", reply.toString());
    }
}
