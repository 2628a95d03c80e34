/*
 * Request body the lock-screen module sends, holding only an SMS captcha string, null until set.
 */
package com.elsavia.sdk.lib_app.net.domain;

/**
 * 锁屏模块向服务器提交的请求参数
 */

public class UnlockScreenPostBean {
    private String smsCaptcha;

    public String getSmsCaptcha() {
        return smsCaptcha;
    }

    public void setSmsCaptcha(String smsCaptcha) {
        this.smsCaptcha = smsCaptcha;
    }
}
