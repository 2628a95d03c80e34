/*
 * A bound service that answers weather requests from other processes. Each getWeatherLive call
 * registers the caller's callback, sets a location callback on the service's AmapEngine and starts
 * locating. When a fix arrives, its district, city and coordinates go into a weather request. On
 * success, each registered callback receives a LocationWeatherBean and is then unregistered. The
 * callback list and the engine are the state shared across calls. onDestroy kills the list.
 */
package com.elsavia.services.weather;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.elsavia.sdk.lib_app.account.RequstEngine;
import com.elsavia.sdk.lib_app.net.CustomObserver;
import com.elsavia.sdk.lib_app.net.domain.Weather;
import com.elsavia.sdk.lib_app.net.domain.WeatherPostBean;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.services.amap.AmapEngine;

public class WeatherService extends Service {

    /**
     * Built from the runtime class, so a subclass would log under its own simple name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Holds the callbacks waiting for a reply. Each caller's callback is registered when it asks
     * and unregistered once a broadcast has served it, so callers that ask before the engine's
     * next fix all hear its result.
     */
    private RemoteCallbackList<IWeatherCallback> mWeatherCallback = new RemoteCallbackList<>();

    /**
     * One engine per service instance, used by every call that arrives through its binders.
     */
    private AmapEngine mAmapEngine = new AmapEngine();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // kill unregisters every remaining callback and makes later register calls fail, so no
        // reply goes out after the service is destroyed.
        if (null != mWeatherCallback) {
            mWeatherCallback.kill();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each Binder is an inner class, so all of them share this service's callback list and
        // engine.
        return new Binder();
    }

    public class Binder extends IWeather.Stub {

        @Override
        public void getWeatherLive(final IWeatherCallback callback) throws RemoteException {

            // The caller hears back only after both the location and the weather request succeed.
            // On a location error or a request failure it receives nothing until a later call's
            // result is broadcast.
            mWeatherCallback.register(callback);
            mAmapEngine.setLocationCallback(new AmapEngine.LocationCallback() {
                @Override
                public void onLocation(long time, AMapLocation location) {

                    WeatherPostBean weatherPostBean = new WeatherPostBean();
                    // Copies the place names and coordinates taken from the fix into the request
                    // body sent to the weather endpoint.
                    weatherPostBean.setDistrict(location.getDistrict());
                    weatherPostBean.setCityName(location.getCity());
                    // Concatenating with an empty string turns the double into its decimal text,
                    // for example 39.9 becomes "39.9".
                    weatherPostBean.setLat(location.getLatitude() + "");
                    weatherPostBean.setLon(location.getLongitude() + "");

                    RequstEngine.getInstance().getWeatherLive(weatherPostBean, new CustomObserver<Weather>(getApplicationContext()) {
                        @Override
                        public void onSuccess(Weather result) {
                            // Every callback registered at this moment receives this result.
                            // 开始广播
                            try {
                                // beginBroadcast returns a snapshot count of the registered
                                // callbacks and must be paired with finishBroadcast, which is why
                                // that call sits in its own try block below.
                                int n = mWeatherCallback.beginBroadcast();
                                for (int i = 0; i < n; i++) {
                                    // Each callback gets its own bean, although every bean carries
                                    // identical values.
                                    LocationWeatherBean locationWeatherBean = new LocationWeatherBean();
                                    locationWeatherBean.setLocation(location.toStr());
                                    locationWeatherBean.setRealTemp(result.getTemp());
                                    locationWeatherBean.setHighTemp(result.getHighTemp());
                                    locationWeatherBean.setLowTemp(result.getLowTemp());
                                    locationWeatherBean.setIcon(result.getIcon());
                                    // 遍历已注册的 mWeatherCallback 来调用方法
                                    mWeatherCallback.getBroadcastItem(i).onSuccess(locationWeatherBean);
                                    // Removing a callback leaves the current broadcast snapshot
                                    // intact, so the loop indexes stay valid. If onSuccess throws,
                                    // the catch ends the loop, and later callbacks in this
                                    // snapshot are neither called nor unregistered.
                                    mWeatherCallback.unregister(mWeatherCallback.getBroadcastItem(i));
                                }
                            } catch (Exception e) {
                                DebugLog.e(TAG, e.toString());
                            }
                            // 结束广播
                            try {
                                // Runs even when the loop threw. Without it, a broadcast would
                                // stay open and the next beginBroadcast would throw
                                // IllegalStateException.
                                mWeatherCallback.finishBroadcast();
                            } catch (Exception e) {
                                DebugLog.e(TAG, e.toString());
                            }
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg, String errorCode) {
                            // Only the observer's default failure handling runs; registered
                            // callbacks stay in the list.
                            super.onFailure(e, errorMsg, errorCode);
                        }
                    });

                }

                @Override
                public void onError(int errcode, String errinfo, String errorDetail) {
                    // A location error is only logged; nothing is sent to the waiting callbacks.
                    Log.d("quietowl", "onError：" + errcode + " || " + errinfo + " || " + errorDetail);
                }
            });

            // Started after the callback is set, so the first fix is delivered to the handler
            // installed above.
            mAmapEngine.startLocation();
        }

    }
}
