/*
 * Runs as an Android Service that lets other processes use a cloud share manager through a Binder.
 * onCreate registers one internal listener with the ShareManager singleton, and onDestroy removes
 * it. That listener relays init success, upload progress, status changes and errors to every
 * client ICloudListener held in mCloudListeners. Each call on the Binder returned by onBind is
 * forwarded to ShareManager, and records are converted to parcelable types through
 * CloudServiceUtils. Add and query requests keep the client's callback in a RemoteCallbackList
 * until the manager answers, then give the answer to that callback alone and unregister it.
 */
package com.elsavia.services.cloud;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.elsavia.sdk.engine_cloud.ShareManager;
import com.elsavia.sdk.lib_common.interfaces.IActionListener;
import com.elsavia.sdk.lib_common.utils.collection.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 云API Service
 */
public class ShareService extends Service
{
    private final static String TAG = "ShareService";

    /**
     * Static and public, so one value is shared across the process. It holds the fileId from the
     * latest registerListenerWithFileid call, so a later registration overwrites an earlier one,
     * and it is reset to empty by unregisterListenerWithFileid.
     */
    public static String mFileIdCur = "";//当前外部监听的文件fileId

    /**
     * RemoteCallbackList keys callbacks by their Binder, so registering the same client twice
     * keeps a single entry. It also drops the entries of clients whose process dies.
     */
    private RemoteCallbackList<ICloudListener> mCloudListeners = new RemoteCallbackList<ICloudListener>();

    private RemoteCallbackList<ICloudAddListener> mCloudAddListeners = new RemoteCallbackList<ICloudAddListener>();

    private RemoteCallbackList<ICloudQueryListener> mCloudQueryListeners = new RemoteCallbackList<ICloudQueryListener>();

    @Override
    public void onCreate()
    {
        super.onCreate();
        Log.d(TAG, "onCreate()");
        initData();

    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Each bind gets a new MyCloudBind, but all of them share this service's callback lists.
        return new MyCloudBind();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        //管理器 移除 回调监听
        ShareManager.getInstance().removeListener(mCloudListener);
    }

    /**
     * Paired with the removal in onDestroy, which must pass this same mCloudListener object for
     * the removal to match.
     */
    private void initData()
    {
        //管理器 添加 回调监听
        ShareManager.getInstance().addListener(mCloudListener);
    }

    /**
     * 初始化完成
     */
    private void notifyInitSuccess()
    {
        // beginBroadcast returns the count of a snapshot and must be matched by finishBroadcast.
        // Exceptions are caught per client, so one failing client neither stops the others nor
        // skips finishBroadcast.
        int count = mCloudListeners.beginBroadcast();
        for (int i = 0; i < count; i++)
        {
            try
            {
                mCloudListeners.getBroadcastItem(i).onInitSuccess();
            }
            catch (Exception e)
            {
                Log.e(TAG, "notifyInitSuccess() Exception: ", e);
            }
        }
        mCloudListeners.finishBroadcast();
    }

    /**
     * 进度回调
     *
     * @param mainId
     * @param progress
     */
    private void notifyUploadProgress(String mainId, int progress)
    {
        // Same broadcast pattern; mainId and progress reach every registered client unchanged.
        int count = mCloudListeners.beginBroadcast();
        for (int i = 0; i < count; i++)
        {
            try
            {
                mCloudListeners.getBroadcastItem(i).onUploadProgress(mainId, progress);
            }
            catch (Exception e)
            {
                Log.e(TAG, "notifyUploadProgress() Exception: ", e);
            }
        }
        mCloudListeners.finishBroadcast();
    }

    /**
     * 状态改变
     *
     * @param mainId
     * @param status
     */
    private void notifyStatusChange(String mainId, int status)
    {
        int count = mCloudListeners.beginBroadcast();
        for (int i = 0; i < count; i++)
        {
            try
            {
                mCloudListeners.getBroadcastItem(i).onStatusChange(mainId, status);
            }
            catch (Exception e)
            {
                Log.e(TAG, "notifyStatusChange() Exception: ", e);
            }
        }
        mCloudListeners.finishBroadcast();
    }

    /**
     * 错误码
     *
     * @param mainId
     * @param errorDesc
     */
    private void notifyError(String mainId, int errorCode, String errorDesc)
    {
        // Same pattern, passing the code and the description through as given.
        int count = mCloudListeners.beginBroadcast();
        for (int i = 0; i < count; i++)
        {
            try
            {
                mCloudListeners.getBroadcastItem(i).onError(mainId, errorCode, errorDesc);
            }
            catch (Exception e)
            {
                Log.e(TAG, "notifyError() Exception: ", e);
            }
        }
        mCloudListeners.finishBroadcast();
    }

    /**
     * Bridges the manager's events to the clients. Each method logs the fileId, but only mainId
     * and the remaining values are forwarded.
     */
    private com.elsavia.sdk.engine_cloud.interfaces.ICloudListener mCloudListener = new com.elsavia.sdk.engine_cloud.interfaces.ICloudListener()
    {
        @Override
        public void onInitSuccess()
        {
            Log.d(TAG, "onInitSuccess()");
            notifyInitSuccess();
        }

        @Override
        public void onUploadProgress(String mainId, String fileId, int progress)
        {
            Log.d(TAG, "onUploadProgress() mainId = " + mainId + ", progress = " + progress + ", fileId = " + fileId);
            notifyUploadProgress(mainId, progress);
        }

        @Override
        public void onStatusChange(String mainId, String fileId, int status)
        {
            Log.d(TAG, "onStatusChange() mainId = " + mainId + ", status = " + status + ", fileId = " + fileId);
            notifyStatusChange(mainId, status);
        }

        @Override
        public void onError(String mainId, String fileId, int errorCode, String errorDesc)
        {
            Log.d(TAG, "onError() mainId = " + mainId + ", errorCode = " + errorCode + ", errorDesc = " + errorDesc + ", fileId = " + fileId);
            notifyError(mainId, errorCode, errorDesc);
        }
    };

    /**
     * Binder object handed to clients. Remote calls on it arrive on Binder threads and are
     * forwarded to the ShareManager singleton.
     */
    class MyCloudBind extends IShareManager.Stub
    {
        @Override
        public void registerListener(ICloudListener l) throws RemoteException
        {
            Log.d(TAG, "registerListener() listener = " + l);
            mCloudListeners.register(l);
        }

        @Override
        public void unregisterListener(ICloudListener l) throws RemoteException
        {
            Log.d(TAG, "unregisterListener() listener = " + l);
            mCloudListeners.unregister(l);
        }

        @Override
        public void registerListenerWithFileid(ICloudListener l, String fileid) throws RemoteException
        {
            Log.d(TAG, "registerListenerWithFileid() listener = " + l+"  fileId:"+fileid);
            // Goes into the same list as registerListener, so this client also receives the events
            // of every mainId. The fileId is only stored in mFileIdCur.
            mCloudListeners.register(l);
            mFileIdCur = fileid;
        }

        @Override
        public void unregisterListenerWithFileid(ICloudListener l, String fileid) throws RemoteException
        {
            Log.d(TAG, "unregisterListenerWithFileid() listener = " + l+"  fileId:"+fileid);
            mCloudListeners.unregister(l);
            // Clears mFileIdCur whatever fileId is passed, even if other clients registered with
            // one.
            mFileIdCur = "";
        }

        @Override
        public void addCloudTask(List<String> fileIds, List<String> mimeTypes, boolean isStart, final ICloudAddListener listener, int shareType) throws RemoteException
        {
            Log.d(TAG, "addCloudTask() fileIds = " + fileIds + ", mimeTypes = " + mimeTypes + ", isStart = " + isStart);
            // Registered so the client stays tracked while the manager works. The anonymous
            // listener below captures this client and picks it out by Binder in its broadcast.
            mCloudAddListeners.register(listener);
            ShareManager.getInstance().addCloudTask(fileIds, mimeTypes, isStart, new com.elsavia.sdk.engine_cloud.interfaces.ICloudAddListener()
            {
                @Override
                public void onResult(List<String> fileIds)
                {
                    Log.d(TAG, "addCloudTask() onResult fileIds = " + fileIds);
                    // Only this call's listener receives this result, and afterwards it is removed.
                    // It is registered again first, as a listener also given to another call was
                    // removed when that call answered.
                    mCloudAddListeners.register(listener);
                    int count = mCloudAddListeners.beginBroadcast();
                    for (int i = 0; i < count; i++)
                    {
                        try
                        {
                            ICloudAddListener item = mCloudAddListeners.getBroadcastItem(i);
                            // Binder identity comparison. For example, with clients A and B
                            // registered and listener being A, only A's onResult runs and B is
                            // skipped.
                            if (item.asBinder() == listener.asBinder())
                            {
                                item.onResult(fileIds);
                            }
                        }
                        catch (Exception e)
                        {
                            Log.e(TAG, "addCloudTask() onResult Exception: ", e);
                        }
                    }
                    mCloudAddListeners.finishBroadcast();
                    // Removing the client after its answer means a later addCloudTask from the
                    // same client registers it afresh.
                    mCloudAddListeners.unregister(listener);
                }

                @Override
                public void onError(List<com.elsavia.sdk.engine_cloud.entities.CloudAddErrorInfo> errorInfoList)
                {
                    Log.d(TAG, "addCloudTask() onError errorInfoList = " + errorInfoList);
                    // As in onResult, the client is registered again and is then the only one to
                    // receive the callback.
                    mCloudAddListeners.register(listener);
                    int count = mCloudAddListeners.beginBroadcast();
                    for (int i = 0; i < count; i++)
                    {
                        try
                        {
                            ICloudAddListener item = mCloudAddListeners.getBroadcastItem(i);
                            if (item.asBinder() == listener.asBinder())
                            {
                                // The engine's error entries are converted into parcelable
                                // CloudAddErrorInfo items for each matching client.
                                item.onError(CloudServiceUtils.changeCloudAddErrorInfo(errorInfoList));
                            }
                        }
                        catch (Exception e)
                        {
                            Log.e(TAG, "addCloudTask() onError Exception: ", e);
                        }
                    }
                    mCloudAddListeners.finishBroadcast();
                    mCloudAddListeners.unregister(listener);
                }
            }, shareType);

        }

        @Override
        public void startTask(String mainId) throws RemoteException
        {
            Log.d(TAG, "startTask() mainId = " + mainId);
            ShareManager.getInstance().startTask(mainId);
        }

        @Override
        public void stopTask(String mainId) throws RemoteException
        {
            Log.d(TAG, "stopTask() mainId = " + mainId);
            ShareManager.getInstance().stopTask(mainId);
        }

        @Override
        public CloudInfo queryCloudInfo(String fileId) throws RemoteException
        {
            Log.d(TAG, "queryCloudInfo() fileId = " + fileId);
            // Converts the engine's record into the parcelable CloudInfo returned to the client.
            return CloudServiceUtils.changeCloudInfo(ShareManager.getInstance().queryCloudInfo(fileId));
        }

        @Override
        public CloudInfo queryCloudInfoByMainId(String maidId) throws RemoteException
        {
            Log.d(TAG, "queryCloudInfoByMainId() maidId = " + maidId);
            // Looks the record up by main id rather than by file id, and converts it the same way.
            return CloudServiceUtils.changeCloudInfo(ShareManager.getInstance().queryCloudInfoByMainId(maidId));
        }

        @Override
        public boolean deleteTask(String fileId) throws RemoteException
        {
            return ShareManager.getInstance().deleteTask(fileId);
        }

        @Override
        public void queryAllCloudInfoList(final ICloudQueryListener listener) throws RemoteException
        {
            Log.d(TAG, "queryAllCloudInfoList()");
            // Kept registered until the result arrives; the result is then delivered only to this
            // Binder.
            mCloudQueryListeners.register(listener);
            ShareManager.getInstance().queryAllCloudInfoList(new IActionListener<List<com.elsavia.sdk.lib_app.databases.bean.CloudInfo>>()
            {
                @Override
                public void onResult(List<com.elsavia.sdk.lib_app.databases.bean.CloudInfo> object)
                {
                    Log.d(TAG, "onResult() object = " + object);
                    // Only this call's query listener receives this result. Afterwards it is
                    // removed.
                    mCloudQueryListeners.register(listener);
                    int count = mCloudQueryListeners.beginBroadcast();
                    for (int i = 0; i < count; i++)
                    {
                        try
                        {
                            ICloudQueryListener item = mCloudQueryListeners.getBroadcastItem(i);
                            if (item.asBinder() == listener.asBinder())
                            {
                                // The full engine list is converted for the matching client before
                                // it crosses the Binder.
                                item.onResult(CloudServiceUtils.changeCloudInfo(object));
                            }
                        }
                        catch (Exception e)
                        {
                            Log.e(TAG, "addCloudTask() onError Exception: ", e);
                        }
                    }
                    mCloudQueryListeners.finishBroadcast();
                    mCloudQueryListeners.unregister(listener);
                }

                @Override
                public void onError(int errorCode, String errorDes)
                {
                    // The error is only logged, and no client callback runs.
                    Log.d(TAG, "onError() errorCode = " + errorCode + ", errorDes = " + errorDes);
                }
            });
        }

        /**
         * This method and the two below forward straight to the manager with no conversion.
         */
        @Override
        public void accountSwitch() throws RemoteException
        {
            Log.d(TAG, "accountSwitch()");
            ShareManager.getInstance().accountSwitch();
        }

        @Override
        public boolean isWorking() throws RemoteException
        {
            Log.d(TAG, "isWorking()");
            return ShareManager.getInstance().isWorking();
        }

        @Override
        public int getWaitListSize() throws RemoteException
        {
            Log.d(TAG, "getWaitListSize()");
            return ShareManager.getInstance().getWaitListSize();
        }
    }

    /**
     * 创建云MimeType集合
     *
     * @param fileIds
     * @param mimeType
     * @return
     */
    private List<String> createCloudMimeTypes(List<String> fileIds, String mimeType)
    {
        // Returns null, not an empty list, when ListUtils reports fileIds as empty or TextUtils
        // finds mimeType null or of zero length.
        if (ListUtils.isEmpty(fileIds) || TextUtils.isEmpty(mimeType))
        {
            return null;
        }
        List<String> mimeTypes = new ArrayList<>();
        // One copy of mimeType per fileId, so the two lists line up by index. For example, three
        // ids with "image/jpeg" give three "image/jpeg" entries.
        for (int i = 0; i < fileIds.size(); i++)
        {
            mimeTypes.add(mimeType);
        }
        return mimeTypes;
    }
}
