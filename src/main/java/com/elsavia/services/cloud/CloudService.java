/*
 * Exposes the engine's singleton CloudManager to other processes through a bound Binder interface.
 * Each incoming call is logged and passed on to CloudManager. Before the engine's SDK entities
 * cross back, CloudServiceUtils turns them into this package's Parcelable types. Two kinds of
 * client callback are kept. Long-lived ICloudListener entries receive every engine event by
 * broadcast: init, progress, status and error. Add and query listeners stay in shared lists only
 * until their own single answer arrives. One engine listener is attached in onCreate and removed
 * in onDestroy, so events reach clients only between those two calls.
 */
package com.elsavia.services.cloud;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.elsavia.sdk.engine_cloud.CloudManager;
import com.elsavia.sdk.lib_common.interfaces.IActionListener;
import com.elsavia.sdk.lib_common.utils.collection.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CloudService extends Service {

    private static final String TAG = "CloudService";
    /**
     * Clients registered through registerListener, and each engine event is broadcast to all of
     * them.
     */
    private RemoteCallbackList<ICloudListener> mCloudListeners = new RemoteCallbackList<>();//监听
    /**
     * Holds a listener only from its addCloudTask call until that call's result or error has been
     * sent.
     */
    private RemoteCallbackList<ICloudAddListener> mCloudAddListeners = new RemoteCallbackList<>();//添加文件上传
    /**
     * Follows the same per-call lifetime, for queryAllCloudInfoList.
     */
    private RemoteCallbackList<ICloudQueryListener> mCloudQueryListeners = new RemoteCallbackList<>();//查询文件上传

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate()");

        // mCloudListener is already set at this point, because field initializers run while the
        // service object is built, before the framework calls onCreate.
        initData();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new stub, but every stub is an inner object of this service and shares
        // its three listener lists.
        return new MyCloudBind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the addListener in initData, the only place the engine listener is attached.
        CloudManager.getInstance().removeListener(mCloudListener);
    }

    /**
     * 初始化
     */
    private void initData() {
        CloudManager.getInstance().addListener(mCloudListener);
    }

    /**
     * Incoming calls run on Binder pool threads, so several calls can reach the shared listener
     * lists at the same time.
     */
    class MyCloudBind extends ICloudManager.Stub {

        @Override
        public void registerListener(ICloudListener listener) throws RemoteException {
            Log.d(TAG, "registerListener() listener = " + listener);
            // RemoteCallbackList keys each entry by the listener's binder and drops it when the
            // client process dies, so a crashed client needs no unregister.
            mCloudListeners.register(listener);
        }

        @Override
        public void unregisterListener(ICloudListener listener) throws RemoteException {
            Log.d(TAG, "unregisterListener() listener = " + listener);
            mCloudListeners.unregister(listener);
        }

        @Override
        public void addAacCloudTask(List<String> fileIds, boolean isStart, final ICloudAddListener listener) throws RemoteException {
            Log.d(TAG, "addAacCloudTask() fileIds = " + fileIds + ", isStart = " + isStart);
            // Each of the six typed methods builds a list that repeats one extension string, one
            // entry per file id. For three ids and "aac", the list is aac, aac, aac.
            addCloudTask(fileIds, createCloudMimeTypes(fileIds, "aac"), isStart, listener);
        }

        @Override
        public void addWavCloudTask(List<String> fileIds, boolean isStart, ICloudAddListener listener) throws RemoteException {
            Log.d(TAG, "addWavCloudTask() fileIds = " + fileIds + ", isStart = " + isStart);
            addCloudTask(fileIds, createCloudMimeTypes(fileIds, "wav"), isStart, listener);
        }

        @Override
        public void addTxtCloudTask(List<String> fileIds, boolean isStart, ICloudAddListener listener) throws RemoteException {
            Log.d(TAG, "addTxtCloudTask() fileIds = " + fileIds + ", isStart = " + isStart);
            addCloudTask(fileIds, createCloudMimeTypes(fileIds, "txt"), isStart, listener);
        }

        @Override
        public void addJpgCloudTask(List<String> fileIds, boolean isStart, ICloudAddListener listener) throws RemoteException {
            Log.d(TAG, "addJpgCloudTask() fileIds = " + fileIds + ", isStart = " + isStart);
            addCloudTask(fileIds, createCloudMimeTypes(fileIds, "jpg"), isStart, listener);
        }

        @Override
        public void addMp4CloudTask(List<String> fileIds, boolean isStart, ICloudAddListener listener) throws RemoteException {
            Log.d(TAG, "addMp4CloudTask() fileIds = " + fileIds + ", isStart = " + isStart);
            addCloudTask(fileIds, createCloudMimeTypes(fileIds, "mp4"), isStart, listener);
        }

        @Override
        public void addDocCloudTask(List<String> fileIds, boolean isStart, ICloudAddListener listener) throws RemoteException {
            Log.d(TAG, "addDocCloudTask() fileIds = " + fileIds + ", isStart = " + isStart);
            addCloudTask(fileIds, createCloudMimeTypes(fileIds, "doc"), isStart, listener);
        }

        /**
         * The listener goes into a list shared by all pending add calls. A result or error from
         * one call goes only to this call's listener, which is then removed. It is registered again
         * just before, as a listener also given to another call was removed when that call
         * answered. fileIds and mimeTypes are paired by index.
         */
        @Override
        public void addCloudTask(List<String> fileIds, List<String> mimeTypes, boolean isStart, final ICloudAddListener listener) throws RemoteException {
            Log.d(TAG, "addCloudTask() fileIds = " + fileIds + ", mimeTypes = " + mimeTypes + ", isStart = " + isStart);
            mCloudAddListeners.register(listener);

            CloudManager.getInstance().addCloudTask(fileIds, mimeTypes, isStart, new com.elsavia.sdk.engine_cloud.interfaces.ICloudAddListener() {
                @Override
                public void onResult(List<String> fileIds) {
                    Log.d(TAG, "addCloudTask() onResult fileIds = " + fileIds);

                    int i = 0;
                    mCloudAddListeners.register(listener);
                    // The count covers every listener still pending from any add call, not only
                    // this one, and the loop below filters them by binder.
                    final int N = mCloudAddListeners.beginBroadcast();
                    for (i = 0; i < N; i++) {
                        // The call is caught, so finishBroadcast still runs after a dead client.
                        try {
                            // Comparing asBinder() with == picks out the entry that belongs to
                            // this call's listener object.
                            if (mCloudAddListeners.getBroadcastItem(i).asBinder() == listener.asBinder()) {
                                mCloudAddListeners.getBroadcastItem(i).onResult(fileIds);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "addCloudTask() onResult Exception: ", e);
                        }
                    }
                    // Must follow beginBroadcast even when every callback failed, or the next
                    // beginBroadcast on this list throws IllegalStateException.
                    mCloudAddListeners.finishBroadcast();
                    // Removes the entry whose binder matches listener, which ends this call's hold
                    // on it.
                    mCloudAddListeners.unregister(listener);
                }

                @Override
                public void onError(List<com.elsavia.sdk.engine_cloud.entities.CloudAddErrorInfo> errorInfoList) {
                    Log.d(TAG, "addCloudTask() onError errorInfoList = " + errorInfoList);

                    int i = 0;
                    mCloudAddListeners.register(listener);
                    final int N = mCloudAddListeners.beginBroadcast();
                    for (i = 0; i < N; i++) {
                        try {
                            // A null or empty errorInfoList arrives as null.
                            if (mCloudAddListeners.getBroadcastItem(i).asBinder() == listener.asBinder()) {
                                mCloudAddListeners.getBroadcastItem(i).
                                        onError(CloudServiceUtils.changeCloudAddErrorInfo(errorInfoList));
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "addCloudTask() onError Exception: ", e);
                        }
                    }
                    mCloudAddListeners.finishBroadcast();
                    mCloudAddListeners.unregister(listener);
                }
            });
        }

        @Override
        public void startAllTask(boolean isHand) throws RemoteException {
            Log.d(TAG, "startAllTask() isHand = " + isHand);

            // isHand is passed on unchanged, and this service gives it no meaning of its own.
            CloudManager.getInstance().startAllTask(isHand);
        }

        @Override
        public void stopAllTask(boolean isHand) throws RemoteException {
            Log.d(TAG, "stopAllTask() isHand = " + isHand);

            CloudManager.getInstance().stopAllTask(isHand);
        }

        @Override
        public CloudInfo queryCloudInfo(String fileId) throws RemoteException {
            Log.d(TAG, "queryCloudInfo() fileId = " + fileId);

            // Returns null when CloudManager returns null, since changeCloudInfo maps null to
            // null.
            return CloudServiceUtils.changeCloudInfo(CloudManager.getInstance().queryCloudInfo(fileId));
        }

        @Override
        public CloudInfo queryCloudInfoByMainId(String maidId) throws RemoteException {
            Log.d(TAG, "queryCloudInfo() maidId = " + maidId);

            return CloudServiceUtils.changeCloudInfo(CloudManager.getInstance().queryCloudInfoByMainId(maidId));
        }

        @Override
        public void queryAllCloudInfoList(final ICloudQueryListener listener) throws RemoteException {
            Log.d(TAG, "queryAllCloudInfoList()");
            // Same shared-list pattern as addCloudTask: the result goes only to this call's
            // listener.
            mCloudQueryListeners.register(listener);

            // The engine callback can run after this method has returned, and the captured final
            // listener is how it still reaches the client.
            CloudManager.getInstance().queryAllCloudInfoList(new IActionListener<List<com.elsavia.sdk.lib_app.databases.bean.CloudInfo>>() {
                @Override
                public void onResult(List<com.elsavia.sdk.lib_app.databases.bean.CloudInfo> object) {
                    Log.d(TAG, "onResult() object = " + object);

                    int i = 0;
                    mCloudQueryListeners.register(listener);
                    final int N = mCloudQueryListeners.beginBroadcast();
                    for (i = 0; i < N; i++) {
                        try {
                            if (mCloudQueryListeners.getBroadcastItem(i).asBinder() == listener.asBinder()) {
                                // The client receives null, not an empty list, when the result
                                // list is null or empty.
                                mCloudQueryListeners.getBroadcastItem(i).
                                        onResult(CloudServiceUtils.changeCloudInfo(object));
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "addCloudTask() onError Exception: ", e);
                        }
                    }
                    mCloudQueryListeners.finishBroadcast();
                    mCloudQueryListeners.unregister(listener);
                }

                @Override
                public void onError(int errorCode, String errorDes) {
                    Log.d(TAG, "onError() errorCode = " + errorCode + ", errorDes = " + errorDes);
                    // On error the client listener gets no call, and its entry is only removed
                    // from the list.
                    mCloudQueryListeners.unregister(listener);
                }
            });
        }

        @Override
        public void clearAllTask() throws RemoteException {
            Log.d(TAG, "clearAllTask()");
            CloudManager.getInstance().clearAllTask(null);
        }

        @Override
        public boolean isAllTaskFinish() throws RemoteException {
            boolean isAllTaskFinish = CloudManager.getInstance().isAllTaskFinish();
            Log.d(TAG, "isAllTaskFinish() isAllTaskFinish = " + isAllTaskFinish);
            return isAllTaskFinish;
        }

        @Override
        public void accountSwitch() throws RemoteException {
            Log.d(TAG, "accountSwitch()");

            CloudManager.getInstance().accountSwitch();
        }
    }

    /**
     * 构造云同步添加参数
     *
     * @param fileIds  不为空
     * @param mimeType 不为空
     * @return 为空返回null
     */
    private List<String> createCloudMimeTypes(List<String> fileIds, String mimeType) {
        // Returns null for a null or empty id list or an empty type, and the typed add methods
        // pass that null straight on to addCloudTask.
        if (ListUtils.isEmpty(fileIds) || TextUtils.isEmpty(mimeType)) {
            return null;
        }

        List<String> mimeTypes = new ArrayList<>();
        // One entry per id keeps the two lists aligned by index for addCloudTask.
        for (int i = 0; i < fileIds.size(); i++) {
            mimeTypes.add(mimeType);
        }
        return mimeTypes;
    }

    /**
     * The engine-side listener: each callback logs its arguments and forwards them to the matching
     * notify method, which broadcasts to mCloudListeners.
     */
    private com.elsavia.sdk.engine_cloud.interfaces.ICloudListener mCloudListener = new com.elsavia.sdk.engine_cloud.interfaces.ICloudListener() {
        @Override
        public void onInitSuccess() {
            Log.d(TAG, "onInitSuccess()");

            notifyInitSuccess();
        }

        @Override
        public void onUploadProgress(String mainId, String fileId, int progress) {
            Log.d(TAG, "onUploadProgress() mainId = " + mainId + ", progress = " + progress + ", fileId = " + fileId);

            // fileId is logged but not forwarded, so clients receive only mainId and progress.
            notifyUploadProgress(mainId, progress);
        }

        @Override
        public void onStatusChange(String mainId, String fileId, int status) {
            Log.d(TAG, "onStatusChange() mainId = " + mainId + ", status = " + status + ", fileId = " + fileId);

            // As with progress, only mainId and status are passed on.
            notifyStatusChange(mainId, status);
        }

        @Override
        public void onError(String mainId, String fileId, int errorCode, String errorDesc) {
            Log.d(TAG, "onError() mainId = " + mainId + ", errorCode = " + errorCode + ", errorDesc = " + errorDesc + ", fileId = " + fileId);

            notifyError(mainId, errorCode, errorDesc);
        }
    };

    /**
     * 通知云同步初始化成功
     */
    private void notifyInitSuccess() {
        int i = 0;
        // beginBroadcast takes a snapshot of the current listeners and returns its size, so
        // listeners registered during the loop wait for the next event.
        final int N = mCloudListeners.beginBroadcast();
        for (i = 0; i < N; i++) {
            try {
                // A failing client is logged and skipped, so the remaining clients still receive
                // the event.
                mCloudListeners.getBroadcastItem(i).onInitSuccess();
            } catch (Exception e) {
                Log.e(TAG, "notifyInitSuccess() Exception: ", e);
            }
        }
        mCloudListeners.finishBroadcast();
    }

    private void notifyUploadProgress(String mainId, int progress) {
        int i = 0;
        final int N = mCloudListeners.beginBroadcast();
        for (i = 0; i < N; i++) {
            try {
                mCloudListeners.getBroadcastItem(i).onUploadProgress(mainId, progress);
            } catch (Exception e) {
                Log.e(TAG, "notifyUploadProgress() Exception: ", e);
            }
        }
        mCloudListeners.finishBroadcast();
    }

    private void notifyStatusChange(String mainId, int status) {
        int i = 0;
        final int N = mCloudListeners.beginBroadcast();
        for (i = 0; i < N; i++) {
            try {
                mCloudListeners.getBroadcastItem(i).onStatusChange(mainId, status);
            } catch (Exception e) {
                Log.e(TAG, "notifyStatusChange() Exception: ", e);
            }
        }
        mCloudListeners.finishBroadcast();
    }

    /**
     * Sends a per-task engine error to every registered ICloudListener, unlike add errors, which
     * go only to the one caller.
     */
    private void notifyError(String mainId, int errorCode, String errorDesc) {
        int i = 0;
        final int N = mCloudListeners.beginBroadcast();
        for (i = 0; i < N; i++) {
            try {
                mCloudListeners.getBroadcastItem(i).onError(mainId, errorCode, errorDesc);
            } catch (Exception e) {
                Log.e(TAG, "notifyError() Exception: ", e);
            }
        }
        mCloudListeners.finishBroadcast();
    }
}
