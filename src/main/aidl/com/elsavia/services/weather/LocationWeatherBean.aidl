package com.elsavia.services.weather;

parcelable LocationWeatherBean;
