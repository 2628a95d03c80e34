/*
 * Holds a user's email settings as strings: a send switch, a has-email flag and the address. Both
 * flags use "1" and "2" rather than booleans, so compare them with the constants through equals,
 * e.g. EMAIL_SWITCH_ON.equals(getEmailSwitch()) is true only for "1".
 */
package com.elsavia.sdk.lib_app.net.domain;

public class GetEmailSwitchBean {

    //邮件发送开关1（开） 或者2（关）
    private String emailSwitch;

    public static final String EMAIL_SWITCH_ON = "1";
    public static final String EMAIL_SWITCH_OFF = "2";

    //是否存在邮箱1（存在） 或者2（不存在）
    private String isHaveEmail;

    public static final String IS_HAVE_EMAIL_TRUE = "1";
    public static final String IS_HAVE_EMAIL_FALSE = "2";

    //邮箱地址
    private String email;

    public String getEmailSwitch() {
        return emailSwitch;
    }

    public void setEmailSwitch(String emailSwitch) {
        this.emailSwitch = emailSwitch;
    }

    public String getIsHaveEmail() {
        return isHaveEmail;
    }

    public void setIsHaveEmail(String isHaveEmail) {
        this.isHaveEmail = isHaveEmail;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
