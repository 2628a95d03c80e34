/*
 * Carries the fields of a login request and serializes them by hand into a flat JSON object of
 * string values. Each value goes through escape before being wrapped in quotes. regFrom is fixed
 * at "parrot" and has no setter.
 */
package com.elsavia.sdk.lib_app.account;

public class LoginRequestParam {
    private String userAccount = "";
    private String type = "";
    private String password = "";
    private String smsCaptcha = "";
    private String authfrom = "";
    private String captchaString = "";
    private String token = "";
    private String regFrom="parrot";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The phone number is stored in userAccount and sent under that key.
     */
    public String getPhone() {
        return userAccount;
    }

    public void setPhone(String phone) {
        this.userAccount = phone;
    }

    public String getAuthfrom() {
        return authfrom;
    }

    public void setAuthfrom(String authfrom) {
        this.authfrom = authfrom;
    }

    public String getVerifycode() {
        return smsCaptcha;
    }

    public void setVerifycode(String verifycode) {
        this.smsCaptcha = verifycode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCaptcha() {
        return captchaString;
    }

    public void setCaptcha(String captcha) {
        this.captchaString = captcha;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 转义JSON字符串值中的反斜杠和双引号
     */
    private static String escape(String value) {
        // A null value becomes the text null, which toJsonString still wraps in quotes, so it
        // reaches the JSON as the string "null", not a JSON null.
        if (value == null) {
            return "null";
        }
        // Backslashes are doubled first so that the backslashes added for quotes are not doubled
        // again; for example, input a"b\c becomes a\"b\\c.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public String toJsonString() {
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("\"type\"").append(":").append("\"" + escape(type) + "\"").append(",");
        sb.append("\"userAccount\"").append(":").append("\"" + escape(userAccount) + "\"").append(",");
        // authfrom is sent under the key loginFrom, not under its own name.
        sb.append("\"loginFrom\"").append(":").append("\"" + escape(authfrom) + "\"").append(",");
        sb.append("\"smsCaptcha\"").append(":").append("\"" + escape(smsCaptcha) + "\"").append(",");
        sb.append("\"token\"").append(":").append("\"" + escape(token) + "\"").append(",");
        sb.append("\"captchaString\"").append(":").append("\"" + escape(captchaString) + "\"").append(",");
        sb.append("\"password\"").append(":").append("\"" + escape(password) + "\"").append(",");
        // The last entry has no trailing comma, which keeps the object valid JSON.
        sb.append("\"regFrom\"").append(":").append("\""+escape(regFrom)+"\"");
        sb.append("}");
        return sb.toString();
    }
}
