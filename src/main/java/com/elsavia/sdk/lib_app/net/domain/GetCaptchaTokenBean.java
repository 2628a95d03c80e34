/*
 * Holds a captcha token along with actionType, captchaString and smsCaptcha. Only token is typed
 * as String; the other three are Object, so readers have to check or cast their runtime type
 * before use.
 */
package com.elsavia.sdk.lib_app.net.domain;

public class GetCaptchaTokenBean {
    private Object actionType;
    private Object captchaString;
    private String token;
    private Object smsCaptcha;

    public Object getActionType() {
        return actionType;
    }

    public void setActionType(Object actionType) {
        this.actionType = actionType;
    }

    public Object getCaptchaString() {
        return captchaString;
    }

    public void setCaptchaString(Object captchaString) {
        this.captchaString = captchaString;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Object getSmsCaptcha() {
        return smsCaptcha;
    }

    public void setSmsCaptcha(Object smsCaptcha) {
        this.smsCaptcha = smsCaptcha;
    }
}
