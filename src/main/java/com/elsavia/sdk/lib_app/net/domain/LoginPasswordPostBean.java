/*
 * Has setters only, so it is filled in and then serialized, never read back here. If method is not
 * set, it stays 0.
 */
package com.elsavia.sdk.lib_app.net.domain;

/**
 * Body of the password login (method 2).
 */
public class LoginPasswordPostBean {
    private int method;
    private String userAccount;
    private String password;

    public void setMethod(int method) {
        this.method = method;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
