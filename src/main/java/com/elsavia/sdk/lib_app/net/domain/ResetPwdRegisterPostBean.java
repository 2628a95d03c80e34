package com.elsavia.sdk.lib_app.net.domain;

/**
 * Body of the registration and the password reset: the phone number, the SMS code sent for
 * the "regist" or "changePassword" action and the new password.
 */
public class ResetPwdRegisterPostBean {
    private String userAccount;
    private String smsCaptcha;
    private String password;

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setSmsCaptcha(String smsCaptcha) {
        this.smsCaptcha = smsCaptcha;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
