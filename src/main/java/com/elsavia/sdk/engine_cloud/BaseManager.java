/*
 * Keeps a per-user queue of cloud upload tasks stored as CloudInfo rows and uploads them one at a
 * time through UploadManager. Adding a task looks up a FileInfo, builds a main CloudInfo plus
 * sub-task rows, inserts them and appends the main one to the in-memory wait list. startAllTask
 * sets the working flag, and startNextTask then uploads the head of that list; each upload
 * callback removes or moves that task and starts the next. Stopped or failed tasks sit in a
 * separate fail list until a start call moves them back. Work runs on a shared executor, and
 * listeners are reached through Messages posted to one Handler.
 */
package com.elsavia.sdk.engine_cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.elsavia.sdk.engine_cloud.db.CloudDbHelper;
import com.elsavia.sdk.engine_cloud.entities.CloudAddErrorInfo;
import com.elsavia.sdk.engine_cloud.interfaces.ICloudAddListener;
import com.elsavia.sdk.engine_cloud.interfaces.ICloudListener;
import com.elsavia.sdk.engine_cloud.interfaces.ICloudUploadListener;
import com.elsavia.sdk.engine_cloud.request.RequestCheckCloudStateHelper;
import com.elsavia.sdk.engine_transfer.entities.HandleMessage;
import com.elsavia.sdk.engine_transfer.entities.result.Datalist;
import com.elsavia.sdk.engine_transfer.entities.result.TranscriptResult;
import com.elsavia.sdk.engine_transfer.utils.TransferUtils;
import com.elsavia.sdk.lib_app.account.AccountManager;
import com.elsavia.sdk.lib_app.dadb.dao.FileInfoAdapterImpl;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.dadb.domain.SupAISwitchBean;
import com.elsavia.sdk.lib_app.databases.bean.CloudInfo;
import com.elsavia.sdk.lib_app.manager.ITaskStatusListener;
import com.elsavia.sdk.lib_app.net.upload.UploadManager;
import com.elsavia.sdk.lib_app.sharedprefences.SettingsFactory;
import com.elsavia.sdk.lib_common.BaseApplication;
import com.elsavia.sdk.lib_common.interfaces.IActionListener;
import com.elsavia.sdk.lib_common.system.AppConfig;
import com.elsavia.sdk.lib_common.system.NetWorkUtil;
import com.elsavia.sdk.lib_common.utils.FileUtils;
import com.elsavia.sdk.lib_common.utils.collection.ListUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.string.StringUtil;
import com.elsavia.sdk.lib_common.utils.thread.ThreadPoolManager;
import com.elsavia.sdk.lib_richtext.entities.BaseRichTextInfo;
import com.elsavia.sdk.lib_richtext.entities.ImageRichInfo;
import com.elsavia.sdk.lib_richtext.entities.RichTextData;
import com.elsavia.sdk.lib_richtext.utils.EditorUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Subclasses supply the log tag, the cloud source and the lookups for existing uploads. The two
 * lists, the working flag and the upload chain are all kept here.
 */
public abstract class BaseManager {
    /**
     * Replaced by getTag() in the constructor, so the default only appears if getTag returns it.
     */
    private String TAG = "CloudManager";
    //region msg what
    private static final int MSG_NOTIFY_INIT_SUCCESS = 11;
    /**
     * Each what value below selects one case in MyHandler.handleMessage. The sender packs a
     * HandleMessage whose fields that case unpacks.
     */
    private static final int MSG_NOTIFY_UPLOAD_PROGRESS = 12;
    private static final int MSG_NOTIFY_STATUS_CHANGE = 13;
    private static final int MSG_NOTIFY_ERROR = 14;

    /**
     * Add results go to the listener passed with the add call, not to the registered
     * ICloudListener instances.
     */
    private static final int MSG_NOTIFY_ADD_SUCCESS = 21;
    private static final int MSG_NOTIFY_ADD_ERROR = 22;

    /**
     * Used for the IActionListener callbacks of queryAllCloudInfoList, clearAllTask and
     * checkCloudState.
     */
    private static final int MSG_NOTIFY_COMMON_SUCCESS = 31;
    private static final int MSG_NOTIFY_COMMON_ERROR = 32;
    //endregion

    protected CopyOnWriteArrayList<CloudInfo> mUploadWaitList;
    /**
     * Holds tasks that were stopped by hand or failed, loaded from statuses 2, 4, 5 and 6 by
     * refreshTaskList. startTask, startAllTask(true) and resetNetFailTask move them back. Both
     * lists are CopyOnWriteArrayList, so any loop over them walks a snapshot while other threads
     * add or remove entries.
     */
    private CopyOnWriteArrayList<CloudInfo> mUploadFailList;

    /**
     * Built with the no-argument Handler constructor, so messages are delivered on the Looper of
     * the thread that constructed the manager.
     */
    private MyHandler mUiHandler;
    /**
     * Assigned only inside init; the CloudDbHelper calls that pass mContext run with whatever init
     * stored.
     */
    private Context mContext;

    /**
     * Set after the upgrade and the list reload both succeed. addCloudTask rejects with 100001
     * until then, and a later init returns at once.
     */
    private volatile boolean mIsInitFinish;//是否初始化完成

    /**
     * True from startAllTask until startNextTask finds the wait list empty or a stop clears it.
     * startNextTask does nothing while it is false, which ends the upload chain.
     */
    private volatile boolean mIsWorking;//是否正在进行任务

    /**
     * Times of the last accepted start call and the last accepted stop call. A call within 1000 ms
     * of the previous one is rejected with 300001 or 300011. startTask and deleteTask reset the
     * start time to 0 before calling startAllTask, so their own call does not block it.
     */
    private long mTaskStartTime;
    private long mTaskStopTime;

    /**
     * Held weakly, so the caller must keep its own reference or the start and finish callbacks
     * quietly stop.
     */
    private WeakReference<ITaskStatusListener> mTaskStatusListener;

    /**
     * getTag is called here, before a subclass's own field initialisers have run, so its value
     * must not depend on them.
     */
    protected BaseManager() {
        mUploadWaitList = new CopyOnWriteArrayList<>();
        mUploadFailList = new CopyOnWriteArrayList<>();
        mUiHandler = new MyHandler();
        TAG = getTag();
    }

    /**
     * Returned string becomes TAG for every log line of this manager.
     */
    protected abstract String getTag();

    //region 初始化

    public void init(final Context context) {
        // The whole init runs on the executor. A null context posts error 100003, and a failed
        // upgrade posts 100002 and leaves the flag false so that a later init can try again. On
        // success the order is upgrade, reload the lists, set the flag, then post the init-success
        // message.
        DebugLog.d(TAG, "init()");
        ThreadPoolManager.EXECUTOR.submit(() -> {
            DebugLog.d(TAG, "init() begin");
            // A repeated init after success does nothing and posts no second success message.
            if (mIsInitFinish) {
                DebugLog.d(TAG, "init() init finished, do nothing");
                return;
            }
            if (null == context) {
                DebugLog.d(TAG, "init() context is null, do nothing");
                notifyError(100003, "upgrade data fail");
                return;
            }
            // Must be stored before upgradeData and refreshTaskList, which both call
            // CloudDbHelper.getInstance(mContext).
            mContext = context;

            //数据库升级
            boolean isUpgradeSuccess = upgradeData();
            // The lists are not loaded when the upgrade fails, so both stay empty.
            if (!isUpgradeSuccess) {
                DebugLog.d(TAG, "init() isUpgradeSuccess = " + isUpgradeSuccess);
                notifyError(100002, "upgrade data fail");
                return;
            }

            // Rebuilds both lists from the database for the logged-in user before any add call can
            // pass the init check.
            refreshTaskList();

            mIsInitFinish = true;

            notifyInitSuccess();

            DebugLog.d(TAG, "init() end");
        });
    }
    //endregion

    //region 添加任务

    //region 添加云转写任务

    /**
     * 添加云录音的任务
     *
     * @param fileIds
     * @param isStart
     * @param listener
     */
    public void addAudioCloudTask(List<String> fileIds, boolean isStart, ICloudAddListener listener) {
        // Each typed wrapper builds a mime type list the same length as fileIds, with every entry
        // set to one type. It then calls the four-argument addCloudTask, which passes shareType
        // -1.
        DebugLog.d(TAG, "addAacCloudTask() fileIds = " + fileIds + ", isStart = " + isStart);
        addCloudTask(fileIds, createCloudMimeTypes(fileIds, "audio"), isStart, listener);
    }

    /**
     * 添加云OCR的任务
     *
     * @param fileIds
     * @param isStart
     * @param listener
     */
    public void addOCRCloudTask(List<String> fileIds, boolean isStart, ICloudAddListener listener) {
        DebugLog.d(TAG, "addAacCloudTask() fileIds = " + fileIds + ", isStart = " + isStart);
        // "ocr" takes the OCR branch of createMainCloudInfo, which picks the excel or the json
        // route from the file type.
        addCloudTask(fileIds, createCloudMimeTypes(fileIds, "ocr"), isStart, listener);
    }

    /**
     * 添加云视频的任务
     *
     * @param fileIds
     * @param isStart
     * @param listener
     */
    public void addVideoCloudTask(List<String> fileIds, boolean isStart, ICloudAddListener listener) {
        DebugLog.d(TAG, "addAacCloudTask() fileIds = " + fileIds + ", isStart = " + isStart);
        // "video" makes createMainCloudInfo look for an mp4 with the same base name in the file's
        // folder.
        addCloudTask(fileIds, createCloudMimeTypes(fileIds, "video"), isStart, listener);
    }

    /**
     * 添加aac的任务
     *
     * @param fileIds
     * @param isStart
     * @param listener
     */
    public void addAacCloudTask(List<String> fileIds, boolean isStart, ICloudAddListener listener) {
        DebugLog.d(TAG, "addAacCloudTask() fileIds = " + fileIds + ", isStart = " + isStart);
        // "aac" and the other plain extensions below take the final else branch of
        // createMainCloudInfo. That branch uses the file with the same base name and that
        // extension in the same folder; for example "/d/rec.wav" with "aac" gives "/d/rec.aac".
        addCloudTask(fileIds, createCloudMimeTypes(fileIds, "aac"), isStart, listener);
    }

    /**
     * 添加wav的任务
     *
     * @param fileIds
     * @param isStart
     * @param listener
     */
    public void addWavCloudTask(List<String> fileIds, boolean isStart, ICloudAddListener listener) {
        DebugLog.d(TAG, "addWavCloudTask() fileIds = " + fileIds + ", isStart = " + isStart);
        // Only the mime type differs from the other wrappers; the same else branch builds
        // "<base>.wav".
        addCloudTask(fileIds, createCloudMimeTypes(fileIds, "wav"), isStart, listener);
    }

    /**
     * 添加txt的任务
     *
     * @param fileIds
     * @param isStart
     * @param listener
     */
    public void addTxtCloudTask(List<String> fileIds, boolean isStart, ICloudAddListener listener) {
        DebugLog.d(TAG, "addTxtCloudTask() fileIds = " + fileIds + ", isStart = " + isStart);
        // A "txt" task is built from "<base>.txt" beside the file, and its md5 is filled in
        // because txt is not in createCloudInfo's media list.
        addCloudTask(fileIds, createCloudMimeTypes(fileIds, "txt"), isStart, listener);
    }

    /**
     * 添加jpg的任务
     *
     * @param fileIds
     * @param isStart
     * @param listener
     */
    public void addJpgCloudTask(List<String> fileIds, boolean isStart, ICloudAddListener listener) {
        DebugLog.d(TAG, "addJpgCloudTask() fileIds = " + fileIds + ", isStart = " + isStart);
        // The task uses "<base>.jpg" beside the file.
        addCloudTask(fileIds, createCloudMimeTypes(fileIds, "jpg"), isStart, listener);
    }

    /**
     * 添加mp4的任务
     *
     * @param fileIds
     * @param isStart
     * @param listener
     */
    public void addMp4CloudTask(List<String> fileIds, boolean isStart, ICloudAddListener listener) {
        DebugLog.d(TAG, "addMp4CloudTask() fileIds = " + fileIds + ", isStart = " + isStart);
        // "mp4" goes to the else branch, not the video branch, so the srt folder rules of the
        // video branch do not apply.
        addCloudTask(fileIds, createCloudMimeTypes(fileIds, "mp4"), isStart, listener);
    }

    /**
     * 添加doc的任务
     *
     * @param fileIds
     * @param isStart
     * @param listener
     */
    public void addDocCloudTask(List<String> fileIds, boolean isStart, ICloudAddListener listener) {
        DebugLog.d(TAG, "addDocCloudTask() fileIds = " + fileIds + ", isStart = " + isStart);
        // The task uses "<base>.doc" beside the file, with its md5 computed.
        addCloudTask(fileIds, createCloudMimeTypes(fileIds, "doc"), isStart, listener);
    }

    /**
     * 添加云任务
     *
     * @param fileIds  文件id列表
     * @param mimeTypes 文件类型列表
     * @param isStart  是否开始
     * @param listener
     *
     * @param shareType
     */
    public void addCloudTask(final List<String> fileIds, final List<String> mimeTypes, final boolean
            isStart, final ICloudAddListener listener, final int shareType, String partRoleIds) {
        // partRoleIds is copied into cloudExtra2 of the main CloudInfo only when it is non-empty.
        // shareType is passed on to createCloudInfo, which stores it in cloudExtra1 unless it is
        // -1.
        DebugLog.d(TAG,"addCloudTask  ids :"+partRoleIds);
        DebugLog.d(TAG, "addCloudTask() fileIds = " + fileIds + "mimeTypes = " + mimeTypes + ", isStart = " + isStart);
        // All checks and per-file work run on the executor. The listener can receive both a
        // success message and an error message for one call, success first, because each file is
        // judged on its own.
        ThreadPoolManager.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                DebugLog.d(TAG, "addCloudTask() run");
                List<String> successInfos = new ArrayList<>();
                List<CloudAddErrorInfo> errorInfos = new ArrayList<>();
                // An empty id or type list gives one error 200001 with no file id, and nothing
                // else happens.
                if (ListUtils.isEmpty(fileIds) || ListUtils.isEmpty(mimeTypes)) {
                    DebugLog.d(TAG, "addCloudTask() fileIds or mimeTypes is null, do nothing");
                    errorInfos.add(new CloudAddErrorInfo(200001, "fileIds or mimeTypes is null", null));
                    notifyAddError(listener, errorInfos);
                    return;
                }
                // Checked before login, so during init the caller sees 100001 even when logged
                // out.
                if (!BaseManager.this.isInitFinish()) {
                    DebugLog.d(TAG, "addCloudTask() isInitFinish = false, do nothing");
                    errorInfos.add(new CloudAddErrorInfo(100001, "initializing, do nothing", null));
                    notifyAddError(listener, errorInfos);
                    return;
                }
                if (!BaseManager.this.isLogin()) {
                    DebugLog.d(TAG, "addCloudTask() isLogin = false, do nothing");
                    errorInfos.add(new CloudAddErrorInfo(200004, "isLogin = false", null));
                    notifyAddError(listener, errorInfos);
                    return;
                }

                // Mime types are matched to ids by index. With fileIds [a, b] and mimeTypes [aac],
                // b gets a null type and is reported as "mimeType error".
                for (int i = 0; i < fileIds.size(); i++) {
                    String fileId = fileIds.get(i);
                    String mimeType = i < mimeTypes.size() ? mimeTypes.get(i) : null;
                    // Empty ids are skipped with no entry in either result list.
                    if (TextUtils.isEmpty(fileId)) {
                        continue;
                    }
                    FileInfo fileInfo = BaseManager.this.queryFileInfo(fileId);
                    if (null == fileInfo || TextUtils.isEmpty(fileInfo.getFileId())) {
                        DebugLog.d(TAG, "addCloudTask() fileInfo is null || fileId is null, do nothing");
                        errorInfos.add(new CloudAddErrorInfo(200001, "recordInfo is null", fileId));
                        continue;
                    }
                    if (!BaseManager.this.checkMimeType(mimeType)) {
                        DebugLog.d(TAG, "addCloudTask() mimeType error, do nothing");
                        errorInfos.add(new CloudAddErrorInfo(200001, "mimeType error", fileId));
                        continue;
                    }
                    // The subclass decides from fileId and file name whether an upload already
                    // exists; if so the file is reported as 200003.
                    if (BaseManager.this.getIsTaskUploading(fileInfo.getFileId(), fileInfo.getFileName())) {
                        DebugLog.d(TAG, "addCloudTask() task exist, do nothing");
                        errorInfos.add(new CloudAddErrorInfo(200003, "task exist", fileId));
                        continue;
                    }

                    // This step can already insert sub-task rows for audio and OCR. It returns
                    // null when a needed file is missing or empty, and the null then fails
                    // insertCloudInfo and is reported as "insert CloudInfo fail".
                    CloudInfo cloudInfo = BaseManager.this.createMainCloudInfo(fileInfo, mimeType,shareType);
                    if(cloudInfo!=null) {
                        DebugLog.d(TAG, "cloudInfo != null");
                        if (!TextUtils.isEmpty(partRoleIds)) {
                            DebugLog.d(TAG, "cloudInfo != null partRoleIds "+partRoleIds);
                            cloudInfo.setCloudExtra2(partRoleIds);
                            DebugLog.d(TAG, "cloudInfo != null setCloudExtra2 partRoleIds "+partRoleIds);
                        }else{
                            DebugLog.d(TAG, "cloudInfo != null partRoleIds = null");
                        }
                    }else{
                        DebugLog.d(TAG, "cloudInfo = null");
                    }
                    // The main row is written before the in-memory lists are touched, so a restart
                    // reload through refreshTaskList finds it.
                    boolean isSuccess = BaseManager.this.insertCloudInfo(cloudInfo);
                    DebugLog.d(TAG, "addCloudTask() insertCloudInfo isSuccess = " + isSuccess);
                    if (!isSuccess) {
                        errorInfos.add(new CloudAddErrorInfo(200001, "insert CloudInfo fail", fileId));
                        continue;
                    }

                    if (mUploadWaitList.contains(cloudInfo)) {
                        DebugLog.d(TAG, "addCloudTask() task exist, do nothing");
                        errorInfos.add(new CloudAddErrorInfo(200003, "task exist", fileId));
                        continue;
                    }

                    // A matching entry is dropped from the fail list, so a task never sits in both
                    // lists.
                    if (mUploadFailList.contains(cloudInfo)) {
                        BaseManager.this.removeUploadFailList(cloudInfo);
                    }

                    // The new task goes to the end of the wait list, and listeners get a status
                    // message carrying its current status.
                    BaseManager.this.addUploadWaitList(cloudInfo);
                    BaseManager.this.notifyStatusChange(cloudInfo);

                    successInfos.add(fileId);
                }

                // Success ids and errors are posted separately, and nothing is posted for a list
                // that stayed empty.
                if (!successInfos.isEmpty()) {
                    BaseManager.this.notifyAddResult(listener, successInfos);
                }

                if (!errorInfos.isEmpty()) {
                    BaseManager.this.notifyAddError(listener, errorInfos);
                }

                // Starting is subject to startAllTask's throttle, login and working checks, and
                // its errors reach ICloudListener, not the add listener.
                if (isStart) {
                    BaseManager.this.startAllTask(false);
                }
            }
        });
    }

    public void addCloudTask(final List<String> fileIds, final List<String> mimeTypes, final boolean
            isStart, final ICloudAddListener listener,final int shareType) {
        // The empty string fails the TextUtils.isEmpty test, so cloudExtra2 stays unset.
        addCloudTask(fileIds,mimeTypes,isStart,listener,shareType,"");
    }

    public void addCloudTask(final List<String> fileIds, final List<String> mimeTypes, final boolean
            isStart, final ICloudAddListener listener) {
        // shareType -1 leaves cloudExtra1 unset in createCloudInfo, which makes uploadFile take
        // the plain extension swap.
        addCloudTask(fileIds, mimeTypes, isStart, listener,-1);
    }

    /**
     * Accepts exactly the ten listed strings. null and any other value return false, and
     * addCloudTask reports "mimeType error".
     */
    private boolean checkMimeType(String mimeType) {
        if ("aac".equals(mimeType) ||
                "wav".equals(mimeType) ||
                "txt".equals(mimeType) ||
                "doc".equals(mimeType) ||
                "jpg".equals(mimeType) ||
                "mp4".equals(mimeType) ||
                "3gp".equals(mimeType) ||
                "audio".equals(mimeType) ||
                "video".equals(mimeType) ||
                "ocr".equals(mimeType)) {
            return true;
        }
        return false;
    }

    /**
     * Returns null for empty input; addCloudTask then reports error 200001 for the whole call.
     */
    private List<String> createCloudMimeTypes(List<String> fileIds, String mimeType) {
        if (ListUtils.isEmpty(fileIds) || TextUtils.isEmpty(mimeType)) {
            return null;
        }
        List<String> mimeTypes = new ArrayList<>();
        for (int i = 0; i < fileIds.size(); i++) {
            mimeTypes.add(mimeType);
        }
        return mimeTypes;
    }

    /**
     * No listener means no message is posted at all.
     */
    private void notifyAddResult(final ICloudAddListener listener, final List<String> fileIds) {
        if (null == listener) {
            return;
        }
        sendUiMessage(MSG_NOTIFY_ADD_SUCCESS, new HandleMessage(listener, fileIds));
    }

    private void notifyAddError(final ICloudAddListener listener, final List<CloudAddErrorInfo>
            errorInfoList) {
        if (null == listener) {
            return;
        }
        sendUiMessage(MSG_NOTIFY_ADD_ERROR, new HandleMessage(listener, errorInfoList));
    }
    //endregion

    //endregion

    //region 开始任务

    //region 开始单个任务

    /**
     * 开始单个任务
     *
     * @param mainId
     */
    public void startTask(final String mainId) {
        // Throttle and login are checked on the caller's thread, and the throttle shares
        // mTaskStartTime with startAllTask. The lookup and move run on the executor.
        DebugLog.d(TAG, "startTask() mainId = " + mainId);
        if (TextUtils.isEmpty(mainId)) {
            DebugLog.d(TAG, "startTask() mainId is null, do nothing");
            notifyError(300005, "mainId is null");
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Math.abs rejects calls within 1000 ms in either direction. With a last start at 10 000
        // ms, a call at 10 600 ms is rejected and one at 11 000 ms is accepted.
        if (Math.abs(currentTime - mTaskStartTime) < 1000) {
            DebugLog.d(TAG, "startTask() too fast, do nothing");
            notifyError(300001, "start task too fast");
            return;
        }
        mTaskStartTime = currentTime;

        if (!isLogin()) {
            DebugLog.d(TAG, "startTask() isLogin = false, do nothing");
            notifyError(300002, "isLogin = false");
            return;
        }

        ThreadPoolManager.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                DebugLog.d(TAG, "startTask() run, mainId = " + mainId);
                // A task already in the wait list is left alone; it runs when the chain reaches
                // it.
                CloudInfo info = BaseManager.this.getUploadWaitInfo(mainId);
                if (null != info) {
                    DebugLog.d(TAG, "startTask() task waiting, do nothing");
                    return;
                }

                info = BaseManager.this.getUploadFailInfo(mainId);
                if (null == info) {
                    DebugLog.d(TAG, "startTask() task does not exist, do nothing");
                    return;
                }
                // The status is set to 0 before the move, so listeners and the database see the
                // reset status before the task can be picked up.
                BaseManager.this.updateCloudStatus(info, 0);
                BaseManager.this.changeUploadFailToUploadWait(info);

                // When a chain is running, the task appended at the end is uploaded when
                // startNextTask reaches it.
                if (BaseManager.this.isWorking()) {
                    DebugLog.d(TAG, "startTask() is working, does not need start");
                    return;
                }

                //重置时间
                BaseManager.this.mTaskStartTime = 0l;

                BaseManager.this.startAllTask(false);
            }
        });
    }

    //endregion

    //region 开始所有任务

    /**
     * 开始所有任务
     *
     * @param isHand 是否手动
     */
    public void startAllTask(final boolean isHand) {
        // With isHand true, every failed task is moved back to the wait list with status 0 before
        // the chain starts. All checks run on the caller's thread, and the moves and the first
        // upload run on the executor.
        DebugLog.d(TAG, "startAllTask() isHand = " + isHand);
        long currentTime = System.currentTimeMillis();
        if (Math.abs(currentTime - mTaskStartTime) < 1000) {
            DebugLog.d(TAG, "startAllTask() too fast, do nothing");
            notifyError(300001, "start task too fast");
            return;
        }
        mTaskStartTime = currentTime;

        if (!isLogin()) {
            DebugLog.d(TAG, "startAllTask() isLogin = false, do nothing");
            notifyError(300002, "isLogin = false");
            return;
        }

        // An empty wait list is allowed only for a manual start that has failed tasks to bring
        // back; otherwise the error is 300003.
        if (ListUtils.isEmpty(mUploadWaitList)) {
            DebugLog.d(TAG, "startAllTask() uploadWaitList is null, check uploadFailOrderList");
            if (!isHand || ListUtils.isEmpty(mUploadFailList)) {
                DebugLog.d(TAG, "startAllTask() isHand = false || uploadFailList is null, do nothing");
                notifyError(300003, "not task");
                return;
            }
        }

        // Only one upload chain runs at a time; a second start while working reports 300004.
        if (isWorking()) {
            DebugLog.d(TAG, "startAllTask() isWorking = true, do nothing");
            notifyError(300004, "is working");
            return;
        }

        // Set before the task is submitted, so a second call arriving in between sees isWorking
        // and stops. startNextTask also requires this flag to be true.
        setWorking(true);
        ThreadPoolManager.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                DebugLog.d(TAG, "startAllTask() run");
                if (isHand) {
                    // The loop walks a snapshot of the fail list, so moving entries out of it
                    // inside the loop is allowed.
                    for (CloudInfo info : mUploadFailList) {
                        DebugLog.d(TAG, "startAllTask() run handle, info's main id:" + info.getMainId());
                        BaseManager.this.updateCloudStatus(info, 0);
                        BaseManager.this.changeUploadFailToUploadWait(info);
                    }
                }

                BaseManager.this.startNextTask();
            }
        });
    }

    //endregion

    //endregion

    //region 停止任务

    //region 停止单个任务

    /**
     * 停止单个任务
     *
     * @param mainId
     */
    public void stopTask(final String mainId) {
        // Uses its own throttle time, separate from the start calls, so a stop straight after a
        // start is not rejected.
        DebugLog.d(TAG, "stopTask() mainId = " + mainId);
        if (TextUtils.isEmpty(mainId)) {
            DebugLog.d(TAG, "stopTask() mainId is null, do nothing");
            notifyError(3000012, "mainId is null");
            return;
        }

        long currentTime = System.currentTimeMillis();
        if (Math.abs(currentTime - mTaskStopTime) < 1000) {
            DebugLog.d(TAG, "stopTask() too fast, do nothing");
            notifyError(300011, "stop task too fast");
            return;
        }
        mTaskStopTime = currentTime;

        ThreadPoolManager.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                DebugLog.d(TAG, "stopTask() run, mainId = " + mainId);
                // A task already in the fail list has nothing to stop.
                CloudInfo info = BaseManager.this.getUploadFailInfo(mainId);
                if (null != info) {
                    DebugLog.d(TAG, "stopTask() task does not wait, do nothing");
                    return;
                }

                info = BaseManager.this.getUploadWaitInfo(mainId);
                if (null == info) {
                    DebugLog.d(TAG, "stopTask() task does not exist, do nothing");
                    return;
                }

                // Only status 1, which startTaskReal sets before uploading, marks the task whose
                // upload must be cancelled and whose slot must pass to the next task.
                boolean isNeedStartNextTask = false;
                if (1 == info.getStatus()) {
                    DebugLog.d(TAG, "stopTask() stop uploading task, cloudName = " + info.getCloudName());
                    UploadManager.getInstance().stopUploadTask(info.getMainId());
                    isNeedStartNextTask = true;
                }
                // Status 2 is one of the statuses refreshTaskList later loads into the fail list,
                // so the stop survives a reload.
                BaseManager.this.updateCloudStatus(info, 2);
                BaseManager.this.changeUploadWaitToUploadFail(info);

                // An empty wait list ends the chain. Stopping a task that was only waiting leaves
                // the current upload running, so the next task is started only when the running
                // one was stopped.
                if (ListUtils.isEmpty(mUploadWaitList)) {
                    DebugLog.d(TAG, "stopTask() setWorking = false");
                    BaseManager.this.setWorking(false);
                } else if (isNeedStartNextTask) {
                    DebugLog.d(TAG, "stopTask() isNeedStartNextTask = true, startNextTask");
                    BaseManager.this.startNextTask();
                }
            }
        });
    }

    //endregion

    //region 停止在全部任务

    /**
     * 停止所有任务
     *
     * @param isHand 是否手动
     */
    public void stopAllTask(final boolean isHand) {
        // The throttle runs on the caller's thread, and the stop itself runs in stopAllTaskReal on
        // the executor.
        DebugLog.d(TAG, "stopAllTask() isHand = " + isHand);
        long currentTime = System.currentTimeMillis();
        if (Math.abs(currentTime - mTaskStopTime) < 1000) {
            DebugLog.d(TAG, "stopAllTask() too fast, do nothing");
            notifyError(300011, "stop task too fast");
            return;
        }
        mTaskStopTime = currentTime;

        ThreadPoolManager.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                stopAllTaskReal(isHand);
            }
        });
    }

    //endregion

    //endregion

    //region 删除任务

    /**
     * 删除任务
     *
     * @param recordId
     */
    public boolean deleteTask(String recordId) {
        // Runs on the caller's thread, with database calls made synchronously. recordId is the
        // file id used to find this user's main row for this source.
        DebugLog.d(TAG, "deleteTask() recordIds = " + recordId);
        if (StringUtil.isEmpty(recordId)) {
            DebugLog.d(TAG, "deleteTask() recordIds is null, do nothing");
            return false;
        }
        // Uses the application context, not mContext, so it does not depend on init having stored
        // a context.
        CloudInfo deleteInfo = CloudDbHelper.getInstance(BaseApplication.getInstance()).queryMainCloudInfo(recordId, getUserid(), getCloudSource());
        if (deleteInfo == null) {
            DebugLog.d(TAG, "deleteTask() deleteInfo is null, do nothing");
            return false;
        }

        String mainId = deleteInfo.getMainId();
        boolean isNeedReStart = false;
        CloudInfo info = getUploadWaitInfo(mainId);
        if (null != info) {
            DebugLog.d(TAG, "deleteTask() deleteInfo's status:" + info.getStatus());
            // When the task being deleted is the running one, every waiting task gets status 3 and
            // the chain stops. The chain is restarted at the end once this task is gone.
            if (1 == info.getStatus()) {
                isNeedReStart = true;
                stopAllTaskReal(false);
            }
            removeUploadWaitList(info);
        }

        info = getUploadFailInfo(mainId);
        if (null != info) {
            removeUploadFailList(info);
        }
        info = getUploadWaitInfo(mainId);
        if (null != info) {
            removeUploadWaitList(info);
        }

        // Deletes by mainId and user id, after the task has left both in-memory lists.
        boolean isSuccess = CloudDbHelper.getInstance(BaseApplication.getInstance()).deleteMainCloudInfo(mainId, getUserid());
        DebugLog.d(TAG, "deleteTask() DbHelper deleteOrderInfo, isSuccess = " + isSuccess);

        DebugLog.d(TAG, "deleteTask() isNeedReStart:" + isNeedReStart);
        // Clearing the start time keeps the restart from being rejected by a start made within the
        // last second.
        if (isNeedReStart) {
            mTaskStartTime = 0l;
            BaseManager.this.startAllTask(false);
        }
        return isSuccess;
    }
    //endregion

    //region 重命名

    /**
     * 重命名任务
     *
     * @param fileId
     */
    public void renameTask(final String fileId, final String newName) {
        // Renames the cached CloudInfo and every non-finished database row for fileId. The old
        // name is taken from the cached or stored cloud name without its extension. Only the main
        // rows and paths are changed; no file on disk is moved here.
        DebugLog.d(TAG, "renameTask() fileId = " + fileId + ", newName = " + newName);
        if (TextUtils.isEmpty(fileId)) {
            DebugLog.d(TAG, "renameTask() fileId is null, do nothing");
            return;
        }

        ThreadPoolManager.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                DebugLog.d(TAG, "renameTask() run");

                String oldName = null;
                // The wait list is searched first, then the fail list.
                CloudInfo cloudInfo = BaseManager.this.getUploadWaitInfoByFileId(fileId);
                if (null == cloudInfo) {
                    cloudInfo = BaseManager.this.getUploadFailInfoByFileId(fileId);
                }
                if (null != cloudInfo) {
                    // For a cloud name "meeting.aac" the old name is "meeting".
                    oldName = getNameNotSuffix(cloudInfo.getCloudName());
                    cloudInfo.setCloudName(replaceString(cloudInfo.getCloudName(),oldName,newName));
                    cloudInfo.setFilePath(replaceFileName(cloudInfo.getFilePath(),oldName,newName));
                    DebugLog.d(TAG, "renameTask() update cache, oldName = " + oldName);
                }

                // Rows are read after the cache update, but the stored names are still the old
                // ones because the database has not been written yet.
                List<CloudInfo> cloudInfoList = CloudDbHelper.getInstance(BaseApplication.getInstance()).queryCloudInfoByFileId(fileId);
                if (ListUtils.isEmpty(cloudInfoList)) {
                    DebugLog.d(TAG, "renameTask() cloudInfoList is null, do not update DB");
                    return;
                }
                // When no task is cached, the old name comes from the first stored row that is not
                // status 7 and has upload type 0. createCloudInfo gives only main tasks type 0 and
                // gives sub-tasks type 1.
                if (TextUtils.isEmpty(oldName)) {
                    for (CloudInfo info : cloudInfoList) {
                        if (null == info || 7 == info.getStatus() || 0 != info.getUploadType()) {
                            continue;
                        }
                        oldName = getNameNotSuffix(info.getCloudName());
                        DebugLog.d(TAG, "renameTask() query DB, oldName = " + oldName);
                        break;
                    }
                }

                if (TextUtils.isEmpty(oldName)) {
                    DebugLog.d(TAG, "renameTask() oldName is null, do not update DB");
                    return;
                }

                // Rows with status 7, the status set by onUploadComplete, keep their names and
                // paths; every other row is renamed, sub-task rows included.
                for (CloudInfo info : cloudInfoList) {
                    if (null == info || 7 == info.getStatus()) {
                        continue;
                    }
                    // Every occurrence in the file name is replaced literally. A folder named as the
                    // recording is renamed too, as FileUtils.renameAll does; other folders are kept.
                    // With oldName "meeting" and newName "talk", "/d/meeting/meeting.aac" becomes
                    // "/d/talk/talk.aac" and "/d/meetings/meeting.aac" becomes "/d/meetings/talk.aac".
                    String updateName = replaceString(info.getCloudName(), oldName, newName);
                    DebugLog.d("offline_rename_" + TAG,
                            MessageFormat.format("updateCloudNameAndFilePath-updateName, cloudName:{0}, oldName:{1}, newName:{2}" ,info.getCloudName(),oldName,newName ));
                    String updatePath = replaceFileName(info.getFilePath(), oldName, newName);
                    DebugLog.d("offline_rename_" + TAG,
                            MessageFormat.format("updateCloudNameAndFilePath-updatePath, cloudName:{0}, oldName:{1}, newName:{2}" ,info.getCloudPath(),oldName,newName ));

                    CloudDbHelper.getInstance(BaseApplication.getInstance()).updateCloudNameAndFilePath(info.getMainId(), updateName, updatePath);
                }


                // This read-back only logs each row's file path after the update and changes
                // nothing.
                List<CloudInfo> cloudInfosEnd = CloudDbHelper.getInstance(BaseApplication.getInstance())
                        .queryAllCloudInfoList(AccountManager.getInstance().getmUserid());

                for (CloudInfo info : cloudInfosEnd) {
                    if (null == info) {
                        continue;
                    }
                    DebugLog.d("offline_rename_" + TAG, "renameTask后遍历cloud_info的filePath:" + info.getFilePath());
                }

            }
        });
    }


    //endregion

    //region 切换账号操作
    public void accountSwitch() {
        // The old user's running work is stopped with status 3 and stays in the wait list. The
        // lists are then rebuilt for whatever user getUserid now returns. Both steps run in order
        // on the executor.
        DebugLog.d(TAG, "accountSwitch()");
        ThreadPoolManager.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                stopAllTaskReal(false);
                refreshTaskList();
            }
        });
    }
    //endregion

    //region 外部功能

    /**
     * 注册callback
     *
     * @param listener
     */
    public void addListener(ICloudListener listener) {
        // Listeners live in the Handler, and one instance is never added twice.
        if (null != mUiHandler) {
            mUiHandler.addListener(listener);
        }
    }

    /**
     * 反注册callback
     *
     * @param listener
     */
    public void removeListener(ICloudListener listener) {
        if (null != mUiHandler) {
            mUiHandler.removeListener(listener);
        }
    }

    /**
     * Looks up the main row by file id for the current user and this manager's source.
     */
    public CloudInfo queryCloudInfo(String fileId) {
        DebugLog.d(TAG, "queryCloudInfo() fileId = " + fileId);
        return CloudDbHelper.getInstance(mContext).queryMainCloudInfo(fileId, getUserid(), getCloudSource());
    }

    /**
     * An empty id returns null without querying; otherwise the row is matched by mainId and user.
     */
    public CloudInfo queryCloudInfoByMainId(String maidId) {
        DebugLog.d(TAG, "queryCloudInfo() maidId = " + maidId);
        if (TextUtils.isEmpty(maidId)) {
            return null;
        }
        return CloudDbHelper.getInstance(mContext).queryCloudInfoByMainId(maidId, getUserid());
    }

    /**
     * 获取task列表进行排序
     *
     * @param listener
     */
    public void queryAllCloudInfoList(final IActionListener<List<CloudInfo>> listener) {
        // The rows are sorted with sortAllCloudInfoList and delivered on the Handler thread
        // through MSG_NOTIFY_COMMON_SUCCESS.
        DebugLog.d(TAG, "queryAllCloudInfoList()");
        ThreadPoolManager.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                List<CloudInfo> cloudInfos = CloudDbHelper.getInstance(mContext).queryAllCloudInfoList(getUserid(), getCloudSource(), 0);
                sortAllCloudInfoList(cloudInfos);
                notifyResultListener(listener, cloudInfos);
            }
        });
    }

    /**
     * 清空所有任务
     *
     * @param listener
     */
    public void clearAllTask(final IActionListener<Integer> listener) {
        // A running chain is stopped first so no callback touches a cleared list. Then both lists
        // and all of this user's rows are removed. The listener gets 0 on success or error 999999.
        DebugLog.d(TAG, "clearAllTask()");
        ThreadPoolManager.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                if (isWorking()) {
                    stopAllTaskReal(false);
                }
                mUploadWaitList.clear();
                mUploadFailList.clear();
                boolean isSuccess = CloudDbHelper.getInstance(mContext).deleteAllCloudInfo(getUserid());
                if (isSuccess) {
                    notifyResultListener(listener, 0);
                } else {
                    notifyErrorListener(listener, 999999, "clear fail");
                }
            }
        });
    }

    /**
     * 是否所有任务都已完成
     *
     * @return
     */
    public boolean isAllTaskFinish() {
        // Finished tasks are in neither list, so true means every task has finished or been
        // deleted.
        return mUploadWaitList.isEmpty() && mUploadFailList.isEmpty();
    }

    /**
     * 是否任务为空
     *
     * @return
     */
    public boolean isWaitTaskEmpty() {
        return mUploadWaitList.isEmpty();
    }

    /**
     * 获取任务数量
     *
     * @return
     */
    public int getWaitListSize() {
        return mUploadWaitList.size();
    }

    /**
     * 重置网络错误的任务
     */
    public void resetNetFailTask() {
        // Runs on the caller's thread and moves only status 4 and 5 tasks back with status 0,
        // without starting them. Those two statuses are set in uploadFile and onUploadError; tasks
        // stopped by hand (status 2) and status 6 stay failed.
        DebugLog.d(TAG, "resetNetFailTask()");
        for (CloudInfo info : mUploadFailList) {
            if (null == info) {
                continue;
            }

            if (info.getStatus() == 5 || info.getStatus() == 4) {
                DebugLog.d(TAG, "resetNetFailTask() name = " + info.getCloudName());
                BaseManager.this.updateCloudStatus(info, 0);
                BaseManager.this.changeUploadFailToUploadWait(info);
            }
        }
    }

    /**
     * 查询云的状态
     *
     * @param context
     * @param listener
     */
    public void checkCloudState(Context context, final IActionListener<Integer> listener) {
        // Needs a logged-in user, and reports 500002 to the listener otherwise. The request is
        // keyed by the SIM serial number from AppConfig.
        DebugLog.d(TAG, "checkCloudState()");
        if (!isLogin()) {
            DebugLog.d(TAG, "checkCloudState() isLogin = false, do nothing");
            notifyErrorListener(listener, 500002, "isLogin = false");
            return;
        }
        new RequestCheckCloudStateHelper().sendRequest(context, getSnId(), listener);
    }

    public void setTaskListStatusListener(ITaskStatusListener listener) {
        // Each call replaces the previous listener, so only one is held at a time.
        mTaskStatusListener = new WeakReference<>(listener);
    }

    /**
     * Called directly on the thread that runs startTaskReal, not through the Handler, so the
     * listener must cope with any thread.
     */
    private void notifyTaskStatusStart() {
        ITaskStatusListener listener = getTaskStatusListener();
        if (null != listener) {
            listener.onTaskStart();
        }
    }

    private void notifyTaskStatusFinish() {
        ITaskStatusListener listener = getTaskStatusListener();
        if (null != listener) {
            listener.onTaskFinish();
        }
    }

    //endregion

    //region 功能

    /**
     * 开始下一个任务
     */
    private void startNextTask() {
        // Drives the chain: called after each start and after each upload result, it always takes
        // the head of the wait list. Finished or failed tasks are removed from the head, and that
        // is what advances the chain.
        DebugLog.d(TAG, "startNextTask()");
        if (!isWorking()) {
            DebugLog.d(TAG, "startNextTask() isWorking = false, do nothing");
            return;
        }

        // An empty list ends the chain, clearing the working flag and telling the status listener
        // it finished.
        if (ListUtils.isEmpty(mUploadWaitList)) {
            DebugLog.d(TAG, "startNextTask() not task, do nothing");
            setWorking(false);
            notifyTaskStatusFinish();
            return;
        }

        // The task stays in the wait list while it uploads, so the callbacks can find it by
        // mainId.
        startTaskReal(mUploadWaitList.get(0));
    }

    /**
     * 开始真正的任务
     *
     * @param cloudInfo
     */
    private void startTaskReal(CloudInfo cloudInfo) {
        // Status 1 is written before the upload starts, and the stop paths rely on it to find the
        // running task.
        DebugLog.d(TAG, "startTaskReal() cloudInfo = " + cloudInfo);
        notifyTaskStatusStart();

        updateCloudStatus(cloudInfo, 1);
        uploadFile(cloudInfo);
    }

    /**
     * 上传文件
     *
     * @param cloudInfo
     */
    private void uploadFile(CloudInfo cloudInfo) {
        DebugLog.d(TAG, "uploadFile() cloudInfo = " + cloudInfo);
        // null has no entry to remove, so this only tries the next head.
        if (null == cloudInfo) {
            DebugLog.d(TAG, "uploadFile() cloudInfo is null, start next task");
            removeUploadWaitList(cloudInfo);
            startNextTask();
            return;
        }

        // With no network, status 5 is set and the task moves to the fail list. Each later task
        // then fails the same way until the list is empty and the chain ends.
        if (!NetWorkUtil.isNetWorking()) {
            DebugLog.d(TAG, "uploadFile() is not net working, start next task");
            updateCloudStatus(cloudInfo, 5);
            changeUploadWaitToUploadFail(cloudInfo);
            startNextTask();
            return;
        }

        // A missing file record sets status 4 and drops the task from the wait list without adding
        // it to the fail list, so only a reload from the database brings it back.
        FileInfo recordInfo = queryFileInfo(cloudInfo.getFileId());
        if (null == recordInfo) {
            DebugLog.d(TAG, "uploadFile() recordInfo is null, do nothing");
            updateCloudStatus(cloudInfo, 4);
            removeUploadWaitList(cloudInfo);

            notifyError(400002, "recordInfo is null",
                    cloudInfo.getMainId(), cloudInfo.getFileId());

            startNextTask();
            return;
        }

        // The upload path comes from the file record's path with the extension replaced by the
        // task's mime type. cloudExtra1 "5", the shareType the video branch also checks, selects
        // the subtitle video lookup.
        String filePath = recordInfo.getFilePath();
        String mimeType =  cloudInfo.getMimeType();

        // 带字幕的视频先找同目录文件，找不到再去.SrtVideo目录下找
        if("5".equals(cloudInfo.getCloudExtra1())){
            DebugLog.d(TAG, "find video file with srt start");
            // For "/d/v.mp4" and mime "mp4" the first try is "/d/v_with_srt.mp4", and if that is
            // missing it becomes "/d/.SrtVideo/v_with_srt.mp4".
            filePath = filePath.substring(0,filePath.lastIndexOf("."))+"_with_srt."+mimeType;
            boolean exists = new File(filePath).exists();
            DebugLog.d(TAG, "find video file with srt, filepath(without .SrtVideo):"+filePath+", is exists:"+exists);
            if(exists==false){
                String name = new File(filePath).getName();
                filePath = filePath.substring(0,filePath.lastIndexOf("/")+1)+".SrtVideo/"+
                name.substring(0,name.lastIndexOf("."))+"."+mimeType;
                DebugLog.d(TAG, "find video file with srt, filepath(with .SrtVideo):"+filePath+", is exists:"+new File(filePath).exists());
            }
        }else{
            // "/d/a.ocr_xlsx" with mime "xlsx" gives "/d/a.xlsx", the same path
            // createMainCloudInfo built for the excel task.
            filePath = filePath.substring(0,filePath.lastIndexOf("."))+"."+mimeType;
        }


        DebugLog.d(TAG, "uploadFile() filePath = " + filePath);
        // A missing upload file is handled like a missing record: status 4, removed, error 400002,
        // next task.
        if (!TransferUtils.checkFile(filePath)) {
            DebugLog.d(TAG, "uploadFile() file does not exist, do nothing");
            updateCloudStatus(cloudInfo, 4);
            removeUploadWaitList(cloudInfo);

            notifyError(400002, "file does not exist",
                    cloudInfo.getMainId(), cloudInfo.getFileId());

            startNextTask();
            return;
        }

        // The callbacks treat taskId as the mainId when searching the wait list, the same id
        // stopUploadTask receives.
        CloudUploadTask uploadTask = new CloudUploadTask(filePath,
                recordInfo.getDuration(),
                cloudInfo, recordInfo, mUploadListener);
        UploadManager.getInstance().addUploadTask(uploadTask);
    }

    /**
     * 停止所有任务
     *
     * @param isHand
     */
    protected void stopAllTaskReal(boolean isHand) {
        // Does nothing unless a chain is running. With isHand true each waiting task gets status 2
        // and moves to the fail list. With false each gets status 3 and stays in the wait list,
        // which refreshTaskList also loads as waiting.
        DebugLog.d(TAG, "stopAllTaskReal() isHand = " + isHand);
        if (!isWorking()) {
            DebugLog.d(TAG, "stopAllTaskReal() isWorking = false, do nothing");
            return;
        }

        // The flag is cleared first, so callbacks from the cancelled upload find startNextTask
        // inactive.
        setWorking(false);
        if (mUploadWaitList.isEmpty()) {
            DebugLog.d(TAG, "stopAllTaskReal() mUploadWaitOrderList is null, do nothing");
            return;
        }


        int status;
        // Iterates a snapshot, so moving entries to the fail list inside the loop is allowed.
        for (CloudInfo info : mUploadWaitList) {
            if (null == info) {
                continue;
            }

            if (1 == info.getStatus()) {
                DebugLog.d(TAG, "stopAllTaskReal() stop uploading task, cloudName = " + info.getCloudName());
                UploadManager.getInstance().stopUploadTask(info.getMainId());
            }

            // Every waiting task's status is overwritten, not just the running one.
            status = 3;
            if (isHand) {
                status = 2;
                changeUploadWaitToUploadFail(info);
            }
            updateCloudStatus(info, status);
        }
        DebugLog.d(TAG, "stopAllTaskReal() end");
    }


    /**
     * 是否正在工作，有worker在工作
     *
     * @return
     */
    public boolean isWorking() {
        return mIsWorking;
    }

    public ITaskStatusListener getTaskStatusListener(){
        return mTaskStatusListener != null ? mTaskStatusListener.get() : null;
    }

    private void setWorking(boolean isWorking) {
        mIsWorking = isWorking;
    }
    //endregion

    //region 排序

    private void sortNeedUploadList(List<CloudInfo> cloudInfoList) {
        // Sorts ascending by rank, where status 3 maps to 1, status 0 to 2 and status 1 to 3.
        // Stopped tasks come first, then new ones, then those marked as uploading. Statuses with
        // no rank compare equal to everything, and Collections.sort is stable.
        DebugLog.d(TAG, "sortNeedUploadList()");
        if (ListUtils.isEmpty(cloudInfoList)) {
            return;
        }
        // The rank map is filled on first use and reused afterwards.
        if (mSortStatusMap.isEmpty()) {
            mSortStatusMap.put(1, 3);
            mSortStatusMap.put(0, 2);
            mSortStatusMap.put(3, 1);
        }


        Collections.sort(cloudInfoList, new Comparator<CloudInfo>() {
            @Override
            public int compare(CloudInfo o1, CloudInfo o2) {
                int status1 = o1.getStatus();
                int status2 = o2.getStatus();

                Integer sort1 = mSortStatusMap.get(status1);
                Integer sort2 = mSortStatusMap.get(status2);
                if (null != sort1 && null != sort2) {
                    return sort1 - sort2;
                }
                return 0;
            }
        });
    }

    /**
     * Maps status to rank for sortNeedUploadList.
     */
    private HashMap<Integer, Integer> mSortStatusMap = new HashMap<>();

    /**
     * Sorts by rank from high to low: status 1, then 0, then 2 and 3, then 4 to 6, with 7 last.
     * Equal ranks keep their database order.
     */
    private void sortAllCloudInfoList(List<CloudInfo> cloudInfoList) {
        DebugLog.d(TAG, "sortAllCloudInfoList()");
        if (ListUtils.isEmpty(cloudInfoList)) {
            return;
        }
        if (mAllSortStatusMap.isEmpty()) {
            mAllSortStatusMap.put(1, 5);
            mAllSortStatusMap.put(0, 4);
            mAllSortStatusMap.put(2, 3);
            mAllSortStatusMap.put(3, 3);
            mAllSortStatusMap.put(4, 2);
            mAllSortStatusMap.put(5, 2);
            mAllSortStatusMap.put(6, 2);
            mAllSortStatusMap.put(7, 1);
        }


        // sort2 - sort1 reverses the order; for example status 1 (rank 5) sorts before status 7
        // (rank 1).
        Collections.sort(cloudInfoList, new Comparator<CloudInfo>() {
            @Override
            public int compare(CloudInfo o1, CloudInfo o2) {
                int status1 = o1.getStatus();
                int status2 = o2.getStatus();

                Integer sort1 = mAllSortStatusMap.get(status1);
                Integer sort2 = mAllSortStatusMap.get(status2);
                if (null != sort1 && null != sort2) {
                    return sort2 - sort1;
                }
                return 0;
            }
        });
    }

    /**
     * Maps status to rank for sortAllCloudInfoList; several statuses share a rank.
     */
    private HashMap<Integer, Integer> mAllSortStatusMap = new HashMap<>();
    //endregion

    //region 队列操作

    protected CloudInfo getUploadWaitInfo(String mainId) {
        // A linear search that returns the first wait-list entry with that mainId; an empty id
        // returns null.
        if (TextUtils.isEmpty(mainId)) {
            return null;
        }

        if (mUploadWaitList.isEmpty()) {
            return null;
        }

        for (CloudInfo info : mUploadWaitList) {
            if (null == info || !mainId.equals(info.getMainId())) {
                continue;
            }
            return info;
        }
        return null;
    }

    /**
     * Same search, keyed by file id; renameTask uses it to find a cached task.
     */
    protected CloudInfo getUploadWaitInfoByFileId(String fileId) {
        if (TextUtils.isEmpty(fileId)) {
            return null;
        }

        if (mUploadWaitList.isEmpty()) {
            return null;
        }

        for (CloudInfo info : mUploadWaitList) {
            if (null == info || !fileId.equals(info.getFileId())) {
                continue;
            }
            return info;
        }
        return null;
    }

    /**
     * null is ignored, so callers can pass a failed lookup without checking it.
     */
    protected void addUploadWaitList(CloudInfo info) {
        if (null == info) {
            return;
        }
        mUploadWaitList.add(info);
    }

    protected void removeUploadWaitList(CloudInfo info) {
        if (null == info) {
            return;
        }
        mUploadWaitList.remove(info);
    }

    /**
     * A linear search of the fail list by mainId; the first match wins.
     */
    protected CloudInfo getUploadFailInfo(String mainId) {
        if (TextUtils.isEmpty(mainId)) {
            return null;
        }

        if (mUploadFailList.isEmpty()) {
            return null;
        }

        for (CloudInfo info : mUploadFailList) {
            if (null == info || !mainId.equals(info.getMainId())) {
                continue;
            }
            return info;
        }
        return null;
    }

    protected CloudInfo getUploadFailInfoByFileId(String fileId) {
        if (TextUtils.isEmpty(fileId)) {
            return null;
        }

        if (mUploadFailList.isEmpty()) {
            return null;
        }

        for (CloudInfo info : mUploadFailList) {
            if (null == info || !fileId.equals(info.getFileId())) {
                continue;
            }
            return info;
        }
        return null;
    }

    protected void removeUploadFailList(CloudInfo info) {
        if (null == info) {
            return;
        }
        mUploadFailList.remove(info);
    }

    /**
     * Removed before added, so for a moment the task is in neither list.
     */
    private void changeUploadWaitToUploadFail(CloudInfo info) {
        DebugLog.d(TAG, "changeUploadWaitToUploadFail() info = " + info);
        if (null == info) {
            return;
        }

        mUploadWaitList.remove(info);
        mUploadFailList.add(info);
    }

    /**
     * The task is appended at the end of the wait list and is uploaded after the tasks already
     * waiting.
     */
    private void changeUploadFailToUploadWait(CloudInfo info) {
        DebugLog.d(TAG, "changeUploadFailToUploadWait() info = " + info);
        if (null == info) {
            return;
        }

        mUploadFailList.remove(info);
        mUploadWaitList.add(info);
    }
    //endregion

    //region 插入数据库操作

    protected CloudInfo createMainCloudInfo(FileInfo fileInfo, String mimeType,int shareType) {
        // Builds the main CloudInfo for one file by mime type. For audio and non-excel OCR it
        // inserts sub-task rows first and records their mainIds in the main row. It returns null
        // whenever a needed file or row cannot be made.
        List<String> subTasks = new ArrayList<>();
        String mainPath = fileInfo.getFilePath();
        File file = new File(mainPath);
        // The record's own file must exist, because the upload path is derived from its name and
        // folder.
        if (!file.exists()) {
            DebugLog.d(TAG, "createMainCloudInfo() file does not exist, path = " + mainPath);
            return null;
        }
        // The name runs up to the last dot, so "rec.2.wav" gives "rec.2", as in uploadFile and
        // getNameNotSuffix.
        String realName = file.getName().substring(0, file.getName().lastIndexOf("."));


        if(DebugLog.isDebugLogging()) {
            DebugLog.d(TAG, "realName " + realName);
        }
        // One address type from the subclass is used for the main task and for every sub-task.
        int mainUploadAddrType = getExistUploadAddr(fileInfo.getFileId(), fileInfo.getFileName());
        DebugLog.d(TAG, "CloudMimeType is " + mimeType + " , realName " + realName);
        // Audio uploads the ".aac" beside the file as the main task, while transcript or
        // translation files become sub-tasks.
        if ("audio".equals(mimeType)) {

            // A file with a translation destination language uses the three translation texts;
            // otherwise the transcript json and its images and texts are used.
            subTasks = isAudioFromTranslate(fileInfo) ?
                    insertCloudInfoFromTranslate(fileInfo, mainUploadAddrType,shareType) :
                    insertCloudInfoFromAudioJson(fileInfo, mainUploadAddrType,shareType);
            DebugLog.d(TAG, "subTasks = " + subTasks);

            // For "/d/rec.wav" the main upload is "/d/rec.aac".
            String fileName = realName + "." + "aac";
            String filePath = file.getParentFile().getAbsolutePath() + File.separator + fileName;
            DebugLog.d(TAG, "CloudMimeType.AUDIO 0");
            CloudInfo mainCloundInfo = createCloudInfo(fileInfo, "aac", filePath, mainUploadAddrType, shareType, 0);

            DebugLog.d(TAG, "CloudMimeType.AUDIO 1");
            if (mainCloundInfo == null) {
                DebugLog.d(TAG, "CloudMimeType.AUDIO CloudInfo is null");
                return null;
            }

            // The sub-task mainIds are stored as a JSON array string, for example ["A","B"], in
            // the main row.
            if (!ListUtils.isEmpty(subTasks)) {
                DebugLog.d(TAG, "CloudMimeType.AUDIO 2");
                mainCloundInfo.setSubUploadTasks(new Gson().toJson(subTasks));
            }
            DebugLog.d(TAG, "CloudMimeType.AUDIO 3");
            DebugLog.d(TAG, "CloudInfo = " + mainCloundInfo);
            return mainCloundInfo;
        } else if ("ocr".equals(mimeType)) {
            DebugLog.d(TAG, "createMainCloudInfo() fileType = " + fileInfo.getFileType());
            // File type 5 uploads only the excel file, with no sub-tasks.
            if (5 == fileInfo.getFileType()) {
                // "/d/scan.ocr_xlsx" becomes "/d/scan.xlsx".
                String excelPath = mainPath.replace(".ocr_xlsx", ".xlsx");

                DebugLog.d(TAG, "createMainCloudInfo() excelPath = " + excelPath);
                DebugLog.d(TAG, "CloudMimeType.FILE_TYPE_OCR_4_EXCEL 0");
                CloudInfo mainExcelCloundInfo = createCloudInfo(fileInfo, "xlsx", excelPath, mainUploadAddrType, shareType, 0);

                DebugLog.d(TAG, "CloudMimeType.FILE_TYPE_OCR_4_EXCEL 1");
                if (mainExcelCloundInfo == null) {
                    DebugLog.d(TAG, "CloudMimeType.FILE_TYPE_OCR_4_EXCEL  CloudInfo is null");
                    return null;
                }

                DebugLog.d(TAG, "CloudMimeType.FILE_TYPE_OCR_4_EXCEL 2");

                DebugLog.d(TAG, "CloudInfo = " + mainExcelCloundInfo);
                return mainExcelCloundInfo;
            } else {
                DebugLog.d(TAG, "CloudMimeType.OCR 00000000");
                // A null list here means a text or image row failed, and the whole main task is
                // dropped.
                subTasks = insertCloudInfoFromOCRJson(fileInfo, mainUploadAddrType,shareType);
                if (subTasks == null) {
                    DebugLog.d(TAG, "CloudMimeType.OCR subTasks is null ");
                    return null;
                }

                DebugLog.d(TAG, "CloudMimeType.OCR 0");
                CloudInfo mainCloundInfo = createCloudInfo(fileInfo, "ocr", mainPath, mainUploadAddrType, shareType, 0);

                DebugLog.d(TAG, "CloudMimeType.OCR 1");
                if (mainCloundInfo == null) {
                    DebugLog.d(TAG, "CloudMimeType.OCR  CloudInfo is null");
                    return null;
                }

                if (!ListUtils.isEmpty(subTasks)) {
                    DebugLog.d(TAG, "CloudMimeType.OCR 2");
                    mainCloundInfo.setSubUploadTasks(new Gson().toJson(subTasks));
                }
                DebugLog.d(TAG, "CloudMimeType.OCR 3");
                DebugLog.d(TAG, "CloudInfo = " + mainCloundInfo);
                return mainCloundInfo;
            }
        } else if ("video".equals(mimeType)) {
            // With shareType 5 the main upload becomes "<folder>/.SrtVideo/<name>_with_srt.mp4",
            // the second path uploadFile tries.
            if(5 == shareType){
                realName = ".SrtVideo/"+realName+"_with_srt";
                DebugLog.d(TAG, "createCloudInfo srt mp4, realName:"+realName);
            }
            // Without shareType 5, "/d/clip.mov" uses "/d/clip.mp4".
            String fileName = realName + "." + "mp4";
            String filePath = file.getParentFile().getAbsolutePath() + File.separator + fileName;

            DebugLog.d(TAG, "CloudMimeType.VIDEO 0");
            CloudInfo mainCloundInfo = createCloudInfo(fileInfo, "mp4", filePath, mainUploadAddrType, shareType, 0);

            DebugLog.d(TAG, "CloudMimeType.VIDEO 1");
            if (mainCloundInfo == null) {
                DebugLog.d(TAG, "CloudMimeType.VIDEO CloudInfo is null");
                return null;
            }

            DebugLog.d(TAG, "CloudMimeType.VIDEO 2");
            DebugLog.d(TAG, "CloudInfo = " + mainCloundInfo);
            return mainCloundInfo;
        } else {
            // Plain types use the same base name with the mime type as extension; "rec.wav" with
            // "txt" gives "rec.txt".
            String fileName = realName + "." + mimeType;
            String filePath = file.getParentFile().getAbsolutePath() + File.separator + fileName;

            DebugLog.d(TAG, "CloudMimeType.else else 0");
            CloudInfo mainCloundInfo = createCloudInfo(fileInfo, mimeType, filePath, mainUploadAddrType, shareType, 0);

            DebugLog.d(TAG, "CloudMimeType.else else 1");
            if (mainCloundInfo == null) {
                DebugLog.d(TAG, " CloudInfo is null");
                return null;
            }

            DebugLog.d(TAG, "CloudMimeType.else else 2");
            DebugLog.d(TAG, "CloudInfo = " + mainCloundInfo);
            return mainCloundInfo;
        }
    }

    /**
     * The returned address type is stored as cloudAddrType in every row this add creates.
     */
    protected abstract int getExistUploadAddr(final String fileId, final String fileName);

    /**
     * A true result makes addCloudTask report the file as 200003 without creating anything.
     */
    protected abstract boolean getIsTaskUploading(final String fileId, final String fileName);

    /**
     * A returned row supplies the uploadId and cloudPath copied into the new CloudInfo.
     */
    protected abstract CloudInfo getExistCloudInfo(final String fileId, final String fileName,
                                                   final int uploadAddrType, final int uploadType);

    /**
     * The source value filters every list query and is written into each new row.
     */
    protected abstract int getCloudSource();

    /**
     * Shared by all subclasses, so mainIds stay distinct across managers.
     */
    private static long sLastMainId;

    /**
     * Gives the current time in milliseconds, or one more than the last id if the clock has not
     * moved past it. Two calls at 5000 ms give 5000 and 5001; if the clock then reads 4990, the
     * next id is 5002.
     */
    private static synchronized long nextMainId() {
        long now = System.currentTimeMillis();
        sLastMainId = now > sLastMainId ? now : sLastMainId + 1;
        return sLastMainId;
    }

    /**
     * Fills a CloudInfo for one file path but does not insert it. It returns null when fileInfo is
     * null or the file is missing or empty. uploadType 0 is passed for main tasks and 1 for
     * sub-tasks.
     */
    protected CloudInfo createCloudInfo(FileInfo fileInfo, String mimeType, String filePath,
                                        final int uploadAddrType, final int shareType, final int uploadType) {
        if (null == fileInfo) {
            DebugLog.d(TAG, "createCloudInfo() fileInfo is null, do nothing");
            return null;
        }

        // The mainId is what the Handler messages, the upload callbacks and the database updates
        // all use to find this task.
        CloudInfo info = new CloudInfo();
        // mainId is the creation time in milliseconds as text, moved past the previous one so it
        // stays unique. It keys the wait list, the upload callbacks and the database updates.
        info.setMainId(String.valueOf(nextMainId()));
        info.setFileId(fileInfo.getFileId());
        info.setUserId(getUserid());
        info.setFileType(fileInfo.getFileType());
        info.setMimeType(mimeType);
        info.setUploadType(uploadType);
        info.setSource(getCloudSource());

        //给mimetype添加md5码校验
        switch (mimeType) {
            // The four media types get an empty md5; every other type is hashed from filePath
            // before the existence check below.
            case "wav":
            case "aac":
            case "mp4":
            case "3gp":
                DebugLog.d(TAG, "将要比对的文件不需参加md5校验, mimeType:" + mimeType );
                info.setMd5("");
                break;
            default:
                String md5 = FileUtils.getMd5(new File(filePath));
                info.setMd5(md5);
                DebugLog.d(TAG, MessageFormat.format("md5校验, md5:{0}, filePath:{1}" ,md5,filePath ));
                break;
        }

        // cloudExtra1 stores shareType as text; uploadFile compares it with "5".
        if(shareType != -1){
            info.setCloudExtra1(shareType+"");
        }
        File cloudFile = new File(filePath);
        // The existence check is made on the derived path, so a missing ".aac" or ".txt" beside
        // the record fails here.
        if (!cloudFile.exists()) {
            DebugLog.d(TAG, "createCloudInfo() cloud file does not exist, path = " + filePath);
            return null;
        }
        long fileLength = cloudFile.length();
        DebugLog.d(TAG, "createCloudInfo() filePath = " + filePath);
        // A zero-length file is rejected even though it exists.
        if (fileLength <= 0) {
            DebugLog.d(TAG, "createCloudInfo() fileLength <= 0, do nothing");
            return null;
        }

        // The lookup uses the derived file's name, not the record's name.
        CloudInfo existCloudInfo = getExistCloudInfo(fileInfo.getFileId(), cloudFile.getName(),
                uploadAddrType, uploadType);
        if (null != existCloudInfo) {
            info.setUploadId(existCloudInfo.getUploadId());
            info.setCloudPath(existCloudInfo.getCloudPath());
        }

        info.setCloudAddrType(uploadAddrType);
        info.setFilePath(filePath);
        info.setCloudName(cloudFile.getName());
        info.setFileSize(fileLength);
        DebugLog.d(TAG, "createCloudInfo() info = " + info);
        return info;
    }
    //endregion

    //region 数据库操作

    private void refreshTaskList() {
        // Rebuilds both lists for the current user. Rows with status 0, 1 or 3 become waiting,
        // sorted by sortNeedUploadList, and rows with 2, 4, 5 or 6 become failed. Status 7 rows
        // are loaded into neither list.
        DebugLog.d(TAG, "refreshTaskList()");
        mUploadWaitList.clear();
        mUploadFailList.clear();

        // An empty user id makes both queries return null, leaving both lists empty.
        String userId = getUserid();
        List<CloudInfo> waitUploadList = queryWaitUploadList(userId, getCloudSource());
        if (!ListUtils.isEmpty(waitUploadList)) {
            // The order set here is the order startNextTask uploads in.
            sortNeedUploadList(waitUploadList);

            mUploadWaitList.addAll(waitUploadList);
            for (CloudInfo info : waitUploadList) {
                DebugLog.d(TAG, "refreshTaskList() waitUploadList = " + info.getCloudName()
                        + ", listStatus = " + info.getStatus());
            }
        }

        List<CloudInfo> failUploadList = queryFailUploadList(userId, getCloudSource());
        if (!ListUtils.isEmpty(failUploadList)) {
            mUploadFailList.addAll(failUploadList);
            for (CloudInfo info : failUploadList) {
                DebugLog.d(TAG, "refreshTaskList() failUploadList = " + info.getCloudName());
            }
        }
    }

    /**
     * Loads the statuses that end up in the fail list; the other arguments are user, source and 0.
     */
    private List<CloudInfo> queryFailUploadList(String userId, int source) {
        DebugLog.d(TAG, "queryFailUploadList() userId = " + userId);
        if (TextUtils.isEmpty(userId)) {
            return null;
        }

        return CloudDbHelper.getInstance(mContext).queryCloudInfoListByStatus(userId, source, 0,
                String.valueOf(2),
                String.valueOf(4),
                String.valueOf(5),
                String.valueOf(6));
    }

    /**
     * Loads the statuses that end up in the wait list; the other arguments are user, source and 0.
     */
    private List<CloudInfo> queryWaitUploadList(String userId, int source) {
        DebugLog.d(TAG, "queryWaitUploadList() userId = " + userId);
        if (TextUtils.isEmpty(userId)) {
            return null;
        }

        return CloudDbHelper.getInstance(mContext).queryCloudInfoListByStatus(userId, source, 0,
                String.valueOf(0),
                String.valueOf(1),
                String.valueOf(3));
    }

    private boolean isInitFinish() {
        return mIsInitFinish;
    }

    /**
     * Runs the database upgrade once per install. The settings flag "cloud_used_upgrade" is
     * written only after success, so a failed upgrade is tried again on the next init.
     */
    private boolean upgradeData() {
        DebugLog.d(TAG, "upgradeData()");

        if (SettingsFactory.newInstance().getBoolean("cloud_used_upgrade", false)) {
            DebugLog.d(TAG, "upgradeData() no need to upgrade, do nothing");
            return true;
        }

        boolean isSuccess = CloudDbHelper.getInstance(mContext).upgradeData();
        if (isSuccess) {
            SettingsFactory.newInstance().setSetting("cloud_used_upgrade", true);
            DebugLog.d(TAG, "upgradeData() upgrade end");
        }
        return isSuccess;
    }

    /**
     * Returns false for null without touching the database; addCloudTask depends on this to report
     * a failed createMainCloudInfo.
     */
    protected boolean insertCloudInfo(CloudInfo info) {
        DebugLog.d(TAG, "insertCloudInfo() info = " + info);
        if (null == info) {
            return false;
        }
        return CloudDbHelper.getInstance(mContext).insertCloudInfo(info);
    }

    /**
     * Updates the object, posts the change to listeners and then writes the database. All three
     * use the same status, and the listeners hear of it before the write finishes.
     */
    private boolean updateCloudStatus(CloudInfo info, int status) {
        DebugLog.d(TAG, "updateCloudStatus() status = " + status + ", info = " + info);
        if (null == info) {
            return false;
        }

        info.setStatus(status);
        notifyStatusChange(info);
        return CloudDbHelper.getInstance(mContext).updateCloudStatus(info.getMainId(), info.getUserId(), status);
    }

    /**
     * Progress is kept in memory and the database only; the caller posts the progress message
     * itself.
     */
    private boolean updateUploadProgress(CloudInfo info, int progress) {
        DebugLog.d(TAG, "updateUploadProgress() progress = " + progress + ", info = " + info);
        if (null == info) {
            return false;
        }

        info.setUploadProgress(progress);
        return CloudDbHelper.getInstance(mContext).updateUploadProgress(info.getMainId(), info.getUserId(), progress);
    }

    /**
     * Ignores a null info or an empty uploadId; otherwise updates memory and the database row by
     * mainId and user.
     */
    private boolean updateUploadId(CloudInfo info, String uploadId) {
        DebugLog.d(TAG, "updateUploadId() uploadId = " + uploadId + ", info = " + info);
        if (null == info || TextUtils.isEmpty(uploadId)) {
            return false;
        }

        info.setUploadId(uploadId);
        return CloudDbHelper.getInstance(mContext).updateUploadId(info.getMainId(), info.getUserId(), uploadId);
    }

    /**
     * Stores the path as cloudPath, in memory and through updateAudioId in the database.
     */
    private boolean updateAudioPath(CloudInfo info, String audioPath) {
        DebugLog.d(TAG, "updateAudioPath() audioPath = " + audioPath + ", info = " + info);
        if (null == info || TextUtils.isEmpty(audioPath)) {
            return false;
        }

        info.setCloudPath(audioPath);
        return CloudDbHelper.getInstance(mContext).updateAudioId(info.getMainId(), info.getUserId(), audioPath);
    }

    /**
     * Empty paths are ignored; otherwise the path is stored in memory and the database.
     */
    private boolean updateTransTextPath(CloudInfo info, String transTextPath) {
        DebugLog.d(TAG, "updateTransTextPath() transTextPath = " + transTextPath + ", info = " + info);
        if (null == info || TextUtils.isEmpty(transTextPath)) {
            return false;
        }

        info.setTransTextPath(transTextPath);
        return CloudDbHelper.getInstance(mContext).updateTransTextPath(info.getMainId(), info.getUserId(), transTextPath);
    }

    /**
     * Receives UploadManager's callbacks for every task this manager submits. Complete and error
     * each end one task and call startNextTask, and progress and the text path only update the
     * running task.
     */
    private ICloudUploadListener mUploadListener = new ICloudUploadListener() {
        @Override
        public void onUploadStart(String taskId) {
            DebugLog.d(TAG, "onUploadStart() uploadTaskId = " + taskId);
        }

        @Override
        public void onUploadStop(String taskId) {
            DebugLog.d(TAG, "onUploadStop() uploadTaskId = " + taskId);
        }

        @Override
        public void onUploadComplete(String responseBody, String taskId) {
            DebugLog.d(TAG, "onUploadComplete() responseBody = " + responseBody
                    + ", uploadTaskId = " + taskId);
            // Without a task id there is nothing to update, but the chain still moves on.
            if (TextUtils.isEmpty(taskId)) {
                BaseManager.this.startNextTask();
                return;
            }
            // A task no longer in the wait list gives null, which the remove and status calls
            // ignore, and the chain still advances.
            CloudInfo info = BaseManager.this.getUploadWaitInfo(taskId);
            BaseManager.this.removeUploadWaitList(info);
            BaseManager.this.updateCloudStatus(info, 7);

            BaseManager.this.startNextTask();
        }

        @Override
        public void onUploadError(int errorCode, String errorDes, Throwable e, String taskId) {
            DebugLog.d(TAG, "onUploadError() errorCode = " + errorCode + ", errorDes = " + errorDes
                    + ", uploadTask = " + taskId);
            if (TextUtils.isEmpty(taskId)) {
                BaseManager.this.startNextTask();
                return;
            }

            // The status is chosen only when the task is still waiting; the move and the next
            // start run either way.
            CloudInfo info = BaseManager.this.getUploadWaitInfo(taskId);
            if (null != info) {
                int status = 4;
                // Error codes 999994 and 999995 give status 6, -1002 gives 5, and anything else
                // gives 4. A -1002 failure can therefore be requeued by resetNetFailTask, and a
                // 999994 failure cannot.
                switch (errorCode) {
                    case 999994:
                    case 999995:
                        status = 6;
                        break;
                    case -1002:
                        status = 5;
                        break;
                }
                BaseManager.this.updateCloudStatus(info, status);

                BaseManager.this.notifyError(errorCode, errorDes, info.getMainId(), info.getFileId());
            }

            // The failed task leaves the head of the wait list, which lets startNextTask pick the
            // next one.
            BaseManager.this.changeUploadWaitToUploadFail(info);
            BaseManager.this.startNextTask();
        }

        @Override
        public void onUploadProgress(long uploadedSize, long totalSize, String taskId) {
            DebugLog.d(TAG, "onUploadProgress() uploadedSize = " + uploadedSize
                    + ", totalSize = " + totalSize + ", uploadTask = " + taskId);
            // Progress for an unknown or finished task is dropped.
            if (TextUtils.isEmpty(taskId)) {
                return;
            }

            CloudInfo info = BaseManager.this.getUploadWaitInfo(taskId);
            if (null == info) {
                DebugLog.d(TAG, "onUploadProgress() info is null, do nothing");
                return;
            }
            // A percentage in whole numbers, computed in long before the cast; 512 of 2048 bytes
            // gives 25.
            int progress = (int) (uploadedSize * 100 / totalSize);

            BaseManager.this.updateUploadProgress(info, progress);

            BaseManager.this.notifyUploadProgress(info, progress);
        }

        @Override
        public void notifyUpdateUploadId(String uploadId, String taskId) {
            DebugLog.d(TAG, "notifyUpdateUploadId() uploadId = " + uploadId + ", uploadTask = " + taskId);
        }

        @Override
        public void notifySoundBearingObjectId(String pObjectId, String taskId) {
            DebugLog.d(TAG, "notifySoundBearingObjectId() pObjectId = " + pObjectId
                    + ", uploadTask = " + taskId);
        }

        @Override
        public void notifyUpdateAudioPath(String audioPath, String taskId) {
            DebugLog.d(TAG, "notifyUpdateAudioPath() audioPath = " + audioPath
                    + ", uploadTask = " + taskId);
        }

        @Override
        public void notifyUpdateTransTextPath(String transTextPath, String taskId) {
            DebugLog.d(TAG, "notifyUpdateTransTextPath() transTextPath = " + transTextPath
                    + ", uploadTask = " + taskId);
            if (TextUtils.isEmpty(taskId)) {
                return;
            }

            CloudInfo info = BaseManager.this.getUploadWaitInfo(taskId);
            if (null == info) {
                DebugLog.d(TAG, "notifyUpdateTransTextPath() info is null, do nothing");
                return;
            }

            BaseManager.this.updateTransTextPath(info, transTextPath);
        }
    };
    //endregion

    //region ui操作

    private void notifyResultListener(IActionListener listener, Object result) {
        // The result goes through the Handler so the listener runs on the Handler's thread.
        if (null == listener) {
            return;
        }
        sendUiMessage(MSG_NOTIFY_COMMON_SUCCESS, new HandleMessage(listener, result));
    }

    /**
     * handleMessage reads the code from arg1, the text from str1 and the listener from obj1 of
     * this HandleMessage.
     */
    private void notifyErrorListener(IActionListener<Integer> listener, int errorCode, String errorDesc) {
        if (null == listener) {
            return;
        }
        sendUiMessage(MSG_NOTIFY_COMMON_ERROR, new HandleMessage(errorCode, errorDesc, listener));
    }

    /**
     * Carries no data; every registered listener gets onInitSuccess.
     */
    private void notifyInitSuccess() {
        sendUiMessage(MSG_NOTIFY_INIT_SUCCESS);
    }

    /**
     * Messages for tasks without a mainId are dropped, because listeners identify tasks by it.
     */
    private void notifyStatusChange(CloudInfo info) {
        if (null == info || TextUtils.isEmpty(info.getMainId())) {
            return;
        }
        sendUiMessage(MSG_NOTIFY_STATUS_CHANGE, new HandleMessage(info.getStatus(),
                info.getMainId(), info.getFileId()));
    }

    private void notifyUploadProgress(CloudInfo info, int progress) {
        if (null == info || TextUtils.isEmpty(info.getMainId())) {
            return;
        }
        sendUiMessage(MSG_NOTIFY_UPLOAD_PROGRESS, new HandleMessage(progress,
                info.getMainId(), info.getFileId()));
    }

    private void notifyError(int errorCode, String errorDesc) {
        notifyError(errorCode, errorDesc, null, null);
    }

    /**
     * General errors pass null mainId and fileId; task errors fill both so listeners can tell
     * which task failed.
     */
    private void notifyError(int errorCode, String errorDesc, String mainId, String fileId) {
        sendUiMessage(MSG_NOTIFY_ERROR, new HandleMessage(errorCode, errorDesc, mainId, fileId));
    }


    /**
     * A static nested class, so it holds no reference to the manager. Registered listeners are
     * kept in a plain list and called in the order they were added.
     */
    private static class MyHandler extends Handler {
        private List<ICloudListener> mListeners;

        public MyHandler() {
            mListeners = new ArrayList<>();
        }

        private void addListener(ICloudListener listener) {
            if (null == listener || mListeners.contains(listener)) {
                return;
            }
            mListeners.add(listener);
        }

        private void removeListener(ICloudListener listener) {
            mListeners.remove(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages with other what values fall through the switch and do nothing.
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_NOTIFY_INIT_SUCCESS:
                    for (ICloudListener listener : mListeners) {
                        if (null == listener) {
                            continue;
                        }
                        listener.onInitSuccess();
                    }
                    break;
                case MSG_NOTIFY_UPLOAD_PROGRESS: {
                    HandleMessage message = (HandleMessage) msg.obj;
                    for (ICloudListener listener : mListeners) {
                        if (null == listener) {
                            continue;
                        }
                        listener.onUploadProgress(message.getStr1(), message.getStr2(), message.getArg1());
                    }
                }
                break;
                case MSG_NOTIFY_STATUS_CHANGE: {
                    HandleMessage message = (HandleMessage) msg.obj;
                    for (ICloudListener listener : mListeners) {
                        if (null == listener) {
                            continue;
                        }
                        listener.onStatusChange(message.getStr1(), message.getStr2(), message.getArg1());
                    }
                }
                break;
                case MSG_NOTIFY_ERROR: {
                    HandleMessage message = (HandleMessage) msg.obj;
                    for (ICloudListener listener : mListeners) {
                        if (null == listener) {
                            continue;
                        }
                        listener.onError(message.getStr2(), (String) message.getObj1(), message.getArg1(),
                                message.getStr1());
                    }
                }
                break;

                // Add messages carry their own listener, so only the caller of addCloudTask hears
                // the result.
                case MSG_NOTIFY_ADD_SUCCESS: {
                    HandleMessage message = (HandleMessage) msg.obj;
                    ICloudAddListener listener = (ICloudAddListener) message.getObj1();
                    if (null == listener) {
                        break;
                    }
                    listener.onResult((List<String>) message.getObj2());
                }
                break;
                case MSG_NOTIFY_ADD_ERROR: {
                    HandleMessage message = (HandleMessage) msg.obj;
                    ICloudAddListener listener = (ICloudAddListener) message.getObj1();
                    if (null == listener) {
                        break;
                    }
                    listener.onError((List<CloudAddErrorInfo>) message.getObj2());
                }
                break;
                case MSG_NOTIFY_COMMON_SUCCESS: {
                    HandleMessage message = (HandleMessage) msg.obj;
                    IActionListener listener = (IActionListener) message.getObj1();
                    if (null == listener) {
                        break;
                    }
                    listener.onResult(message.getObj2());
                }
                break;
                case MSG_NOTIFY_COMMON_ERROR: {
                    HandleMessage message = (HandleMessage) msg.obj;
                    IActionListener listener = (IActionListener) message.getObj1();
                    if (null == listener) {
                        break;
                    }
                    listener.onError(message.getArg1(), message.getStr1());
                }
                break;
            }
        }
    }

    /**
     * The overloads fill arg1 and arg2 with -1. handleMessage reads only what and obj, so those
     * values carry nothing.
     */
    private void sendUiMessage(int what) {
        sendUiMessage(what, null);
    }

    private void sendUiMessage(int what, Object obj) {
        sendUiMessage(what, obj, -1);
    }

    private void sendUiMessage(int what, Object obj, int arg1) {
        sendUiMessage(what, obj, arg1, -1);
    }

    private void sendUiMessage(int what, Object obj, int arg1, int arg2) {
        // obtainMessage takes a Message from the shared pool instead of allocating one.
        Message msg = mUiHandler.obtainMessage(what);
        msg.obj = obj;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        mUiHandler.sendMessage(msg);
    }
    //endregion

    //region 提供引用入口
    private boolean isAudioFromTranslate(FileInfo fileInfo) {
        // A non-empty translation destination language sends audio down the translation route in
        // createMainCloudInfo.
        if (null == fileInfo) {
            DebugLog.d(TAG, "isAudioFromTranslate() null == fileInfo");
            return false;
        }

        return !TextUtils.isEmpty(fileInfo.getAudioTransDestLanguage());
    }

    /**
     * The filtered transcript is used only when its result file exists and the AI switch parsed
     * from the audio AI json has mds set.
     */
    private boolean isNeedUploadFilter(FileInfo fileInfo) {
        if (null == fileInfo) {
            return false;
        }
        SupAISwitchBean aiSwitch = SupAISwitchBean.getAISwitchFromJson(fileInfo.getAudioAI());
        if (null == aiSwitch) {
            return false;
        }
        boolean isFilterFileExist = TransferUtils.checkFile(TransferUtils.getTransferFilterResultPath(fileInfo.getFilePath()));
        return isFilterFileExist && aiSwitch.isMds();
    }

    /**
     * Tries the transfer result path first and the offline result path second, each filtered or
     * not as asked, and returns null when neither file exists.
     */
    private String getTransferJsonPath(FileInfo fileInfo, boolean isUploadFilter) {
        if (null == fileInfo) {
            return null;
        }

        String jsonPath = isUploadFilter ?
                TransferUtils.getTransferFilterResultPath(fileInfo.getFilePath()) :
                TransferUtils.getTransferResultPath(fileInfo.getFilePath());
        // The first existing file wins, so an online result hides an offline one.
        if (TransferUtils.checkFile(jsonPath)) {
            return jsonPath;
        }

        jsonPath = isUploadFilter ?
                TransferUtils.getOfflineFilterTransResultPath(fileInfo.getFilePath()) :
                TransferUtils.getOfflineTransResultPath(fileInfo.getFilePath());
        if (TransferUtils.checkFile(jsonPath)) {
            return jsonPath;
        }

        return null;
    }

    /**
     * Same order as getTransferJsonPath, for the plain text transcript.
     */
    private String getTransferTextPath(FileInfo fileInfo, boolean isUploadFilter) {
        if (null == fileInfo) {
            return null;
        }

        String textPath = isUploadFilter ?
                TransferUtils.getTransferFilterTextPath(fileInfo.getFilePath()) :
                TransferUtils.getTransferTextPath(fileInfo.getFilePath());
        if (TransferUtils.checkFile(textPath)) {
            return textPath;
        }

        textPath = isUploadFilter ?
                TransferUtils.getOfflineFilterTransTextPath(fileInfo.getFilePath()) :
                TransferUtils.getOfflineTransTextPath(fileInfo.getFilePath());
        if (TransferUtils.checkFile(textPath)) {
            return textPath;
        }

        return null;
    }

    /**
     * Inserts sub-task rows in order: one jpg per image in the transcript, the json itself as
     * "txt", the text transcript, then the role file. The first image, json or text row that
     * cannot be built or inserted makes it return null, and a missing json path does too.
     */
    protected List<String> insertCloudInfoFromAudioJson(FileInfo fileInfo,
                                                        int uploadAddrType, int shareType) {
        List<String> subTasks = new ArrayList<>();

        // The filter choice decides both the json and the text path.
        boolean isUploadFilter = isNeedUploadFilter(fileInfo);
        DebugLog.d(TAG, "insertCloudInfoFromAudioJson() isUploadFilter = " + isUploadFilter);

        String jsonPath = getTransferJsonPath(fileInfo, isUploadFilter);
        DebugLog.d(TAG, "insertCloudInfoFromAudioJson() jsonPath = " + jsonPath);
        if (TextUtils.isEmpty(jsonPath)) {
            DebugLog.d(TAG, "insertCloudInfoFromAudioJson() json path is empty!");
            return null;
        }
        String jsonStr = FileUtils.readString(jsonPath);
        TranscriptResult transcriptResult = null;
        try {
            transcriptResult = new Gson().fromJson(jsonStr, TranscriptResult.class);
        } catch (Exception e) {
            DebugLog.d(TAG, "insertCloudInfoFromAudioJson() Exception: ", e);
        }
        List<Datalist> datalist = null == transcriptResult ? null : transcriptResult.getDatalist();

        // A json that fails to parse only skips the image step; the json itself is still uploaded.
        if (!ListUtils.isEmpty(datalist)) {
            for (Datalist data : datalist) {
                String imgUrl = data.getImageUrl();
                if (StringUtil.isEmpty(imgUrl)) {
                    continue;
                }
                if (imgUrl.startsWith("file:///")) {
                    imgUrl = imgUrl.replace("file:///", "");
                }
                try {
                    // URL decoding turns "%20" into a space; if UTF-8 were unsupported the
                    // undecoded string is used.
                    imgUrl = URLDecoder.decode(imgUrl, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    DebugLog.e(TAG, "insertCloudInfoFromAudioJson() imgUrl decode", e);
                }



                // uploadType 1 marks the row as a sub-task, which renameTask's old-name search
                // relies on.
                CloudInfo cloudInfo = createCloudInfo(fileInfo, "jpg", imgUrl, uploadAddrType, shareType, 1);
                if (cloudInfo == null) {
                    return null;
                }
                boolean isSuccess = insertCloudInfo(cloudInfo);
                DebugLog.d(TAG, "insertCloudInfoFromAudioJson() insertCloudInfo JPG isSuccess = " + isSuccess);
                if (isSuccess) {
                    subTasks.add(cloudInfo.getMainId());
                } else {
                    return null;
                }
            }
        }

        // The json is uploaded with mime type "txt", so createCloudInfo computes its md5.
        CloudInfo cloudJsonInfo = createCloudInfo(fileInfo, "txt", jsonPath, uploadAddrType, shareType, 1);
        if (cloudJsonInfo == null) {
            return null;
        }
        boolean isSuccess = insertCloudInfo(cloudJsonInfo);
        DebugLog.d(TAG, "insertCloudInfoFromAudioJson() insertCloudInfo json isSuccess = " + isSuccess);
        if (isSuccess) {
            subTasks.add(cloudJsonInfo.getMainId());

            // The text transcript is optional; only a file that exists but cannot be built or
            // inserted fails the call.
            String txtPath = getTransferTextPath(fileInfo, isUploadFilter);
            DebugLog.d(TAG, "insertCloudInfoFromAudioJson() txtPath = " + txtPath);
            if (!TextUtils.isEmpty(txtPath)) {
                File txtFile = new File(txtPath);
                if (txtFile.exists()) {
                    CloudInfo cloudTxtInfo = createCloudInfo(fileInfo, "txt", txtPath, uploadAddrType, shareType, 1);
                    if (cloudTxtInfo == null) {
                        return null;
                    }
                    boolean isTxtSuccess = insertCloudInfo(cloudTxtInfo);
                    DebugLog.d(TAG, "insertCloudInfoFromAudioJson() insertCloudInfo txt isSuccess = " + isTxtSuccess);
                    if(!isTxtSuccess){
                        return null;
                    }
                    subTasks.add(cloudTxtInfo.getMainId());
                }
            }

            //角色txt上传
            String rolePath = TransferUtils.getTransferRolePath(fileInfo.getFilePath());
            // The role file is optional both ways: if it is missing, or its row cannot be built or
            // inserted, it is simply left out of the list.
            DebugLog.d(TAG, "insertCloudInfoFromAudioJson() rolePath = " + rolePath);
            if (!TextUtils.isEmpty(rolePath) && new File(rolePath).exists()) {
                CloudInfo cloudRoleInfo = createCloudInfo(fileInfo, "txt", rolePath, uploadAddrType, shareType, 1);
                if(null!=cloudRoleInfo) {
                    boolean isRoleSuccess = insertCloudInfo(cloudRoleInfo);
                    DebugLog.d(TAG, "insertCloudInfoFromAudioJson() insertCloudInfo roletxt isSuccess = " + isRoleSuccess);
                    if (isRoleSuccess) {
                        subTasks.add(cloudRoleInfo.getMainId());
                    }
                }
            }
            return subTasks;
        } else {
            return null;
        }
    }

    /**
     * Needs all three translation files: the original text, the translated text and the text path.
     * Any missing file or failed insert returns null, and each successful insert adds its mainId.
     */
    protected List<String> insertCloudInfoFromTranslate(FileInfo fileInfo,
                                                        int uploadAddrType, int shareType) {
        DebugLog.d(TAG, "insertCloudInfoFromTranslate uploadAddrType = " + uploadAddrType
                + ", shareType = " + shareType);
        if (null == fileInfo) {
            return null;
        }

        List<String> subTasks = new ArrayList<>();
        List<String> filePathList = new ArrayList<>();

        // The list order sets the order of the sub-task ids stored in the main row.
        filePathList.add(TransferUtils.getTranslateOriginalPath(fileInfo.getFilePath()));
        filePathList.add(TransferUtils.getTranslateTransPath(fileInfo.getFilePath()));
        filePathList.add(TransferUtils.getTranslateTextPath(fileInfo.getFilePath()));

        // Existence is checked first, so a missing file stops the loop before createCloudInfo
        // runs.
        for (String path : filePathList) {
            DebugLog.e(TAG, "insertCloudInfoFromTranslate() path = " + path);
            if (!new File(path).exists()) {
                DebugLog.e(TAG, "insertCloudInfoFromTranslate() file is not exist");
                return null;
            }

            CloudInfo cloudInfo = createCloudInfo(fileInfo, "txt", path, uploadAddrType, shareType,
                    1);
            if (cloudInfo == null) {
                DebugLog.e(TAG, "insertCloudInfoFromTranslate() txt cloudInfo = null");
                return null;
            }
            boolean isSuccess = insertCloudInfo(cloudInfo);
            DebugLog.d(TAG, "insertCloudInfoFromTranslate() insertCloudInfo txt isSuccess = " + isSuccess);
            if (isSuccess) {
                subTasks.add(cloudInfo.getMainId());
            } else {
                DebugLog.e(TAG, "insertCloudInfoFromTranslate() insertCloudInfo txt failed!");
                return null;
            }

        }
        return subTasks;
    }

    /**
     * The OCR file's own path is the json. Its ".txt" twin is inserted first and then every image
     * in the rich text, and any failure returns null.
     */
    protected List<String> insertCloudInfoFromOCRJson(FileInfo fileInfo, int uploadAddrType, int shareType) {
        List<String> subTasks = new ArrayList<>();

        //OCR 文本文件 ---》json 文件
        String jsonPath = fileInfo.getFilePath();
        if (TextUtils.isEmpty(jsonPath)) {
            return null;
        }
        File jsonFile = new File(fileInfo.getFilePath());
        if (!jsonFile.exists()) {
            DebugLog.d(TAG, "insertCloudInfoFromOCRJson json file is not exist!");
            return null;
        }


        // replace changes every ".ocr" in the path; "/d/scan.ocr" becomes "/d/scan.txt".
        String txtPath = jsonPath.replace(".ocr", ".txt");
        DebugLog.d(TAG, "insertCloudInfoFromOCRJson txt path: " + txtPath);
        if(TextUtils.isEmpty(txtPath)){
            DebugLog.e(TAG, "insertCloudInfoFromOCRJson txt path is null ");
            return null;
        }

        File txtFile = new File(txtPath);
        // A missing txt is only logged here; createCloudInfo's existence check then returns null
        // and the method returns null.
        if(!txtFile.exists()){
            DebugLog.e(TAG, "insertCloudInfoFromOCRJson() txtFile is not exist");
        }

        CloudInfo cloudInfo = createCloudInfo(fileInfo, "txt", txtPath, uploadAddrType,
                shareType, 1);
        if (cloudInfo == null) {
            DebugLog.e(TAG, "insertCloudInfoFromOCRJson() txt cloudInfo == null");
            return null;
        }
        boolean isSuccess = insertCloudInfo(cloudInfo);
        DebugLog.d(TAG, "insertCloudInfoFromOCRJson() insertCloudInfo txt isSuccess = " + isSuccess);
        if (isSuccess) {
            subTasks.add(cloudInfo.getMainId());
        } else {
            DebugLog.e(TAG, "insertCloudInfoFromOCRJson() insertCloudInfo txt failed!");
            return null;
        }

        // The json is parsed only after the txt row is in, so a txt failure never reaches the
        // images.
        String jsonStr = FileUtils.readString(jsonFile.getAbsolutePath());
        RichTextData richTextData = EditorUtils.parseRichTextData(jsonStr);
        List<BaseRichTextInfo> datalist = richTextData.getDataList();
        if(!ListUtils.isEmpty(datalist)) {
            String basePath = jsonFile.getAbsolutePath().substring(0,jsonFile.getAbsolutePath().lastIndexOf("/"));
            DebugLog.d(TAG,"insertCloudInfoFromOCRJson basePath = "+basePath);
            for (BaseRichTextInfo data : datalist) {
                String imgUrl = null;
                // Only ImageRichInfo entries add rows; other rich text entries are skipped.
                if(data instanceof ImageRichInfo) {
                    imgUrl = ((ImageRichInfo) data).getImageUrl();
                if(StringUtil.isEmpty(imgUrl)){
                    continue;
                }

                try {
                    imgUrl = URLDecoder.decode(imgUrl, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    DebugLog.e(TAG, "insertCloudInfoFromOCRJson() imgUrl decode", e);
                }
                if(StringUtil.isEmpty(imgUrl)){
                    continue;
                }


                // Relative image paths are resolved against the json's folder.
                imgUrl = getOcrImagePath(basePath, imgUrl);

                CloudInfo cloudInfoPic = createCloudInfo(fileInfo, "jpg", imgUrl, uploadAddrType,
                        shareType, 1);
                if (cloudInfoPic == null) {
                    DebugLog.e(TAG, "insertCloudInfoFromOCRJson() cloudInfo == null");
                    return null;
                }
                boolean isSuccessPic = insertCloudInfo(cloudInfoPic);
                DebugLog.d(TAG, "insertCloudInfoFromOCRJson() insertCloudInfo JPG isSuccess = " + isSuccessPic);
                if (isSuccessPic) {
                    subTasks.add(cloudInfoPic.getMainId());
                } else {
                    DebugLog.e(TAG, "insertCloudInfoFromOCRJson() insertCloudInfo failed!");
                    return null;
                }
            }}
        }

        return subTasks;
    }

    private String getOcrImagePath(String basePath, String imgUrl) {
        if (imgUrl.startsWith("file:///")) {
            imgUrl = imgUrl.replace("file:///", "");
        }

        if(new File(imgUrl).exists()){
            return imgUrl;
        }
        String path = basePath+"/"+imgUrl;
        if(new File(path).exists()){
            return path;
        }
        return imgUrl;
    }


    //endregion

    //region 名称处理


    private String getNameNotSuffix(String name) {
        // Cuts at the last dot: "a.b.aac" gives "a.b", and a name without a dot comes back
        // unchanged.
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        int index = name.lastIndexOf(".");
        if (index >= 0) {
            name = name.substring(0, index);
        }
        return name;
    }

    /**
     * Pattern.quote and quoteReplacement make both strings literal, so "(1)" or "$" in names are
     * not read as regex syntax. renameTask never passes an empty target.
     */
    private String replaceString(String str, String target, String replacement) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        return str.replaceAll(Pattern.quote(target), Matcher.quoteReplacement(replacement));
    }

    /**
     * Only the file's immediate parent folder is checked, and only when its whole name equals
     * target. A path with no separator gives an empty folder part, so "rec.aac" with target "rec"
     * and replacement "talk" becomes "talk.aac".
     */
    private String replaceFileName(String path, String target, String replacement) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        // The +1 keeps the trailing separator in the folder part, and -1 with no separator gives
        // 0.
        int index = path.lastIndexOf(File.separator) + 1;
        String dir = path.substring(0, index);
        String folder = File.separator + target + File.separator;
        // Cutting folder.length() - 1 characters keeps the separator before the folder name, then
        // adds the replacement and a separator.
        if (dir.endsWith(folder)) {
            dir = dir.substring(0, dir.length() - folder.length() + 1) + replacement + File.separator;
        }
        return dir + replaceString(path.substring(index), target, replacement);
    }
    //endregion

    //region Login

    private boolean isLogin() {
        // Read from AccountManager at each call, so a login change takes effect at once.
        return AccountManager.getInstance().isLogin();
    }

    /**
     * Every row this manager creates or queries is scoped by this id.
     */
    protected String getUserid() {
        return AccountManager.getInstance().getmUserid();
    }

    /**
     * Only checkCloudState sends this value, with its request.
     */
    private String getSnId() {
        return AppConfig.getInstance().getSimSerialNumber();
    }
    //endregion

    //region 文件信息

    private FileInfo queryFileInfo(String recordId) {
        // The argument is matched as a file id, whatever the caller names it.
        return FileInfoAdapterImpl.getInstance().selectByFileId(recordId);
    }

    //endregion
}
