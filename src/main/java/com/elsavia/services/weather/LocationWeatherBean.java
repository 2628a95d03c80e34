/*
 * Holds one weather reading for a place, with the location text, the current, high and low
 * temperatures and an icon, all kept as strings. It travels between processes as a Parcelable.
 * writeToParcel writes the five fields in a fixed order. The Parcel constructor and readFromParcel
 * read them back in that same order, so all three must be changed together. The platform rebuilds
 * instances, and arrays of them, through CREATOR.
 */
package com.elsavia.services.weather;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationWeatherBean implements Parcelable {

    /**
     * 位置
     */
    private String location;

    /**
     * 实时温度
     */
    private String realTemp;

    /**
     * 高温
     */
    private String highTemp;

    /**
     * 低温
     */
    private String lowTemp;

    /**
     * 天气图标
     */
    private String icon;

    /**
     * Leaves every field null; WeatherService builds beans this way and then fills them through
     * the setters.
     */
    public LocationWeatherBean() {

    }

    public LocationWeatherBean(String location, String realTemp, String highTemp, String lowTemp, String icon) {
        this.location = location;
        this.realTemp = realTemp;
        this.highTemp = highTemp;
        this.lowTemp = lowTemp;
        this.icon = icon;
    }

    /**
     * The read order must match writeToParcel exactly. A field added in one place but not at the
     * same position in the others shifts every value read after it.
     */
    protected LocationWeatherBean(Parcel in) {
        location = in.readString();
        realTemp = in.readString();
        highTemp = in.readString();
        lowTemp = in.readString();
        icon = in.readString();
    }

    /**
     * Parcelable needs this public static field so the receiving side can rebuild beans from a
     * Parcel.
     */
    public static final Creator<LocationWeatherBean> CREATOR = new Creator<LocationWeatherBean>() {
        @Override
        public LocationWeatherBean createFromParcel(Parcel in) {
            return new LocationWeatherBean(in);
        }

        @Override
        public LocationWeatherBean[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new LocationWeatherBean[size];
        }
    };

    public void setLocation(String location) {
        this.location = location;
    }

    public void setRealTemp(String realTemp) {
        this.realTemp = realTemp;
    }

    public void setHighTemp(String highTemp) {
        this.highTemp = highTemp;
    }

    public void setLowTemp(String lowTemp) {
        this.lowTemp = lowTemp;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLocation() {
        return location;
    }

    public String getRealTemp() {
        return realTemp;
    }

    public String getHighTemp() {
        return highTemp;
    }

    public String getLowTemp() {
        return lowTemp;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(location);
        dest.writeString(realTemp);
        dest.writeString(highTemp);
        dest.writeString(lowTemp);
        dest.writeString(icon);
    }

    /**
     * Refills this existing instance in place, overwriting all five fields in the same order
     * writeToParcel used.
     */
    public void readFromParcel(Parcel source) {
        location = source.readString();
        realTemp = source.readString();
        highTemp = source.readString();
        lowTemp = source.readString();
        icon = source.readString();
    }

    @Override
    public String toString() {
        // Null fields print as the text null between the quotes, for example location='null'.
        return "LocationWeatherBean{" +
                "location='" + location + '\'' +
                ", realTemp='" + realTemp + '\'' +
                ", highTemp='" + highTemp + '\'' +
                ", lowTemp='" + lowTemp + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
