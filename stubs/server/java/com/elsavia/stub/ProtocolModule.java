package com.elsavia.stub;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Stand-in backend: the protocol pages (user agreement, privacy policy, ...).
 * ParrotRecorderAdaptService/v1/protocalInformations lists the pages published to it
 * ({@link #publish}): each one's type, version and link; GET /protocol/{type}/{version}.html
 * serves the page.
 */
public final class ProtocolModule implements StubServer.Module {

    /** The newest page of each type: its version and HTML. */
    private static final Map<Integer, String[]> PAGES = new ConcurrentSkipListMap<>();

    /** Publishes version of the protocol page of type, replacing the one there was. */
    public static void publish(int type, String version, String html) {
        PAGES.put(type, new String[]{version, html});
    }

    @Override
    public void register(StubServer server) {
        Api.signed(server, "/ParrotRecorderAdaptService/v1/protocalInformations", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Integer, String[]> page : PAGES.entrySet()) {
                Map<String, Object> information = new LinkedHashMap<>();
                information.put("protocalVersion", page.getValue()[0]);
                information.put("protocalType", page.getKey());
                information.put("protocalLink", "http://" + r.header("Host") + "/protocol/" + page.getKey() + "/"
                        + page.getValue()[0] + ".html");
                list.add(information);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("protocalInformations", list);
            Api.ok(r, data);
        });

        server.route("/protocol/", exchange -> {
            String[] segments = exchange.getRequestURI().getPath().split("/");
            String[] page = segments.length == 4 && segments[2].matches("-?\\d+") ? PAGES.get(Integer.valueOf(segments[2])) : null;
            if (null == page || !segments[3].equals(page[0] + ".html")) {
                StubServer.send(exchange, 404, "text/plain", "no page " + exchange.getRequestURI().getPath());
                return;
            }
            StubServer.send(exchange, 200, "text/html; charset=utf-8", page[1].getBytes(StandardCharsets.UTF_8));
        });
    }
}
