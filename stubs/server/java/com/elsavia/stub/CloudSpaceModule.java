package com.elsavia.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in backend, [cloud]: each account's cloud space. It is closed until the account takes its
 * one free gift (POST parrotActions, 1 GiB), which also activates the device it was taken on for
 * that account (GET parrotActions?snId=). The files that an upload into the private cloud stores
 * (TransferModule's audio upload callback with privateType "1") are kept per account and fill its
 * space. The authorization of a private cloud upload is answered from that state: 106000 without
 * a session, 300007 while the space is closed, 300001 when the file (or block) does not fit in
 * what is left.
 */
public final class CloudSpaceModule implements StubServer.Module {

    /** The free cloud space of the gift: 1 GiB. */
    static final long GIFT_SPACE = 1L << 30;

    /** device id + ":" + user id */
    static final Set<String> ACTIVATED = ConcurrentHashMap.newKeySet();

    /** By user id: the stored files, object id to size. */
    static final Map<String, Map<String, Long>> FILES = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        Api.signed(server, "/CloudSpaceService/v1/cloud_space", r -> {
            Accounts.Account account = AccountModule.signedIn(r);
            if (null == account) {
                return;
            }
            if (!account.cloudGift) {
                Api.reply(r, "300007", "云空间未开通", null);
                return;
            }
            Map<String, Long> files = files(account);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userId", Long.parseLong(account.userId));
            data.put("totalSpace", GIFT_SPACE);
            data.put("usedSpace", used(files));
            data.put("maxFileCount", 10000);
            data.put("curFileCount", files.size());
            Api.ok(r, data);
        });

        Api.signed(server, "/ParrotRecorderAdaptService/v1/parrotActions", r -> {
            if ("GET".equals(r.method)) {
                Map<String, Object> data = new LinkedHashMap<>();
                Accounts.Account account = Accounts.session(r);
                String user = null == account ? "" : account.userId;
                data.put("isActive", ACTIVATED.contains(r.param("snId") + ":" + user) ? 1 : 0);
                Api.ok(r, data);
                return;
            }
            Accounts.Account account = AccountModule.signedIn(r);
            if (null == account) {
                return;
            }
            if (account.cloudGift) {
                Api.reply(r, "500005", "已领取过云空间", null);
                return;
            }
            account.cloudGift = true;
            ACTIVATED.add(r.header("X-Device-Id") + ":" + account.userId);
            Api.ok(r, null);
        });
    }

    /**
     * The refusal of an upload authorization (TransferModule), null when it may go on: only an
     * upload into the private cloud (privateType "1") uses the account's space.
     *
     * @param caller  the authorization request, whose "Authorization: Bearer ..." names the account
     * @param request the authorization's body: privateType, code (the action), fileSize
     * @return {code, desc} or null
     */
    static String[] refusal(Api.Request caller, JsonObject request) {
        if (!"1".equals(AccountModule.string(request, "privateType"))) {
            return null;
        }
        Accounts.Account account = Accounts.session(caller);
        if (null == account) {
            return new String[]{"106000", "未登录"};
        }
        if (!account.cloudGift) {
            return new String[]{"300007", "云空间未开通"};
        }
        JsonElement size = request.get("fileSize");
        long fileSize = null == size || size.isJsonNull() ? 0 : size.getAsLong();
        boolean storing = "0".equals(AccountModule.string(request, "code")) || "1".equals(AccountModule.string(request, "code"));
        if (storing && fileSize > GIFT_SPACE - used(files(account))) {
            return new String[]{"300001", "云空间不足"};
        }
        return null;
    }

    /**
     * Keeps the files of an audio upload callback (TransferModule, already checked) that went into
     * the private cloud under the caller's account: each audioDTOS entry's objectId and
     * originalSize.
     */
    static void keep(Api.Request caller, JsonObject callback) {
        Accounts.Account account = Accounts.session(caller);
        JsonElement audios = callback.get("audioDTOS");
        if (null == account || !"1".equals(AccountModule.string(callback, "privateType")) || null == audios || !audios.isJsonArray()) {
            return;
        }
        Map<String, Long> files = files(account);
        for (JsonElement element : audios.getAsJsonArray()) {
            JsonObject audio = element.getAsJsonObject();
            JsonElement size = audio.get("originalSize");
            files.put(AccountModule.string(audio, "objectId"), null == size || size.isJsonNull() ? 0 : size.getAsLong());
        }
    }

    private static Map<String, Long> files(Accounts.Account account) {
        return FILES.computeIfAbsent(account.userId, u -> new ConcurrentHashMap<>());
    }

    private static long used(Map<String, Long> files) {
        long used = 0;
        for (long size : files.values()) {
            used += size;
        }
        return used;
    }
}
