/*
 * Holds the cloud-space activation flag as an int, 0 or 1; isActive() returns that int, not a
 * boolean.
 */
package com.elsavia.sdk.lib_app.net.domain;

/**
 * 云空间激活状态
 * 0-未激活
 * 1-已激活
 */
public class CloudSpaceActivateStateBean {

    int isActive;

    public int isActive(){
        return isActive;
    }

    public void setActive(int active){
        isActive = active;
    }

}
