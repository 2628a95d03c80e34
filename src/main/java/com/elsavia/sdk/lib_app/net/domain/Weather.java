/*
 * Weather data for display: condition text, current, low and high temperatures and an icon value,
 * all kept as strings exactly as received. No conversion or unit handling happens here, so callers
 * parse temperatures themselves if they need numbers.
 */
package com.elsavia.sdk.lib_app.net.domain;

/**
 * 天气数据、温度
 */

public class Weather {
    private String condition; //天气
    private String temp;      //当前温度
    private String lowTemp;   //最低温度
    /**
     * Stored as received; this class does not resolve it to an image.
     */
    private String icon;
    private String highTemp;  //最高温度

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getCondition() {
        return condition;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getTemp() {
        return temp;
    }

    public void setLowTemp(String lowTemp) {
        this.lowTemp = lowTemp;
    }

    public String getLowTemp() {
        return lowTemp;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setHighTemp(String highTemp) {
        this.highTemp = highTemp;
    }

    public String getHighTemp() {
        return highTemp;
    }
}
