/*
 * Singleton that passes search history inserts straight to the DAO and returns the row id the DAO
 * reports.
 */
package com.elsavia.sdk.lib_app.dadb.dao;

import com.elsavia.sdk.lib_app.dadb.DBHelper;
import com.elsavia.sdk.lib_app.dadb.domain.SearchHistoryInfo;

public class SearchHistoryInfoAdapterImpl implements SearchHistoryInfoAdapterI {
    /**
     * The holder class is initialized on the first getInstance call, so the instance is created
     * lazily and only once.
     */
    private static final class Holder {
        private static SearchHistoryInfoAdapterImpl instance = new SearchHistoryInfoAdapterImpl();
    }

    public static SearchHistoryInfoAdapterImpl getInstance() {
        return Holder.instance;
    }

    private SearchHistoryInfoDAO getDAO() {
        return DBHelper.getInstance().getSearchHistoryInfoDAO();
    }

    @Override
    public long insert(SearchHistoryInfo info) {
        return getDAO().insert(info);
    }
}
