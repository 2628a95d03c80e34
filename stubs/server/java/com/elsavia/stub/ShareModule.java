package com.elsavia.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in backend: share/qrcode/url and share/email. The first keeps the shared files'
 * object ids under a new share id and answers the share's url, which a QR code would carry; the
 * second mails such a url to an address: no mail server can be had, so the mail is kept in an
 * outbox that {@link #mailsTo} reads.
 */
public final class ShareModule implements StubServer.Module {

    final Map<String, List<String>> shares = new ConcurrentHashMap<>();
    /** The share urls mailed, by address. */
    private static final Map<String, List<String>> OUTBOX = new ConcurrentHashMap<>();

    /** The share urls mailed to email, oldest first, as its owner finds them in the mailbox. */
    public static List<String> mailsTo(String email) {
        return OUTBOX.getOrDefault(email, new ArrayList<>());
    }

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
            data.put("url", url(r, id));
            data.put("fileCount", objectIds.size());
            Api.ok(r, data);
        });

        Api.signed(server, "/share/email", r -> {
            if (null == AccountModule.signedIn(r)) {
                return;
            }
            JsonObject body = r.json();
            String email = AccountModule.string(body, "email");
            String url = AccountModule.string(body, "url");
            if (null == email || !email.matches("[^@\\s]+@[^@\\s]+")) {
                Api.reply(r, "000001", "邮箱地址错误", null);
                return;
            }
            String id = null == url ? "" : url.substring(url.lastIndexOf('/') + 1);
            if (!shares.containsKey(id) || !url.equals(url(r, id))) {
                Api.reply(r, "000001", "分享链接不存在", null);
                return;
            }
            OUTBOX.computeIfAbsent(email, e -> new CopyOnWriteArrayList<>()).add(url);
            Api.ok(r, null);
        });
    }

    /** The url of share id, which a QR code carries. */
    private static String url(Api.Request r, String id) {
        return "http://" + r.header("Host") + "/share/" + id;
    }
}
