package com.elsavia.services.weather;

import com.elsavia.services.weather.LocationWeatherBean;

interface IWeatherCallback {
    void onSuccess(in LocationWeatherBean bean);
}
