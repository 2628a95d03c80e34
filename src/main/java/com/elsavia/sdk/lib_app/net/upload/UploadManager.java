/*
 * Runs upload tasks one after another on a single background thread, sharing one OkHttpClient with
 * 120 s connect, read and write timeouts. Each accepted task is tracked by its id in two
 * concurrent maps: one holds the task, the other the Future from the executor. addUploadTask
 * prepares and submits a task and rejects null ones and ids already tracked; stopUploadTask marks,
 * notifies and cancels a task; removeTask only drops the bookkeeping. A task's own status, not the
 * maps, answers whether it is uploading.
 */
package com.elsavia.sdk.lib_app.net.upload;

import android.text.TextUtils;

import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class UploadManager {

    private static final String TAG = "UploadManager";
    private static volatile UploadManager mInstance = null;
    /**
     * Single-threaded, so a newly added task waits until all earlier ones have finished.
     */
    private ExecutorService mExecutor;
    /**
     * key:上传任务唯一标记
     */
    private ConcurrentHashMap<String, Future> mFutureMap;
    /**
     * key:上传任务唯一标记
     */
    private ConcurrentHashMap<String, UploadTask> mUploadTaskMap;

    public static UploadManager getInstance() {
        if (null == mInstance) {
            synchronized (UploadManager.class) {
                if (null == mInstance) {
                    mInstance = new UploadManager();
                }
            }
        }
        return mInstance;
    }

    private OkHttpClient mClient;

    private UploadManager() {
        initData();
        initHttpClient();
    }

    private void initData() {
        mExecutor = Executors.newSingleThreadExecutor();
        mFutureMap = new ConcurrentHashMap<>();
        mUploadTaskMap = new ConcurrentHashMap<>();
    }

    private void initHttpClient() {
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS);
        mClient = okBuilder.build();
    }

    /**
     * Returns false and submits nothing for a null task or an id already in mUploadTaskMap;
     * otherwise the task is queued and true is returned.
     */
    public boolean addUploadTask(UploadTask task) {
        DebugLog.d(TAG, "addUploadTask() task = " + task);
        Set<Map.Entry<String, UploadTask>> entries0 = mUploadTaskMap.entrySet();
        for (Map.Entry<String, UploadTask> entry : entries0) {
            DebugLog.d(TAG, "addUploadTask() entries0 = " + entry.getKey() + " || " + entry.getValue());
        }
        if (null == task) {
            DebugLog.d(TAG, "addUploadTask() task is null, do nothing");
            return false;
        }
        if (isTaskExists(task)) {
            DebugLog.d(TAG, "addUploadTask() task is exists, do nothing");
            return false;
        }
        // Client, stop flag and IDLE status are set before submit so the task sees them when the
        // executor runs it.
        task.setClient(mClient);
        task.setUserStop(false);
        task.setUploadStatus(UploadStatus.IDLE);
        Future future = mExecutor.submit(task);
        DebugLog.d(TAG, "addUploadTask() taskId = " + task.getId());
        Set<Map.Entry<String, UploadTask>> entries1 = mUploadTaskMap.entrySet();
        for (Map.Entry<String, UploadTask> entry : entries1) {
            DebugLog.d(TAG, "addUploadTask() entries1 = " + entry.getKey() + " || " + entry.getValue());
        }
        // The maps are filled after submission, so a task may already be running before its id is
        // tracked.
        mFutureMap.put(task.getId(), future);
        mUploadTaskMap.put(task.getId(), task);
        Set<Map.Entry<String, UploadTask>> entries2 = mUploadTaskMap.entrySet();
        for (Map.Entry<String, UploadTask> entry : entries2) {
            DebugLog.d(TAG, "addUploadTask() entries2 = " + entry.getKey() + " || " + entry.getValue());
        }
        return true;
    }

    /**
     * Marks the task STOP, calls the listener's onUploadStop and sets the user-stop flag before
     * cancelling the Future with interruption; either step is skipped when its map has no entry
     * for the id.
     */
    public void stopUploadTask(String id) {
        DebugLog.d(TAG, "stopUploadTask() id = " + id);
        UploadTask task = mUploadTaskMap.get(id);
        if (null != task) {
            task.setUploadStatus(UploadStatus.STOP);
            if (null != task.getListener()) {
                task.getListener().onUploadStop(id);
            }
            task.setUserStop(true);
            mUploadTaskMap.remove(id);
        }
        Future future = mFutureMap.get(id);
        if (null != future) {
            // cancel returns false when the task has already completed or been cancelled; the map
            // entry is removed either way.
            boolean isCancel = future.cancel(true);
            DebugLog.d(TAG, "stopUploadTask() isCancel = " + isCancel);
            mFutureMap.remove(id);
        }
    }

    public boolean isUploading(UploadTask task) {
        if (null == task) {
            return false;
        }
        return task.getUploadStatus() == UploadStatus.UPLOADING;
    }

    public void removeTask(UploadTask task) {
        DebugLog.d(TAG, "removeTask() task = " + task);
        if (null == task) {
            return;
        }
        removeTask(task.getId());
    }

    /**
     * Drops both map entries without cancelling the Future or touching the task's status, so a
     * running upload continues.
     */
    public void removeTask(String taskId) {
        DebugLog.d(TAG, "removeTask() taskId = " + taskId);
        Set<Map.Entry<String, UploadTask>> entries1 = mUploadTaskMap.entrySet();
        for (Map.Entry<String, UploadTask> entry : entries1) {
            DebugLog.d(TAG, "removeTask() entries1 = " + entry.getKey() + " || " + entry.getValue());
        }
        mFutureMap.remove(taskId);
        mUploadTaskMap.remove(taskId);
        Set<Map.Entry<String, UploadTask>> entries2 = mUploadTaskMap.entrySet();
        for (Map.Entry<String, UploadTask> entry : entries2) {
            DebugLog.d(TAG, "removeTask() entries2 = " + entry.getKey() + " || " + entry.getValue());
        }
    }

    /**
     * 校验任务是否已存在
     */
    private boolean isTaskExists(UploadTask task) {
        // Tasks with an empty id are never reported as existing, so they are not rejected as
        // duplicates.
        if (null == task || TextUtils.isEmpty(task.getId())) {
            return false;
        }
        if (null == mUploadTaskMap || mUploadTaskMap.isEmpty()) {
            return false;
        }
        return null != mUploadTaskMap.get(task.getId());
    }
}
