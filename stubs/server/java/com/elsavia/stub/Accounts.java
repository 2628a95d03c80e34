package com.elsavia.stub;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in backend: the accounts it keeps (one per phone number), the SMS and e-mail codes it
 * issues and checks, and the sessions its logins open. The API modules share it; a module of a
 * later part finds the caller's account through {@link #session(Api.Request)}.
 */
public final class Accounts {

    /** One user's account and what the API modules keep for it. */
    public static final class Account {
        public final String userId;
        public final String phone;
        String password;
        final Map<String, Object> info = new LinkedHashMap<>();
        String email;
        String emailSwitch = "2";
        boolean cloudGift;
        final Map<String, Map<String, String>> voiceprints = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> hotWords = new LinkedHashMap<>();

        Account(String userId, String phone) {
            this.userId = userId;
            this.phone = phone;
            info.put("userId", userId);
            info.put("phone", phone);
        }
    }

    static final Accounts INSTANCE = new Accounts();

    private final SecureRandom random = new SecureRandom();
    private final AtomicLong nextUserId = new AtomicLong(10001);
    private final Map<String, Account> byPhone = new ConcurrentHashMap<>();
    private final Map<String, Account> byToken = new ConcurrentHashMap<>();
    /** key: action + ":" + phone (or e-mail) */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Every code sent, by phone number or e-mail: the stand-in's outbox. */
    private static final Map<String, String> OUTBOX = new ConcurrentHashMap<>();

    private Accounts() {
    }

    /**
     * The last SMS or e-mail code sent to phone (a number or an address), as its owner reads it
     * on the device it went to; null when none was sent.
     */
    public static String lastCode(String to) {
        return OUTBOX.get(to);
    }

    /** The account of the request's session token, null when it names no open session. */
    public static Account session(Api.Request request) {
        return INSTANCE.byToken.get(request.token());
    }

    String issueCode(String action, String to) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(action + ":" + to, code);
        OUTBOX.put(to, code);
        return code;
    }

    /** Checks and uses up the code sent to "to" for action. */
    boolean useCode(String action, String to, String code) {
        return null != code && codes.remove(action + ":" + to, code);
    }

    Account find(String phone) {
        return byPhone.get(phone);
    }

    Account findOrCreate(String phone) {
        return byPhone.computeIfAbsent(phone, p -> new Account(String.valueOf(nextUserId.getAndIncrement()), p));
    }

    Account create(String phone) {
        Account account = new Account(String.valueOf(nextUserId.getAndIncrement()), phone);
        return null == byPhone.putIfAbsent(phone, account) ? account : null;
    }

    String openSession(Account account) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        byToken.put(token.toString(), account);
        return token.toString();
    }

    String newId(String prefix) {
        return prefix + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }
}
