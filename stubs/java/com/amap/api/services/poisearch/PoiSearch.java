/*
 * Stand-in for AMap's POI search (the served jar com.amap.api:search:6.9.2 holds the real one,
 * whose POI servers can't be had here). It answers a search from the POIs published to it
 * ({@link #publish}): those whose name or type holds the query's keyword, in the query's city (its
 * city code, name or ad code; any city when the query names none), the page the query asks
 * (pages of pageSize from 1, as the jar's Query clamps them). The answer comes in the form AMap's
 * listener takes: a PoiResult (the jar's) carrying the query, its keyword, the page's POIs and the
 * page count, and AMap's success code 1000, on the thread AMap answers on (the looper the search
 * was made on). It holds only the members the program calls.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiSearch {

    /** AMap's code of a search that went through. */
    private static final int CODE_AMAP_SUCCESS = 1000;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int errorCode);

        void onPoiItemSearched(PoiItem item, int errorCode);
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize <= 0 ? 20 : Math.min(pageSize, 30);
        }

        public void setPageNum(int pageNum) {
            this.pageNum = Math.max(pageNum, 1);
        }
    }

    /** The POIs that searches find, as AMap's servers hold them. */
    private static final List<PoiItem> POIS = new ArrayList<>();

    /** Publishes a POI, which later searches find. */
    public static synchronized void publish(PoiItem poi) {
        POIS.add(poi);
    }

    private static synchronized List<PoiItem> find(Query query) {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem poi : POIS) {
            boolean named = poi.getTitle().contains(query.queryString)
                    || (null != poi.getTypeDes() && poi.getTypeDes().contains(query.queryString));
            boolean inCity = null == query.city || query.city.isEmpty() || query.city.equals(poi.getCityCode())
                    || query.city.equals(poi.getCityName()) || query.city.equals(poi.getAdCode());
            if (named && inCity) {
                found.add(poi);
            }
        }
        return found;
    }

    private final Query mQuery;
    private final Handler mHandler;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) {
        mQuery = query;
        Looper looper = Looper.myLooper();
        mHandler = new Handler(null != looper ? looper : Looper.getMainLooper());
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public void searchPOIAsyn() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                List<PoiItem> found = find(mQuery);
                int from = Math.min((mQuery.pageNum - 1) * mQuery.pageSize, found.size());
                PoiResult result = PoiResult.createPagedResult(mQuery, null,
                        Collections.singletonList(mQuery.queryString), new ArrayList<SuggestionCity>(),
                        mQuery.pageSize, found.size(),
                        new ArrayList<>(found.subList(from, Math.min(from + mQuery.pageSize, found.size()))));
                if (null != mListener) {
                    mListener.onPoiSearched(result, CODE_AMAP_SUCCESS);
                }
            }
        });
    }
}
