/*
 * Exposes location and place search to other processes through a bound Binder, each call handing a
 * one-shot listener to the shared LocationEngine singleton and then starting it. When the engine
 * reports, the listener registers the caller's callback in a RemoteCallbackList, broadcasts to
 * each entry, then finishes the broadcast and unregisters that caller. The engine keeps a single
 * listener, so a later start call replaces the previous caller's listener. mTempAMapLocation keeps
 * the last successful fix, which startLocationWithCache reuses while it is younger than mMillis.
 * Destroying the service kills both lists and releases the engine.
 */
package com.elsavia.services.amap;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.poisearch.PoiResult;
import com.google.gson.Gson;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

public class AmapService extends Service {

    private void log(String message) {
        DebugLog.d("ifly_net_location_service", message);
    }

    /**
     * Callbacks sit in these lists only for the span of one delivery; each one is registered just
     * before its broadcast and unregistered right after.
     */
    private RemoteCallbackList<LocationCallback> mLocationCallback = new RemoteCallbackList<>();
    private RemoteCallbackList<PoiSearchCallback> mPoiSearchCallback = new RemoteCallbackList<>();
    /**
     * Written on each successful delivery and never cleared, so error results leave the last good
     * fix in place for the cache path.
     */
    private AMapLocation mTempAMapLocation;
    /**
     * Cache window in milliseconds; with the default 0 the check "age < 0" never holds, so every
     * cached request falls through to a fresh location.
     */
    private int mMillis = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();

        log("onDestroy()定位结束释放资源");

        if (null != mLocationCallback) {
            mLocationCallback.kill();
        }
        if (null != mPoiSearchCallback) {
            mPoiSearchCallback.kill();
        }
        // The engine is a process-wide singleton that outlives this service; release stops its
        // client and drops its callbacks.
        LocationEngine.getInstance().release();
    }

    /**
     * onBind creates a new instance per bind, but all instances share this service's fields and
     * the single engine.
     */
    public class Binder extends IAmap.Stub {

        @Override
        public void startLocation(final LocationCallback locationCallback) throws RemoteException {
            log("开始定位");
            LocationEngine.getInstance().setLocationCallback(new LocationEngine.LocationCallback() {
                @Override
                public void onLocation(long mills, AMapLocation location) {
                    // Stored before broadcasting so a startLocationWithCache that arrives
                    // afterwards can reuse it.
                    mTempAMapLocation = location;
                    // Holding the list's lock keeps one register, broadcast and unregister
                    // sequence from interleaving with another, since beginBroadcast must be closed
                    // by finishBroadcast before the next one.
                    synchronized (mLocationCallback) {
                        mLocationCallback.register(locationCallback);
                        try {
                            final int N = mLocationCallback.beginBroadcast();
                            for (int i = 0; i < N; i++) {
                                log("定位成功:" + location.toStr());
                                // The timestamp sent is the delivery time, not the fix's own time,
                                // and the location crosses the process boundary as its toStr text.
                                mLocationCallback.getBroadcastItem(i).onLocation(System.currentTimeMillis(), location.toStr());
                            }
                        } catch (Exception e) {
                            log(e.toString());
                        }
                        // Kept in its own try so finishBroadcast runs even when a client call
                        // threw; leaving a broadcast open makes the next beginBroadcast throw
                        // IllegalStateException.
                        try {
                            mLocationCallback.finishBroadcast();
                            mLocationCallback.unregister(locationCallback);
                        } catch (Exception e) {
                            log(e.toString());
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String errorInfo, String locationDetail) {
                    synchronized (mLocationCallback) {
                        // Same pattern as the success path, but the cached fix is left untouched.
                        mLocationCallback.register(locationCallback);
                        try {
                            final int N = mLocationCallback.beginBroadcast();
                            for (int i = 0; i < N; i++) {
                                log("定位失败:" + errorInfo);
                                mLocationCallback.getBroadcastItem(i).onError(errorCode, errorInfo, locationDetail);
                            }
                        } catch (Exception e) {
                            log(e.toString());
                        }
                        try {
                            mLocationCallback.finishBroadcast();
                            mLocationCallback.unregister(locationCallback);
                        } catch (Exception e) {
                            log(e.toString());
                        }
                    }

                }
            });
            // Started only after the listener is set, so the first result already has somewhere to
            // go.
            LocationEngine.getInstance().startLocation();
        }

        @Override
        public void stopLocation() throws RemoteException {
            LocationEngine.getInstance().stopLocation();
        }

        @Override
        public void setLocationCacheMills(int mills) throws RemoteException {
            // No range check; zero or a negative value makes the cache check always fail.
            mMillis = mills;
        }

        @Override
        public void startLocationWithCache(final LocationCallback locationCallback) throws RemoteException {
            log("开始定位(带2min缓存)");
            long currentMillis = System.currentTimeMillis();
            // Example: mMillis 120000 and a cached fix taken 90000 ms ago gives 90000 < 120000, so
            // it is reused; Math.abs makes a fix stamped ahead of the clock count by its distance
            // too.
            boolean hasCache = null != mLocationCallback && null != mTempAMapLocation
                    && Math.abs(mTempAMapLocation.getTime() - currentMillis) < mMillis;
            if (hasCache) {
                synchronized (mLocationCallback) {
                    mLocationCallback.register(locationCallback);
                    try {
                        final int N = mLocationCallback.beginBroadcast();
                        for (int i = 0; i < N; i++) {
                            // Replays the cached fix without touching the engine, stamped with the
                            // current time.
                            mLocationCallback.getBroadcastItem(i).onLocation(System.currentTimeMillis(), mTempAMapLocation.toStr());
                        }
                    } catch (Exception e) {
                        log(e.toString());
                    }
                    try {
                        mLocationCallback.finishBroadcast();
                        mLocationCallback.unregister(locationCallback);
                    } catch (Exception e) {
                        log(e.toString());
                    }
                }
            } else {
                // No usable cache: takes the normal path, which also refreshes mTempAMapLocation
                // on success.
                startLocation(locationCallback);
            }

        }

        @Override
        public void startPoi(String poi, int pageCount, int index, final PoiSearchCallback poiSearchCallback) throws RemoteException {
            LocationEngine.getInstance().setPoiSearchCallback(new LocationEngine.PoiSearchCallback() {
                @Override
                public void onResult(PoiResult poiList) {
                    // Unlike the location paths this runs without a lock; the PoiResult is
                    // converted to JSON with Gson before crossing to the client.
                    mPoiSearchCallback.register(poiSearchCallback);
                    try {
                        final int N = mPoiSearchCallback.beginBroadcast();
                        for (int i = 0; i < N; i++) {
                            log("位置搜索成功:" + new Gson().toJson(poiList));
                            mPoiSearchCallback.getBroadcastItem(i).onResult(new Gson().toJson(poiList));
                        }
                    } catch (Exception e) {
                        log(e.toString());
                    }
                    try {
                        mPoiSearchCallback.finishBroadcast();
                        mPoiSearchCallback.unregister(poiSearchCallback);
                    } catch (Exception e) {
                        log(e.toString());
                    }
                }
            });
            // pageCount becomes the query's page size and index its page number.
            LocationEngine.getInstance().startPoi(poi, pageCount, index);
        }

        @Override
        public void releaseEngine() throws RemoteException {
            log("releaseEngine()结束定位释放资源");
            // Leaves both callback lists alive, unlike onDestroy; the next start call installs a
            // fresh listener, and engine.startLocation attaches the client listener again.
            LocationEngine.getInstance().release();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }
}
