package com.elsavia.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in backend, [net]: share/qrcode/url. It keeps the shared files' object ids under a new
 * share id and answers the share's url, which a QR code would carry.
 */
public final class ShareModule implements StubServer.Module {

    final Map<String, List<String>> shares = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        Api.signed(server, "/share/qrcode/url", r -> {
            if (null == AccountModule.signedIn(r)) {
                return;
            }
            JsonObject body = r.json();
            List<String> objectIds = new ArrayList<>();
            JsonElement files = body.get("file");
            if (null != files && files.isJsonArray()) {
                for (JsonElement file : files.getAsJsonArray()) {
                    objectIds.add(AccountModule.string(file.getAsJsonObject(), "objectId"));
                }
            }
            if (objectIds.isEmpty()) {
                Api.reply(r, "000001", "没有要分享的文件", null);
                return;
            }
            String id = Accounts.INSTANCE.newId("s");
            shares.put(id, objectIds);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("shareId", id);
            data.put("url", "http://" + r.header("Host") + "/share/" + id);
            data.put("fileCount", objectIds.size());
            Api.ok(r, data);
        });
    }
}
