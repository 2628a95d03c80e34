/*
 * Stand-in for AMap's POI search (the served jar com.amap.api:search:6.9.2 holds the real one,
 * whose POI servers can't be had here). It answers a search from its query alone, in the form
 * AMap's listener takes: a PoiResult (the jar's) carrying the query, its keyword and its city,
 * with no POIs, as no POI data can be had, and AMap's success code 1000, on the thread AMap
 * answers on (the looper the search was made on). It holds only the members the program calls.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.Collections;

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
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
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
                PoiResult result = PoiResult.createPagedResult(mQuery, null,
                        Collections.singletonList(mQuery.queryString), new ArrayList<SuggestionCity>(),
                        mQuery.pageSize, 0, new ArrayList<PoiItem>());
                if (null != mListener) {
                    mListener.onPoiSearched(result, CODE_AMAP_SUCCESS);
                }
            }
        });
    }
}
