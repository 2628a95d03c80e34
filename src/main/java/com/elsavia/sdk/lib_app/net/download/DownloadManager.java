/*
 * Registry of download tasks, one per record id, built on the cache helper. init starts the cache
 * load and, once it finishes, creates a task for every cached record. Later callers reuse tasks
 * through createTask and read records through the helper.
 */
package com.elsavia.sdk.lib_app.net.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.elsavia.sdk.lib_app.databases.bean.DownloadInfo;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * desc   : 下载管理类
 */
public class DownloadManager {
    private static final String TAG = "DownloadManager";
    private DownloadCacheHelper mCacheHelper;
    private static volatile DownloadManager mInstance;
    /**
     * The map is handed out by getDownloadTaskMap, so changes made through it by callers show up
     * here.
     */
    private ConcurrentHashMap<String, DownloadTask> mDownloadTaskMap = new ConcurrentHashMap<>();
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public static DownloadManager getInstance() {
        if (null == mInstance) {
            synchronized (DownloadManager.class) {
                if (null == mInstance) {
                    mInstance = new DownloadManager();
                }
            }
        }
        return mInstance;
    }

    private DownloadManager() {
    }

    /**
     * 初始化数据
     */
    public void init(Context context) {
        mCacheHelper = DownloadCacheHelper.getInstance();
        // onInitFinish runs on the cache helper's worker thread after its map is filled, so tasks
        // for stored records are created there.
        mCacheHelper.init(context, new DownloadCacheHelper.ICacheInitListener() {
            @Override
            public void onInitFinish() {
                List<DownloadInfo> downloadInfoList = getAllDownloadInfos();
                for (DownloadInfo downloadInfo : downloadInfoList) {
                    if (null == downloadInfo) {
                        continue;
                    }
                    createTask(downloadInfo.getId());
                }
            }
        });
    }

    /**
     * Returns null for an empty id. The get followed by putIfAbsent means two threads racing on
     * the same id both get the one task that won, so at most one task exists per id.
     */
    public DownloadTask createTask(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        DownloadTask task = mDownloadTaskMap.get(id);
        if (null == task) {
            task = new DownloadTask(id);
            DownloadTask existing = mDownloadTaskMap.putIfAbsent(id, task);
            if (null != existing) {
                task = existing;
            }
        }
        return task;
    }

    public DownloadTask getTask(String id) {
        DownloadTask task = mDownloadTaskMap.get(id);
        return task;
    }

    /**
     * Needs init to have run first, since mCacheHelper is set only there.
     */
    public DownloadInfo getDownloadInfo(String id) {
        return mCacheHelper.queryById(id);
    }

    public List<DownloadInfo> getAllDownloadInfos() {
        return mCacheHelper.queryAll();
    }

    public void deleteDownload(String id) {
        deleteDownload(id, false);
    }

    public ConcurrentHashMap<String, DownloadTask> getDownloadTaskMap() {
        return mDownloadTaskMap;
    }

    /**
     * Does nothing when no task exists for the id; the task itself handles deletion and file
     * removal.
     */
    public void deleteDownload(String id, boolean isDeleteFile) {
        DebugLog.d(TAG, "deleteDownload() id = " + id + ", isDeleteFile = " + isDeleteFile);
        DownloadTask task = mDownloadTaskMap.get(id);
        if (null != task) {
            task.delete(isDeleteFile);
        }
    }

    /**
     * Only drops the task from the map; the record in the cache helper is left alone.
     */
    public void removeTask(String id) {
        mDownloadTaskMap.remove(id);
    }

    /**
     * The runnable is queued, not run at once, even when called from the main thread.
     */
    public void runOnUiThread(Runnable runnable) {
        mHandler.post(runnable);
    }


}
