/*
 * Holds a login made with an SMS code: the account, the captcha text and an int method, which
 * stays 0 until setMethod is called.
 */
package com.elsavia.sdk.lib_app.net.domain;

public class LoginSmsCodePostBean {
    private int method;
    private String userAccount;
    private String smsCaptcha;

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getSmsCaptcha() {
        return smsCaptcha;
    }

    public void setSmsCaptcha(String smsCaptcha) {
        this.smsCaptcha = smsCaptcha;
    }
}
