/*
 * Location body filled through setters alone; nothing in the class reads the fields back.
 */
package com.elsavia.sdk.lib_app.net.domain;

/**
 * Body of weather/getWeatherLive: where the device is.
 */
public class WeatherPostBean {
    private String district;
    private String cityName;
    /**
     * Coordinates are held as strings, so callers format them before setting.
     */
    private String lat;
    private String lon;

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
