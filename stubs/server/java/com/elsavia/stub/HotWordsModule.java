package com.elsavia.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in backend: the account's hot word lists. A list comes as "hotWords", words split
 * by CRLF (the network form) or commas; it keeps the distinct non-empty words under an id.
 * Replies are plain JSON objects in the envelope, which the program reads itself.
 */
public final class HotWordsModule implements StubServer.Module {

    @Override
    public void register(StubServer server) {
        Api.Handler create = r -> {
            Accounts.Account account = AccountModule.signedIn(r);
            if (null == account) {
                return;
            }
            String text = AccountModule.string(r.json(), "hotWords");
            Set<String> words = new LinkedHashSet<>();
            for (String word : (null == text ? "" : text).split("\r\n|,")) {
                if (!word.trim().isEmpty()) {
                    words.add(word.trim());
                }
            }
            if (words.isEmpty()) {
                Api.reply(r, "000001", "热词为空", null);
                return;
            }
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("hotWordId", Accounts.INSTANCE.newId("hw"));
            list.put("hotWords", String.join("\r\n", words));
            list.put("count", words.size());
            account.hotWords.put((String) list.get("hotWordId"), list);
            Api.ok(r, list);
        };
        Api.signed(server, "/ParrotAIService/v1/createHotWords", create);
        Api.signed(server, "/ParrotAIService/v1/hotWord", r -> {
            if ("GET".equals(r.method)) {
                Accounts.Account account = AccountModule.signedIn(r);
                if (null != account) {
                    List<Object> lists = new ArrayList<>(account.hotWords.values());
                    Api.ok(r, lists);
                }
            } else {
                create.handle(r);
            }
        });
        Api.signed(server, "/ParrotAIService/v1/delHotWord/", r -> {
            Accounts.Account account = AccountModule.signedIn(r);
            if (null == account) {
                return;
            }
            if (null == account.hotWords.remove(r.lastSegment())) {
                Api.reply(r, VoiceprintModule.NOT_FOUND, "热词不存在", null);
            } else {
                Api.ok(r, null);
            }
        });
    }
}
