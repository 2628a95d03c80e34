/*
 * Keeps every download record in an in-memory map keyed by id and mirrors each change into a
 * database through one background thread. init must run first: it obtains the database controller
 * and queues a load of all stored rows into the map, then calls the listener. Writes change the
 * map at once and queue the database call, so reads answer from memory straight away while disk
 * work runs later in submission order.
 */
package com.elsavia.sdk.lib_app.net.download;

import android.content.Context;
import android.text.TextUtils;

import com.elsavia.sdk.lib_app.databases.bean.DownloadInfo;
import com.elsavia.sdk.lib_app.databases.bean.DownloadStatus;
import com.elsavia.sdk.lib_app.net.download.db.DownloadDbController;
import com.elsavia.sdk.lib_common.utils.collection.ListUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * desc   : 项目中所有的下载资源，对象类
 */

public final class DownloadCacheHelper {

    private static final String TAG = "DownloadCacheHelper";
    private static volatile DownloadCacheHelper mInstance;
    /**
     * Live cache read by every query; ConcurrentHashMap lets callers' threads and the worker
     * thread change it at the same time.
     */
    private ConcurrentHashMap<String, DownloadInfo> mCacheMap = new ConcurrentHashMap<>();
    /**
     * Set only in init; the queued write tasks use it, so init must be called before any write.
     */
    private DownloadDbController mDbController;
    /**
     * One thread with an unbounded queue, so tasks run strictly one at a time in submission order.
     */
    private ThreadPoolExecutor mThreadPool;

    /**
     * 初始化接口
     *
     */
    public interface ICacheInitListener {
        /**
         * 初始化数据库完成回调
         */
        void onInitFinish();
    }

    /**
     * Double-checked locking on a volatile field: the outer null test skips the lock on later
     * calls, and the inner test stops two threads that both saw null from building two instances.
     */
    public static DownloadCacheHelper getInstance() {
        if (null == mInstance) {
            synchronized (DownloadCacheHelper.class) {
                if (null == mInstance) {
                    mInstance = new DownloadCacheHelper();
                }
            }
        }
        return mInstance;
    }

    private DownloadCacheHelper() {
        //涉及到程序流的操作最好只走一个线程
        mThreadPool = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    /**
     * 初始化
     */
    public void init(final Context context, final ICacheInitListener listener) {
        DebugLog.d(TAG, "init()");
        mDbController = DownloadDbController.getInstance(context.getApplicationContext());
        //初始化 先拿出所有数据，相当于缓存起来。
        mThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                List<DownloadInfo> downloadInfoList = mDbController.queryAll();
                // With no stored rows the listener still fires, so waiters are not left hanging on
                // an empty database.
                if (ListUtils.isEmpty(downloadInfoList)) {
                    if (null != listener) {
                        listener.onInitFinish();
                    }
                    return;
                }
                for (DownloadInfo downloadInfo : downloadInfoList) {
                    // Rows with no id are skipped, since the map needs an id as key.
                    if (!isLegal(downloadInfo)) {
                        continue;
                    }
                    //未完成的任务重置为空闲状态，其余保留原状态
                    if (downloadInfo.getStatus() < DownloadStatus.FINISH.getValue()) {
                        downloadInfo.setDownloadStatus(DownloadStatus.IDLE);
                    } else {
                        downloadInfo.setDownloadStatus
                                (DownloadStatus.getDownloadStatus(downloadInfo.getStatus()));
                    }
                    mCacheMap.put(downloadInfo.getId(), downloadInfo);
                }
                if (null != listener) {
                    listener.onInitFinish();
                }
            }
        });
    }

    /**
     * 新增或者替换
     *
     * @param downloadInfo 下载信息
     */
    public void insertOrReplace(final DownloadInfo downloadInfo) {
        DebugLog.d(TAG, "insertOrReplace() downloadInfo = " + downloadInfo);
        // Null records or empty ids are dropped silently: nothing is cached or written.
        if (!isLegal(downloadInfo)) {
            return;
        }
        // The map changes before the database write is queued, so queryById sees the new record at
        // once even though the row is stored later.
        mCacheMap.put(downloadInfo.getId(), downloadInfo);
        mThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                mDbController.insertOrReplace(downloadInfo);
            }
        });
    }

    /**
     * 删除一个
     *
     * @param id 唯一标识
     */
    public void delete(final String id) {
        DebugLog.d(TAG, "delete() id = " + id);
        // The id is removed and the database delete queued even when the map had no such entry.
        mCacheMap.remove(id);
        mThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                mDbController.delete(id);
            }
        });
    }

    /**
     * 删除类型的数据
     *
     * @param type 数据类型
     */
    public void deleteByType(final String type) {
        DebugLog.d(TAG, "deleteByType() type = " + type);
        // Null or empty type returns early with no change.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        List<String> deleteIdList = new ArrayList<>();
        for (Iterator<Map.Entry<String, DownloadInfo>> entries = mCacheMap.entrySet()
                .iterator(); entries.hasNext(); ) {
            Map.Entry<String, DownloadInfo> entry = entries.next();
            String id = entry.getKey();
            DownloadInfo downloadInfo = entry.getValue();
            if (null != downloadInfo && type.equals(downloadInfo.getType())) {
                deleteIdList.add(id);
                mCacheMap.remove(id);
            }
        }
        // The database delete is queued only when the cache held a match: with a of type x and b
        // of type y, deleteByType("x") removes a and queues one delete, while deleteByType("z")
        // queues nothing.
        if (ListUtils.isEmpty(deleteIdList)) {
            return;
        }
        mThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                mDbController.deleteByType(type);
            }
        });
    }

    /**
     * 更新
     *
     * @param downloadInfo 下载信息
     */
    public void update(final DownloadInfo downloadInfo) {
        if (!isLegal(downloadInfo)) {
            return;
        }
        DownloadInfo downloadInfoCache = mCacheMap.get(downloadInfo.getId());
        // Records not already cached are ignored, so update never adds a new id; insertOrReplace
        // does that.
        if (null == downloadInfoCache) {
            return;
        }
        mCacheMap.put(downloadInfo.getId(), downloadInfo);
        mThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                mDbController.update(downloadInfo);
            }
        });
    }

    /**
     * 根据 ID 查询基本信息
     *
     * @param id id
     * @return 信息
     */
    public DownloadInfo queryById(String id) {
        DebugLog.d(TAG, "queryById() id = " + id);
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        return mCacheMap.get(id);
    }

    /**
     * 根据类型查询所有下载信息
     *
     * @param type 查询类型
     * @return 信息
     */
    public List<DownloadInfo> queryByType(String type) {
        DebugLog.d(TAG, "queryByType() type = " + type);
        // An empty type returns null, while a type with no matches returns an empty list, so
        // callers must handle both.
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        // A fresh list each call, so callers may change it without touching the cache, though the
        // records inside are the cached objects.
        List<DownloadInfo> downloadInfoList = new ArrayList<>();
        for (Iterator<Map.Entry<String, DownloadInfo>> entries = mCacheMap.entrySet()
                .iterator(); entries.hasNext(); ) {
            Map.Entry<String, DownloadInfo> entry = entries.next();
            String id = entry.getKey();
            DownloadInfo downloadInfo = entry.getValue();
            if (null != downloadInfo && type.equals(downloadInfo.getType())) {
                downloadInfoList.add(downloadInfo);
            }
        }
        return downloadInfoList;
    }

    /**
     * 获取所有下载信息
     *
     * @return 下载信息
     */
    public List<DownloadInfo> queryAll() {
        DebugLog.d(TAG, "queryAll()");
        // Snapshot of the map's values at iteration time, in no set order; the records are the
        // cached objects themselves.
        List<DownloadInfo> downloadInfoList = new ArrayList<>();
        for (Iterator<Map.Entry<String, DownloadInfo>> entries = mCacheMap.entrySet()
                .iterator(); entries.hasNext(); ) {
            Map.Entry<String, DownloadInfo> entry = entries.next();
            DownloadInfo downloadInfo = entry.getValue();
            if (null != downloadInfo) {
                downloadInfoList.add(downloadInfo);
            }
        }
        return downloadInfoList;
    }

    private boolean isLegal(DownloadInfo downloadInfo) {
        if (null == downloadInfo) {
            return false;
        }
        if (TextUtils.isEmpty(downloadInfo.getId())) {
            return false;
        }
        return true;
    }

}
