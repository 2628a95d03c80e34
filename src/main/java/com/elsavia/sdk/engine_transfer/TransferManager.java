/*
 * Runs a process-wide queue that takes recordings through upload, server order creation and
 * polling for transcription results, keeping each order's state both in memory and in the per-user
 * order database. Orders move between an upload-wait list, an upload-fail list and a transfer-wait
 * list. startAllTask sets a working flag, and startNextTask then drives the head of the
 * upload-wait list; each upload or order callback calls startNextTask again until that list is
 * empty. queryTransferResult polls every transfer-wait order and saves the finished text beside
 * the audio. State changes are also posted through one Handler, so registered listeners hear of
 * them on that handler's thread.
 */
package com.elsavia.sdk.engine_transfer;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.elsavia.sdk.engine_transfer.db.TransferDbHelper;
import com.elsavia.sdk.engine_transfer.entities.HandleMessage;
import com.elsavia.sdk.engine_transfer.interfaces.ITransferListener;
import com.elsavia.sdk.engine_transfer.interfaces.ITransferUploadListener;
import com.elsavia.sdk.engine_transfer.request.RequestOrderCreateHelper;
import com.elsavia.sdk.engine_transfer.request.RequestOrderQueryHelper;
import com.elsavia.sdk.engine_transfer.request.RequestOrderQuickenHelper;
import com.elsavia.sdk.engine_transfer.request.RequestOrderResultHelper;
import com.elsavia.sdk.engine_transfer.role.TransferRoleManager;
import com.elsavia.sdk.engine_transfer.utils.TransferOrderInfoUtils;
import com.elsavia.sdk.engine_transfer.utils.TransferSaveUtils;
import com.elsavia.sdk.engine_transfer.utils.TransferUtils;
import com.elsavia.sdk.idata.WDFlowerUtil;
import com.elsavia.sdk.lib_app.account.AccountManager;
import com.elsavia.sdk.lib_app.constant.RecordConstant;
import com.elsavia.sdk.lib_app.dadb.dao.FileInfoAdapterImpl;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.databases.bean.TransferOrderInfo;
import com.elsavia.sdk.lib_app.manager.ITaskStatusListener;
import com.elsavia.sdk.lib_app.net.domain.TransferOrderCreateBean;
import com.elsavia.sdk.lib_app.net.domain.TransferOrderQueryBean;
import com.elsavia.sdk.lib_app.net.domain.TransferOrderResultsBean;
import com.elsavia.sdk.lib_app.net.upload.UploadManager;
import com.elsavia.sdk.lib_app.record.base.dal.WavAudioUtil;
import com.elsavia.sdk.lib_app.sharedprefences.SettingsFactory;
import com.elsavia.sdk.lib_app.utils.GlobalProvider;
import com.elsavia.sdk.lib_common.interfaces.IActionListener;
import com.elsavia.sdk.lib_common.system.NetWorkUtil;
import com.elsavia.sdk.lib_common.utils.FileUtils;
import com.elsavia.sdk.lib_common.utils.collection.ListUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.thread.ThreadPoolManager;
import com.elsavia.utils.common.NewSaveDocUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Used as a singleton through getInstance. addTransferTask refuses work until the background job
 * of init has finished. Most public actions hand their work to ThreadPoolManager.EXECUTOR, so they
 * return before that work runs.
 */
public class TransferManager {

    private static final String TAG = "TransferManager";

    private Context mContext;
    /**
     * volatile so that the double-checked locking in getInstance never hands out a reference to a
     * half-built instance.
     */
    private static volatile TransferManager mInstance;
    /**
     * Set only at the very end of a successful init job. After that, later init calls return
     * early; while it is false, addTransferTask is rejected with 100001.
     */
    private volatile boolean mIsInitFinish;//是否初始化完成
    /**
     * Guards the upload chain. startAllTask sets it before submitting the worker. It is cleared
     * when startNextTask finds the wait list empty or when stopAllTaskReal runs, and clearing it
     * makes any pending startNextTask call stop the chain.
     */
    private volatile boolean mIsWorking;//是否正在工作
    /**
     * Set before the polling job of queryTransferResult is submitted and cleared when that job's
     * loop ends. It rejects overlapping polls, and sendQuickenOrderRequest reads it to avoid
     * fetching results while a poll is running.
     */
    private volatile boolean mIsQueryResulting;//是否正在查询解码结果
    //需要上传的队列
    private CopyOnWriteArrayList<TransferOrderInfo> mUploadWaitOrderList;
    //上传失败的队列
    private CopyOnWriteArrayList<TransferOrderInfo> mUploadFailOrderList;
    //解码中队列
    private CopyOnWriteArrayList<TransferOrderInfo> mTransferWaitOrderList;
    /**
     * Filled by addDecodingWaitOrderInfo right after an order is created on the server. It is
     * emptied by changeDecoding2Order when the delayed MSG_DECODING_END for that order fires.
     */
    private CopyOnWriteArrayList<TransferOrderInfo> mDecodingList;//等待创建订单队列
    /**
     * Initialised at the end of init and asked for role results after each polling pass of
     * queryTransferResult.
     */
    private TransferRoleManager mRoleManager;//声纹管理类
    /**
     * Built in the constructor with the no-argument Handler constructor. It therefore binds to the
     * Looper of the thread that first calls getInstance, and that thread must have a Looper.
     */
    private MyHandler mUiHandler;

    /**
     * Message codes for MyHandler. Codes 11-16 and 24 go out to every ITransferListener. Codes 21
     * and 22 go only to the IActionListener packed into the message. Code 23 is handled by the
     * manager itself.
     */
    private static final int MSG_NOTIFY_INIT_SUCCESS = 11;
    private static final int MSG_NOTIFY_UPLOAD_PROGRESS = 12;
    private static final int MSG_NOTIFY_STATUS_CHANGE = 13;
    private static final int MSG_NOTIFY_RESULT_FAST = 14;
    private static final int MSG_NOTIFY_TOP_SUCCESS = 15;
    private static final int MSG_NOTIFY_ERROR = 16;
    private static final int MSG_NOTIFY_COMMON_SUCCESS = 21;
    private static final int MSG_NOTIFY_COMMON_ERROR = 22;
    private static final int MSG_DECODING_END = 23;
    private static final int MSG_ESTIMATED_TIME_CHANGE = 24;

    /**
     * Millisecond bounds used by getDecodingTime: 1,800,000, 3,600,000 and 7,200,000.
     */
    private static final int DURATION_30_MINUTE = 30 * 60 * 1000;
    private static final int DURATION_1_HOUR = 60 * 60 * 1000;
    private static final int DURATION_2_HOUR = 120 * 60 * 1000;

    /**
     * Held weakly, so the caller must keep its own strong reference or the start/finish callbacks
     * silently stop.
     */
    private WeakReference<ITaskStatusListener> mTaskStatusListener;

    /**
     * Double-checked locking: the unsynchronised first check keeps later calls cheap, and the
     * second check inside the lock stops two threads from each building an instance.
     */
    public static TransferManager getInstance() {
        if (null == mInstance) {
            synchronized (TransferManager.class) {
                if (null == mInstance) {
                    mInstance = new TransferManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * The lists are CopyOnWriteArrayList because the worker thread, the upload callbacks and the
     * handler thread read and change them concurrently. Their iterators walk a snapshot, so
     * removing items inside a for-each loop does not throw.
     */
    private TransferManager() {
        mUploadWaitOrderList = new CopyOnWriteArrayList<>();
        mUploadFailOrderList = new CopyOnWriteArrayList<>();
        mTransferWaitOrderList = new CopyOnWriteArrayList<>();
        mDecodingList = new CopyOnWriteArrayList<>();
        mUiHandler = new MyHandler(this);
        mRoleManager = new TransferRoleManager();
    }

    //初始化
    public void init(Context pContext) {
        // mContext is stored at once, before the background job runs, because TransferDbHelper and
        // GlobalProvider calls need it. The job upgrades the database, reloads the lists and
        // initialises the role manager, in that order. Only after all three does it set
        // mIsInitFinish and tell the listeners.
        DebugLog.d(TAG, "init()");
        mContext = pContext;
        ThreadPoolManager.EXECUTOR.submit(() -> {
            DebugLog.d(TAG, "init() begin");
            WDFlowerUtil.transferManagerInit("WD5008001001", "TransferManager.init start");
            // A repeated init after a successful one returns here without reloading the lists.
            if (mIsInitFinish) {
                DebugLog.d(TAG, "init() init finished, do nothing");
                WDFlowerUtil.transferManagerInit("WD5008001002", "TransferManager.init finished, do nothing");
                return;
            }
            //数据库升级
            boolean isUpgradeSuccess = upgradeData();
            // On a failed upgrade the job reports 100002 and leaves mIsInitFinish false, so the
            // manager stays unusable until init is called again. upgradeData then retries, since
            // its settings flag was not stored.
            if (!isUpgradeSuccess) {
                DebugLog.d(TAG, "init() isUpgradeSuccess = " + isUpgradeSuccess);
                notifyError(100002, "upgrade data fail", null);
                return;
            }
            //刷新本地任务列表
            refreshTaskList("init");
            //声纹管理类初始化
            mRoleManager.init(pContext);
            mIsInitFinish = true;
            WDFlowerUtil.transferManagerInit("WD5008001009", "TransferManager.init end");
            notifyInitSuccess();
            DebugLog.d(TAG, "init() end");
        });
    }

    /**
     * 添加到转写队列中
     *
     * @param pRecodeId 录音Id
     * @param pIsStart  是否立即启动上传
     */
    public void addTransferTask(String pRecodeId, boolean pIsHand, boolean pIsStart, IActionListener<Integer> pListener) {
        // The checks run in order: initialised, non-empty id, logged in, a record row with a file
        // id, and a duration under 18,000,000 ms. Each failure is reported only to pListener, on
        // the handler thread, and nothing is queued.
        DebugLog.d(TAG, "addTransferTask() recordId = " + pRecodeId + ", isHand = " + pIsHand + ", isStart = " + pIsStart);
        if (!isInitFinish()) {
            DebugLog.d(TAG, "addTransferTask() isInitFinish = false, do nothing");
            notifyErrorListener(pListener, 100001, "initializing, do nothing");
            return;
        }

        if (TextUtils.isEmpty(pRecodeId)) {
            DebugLog.d(TAG, "addTransferTask() recordId is null, do nothing");
            notifyErrorListener(pListener, 200001, "recordId is null");
            return;
        }

        if (!isLogin()) {
            DebugLog.d(TAG, "addTransferTask() isLogin = false, do nothing");
            notifyErrorListener(pListener, 200004, "isLogin = false");
            return;
        }

        // Looks the recording up by record id without a status filter; the order built from it is
        // keyed by the record's file id.
        FileInfo recordInfo = queryRecordInfo(pRecodeId);
        if (null == recordInfo || TextUtils.isEmpty(recordInfo.getFileId())) {
            DebugLog.d(TAG, "addTransferTask() recordInfo is null || fileId is null, do nothing");
            notifyErrorListener(pListener, 200001, "recordInfo is null");
            return;
        }
        // The limit is 5 hours in milliseconds. A recording of exactly 18,000,000 ms is rejected
        // with 200002, while one of 17,999,999 ms passes.
        if (recordInfo.getDuration() >= 18000000L) {
            notifyErrorListener(pListener, 200002,
                    "duration >= MAX_AUDIO_DURATION");
            DebugLog.d(TAG, "addTransferTask() duration >= MAX_AUDIO_DURATION, do nothing");
            return;
        }

        boolean isSuccess;
        // An existing order row for this record and the current user decides whether a new order
        // is built or an old one reused.
        TransferOrderInfo orderInfo = TransferDbHelper.getInstance(mContext).queryOrderInfo(pRecodeId, getUserid());
        // createOrderInfo returns null when the recording or its wav file is missing or empty.
        // insertOrderInfo then returns false, so the caller gets 200001.
        if (null == orderInfo) {
            //创建新订单，插入数据库
            orderInfo = createOrderInfo(recordInfo, pIsHand);
            isSuccess = insertOrderInfo(orderInfo);
            DebugLog.d(TAG, "addTransferTask() insertOrderInfo isSuccess = " + isSuccess);
            if (!isSuccess) {
                notifyErrorListener(pListener, 200001, "insertOrderInfo fail");
                return;
            }
        } else {
            // A finished order is reset to status 0, with its ids and progress cleared, so it runs
            // through upload again. An unfinished order is reused exactly as stored.
            if (TransferOrderInfoUtils.isFinish(orderInfo)) {
                isSuccess = resetOrderInfo(orderInfo, recordInfo);
                DebugLog.d(TAG, "addTransferTask() resetOrderInfo isSuccess = " + isSuccess);
                if (!isSuccess) {
                    notifyErrorListener(pListener, 200001, "resetOrderInfo fail");
                    return;
                }
            }
        }

        // contains relies on TransferOrderInfo equality, because the object just read from the
        // database is a fresh instance and not the one already sitting in a queue. A match reports
        // 200003.
        if (mUploadWaitOrderList.contains(orderInfo) || mTransferWaitOrderList.contains(orderInfo)) {
            //队列中已经存在
            DebugLog.d(TAG, "addTransferTask() task exist, do nothing");
            notifyErrorListener(pListener, 200003, "task exist");
            return;
        }

        // An order found in the fail list gets status 0 persisted and leaves that list. Any other
        // order only has its current status broadcast.
        if (mUploadFailOrderList.contains(orderInfo)) {
            updateOrderStatus(orderInfo, 0);//更改任务状态
            removeUploadFailList(orderInfo);//从上传失败队列移除
        } else {
            notifyStatusChange(orderInfo);//通知状态变化
        }
        // New work goes to the tail. Only changeToTop places an order at the head, and the head is
        // the next one to run.
        addUploadWaitList(orderInfo);//加入待转写队列
        // Success goes to the listener before any upload starts, so it only means "queued", not
        // "uploaded".
        notifyResultListener(pListener, 0);//返回成功
        // Hand-added orders get fast status 1 with the current time. createOrder later sends a
        // quicken request for them 3 s after the order is created.
        if (pIsHand) updateFastStatus(orderInfo, 1);//更改加速状态
        if (pIsStart) {
            // Zeroing the timestamp lets this internal start pass the 1-second throttle in
            // startAllTask, even if a start happened just before.
            mTaskStartTime = 0;
            startAllTask(pIsHand);//开始转写任务
        }
    }

    /**
     * Time of the last accepted startAllTask call. Setting it to 0 lets the next call through the
     * throttle.
     */
    private long mTaskStartTime;

    /**
     * 开始所有转写任务
     *
     * @param isHand 是否手动开始的任务
     */
    public void startAllTask(boolean isHand) {
        // Synchronous guards run first (throttle, login, work available, not already working),
        // each reporting its own error code. The list moves and the first task then run on the
        // executor.
        DebugLog.d(TAG, "startAllTask() isHand = " + isHand);
        long currentTime = System.currentTimeMillis();
        // Example: with the last start at 10,000 ms and this call at 10,600 ms, the difference is
        // 600, which is under 1000, so the call is rejected with 300001. abs also rejects a call
        // made when the clock has moved back by less than a second.
        if (Math.abs(currentTime - mTaskStartTime) < 1000) {
            DebugLog.d(TAG, "startAllTask() too fast, do nothing");
            notifyError(300001, "start task too fast", null);
            return;
        }
        // The timestamp is stored before the login check, so a rejected call still blocks a retry
        // for one second.
        mTaskStartTime = currentTime;
        if (!isLogin()) {
            DebugLog.d(TAG, "startAllTask() isLogin = false, do nothing");
            notifyError(300002, "isLogin = false", null);
            return;
        }
        // An empty wait list is allowed only for a hand start with failed orders waiting, because
        // that run moves every failed order back into the wait list before starting.
        if (ListUtils.isEmpty(mUploadWaitOrderList)) {
            DebugLog.d(TAG, "startAllTask() uploadWaitOrderList is null, check uploadFailOrderList");
            if (!isHand || ListUtils.isEmpty(mUploadFailOrderList)) {
                DebugLog.d(TAG, "startAllTask() isHand = false || uploadFailOrderList is null, do nothing");
                notifyError(300003, "not task", null);
                return;
            }
        }
        // The flag is set before the worker is submitted, so a second call that arrives in between
        // already sees it and gets 300004.
        if (isWorking()) {
            DebugLog.d(TAG, "startAllTask() isWorking = true, do nothing");
            notifyError(300004, "is working", null);
            return;
        }
        setWorking(true);//更改工作状态
        ThreadPoolManager.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                DebugLog.d(TAG, "startAllTask() run");
                if (isHand) {
                    // The iteration works on a snapshot of the fail list, so moving items out of
                    // it inside the loop does not disturb the walk.
                    for (TransferOrderInfo info : mUploadFailOrderList) {
                        updateOrderStatus(info, 0);//更改任务状态
                        changeUploadFailToUploadWait(info);//从上传失败队列移除，加入待上传队列
                    }
                }
                // startNextTask takes the head of the wait list; the revived failed orders were
                // appended, so they run after the orders already waiting.
                startNextTask();
            }
        });
    }

    /**
     * Time of the last accepted stopAllTask call, for its own 1-second throttle.
     */
    private long mTaskStopTime;

    /**
     * Throttled like startAllTask (300011 within one second); the real stop runs on the executor.
     * pIsHand decides whether the waiting orders move to the fail list or stay queued.
     */
    public void stopAllTask(boolean pIsHand) {
        DebugLog.d(TAG, "stopAllTask() isHand = " + pIsHand);
        long currentTime = System.currentTimeMillis();
        if (Math.abs(currentTime - mTaskStopTime) < 1000) {
            DebugLog.d(TAG, "stopAllTask() too fast, do nothing");
            notifyError(300011, "stop task too fast", null);
            return;
        }
        mTaskStopTime = currentTime;
        ThreadPoolManager.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                stopAllTaskReal(pIsHand);
            }
        });
    }

    /**
     * Throttle timestamp used only by changeToTop.
     */
    private long mMethodCallTime;

    /**
     * 置顶处理
     *
     * @param pRecordId 录音Id
     */
    public void changeToTop(String pRecordId) {
        // Moves one order to the head of the wait list and restarts the chain, so that order is
        // uploaded next. Errors: 700002 for an empty id, 700001 within a second of the last call,
        // 700003 when the order is in neither upload list, and 700004 when it is already at the
        // head and running.
        DebugLog.d(TAG, "changeToTop() recordId = " + pRecordId);
        if (TextUtils.isEmpty(pRecordId)) {
            DebugLog.d(TAG, "changeToTop() recordId is null, do nothing");
            notifyError(700002, "recordId is null", null);
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (Math.abs(currentTime - mMethodCallTime) < 1000) {
            DebugLog.d(TAG, "changeToTop() too fast, do nothing");
            notifyError(700001, "changeToTop too fast", null);
            return;
        }
        mMethodCallTime = currentTime;
        ThreadPoolManager.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                DebugLog.d(TAG, "changeToTop() run");
                // A failed order is first revived into the wait list, so it can be moved like any
                // waiting order.
                TransferOrderInfo info = getUploadFailOrderInfo(pRecordId);
                if (null != info) {
                    updateOrderStatus(info, 0);//更改任务状态
                    changeUploadFailToUploadWait(info);//从上传失败队列移除，加入待上传队列
                }

                // Orders already in the transfer-wait list are not found here and get 700003.
                info = getUploadWaitOrderInfo(pRecordId);
                if (null == info) {
                    DebugLog.d(TAG, "changeToTop() task does not exist, do nothing");
                    notifyError(700003, "task does not exist", pRecordId);
                    return;
                }
                // The order is marked fast before any reordering, even in the early-return
                // branches below.
                updateFastStatus(info, 1);//更改加速状态
                // Reference comparison with the head. When the order is already first, it is only
                // started if the chain is idle. startAllTask can still refuse that start through
                // its own 1-second throttle.
                if (info == mUploadWaitOrderList.get(0)) {
                    if (isWorking()) {
                        DebugLog.d(TAG, "changeToTop() task has been set at the top & is working, do nothing");
                        notifyError(700004, "task has been set at the top", pRecordId);
                    } else {
                        DebugLog.d(TAG, "changeToTop() task has been set at the top & is not working, start task");
                        startAllTask(false);
                    }
                    return;
                }
                // The running chain is stopped first because its head is the order being uploaded.
                // A non-hand stop keeps every order in the wait list with status 3, so none are
                // lost.
                boolean isNeedRestart = isWorking();
                if (isNeedRestart) {
                    stopAllTaskReal(false);//停止所有转写任务
                }
                removeUploadWaitList(info);//从待上传队列移除
                // Inserted at index 0 after removal, so startNextTask picks this order; the
                // stopped former head keeps its place behind it.
                mUploadWaitOrderList.add(0, info);//添加到第一位
                // Clears the start throttle so the restart is not refused as "too fast" right
                // after the stop.
                mTaskStartTime = 0;
                startAllTask(false);//启动所有的任务
                // Sent after the restart has been requested, whether or not startAllTask accepted
                // it.
                notifyTopSuccess(info);
            }
        });
    }

    private long mTaskQuickenTime;

    /**
     * 加速操作
     *
     * @param pRecordId 录音Id
     */
    public void quickenOrder(String pRecordId) {
        // Errors 800002 (empty id) and 800001 (within one second) are reported to all listeners
        // with the record id.
        DebugLog.d(TAG, "quickenOrder() recordId = " + pRecordId);
        if (TextUtils.isEmpty(pRecordId)) {
            DebugLog.d(TAG, "quickenOrder() recordId is null, do nothing");
            notifyError(800002, "recordId is null", pRecordId);
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (Math.abs(currentTime - mTaskQuickenTime) < 1000) {
            DebugLog.d(TAG, "quickenOrder() too fast, do nothing");
            notifyError(800001, "quickenOrder too fast", pRecordId);
            return;
        }
        mTaskQuickenTime = currentTime;
        ThreadPoolManager.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                // Like changeToTop, a failed order is revived into the wait list first.
                TransferOrderInfo info = getUploadFailOrderInfo(pRecordId);
                if (null != info) {
                    updateOrderStatus(info, 0);//更改任务状态
                    changeUploadFailToUploadWait(info);//从上传失败队列移除，加入待上传队列
                }
                // An order that has no server order yet is only flagged. createOrder sends the
                // quicken request 3 s after the order is created, because fast status is 1.
                info = getUploadWaitOrderInfo(pRecordId);
                if (null != info) {
                    updateFastStatus(info, 1);//更改加速状态
                } else {
                    // An order already waiting for its transcript is flagged and quickened now. An
                    // order found in none of the lists is ignored without any error callback.
                    info = getTransferWaitOrderInfo(pRecordId);
                    if (null == info) {
                        DebugLog.d(TAG, "quickenOrder() getTransferWaitOrderInfo is null, do nothing");
                        return;
                    }
                    updateFastStatus(info, 1);//更改加速状态
                    sendQuickenOrderRequest(info);
                }
            }
        });
    }

    /**
     * 删除指定的转写任务
     *
     * @param pRecordIds 需要删除的录音Id数组
     */
    public void deleteTask(String... pRecordIds) {
        // Runs on the caller's thread, unlike most actions here. Each id is taken out of all three
        // in-memory lists, and then all ids are deleted from the database in one call.
        DebugLog.d(TAG, "deleteTask() recordIds = " + pRecordIds);
        if (ListUtils.isEmpty(pRecordIds)) {
            DebugLog.d(TAG, "deleteTask() recordIds is null, do nothing");
            return;
        }
        boolean isNeedReStart = false;
        for (String recordId : pRecordIds) {
            if (TextUtils.isEmpty(recordId)) continue;
            TransferOrderInfo info = getUploadWaitOrderInfo(recordId);
            if (null != info) {
                // Status 1 is set by startTaskReal on the order being uploaded. Deleting it first
                // stops the whole chain through stopAllTaskReal, which leaves the other waiting
                // orders queued with status 3.
                if (1 == info.getRecordListStatus()) {
                    isNeedReStart = true;
                    stopAllTaskReal(false);
                }
                removeUploadWaitList(info);
            }
            info = getUploadFailOrderInfo(recordId);
            if (null != info) removeUploadFailList(info);
            info = getTransferWaitOrderInfo(recordId);
            if (null != info) removeTransferWaitList(info);
        }
        // The database delete gets the whole array, including any empty ids that the loop skipped.
        boolean isSuccess = TransferDbHelper.getInstance(mContext).deleteOrderInfo(getUserid(), pRecordIds);
        DebugLog.d(TAG, "deleteTask() DbHelper deleteOrderInfo, isSuccess = " + isSuccess);
        // The restart is a hand start, so it also moves every failed order back into the wait
        // list. The throttle is cleared first so the restart is not refused.
        if (isNeedReStart) {
            mTaskStartTime = 0;
            startAllTask(true);
        }
    }

    /**
     * 重命名转写任务
     *
     * @param pRecordId 录音Id
     * @param pName     新名字
     */
    public void renameTask(String pRecordId, String pName) {
        // The in-memory copy and the database row are renamed separately because they are distinct
        // objects. The database is skipped when there is no row or the row has status 8.
        DebugLog.d(TAG, "renameTask() recordId = " + pRecordId + ", newName = " + pName);
        if (TextUtils.isEmpty(pRecordId)) {
            DebugLog.d(TAG, "renameTask() recordId is null, do nothing");
            return;
        }
        ThreadPoolManager.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                DebugLog.d(TAG, "renameTask() run");
                // Searches the wait list, then the fail list, then the transfer-wait list, and
                // renames the first match.
                TransferOrderInfo info = getUploadWaitOrderInfo(pRecordId);
                if (null == info) {
                    info = getUploadFailOrderInfo(pRecordId);
                    if (null == info) {
                        info = getTransferWaitOrderInfo(pRecordId);
                    }
                }
                if (null != info) {
                    // The base name without its last extension is replaced literally everywhere in
                    // the name. Example: "meeting.wav" renamed to "notes" becomes "notes.wav".
                    String oldName = getNameNotSuffix(info.getOrderName());
                    info.setOrderName(replaceString(info.getOrderName(), oldName, pName));
                    DebugLog.d(TAG, "renameTask() update cache, oldName = " + oldName);
                }
                // A fresh row from the database, so renaming works even when the order is in no
                // in-memory list.
                TransferOrderInfo orderInfo = TransferDbHelper.getInstance(mContext).queryOrderInfo(pRecordId, getUserid());
                if (null == orderInfo) {
                    DebugLog.d(TAG, "renameTask() orderInfo is null, do not update DB");
                    return;
                } else if (orderInfo.getRecordListStatus() == 8) {
                    DebugLog.d(TAG, "renameTask() orderInfo complete, do not update DB");
                    return;
                }
                String oldName = getNameNotSuffix(orderInfo.getOrderName());
                String updateName = replaceString(orderInfo.getOrderName(), oldName, pName);
                DebugLog.d(TAG, "renameTask() query DB, oldName = " + oldName);
                TransferDbHelper.getInstance(mContext).updateOrderName(pRecordId, getUserid(), updateName);
            }
        });
    }

    /**
     * 根据录音Id，获取对应的上传转写任务在整个任务列表中的下标
     *
     * @param pRecordId
     * @return 0开始，-1：没有找到
     */
    public int getTransferTaskIndex(String pRecordId) {
        // Counts the wait list first and the fail list after it, skipping nulls. Example: wait [A,
        // B] and fail [C] give C the index 2. Orders in the transfer-wait list are not counted and
        // return -1.
        DebugLog.d(TAG, "getTransferTaskIndex() recordId = " + pRecordId);
        if (TextUtils.isEmpty(pRecordId)) {
            DebugLog.d(TAG, "getTransferTaskIndex() recordId is null, do nothing");
            return -1;
        }
        int index = 0;
        for (TransferOrderInfo info : mUploadWaitOrderList) {
            if (null == info) continue;
            if (pRecordId.equals(info.getRecordId())) return index;
            index++;
        }

        for (TransferOrderInfo info : mUploadFailOrderList) {
            if (null == info) continue;
            if (pRecordId.equals(info.getRecordId())) return index;
            index++;
        }
        return -1;
    }

    /**
     * 根据录音Id列表获取对应的解码结果信息列表
     *
     * @param pRecordIds 录音服务Id
     */
    public void queryTransferOrderInfo(List<String> pRecordIds, IActionListener<List<TransferOrderInfo>> pListener) {
        // Reads rows for the given record ids on the executor. Only rows with status 8 get their
        // transcript path and text filled in from the file beside the recording. The list, which
        // may be null or empty, is then delivered through the handler.
        DebugLog.d(TAG, "queryTransferOrderInfo() recordIds = " + pRecordIds);
        if (ListUtils.isEmpty(pRecordIds)) {
            DebugLog.d(TAG, "queryTransferOrderInfo() recordIds is null, do nothing");
            notifyErrorListener(pListener, 999998, "recordId is null");
            return;
        }
        ThreadPoolManager.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                List<TransferOrderInfo> infoList = TransferDbHelper.getInstance(mContext).queryOrderInfoListByRecordId(
                        getUserid(), pRecordIds);
                if (!ListUtils.isEmpty(infoList)) {
                    for (TransferOrderInfo info : infoList) {
                        if (null == info) continue;
                        if (info.getRecordListStatus() != 8) continue;
                        FileInfo recordInfo = queryRecordInfo(info.getRecordId());
                        if (null == recordInfo) continue;
                        // Rows are still returned without text when the record is gone, the path
                        // is null or the text file does not exist.
                        String textPath = TransferUtils.getTransferTextPath(recordInfo.getFilePath());
                        if ((textPath != null) && new File(textPath).exists()) {
                            info.setTransTextPath(textPath);
                            info.setTransferResult(FileUtils.readFile(textPath));
                        }
                    }
                }
                notifyResultListener(pListener, infoList);
            }
        });
    }

    /**
     * 根据录音Id，获取对应的解码结果信息
     *
     * @param pRecordId 录音服务Id
     */
    public TransferOrderInfo queryTransferOrderInfo(String pRecordId) {
        // Runs on the caller's thread and reads the text file there. It returns null when no row
        // exists, and returns the row unchanged unless it has status 8 and its transcript file
        // exists.
        TransferOrderInfo info = TransferDbHelper.getInstance(mContext).queryOrderInfo(pRecordId, getUserid());
        if ((null == info) || (info.getRecordListStatus() != 8)) return info;
        FileInfo recordInfo = queryRecordInfo(info.getRecordId());
        if (null == recordInfo) return info;
        String textPath = TransferUtils.getTransferTextPath(recordInfo.getFilePath());
        DebugLog.d(TAG, "queryTransferOrderInfo() textPath = " + textPath);
        if ((null == textPath) || !new File(textPath).exists()) return info;
        info.setTransTextPath(textPath);
        info.setTransferResult(FileUtils.readFile(textPath));
        return info;
    }

    /**
     * 解码结果获取
     *
     * @param pRecordId 录音Id
     * @param pListener
     */
    public void getTransferResult(String pRecordId, IActionListener<String> pListener) {
        // Checks the id on the caller's thread (999998 when empty), then reads on the executor and
        // answers through pListener.
        DebugLog.d(TAG, "queryTransferResult() recordId = " + pRecordId);
        if (TextUtils.isEmpty(pRecordId)) {
            DebugLog.d(TAG, "queryTransferResult() recordId is null, do nothing");
            notifyErrorListener(pListener, 999998, "recordId is null");
            return;
        }
        ThreadPoolManager.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                readTransferResult(pRecordId, pListener);
            }
        });
    }

    /**
     * Reads the decoding result on the caller's thread and tells pListener (null: nobody) as
     * getTransferResult does; the text, or null when there is none.
     */
    public String readTransferResult(String pRecordId, IActionListener<String> pListener) {
        // The record's target language picks the file: with no target language the transcript file
        // is read, otherwise the translation file.
        FileInfo recordInfo = queryRecordInfo(pRecordId);
        if (null == recordInfo) {
            DebugLog.d(TAG, "queryTransferResult() recordInfo is null, do nothing");
            notifyErrorListener(pListener, 999998, "recordInfo is null");
            return null;
        }
        String textPath;
        if (TextUtils.isEmpty(recordInfo.getAudioTransDestLanguage())) {
            textPath = TransferUtils.getTransferTextPath(recordInfo.getFilePath());
        } else {
            textPath = TransferUtils.getTranslateTextPath(recordInfo.getFilePath());
        }
        // A missing file gives 999997 and a null return. A found file is read whole and returned
        // as well as posted.
        if (!new File(textPath).exists()) {
            DebugLog.d(TAG, "queryTransferResult() file does not exist, do nothing");
            notifyErrorListener(pListener, 999997, "file does not exist");
            return null;
        }
        String result = FileUtils.readFile(textPath);
        notifyResultListener(pListener, result);
        return result;
    }

    /**
     * 解码结果批量获取
     */
    public void queryTransferResult() {
        // One polling pass over the transfer-wait list. It rejects an empty list (900001) and an
        // overlapping pass (900002), then sends a status query per order on the executor and
        // finally asks the role manager for role results.
        DebugLog.d(TAG, "queryTransferResult()");
        if (ListUtils.isEmpty(mTransferWaitOrderList)) {
            DebugLog.d(TAG, "queryTransferResult() mTransferWaitOrderList is null, do nothing");
            notifyError(900001, "mTransferWaitOrderList is null", null);
            return;
        }
        if (mIsQueryResulting) {
            DebugLog.d(TAG, "queryTransferResult() mIsQueryResulting = true, do nothing");
            notifyError(900002, "mIsQueryResulting = true, do nothingl", null);
            return;
        }
        // Set on the calling thread before the job is submitted, so a second call right after this
        // one is already rejected.
        mIsQueryResulting = true;
        ThreadPoolManager.EXECUTOR.submit(() -> {
            // The loop walks a snapshot, so callbacks that remove orders from the list do not
            // affect it.
            for (TransferOrderInfo info : mTransferWaitOrderList) {
                if (null == info) {
                    mTransferWaitOrderList.remove(info);
                    continue;
                }
                // Network is checked before each request. Losing it stops the rest of the pass
                // with 900003, and the remaining orders wait for the next pass.
                if (!NetWorkUtil.isNetWorking()) {
                    DebugLog.d(TAG, "queryTransferResult() is not net working, do nothing");
                    notifyError(900003, "not net working", null);
                    break;
                }
                // Each order is queried by its server order id, which createOrder stored.
                new RequestOrderQueryHelper().sendRequest(info.getOrderId(), new IActionListener<TransferOrderQueryBean>() {
                    @Override
                    public void onError(int errorCode, String errorDes) {
                        DebugLog.d(TAG, "queryTransferStatus() onError errorCode = " + errorCode
                                + ", errorDes = " + errorDes);
                        notifyError(errorCode, errorDes, info.getRecordId());
                    }

                    @Override
                    public void onResult(TransferOrderQueryBean result) {
                        DebugLog.d(TAG, "queryTransferStatus() onResult result = " + result);
                        if (null == result) {
                            onError(900004, "result is null");
                            return;
                        }
                        // An audio counts as empty when the first audio entry reports transcript
                        // error type 2. It is then saved as an empty result and finished, whatever
                        // the order status.
                        if (isEmptyAudio(result)) {
                            DebugLog.d(TAG, "queryTransferStatus() onResult empty audio!!!");
                            saveEmptyAudioResult(info);
                            return;
                        }

                        String orderStatus = result.getOrderStatus();
                        //4转写成功 5翻译成功 -1 转写失败
                        if ("4".equals(orderStatus)) {
                            if (TextUtils.isEmpty(info.getTranslateLanguage())) {
                                requestTransferResult(info);
                            } else {
                                DebugLog.d(TAG, "queryTransferStatus() onResult orderStatus = " + orderStatus + ", waitting translate");
                            }
                        } else if ("5".equals(orderStatus)) {
                            requestTransferResult(info);
                        } else if ("-1".equals(orderStatus)) {
                            updateOrderStatus(info, 7);
                            notifyError(900006, "order fail", info.getRecordId());
                            removeTransferWaitList(info);
                            updateOrderServerStatus(info, orderStatus);
                        } else if (TextUtils.isEmpty(result.getEstimatedTime())) {
                            //估计时间为空，不处理
                            DebugLog.d(TAG, "queryTransferStatus() onResult orderStatus = " + orderStatus + ", estimatedTime is empty, do nothing");
                        } else if (!TextUtils.equals(info.getEstimatedTime(), result.getEstimatedTime())) {
                            //估计时间和本地不同，更新数据库
                            DebugLog.d(TAG, "queryTransferStatus() onResult orderStatus = " + orderStatus + ", estimatedTime = " + result.getEstimatedTime());
                            // Any other status only refreshes the estimated time, and only when
                            // the server sent a non-empty value that differs from the stored one.
                            updateEstimatedTime(info, result.getEstimatedTime());
                        } else {
                            DebugLog.d(TAG, "queryTransferStatus() onResult, estimatedTime is equals, do nothing");
                        }
                    }
                });
            }
            mRoleManager.requestRoleResult();
            mIsQueryResulting = false;
        });
    }

    /**
     * The object is updated and listeners are notified before the database write, whose result is
     * returned.
     */
    private boolean updateEstimatedTime(TransferOrderInfo pInfo, String pEstimatedTime) {
        DebugLog.d(TAG, "updateEstimatedTime() estimatedTime = " + pEstimatedTime + ", info = " + pInfo);
        if (null == pInfo) return false;
        pInfo.setEstimatedTime(pEstimatedTime);
        notifyEstimatedTimeChange(pInfo);
        return TransferDbHelper.getInstance(mContext).updateOrderEstimatedTime(pInfo.getRecordId(), pInfo.getUserId(), pEstimatedTime);
    }

    /**
     * Only one status listener is kept; each call replaces the previous one.
     */
    public void setTaskListStatusListener(ITaskStatusListener pListener) {
        mTaskStatusListener = new WeakReference<>(pListener);
    }

    /**
     * Called directly on whatever thread runs the task, not through the handler.
     */
    private void notifyTaskStatusStart() {
        ITaskStatusListener listener = (null != mTaskStatusListener) ? mTaskStatusListener.get() : null;
        if (null != listener) listener.onTaskStart();
    }

    private void notifyTaskStatusFinish() {
        ITaskStatusListener listener = (null != mTaskStatusListener) ? mTaskStatusListener.get() : null;
        if (null != listener) listener.onTaskFinish();
    }

    /**
     * Fetches result type 1. When TransferUtils says a filtered result is needed, it also fetches
     * type 2 and saves both, otherwise it saves type 1 alone. On any error the order stays in the
     * transfer-wait list, so the next polling pass tries again.
     */
    private void requestTransferResult(TransferOrderInfo pInfo) {
        DebugLog.d(TAG, "requestTransferResult() info = " + pInfo);
        if (null == pInfo) {
            DebugLog.d(TAG, "requestTransferResult() info is null, do nothing");
            return;
        }
        new RequestOrderResultHelper().sendRequest(pInfo.getOrderId(), 1, new IActionListener<TransferOrderResultsBean>() {
            @Override
            public void onResult(TransferOrderResultsBean result) {
                DebugLog.d(TAG, "queryTransferResult() onResult result = " + result);
                if (null == result) {
                    onError(900004, "result is null");
                    return;
                }
                if (!isNeedGetOrderFilterResult(pInfo)) {
                    DebugLog.d(TAG, "queryTransferResult() don't need request filter result, save result");
                    saveTransferResult(pInfo, result, null);
                    return;
                }
                new RequestOrderResultHelper().sendRequest(pInfo.getOrderId(), 2, new IActionListener<TransferOrderResultsBean>() {
                    @Override
                    public void onError(int errorCode, String errorDes) {
                        DebugLog.d(TAG, "queryTransferFilterResult() onError errorCode = " + errorCode
                                + ", errorDes = " + errorDes);
                        notifyError(errorCode, errorDes, pInfo.getRecordId());
                    }

                    @Override
                    public void onResult(TransferOrderResultsBean resultFilter) {
                        DebugLog.d(TAG, "queryTransferFilterResult() onResult resultFilter = " + resultFilter);
                        if (null == resultFilter) {
                            onError(900004, "resultFilter is null");
                            return;
                        }
                        saveTransferResult(pInfo, result, resultFilter);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorDes) {
                DebugLog.d(TAG, "queryTransferResult() onError errorCode = " + errorCode
                        + ", errorDes = " + errorDes);
                notifyError(errorCode, errorDes, pInfo.getRecordId());
            }
        });
    }

    /**
     * Writes the result files beside the recording, rebuilds its document, and then marks the
     * order finished (status 8) and drops it from polling. A null order, or both results null,
     * does nothing.
     */
    private void saveTransferResult(TransferOrderInfo pInfo, TransferOrderResultsBean pResult, TransferOrderResultsBean pResultFilter) {
        DebugLog.d(TAG, "saveTransferResult() info = " + pInfo);
        if (null == pInfo) {
            DebugLog.d(TAG, "saveTransferResult() info is null, do nothing");
            return;
        }
        if ((null == pResult) && (null == pResultFilter)) {
            DebugLog.d(TAG, "saveTransferResult() result = null && resultFilter = null, do nothing");
            return;
        }
        // When the recording row is gone, the order is removed from polling and from the database,
        // with error 900005.
        FileInfo recordInfo = queryRecordInfo(pInfo.getRecordId());
        if (null == recordInfo) {
            DebugLog.d(TAG, "saveTransferResult() onResult recordInfo is null, remove order");
            removeTransferWaitList(pInfo);
            TransferDbHelper.getInstance(mContext).deleteOrderInfo(getUserid(), pInfo.getRecordId());
            notifyError(900005, "recordInfo is null, remove order", pInfo.getRecordId());
            return;
        }
        // Role output is requested when the record's role number is zero or more.
        boolean isOpenRole = recordInfo.getAudioRoleNum() >= 0;
        if (TextUtils.isEmpty(pInfo.getTranslateLanguage())) {
            DebugLog.d(TAG, "saveTransferResult() save transfer result");
            if (null != pResult) {
                DebugLog.d(TAG, "saveTransferResult() save result");
                TransferSaveUtils.saveTransferResult(recordInfo.getFilePath(), pResult.getTranscriptResult(), isOpenRole, false);
            }
            if (null != pResultFilter) {
                // Filtered text for English is saved when record mode is 2. Otherwise, when the
                // OTA4 flag is 1, it is skipped and only logged; all other cases save it.
                if (recordInfo.getRecordMode() == 2 && (recordInfo.getAudioLanguage().equals("en"))) {
                    DebugLog.d(TAG, "saveTransferResult() save filter result" + "..ota4.." + recordInfo.getRecordMode() + ".." + "语言.." + recordInfo.getAudioLanguage());
                    TransferSaveUtils.saveTransferFilterResult(recordInfo.getFilePath(), pResultFilter.getTranscriptResult(), isOpenRole, false);
                } else if ((recordInfo.getAudioFileCreateOta4() == 1) && (recordInfo.getAudioLanguage().equals("en"))) {
                    DebugLog.d(TAG, "saveTransferResult() save filter result" + "..ota4.." + recordInfo.getAudioFileCreateOta4() + ".." + "语言.." + recordInfo.getAudioLanguage());
                } else {
                    DebugLog.d(TAG, "saveTransferResult() save filter result");
                    TransferSaveUtils.saveTransferFilterResult(recordInfo.getFilePath(), pResultFilter.getTranscriptResult(), isOpenRole, false);
                }
            }
        } else {
            // Translating orders save transcript and translation from the first result alone; the
            // filtered result is not used here.
            DebugLog.d(TAG, "saveTransferResult() save translate result");
            TransferSaveUtils.saveTranslateResult(recordInfo.getFilePath(), pResult.getTranscriptResult(), pResult.getTranslateResult());
        }
        // The document is rebuilt from a fresh FileInfo read by path, and only when the audio file
        // still exists.
        if (FileUtils.isFileExists(recordInfo.getFilePath())) {
            FileInfo fileInfo = FileInfoAdapterImpl.getInstance().selectByFilepath(recordInfo.getFilePath());
            NewSaveDocUtils.saveDoc(fileInfo, true);
        } else {
            DebugLog.d(TAG, ".saveTransferResult....测试标识,写docx逻辑..文件路径有问题：.." + (!TextUtils.isEmpty(recordInfo.getFilePath()) ? recordInfo.getFilePath() : "...path 是空了"));
        }
        // The server status stored matches the one that triggered the fetch: "4" without a
        // translate language, "5" with one.
        updateOrderStatus(pInfo, 8);//更改任务状态
        removeTransferWaitList(pInfo);//从等待转写队列移除
        updateOrderServerStatus(pInfo, TextUtils.isEmpty(pInfo.getTranslateLanguage()) ?
                "4" : "5");
    }

    /**
     * Same record-missing handling as saveTransferResult. Otherwise it writes an empty result file
     * and finishes the order with server status "4".
     */
    private void saveEmptyAudioResult(TransferOrderInfo pInfo) {
        DebugLog.d(TAG, "saveEmptyAudioResult() info = " + pInfo);
        if (null == pInfo) {
            DebugLog.d(TAG, "saveEmptyAudioResult() info is null, do nothing");
            return;
        }
        FileInfo recordInfo = queryRecordInfo(pInfo.getRecordId());
        if (null == recordInfo) {
            DebugLog.d(TAG, "saveEmptyAudioResult() onResult recordInfo is null");
            removeTransferWaitList(pInfo);
            TransferDbHelper.getInstance(mContext).deleteOrderInfo(getUserid(), pInfo.getRecordId());
            notifyError(900005, "recordInfo is null, remove order", pInfo.getRecordId());
            return;
        }
        TransferSaveUtils.saveEmptyAudioResult(recordInfo.getFilePath());
        updateOrderStatus(pInfo, 8);//更改任务状态
        removeTransferWaitList(pInfo);//从等待转写队列移除
        updateOrderServerStatus(pInfo, "4");
    }

    /**
     * 账号切换回调
     */
    public void accountSwitch() {
        // Stops the chain without moving orders to the fail list, then reloads all three lists for
        // the user that is now logged in.
        DebugLog.d(TAG, "accountSwitch()");
        ThreadPoolManager.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                stopAllTaskReal(false);
                refreshTaskList("accountSwitch");
            }
        });
    }

    public TransferRoleManager getRoleManager() {
        return mRoleManager;
    }

    /**
     * Listeners are kept by the handler; null and duplicates are ignored.
     */
    public void addListener(ITransferListener pListener) {
        if (null != mUiHandler) mUiHandler.addListener(pListener);
    }

    public void removeListener(ITransferListener pListener) {
        if (null != mUiHandler) mUiHandler.removeListener(pListener);
    }

    /**
     * Looks only at the upload-wait list; failed and transfer-wait orders are not counted.
     */
    public boolean isWaitTaskEmpty() {
        return mUploadWaitOrderList.isEmpty();
    }

    /**
     * 网络异常，重置已经失败的任务
     */
    public void resetNetFailTask() {
        // Runs on the caller's thread. It moves failed orders with status 5 (set when there is no
        // network) or 4 (failure) back to the wait list with status 0, and leaves status 2 (hand
        // stop) where it is. It does not start the chain.
        DebugLog.d(TAG, "resetNetFailTask()");
        for (TransferOrderInfo info : mUploadFailOrderList) {
            if ((null == info) || ((info.getRecordListStatus() != 5)
                    && (info.getRecordListStatus() != 4))) {
                continue;
            }
            DebugLog.d(TAG, "resetNetFailTask() name = " + info.getOrderName());
            updateOrderStatus(info, 0);
            changeUploadFailToUploadWait(info);
        }
    }

    //工作状态判断
    public boolean isWorking() {
        // Reads the volatile flag.
        return mIsWorking;
    }

    //工作状态更改
    private void setWorking(boolean pIsWorking) {
        mIsWorking = pIsWorking;
    }

    private boolean isInitFinish() {
        return mIsInitFinish;
    }

    /**
     * Settings key recording that the one-time database upgrade succeeded.
     */
    private static final String KEY_TRANSFER_USED_UPGRADE = "transfer_used_upgrade";

    //数据库升级
    private boolean upgradeData() {
        // Runs the upgrade at most once per install. The flag is stored only on success, so a
        // failed upgrade is tried again on the next init.
        DebugLog.d(TAG, "upgradeData()");
        WDFlowerUtil.transferManagerInit("WD5008001003", "TransferManager.init upgradeData start");
        if (SettingsFactory.newInstance().getBoolean(KEY_TRANSFER_USED_UPGRADE, false)) {
            DebugLog.d(TAG, "upgradeData() no need to upgrade, do nothing");
            WDFlowerUtil.transferManagerInit("WD5008001004", "TransferManager.init upgradeData no need to upgrade, do nothing");
            return true;
        }
        boolean isSuccess = TransferDbHelper.getInstance(mContext).upgradeData();
        WDFlowerUtil.transferManagerInit("WD5008001006", "TransferManager.init upgradeData isSuccess = " + isSuccess);
        if (isSuccess) {
            SettingsFactory.newInstance().setSetting(KEY_TRANSFER_USED_UPGRADE, true);
            DebugLog.d(TAG, "upgradeData() upgrade end");
        }
        return isSuccess;
    }

    //刷新任务列表
    private void refreshTaskList(String pFrom) {
        // Clears the three lists and reloads them from the database by status for the current
        // user: 0, 1 and 3 into the wait list, sorted; 2, 4 and 5 into the fail list; 6 into the
        // transfer-wait list. mDecodingList is not cleared. With an empty user id every query
        // returns null and the lists stay empty.
        DebugLog.d(TAG, "refreshTaskList()");
        WDFlowerUtil.transferManagerInit("WD5008001007", "TransferManager.init refreshTaskList start from = " + pFrom);
        mUploadWaitOrderList.clear();
        mUploadFailOrderList.clear();
        mTransferWaitOrderList.clear();
        String userId = getUserid();
        //等待上传和正在上传的任务
        List<TransferOrderInfo> waitUploadList = queryWaitUploadList(userId);
        if (!ListUtils.isEmpty(waitUploadList)) {
            // Sorting puts the order that was uploading first, then stopped ones, then waiting
            // ones, so an interrupted upload resumes first.
            sortNeedUploadList(waitUploadList);
            mUploadWaitOrderList.addAll(waitUploadList);
            for (TransferOrderInfo info : waitUploadList) {
                DebugLog.d(TAG, "refreshTaskList() waitUploadList = " + info.getOrderName()
                        + ", listStatus = " + info.getRecordListStatus());
            }
        }
        //上传失败、暂停上传的任务
        List<TransferOrderInfo> failUploadList = queryFailUploadList(userId);
        if (!ListUtils.isEmpty(failUploadList)) {
            mUploadFailOrderList.addAll(failUploadList);
            for (TransferOrderInfo info : failUploadList) {
                DebugLog.d(TAG, "refreshTaskList() failUploadList = " + info.getOrderName());
            }
        }

        //解码订单创建前等待队列
        List<TransferOrderInfo> decodingList = queryDecodingList(userId);
        // Orders still at status 10 get status 6 at once instead of waiting for a delayed message.
        // This runs before the status-6 query below, so they land in the transfer-wait list.
        if (!ListUtils.isEmpty(decodingList)) {
            for (TransferOrderInfo info : decodingList) {
                DebugLog.d(TAG, "refreshTaskList() decodingList = " + info.getOrderName()
                        + ", listStatus = " + info.getRecordListStatus());
                updateOrderStatus(info, 6);
            }
        }
        //等待转写结果和正在查询结果的任务
        List<TransferOrderInfo> waitTransferList = queryWaitTransferList(userId);
        if (!ListUtils.isEmpty(waitTransferList)) {
            mTransferWaitOrderList.addAll(waitTransferList);
            for (TransferOrderInfo info : waitTransferList) {
                DebugLog.d(TAG, "refreshTaskList() waitTransferList = " + info.getOrderName());
            }
        }
        WDFlowerUtil.transferManagerInit("WD5008001008", "TransferManager.init refreshTaskList end from = " + pFrom);
    }

    //启动下一个任务
    private void startNextTask() {
        // Does nothing unless the working flag is set, so clearing the flag in stopAllTaskReal
        // ends the chain at the next callback. An empty list clears the flag and reports finish.
        DebugLog.d(TAG, "startNextTask()");
        if (!isWorking()) {
            DebugLog.d(TAG, "startNextTask() isWorking = false, do nothing");
            return;
        }
        if (ListUtils.isEmpty(mUploadWaitOrderList)) {
            DebugLog.d(TAG, "startNextTask() not task, do nothing");
            setWorking(false);//更改工作状态
            notifyTaskStatusFinish();
            return;
        }
        // The head stays in the list while it runs. The callbacks later move it to the fail or
        // transfer-wait list, or remove it, before calling startNextTask again.
        startTaskReal(mUploadWaitOrderList.get(0));
    }

    /**
     * Status 1 marks the running order. Progress and order id then pick the step. Example:
     * progress 60 resumes the upload; 100 with no order id creates the order; 100 with an order id
     * goes straight to the transfer-wait list with status 6, and the next task starts.
     */
    private void startTaskReal(TransferOrderInfo pUploadInfo) {
        DebugLog.d(TAG, "startTaskReal() uploadInfo = " + pUploadInfo);
        if (null == pUploadInfo) {
            DebugLog.d(TAG, "startTaskReal() uploadInfo is null");
            return;
        }
        notifyTaskStatusStart();
        updateOrderStatus(pUploadInfo, 1);//更改任务状态
        if (pUploadInfo.getUploadProgress() < 100) uploadFile(pUploadInfo);
        else if (TextUtils.isEmpty(pUploadInfo.getOrderId())) createOrder(pUploadInfo);
        else {
            changeUploadWaitToTransferWait(pUploadInfo);//从等待上传队列移除
            updateOrderStatus(pUploadInfo, 6);//更改任务状态
            startNextTask();
        }
    }

    //上传文件
    private void uploadFile(TransferOrderInfo pUploadInfo) {
        // Each failure here moves the chain on with startNextTask, so one bad order does not stall
        // the queue.
        DebugLog.d(TAG, "uploadFile() uploadInfo = " + pUploadInfo);
        if (null == pUploadInfo) {
            DebugLog.d(TAG, "uploadFile() uploadInfo is null, start next task");
            removeUploadWaitList(pUploadInfo);
            startNextTask();
            return;
        }

        // No network gives status 5 and moves the order to the fail list, where resetNetFailTask
        // or a hand start can revive it.
        if (!NetWorkUtil.isNetWorking()) {
            DebugLog.d(TAG, "uploadFile() is not net working, start next task");
            updateOrderStatus(pUploadInfo, 5);
            changeUploadWaitToUploadFail(pUploadInfo);
            startNextTask();
            return;
        }

        // A missing record gives status 4 and takes the order out of the wait list without adding
        // it to the fail list in memory. The database still holds status 4, so the next reload
        // puts it in the fail list.
        FileInfo recordInfo = queryRecordInfo(pUploadInfo.getRecordId());
        if (null == recordInfo) {
            DebugLog.d(TAG, "uploadFile() recordInfo is null, do nothing");
            updateOrderStatus(pUploadInfo, 4);
            removeUploadWaitList(pUploadInfo);
            notifyError(400002, "recordInfo is null", pUploadInfo.getRecordId());
            startNextTask();
            return;
        }
        // The wav path is derived from the recording's file path, and the wav file is what gets
        // uploaded.
        String wavFilePath = TransferUtils.getWavAudioPath(recordInfo.getFilePath());
        DebugLog.d(TAG, "uploadFile() wavFilePath = " + wavFilePath);
        if (!TransferUtils.checkFile(wavFilePath)) {
            DebugLog.d(TAG, "uploadFile() wav file does not exist, do nothing");
            updateOrderStatus(pUploadInfo, 4);
            removeUploadWaitList(pUploadInfo);
            notifyError(400002, "wav file does not exist", pUploadInfo.getRecordId());
            startNextTask();
            return;
        }
        // The result of the length check is only logged and does not stop the upload.
        boolean isRight = WavAudioUtil.checkLength(wavFilePath, true);
        DebugLog.d(TAG, "uploadFile() checkWavLength, isRight= " + isRight);
        // A missing duration is measured from the wav file before it is handed to the upload task.
        if (recordInfo.getDuration() <= 0) {
            DebugLog.d(TAG, "createOrder() duration <= 0, reset duration");
            recordInfo.setDuration(getWavDuration(recordInfo.getFilePath()));
        }
        String phasePath = recordInfo.getPhasePath();
        DebugLog.d(TAG, "uploadFile() checkWavLength, isRight= " + isRight + ", phasePath = " + phasePath);
        // Upload callbacks come to mUploadListener, which finds orders in the wait list by record
        // id. An order removed from that list before a callback arrives is no longer found.
        TransferUploadTask uploadTask = new TransferUploadTask(wavFilePath, phasePath,
                recordInfo.getDuration(), recordInfo.getAudioRoleNum(), pUploadInfo, mUploadListener);
        UploadManager.getInstance().addUploadTask(uploadTask);
    }

    //创建订单
    private void createOrder(final TransferOrderInfo pOrderInfo) {
        // Each failure path here also calls startNextTask so the chain keeps moving. No network
        // gives status 5 and 500001; a missing record gives 500002 and removal from the wait list
        // only.
        DebugLog.d(TAG, "createOrder() orderInfo = " + pOrderInfo);
        if (null == pOrderInfo) {
            DebugLog.d(TAG, "createOrder() orderInfo is null, do nothing");
            startNextTask();
            return;
        }

        if (!NetWorkUtil.isNetWorking()) {
            DebugLog.d(TAG, "createOrder() is not net working, do nothing");
            updateOrderStatus(pOrderInfo, 5);
            changeUploadWaitToUploadFail(pOrderInfo);
            notifyError(500001, "not net working", pOrderInfo.getRecordId());
            startNextTask();
            return;
        }

        FileInfo recordInfo = queryRecordInfo(pOrderInfo.getRecordId());
        if (null == recordInfo) {
            DebugLog.d(TAG, "createOrder() recordInfo is null, do nothing");
            notifyError(500002, "recordInfo is null", pOrderInfo.getRecordId());
            removeUploadWaitList(pOrderInfo);
            startNextTask();
            return;
        }
        // A size or duration of zero or less is filled in from the wav file beside the recording
        // before the create request is sent.
        if (pOrderInfo.getFileSize() <= 0) {
            DebugLog.d(TAG, "createOrder() fileSize <= 0, reset file size");
            pOrderInfo.setFileSize(getWavLength(recordInfo.getFilePath()));
        }
        if (recordInfo.getDuration() <= 0) {
            DebugLog.d(TAG, "createOrder() duration <= 0, reset duration");
            recordInfo.setDuration(getWavDuration(recordInfo.getFilePath()));
        }
        new RequestOrderCreateHelper().sendRequest(pOrderInfo, recordInfo, new IActionListener<TransferOrderCreateBean>() {
            @Override
            public void onResult(TransferOrderCreateBean orderCreate) {
                DebugLog.d(TAG, "createOrder() onResult orderCreate = " + orderCreate);
                if ((null == orderCreate) || TextUtils.isEmpty(orderCreate.getOrderId())) {
                    onError(500004, "orderId is null");
                    return;
                }
                // The order id must be stored before the order leaves the wait list. If storing
                // fails, the same onError path marks it failed.
                boolean isUpdateOrderIdSuccess = updateOrderId(pOrderInfo, orderCreate.getOrderId());//更新OrderId
                DebugLog.d(TAG, "createOrder() onResult isUpdateOrderIdSuccess = " + isUpdateOrderIdSuccess);
                if (!isUpdateOrderIdSuccess) {
                    onError(500004, "update orderId fail");
                    return;
                }
                // The order goes to the transfer-wait list at once but gets status 10.
                // addDecodingWaitOrderInfo later switches it to 6 after a delay based on the
                // recording length.
                changeUploadWaitToTransferWait(pOrderInfo);//从等待上传队列移除，加入等待转写队列
                updateOrderStatus(pOrderInfo, 10);
                //延时后转为等待转写状态
                addDecodingWaitOrderInfo(pOrderInfo);
                // Orders already flagged fast get their quicken request on a separate thread after
                // sleeping 3,000 ms. The request then uses the order id stored just above.
                if (1 == pOrderInfo.getFastStatus()) {
                    //已请求加速的订单，创建成功后延时3s请求加速
                    new Thread(() -> {
                        DebugLog.d(TAG, "createOrder() sendQuickenOrderRequest after 3s");
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        sendQuickenOrderRequest(pOrderInfo);
                    }, "TransferQuickenOrderRequest").start();
                }
                // The next upload starts right away; it does not wait for the delayed switch to
                // status 6.
                startNextTask();
            }

            // Any create failure gives status 4 and moves the order to the fail list.
            @Override
            public void onError(int errorCode, String errorDes) {
                DebugLog.d(TAG, "createOrder() onError errorCode = " + errorCode
                        + ", errorDes = " + errorDes);
                updateOrderStatus(pOrderInfo, 4);
                changeUploadWaitToUploadFail(pOrderInfo);
                notifyError(errorCode, errorDes, pOrderInfo.getRecordId());
                startNextTask();
            }
        });
    }

    /**
     * Stops only when working. Clearing the flag first makes any upload callback that is already
     * under way stop at its startNextTask call.
     */
    private void stopAllTaskReal(boolean pIsHand) {
        DebugLog.d(TAG, "stopAllTaskReal() isHand = " + pIsHand);
        if (!isWorking()) {
            DebugLog.d(TAG, "stopAllTaskReal() isWorking = false, do nothing");
            return;
        }
        setWorking(false);
        if (mUploadWaitOrderList.isEmpty()) {
            DebugLog.d(TAG, "stopAllTaskReal() mUploadWaitOrderList is null, do nothing");
            return;
        }
        for (TransferOrderInfo info : mUploadWaitOrderList) {
            if (null == info) continue;
            // Only the order with status 1 has a live upload, and it is stopped by record id.
            if (1 == info.getRecordListStatus()) {
                DebugLog.d(TAG, "stopAllTaskReal() stop uploading task, orderName = " + info.getOrderName());
                //停止正在上传的任务
                UploadManager.getInstance().stopUploadTask(info.getRecordId());
            }
            // A hand stop gives status 2 and moves each order to the fail list. Otherwise each
            // order stays queued with status 3, which refreshTaskList loads back into the wait
            // list.
            int status = 3;
            if (pIsHand) {//手动停止任务
                status = 2;
                changeUploadWaitToUploadFail(info);
            }
            updateOrderStatus(info, status);//更改任务状态
        }
        DebugLog.d(TAG, "stopAllTaskReal() end");
    }

    /**
     * 请求订单加速
     *
     * @param info
     */
    private void sendQuickenOrderRequest(final TransferOrderInfo info) {
        // Fast status follows the reply: 2 on success, 3 for 800005, 4 for no network or other
        // errors. 800006 triggers a direct result fetch instead.
        if (null == info) {
            DebugLog.d(TAG, "sendQuickenOrderRequest() info is null, do nothing");
            return;
        }
        if (!NetWorkUtil.isNetWorking()) {
            DebugLog.d(TAG, "sendQuickenOrderRequest() is not net working, fast fail");
            updateFastStatus(info, 4);
            notifyError(800003, "not net working", info.getRecordId());
            return;
        }
        new RequestOrderQuickenHelper().sendRequest(info.getOrderId(), new IActionListener<Object>() {
            @Override
            public void onResult(Object result) {
                DebugLog.d(TAG, "sendQuickenOrderRequest() onResult result = " + result);
                updateFastStatus(info, 2);
            }

            @Override
            public void onError(int errorCode, String errorDes) {
                DebugLog.d(TAG, "sendQuickenOrderRequest() onError errorCode = " + errorCode
                        + ", errorDes = " + errorDes);
                if (800005 == errorCode) {
                    updateFastStatus(info, 3);
                } else if (800006 == errorCode) {
                    // No fetch while a polling pass is running or once the order has left the
                    // transfer-wait list, which avoids asking twice for the same result.
                    if (mIsQueryResulting || (null == getTransferWaitOrderInfo(info.getRecordId()))) {
                        DebugLog.d(TAG, "sendQuickenOrderRequest() onError waitOrderInfo = null or mIsQueryResulting = true, do not request transfer result");
                        return;
                    }
                    if (TextUtils.isEmpty(info.getTranslateLanguage())) {
                        requestTransferResult(info);
                    } else {
                        DebugLog.d(TAG, "sendQuickenOrderRequest() wait translate");
                    }
                } else {
                    updateFastStatus(info, 4);//更改加速状态
                }
            }
        });
    }

    //创建订单信息对象
    private TransferOrderInfo createOrderInfo(FileInfo pRecordInfo, boolean pIsHand) {
        // Builds a new order for the current user from the record's id and languages. It returns
        // null when the recording file is missing or its wav file has zero length.
        DebugLog.d(TAG, "createOrderInfo() isHand = " + pIsHand);
        if (null == pRecordInfo) return null;
        TransferOrderInfo info = new TransferOrderInfo();
        info.setRecordId(pRecordInfo.getFileId());
        info.setLanguage(pRecordInfo.getAudioLanguage());
        info.setTranslateLanguage(pRecordInfo.getAudioTransDestLanguage());
        info.setUserId(getUserid());
        String path = pRecordInfo.getFilePath();
        File file = new File(path);
        if (!file.exists()) {
            DebugLog.d(TAG, "createOrderInfo() file does not exist, path = " + path);
            return null;
        }
        // The wav file sits next to the recording with the same base name. Example: "/rec/a.mp3"
        // gives "/rec/a" plus RecordConstant.FILE_EXT_WAV, and that wav name becomes the order
        // name.
        String realName = file.getName().substring(0, file.getName().lastIndexOf("."));
        String wavName = realName + RecordConstant.FILE_EXT_WAV;
        String wavPath = file.getParentFile().getAbsolutePath() + File.separator + wavName;
        long wavLength = new File(wavPath).length();
        if (wavLength <= 0) {
            DebugLog.d(TAG, "createOrderInfo() wavLength <= 0, do nothing");
            return null;
        }
        info.setOrderName(wavName);
        info.setFileSize(wavLength);
        DebugLog.d(TAG, "createOrderInfo() info = " + info);
        return info;
    }

    //插入订单信息到数据库中
    private boolean insertOrderInfo(TransferOrderInfo pOrderInfo) {
        // Deletes any old row for this record and user first, so each record keeps at most one
        // order row per user.
        DebugLog.d(TAG, "insertOrderInfo() info = " + pOrderInfo);
        if (null == pOrderInfo) return false;
        TransferDbHelper.getInstance(mContext).deleteOrderInfo(getUserid(), pOrderInfo.getRecordId());//先删除数据库中的老数据
        return TransferDbHelper.getInstance(mContext).insertOrderInfo(pOrderInfo);
    }

    //音频是空的
    private boolean isEmptyAudio(TransferOrderQueryBean pBean) {
        // Null beans and empty audio lists count as not empty; only the first audio entry is
        // looked at.
        if (null == pBean) return false;
        List<TransferOrderQueryBean.Audio> audioList = pBean.getAudioList();
        if ((null == audioList) || (0 == audioList.size())) return false;
        TransferOrderQueryBean.Audio audio = audioList.get(0);
        if (null == audio) return false;
        return 2 == audio.getTranscriptErrorType();
    }

    /**
     * 获取待上传队列，包括等待上传和正在上传
     *
     * @return
     */
    private List<TransferOrderInfo> queryWaitUploadList(String pUserId) {
        // Status 0 (queued), 1 (uploading) and 3 (stopped automatically) belong in the wait list.
        DebugLog.d(TAG, "queryWaitUploadList() userId = " + pUserId);
        if (TextUtils.isEmpty(pUserId)) return null;
        return TransferDbHelper.getInstance(mContext).queryOrderInfoListByStatus(pUserId, String.valueOf(0), String.valueOf(1), String.valueOf(3));
    }


    /**
     * 获取待解码订单队列
     *
     * @return
     */
    private List<TransferOrderInfo> queryDecodingList(String pUserId) {
        // Status 10 orders have a server order but have not yet been switched to 6.
        DebugLog.d(TAG, "queryDecodingList() userId = " + pUserId);
        if (TextUtils.isEmpty(pUserId)) return null;
        return TransferDbHelper.getInstance(mContext).queryOrderInfoListByStatus(pUserId, String.valueOf(10));
    }

    /**
     * Sort weights filled lazily on first use: status 1 weighs 3, status 3 weighs 2, status 0
     * weighs 1.
     */
    private HashMap<Integer, Integer> mSortStatusMap = new HashMap<>();

    /**
     * Sorts in place by weight, highest first. Example: statuses [0, 3, 1] become [1, 3, 0].
     */
    private void sortNeedUploadList(List<TransferOrderInfo> pUploadInfoList) {
        DebugLog.d(TAG, "sortNeedUploadList()");
        if (ListUtils.isEmpty(pUploadInfoList)) return;
        if (mSortStatusMap.isEmpty()) {
            mSortStatusMap.put(1, 3);
            mSortStatusMap.put(3, 2);
            mSortStatusMap.put(0, 1);
        }
        //按状态优先级倒序排序，优先级高的在前面
        Collections.sort(pUploadInfoList, new Comparator<TransferOrderInfo>() {
            @Override
            public int compare(TransferOrderInfo o1, TransferOrderInfo o2) {
                int status1 = o1.getRecordListStatus();
                int status2 = o2.getRecordListStatus();
                Integer sort1 = mSortStatusMap.get(status1);
                Integer sort2 = mSortStatusMap.get(status2);
                // An unknown status compares equal to anything. Collections.sort is stable, so
                // such orders keep their database order relative to their neighbours.
                if ((null == sort1) || (null == sort2)) return 0;
                return sort2 - sort1;
            }
        });
    }

    /**
     * 获取上传失败队列，包括上传失败、暂停上传
     *
     * @return
     */
    private List<TransferOrderInfo> queryFailUploadList(String pUserId) {
        // Status 2 (hand stop), 4 (failed) and 5 (no network) belong in the fail list.
        DebugLog.d(TAG, "queryFailUploadList() userId = " + pUserId);
        if (TextUtils.isEmpty(pUserId)) return null;
        return TransferDbHelper.getInstance(mContext).queryOrderInfoListByStatus(pUserId, String.valueOf(2), String.valueOf(4), String.valueOf(5));
    }

    /**
     * 获取等待解码队列，包括等待解码结果和正在查询解码结果
     *
     * @return
     */
    private List<TransferOrderInfo> queryWaitTransferList(String pUserId) {
        // Status 6 orders are the ones polled by queryTransferResult.
        DebugLog.d(TAG, "queryWaitTransferList() userId = " + pUserId);
        if (TextUtils.isEmpty(pUserId)) return null;
        return TransferDbHelper.getInstance(mContext).queryOrderInfoListByStatus(pUserId, String.valueOf(6));
    }

    /**
     * The list moves here change memory only; callers persist the matching status with
     * updateOrderStatus.
     */
    private void changeUploadWaitToTransferWait(TransferOrderInfo pInfo) {
        DebugLog.d(TAG, "changeUploadWaitToTransferWait() info = " + pInfo);
        if (null == pInfo) return;
        mUploadWaitOrderList.remove(pInfo);
        mTransferWaitOrderList.add(pInfo);
    }

    private void changeUploadWaitToUploadFail(TransferOrderInfo pInfo) {
        DebugLog.d(TAG, "changeUploadWaitToUploadFail() info = " + pInfo);
        if (null == pInfo) return;
        mUploadWaitOrderList.remove(pInfo);
        mUploadFailOrderList.add(pInfo);
    }

    private void changeUploadFailToUploadWait(TransferOrderInfo pInfo) {
        DebugLog.d(TAG, "changeUploadFailToUploadWait() info = " + pInfo);
        if (null == pInfo) return;
        mUploadFailOrderList.remove(pInfo);
        mUploadWaitOrderList.add(pInfo);
    }

    /**
     * No duplicate check; addTransferTask checks both lists before calling this.
     */
    private void addUploadWaitList(TransferOrderInfo pInfo) {
        if (null == pInfo) return;
        mUploadWaitOrderList.add(pInfo);
    }

    private void removeUploadWaitList(TransferOrderInfo pInfo) {
        if (null == pInfo) return;
        mUploadWaitOrderList.remove(pInfo);
    }

    /**
     * Returns the first match by record id. Upload callbacks rely on this to map their task id to
     * an order.
     */
    private TransferOrderInfo getUploadWaitOrderInfo(String pRecordId) {
        if (TextUtils.isEmpty(pRecordId)) return null;
        if (mUploadWaitOrderList.isEmpty()) return null;
        for (TransferOrderInfo info : mUploadWaitOrderList) {
            if (null == info) continue;
            if (pRecordId.equals(info.getRecordId())) return info;
        }
        return null;
    }

    private void addUploadFailList(TransferOrderInfo pInfo) {
        if (null == pInfo) return;
        mUploadFailOrderList.add(pInfo);
    }

    private void removeUploadFailList(TransferOrderInfo pInfo) {
        if (null == pInfo) return;
        mUploadFailOrderList.remove(pInfo);
    }

    private TransferOrderInfo getUploadFailOrderInfo(String pRecordId) {
        if (TextUtils.isEmpty(pRecordId)) return null;
        if (mUploadFailOrderList.isEmpty()) return null;
        for (TransferOrderInfo info : mUploadFailOrderList) {
            if (null == info) continue;
            if (pRecordId.equals(info.getRecordId())) return info;
        }
        return null;
    }

    private void addTransferWaitList(TransferOrderInfo pInfo) {
        if (null == pInfo) return;
        mTransferWaitOrderList.add(pInfo);
    }

    private void removeTransferWaitList(TransferOrderInfo pInfo) {
        if (null == pInfo) return;
        mTransferWaitOrderList.remove(pInfo);
    }

    private TransferOrderInfo getTransferWaitOrderInfo(String pRecordId) {
        if (TextUtils.isEmpty(pRecordId)) return null;
        if (mTransferWaitOrderList.isEmpty()) return null;
        for (TransferOrderInfo info : mTransferWaitOrderList) {
            if (null == info) continue;
            if (pRecordId.equals(info.getRecordId())) return info;
        }
        return null;
    }

    /**
     * The delay comes from the recording's duration: the handler posts MSG_DECODING_END, whose
     * handling calls changeDecoding2Order on the handler thread.
     */
    private void addDecodingWaitOrderInfo(TransferOrderInfo pInfo) {
        if (pInfo == null) {
            return;
        }
        mDecodingList.add(pInfo);
        FileInfo localInfo = queryRecordInfo(pInfo.getRecordId());
        //根据音频时长延时切换为等待转写状态
        sendUiMessage(MSG_DECODING_END, pInfo, -1, -1, getDecodingTime(localInfo.getDuration()));
    }

    private void removeDecodingWaitOrderInfo(TransferOrderInfo pInfo) {
        if (pInfo == null) {
            return;
        }
        mDecodingList.remove(pInfo);
    }

    /**
     * Runs when the delay ends. It sets and persists status 6, so the order now counts as waiting
     * for its transcript.
     */
    private void changeDecoding2Order(TransferOrderInfo pInfo) {
        removeDecodingWaitOrderInfo(pInfo);
        updateOrderStatus(pInfo, 6);
    }

    /**
     * Example: a 45-minute recording is 2,700,000 ms, which is over 1,800,000 and at most
     * 3,600,000, so the delay is 10,000 ms. Three hours gives 30,000 ms.
     */
    private int getDecodingTime(long preTxtTime) {
        if (preTxtTime <= DURATION_30_MINUTE) {
            return 2000;
        }
        if (preTxtTime <= DURATION_1_HOUR) {
            return 10 * 1000;
        }
        if (preTxtTime <= DURATION_2_HOUR) {
            return 20 * 1000;
        }
        return 30 * 1000;
    }

    /**
     * Fast status 1 also stamps the request time. The database gets getFastExtra, which is built
     * from the object's fast fields.
     */
    private boolean updateFastStatus(TransferOrderInfo pInfo, int pFastStatus) {
        DebugLog.d(TAG, "updateFastStatus() status = " + pFastStatus + ", info = " + pInfo);
        if (null == pInfo) return false;
        pInfo.setFastStatus(pFastStatus);
        if (pFastStatus == 1) {
            pInfo.setFastTime(System.currentTimeMillis());
        }
        notifyTransferFast(pInfo);
        return TransferDbHelper.getInstance(mContext).updateOrderFastStatus(pInfo.getRecordId(), pInfo.getUserId(), pInfo.getFastExtra());
    }

    /**
     * Memory first, then the listener broadcast, then the database; most callers ignore the
     * returned database result.
     */
    private boolean updateOrderStatus(TransferOrderInfo pInfo, int pStatus) {
        DebugLog.d(TAG, "updateOrderStatus() status = " + pStatus + ", info = " + pInfo);
        if (null == pInfo) return false;
        pInfo.setRecordListStatus(pStatus);
        notifyStatusChange(pInfo);
        return TransferDbHelper.getInstance(mContext).updateOrderListStatus(pInfo.getRecordId(), pInfo.getUserId(), pStatus);
    }

    /**
     * Stores the server status string; no listener is told.
     */
    private boolean updateOrderServerStatus(TransferOrderInfo pInfo, String pStatus) {
        DebugLog.d(TAG, "updateOrderServerStatus() status = " + pStatus + ", info = " + pInfo);
        if (null == pInfo) return false;
        pInfo.setOrderStatus(pStatus);
        return TransferDbHelper.getInstance(mContext).updateOrderServerStatus(pInfo.getRecordId(), pInfo.getUserId(), pStatus);
    }

    /**
     * The upload id is stored as the order's file id. Empty ids are ignored.
     */
    private boolean updateUploadId(TransferOrderInfo pInfo, String pUploadId) {
        DebugLog.d(TAG, "updateUploadId() uploadId = " + pUploadId + ", info = " + pInfo);
        if ((null == pInfo) || (TextUtils.isEmpty(pUploadId))) return false;
        pInfo.setFileId(pUploadId);
        return TransferDbHelper.getInstance(mContext).updateUploadId(pInfo.getRecordId(), pInfo.getUserId(), pUploadId);
    }

    private boolean updateSoundBearingObjectId(TransferOrderInfo pInfo, String pObjectId) {
        DebugLog.d(TAG, "updateSoundBearingObjectId() pObjectId = " + pObjectId + ", info = " + pInfo);
        if ((null == pInfo) || (TextUtils.isEmpty(pObjectId))) return false;
        pInfo.setSoundBearingObjectId(pObjectId);
        return TransferDbHelper.getInstance(mContext).updateSoundBearingObjectId(pInfo.getRecordId(), pInfo.getUserId(), pObjectId);
    }

    /**
     * The audio path is stored as the order's audio id.
     */
    private boolean updateAudioPath(TransferOrderInfo pInfo, String pAudioPath) {
        DebugLog.d(TAG, "updateAudioPath() audioPath = " + pAudioPath + ", info = " + pInfo);
        if ((null == pInfo) || (TextUtils.isEmpty(pAudioPath))) return false;
        pInfo.setAudioId(pAudioPath);
        return TransferDbHelper.getInstance(mContext).updateAudioId(pInfo.getRecordId(), pInfo.getUserId(), pAudioPath);
    }

    /**
     * createOrder relies on this return value: a false result marks the order failed.
     */
    private boolean updateOrderId(TransferOrderInfo pInfo, String pOrderId) {
        DebugLog.d(TAG, "updateOrderId() orderId = " + pOrderId + ", info = " + pInfo);
        if ((null == pInfo) || (TextUtils.isEmpty(pOrderId))) return false;
        pInfo.setOrderId(pOrderId);
        return TransferDbHelper.getInstance(mContext).updateOrderId(pInfo.getRecordId(), pInfo.getUserId(), pOrderId);
    }

    /**
     * Called for every progress callback, so each one causes both a listener message and a
     * database write.
     */
    private boolean updateUploadProgress(TransferOrderInfo pInfo, int pProgress) {
        DebugLog.d(TAG, "updateUploadProgress() progress = " + pProgress + ", info = " + pInfo);
        if (null == pInfo) return false;
        pInfo.setUploadProgress(pProgress);
        notifyUploadProgress(pInfo);
        return TransferDbHelper.getInstance(mContext).updateUploadProgress(pInfo.getRecordId(), pInfo.getUserId(), pProgress);
    }

    //重置任务
    private boolean resetOrderInfo(TransferOrderInfo pInfo, FileInfo pRecordInfo) {
        DebugLog.d(TAG, "resetOrderInfo() info = " + pInfo + ", recordInfo = " + pRecordInfo);
        if (null == pInfo) return false;
        if (null != pRecordInfo) {
            String language = pRecordInfo.getAudioLanguage();
            if (!TextUtils.isEmpty(language) && !language.equals(pInfo.getLanguage())) {
                DebugLog.d(TAG, "resetOrderInfo() language change, newLanguage = " + language);
                pInfo.setLanguage(language);
                TransferDbHelper.getInstance(mContext).updateLanguage(pInfo.getRecordId(), pInfo.getUserId(), language);
            }
            String translateLanguage = pRecordInfo.getAudioTransDestLanguage();
            if (!TextUtils.isEmpty(translateLanguage) && !translateLanguage.equals(pInfo.getTranslateLanguage())) {
                DebugLog.d(TAG, "resetOrderInfo() translate language change, newTranslateLanguage = " + translateLanguage);
                pInfo.setTranslateLanguage(translateLanguage);
                TransferDbHelper.getInstance(mContext).updateTranslateLanguage(pInfo.getRecordId(), pInfo.getUserId(), translateLanguage);
            }
        }
        pInfo.setFastStatus(0);
        pInfo.setFastTime(0);
        notifyTransferFast(pInfo);
        pInfo.setRecordListStatus(0);
        notifyStatusChange(pInfo);
        pInfo.setUploadProgress(0);
        notifyUploadProgress(pInfo);
        pInfo.setOrderStatus(null);
        pInfo.setFileId(null);
        pInfo.setAudioId(null);
        pInfo.setOrderId(null);
        return TransferDbHelper.getInstance(mContext).updateAllStatus(pInfo.getRecordId(), pInfo.getUserId(),
                pInfo.getRecordListStatus(), pInfo.getOrderStatus(), pInfo.getFastExtra(), pInfo.getFileId(),
                pInfo.getAudioId(), pInfo.getOrderId(), pInfo.getUploadProgress());
    }

    //获取文件大小
    private long getWavLength(String pFilePath) {
        File file = new File(pFilePath);
        if (!file.exists()) {
            DebugLog.d(TAG, "getWavLength() file does not exist, path = " + pFilePath);
            return 0;
        }
        String realName = file.getName().substring(0, file.getName().lastIndexOf("."));
        String wavName = realName + RecordConstant.FILE_EXT_WAV;
        String wavPath = file.getParentFile().getAbsolutePath() + File.separator + wavName;
        return new File(wavPath).length();
    }

    //获取音频时长
    private long getWavDuration(String pFilePath) {
        File file = new File(pFilePath);
        if (!file.exists()) {
            DebugLog.d(TAG, "getWavDuration() file does not exist, path = " + pFilePath);
            return 0;
        }
        String realName = file.getName().substring(0, file.getName().lastIndexOf("."));
        String wavName = realName + RecordConstant.FILE_EXT_WAV;
        String wavPath = file.getParentFile().getAbsolutePath() + File.separator + wavName;
        long duration = WavAudioUtil.getDurationByFile(wavPath);
        DebugLog.d(TAG, "getWavDuration() duration = " + duration);
        return duration;
    }

    private boolean isNeedGetOrderFilterResult(TransferOrderInfo pInfo) {
        return TransferUtils.isNeedGetOrderFilterResult(pInfo);
    }

    /**
     * A null listener means nothing is posted. Otherwise the listener and its value ride in one
     * HandleMessage to the handler thread.
     */
    private void notifyResultListener(IActionListener pListener, Object pObj) {
        if (null == pListener) return;
        sendUiMessage(MSG_NOTIFY_COMMON_SUCCESS, new HandleMessage(pListener, pObj));
    }

    private void notifyErrorListener(IActionListener pListener, int pErrorCode, String pErrorDesc) {
        if (null == pListener) return;
        sendUiMessage(MSG_NOTIFY_COMMON_ERROR, new HandleMessage(pErrorCode, pErrorDesc, pListener));
    }

    private void notifyInitSuccess() {
        sendUiMessage(MSG_NOTIFY_INIT_SUCCESS);
    }

    /**
     * Record id goes in obj and progress in arg1; orders without a record id are not reported.
     */
    private void notifyUploadProgress(TransferOrderInfo pInfo) {
        if ((null != pInfo) && !TextUtils.isEmpty(pInfo.getRecordId())) {
            sendUiMessage(MSG_NOTIFY_UPLOAD_PROGRESS, pInfo.getRecordId(), pInfo.getUploadProgress());
        }
    }

    /**
     * Record id goes in obj and the list status in arg1.
     */
    private void notifyStatusChange(TransferOrderInfo pInfo) {
        if ((null != pInfo) && !TextUtils.isEmpty(pInfo.getRecordId())) {
            sendUiMessage(MSG_NOTIFY_STATUS_CHANGE, pInfo.getRecordId(), pInfo.getRecordListStatus());
        }
    }

    /**
     * The order object itself is posted, so the handler reads whatever estimated time it holds
     * when the message runs.
     */
    private void notifyEstimatedTimeChange(TransferOrderInfo pInfo) {
        if ((null != pInfo) && !TextUtils.isEmpty(pInfo.getRecordId())) {
            sendUiMessage(MSG_ESTIMATED_TIME_CHANGE, pInfo);
        }
    }

    private void notifyTransferFast(TransferOrderInfo pInfo) {
        if ((null != pInfo) && !TextUtils.isEmpty(pInfo.getRecordId())) {
            sendUiMessage(MSG_NOTIFY_RESULT_FAST, pInfo.getRecordId(), pInfo.getFastStatus());
        }
    }

    private void notifyTopSuccess(TransferOrderInfo pInfo) {
        if ((null != pInfo) && !TextUtils.isEmpty(pInfo.getRecordId())) {
            sendUiMessage(MSG_NOTIFY_TOP_SUCCESS, pInfo.getRecordId());
        }
    }

    /**
     * Broadcast to every listener; the record id may be null for errors not tied to one order.
     */
    private void notifyError(int pErrorCode, String pErrorDesc, String pRecordId) {
        sendUiMessage(MSG_NOTIFY_ERROR, new HandleMessage(pErrorCode, pErrorDesc, pRecordId));
    }

    private static final String UPLOAD_TRANSFER_OPEN = "UPLOAD_TRANSFER_OPEN";

    /**
     * Stored under a different key than isOpenTransfer; it defaults to false. Both need mContext,
     * so init must run first.
     */
    public boolean isOpenUpload() {
        return GlobalProvider.getBoolean(mContext, "Upload_Transfer", false);
    }

    public void setOpenUpload(boolean open) {
        GlobalProvider.save(mContext, "Upload_Transfer", open);
    }

    /**
     * Defaults to true when never set.
     */
    public boolean isOpenTransfer() {
        return GlobalProvider.getBoolean(mContext, UPLOAD_TRANSFER_OPEN, true);
    }

    public void setOpenTransfer(boolean open) {
        GlobalProvider.save(mContext, UPLOAD_TRANSFER_OPEN, open);
    }

    /**
     * Always returns true.
     */
    public boolean isOpenUploadMock() {
        return true;
    }

    private boolean isLogin() {
        return AccountManager.getInstance().isLogin();
    }

    /**
     * Order rows are keyed by this id, so a switch of account changes which rows every query sees.
     */
    private String getUserid() {
        return AccountManager.getInstance().getmUserid();
    }

    //获取录音数据信息对象
    private FileInfo queryRecordInfo(String pRecordId) {
        //不进行状态查询
        return FileInfoAdapterImpl.getInstance().selectByFileIdWithoutStatus(pRecordId);
    }

    /**
     * Receives callbacks from UploadManager for the task built in uploadFile. Every callback finds
     * its order in the wait list by the task id it gets.
     */
    private ITransferUploadListener mUploadListener = new ITransferUploadListener() {
        @Override
        public void onUploadStart(String pUploadTaskId) {
            DebugLog.d(TAG, "onUploadStart() uploadTaskId = " + pUploadTaskId);
        }

        @Override
        public void onUploadStop(String pUploadTaskId) {
            DebugLog.d(TAG, "onUploadStop() uploadTaskId = " + pUploadTaskId);
        }

        @Override
        public void onUploadComplete(String pResponseBody, String pUploadTask) {
            DebugLog.d(TAG, "onUploadComplete() responseBody = " + pResponseBody
                    + ", uploadTask = " + pUploadTask);
            // Without a task id the chain just moves on.
            if (TextUtils.isEmpty(pUploadTask)) {
                startNextTask();
                return;
            }
            // An order no longer in the wait list gives null, and createOrder then only starts the
            // next task.
            TransferOrderInfo info = getUploadWaitOrderInfo(pUploadTask);
            createOrder(info);
        }

        @Override
        public void onUploadError(int pErrorCode, String pErrorDes, Throwable e, String pUploadTaskId) {
            DebugLog.d(TAG, "onUploadError() errorCode = " + pErrorCode
                    + ", errorDes = " + pErrorDes + ", uploadTaskId = " + pUploadTaskId);
            // Error -1002 gives status 5, other errors give 4, and the order moves to the fail
            // list. The chain continues in every case.
            if (!TextUtils.isEmpty(pUploadTaskId)) {
                TransferOrderInfo info = getUploadWaitOrderInfo(pUploadTaskId);
                if (null != info) {
                    int status = 4;
                    if (pErrorCode == -1002) {//没有网络
                        status = 5;
                    }
                    updateOrderStatus(info, status);//更改任务状态
                    notifyError(pErrorCode, pErrorDes, info.getRecordId());
                }
                changeUploadWaitToUploadFail(info);//从待上传队列移除，加入上传失败队列
            }
            startNextTask();
        }

        @Override
        public void onUploadProgress(long pUploadedSize, long pTotalSize, String pUploadTask) {
            DebugLog.d(TAG, "onUploadProgress() uploadedSize = " + pUploadedSize +
                    ", totalSize = " + pTotalSize + ", uploadTask = " + pUploadTask);
            // Callbacks for orders that have already left the wait list are dropped.
            if (TextUtils.isEmpty(pUploadTask)) return;
            TransferOrderInfo info = getUploadWaitOrderInfo(pUploadTask);
            if (null == info) {
                DebugLog.d(TAG, "onUploadProgress() info is null, do nothing");
                return;
            }
            // Multiplies in long before dividing, so small values do not truncate to 0. Example:
            // 512 of 2048 bytes gives 25.
            int progress = (int) (pUploadedSize * 100 / pTotalSize);
            updateUploadProgress(info, progress);
        }

        @Override
        public void notifyUpdateUploadId(String pUploadId, String pUploadTaskId) {
            DebugLog.d(TAG, "notifyUpdateUploadId() uploadId = " + pUploadId + ", uploadTaskId = " + pUploadTaskId);
            // The upload id is saved so the order keeps it across restarts.
            if (TextUtils.isEmpty(pUploadTaskId)) return;
            TransferOrderInfo info = getUploadWaitOrderInfo(pUploadTaskId);
            if (null == info) {
                DebugLog.d(TAG, "notifyUpdateUploadId() info is null, do nothing");
                return;
            }
            updateUploadId(info, pUploadId);
        }

        @Override
        public void notifySoundBearingObjectId(String pObjectId, String pUploadTaskId) {
            DebugLog.d(TAG, "notifySoundBearingObjectId() pObjectId = " + pObjectId + ", uploadTaskId = " + pUploadTaskId);
            // The object id from the upload is stored on the order row.
            if (TextUtils.isEmpty(pUploadTaskId)) return;
            TransferOrderInfo info = getUploadWaitOrderInfo(pUploadTaskId);
            if (null == info) {
                DebugLog.d(TAG, "notifySoundBearingObjectId() info is null, do nothing");
                return;
            }
            updateSoundBearingObjectId(info, pObjectId);
        }

        @Override
        public void notifyUpdateAudioPath(String pAudioPath, String pUploadTaskId) {
            DebugLog.d(TAG, "notifyUpdateAudioPath() audioPath = " + pAudioPath + ", uploadTaskId = " + pUploadTaskId);
            // The audio path from the upload is stored as the order's audio id.
            if (TextUtils.isEmpty(pUploadTaskId)) return;
            TransferOrderInfo info = getUploadWaitOrderInfo(pUploadTaskId);
            if (null == info) {
                DebugLog.d(TAG, "notifyUpdateAudioPath() info is null, do nothing");
                return;
            }
            updateAudioPath(info, pAudioPath);
        }
    };

    //用来将逻辑切到UI线程进行回调
    private static class MyHandler extends Handler {

        /**
         * Weak, so a pending delayed message does not keep the manager alive; it is used only for
         * MSG_DECODING_END.
         */
        private WeakReference<TransferManager> mWeakReference;
        /**
         * Plain list, changed through addListener and removeListener and read during dispatch.
         */
        private List<ITransferListener> mListeners;

        public MyHandler(TransferManager pHanlderManger) {
            mWeakReference = new WeakReference<>(pHanlderManger);
            mListeners = new ArrayList<>();
        }

        private void addListener(ITransferListener pListener) {
            if ((null != pListener) && !mListeners.contains(pListener)) mListeners.add(pListener);
        }

        private void removeListener(ITransferListener pListener) {
            mListeners.remove(pListener);
        }

        /**
         * Runs on the handler's Looper thread. Most cases fan out to every listener; the common
         * success and error cases call only the IActionListener carried in the message.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_NOTIFY_INIT_SUCCESS:
                    for (ITransferListener listener : mListeners) {
                        if (null != listener) listener.onInitSuccess();
                    }
                    break;
                case MSG_NOTIFY_UPLOAD_PROGRESS:
                    for (ITransferListener listener : mListeners) {
                        if (null != listener)
                            listener.onUploadProgress((String) msg.obj, msg.arg1);
                    }
                    break;
                case MSG_NOTIFY_STATUS_CHANGE:
                    for (ITransferListener listener : mListeners) {
                        if (null != listener) listener.onStatusChange((String) msg.obj, msg.arg1);
                    }
                    break;
                case MSG_NOTIFY_RESULT_FAST:
                    for (ITransferListener listener : mListeners) {
                        if (null != listener) listener.onResultFast((String) msg.obj, msg.arg1);
                    }
                    break;
                case MSG_NOTIFY_TOP_SUCCESS:
                    for (ITransferListener listener : mListeners) {
                        if (null != listener) listener.onTopSuccess((String) msg.obj);
                    }
                    break;
                case MSG_NOTIFY_ERROR:
                    // The HandleMessage built by notifyError carries the code, description and
                    // record id, and its fields are passed to each listener's onError.
                    HandleMessage message = (HandleMessage) msg.obj;
                    for (ITransferListener listener : mListeners) {
                        if (null != listener) {
                            listener.onError(message.getStr2(), message.getArg1(), message.getStr1());
                        }
                    }
                    break;
                // Delivers the value that notifyResultListener packed, to that single listener
                // only.
                case MSG_NOTIFY_COMMON_SUCCESS:
                    HandleMessage message2 = (HandleMessage) msg.obj;
                    IActionListener listener = (IActionListener) message2.getObj1();
                    if (null != listener) listener.onResult(message2.getObj2());
                    break;
                case MSG_NOTIFY_COMMON_ERROR:
                    HandleMessage message3 = (HandleMessage) msg.obj;
                    IActionListener listener3 = (IActionListener) message3.getObj1();
                    if (null != listener3)
                        listener3.onError(message3.getArg1(), message3.getStr1());
                    break;
                // Only acts if the manager is still reachable through the weak reference.
                case MSG_DECODING_END:
                    TransferOrderInfo orderInfo = (TransferOrderInfo) msg.obj;
                    if (mWeakReference != null && mWeakReference.get() != null) {
                        mWeakReference.get().changeDecoding2Order(orderInfo);
                    }
                    break;
                // Reads the record id and estimated time from the posted order object when this
                // runs.
                case MSG_ESTIMATED_TIME_CHANGE:
                    TransferOrderInfo info = (TransferOrderInfo) msg.obj;
                    for (ITransferListener localListener : mListeners) {
                        if (localListener != null) {
                            localListener.onEstimatedTimeChange(info.getRecordId(), info.getEstimatedTime());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Strips from the last dot on. Example: "a.b.wav" gives "a.b"; a name without a dot, or an
     * empty one, is returned unchanged.
     */
    private String getNameNotSuffix(String pName) {
        if (TextUtils.isEmpty(pName)) return pName;
        int index = pName.lastIndexOf(".");
        if (index >= 0) pName = pName.substring(0, index);
        return pName;
    }

    //按字面内容替换
    private String replaceString(String pStr, String pTarget, String replace) {
        // Literal replace of every occurrence; an empty or null input is returned as is.
        if (TextUtils.isEmpty(pStr)) return pStr;
        return pStr.replace(pTarget, replace);
    }

    /**
     * The overloads fill in defaults: null data, arg1 and arg2 of -1, and no delay.
     */
    private void sendUiMessage(int pWhat) {
        sendUiMessage(pWhat, null);
    }

    private void sendUiMessage(int pWhat, Object pData) {
        sendUiMessage(pWhat, pData, -1);
    }

    private void sendUiMessage(int pWhat, Object pData, int pArg1) {
        sendUiMessage(pWhat, pData, pArg1, -1);
    }

    private void sendUiMessage(int pWhat, Object pData, int pArg1, int pArg2) {
        sendUiMessage(pWhat, pData, pArg1, pArg2, -1);
    }

    /**
     * daily is a delay in milliseconds. Values above 0 post later, for example 2000 posts two
     * seconds from now; 0 or -1 posts at once.
     */
    private void sendUiMessage(int pWhat, Object pData, int pArg1, int pArg2, long daily) {
        Message msg = mUiHandler.obtainMessage(pWhat);
        msg.obj = pData;
        msg.arg1 = pArg1;
        msg.arg2 = pArg2;
        if (daily > 0) {
            mUiHandler.sendMessageDelayed(msg, daily);
        } else {
            mUiHandler.sendMessage(msg);
        }
    }
}
