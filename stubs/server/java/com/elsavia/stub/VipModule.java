package com.elsavia.stub;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in backend, [net]: entitlements. No purchase can be made here, so the VIP validity always
 * answers unpaid. (The cloud space and its gift: CloudSpaceModule.)
 */
public final class VipModule implements StubServer.Module {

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
    }
}
