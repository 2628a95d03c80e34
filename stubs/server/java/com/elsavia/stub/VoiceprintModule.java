package com.elsavia.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in backend: the account's voiceprints. Registration and update take the role's
 * audio as Base64; as no voiceprint model can be had, it keeps the role name, the audio's size
 * and the time, under an id of its own.
 */
public final class VoiceprintModule implements StubServer.Module {

    /** OperationResponseCode.COED_FILE_NOT_EXIST */
    static final String NOT_FOUND = "410002";

    @Override
    public void register(StubServer server) {
        Api.signed(server, "/ParrotAIService/v1/feature/register", r -> {
            Accounts.Account account = AccountModule.signedIn(r);
            if (null == account) {
                return;
            }
            JsonObject body = r.json();
            Map<String, String> feature = feature(body);
            if (null == feature) {
                Api.reply(r, "000001", "声纹音频为空", null);
                return;
            }
            String id = Accounts.INSTANCE.newId("vp");
            feature.put("featureId", id);
            account.voiceprints.put(id, feature);
            Api.ok(r, feature);
        });

        Api.signed(server, "/ParrotAIService/v1/feature/update", r -> {
            Accounts.Account account = AccountModule.signedIn(r);
            if (null == account) {
                return;
            }
            JsonObject body = r.json();
            String id = AccountModule.string(body, "featureId");
            Map<String, String> feature = feature(body);
            if (null == id || !account.voiceprints.containsKey(id)) {
                Api.reply(r, NOT_FOUND, "声纹不存在", null);
                return;
            }
            if (null == feature) {
                Api.reply(r, "000001", "声纹音频为空", null);
                return;
            }
            feature.put("featureId", id);
            account.voiceprints.put(id, feature);
            Api.ok(r, feature);
        });

        Api.signed(server, "/ParrotAIService/v1/feature/delete", r -> {
            Accounts.Account account = AccountModule.signedIn(r);
            if (null == account) {
                return;
            }
            JsonElement ids = r.json().get("featureIds");
            if (null != ids && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    account.voiceprints.remove(id.getAsString());
                }
            }
            Api.ok(r, null);
        });

        Api.signed(server, "/ParrotAIService/v1/feature/list", r -> {
            Accounts.Account account = AccountModule.signedIn(r);
            if (null == account) {
                return;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("featureInfos", new ArrayList<>(account.voiceprints.values()));
            Api.ok(r, data);
        });

        Api.signed(server, "/ParrotAIService/v1/feature/get/", r -> {
            Accounts.Account account = AccountModule.signedIn(r);
            if (null == account) {
                return;
            }
            Map<String, String> feature = account.voiceprints.get(r.lastSegment());
            if (null == feature) {
                Api.reply(r, NOT_FOUND, "声纹不存在", null);
            } else {
                Api.ok(r, feature);
            }
        });
    }

    /** The voiceprint a body describes: role name, audio size, time; null without audio. */
    private static Map<String, String> feature(JsonObject body) {
        String content = AccountModule.string(body, "content");
        byte[] audio = null == content ? new byte[0] : Base64.getMimeDecoder().decode(content);
        if (audio.length == 0) {
            return null;
        }
        Map<String, String> feature = new LinkedHashMap<>();
        feature.put("roleName", AccountModule.string(body, "roleName"));
        feature.put("audioSize", String.valueOf(audio.length));
        feature.put("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        return feature;
    }
}
