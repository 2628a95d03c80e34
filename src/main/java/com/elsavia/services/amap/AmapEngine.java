/*
 * Builds one AMapLocationClient in the constructor with LocationEngine's default option, and
 * becomes its listener only when startLocation is called. Each result then passes through
 * onLocationChanged, which forwards it to the callback given by setLocationCallback. Results are
 * dropped while no callback is set, so the callback should be set before starting.
 */
package com.elsavia.services.amap;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.elsavia.sdk.lib_common.BaseApplication;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

/**
 * A location client of its own for one user (WeatherService), where LocationEngine is the
 * process-wide one: same options and the same fallback to the last known fix, one callback.
 */
public class AmapEngine implements AMapLocationListener {

    private void log(String message) {
        DebugLog.d("ifly_net_amap_engine", message);
    }

    private AMapLocationClient mLocationClient;
    private LocationCallback mLocationCallback;

    public interface LocationCallback {
        void onLocation(long time, AMapLocation location);

        void onError(int errcode, String errinfo, String errorDetail);
    }

    public AmapEngine() {
        mLocationClient = new AMapLocationClient(BaseApplication.getInstance());
        mLocationClient.setLocationOption(LocationEngine.getDefaultOption());
    }

    public void setLocationCallback(LocationCallback locationCallback) {
        mLocationCallback = locationCallback;
    }

    public void startLocation() {
        log("开始定位");
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (null == mLocationCallback) {
            return;
        }
        // A nonzero error code marks a failed fix. The cached fix replaces it only if the cached
        // fix's own error code is 0; otherwise the failed fix's code, info and detail go to
        // onError.
        if (0 != location.getErrorCode()) {
            AMapLocation lastKnownLocation = mLocationClient.getLastKnownLocation();
            if (null != lastKnownLocation && lastKnownLocation.getErrorCode() == 0) {
                // The time passed is the moment of delivery, so a cached fix is stamped as if it
                // were new.
                mLocationCallback.onLocation(System.currentTimeMillis(), lastKnownLocation);
            } else {
                mLocationCallback.onError(location.getErrorCode(), location.getErrorInfo(), location.getLocationDetail());
            }
        } else {
            mLocationCallback.onLocation(System.currentTimeMillis(), location);
        }
    }
}
