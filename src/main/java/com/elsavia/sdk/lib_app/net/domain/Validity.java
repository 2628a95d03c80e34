package com.elsavia.sdk.lib_app.net.domain;

/**
 * Reply data of the VIP validity query: whether the account is a VIP, its days left and when it
 * ends (null when it is none).
 */
public class Validity {
    private boolean vip;
    private int validDays;
    private String expireTime;

    public boolean isVip() {
        return vip;
    }

    public int getValidDays() {
        return validDays;
    }

    public String getExpireTime() {
        return expireTime;
    }
}
