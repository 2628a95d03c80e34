/*
 * Runs speaker role separation tasks for transcribed recordings. addRoleTask checks a record and
 * its completed order on a pool thread, reserves the record id and sends a create request; on
 * success it stores the task in the database and in an in-memory wait list. requestRoleResult
 * polls each waiting task, and a finished task may need a second filtered-result request before
 * saveRoleResult writes the transcript files, marks the task SUCCESS, drops it from the wait list
 * and stores the role count on the record. Add results and status changes reach callers through a
 * Handler. init must run first, because it sets the Context that every database helper call uses
 * and loads the current user's DOING tasks.
 */
package com.elsavia.sdk.engine_transfer.role;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.elsavia.sdk.engine_transfer.db.TransferDbHelper;
import com.elsavia.sdk.engine_transfer.db.TransferRoleDbHelper;
import com.elsavia.sdk.engine_transfer.entities.HandleMessage;
import com.elsavia.sdk.engine_transfer.utils.TransferSaveUtils;
import com.elsavia.sdk.engine_transfer.utils.TransferUtils;
import com.elsavia.sdk.lib_app.account.AccountManager;
import com.elsavia.sdk.lib_app.dadb.dao.FileInfoAdapterImpl;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.databases.bean.TransferOrderInfo;
import com.elsavia.sdk.lib_app.net.domain.TransferRoleResultsBean;
import com.elsavia.sdk.lib_common.interfaces.IActionListener;
import com.elsavia.sdk.lib_common.system.NetWorkUtil;
import com.elsavia.sdk.lib_common.utils.collection.ListUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.thread.ThreadPoolManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 转写文件角色分离管理器
 */
public class TransferRoleManager {

    private static final String TAG = "TransferRoleManager";

    /**
     * 通知UI
     */
    private static final int MSG_NOTIFY_STATUS_CHANGE = 11;
    /**
     * These message codes, with MSG_NOTIFY_STATUS_CHANGE, are the only values
     * MyHandler.handleMessage switches on; any other what value is ignored.
     */
    private static final int MSG_NOTIFY_ADD_SUCCESS = 12;
    private static final int MSG_NOTIFY_ADD_FAIL = 13;

    /**
     * Stays null until init is called, and every TransferDbHelper and TransferRoleDbHelper lookup
     * passes it.
     */
    private Context mContext;

    /**
     * Keeps requestRoleResult from starting a second polling pass while one is still walking the
     * wait list; volatile so the pool thread's reset is seen by callers.
     */
    private volatile boolean mIsQueryResulting;

    /**
     * Holds the current user's DOING tasks; copy-on-write so the polling loop iterates a snapshot
     * while callbacks add or remove entries.
     */
    private CopyOnWriteArrayList<TransferRoleInfo> mWaitRoleList = new CopyOnWriteArrayList<>();

    /**
     * Record ids whose create request is in flight and not yet queued.
     */
    private final Set<String> mAddingRecordIds =
            Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    /**
     * Built with the no-argument Handler constructor, so messages run on the Looper of the thread
     * that constructs the manager, and that thread must have a Looper.
     */
    private MyHandler mUiHandler = new MyHandler(this);

    private static class MyHandler extends Handler {

        private WeakReference<TransferRoleManager> mWeakReference;
        /**
         * Status listeners held in a plain ArrayList; only MSG_NOTIFY_STATUS_CHANGE reaches them,
         * while add results go to the per-call IActionListener carried in the message.
         */
        private List<IRoleListener> mListeners;

        public MyHandler(TransferRoleManager manager) {
            mWeakReference = new WeakReference<>(manager);
            mListeners = new ArrayList<>();
        }

        private void addListener(IRoleListener listener) {
            // Null and already-registered listeners are ignored, so each listener gets at most one
            // callback per status change.
            if (null == listener || mListeners.contains(listener)) {
                return;
            }
            mListeners.add(listener);
        }

        private void removeListener(IRoleListener listener) {
            mListeners.remove(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // For add messages the HandleMessage carries the caller's IActionListener in obj1;
                // on success obj2 holds the new TransferRoleInfo.
                case MSG_NOTIFY_ADD_SUCCESS: {
                    HandleMessage message = (HandleMessage)msg.obj;
                    IActionListener listener = (IActionListener)message.getObj1();
                    if (null != listener) {
                        listener.onResult(message.getObj2());
                    }
                }
                break;
                case MSG_NOTIFY_ADD_FAIL: {
                    HandleMessage message = (HandleMessage)msg.obj;
                    IActionListener listener = (IActionListener)message.getObj1();
                    if (null != listener) {
                        listener.onError(message.getArg1(), message.getStr1());
                    }
                }
                break;
                // For status messages msg.obj is the record id and arg1 is the TransferRoleStatus
                // value, as packed by notifyStatusChange.
                case MSG_NOTIFY_STATUS_CHANGE:
                    for (IRoleListener listener : mListeners) {
                        if (null == listener) {
                            continue;
                        }
                        listener.onRoleStatusChange((String)msg.obj, msg.arg1);
                    }
                    break;
            }
        }

    }

    /**
     * Sets the Context and reloads the wait list from the database.
     */
    public void init(Context context) {
        DebugLog.d(TAG, "init()");
        mContext = context;
        refreshTaskList();
    }

    /**
     * 新增角色分离任务
     *
     * @param recordId 本地录音文件ID
     * @param roleNum  角色数
     * @param listener 回调监听
     */
    public void addRoleTask(final String recordId, final int roleNum,
                            final IActionListener<TransferRoleInfo> listener) {
        DebugLog.d(TAG, "addRoleTask() recordId = " + recordId + ", roleNum = " + roleNum);
        // An empty record id fails at once with code -1, before any thread work, but the callback
        // still arrives through the handler.
        if (TextUtils.isEmpty(recordId)) {
            DebugLog.d(TAG, "addRoleTask() recordId is null, do nothing");
            notifyAddFail(listener, -1, "not login");
            return;
        }
        // The remaining checks read the account, file and order databases, so they run on the pool
        // thread and report codes -2 to -8 through notifyAddFail.
        ThreadPoolManager.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                if (!isLogin()) {
                    DebugLog.d(TAG, "addRoleTask() isLogin = false, do nothing");
                    notifyAddFail(listener, -2, "not login");
                    return;
                }
                FileInfo recordInfo = queryRecordInfo(recordId);
                if (null == recordInfo) {
                    DebugLog.d(TAG, "addRoleTask() recordInfo is null, do nothing");
                    notifyAddFail(listener, -3, "recordInfo is null");
                    return;
                }
                // A record whose audio role number is zero or more already has a separation
                // result, because saveRoleResult stores roleNum there on success; such a record is
                // refused with -4.
                if (recordInfo.getAudioRoleNum() >= 0) {
                    DebugLog.d(TAG, "addRoleTask() audioRoleNum >= 0, do nothing");
                    notifyAddFail(listener, -4, "audioRoleNum >= 0");
                    return;
                }
                TransferOrderInfo orderInfo = queryOrderInfo(recordId);
                if (null == orderInfo) {
                    DebugLog.d(TAG, "addRoleTask() orderInfo is null, do nothing");
                    notifyAddFail(listener, -5, "orderInfo is null");
                    return;
                }
                String orderId = orderInfo.getOrderId();
                if (TextUtils.isEmpty(orderId)) {
                    DebugLog.d(TAG, "addRoleTask() orderId is null, do nothing");
                    notifyAddFail(listener, -6, "orderId is null");
                    return;
                }
                // 8: order transcription complete
                if (orderInfo.getRecordListStatus() != 8) {
                    DebugLog.d(TAG, "addRoleTask() order is not complete, do nothing");
                    notifyAddFail(listener, -7, "order is not complete");
                    return;
                }
                // Never null here, since orderInfo was checked above.
                final TransferRoleInfo roleInfo = createRoleInfo(orderInfo, roleNum);
                // A record whose add is still in flight, or an equal TransferRoleInfo (per equals)
                // already waiting, is a duplicate; the new info is always in the DOING state.
                if (!mAddingRecordIds.add(recordId)) {
                    DebugLog.d(TAG, "addRoleTask() task exist, do nothing");
                    notifyAddFail(listener, -8, "task exist");
                    return;
                }
                if (mWaitRoleList.contains(roleInfo)) {
                    // The reservation taken just above is released so a later add for this record
                    // is not blocked.
                    mAddingRecordIds.remove(recordId);
                    DebugLog.d(TAG, "addRoleTask() task exist, do nothing");
                    notifyAddFail(listener, -8, "task exist");
                    return;
                }
                RequestRoleCreateHelper helper = new RequestRoleCreateHelper();
                // The create request is asynchronous; the reservation for recordId stays held
                // until one of the two callbacks below releases it.
                helper.sendRequest(roleInfo, new IActionListener<Object>() {
                    @Override
                    public void onResult(Object object) {
                        DebugLog.d(TAG, "addRoleTask() onResult");
                        // If the database insert fails, only the reservation is released and no
                        // add callback is sent.
                        boolean isSuccess = insertRoleInfo(roleInfo);
                        if (!isSuccess) {
                            mAddingRecordIds.remove(recordId);
                            DebugLog.d(TAG, "addRoleTask() insertRoleInfo isSuccess = " + isSuccess);
                            return;
                        }
                        // The task joins the wait list before the reservation is dropped, so at
                        // every moment either the reservation or the list entry covers the record.
                        addWaitRoleList(roleInfo);
                        mAddingRecordIds.remove(recordId);
                        notifyAddSuccess(listener, roleInfo);
                    }

                    @Override
                    public void onError(int errorCode, String errorDes) {
                        DebugLog.d(TAG, "addRoleTask() onError errorCode = " + errorCode + ", errorDes = " + errorDes);
                        mAddingRecordIds.remove(recordId);
                        notifyAddFail(listener, errorCode, errorDes);
                    }
                });
            }
        });
    }

    /**
     * Looks up the stored task for the record under the currently logged-in user id.
     */
    public TransferRoleInfo queryRoleInfo(String recordId) {
        DebugLog.d(TAG, "queryRoleInfo() recordId = " + recordId);
        return TransferRoleDbHelper.getInstance(mContext).queryRoleInfo(recordId, getUserid());
    }

    /**
     * 查询角色分离任务结果
     */
    public void requestRoleResult() {
        DebugLog.d(TAG, "requestRoleResult()");
        // With nothing waiting, no thread work is submitted and the busy flag is left untouched.
        if (ListUtils.isEmpty(mWaitRoleList)) {
            DebugLog.d(TAG, "requestRoleResult() mWaitRoleList is null, do nothing");
            return;
        }
        if (mIsQueryResulting) {
            DebugLog.d(TAG, "requestRoleResult() mIsQueryResulting = true, do nothing");
            return;
        }
        // The flag is set on the calling thread before submit, so a second call made before the
        // task starts returns early.
        mIsQueryResulting = true;
        ThreadPoolManager.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                // Iterates a snapshot, so the removes done here and in callbacks do not disturb
                // the loop.
                for (final TransferRoleInfo info : mWaitRoleList) {
                    if (null == info) {
                        // Null entries are dropped so they are not met again on later polls.
                        mWaitRoleList.remove(info);
                        continue;
                    }
                    // Without a network the loop stops; the task and all later ones stay in the
                    // list for the next poll.
                    if (!NetWorkUtil.isNetWorking()) {
                        DebugLog.d(TAG, "requestRoleResult() is not net working, do nothing");
                        break;
                    }
                    RequestRoleResultHelper helper = new RequestRoleResultHelper();
                    // The first result request passes 1; requestRoleFilterResult later asks again
                    // for the same order with 2.
                    helper.sendRequest(info.getOrderId(), 1, new IActionListener<TransferRoleResultsBean>() {
                        @Override
                        public void onResult(TransferRoleResultsBean result) {
                            DebugLog.d(TAG, "requestRoleResult() onResult result = " + result);
                            // A null result goes to onError, which only logs, so the task stays
                            // waiting.
                            if (null == result) {
                                onError(-1, "result is null");
                                return;
                            }
                            String orderStatus = String.valueOf(result.getStatus());
                            // For example, status 4 leads on to the filter step and saving, -1
                            // marks the task FAIL and removes it, and any other value such as 2
                            // leaves it waiting for a later poll.
                            if ("4".equals(orderStatus)) {
                                requestRoleFilterResult(info, result);
                            } else if ("-1".equals(orderStatus)) {
                                updateRoleStatus(info, TransferRoleStatus.FAIL);
                                removeWaitRoleList(info);
                            } else {
                                DebugLog.d(TAG, "requestRoleResult() onResult orderStatus = " + orderStatus
                                        + ", do nothing");
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorDes) {
                            DebugLog.d(TAG, "requestRoleResult() onError errorCode = " + errorCode
                                    + ", errorDes = " + errorDes);
                        }
                    });
                }
                // Cleared once the loop has sent every request, whether or not their responses
                // have arrived.
                mIsQueryResulting = false;
            }
        });
    }

    /**
     * Reloads the wait list for whichever user is now logged in.
     */
    public void accountSwitch() {
        DebugLog.d(TAG, "accountSwitch()");
        refreshTaskList();
    }

    public void addListener(IRoleListener listener) {
        if (null == mUiHandler) {
            return;
        }
        mUiHandler.addListener(listener);
    }

    public void removeListener(IRoleListener listener) {
        if (null == mUiHandler) {
            return;
        }
        mUiHandler.removeListener(listener);
    }

    /**
     * 获取角色分离过滤结果
     *
     * @param info   角色分离任务
     * @param result 角色分离结果
     */
    private void requestRoleFilterResult(final TransferRoleInfo info, final TransferRoleResultsBean result) {
        DebugLog.d(TAG, "requestRoleFilterResult() info\u3000= " + info);
        // The order is read again by record id; TransferUtils decides from it whether a filtered
        // result must also be fetched.
        TransferOrderInfo orderInfo = queryOrderInfo(info.getRecordId());
        if (!TransferUtils.isNeedGetOrderFilterResult(orderInfo)) {
            DebugLog.d(TAG, "requestRoleFilterResult() don't need request filter result, save result");
            // In this case only the plain transcript is saved, with resultFilter passed as null.
            saveRoleResult(info, result, null);
            return;
        }
        RequestRoleResultHelper helper = new RequestRoleResultHelper();
        helper.sendRequest(info.getOrderId(), 2, new IActionListener<TransferRoleResultsBean>() {
            @Override
            public void onResult(TransferRoleResultsBean resultFilter) {
                DebugLog.d(TAG, "requestRoleFilterResult() onResult resultFilter = " + resultFilter);
                if (null == resultFilter) {
                    // A null filter result only logs, so nothing is saved and the task stays in
                    // the wait list for the next poll.
                    onError(-1, "resultFilter is null");
                    return;
                }
                saveRoleResult(info, result, resultFilter);
            }

            @Override
            public void onError(int errorCode, String errorDes) {
                DebugLog.d(TAG, "requestRoleFilterResult() onError errorCode = " + errorCode
                        + ", errorDes = " + errorDes);
            }
        });
    }

    /**
     * Replaces the wait list with the DOING tasks stored for the current user id.
     */
    private void refreshTaskList() {
        DebugLog.d(TAG, "refreshTaskList()");
        // The list is cleared first, so after an account switch the previous user's tasks are
        // dropped even if the new query returns nothing.
        mWaitRoleList.clear();
        // With no user id the query returns null and the list stays empty.
        List<TransferRoleInfo> waitRoleList = queryWaitRoleList(getUserid());
        if (!ListUtils.isEmpty(waitRoleList)) {
            mWaitRoleList.addAll(waitRoleList);
            for (TransferRoleInfo info : waitRoleList) {
                DebugLog.d(TAG, "refreshTaskList() waitRoleList = " + info.getRecordId()
                        + ", status = " + info.getStatus());
            }
        }
    }

    /**
     * Writes whichever results are present to the record's file path, then completes the task;
     * this path is reached only for a task whose result status was 4.
     */
    private void saveRoleResult(TransferRoleInfo info, TransferRoleResultsBean result,
                                TransferRoleResultsBean resultFilter) {
        DebugLog.d(TAG, "saveRoleResult() info = " + info);
        if (null == info) {
            DebugLog.d(TAG, "saveRoleResult() info is null, do nothing");
            return;
        }
        if (null == result && null == resultFilter) {
            DebugLog.d(TAG, "saveRoleResult() result = null && resultFilter = null, do nothing");
            return;
        }
        FileInfo recordInfo = queryRecordInfo(info.getRecordId());
        // If the local record is gone, the task is removed from the list and the database and no
        // status change is sent.
        if (null == recordInfo) {
            DebugLog.d(TAG, "saveRoleResult() onResult recordInfo is null, remove order");
            removeWaitRoleList(info);
            TransferRoleDbHelper.getInstance(mContext).deleteRoleInfo(getUserid(), info.getRecordId());
            return;
        }
        if (null != result) {
            DebugLog.d(TAG, "saveRoleResult() save result");
            TransferSaveUtils.saveTransferResult(recordInfo.getFilePath(),
                    result.getTranscriptResult(), true, true);
        }
        // The filter result is saved when the record mode is 2 and the language is "en". Otherwise
        // it is saved unless the OTA4 flag is 1 and the language is "en". For example, mode 1,
        // flag 1 and "en" saves only the plain result.
        if (null != resultFilter) {
            if (recordInfo.getRecordMode() == 2 && recordInfo.getAudioLanguage().equals("en")){
                DebugLog.d(TAG, "saveRoleResult() "
                        + "save filter result..ota4..getRecordMode.."+ recordInfo.getRecordMode()+ ".." +"语言.."+recordInfo.getAudioLanguage());
                TransferSaveUtils.saveTransferFilterResult(recordInfo.getFilePath(),
                        resultFilter.getTranscriptResult(), true, true);
            }else {
                if (recordInfo.getAudioFileCreateOta4() == 1 && recordInfo.getAudioLanguage().equals("en")) {
                    DebugLog.d(TAG, "saveRoleResult() save filter result..ota4.." + recordInfo.getAudioFileCreateOta4() + ".." + "语言.." + recordInfo.getAudioLanguage());
                } else {
                    DebugLog.d(TAG, "saveRoleResult() save filter result");
                    TransferSaveUtils.saveTransferFilterResult(recordInfo.getFilePath(),
                            resultFilter.getTranscriptResult(), true, true);
                }
            }
        }
        // Completion order: the status is set and broadcast, the task leaves the wait list, and
        // then roleNum is written to the record, which makes later addRoleTask calls for it fail
        // with -4.
        updateRoleStatus(info, TransferRoleStatus.SUCCESS);
        removeWaitRoleList(info);
        updateAudioRoleNum(info.getRecordId(), info.getRoleNum());
    }

    private void addWaitRoleList(TransferRoleInfo info) {
        if (null == info) {
            return;
        }
        mWaitRoleList.add(info);
    }

    private void removeWaitRoleList(TransferRoleInfo info) {
        if (null == info) {
            return;
        }
        mWaitRoleList.remove(info);
    }

    /**
     * The new task always starts in DOING with the order's record, order and user ids and the
     * requested role count.
     */
    private TransferRoleInfo createRoleInfo(TransferOrderInfo orderInfo, int roleNum) {
        DebugLog.d(TAG, "createOrderInfo()");
        if (null == orderInfo) {
            return null;
        }
        TransferRoleInfo info = new TransferRoleInfo();
        info.setRecordId(orderInfo.getRecordId());
        info.setOrderId(orderInfo.getOrderId());
        info.setUserId(orderInfo.getUserId());
        info.setRoleNum(roleNum);
        info.setStatus(TransferRoleStatus.DOING);
        return info;
    }

    private boolean insertRoleInfo(TransferRoleInfo info) {
        DebugLog.d(TAG, "insertRoleInfo() info = " + info);
        if (null == info) {
            return false;
        }
        // Any stored row for this user and record is deleted before the insert, so a re-added
        // record is not left with two rows.
        TransferRoleDbHelper.getInstance(mContext).deleteRoleInfo(getUserid(), info.getRecordId());
        return TransferRoleDbHelper.getInstance(mContext).insertRoleInfo(info);
    }

    /**
     * The in-memory status changes and listeners are notified before the database update runs; the
     * returned boolean reflects only that update.
     */
    private boolean updateRoleStatus(TransferRoleInfo info, int status) {
        DebugLog.d(TAG, "updateRoleStatus() status = " + status + ", info = " + info);
        if (null == info) {
            return false;
        }
        info.setStatus(status);
        notifyStatusChange(info);
        return TransferRoleDbHelper.getInstance(mContext).updateRoleStatus(info.getRecordId(), info.getUserId(),
                status);
    }

    private void notifyAddSuccess(IActionListener listener, TransferRoleInfo info) {
        if (null == listener) {
            return;
        }
        sendUiMessage(MSG_NOTIFY_ADD_SUCCESS, new HandleMessage(listener, info));
    }

    private void notifyAddFail(IActionListener listener, int errorCode, String errorDesc) {
        if (null == listener) {
            return;
        }
        sendUiMessage(MSG_NOTIFY_ADD_FAIL, new HandleMessage(errorCode, errorDesc, listener));
    }

    private void notifyStatusChange(TransferRoleInfo info) {
        if (null == info || TextUtils.isEmpty(info.getRecordId())) {
            return;
        }
        // Packs the record id as the message object and the status as arg1, the layout
        // MSG_NOTIFY_STATUS_CHANGE expects.
        sendUiMessage(MSG_NOTIFY_STATUS_CHANGE, info.getRecordId(), info.getStatus());
    }

    private List<TransferRoleInfo> queryWaitRoleList(String userId) {
        DebugLog.d(TAG, "queryWaitRoleList() userId = " + userId);
        // Without a logged-in user id no query is made and null is returned.
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        return TransferRoleDbHelper.getInstance(mContext).queryRoleInfoListByStatus(userId,
                String.valueOf(TransferRoleStatus.DOING));
    }

    private TransferOrderInfo queryOrderInfo(String recordId) {
        // Order lookups are always scoped to the current user id.
        return TransferDbHelper.getInstance(mContext).queryOrderInfo(recordId, getUserid());
    }

    private FileInfo queryRecordInfo(String recordId) {
        return FileInfoAdapterImpl.getInstance().selectByFileId(recordId);
    }

    private int updateAudioRoleNum(String recordId, int num) {
        return FileInfoAdapterImpl.getInstance().updateAudioNumByFileId(recordId, num);
    }

    private boolean isLogin() {
        return AccountManager.getInstance().isLogin();
    }

    private String getUserid() {
        return AccountManager.getInstance().getmUserid();
    }

    private void sendUiMessage(int what) {
        sendUiMessage(what, null);
    }

    private void sendUiMessage(int what, Object obj) {
        sendUiMessage(what, obj, -1);
    }

    /**
     * Overloads fill missing fields with defaults: obj becomes null, and arg1 and arg2 become -1.
     */
    private void sendUiMessage(int what, Object obj, int arg1) {
        sendUiMessage(what, obj, arg1, -1);
    }

    private void sendUiMessage(int what, Object obj, int arg1, int arg2) {
        // obtainMessage reuses pooled Message objects, and sendMessage queues them to the
        // handler's Looper thread.
        Message msg = mUiHandler.obtainMessage(what);
        msg.obj = obj;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        mUiHandler.sendMessage(msg);
    }

}
