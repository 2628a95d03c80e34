/*
 * Wraps one location client and place search behind a lazily created singleton, passing results to
 * at most one location callback and one search callback. Callers set a callback first, then call
 * startLocation or startPoi; results arrive asynchronously in onLocationChanged and onPoiSearched.
 * Each fix passed to the callback also records its city code, which later searches use as the city
 * argument of their query. release stops the client, detaches this listener and drops both
 * callbacks.
 */
package com.elsavia.services.amap;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationClientOption.AMapLocationProtocol;
import com.amap.api.location.AMapLocationClientOption.GeoLanguage;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.Query;
import com.elsavia.sdk.lib_common.BaseApplication;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

public class LocationEngine implements AMapLocationListener, PoiSearch.OnPoiSearchListener {

    private void log(String message) {
        DebugLog.d("ifly_net_location_engine", message);
    }

    private AMapLocationClient mLocationClient;
    private LocationCallback mLocationCallback;
    private PoiSearchCallback mPoiSearchCallback;

    public interface LocationCallback {
        void onLocation(long mills, AMapLocation location);
        void onError(int errorCode, String errorInfo, String locationDetail);
    }

    public interface PoiSearchCallback {
        void onResult(PoiResult poiList);
    }

    /**
     * The instance is built on the first getInstance call, and class initialization makes that
     * happen once even across threads.
     */
    private static class Holder {
        private static final LocationEngine instance = new LocationEngine();
    }

    public static LocationEngine getInstance() {
        return Holder.instance;
    }

    private LocationEngine() {
        // Runs once per process, using the application context so the client is not tied to any
        // one component.
        mLocationClient = new AMapLocationClient(BaseApplication.getInstance());
        mLocationClient.setLocationOption(getDefaultOption());
    }

    static AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        AMapLocationProtocol protocol = AMapLocationProtocol.HTTP;
        // This setter is static, so it is not attached to mOption alone.
        AMapLocationClientOption.setLocationProtocol(protocol);
        mOption.setLocationMode(AMapLocationMode.Battery_Saving);
        mOption.setGpsFirst(true);// 设置是否优先返回GPS定位结果
        mOption.setHttpTimeOut(10000);// 设置网络请求超时时间
        mOption.setInterval(2000);// 设置定位间隔,单位毫秒
        mOption.setNeedAddress(true);// 设置是否返回地址信息
        // Once-location mode: each startLocation is expected to produce a single result.
        mOption.setOnceLocation(true);// 设置是否只定位一次
        mOption.setOnceLocationLatest(false);// 设置是否等待wifi刷新
        mOption.setSensorEnable(false);// 设置是否使用传感器
        mOption.setWifiScan(true); // 设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); // 设置是否使用缓存定位
        mOption.setGeoLanguage(GeoLanguage.DEFAULT);// 设置逆地理信息的语言
        return mOption;
    }

    public void setLocationCallback(LocationCallback locationCallback) {
        this.mLocationCallback = locationCallback;
    }

    public void setPoiSearchCallback(PoiSearchCallback poiSearchCallback) {
        this.mPoiSearchCallback = poiSearchCallback;
    }

    public void startLocation() {
        if (null == this.mLocationClient) {
            return;
        }
        log("开始定位");
        // Re-attached on every start because release unregisters this listener.
        this.mLocationClient.setLocationListener(this);
        this.mLocationClient.startLocation();
    }

    /**
     * Stops the client, so a location started and not yet delivered is not delivered.
     */
    public void stopLocation() {
        if (null == this.mLocationClient) {
            return;
        }
        log("停止定位");
        this.mLocationClient.stopLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Without a callback the result is dropped and the city code is not updated.
        if (null == this.mLocationCallback) {
            return;
        }
        log("定位完成成功--location:" + location.toStr());

        int errorCode = location.getErrorCode();
        // Any nonzero code first tries the client's last known fix; only if that is missing or has
        // its own nonzero code does the caller get onError.
        if (0 != errorCode) {
            AMapLocation lastKnownLocation = mLocationClient.getLastKnownLocation();
            if (null != lastKnownLocation && lastKnownLocation.getErrorCode() == 0) {
                log("定位完成失败--使用定位缓存信息");
                this.mLocationCallback.onLocation(System.currentTimeMillis(), lastKnownLocation);
                // The city code changes only when a fix is passed to onLocation, never on an
                // error.
                this.mCityCode = lastKnownLocation.getCityCode();
            } else {
                log("定位完成失败且无位置缓存信息--直接回调失败");
                this.mLocationCallback.onError(errorCode, location.getErrorInfo(), location.getLocationDetail());
            }
        } else {
            this.mLocationCallback.onLocation(System.currentTimeMillis(), location);
            this.mCityCode = location.getCityCode();
        }
    }

    /**
     * Stays empty until the first fix is delivered, so searches run before that pass an empty
     * city.
     */
    private String mCityCode = "";

    public void startPoi(String poi, int index) {
        // Overload with a fixed page size of 20.
        startPoi(poi, 20, index);
    }

    public void startPoi(String poi, int pageCount, int index) {
        log("开始搜索位置--poi:" + poi + " &mCityCode:" + this.mCityCode);
        // The middle argument, the type filter, is left empty; the keyword and the recorded city
        // code narrow the search.
        Query query = new Query(poi, "", this.mCityCode);
        query.setPageSize(pageCount);
        query.setPageNum(index);
        PoiSearch poiSearch = new PoiSearch(BaseApplication.getInstance(), query);
        poiSearch.setOnPoiSearchListener(this);
        // A new PoiSearch per call; its answer comes back through onPoiSearched.
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiList, int code) {
        if (null == this.mPoiSearchCallback) {
            return;
        }
        this.mPoiSearchCallback.onResult(poiList);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {

    }

    /**
     * Safe to call repeatedly; callbacks set afterwards work again once startLocation or startPoi
     * is called.
     */
    public void release() {
        log("释放定位资源");
        if (null != this.mLocationClient) {
            this.mLocationClient.stopLocation();
            this.mLocationClient.unRegisterLocationListener(this);
        }
        if (null != this.mLocationCallback) {
            this.mLocationCallback = null;
        }
        if (null != this.mPoiSearchCallback) {
            this.mPoiSearchCallback = null;
        }
    }
}
