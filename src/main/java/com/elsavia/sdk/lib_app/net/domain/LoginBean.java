package com.elsavia.sdk.lib_app.net.domain;

/**
 * Reply data of the SMS-code and password logins: the session token and the signed-in user, as
 * services.login's LoginBean carries them in its biz.
 */
public class LoginBean {
    private String token;
    private UserInfo userInfo;

    public String getToken() {
        return token;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public static class UserInfo {
        private String userId;
        private String phone;

        public String getUserId() {
            return userId;
        }

        public String getPhone() {
            return phone;
        }
    }
}
