/*
 * Handles uploads that start from sharing, as a lazily created singleton that overrides the hooks
 * of BaseManager. getExistCloudInfo, getIsTaskUploading and getExistUploadAddr each look up the
 * current user's record for a fileId and fileName in CloudDbHelper. getExistCloudInfo decides
 * whether that record's earlier upload can be reused, and clears a main task out of the wait or
 * fail list first. The two query methods run their database lookups on ThreadPoolManager.EXECUTOR
 * and hand the result map to the listener on that worker thread. stopTask stops through the base
 * class, then tells the task status listener the task has finished.
 */
package com.elsavia.sdk.engine_cloud;

import android.text.TextUtils;

import com.elsavia.sdk.engine_cloud.constant.CloudAddrType;
import com.elsavia.sdk.engine_cloud.constant.CloudMimeType;
import com.elsavia.sdk.engine_cloud.constant.CloudSourceType;
import com.elsavia.sdk.engine_cloud.constant.CloudUploadType;
import com.elsavia.sdk.engine_cloud.db.CloudDbHelper;
import com.elsavia.sdk.lib_app.account.AccountManager;
import com.elsavia.sdk.lib_app.databases.bean.CloudInfo;
import com.elsavia.sdk.lib_app.manager.ITaskStatusListener;
import com.elsavia.sdk.lib_common.BaseApplication;
import com.elsavia.sdk.lib_common.interfaces.IActionListener;
import com.elsavia.sdk.lib_common.utils.FileUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.string.StringUtil;
import com.elsavia.sdk.lib_common.utils.thread.ThreadPoolManager;

import java.io.File;
import java.util.Map;

public class ShareManager extends BaseManager {

    private static final String TAG = "ShareManager";
    /**
     * volatile pairs with the double-checked locking below, so another thread never sees a
     * half-built instance.
     */
    private static volatile ShareManager mInstance;

    public static ShareManager getInstance() {
        if (null == mInstance) {
            synchronized (ShareManager.class) {
                if (null == mInstance) {
                    mInstance = new ShareManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * Private so getInstance is the only way to get a manager.
     */
    private ShareManager() {
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    /**
     * 上传任务来源标识
     */
    @Override
    protected int getCloudSource() {
        // The value is 1, the same literal getExistCloudInfo checks with getSource() == 1.
        return CloudSourceType.UPLOAD_SOURCE_SHARE;
    }

    /**
     * Returns the stored record when its upload can be reused, or null so the caller uploads
     * again. It returns null when there is no record, when a txt, ocr or xlsx file's MD5 has
     * changed, or for an mp4 record shared under a "_with_srt.mp4" name.
     */
    @Override
    protected CloudInfo getExistCloudInfo(String fileId, String fileName, int addrType, int uploadType) {
        DebugLog.d(TAG, "getExistCloudInfo() fileId = " + fileId + ", fileName = " + fileName + ", addrType = " + addrType + ", uploadType = " + uploadType);
        String uploadId = null;
        // Passes the caller's addrType to narrow the lookup, unlike the other lookups in this
        // class, which pass -1.
        CloudInfo existCloudInfo = CloudDbHelper.getInstance(BaseApplication.getInstance()).queryCloudInfoByFileId(fileId, fileName, getUserid(), addrType);
        if (null != existCloudInfo) {
            DebugLog.d(TAG, "getExistCloudInfo() existCloudInfo not null:" + existCloudInfo);
        } else {
            DebugLog.d(TAG, "getExistCloudInfo() existCloudInfo is null");
        }
        // For a main task, the else-if removes the task from only one list, and the wait list is
        // checked first.
        if (existCloudInfo != null) {
            uploadId = existCloudInfo.getUploadId();
            //主任务：从上传队列中移除
            if (CloudUploadType.UPLOAD_TASK_MAIN == existCloudInfo.getUploadType()) {
                DebugLog.d(TAG, "getExistUploadId fileName: " + fileName + ", uploadId: " + uploadId);

                //从等待上传列表中删除
                if (null != getUploadWaitInfo(existCloudInfo.getMainId())) {
                    removeUploadWaitList(existCloudInfo);
                }
                //从失败列表中删除
                else if (null != getUploadFailInfo(existCloudInfo.getMainId())) {
                    removeUploadFailList(existCloudInfo);
                }

                // The literal 1 equals CloudSourceType.UPLOAD_SOURCE_SHARE, so only share-sourced
                // main records lose their database row. The in-memory record is still used by the
                // checks below.
                if (existCloudInfo.getSource() == 1)//删除本地记录
                    CloudDbHelper.getInstance(BaseApplication.getInstance()).deleteMainCloudInfo(existCloudInfo.getMainId(), AccountManager.getInstance().getmUserid());
            }

            //txt/ocr添加分享，校验md5，必须相同可复用uploadId,否则需要重新上传
            DebugLog.d(TAG, "getExistCloudInfo getMimeType : " + existCloudInfo.getMimeType());
            //txt/ocr/xlsx替换本地文件后,md5改变，再次分享需要更新md5重新上传
            if (CloudMimeType.TXT.equals(existCloudInfo.getMimeType())
                    || CloudMimeType.OCR.equals(existCloudInfo.getMimeType())
                    || CloudMimeType.XLSX.equals(existCloudInfo.getMimeType())) {
                DebugLog.d(TAG, "getExistCloudInfo mimeType = txt | ocr, return null");
                String md5FromDb = existCloudInfo.getMd5();
                String filePath = existCloudInfo.getFilePath();
                // Hashes the file at the path stored in the record, not a path passed in by the
                // caller.
                String md5Current = FileUtils.getMd5(new File(filePath));
                DebugLog.d(TAG, "getExistCloudInfo() 对比md5, 表中md5:" + md5FromDb + ", 当前md5:" + md5Current);
                // If the stored MD5 is "a" and the file now hashes to "b", the new hash is saved
                // and null forces a fresh upload. If they match, the method goes on and the
                // uploadId can be reused.
                if (!md5Current.equals(md5FromDb)) {
                    DebugLog.d(TAG, "getExistCloudInfo() 更新md5不复用uploadId");
                    //存入md5
                    CloudDbHelper.getInstance(BaseApplication.getInstance()).updateMd5(existCloudInfo.getMainId(), existCloudInfo.getUserId(), md5Current);
                    return null;
                } else {

                    DebugLog.d(TAG, "getExistCloudInfo() md5相同复用uploadId避免重复上传");
                }
            }
            //显示srt字幕同时分享则上传_with_srt.mp4这个文件,需要重新上传
            if (CloudMimeType.MP4.equals(existCloudInfo.getMimeType()) && !TextUtils.isEmpty(fileName) && fileName.endsWith("_with_srt.mp4")) {
                DebugLog.d(TAG, "getExistCloudInfo mimeType = mp4 & ends with _with_srt.mp4, return null");
                return null;
            }
        } else {
            DebugLog.d(TAG, "getExistUploadId fileName: " + fileName + ", uploadId: " + uploadId);
        }
        return existCloudInfo;
    }

    @Override
    protected boolean getIsTaskUploading(String fileId, String fileName) {
        boolean isTaskUploading = false;
        CloudInfo existCloudInfo = CloudDbHelper.getInstance(BaseApplication.getInstance()).queryCloudInfoByFileId(fileId, fileName, getUserid(), -1);
        //判断主任务是否正在上传
        if (existCloudInfo != null) {
            if (CloudUploadType.UPLOAD_TASK_MAIN == existCloudInfo.getUploadType() && null != getUploadWaitInfo(existCloudInfo.getMainId())) {
                isTaskUploading = isWorking() && existCloudInfo.equals(mUploadWaitList.get(0));
            }
        }
        DebugLog.d(TAG, "getExistUploadId fileName: " + fileName + ", fileId: " + fileId + ", isTaskUploading: " + isTaskUploading);
        return isTaskUploading;
    }

    @Override
    protected int getExistUploadAddr(String fileId, String fileName) {
        // Defaults to public (1). A stored record's addr type is used only when the record has a
        // non-empty uploadId. For example, a record with an empty uploadId still gives public.
        int addrType = CloudAddrType.UPLOAD_ADDR_PUBLIC;
        //获取任务uploadId，判断是否已经存在
        CloudInfo existMainCloudInfo = CloudDbHelper.getInstance(BaseApplication.getInstance()).queryCloudInfoByFileId(fileId, fileName, getUserid(), -1);
        if (existMainCloudInfo != null) {
            if (!StringUtil.isEmpty(existMainCloudInfo.getUploadId())) {
                addrType = existMainCloudInfo.getCloudAddrType();
            }
        }
        DebugLog.d(TAG, "getUploadAddr fileName: " + fileName + ", addrType: " + addrType);
        return addrType;
    }

    /**
     * 根据主任务mainId查询uploadId
     *
     * @param listener
     * @param mainId
     */
    public void queryUploadIdsByMainId(IActionListener<Map<String, String>> listener, String mainId) {
        DebugLog.d(TAG, "queryAllCloudInfoList()");
        ThreadPoolManager.EXECUTOR.submit(() -> {
            Map<String, String> uploadIds = CloudDbHelper.getInstance(BaseApplication.getInstance()).queryUploadIdsByMainId(mainId, AccountManager.getInstance().getmUserid());
            listener.onResult(uploadIds);
        });
    }

    /**
     * 通过mainId查询uploadId和pardRoleId
     *
     * @param listener
     * @param mainId
     */
    public void queryUploadIdsAndPardRoleIdsByMainId(IActionListener<Map<String, String>> listener, String mainId) {
        DebugLog.d(TAG, "queryUploadIdsAndIdsByMainId()");
        ThreadPoolManager.EXECUTOR.submit(() -> {
            Map<String, String> uploadIds = CloudDbHelper.getInstance(BaseApplication.getInstance()).queryUploadIdsAndPardRoleIdsByMainId(mainId, AccountManager.getInstance().getmUserid());
            listener.onResult(uploadIds);
        });
    }

    @Override
    public void stopTask(String mainId) {
        // The base stop runs before the listener is notified. If no listener is set, the
        // notification is skipped.
        super.stopTask(mainId);
        ITaskStatusListener listener = getTaskStatusListener();
        if (listener != null) {
            listener.onTaskFinish();
        }
    }
}
