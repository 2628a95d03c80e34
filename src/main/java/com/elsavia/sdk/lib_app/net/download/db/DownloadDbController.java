/*
 * Gives callers one shared entry point for adding, updating, deleting and reading download
 * records. Each call goes straight to the single DownloadInfoAdapter instance, which runs the SQL.
 * The first call to getInstance creates both singletons, so Context arguments passed on later
 * calls are ignored.
 */
package com.elsavia.sdk.lib_app.net.download.db;

import android.content.Context;
import android.text.TextUtils;

import com.elsavia.sdk.lib_app.databases.bean.DownloadInfo;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.util.List;

/**
 * description: 数据库数据增删改查
 */
public class DownloadDbController {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile DownloadDbController mInstance;
    private  DownloadInfoAdapter mDaoSession;
    private static final String TAG = "DownloadDbController";

    /**
     * database name
     */
    private static final String DB_NAME = "download.db";

    public static DownloadDbController getInstance(Context Context) {
        if (null == mInstance) {
            synchronized (DownloadDbController.class) {
                if (null == mInstance) {
                    mInstance = new DownloadDbController(Context);
                }
            }
        }
        return mInstance;
    }

    private DownloadDbController(Context Context){
        mDaoSession = DownloadInfoAdapter.getInstance(Context);
    }

    public boolean insert(DownloadInfo bean) {
        return mDaoSession.insert(bean);
    }

    /**
     * The adapter's boolean result is only logged, so callers of this method cannot tell whether
     * the write succeeded.
     */
    public void insertOrReplace (DownloadInfo bean) {
        boolean success = mDaoSession.insertOrReplace(bean);
        DebugLog.d(TAG,"insertOrReplace() success = "+success);
    }

    public void delete(DownloadInfo  bean){
         mDaoSession.delete(bean);
    }
    public void delete(String bean){
        mDaoSession.deleteById(bean);
    }

    public void deleteByType(String bean){

        // A null or empty type stops here; the adapter repeats the same check and would return
        // false.
        if (TextUtils.isEmpty(bean)){
            return;
        }

        mDaoSession.deleteByType(bean);

    }

    public void deleteAll(){
        mDaoSession.deleteAll();
    }

    public void update(DownloadInfo bean){
         mDaoSession.update(bean);

    }

    /**
     * The adapter returns null, not an empty list, when id is null or empty; an id with no
     * matching rows gives an empty list.
     */
    public List<DownloadInfo> queryById(String id){

        List<DownloadInfo> list = mDaoSession.queryDownloadInfoById(id);

        return  list;
    }

    public List<DownloadInfo> queryByType(String type){
        return mDaoSession.queryDownloadInfoByType(type);
    }

    public List<DownloadInfo> queryAll(){

    return mDaoSession.queryAllDownloadInfo();
    }

}
