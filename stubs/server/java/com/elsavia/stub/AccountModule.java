package com.elsavia.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in backend: the account service. SMS codes it issues and checks (its outbox is
 * {@link Accounts#lastCode}), logins by SMS code (method 1, opening an account for a new number)
 * or password (method 2), registration and password reset, the session token check, the user's
 * info, e-mail binding and the e-mail switch, the screen unlock code, feedback and audio feedback.
 */
public final class AccountModule implements StubServer.Module {

    /** The audio feedback kinds it takes, which it also serves as the audio_feedback setting. */
    static final List<String> AUDIO_FEEDBACK_TYPES = Arrays.asList("noise", "volume", "stutter", "other");

    final List<JsonObject> feedback = new CopyOnWriteArrayList<>();

    @Override
    public void register(StubServer server) {
        Accounts accounts = Accounts.INSTANCE;

        Api.signed(server, "/AccountService/v1/sms/", r -> {
            // .../sms/{action}/send?phone=
            String[] segments = r.path.split("/");
            String action = segments[segments.length - 2];
            String phone = r.param("phone");
            if (null == phone || !phone.matches("\\d{5,15}")) {
                Api.reply(r, "100009", "手机号码错误", null);
                return;
            }
            accounts.issueCode(action, phone);
            Api.reply(r, Api.OK, "验证码已发送", null);
        });

        Api.signed(server, "/AccountService/v1/accounts/login", r -> {
            JsonObject body = r.json();
            String method = null != r.param("method") ? r.param("method") : string(body, "method");
            String phone = string(body, "userAccount");
            Accounts.Account account;
            if ("1".equals(method)) {
                if (!accounts.useCode("login", phone, string(body, "smsCaptcha"))) {
                    Api.reply(r, "300002", "验证码错误", null);
                    return;
                }
                account = accounts.findOrCreate(phone);
            } else if ("2".equals(method)) {
                account = accounts.find(phone);
                if (null == account || null == account.password) {
                    Api.reply(r, "100006", "账户不存在", null);
                    return;
                }
                if (!account.password.equals(string(body, "password"))) {
                    Api.reply(r, "100012", "用户名或密码错误", null);
                    return;
                }
            } else {
                Api.reply(r, "100007", "登录方式非法", null);
                return;
            }
            Map<String, Object> userInfo = new LinkedHashMap<>();
            userInfo.put("userId", account.userId);
            userInfo.put("phone", account.phone);
            Map<String, Object> biz = new LinkedHashMap<>();
            biz.put("token", accounts.openSession(account));
            biz.put("userInfo", userInfo);
            JsonObject reply = new JsonObject();
            reply.addProperty("code", Api.OK);
            reply.addProperty("desc", "登录成功");
            reply.add("biz", Api.GSON.toJsonTree(biz));
            reply.add("data", Api.GSON.toJsonTree(biz));
            Api.send(r, reply);
        });

        Api.signed(server, "/AccountService/v1/accounts/register", r -> {
            JsonObject body = r.json();
            String phone = string(body, "userAccount");
            if (!accounts.useCode("regist", phone, string(body, "smsCaptcha"))) {
                Api.reply(r, "300002", "验证码错误", null);
                return;
            }
            Accounts.Account account = accounts.create(phone);
            if (null == account) {
                Api.reply(r, "100013", "用户已注册", null);
                return;
            }
            account.password = string(body, "password");
            Api.ok(r, null);
        });

        Api.signed(server, "/AccountService/v1/accounts/resetPasswd", r -> {
            JsonObject body = r.json();
            String phone = string(body, "userAccount");
            if (!accounts.useCode("changePassword", phone, string(body, "smsCaptcha"))) {
                Api.reply(r, "300002", "验证码错误", null);
                return;
            }
            Accounts.Account account = accounts.find(phone);
            if (null == account) {
                Api.reply(r, "100006", "账户不存在", null);
                return;
            }
            account.password = string(body, "password");
            Api.ok(r, null);
        });

        Api.signed(server, "/validate/token", r -> {
            boolean valid = null != Accounts.session(r);
            JsonObject reply = new JsonObject();
            reply.addProperty("code", valid ? Api.OK : Api.SESSION_INVALID);
            reply.addProperty("desc", valid ? "token有效" : "会话ID错误");
            reply.addProperty("success", valid);
            reply.addProperty("requestId", UUID.randomUUID().toString());
            Api.send(r, reply);
        });

        Api.signed(server, "/AccountService/v2/users/currentUser", r -> {
            Accounts.Account account = signedIn(r);
            if (null == account) {
                return;
            }
            if ("PUT".equals(r.method)) {
                for (Map.Entry<String, JsonElement> field : r.json().entrySet()) {
                    if (!"userId".equals(field.getKey()) && !"phone".equals(field.getKey())) {
                        account.info.put(field.getKey(), Api.GSON.fromJson(field.getValue(), Object.class));
                    }
                }
            }
            Api.ok(r, account.info);
        });

        Api.signed(server, "/email/getEmailSwitch", r -> {
            Accounts.Account account = signedIn(r);
            if (null == account) {
                return;
            }
            Map<String, String> data = new LinkedHashMap<>();
            data.put("emailSwitch", account.emailSwitch);
            data.put("isHaveEmail", null == account.email ? "2" : "1");
            data.put("email", account.email);
            Api.ok(r, data);
        });

        Api.signed(server, "/email/updateEmailSwitch", r -> {
            Accounts.Account account = signedIn(r);
            if (null == account) {
                return;
            }
            String emailSwitch = string(r.json(), "email_switch");
            if (!"1".equals(emailSwitch) && !"2".equals(emailSwitch)) {
                Api.reply(r, "000001", "参数错误", null);
                return;
            }
            if ("1".equals(emailSwitch) && null == account.email) {
                Api.reply(r, "100006", "未绑定邮箱", null);
                return;
            }
            account.emailSwitch = emailSwitch;
            Api.ok(r, null);
        });

        Api.signed(server, "/email/sendEmailCode", r -> {
            if (null == signedIn(r)) {
                return;
            }
            String email = string(r.json(), "email");
            if (null == email || !email.matches("[^@\\s]+@[^@\\s]+")) {
                Api.reply(r, "000001", "邮箱地址错误", null);
                return;
            }
            accounts.issueCode("email", email);
            Api.ok(r, null);
        });

        Api.signed(server, "/email/accountBinding", r -> {
            Accounts.Account account = signedIn(r);
            if (null == account) {
                return;
            }
            JsonObject body = r.json();
            String email = string(body, "email");
            if (!accounts.useCode("email", email, string(body, "code"))) {
                Api.reply(r, "300002", "验证码错误", null);
                return;
            }
            account.email = email;
            Api.ok(r, null);
        });

        Api.signed(server, "/email/accountUnbinding", r -> {
            Accounts.Account account = signedIn(r);
            if (null == account) {
                return;
            }
            account.email = null;
            account.emailSwitch = "2";
            Api.ok(r, null);
        });

        Api.signed(server, "/AccountService/v1/device/unlockScreen", r -> {
            Accounts.Account account = signedIn(r);
            if (null == account) {
                return;
            }
            if (!accounts.useCode("unlockScreen", account.phone, string(r.json(), "smsCaptcha"))) {
                Api.reply(r, "300002", "验证码错误", null);
                return;
            }
            Api.ok(r, null);
        });

        Api.signed(server, "/ParrotRecorderAdaptService/v1/feedback", r -> {
            JsonObject body = r.json();
            String content = string(body, "content");
            if (null == content || content.trim().isEmpty()) {
                Api.reply(r, "000001", "反馈内容为空", null);
                return;
            }
            feedback.add(body);
            Api.ok(r, null);
        });

        Api.signed(server, "/config/getConfigValue/", r -> {
            if ("audio_feedback".equals(r.lastSegment())) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("configKey", "audio_feedback");
                data.put("configValue", AUDIO_FEEDBACK_TYPES);
                Api.ok(r, data);
            } else {
                Api.reply(r, "000001", "没有该配置", null);
            }
        });

        Api.signed(server, "/audioFeedback", r -> {
            JsonObject body = r.json();
            if (!AUDIO_FEEDBACK_TYPES.contains(string(body, "type"))) {
                Api.reply(r, "000001", "反馈类型错误", null);
                return;
            }
            feedback.add(body);
            Api.ok(r, null);
        });
    }

    /** The request's account; when its session is not open, replies so and returns null. */
    static Accounts.Account signedIn(Api.Request r) throws IOException {
        Accounts.Account account = Accounts.session(r);
        if (null == account) {
            Api.reply(r, Api.SESSION_INVALID, "会话ID错误", null);
        }
        return account;
    }

    static String string(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return null == value || value.isJsonNull() ? null : value.getAsString();
    }
}
