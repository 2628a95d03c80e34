/*
 * Plain field holder that describes one recorded error together with app, device and session
 * context, such as foreground state, network type, session id and index. It has no behaviour.
 */
package com.iflytek.idata.entity;

/**
 * 错误信息
 */
public class ErrorEntity {

    public long startTp;
    public String appver;
    public String errorType;
    public String msg;
    public String romSize;
    public String ramSize;

    public boolean foreground; // true: 前台、 false: 后台
    public String networkState; // WIFI 2/3/4G
    public String apiLevel;

    public String sid;
    public String uid;
    public String processName;
    public String errorLabel;
    public int appVerCode;
    public int index;

}
