/*
 * Relays a transfer engine's events to client processes, and their commands back to it, through an
 * AIDL binder. onCreate registers one in-process listener with the TransferManager singleton, and
 * onDestroy removes it. Each event that listener receives is logged and passed to a notify method,
 * which broadcasts it to every ITransferListener a client registered through the binder.
 * addTransferTask keeps a second list keyed by record id, so a task's one-off result reaches only
 * the listeners waiting on that id. The remaining binder calls forward directly to TransferManager
 * and return its answer.
 */
package com.elsavia.services.transfer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.elsavia.sdk.engine_transfer.TransferManager;
import com.elsavia.sdk.lib_common.interfaces.IActionListener;

import java.util.ArrayList;
import java.util.List;

public class TransferService extends Service {
    private static final String TAG = "TransferService";
    /**
     * Long-lived listeners that get every forwarded event for every record. Only registerListener
     * and unregisterListener fill or empty this list.
     */
    private RemoteCallbackList<ITransferListener> mTransferListeners = new RemoteCallbackList();
    /**
     * One-off listeners for addTransferTask. Each is registered with its record id as the cookie,
     * so a result can be routed to the right waiters.
     */
    private RemoteCallbackList<ITransferAddListener> mTransferAddListeners = new RemoteCallbackList();

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate()");
        // Events start flowing as soon as the service is created, before any client binds. Those
        // that arrive with no registered ITransferListener are broadcast to an empty list and
        // dropped.
        initData();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MyTransferBind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, TransferManager no longer calls into the destroyed service.
        TransferManager.getInstance().removeListener(mTransferListener);
    }

    private void initData() {
        TransferManager.getInstance().addListener(mTransferListener);
    }

    /**
     * Every notify method follows the same pattern. beginBroadcast takes a snapshot of the
     * registered listeners, and each call is wrapped in its own try, so a dead or failing client
     * is logged and skipped without stopping delivery to the rest. finishBroadcast then releases
     * the snapshot. beginBroadcast must not run again on this list before finishBroadcast, or it
     * throws IllegalStateException.
     */
    private void notifyInitSuccess() {
        int size = mTransferListeners.beginBroadcast();
        for (int i = 0; i < size; i++) {
            try {
                mTransferListeners.getBroadcastItem(i).onInitSuccess();
            } catch (Exception e) {
                Log.e(TAG, "notifyInitSuccess() Exception: ", e);
            }
        }
        mTransferListeners.finishBroadcast();
    }

    private void notifyUploadProgress(String recordId, int progress) {
        int size = mTransferListeners.beginBroadcast();
        for (int i = 0; i < size; i++) {
            try {
                mTransferListeners.getBroadcastItem(i).onUploadProgress(recordId, progress);
            } catch (Exception e) {
                Log.e(TAG, "notifyUploadProgress() Exception: ", e);
            }
        }
        mTransferListeners.finishBroadcast();
    }

    private void notifyStatusChange(String recordId, int status) {
        int size = mTransferListeners.beginBroadcast();
        for (int i = 0; i < size; i++) {
            try {
                mTransferListeners.getBroadcastItem(i).onStatusChange(recordId, status);
            } catch (Exception e) {
                Log.e(TAG, "notifyStatusChange() Exception: ", e);
            }
        }
        mTransferListeners.finishBroadcast();
    }

    private void notifyResultFast(String recordId, int fastStatus) {
        int size = mTransferListeners.beginBroadcast();
        for (int i = 0; i < size; i++) {
            try {
                mTransferListeners.getBroadcastItem(i).onResultFast(recordId, fastStatus);
            } catch (Exception e) {
                Log.e(TAG, "notifyResultFast() Exception: ", e);
            }
        }
        mTransferListeners.finishBroadcast();
    }

    private void notifyTopSuccess(String recordId) {
        int size = mTransferListeners.beginBroadcast();
        for (int i = 0; i < size; i++) {
            try {
                mTransferListeners.getBroadcastItem(i).onTopSuccess(recordId);
            } catch (Exception e) {
                Log.e(TAG, "notifyTopSuccess() Exception: ", e);
            }
        }
        mTransferListeners.finishBroadcast();
    }

    /**
     * The engine's msg argument arrives at clients as errorDesc, unchanged, together with its
     * error code.
     */
    private void notifyError(String recordId, int errorCode, String errorDesc) {
        int size = mTransferListeners.beginBroadcast();
        for (int i = 0; i < size; i++) {
            try {
                mTransferListeners.getBroadcastItem(i).onError(recordId, errorCode, errorDesc);
            } catch (Exception e) {
                Log.e(TAG, "notifyError() Exception: ", e);
            }
        }
        mTransferListeners.finishBroadcast();
    }

    /**
     * The single bridge from the engine into this service. Six of its methods log their arguments
     * and call the matching notify method; onEstimatedTimeChange has an empty body, so that event
     * reaches no client.
     */
    private com.elsavia.sdk.engine_transfer.interfaces.ITransferListener mTransferListener = new com.elsavia.sdk.engine_transfer.interfaces.ITransferListener() {
        @Override
        public void onInitSuccess() {
            Log.d(TAG, "onInitSuccess()");
            notifyInitSuccess();
        }

        @Override
        public void onUploadProgress(String recordId, int progress) {
            Log.d(TAG, "onUploadProgress() recordId = " + recordId + ", progress = " + progress);
            notifyUploadProgress(recordId, progress);
        }

        @Override
        public void onStatusChange(String recordId, int status) {
            Log.d(TAG, "onStatusChange() recordId = " + recordId + ", status = " + status);
            notifyStatusChange(recordId, status);
        }

        @Override
        public void onEstimatedTimeChange(String recordId, String esTime) {
        }

        @Override
        public void onResultFast(String recordId, int fastStatus) {
            Log.d(TAG, "onResultFast() recordId = " + recordId + ", fastStatus = " + fastStatus);
            notifyResultFast(recordId, fastStatus);
        }

        @Override
        public void onTopSuccess(String recordId) {
            Log.d(TAG, "onTopSuccess() recordId = " + recordId);
            notifyTopSuccess(recordId);
        }

        @Override
        public void onError(String recordId, int error, String msg) {
            Log.d(TAG, "onError() recordId = " + recordId + ", errorCode = " + error + ", errorDesc = " + msg);
            notifyError(recordId, error, msg);
        }
    };
    /**
     * Each onBind returns a new instance, but all of them share the service's two callback lists
     * and the TransferManager singleton.
     */
    class MyTransferBind extends ITransferManager.Stub {
        @Override
        public void registerListener(ITransferListener listener) throws RemoteException {
            Log.d(TAG, "registerListener() listener = " + listener);
            // RemoteCallbackList ties the entry to the client's binder, so a client process that
            // dies is dropped without an unregister call.
            mTransferListeners.register(listener);
        }

        @Override
        public void unregisterListener(ITransferListener listener) throws RemoteException {
            Log.d(TAG, "unregisterListener() listener = " + listener);
            mTransferListeners.unregister(listener);
        }

        @Override
        public void addTransferTask(final String recordId, boolean isHand, boolean isStart, final ITransferAddListener listener) throws RemoteException {
            Log.d(TAG, "addTransferTask() recordId = " + recordId + ", isHand = " + isHand + ", isStart = " + isStart);
            // The record id stored as cookie here is what the result broadcast below filters on.
            mTransferAddListeners.register(listener, recordId);
            TransferManager.getInstance().addTransferTask(recordId, isHand, isStart, new IActionListener<Integer>() {
                @Override
                public void onResult(Integer object) {
                    Log.d(TAG, "addTransferTask() onResult object = " + object);
                    // Registered again under this task's id: the same listener, added for another
                    // task, took that task's id or was removed when that task answered.
                    mTransferAddListeners.register(listener, recordId);
                    int size = mTransferAddListeners.beginBroadcast();
                    for (int i = 0; i < size; i++) {
                        // Only entries whose cookie matches this task's id are called. For
                        // example, with listeners waiting on "r1" and "r2", an engine result for
                        // "r2" calls onSuccess on the second alone, and the "r1" entry stays in
                        // the list.
                        if (mTransferAddListeners.getBroadcastCookie(i).equals(recordId)) {
                            try {
                                mTransferAddListeners.getBroadcastItem(i).onSuccess();
                            } catch (Exception e) {
                                Log.e(TAG, "addTransferTask() onResult Exception: ", e);
                            }
                        }
                    }
                    mTransferAddListeners.finishBroadcast();
                    // Removed once its answer is sent, since each added task reports one result.
                    // Waiters for other tasks stay registered until their own task answers.
                    mTransferAddListeners.unregister(listener);
                }

                @Override
                public void onError(int errorCode, String errorDes) {
                    Log.d(TAG, "addTransferTask() onError errorCode = " + errorCode + ", errorDes = " + errorDes);
                    // Same routing as onResult, but error code and description are delivered
                    // instead of success, and the listener is again removed afterwards.
                    mTransferAddListeners.register(listener, recordId);
                    int size = mTransferAddListeners.beginBroadcast();
                    for (int i = 0; i < size; i++) {
                        if (mTransferAddListeners.getBroadcastCookie(i).equals(recordId)) {
                            try {
                                mTransferAddListeners.getBroadcastItem(i).onError(errorCode, errorDes);
                            } catch (Exception e) {
                                Log.e(TAG, "addTransferTask() onError Exception: ", e);
                            }
                        }
                    }
                    mTransferAddListeners.finishBroadcast();
                    mTransferAddListeners.unregister(listener);
                }
            });
        }

        @Override
        public void startAllTask(boolean isHand) throws RemoteException {
            Log.d(TAG, "startAllTask() isHand = " + isHand);
            // This command and the per-record ones below pass their arguments to TransferManager
            // unchanged and return as soon as it does.
            TransferManager.getInstance().startAllTask(isHand);
        }

        @Override
        public void stopAllTask(boolean isHand) throws RemoteException {
            Log.d(TAG, "stopAllTask() isHand = " + isHand);
            TransferManager.getInstance().stopAllTask(isHand);
        }

        @Override
        public void changeToTop(String recordId) throws RemoteException {
            Log.d(TAG, "changeToTop() recordId = " + recordId);
            TransferManager.getInstance().changeToTop(recordId);
        }

        @Override
        public void quickenOrder(String recordId) throws RemoteException {
            Log.d(TAG, "quickenOrder() recordId = " + recordId);
            TransferManager.getInstance().quickenOrder(recordId);
        }

        @Override
        public void deleteTask(String recordId) throws RemoteException {
            Log.d(TAG, "deleteTask() recordId = " + recordId);
            TransferManager.getInstance().deleteTask(recordId);
        }

        @Override
        public int getTransferTaskIndex(String recordId) throws RemoteException {
            Log.d(TAG, "getTransferTaskIndex() recordId = " + recordId);
            // The index is whatever TransferManager computes for this id, passed back unchanged.
            return TransferManager.getInstance().getTransferTaskIndex(recordId);
        }

        @Override
        public void queryTransferResult() throws RemoteException {
            Log.d(TAG, "queryTransferResult()");
            TransferManager.getInstance().queryTransferResult();
        }

        @Override
        public String getTransferResult(String recordId) throws RemoteException {
            Log.d(TAG, "getTransferResult() recordId = " + recordId);
            return TransferManager.getInstance().readTransferResult(recordId, null);
        }

        @Override
        public List<TransferOrderInfo> queryTransferOrderInfo(List<String> recordIds) throws RemoteException {
            Log.d(TAG, "queryTransferOrderInfo() recordIds = " + recordIds);
            // A null or empty id list yields null rather than an empty list, so callers must check
            // for null.
            if (null == recordIds || 0 == recordIds.size()) {
                return null;
            }
            List<TransferOrderInfo> transferOrderInfos = new ArrayList<>();
            // Ids that TransferManager does not know are skipped. The result can then be shorter
            // than the input, with positions that do not line up: for ["r1", "r2"] where only "r2"
            // exists, the list holds one entry, for "r2".
            for (String recordId : recordIds) {
                com.elsavia.sdk.lib_app.databases.bean.TransferOrderInfo info = TransferManager.getInstance().queryTransferOrderInfo(recordId);
                if (null == info) {
                    continue;
                }
                // TransferServiceUtils converts the engine's database bean into this package's
                // Parcelable form so it can cross the binder.
                transferOrderInfos.add(TransferServiceUtils.changeTransferOrderInfo(info));
            }

            return transferOrderInfos;
        }

        @Override
        public boolean isWorking() throws RemoteException {
            // Queried before logging so the log line shows the exact value returned.
            boolean isWorking = TransferManager.getInstance().isWorking();
            Log.d(TAG, "isWorking() isWorking = " + isWorking);
            return isWorking;
        }

        @Override
        public void accountSwitch() throws RemoteException {
            Log.d(TAG, "accountSwitch()");
            TransferManager.getInstance().accountSwitch();
        }
    }
}
