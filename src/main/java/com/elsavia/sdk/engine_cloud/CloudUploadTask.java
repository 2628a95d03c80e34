/*
 * Uploads a main audio file and then, one after another, each attached file listed in its record,
 * to a cloud store in 1 MiB chunks by overriding the hooks of UploadTask. The constructor loads
 * the attached records from the local database and sums all file sizes. beforeUploadTask asks the
 * server which parts are already stored so a file can resume at an offset. beforeUploadBlock
 * authorizes each chunk, endUploadBlock reads back the object id, and endUploadTask asks the
 * server to merge the parts. mUploadInfo always points at the file now uploading, while
 * mMainUploadInfo and mFileInfo stay fixed; notifyUploadComplete moves mUploadInfo to the next
 * attached file and, once all bytes are done, sends one callback covering every file.
 */
package com.elsavia.sdk.engine_cloud;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elsavia.sdk.engine_cloud.db.CloudDbHelper;
import com.elsavia.sdk.engine_cloud.interfaces.ICloudUploadListener;
import com.elsavia.sdk.engine_transfer.entities.ResponseInfo;
import com.elsavia.sdk.engine_transfer.entities.UploadResponseInfo;
import com.elsavia.sdk.engine_transfer.request.RequestAuthorizationHelper;
import com.elsavia.sdk.engine_transfer.request.RequestCbbUploadPartListHelper;
import com.elsavia.sdk.engine_transfer.request.RequestUploadCompleteHelper;
import com.elsavia.sdk.engine_transfer.request.entities.FileItem;
import com.elsavia.sdk.engine_transfer.utils.TransferUtils;
import com.elsavia.sdk.lib_app.account.AccountManager;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.databases.bean.CloudInfo;
import com.elsavia.sdk.lib_app.net.domain.CbbBaseResponse;
import com.elsavia.sdk.lib_app.net.domain.CbbUploadPartListBean;
import com.elsavia.sdk.lib_app.net.domain.TransferAuthorizationBean;
import com.elsavia.sdk.lib_app.net.upload.UploadManager;
import com.elsavia.sdk.lib_app.net.upload.UploadStatus;
import com.elsavia.sdk.lib_app.net.upload.UploadTask;
import com.elsavia.sdk.lib_common.BaseApplication;
import com.elsavia.sdk.lib_common.utils.FileUtils;
import com.elsavia.sdk.lib_common.utils.collection.ListUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class CloudUploadTask extends UploadTask {

    private static final String TAG = "CloudUploadTask";

    /**
     * Chunk length handed to the builder: 1024 * 1024 = 1048576 bytes per block.
     */
    private static final int BLOCK_SIZE = 1024 * 1024; //分块大小，默认1M
    private ICloudUploadListener mListener; //上传监听
    private String mFilePath; //当前请求的文件路径
    /**
     * Reassigned by setUploadInfo each time the task moves on to another attached file, so every
     * helper below acts on the current file.
     */
    private CloudInfo mUploadInfo;  //当前请求的文件数据
    private List<CloudInfo> mSubUploadInfos; //所有子文件的列表
    /**
     * Never reassigned after construction; authorization flags, error callbacks and the final
     * callback always use this record's values and main id.
     */
    private CloudInfo mMainUploadInfo; //主音频文件数据
    private FileInfo mFileInfo; //主音频文件原数据
    /**
     * Sum of the main file size and each attached file found in the database, e.g. 3 MB + 1 MB + 1
     * MB = 5 MB; the final callback runs only when currentCompleteSize reaches exactly this value.
     */
    private long totalTaskSize; //总任务大小
    /**
     * Grows by each finished file's size in notifyUploadComplete, so progress can be reported
     * across files rather than per file.
     */
    private long currentCompleteSize; //当前完成的文件总大小
    /**
     * Set once the final callback starts, so a later completion cannot send it a second time.
     */
    private boolean allTaskComplete;

    /**
     * Index into mSubUploadInfos of the next attached file to start; post-incremented when a file
     * is picked.
     */
    private int uploadSubIndex = 0;

    /**
     * 上传任务
     *
     * @param filePath          文件路径
     * @param audioDuration     音频时长
     * @param mainInfo          主文件cloudInfo
     * @param fileInfo          文件信息
     * @param listener          监听
     */
    public CloudUploadTask(String filePath, long audioDuration, CloudInfo mainInfo, FileInfo fileInfo,
                           ICloudUploadListener listener) {
        // With a null mainInfo no builder or record is set, so mUploadInfo stays null and the
        // hooks below fall into their null branches.
        if (null != mainInfo) {
            this.mMainUploadInfo = mainInfo;
            this.mFileInfo = fileInfo;
            // The listener must be stored before setUploadInfo, because that method copies
            // mListener into the builder.
            this.mListener = listener;
            setUploadInfo(filePath, audioDuration, mainInfo);
            totalTaskSize += mainInfo.getFileSize();
            currentCompleteSize = 0;

            // Only a record of upload type 0 (the main file) with a non-empty JSON id list loads
            // attached files; e.g. a list of two ids leads to two database lookups for the current
            // user.
            if (0 == mUploadInfo.getUploadType()
                    && !TextUtils.isEmpty(mUploadInfo.getSubUploadTasks())) {
                mSubUploadInfos = new ArrayList<>();
                Gson gson = new Gson();
                Type type = new TypeToken<List<String>>() {
                }.getType();
                List<String> subUploadTasks = (List<String>) gson.fromJson(mUploadInfo.getSubUploadTasks(), type);
                if (!ListUtils.isEmpty(subUploadTasks)) {
                    for (String subId : subUploadTasks) {
                        CloudInfo cloudInfo = CloudDbHelper.getInstance(BaseApplication.getInstance())
                                .queryCloudInfoByMainId(subId, AccountManager.getInstance().getmUserid());
                        // Ids without a database row are skipped and add nothing to totalTaskSize,
                        // so the total matches the files actually uploaded.
                        if (cloudInfo != null) {
                            mSubUploadInfos.add(cloudInfo);
                            totalTaskSize += cloudInfo.getFileSize();
                        }
                    }
                }
            }
            DebugLog.d(TAG, "init totalTaskSize: " + totalTaskSize);
        }
    }

    private void setUploadInfo(String filePath, long audioDuration, CloudInfo info) {
        DebugLog.d(TAG, "setUploadInfo() filePath = " + filePath
                + ", audioDuration = " + audioDuration + ", uploadInfo = " + info);
        // A fresh builder restarts at block 0 and offset 0 for each file; beforeUploadTask later
        // moves these to the resume point. Extra1 carries the audio duration, which
        // notifyUploadComplete reuses for the main FileItem and when switching files.
        setBuilder(new Builder().setId(info.getMainId())
                .setFilePath(filePath)
                .setBlockNum(0)
                .setFileOffset(0L)
                .setBlockSize(BLOCK_SIZE)
                .setExtra1(audioDuration)
                .setListener(mListener));
        this.mFilePath = filePath;
        this.mUploadInfo = info;
    }

    private String getFileName() {
        // These accessors all read from or write to the current record and do nothing or return
        // null while it is unset.
        return null == mUploadInfo ? null : mUploadInfo.getCloudName();
    }

    private String getUploadId() {
        return null == mUploadInfo ? null : mUploadInfo.getUploadId();
    }

    private void setUploadId(String uploadId) {
        if (null != mUploadInfo) {
            mUploadInfo.setUploadId(uploadId);
        }
    }

    private String getCloudPath() {
        return null == mUploadInfo ? null : mUploadInfo.getCloudPath();
    }

    private void setCloudPath(String path) {
        if (null != mUploadInfo) {
            mUploadInfo.setCloudPath(path);
        }
    }

    private String getUserId() {
        return null == mUploadInfo ? null : mUploadInfo.getUserId();
    }

    @Override
    protected boolean beforeUploadTask(long totalFileSize) {
        // Returning true stops the upload here; returning false lets the chunk upload go on from
        // the block number and offset set at the end.
        if (null == mUploadInfo) {
            DebugLog.d(TAG, "beforeUploadTask() mUploadInfo is null, do nothing");
            return true;
        }

        String fileName = getFileName();
        String uploadId = getUploadId();
        String cloudPath = getCloudPath();
        DebugLog.d(TAG, "beforeUploadTask() fileName = " + fileName
                + ", uploadId = " + uploadId
                + ", cloudPath = " + cloudPath);
        // With no upload id or cloud path the server holds no parts for this file, so the upload
        // starts from block 0 and offset 0 as setUploadInfo left them.
        if (TextUtils.isEmpty(uploadId) || TextUtils.isEmpty(cloudPath)) {
            return false;
        }

        //发鉴权请求
        ResponseInfo<TransferAuthorizationBean> authResponseInfo =
                new RequestAuthorizationHelper().sendRequest(fileName, totalFileSize, cloudPath,
                        "2", mMainUploadInfo.getCloudAddrType() == 0);
        // Every failure path sets ERROR, reports through notifyUploadError and returns true so no
        // chunk is sent.
        if (authResponseInfo.getCode() != 0) {
            DebugLog.d(TAG, "beforeUploadTask() auth request exception, notify error");
            setUploadStatus(UploadStatus.ERROR);
            notifyUploadError(authResponseInfo.getCode(), authResponseInfo.getDesc(), null);
            return true;
        }

        TransferAuthorizationBean authorizationBean = authResponseInfo.getResult();

        //发partist查询请求
        ResponseInfo<List<CbbUploadPartListBean>> partlistResponseInfo =
                new RequestCbbUploadPartListHelper().sendRequest(uploadId, authorizationBean);
        if (partlistResponseInfo.getCode() != 0) {
            DebugLog.d(TAG, "beforeUploadTask() partResponse is null, notify error");
            setUploadStatus(UploadStatus.ERROR);
            notifyUploadError(partlistResponseInfo.getCode(), "partList request exception:" +
                    partlistResponseInfo.getDesc(), null);
            return true;
        }
        List<CbbUploadPartListBean> cbbUploadPartListBeans = partlistResponseInfo.getResult();
        // Resume point: the block number is the count of stored parts and the offset is the sum of
        // their sizes, e.g. parts of 1048576, 1048576 and 524288 bytes give block 3 at offset
        // 2621440.
        int blockNum = getBlockNum(cbbUploadPartListBeans);
        long offset = getFileOffset(cbbUploadPartListBeans);
        DebugLog.d(TAG, "beforeUploadTask() blockNum = " + blockNum + ", fileOffset = " + offset);
        // When the stored parts already cover the whole file only the merge remains; endUploadTask
        // returns true after reporting its own error, so completion is reported only when it
        // returns false.
        if (offset >= totalFileSize) {
            DebugLog.d(TAG, "beforeUploadTask() fileOffset >= fileSize, upload finish");
            boolean isShouldInterrupt = endUploadTask(totalFileSize);
            if (!isShouldInterrupt) {
                setUploadStatus(UploadStatus.FINISH);
                notifyUploadComplete(null);
            }
            return true;
        }
        setBlockNum(blockNum);
        setFileOffset(offset);
        return false;
    }

    @Override
    protected boolean endUploadTask(long fileSize) {
        // Mirrors beforeUploadTask's contract: true means an error was already reported, false
        // means the server merged the parts under the current upload id.
        DebugLog.d(TAG, "endUploadTask()");
        String fileName = getFileName();
        long completFileSize = fileSize;
        String cloudPath = getCloudPath();

        //发鉴权请求
        ResponseInfo<TransferAuthorizationBean> authResponseInfo =
                new RequestAuthorizationHelper().sendRequest(fileName, completFileSize,
                        cloudPath, "1", mMainUploadInfo.getCloudAddrType() == 0);
        if (authResponseInfo.getCode() != 0) {
            DebugLog.d(TAG, "endUploadTask() auth request exception, notify error");
            setUploadStatus(UploadStatus.ERROR);
            notifyUploadError(authResponseInfo.getCode(), authResponseInfo.getDesc(), null);
            return true;
        }

        TransferAuthorizationBean authorizationBean = authResponseInfo.getResult();
        //发送转写副本
        if (isCurrentMainTask()) {
            String transferText = getTransferResultPath();
            if (!TextUtils.isEmpty(transferText)) {
                notifyUpdateTransTextPath(transferText);
            }
        }
        RequestUploadCompleteHelper helper = new RequestUploadCompleteHelper();
        ResponseInfo cbbResponseInfo = helper.sendCbbUploadPartComplete(getUploadId(), authorizationBean);

        if (cbbResponseInfo.getCode() != 0) {
            setUploadStatus(UploadStatus.ERROR);
            notifyUploadError(cbbResponseInfo.getCode(), "endUploadTask cbb request exception", null);
            return true;
        }

        return false;
    }

    @Override
    protected boolean beforeUploadBlock(int blockNum, long blockSize) {
        DebugLog.d(TAG, "beforeUploadBlock() blockNum = " + blockNum
                + ", blockSize = " + blockSize);
        // The multipart file name is derived from the local path of the current file.
        String uploadFileName = TransferUtils.getAudioNameForPath(mFilePath);

        //发送本地鉴权请求
        ResponseInfo<TransferAuthorizationBean> authResponseInfo;
        // Each chunk gets its own authorization sized to that chunk, and its returned path and URL
        // replace the stored ones before the block is sent.
        authResponseInfo = new RequestAuthorizationHelper().sendRequest(getFileName(),
                blockSize, getCloudPath(), "0", mMainUploadInfo.getCloudAddrType() == 0);

        if (authResponseInfo.getCode() != 0) {
            DebugLog.d(TAG, "beforeUploadBlock() auth request exception, notify error");
            setUploadStatus(UploadStatus.ERROR);
            notifyUploadError(authResponseInfo.getCode(), authResponseInfo.getDesc(), null);
            return true;
        }

        TransferAuthorizationBean bean = authResponseInfo.getResult();

        String path = bean.getPath();
        DebugLog.d(TAG, "beforeUploadBlock() cloudPath = " + path);
        setCloudPath(path);
        // Writes the path to the database as well, so a later resume finds it and the empty-path
        // check in beforeUploadTask passes.
        notifyUpdateAudioPath(path);
        setUrl(bean.getUrl());
        //query部分参数
        Map<String, String> queryMap = new HashMap<>();
        // Signature fields from the authorization travel as query parameters, while path, owner
        // and chunk index travel as form fields.
        queryMap.put("appId", bean.getAppId());
        queryMap.put("accessKeyId", bean.getAccessKeyId());
        queryMap.put("utc", bean.getUtc());
        queryMap.put("uuid", bean.getUuid());
        queryMap.put("signature", bean.getSignature());

        //formdata参数
        Map<String, String> formDataMap = new HashMap<>();
        formDataMap.put("path", bean.getPath());
        formDataMap.put("ownerId", getUserId());
        // The chunk index is the block number, so a resumed upload continues numbering after the
        // parts already stored.
        formDataMap.put("chunkIndex", blockNum + "");
        // Fixed expiry value sent with every chunk.
        formDataMap.put("chunkExpire", "604800");

        setQueryMap(queryMap);
        setFormDataMap(formDataMap);
        setUploadFileName(uploadFileName);
        return false;
    }

    @Override
    protected boolean endUploadBlock(int blockNum, long blockSize, Response response) {
        DebugLog.d(TAG, "endUploadBlock() blockNum = " + blockNum + ", blockSize = " + blockSize);
        CbbBaseResponse<UploadResponseInfo> cbbBaseResponse;

        // A missing response is reported with code -2001 and stops the upload.
        if (null == response) {
            setUploadStatus(UploadStatus.ERROR);
            notifyUploadError(-2001, "response is null", null);
            return true;
        }

        int code = response.code();
        String codeDes = "response error";
        try {
            String responseBody = response.body().string();
            cbbBaseResponse = parseUploadResponse(responseBody);
            DebugLog.d(TAG, "endUploadBlock() cbbResponse = " + cbbBaseResponse);
            // Only a parsed body with code "000000" counts as success; its object id becomes the
            // upload id, kept in memory and the database so the part query and merge can use it.
            if (null != cbbBaseResponse
                    && "000000".equals(cbbBaseResponse.getCode())) {
                UploadResponseInfo uploadResponseInfo = cbbBaseResponse.getData();
                String uploadId = uploadResponseInfo.getObjectId();
                DebugLog.d(TAG, "endUploadBlock() update uploadId = " + uploadId);
                setUploadId(uploadId);
                notifyUpdateUploadId(uploadId);
                return false;
            } else {
                // Otherwise the server's code replaces the HTTP status; if the body can't be read
                // or parsed, or the code isn't numeric, the exception is caught and the HTTP
                // status with "response error" is reported instead.
                code = Integer.parseInt(cbbBaseResponse.getCode());
                codeDes = codeDes + " " + cbbBaseResponse.getDesc();
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "endUploadBlock() exception = ", e);
        }
        setUploadStatus(UploadStatus.ERROR);
        notifyUploadError(code, codeDes, null);
        return true;
    }

    @Override
    protected void notifyUploadProgress(long currentSize, long totalSize) {
        DebugLog.d(TAG, "notifyUploadProgress() uploadedSize = " + currentSize
                + ", totalSize = " + totalSize + ", currentFile: " + mUploadInfo.getFilePath());
        if (null == mUploadInfo) {
            DebugLog.e(TAG, "notifyUploadProgress() current mUploadInfo == null ");
            return;
        }
        // Per-file percentage for the current record, e.g. 524288 of 2097152 bytes gives 25,
        // stored on the record and in its database row.
        int singleTaskProgress = (int) ((currentSize * 100) / totalSize);
        mUploadInfo.setUploadProgress(singleTaskProgress);
        CloudDbHelper.getInstance(BaseApplication.getInstance())
                .updateUploadProgress(mUploadInfo.getMainId(), mUploadInfo.getUserId(),
                        singleTaskProgress);

        if (mMainUploadInfo == null) {
            DebugLog.e(TAG, "notifyUploadProgress() mMainUploadInfo == null ");
            return;
        }

        if (null != mListener) {
            // The listener gets bytes across all files: with a 3 MB main file done and 1 MB of an
            // attached file sent, it sees 4 MB of totalTaskSize, always under the main id.
            mListener.onUploadProgress(currentSize + currentCompleteSize, totalTaskSize, mMainUploadInfo.getMainId());
        }
    }

    @Override
    protected void notifyUploadStart() {
        super.notifyUploadStart();
        // Only tasks with attached files log the extra start state.
        if (mSubUploadInfos == null) {
            return;
        }
        DebugLog.d(TAG, "notifyUploadStart() current index: " + uploadSubIndex
                + ", subTaskSize: " + mSubUploadInfos.size() + ", current complete size: " + currentCompleteSize
                + ", currentFile: " + mUploadInfo.getFilePath());
    }


    @Override
    protected void notifyUploadError(int errorCode, String errorDesc, Throwable throwable) {
        DebugLog.d(TAG, "notifyUploadError() errorCode = " + errorCode
                + ", errorDes = " + errorDesc);
        // The task leaves the manager on every error; the listener is told only when the user did
        // not stop the upload, and always with the main id even if an attached file failed.
        UploadManager.getInstance().removeTask(this);
        if (isUserStop()) {
            DebugLog.d(TAG, "notifyUploadError() isUserStop = true, do nothing");
        } else if (null != mBuilder && null != mListener) {
            mListener.onUploadError(errorCode, errorDesc, throwable, mMainUploadInfo.getMainId());
        }
    }

    @Override
    protected void notifyUploadComplete(String response) {

        if (null == mUploadInfo) {
            DebugLog.e(TAG, "notifyUploadComplete() current mUploadInfo == null ");
            return;
        }

        // Runs once per finished file, adding its size toward the cross-file total.
        currentCompleteSize += mUploadInfo.getFileSize();

        //附属文件完成
        if (0 != mUploadInfo.getUploadType()) {
            mUploadInfo.setStatus(7);
            CloudDbHelper.getInstance(BaseApplication.getInstance()).updateCloudStatus(mUploadInfo.getMainId(),
                    mUploadInfo.getUserId(), 7);
        }

        DebugLog.d(TAG, "notifyUploadComplete() current index: " + uploadSubIndex
                + ", subTaskSize: " + (mSubUploadInfos == null ? 0 : mSubUploadInfos.size()) + ", currentFile: "
                + mUploadInfo.getFilePath());
        // If attached files remain, the next one becomes the current record, keeping the main
        // file's duration in Extra1, and its upload is started from within this callback.
        if (!ListUtils.isEmpty(mSubUploadInfos) && uploadSubIndex < mSubUploadInfos.size()) {
            //启动下一个任务分批上传
            CloudInfo cloudInfo = mSubUploadInfos.get(uploadSubIndex++);
            if (cloudInfo != null) {
                setUploadInfo(cloudInfo.getFilePath(), (long) getExtra1(), cloudInfo);
                uploadFile();
            }
        }

        DebugLog.d(TAG, "notifyUploadComplete() allTaskComplete = " + allTaskComplete
                + ", currentCompleteSize = " + currentCompleteSize
                + ", totalTaskSize = " + totalTaskSize);
        // Main 3 MB plus attached 1 MB and 1 MB: after the main file 3 ≠ 5 so nothing is sent, and
        // only after the last attached file does 5 == 5 trigger the final callback.
        if (!allTaskComplete && currentCompleteSize == totalTaskSize) {
            allTaskComplete = true;
            List<FileItem> fileItemList = new ArrayList<>();
            // The main item carries the audio duration from Extra1; attached items carry 0.
            FileItem mainItem = new FileItem(mMainUploadInfo.getCloudName(), mMainUploadInfo.getMimeType(),
                    mMainUploadInfo.getUploadId(), mMainUploadInfo.getFileSize(), (long) getExtra1());
            fileItemList.add(mainItem);
            if (!ListUtils.isEmpty(mSubUploadInfos)) {
                for (CloudInfo subInfo : mSubUploadInfos) {
                    FileItem subItem = new FileItem(subInfo.getCloudName(), subInfo.getMimeType(),
                            subInfo.getUploadId(), subInfo.getFileSize(), 0);
                    fileItemList.add(subItem);
                }
            }
            DebugLog.d(TAG, "notifyUploadComplete() all task complete!");

            // The final callback sends the main record's fields, every file's upload id, the
            // transcript digest and the speaker count and languages from mFileInfo; a source of 0
            // is sent as "1", any other as "0".
            String digests = getTransferResultDigests();
            RequestUploadCompleteHelper helper = new RequestUploadCompleteHelper();
            ResponseInfo responseInfo = helper.sendAudioUploadCallback(mMainUploadInfo.getFileId(),
                    mMainUploadInfo.getCloudName(), mMainUploadInfo.getCloudAddrType() == 0,
                    mMainUploadInfo.getFileType(), mMainUploadInfo.getSource() == 0 ? "1" : "0",
                    fileItemList, digests, mFileInfo.getAudioRoleNum(),
                    mFileInfo.getAudioLanguage(), mFileInfo.getAudioTransDestLanguage());

            // On failure the error path removes the task and reports under the main id; on success
            // the task is removed and the listener gets the main id.
            if (responseInfo.getCode() != 0) {
                setUploadStatus(UploadStatus.ERROR);
                notifyUploadError(responseInfo.getCode(), "endUploadTask request exception", null);
                return;
            }

            UploadManager.getInstance().removeTask(this);
            if (null != mListener) {
                mListener.onUploadComplete(response, mMainUploadInfo.getMainId());
            }
        }
    }

    /**
     * 上传成功后更新uploadId
     *
     * @param uploadId
     */
    private void notifyUpdateUploadId(String uploadId) {
        // Keeps the in-memory record and its database row, keyed by the current file's main id and
        // user id, in step.
        DebugLog.d(TAG, "notifyUpdateUploadId() uploadId = " + uploadId + ", mainId: " + getId());
        if (null == mUploadInfo) {
            DebugLog.d(TAG, "notifyUpdateUploadId() info is null, do nothing");
            return;
        }
        mUploadInfo.setUploadId(uploadId);
        CloudDbHelper.getInstance(BaseApplication.getInstance())
                .updateUploadId(mUploadInfo.getMainId(), mUploadInfo.getUserId(),
                        uploadId);
    }

    /**
     * 鉴权成功后更新audioPath
     *
     * @param audioPath
     */
    private void notifyUpdateAudioPath(String audioPath) {
        // Stores the path from the latest chunk authorization for the current file, in memory and
        // in its database row.
        DebugLog.d(TAG, "notifyUpdateAudioPath() audioPath = " + audioPath + ", mainId: " + getId());
        if (null == mUploadInfo) {
            DebugLog.d(TAG, "notifyUpdateAudioPath() info is null, do nothing");
            return;
        }
        mUploadInfo.setCloudPath(audioPath);
        CloudDbHelper.getInstance(BaseApplication.getInstance())
                .updateAudioId(mUploadInfo.getMainId(), mUploadInfo.getUserId(),
                        audioPath);
    }

    /**
     * 更新转写结果文档路径
     *
     * @param path 转写结果文件路径
     */
    private void notifyUpdateTransTextPath(String path) {
        DebugLog.d(TAG, "notifyUpdateTransTextPath() transTextPath = " + path);
        // Sent only when the base class listener is an ICloudUploadListener; getId() is the
        // builder id, which is the current record's main id.
        if (null != getListener() && getListener() instanceof ICloudUploadListener) {
            ((ICloudUploadListener) getListener()).notifyUpdateTransTextPath(path, getId());
        }
    }


    private int getBlockNum(List<CbbUploadPartListBean> list) {
        int blockNum = 0;
        // A null or empty part list means nothing is stored yet, giving block 0.
        if (ListUtils.isEmpty(list)) {
            return blockNum;
        }
        blockNum = list.size();
        return blockNum <= 0 ? 0 : blockNum;
    }

    private long getFileOffset(List<CbbUploadPartListBean> list) {
        long offset = 0;
        if (ListUtils.isEmpty(list)) {
            return offset;
        }
        long size = 0;
        // Null entries are skipped and parts whose byte count can't be parsed add 0, so the offset
        // sums only the readable sizes.
        for (CbbUploadPartListBean bean : list) {
            if (null != bean) {
                try {
                    size = Long.parseLong(bean.getBytes());
                } catch (Exception e) {
                    size = 0;
                    DebugLog.d(TAG, "getFileOffset() Exception: ", e);
                }
                offset += size;
            }
        }
        return offset;
    }

    /**
     * 获取转写结果文件的摘要
     */
    private String getTransferResultDigests() {
        // Returns null when no transcript file is found or its content is empty.
        String digests = null;
        String transferResultPath = getTransferResultPath();
        if (TextUtils.isEmpty(transferResultPath)) {
            return digests;
        }

        String transferResult = FileUtils.readString(transferResultPath);
        if (TextUtils.isEmpty(transferResult)) {
            return digests;
        }
        // Keeps at most the first 30 characters and then drops one leading newline, e.g. "\nHello"
        // becomes "Hello".
        if (transferResult.length() > 30) {
            transferResult = transferResult.substring(0, 30);
        }

        if (transferResult.startsWith("\n")) {
            transferResult = transferResult.substring(1);
        }

        digests = transferResult;

        return digests;
    }

    /**
     * 获取转写结果的文件路径
     */
    private String getTransferResultPath() {
        String transferResultPath = null;
        // Picks the first attached record with mime type "txt" whose path contains one of the
        // three transcript markers; returns null if none matches.
        if (null == mSubUploadInfos || mSubUploadInfos.size() == 0) {
            return null;
        }
        for (CloudInfo cloudInfo : mSubUploadInfos) {
            if (null == cloudInfo) {
                continue;
            }
            if (!"txt".equals(cloudInfo.getMimeType())) { //不是txt过滤掉
                continue;
            }
            String path = cloudInfo.getFilePath();
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            if (path.contains("_TransText.txt")
                    || path.contains("_ruled.txt")
                    || path.contains("_Translation.txt")) {
                transferResultPath = path;
                break;
            }
        }

        return transferResultPath;
    }

    /**
     * 判断是否是当前主文件的任务
     */

    private boolean isCurrentMainTask() {
        // True only when both records exist and the current main id is non-empty and equals the
        // main record's id.
        if (null != mUploadInfo && null != mMainUploadInfo) {
            String id = mUploadInfo.getMainId();
            if (!TextUtils.isEmpty(id) && id.equals(mMainUploadInfo.getMainId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 解析普通文件上传返回体
     *
     * @param responseBody
     */
    private CbbBaseResponse<UploadResponseInfo> parseUploadResponse(String responseBody) {
        CbbBaseResponse<UploadResponseInfo> cbbBaseResponse = null;
        DebugLog.d(TAG, "parseUploadResponse() responseBody = " + responseBody);
        // Malformed JSON is caught and null is returned, which endUploadBlock treats as a failed
        // block.
        try {
            Type jsonType = new TypeToken<CbbBaseResponse<UploadResponseInfo>>() {
            }.getType();
            Gson gson = new Gson();
            cbbBaseResponse = gson.fromJson(responseBody, jsonType);
        } catch (Exception e) {
            DebugLog.d(TAG, "parseUploadResponse() Exception:", e);
        }

        return cbbBaseResponse;
    }

}
