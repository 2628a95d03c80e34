package com.elsavia.stub;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in backend: offLinePack/getOfflineData. It holds no offline packs, so every
 * version asked about is the newest there is: no update, no url.
 */
public final class OfflinePackModule implements StubServer.Module {

    @Override
    public void register(StubServer server) {
        Api.signed(server, "/offLinePack/getOfflineData", r -> {
            JsonObject body = r.json();
            String language = AccountModule.string(body, "language");
            if (null == language) {
                Api.reply(r, "000001", "缺少语种", null);
                return;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("language", language);
            data.put("bigVersion", AccountModule.string(body, "bigVersion"));
            data.put("smallVersion", AccountModule.string(body, "smallVersion"));
            data.put("update", false);
            data.put("url", null);
            Api.ok(r, data);
        });
    }
}
