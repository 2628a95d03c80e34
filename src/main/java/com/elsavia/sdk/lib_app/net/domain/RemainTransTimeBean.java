/*
 * Holds one remaining-time count; the setter takes an int and widens it into the long field.
 */
package com.elsavia.sdk.lib_app.net.domain;

/**
 * 转写剩余时长
 */

public class RemainTransTimeBean {

    private long remain;

    public long getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }
}
