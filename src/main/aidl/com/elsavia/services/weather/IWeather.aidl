package com.elsavia.services.weather;

import com.elsavia.services.weather.IWeatherCallback;

interface IWeather {
    void getWeatherLive(IWeatherCallback callback);
}
