package com.elsavia.stub;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in backend, [net]: entitlements. No purchase can be made here, so the VIP validity always
 * answers unpaid. The cloud space is closed until the account takes its one free gift
 * (POST parrotActions), which also activates the device it was taken on for that account.
 */
public final class VipModule implements StubServer.Module {

    /** The free cloud space of the gift: 1 GiB. */
    static final long GIFT_SPACE = 1L << 30;

    /** device id + ":" + user id */
    final Set<String> activated = ConcurrentHashMap.newKeySet();

    @Override
    public void register(StubServer server) {
        Api.signed(server, "/ParrotRecorderAdaptService/v1/validity", r -> {
            if (null == AccountModule.signedIn(r)) {
                return;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("vip", false);
            data.put("validDays", 0);
            data.put("expireTime", null);
            Api.ok(r, data);
        });

        Api.signed(server, "/CloudSpaceService/v1/cloud_space", r -> {
            Accounts.Account account = AccountModule.signedIn(r);
            if (null == account) {
                return;
            }
            if (!account.cloudGift) {
                Api.reply(r, "300007", "云空间未开通", null);
                return;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userId", Long.parseLong(account.userId));
            data.put("totalSpace", GIFT_SPACE);
            data.put("usedSpace", 0);
            data.put("maxFileCount", 10000);
            data.put("curFileCount", 0);
            Api.ok(r, data);
        });

        Api.signed(server, "/ParrotRecorderAdaptService/v1/parrotActions", r -> {
            if ("GET".equals(r.method)) {
                Map<String, Object> data = new LinkedHashMap<>();
                Accounts.Account account = Accounts.session(r);
                String user = null == account ? "" : account.userId;
                data.put("isActive", activated.contains(r.param("snId") + ":" + user) ? 1 : 0);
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
            activated.add(r.header("X-Device-Id") + ":" + account.userId);
            Api.ok(r, null);
        });
    }
}
