/*
 * Stand-in for AMap's location client (the served jar com.amap.api:location:5.5.0 holds the real
 * one, whose location servers can't be had here). It answers a location request from the system's
 * location: the newest fix the LocationManager of the process's application knows, with the
 * address the system Geocoder gives for it, in the AMapLocation form AMap's listener takes, on the thread AMap answers on (the
 * looper the client was made on). Without location permission, or without any fix, it answers
 * with AMap's error codes 12 and 13. It holds only the members the program calls; the rest of
 * the jar (AMapLocation, AMapLocationClientOption, AMapLocationListener) is used as served.
 */
package com.amap.api.location;

import android.Manifest;
import android.app.ActivityThread;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {

    private final Context mContext;
    private final Handler mHandler;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;
    private AMapLocation mLastKnownLocation;
    private boolean mStarted;

    private final Runnable mLocate = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            AMapLocation location = locate();
            if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                mLastKnownLocation = location;
            }
            if (mOption.isOnceLocation()) {
                mStarted = false;
            } else {
                mHandler.postDelayed(this, mOption.getInterval());
            }
            if (null != mListener) {
                mListener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext();
        Looper looper = Looper.myLooper();
        mHandler = new Handler(null != looper ? looper : Looper.getMainLooper());
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (null != option) {
            mOption = option.clone();
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        mStarted = true;
        mHandler.removeCallbacks(mLocate);
        mHandler.post(mLocate);
    }

    public void stopLocation() {
        mStarted = false;
        mHandler.removeCallbacks(mLocate);
    }

    public AMapLocation getLastKnownLocation() {
        return mLastKnownLocation;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (mListener == listener) {
            mListener = null;
        }
    }

    private AMapLocation locate() {
        // The process's application now: under Robolectric each test has one of its own.
        Context context = ActivityThread.currentApplication();
        if (null == context) {
            context = mContext;
        }
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return error(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限", "定位权限被禁用,请授予应用定位权限");
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            Location fix = manager.getLastKnownLocation(provider);
            if (null != fix && (null == newest || fix.getTime() > newest.getTime())) {
                newest = fix;
            }
        }
        if (null == newest) {
            return error(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "定位失败", "系统没有位置信息");
        }
        AMapLocation location = new AMapLocation(newest);
        location.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        location.setLocationType(LocationManager.GPS_PROVIDER.equals(newest.getProvider())
                ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_CELL);
        if (mOption.isNeedAddress() && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context)
                        .getFromLocation(newest.getLatitude(), newest.getLongitude(), 1);
                if (null != addresses && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    location.setCountry(address.getCountryName());
                    location.setProvince(address.getAdminArea());
                    location.setCity(address.getLocality());
                    location.setDistrict(address.getSubLocality());
                    location.setRoad(address.getThoroughfare());
                    location.setAddress(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null);
                }
            } catch (Exception e) {
                location.setLocationDetail("geocoder: " + e);
            }
        }
        return location;
    }

    private AMapLocation error(int code, String info, String detail) {
        AMapLocation location = new AMapLocation("lbs");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        location.setLocationDetail(detail);
        return location;
    }
}
