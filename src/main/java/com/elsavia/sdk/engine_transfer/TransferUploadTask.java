/*
 * Uploads a recording to cloud storage in 1 MiB chunks, resuming from parts the server already
 * holds, then may upload a second, sound-bearing file the same way. It extends UploadTask through
 * four hooks. beforeUploadTask fetches authorization and the stored part list to set the starting
 * block and offset. beforeUploadBlock gets per-chunk authorization and builds the URL, query and
 * form fields; endUploadBlock parses the reply and records the returned object id. endUploadTask
 * sends the completion request and, for the main file, an audio callback, then runs
 * uploadSoundBearingFile. mUploadInfo holds the shared ids and paths, and
 * mIsUploadSoundBearingFile selects which set every hook uses.
 */
package com.elsavia.sdk.engine_transfer;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elsavia.sdk.engine_transfer.entities.ResponseInfo;
import com.elsavia.sdk.engine_transfer.entities.UploadResponseInfo;
import com.elsavia.sdk.engine_transfer.interfaces.ITransferUploadListener;
import com.elsavia.sdk.engine_transfer.request.RequestAuthorizationHelper;
import com.elsavia.sdk.engine_transfer.request.RequestCbbUploadPartListHelper;
import com.elsavia.sdk.engine_transfer.request.RequestUploadCompleteHelper;
import com.elsavia.sdk.engine_transfer.request.entities.FileItem;
import com.elsavia.sdk.lib_app.databases.bean.TransferOrderInfo;
import com.elsavia.sdk.lib_app.net.domain.CbbBaseResponse;
import com.elsavia.sdk.lib_app.net.domain.CbbUploadPartListBean;
import com.elsavia.sdk.lib_app.net.domain.TransferAuthorizationBean;
import com.elsavia.sdk.lib_app.net.upload.UploadStatus;
import com.elsavia.sdk.lib_app.net.upload.UploadTask;
import com.elsavia.sdk.lib_app.net.upload.exception.UploadException;
import com.elsavia.sdk.lib_app.net.upload.utils.UploadUtils;
import com.elsavia.sdk.lib_common.utils.FileUtils;
import com.elsavia.sdk.lib_common.utils.collection.ListUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLException;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TransferUploadTask extends UploadTask {
    private static final String TAG = "TransferUploadTask";
    /**
     * 1 MiB, or 1048576 bytes: the largest chunk read per request, and the unit for counting how
     * many chunks remain after a resume.
     */
    private static final int BLOCK_SIZE = 1 * 1024 * 1024;

    private String mFilePath;
    private String mSoundBearingFilePath;
    /**
     * Decides whether each hook reads and writes the main file's fields (order name, file id,
     * audio id) or the sound-bearing file's own name, object id and cloud path.
     * uploadSoundBearingFile sets it to true before reusing the hooks.
     */
    private boolean mIsUploadSoundBearingFile = false;
    /**
     * Holds the ids and cloud paths that the hooks read and update. While it is null, every getter
     * here returns null and every setter does nothing.
     */
    private TransferOrderInfo mUploadInfo;

    public TransferUploadTask(String pFilePath, String pSoundBearingFilePath, long pTimeLen, int pRoleNum,
                              TransferOrderInfo pUploadInfo, ITransferUploadListener pListener) {
        // Without order info, setBuilder is not called here. pTimeLen is stored as extra1 and
        // pRoleNum as extra2, and endUploadTask reads them back with casts.
        if (null != pUploadInfo) {
            UploadTask.Builder builder = new Builder()
                    .setId(pUploadInfo.getRecordId())
                    .setFilePath(pFilePath)
                    .setBlockNum(0)
                    .setBlockSize(BLOCK_SIZE)
                    .setExtra1(pTimeLen)
                    .setExtra2(pRoleNum)
                    .setListener(pListener);
            setBuilder(builder);
        }
        mFilePath = pFilePath;
        mSoundBearingFilePath = pSoundBearingFilePath;
        mUploadInfo = pUploadInfo;
    }

    private String getFileName() {
        return null == mUploadInfo ? null : mUploadInfo.getOrderName();
    }

    private String getUploadId() {
        return null == mUploadInfo ? null : mUploadInfo.getFileId();
    }

    private void setUploadId(String pUploadId) {
        if (null != mUploadInfo) {
            mUploadInfo.setFileId(pUploadId);
        }
    }

    private String getCloudPath() {
        return null == mUploadInfo ? null : mUploadInfo.getAudioId();
    }

    private void setCloudPath(String pCloudPath) {
        if (null != mUploadInfo) {
            mUploadInfo.setAudioId(pCloudPath);
        }
    }

    private void setSoundBearingCloudPath(String pPath) {
        if (mUploadInfo != null) {
            mUploadInfo.setSoundBearingCloudPath(pPath);
        }
    }

    private String getSoundBearingCloudPath() {
        return mUploadInfo == null ? null : mUploadInfo.getSoundBearingCloudPath();
    }

    private void setSoundBearingObjectId(String pObjectId) {
        if (mUploadInfo != null) {
            mUploadInfo.setSoundBearingObjectId(pObjectId);
        }
    }

    private String getSoundBearingObjectId() {
        return mUploadInfo == null ? null : mUploadInfo.getSoundBearingObjectId();
    }

    private String getUserId() {
        return null == mUploadInfo ? null : mUploadInfo.getUserId();
    }

    @Override
    protected boolean beforeUploadTask(long pFileSize) {
        // With no order info the method returns true, which interrupts the task without reporting
        // any error.
        if (null == mUploadInfo) {
            DebugLog.d(TAG, "beforeUploadTask() mUploadInfo is null, do nothing");
            return true;
        }
        String fileName = mIsUploadSoundBearingFile ? getSoundBearingFileName() : getFileName();
        String uploadId = mIsUploadSoundBearingFile ?
                getSoundBearingObjectId() : getUploadId();
        String cloudPath = mIsUploadSoundBearingFile ?
                getSoundBearingCloudPath() : getCloudPath();
        DebugLog.d(TAG, "beforeUploadTask() fileName = " + fileName
                + ", uploadId = " + uploadId
                + ", cloudPath = " + cloudPath);
        // Returning false lets the upload start from the current block and offset with no resume,
        // because the part list can only be queried with both an upload id and a cloud path.
        if (TextUtils.isEmpty(uploadId) || TextUtils.isEmpty(cloudPath)) {
            return false;
        }
        //鉴权请求
        RequestAuthorizationHelper authorizationHelper = new RequestAuthorizationHelper();
        ResponseInfo<TransferAuthorizationBean> responseInfo =
                authorizationHelper.sendRequest(fileName, pFileSize, cloudPath, "2", false);
        if (responseInfo.getCode() != 0) {
            DebugLog.d(TAG, "beforeUploadTask() auth request exception, notify error");
            setUploadStatus(UploadStatus.ERROR);
            notifyUploadError(responseInfo.getCode(), responseInfo.getDesc(), null);
            return true;
        }
        TransferAuthorizationBean transferAuthorizationBean = responseInfo.getResult();
        //获取已上传分片
        RequestCbbUploadPartListHelper partListHelper = new RequestCbbUploadPartListHelper();
        ResponseInfo<List<CbbUploadPartListBean>> partResponse =
                partListHelper.sendRequest(uploadId, transferAuthorizationBean);
        if (partResponse.getCode() != 0) {
            DebugLog.d(TAG, "beforeUploadTask() partResponse is null, notify error");
            setUploadStatus(UploadStatus.ERROR);
            notifyUploadError(partResponse.getCode(),
                    "partList request exception:" + partResponse.getDesc(), null);
            return true;
        }
        List<CbbUploadPartListBean> partList = partResponse.getResult();
        // The part count gives the next chunk index and the summed part sizes give the byte
        // offset. For example, two stored parts of 1048576 bytes give block 2 and offset 2097152.
        int blockNum = getBlockNum(partList);
        long fileOffset = getFileOffset(partList);
        DebugLog.d(TAG, "beforeUploadTask() blockNum = " + blockNum + ", fileOffset = " + fileOffset);
        // Every byte is already uploaded, so only the completion requests run. Completion is
        // reported only if endUploadTask did not already report an error, and not for the
        // sound-bearing file, whose completion the main upload reports.
        if (fileOffset >= pFileSize) {
            DebugLog.d(TAG, "beforeUploadTask() fileOffset >= fileSize, upload finish");
            // The flag is captured before endUploadTask runs, because that call can upload the
            // sound-bearing file and set the flag to true. The check below must reflect the file
            // this call began with.
            boolean isSoundBearingFile = mIsUploadSoundBearingFile;
            boolean interrupt = endUploadTask(pFileSize);
            if (!interrupt && !isSoundBearingFile) {
                setUploadStatus(UploadStatus.FINISH);
                notifyUploadComplete(null);
            }
            return true;
        }
        // uploadSoundBearingFile reads these back through getBlockNum and getFileOffset to number
        // chunks and place reads.
        setBlockNum(blockNum);
        setFileOffset(fileOffset);
        return false;
    }

    @Override
    protected boolean endUploadTask(long pFileSize) {
        DebugLog.d(TAG, "endUploadTask()");
        // The main file uses the order name, file id and audio id, while the sound-bearing file
        // uses its own name, object id and cloud path.
        String fileName = mIsUploadSoundBearingFile ? getSoundBearingFileName() : getFileName();
        String uploadId = mIsUploadSoundBearingFile ? getSoundBearingObjectId() : getUploadId();
        String cloudPath = mIsUploadSoundBearingFile ? getSoundBearingCloudPath() : getCloudPath();

        //1.鉴权请求
        RequestAuthorizationHelper authorizationHelper = new RequestAuthorizationHelper();
        ResponseInfo<TransferAuthorizationBean> responseInfo =
                authorizationHelper.sendRequest(fileName, 0, cloudPath, "1", false);
        if (responseInfo.getCode() != 0) {
            DebugLog.d(TAG, "endUploadTask() auth request exception, notify error");
            setUploadStatus(UploadStatus.ERROR);
            notifyUploadError(responseInfo.getCode(), responseInfo.getDesc(), null);
            return true;
        }

        TransferAuthorizationBean transferAuthorizationBean = responseInfo.getResult();

        //2.CBB结束请求
        RequestUploadCompleteHelper requestUploadCompleteHelper = new RequestUploadCompleteHelper();
        // Completes the object on the storage service, using the upload id that endUploadBlock
        // stored from the chunk replies.
        ResponseInfo cbbResponseInfo =
                requestUploadCompleteHelper.sendCbbUploadPartComplete(uploadId, transferAuthorizationBean);
        if (cbbResponseInfo.getCode() != 0) {
            setUploadStatus(UploadStatus.ERROR);
            notifyUploadError(cbbResponseInfo.getCode(), "endUploadTask cbb request exception", null);
            return true;
        }

        // The sound-bearing file stops after the storage completion: it sends no audio callback
        // and starts no further upload, so this recursion ends here.
        if (mIsUploadSoundBearingFile) {
            return false;
        }

        // 3.audioUploadCallback
        List<FileItem> fileItems = new ArrayList<>();
        // A single wav item describes the main recording: its order name, upload id, byte size and
        // the extra1 value. The extra2 value and the order's languages go into the same callback.
        fileItems.add(new FileItem(getFileName(), "wav", getUploadId(), pFileSize, (long) getExtra1()));
        ResponseInfo responseInfo1 = requestUploadCompleteHelper.sendAudioUploadCallback(mUploadInfo.getRecordId(),
                getFileName(), false, 1, "2", fileItems, null, (Integer) getExtra2(), mUploadInfo.getLanguage(),
                mUploadInfo.getTranslateLanguage());
        if (responseInfo1.getCode() != 0) {
            setUploadStatus(UploadStatus.ERROR);
            notifyUploadError(responseInfo1.getCode(), "endUploadTask request exception", null);
            return true;
        }

        // The sound-bearing upload runs inside this call, only after the main callback succeeded.
        // Only an ERROR status from it makes this return true, so a STOP there still returns
        // false.
        if (!TextUtils.isEmpty(mSoundBearingFilePath)) {
            boolean isFileExists = FileUtils.isFileExists(mSoundBearingFilePath);
            if (isFileExists) {
                uploadSoundBearingFile();
                if (getUploadStatus() == UploadStatus.ERROR) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    protected boolean beforeUploadBlock(int pBlockNum, long pBlockSize) {
        DebugLog.d(TAG, "beforeUploadBlock() blockNum = " + pBlockNum + ", blockSize = " + pBlockSize);
        //鉴权请求
        RequestAuthorizationHelper authorizationHelper = new RequestAuthorizationHelper();
        // Every chunk gets fresh authorization for its own size, using the name and cloud path of
        // whichever file is active.
        ResponseInfo<TransferAuthorizationBean> responseInfo =
                authorizationHelper.sendRequest(mIsUploadSoundBearingFile ?
                                getSoundBearingFileName() : getFileName(), pBlockSize,
                        mIsUploadSoundBearingFile ? getSoundBearingCloudPath() : getCloudPath(), "0", false);
        if (responseInfo.getCode() != 0) {
            DebugLog.d(TAG, "beforeUploadBlock() auth request exception, notify error");
            setUploadStatus(UploadStatus.ERROR);
            notifyUploadError(responseInfo.getCode(), responseInfo.getDesc(), null);
            return true;
        }
        TransferAuthorizationBean transferAuthorizationBean = responseInfo.getResult();
        // The path returned by authorization replaces the stored cloud path. For the main file the
        // listener is told of the new path as well.
        String cloudPath = transferAuthorizationBean.getPath();
        DebugLog.d(TAG, "beforeUploadBlock() update cloudPath = " + cloudPath);
        if (mIsUploadSoundBearingFile) {
            setSoundBearingCloudPath(cloudPath);
        } else {
            setCloudPath(cloudPath);
            notifyUpdateAudioPath(cloudPath);
        }
        // uploadSoundBearingFile reads the URL, query map and form map set here back through
        // getUrl, getQueryMap and getFormDataMap to build the request.
        setUrl(transferAuthorizationBean.getUrl());
        Map<String, String> queryMap = new HashMap<String, String>();
        queryMap.put("appId", transferAuthorizationBean.getAppId());
        queryMap.put("accessKeyId", transferAuthorizationBean.getAccessKeyId());
        queryMap.put("utc", transferAuthorizationBean.getUtc());
        queryMap.put("uuid", transferAuthorizationBean.getUuid());
        queryMap.put("signature", transferAuthorizationBean.getSignature());

        Map<String, String> bodyMap = new HashMap<String, String>();
        bodyMap.put("path", transferAuthorizationBean.getPath());
        bodyMap.put("ownerId", getUserId());
        // chunkIndex is the running block number, so after a resume it continues from the count of
        // parts the server reported.
        bodyMap.put("chunkIndex", pBlockNum + "");
        bodyMap.put("chunkExpire", "604800");

        setQueryMap(queryMap);
        setFormDataMap(bodyMap);
        // The upload file name follows the active file: the order name for the main upload, or the
        // last path segment of the sound-bearing path.
        setUploadFileName(mIsUploadSoundBearingFile ? getSoundBearingFileName() : getFileName());
        return false;
    }

    @Override
    protected boolean endUploadBlock(int pBlockNum, long pBlockSize, Response pResponse) {
        DebugLog.d(TAG, "endUploadBlock() blockNum = " + pBlockNum + ", blockSize = " + pBlockSize);
        // -2001 is the code this class reports for a missing or failed response, and
        // uploadSoundBearingFile uses it the same way.
        if (null == pResponse) {
            setUploadStatus(UploadStatus.ERROR);
            notifyUploadError(-2001, "response is null", null);
            return true;
        }
        // The HTTP status is the fallback error code whenever the body cannot be read, parsed or
        // turned into a service code.
        int errorCode = pResponse.code();
        String errorDes = "response error";
        try {
            String body = pResponse.body().string();
            DebugLog.d(TAG, "请求 endUploadBlock() mIsUploadSoundBearingFile = "
                    + mIsUploadSoundBearingFile + ", response = " + body);
            CbbBaseResponse<UploadResponseInfo> cbbResponse;
            cbbResponse = parseUploadResponse(body);
            DebugLog.d(TAG, "endUploadBlock() cbbResponse = " + cbbResponse);
            // Only the service code 000000 counts as success. The object id it returns becomes the
            // upload id or sound-bearing object id, which the part-list and completion requests
            // later use.
            if (null != cbbResponse && "000000".equals(cbbResponse.getCode())) {
                UploadResponseInfo uploadResponseInfo = cbbResponse.getData();
                String uploadId = uploadResponseInfo.getObjectId();
                DebugLog.d(TAG, "endUploadBlock() updata uploadId = " + uploadId);
                if (mIsUploadSoundBearingFile) {
                    setSoundBearingObjectId(uploadId);
                    notifySoundBearingObjectId(uploadId);
                } else {
                    setUploadId(uploadId);
                    notifyUpdateUploadId(uploadId);
                }
                return false;
            }
            // If parsing returned null this line throws, and the catch block keeps the HTTP status
            // as the code. A non-numeric service code ends the same way.
            errorCode = Integer.parseInt(cbbResponse.getCode());
            errorDes = errorDes + " " + cbbResponse.getDesc();
        } catch (Exception e) {
            DebugLog.e(TAG, "endUploadBlock() exception = ", e);
        }
        setUploadStatus(UploadStatus.ERROR);
        notifyUploadError(errorCode, errorDes, null);
        return true;
    }

    /**
     * Repeats the chunk loop for the sound-bearing file with the flag set, so every hook works on
     * that file's fields. It reports start, progress and errors through the same listener but
     * never reports completion itself.
     */
    private void uploadSoundBearingFile() {
        DebugLog.d(TAG, "uploadFile() uploadSoundBearingFile");
        if (null == mBuilder) {
            DebugLog.e(TAG, "uploadFile() uploadSoundBearingFile mBuilder is null, do nothing");
            return;
        }

        File file = new File(mSoundBearingFilePath);
        if (!file.exists()) {
            DebugLog.e(TAG, "uploadFile() uploadSoundBearingFile file not exists, filePath = "
                    + mSoundBearingFilePath);
            setUploadStatus(UploadStatus.ERROR);
            notifyUploadError(-1001, "file not exists", UploadException.FILE_NOT_EXIST());
            return;
        }

        // Block and offset are reset because they still hold the main file's final values;
        // beforeUploadTask may then move them forward to resume.
        mIsUploadSoundBearingFile = true;
        setBlockNum(0);
        setFileOffset(0);
        if (beforeUploadTask(file.length())) {
            DebugLog.d(TAG, "uploadFile() uploadSoundBearingFile task interrupt! before upload task");
            return;
        }

        long fileSize = file.length();
        // Counts the remaining chunks from the resume offset, rounding up. For example, 2621440
        // remaining bytes with 1048576-byte blocks give 2 full blocks plus 1 partial block, so 3.
        long uploadFileSize = fileSize - getFileOffset();
        int uploadBlockCount;
        if (uploadFileSize % getBlockSize() == 0) {
            uploadBlockCount = (int) (uploadFileSize / getBlockSize());
        } else {
            uploadBlockCount = (int) (uploadFileSize / getBlockSize()) + 1;
        }
        DebugLog.d(TAG, "uploadFile() uploadSoundBearingFile uploadBlockCount = " + uploadBlockCount);
        setUploadStatus(UploadStatus.UPLOADING);
        notifyUploadStart();
        notifyUploadProgress(getFileOffset(), fileSize);
        for (int i = 0; i < uploadBlockCount; i++) {
            if (getUploadStatus() == UploadStatus.STOP || getUploadStatus() == UploadStatus.ERROR) {
                break;
            }
            // Chunk i starts i blocks past the resume offset, so the last read can be shorter than
            // a block.
            byte[] blockData = UploadUtils.getBlock(getFileOffset() + (long) i * getBlockSize(),
                    file, getBlockSize());
            if (null != blockData && blockData.length > 0) {
                if (beforeUploadBlock(getBlockNum(), blockData.length)) {
                    DebugLog.d(TAG, "uploadFile() uploadSoundBearingFile task interrupt! before upload block");
                    return;
                }
                HttpUrl httpUrl = createHttpUrl(getUrl(), getQueryMap());
                // The multipart body carries the sound-bearing file name, the chunk bytes and the
                // form fields set by beforeUploadBlock.
                RequestBody requestBody = createRequestBody(getSoundBearingFileName(), blockData, getFormDataMap());
                Request request = createRequest(httpUrl, requestBody, getHeaderMap());
                DebugLog.d(TAG, "uploadFile() uploadSoundBearingFile url = " + request.url());
                DebugLog.d(TAG, "uploadFile() uploadSoundBearingFile headers = " + request.headers().toString());
                Response response = null;
                try {
                    response = mClient.newCall(request).execute();
                    // endUploadBlock runs before the HTTP status check. The service code in the
                    // body therefore decides first, and a non-success status is still caught
                    // afterwards.
                    boolean interruptTask = endUploadBlock(getBlockNum(), blockData.length, response);
                    //检查任务是否中断
                    if (interruptTask) {
                        DebugLog.d(TAG, "uploadFile() uploadSoundBearingFile task interrupt! end upload block");
                        return;
                    }
                    //根据response判断
                    if (!response.isSuccessful()) {
                        setUploadStatus(UploadStatus.ERROR);
                        notifyUploadError(-2001, "response error", null);
                        return;
                    }
                    // Progress is reported after every chunk except the last. For example, with
                    // offset 0 and i = 0 it reports 1048576 bytes. The last chunk goes straight to
                    // endUploadTask and returns.
                    if (i + 1 < uploadBlockCount) {
                        setBlockNum(getBlockNum() + 1);
                        notifyUploadProgress(getFileOffset() + (i + 1L) * getBlockSize(), fileSize);
                    } else {
                        boolean interrupt = endUploadTask(fileSize);
                        if (interrupt) {
                            DebugLog.d(TAG, "testUpload() task interrupt! end upload task");
                        }
                        return;
                    }
                } catch (Exception e) {
                    DebugLog.e(TAG, "uploadFile() uploadSoundBearingFile Exception e = ", e);
                    int code = -2001;
                    // SSL failures are reported as -1002, and every other exception during the
                    // call or its handling as -2001.
                    if (e instanceof SSLException) {
                        code = -1002;
                    }
                    setUploadStatus(UploadStatus.ERROR);
                    notifyUploadError(code, "response error", e);
                    return;
                } finally {
                    // Closing here covers every path out of the try block, including the early
                    // returns after an interruption.
                    if (null != response) {
                        response.close();
                    }
                }
            } else {
                // A null or empty read ends the loop with an ERROR status instead of sending an
                // empty chunk.
                DebugLog.d(TAG, "uploadFile() uploadSoundBearingFile blockData.length <= 0");
                setUploadStatus(UploadStatus.ERROR);
                notifyUploadError(-2001, "blockData.length <= 0", null);
                break;
            }
        }
    }

    private String getSoundBearingFileName() {
        // Keeps only the last path segment, so "/data/rec/a.wav" gives "a.wav". A path with no
        // separator, or an empty path, gives an empty name.
        if (!TextUtils.isEmpty(mSoundBearingFilePath)
                && mSoundBearingFilePath.lastIndexOf(File.separator) >= 0) {
            return mSoundBearingFilePath.substring(
                    mSoundBearingFilePath.lastIndexOf(File.separator) + 1);
        }
        return "";
    }

    private void notifyUpdateUploadId(String pUploadId) {
        DebugLog.d(TAG, "notifyUpdateUploadId() uploadId = " + pUploadId);
        // The listener is called only when it is an ITransferUploadListener, and the task id is
        // passed with the new value.
        if (null != getListener() && getListener() instanceof ITransferUploadListener) {
            ((ITransferUploadListener) getListener()).notifyUpdateUploadId(pUploadId, getId());
        }
    }

    private void notifySoundBearingObjectId(String pObjectId) {
        DebugLog.d(TAG, "notifySoundBearingObjectId() pObjectId = " + pObjectId);
        if (null != getListener() && getListener() instanceof ITransferUploadListener) {
            ((ITransferUploadListener) getListener()).notifySoundBearingObjectId(pObjectId, getId());
        }
    }

    private void notifyUpdateAudioPath(String pAudioPath) {
        DebugLog.d(TAG, "notifyUpdateAudioPath() audioPath = " + pAudioPath);
        if (null != getListener() && getListener() instanceof ITransferUploadListener) {
            ((ITransferUploadListener) getListener()).notifyUpdateAudioPath(pAudioPath, getId());
        }
    }

    /**
     * 工具方法
     */
    private int getBlockNum(List<CbbUploadPartListBean> pPartList) {
        // Returns the number of parts already stored, or 0 for a null or empty list.
        // beforeUploadTask uses it as the index of the next chunk.
        int blockNum = 0;
        if (ListUtils.isEmpty(pPartList)) {
            return blockNum;
        }
        blockNum = pPartList.size();
        if (blockNum <= 0) {
            blockNum = 0;
        }
        return blockNum;
    }

    private long getFileOffset(List<CbbUploadPartListBean> pPartList) {
        // Adds up the byte sizes of the stored parts and skips null entries. A size that does not
        // parse adds 0, so the parts "1048576", "x" and "500" give 1049076.
        long fileOffset = 0;
        if (ListUtils.isEmpty(pPartList)) {
            return fileOffset;
        }
        long blockSize = 0;
        for (CbbUploadPartListBean bean : pPartList) {
            if (null != bean) {
                blockSize = 0;
                try {
                    blockSize = Long.parseLong(bean.getBytes());
                } catch (Exception e) {
                    DebugLog.d(TAG, "getFileOffset() Exception: ", e);
                }
                fileOffset += blockSize;
            }
        }
        return fileOffset;
    }


    private CbbBaseResponse<UploadResponseInfo> parseUploadResponse(String pBody) {
        // Returns null when Gson throws on the body, and endUploadBlock treats that as a failed
        // chunk.
        CbbBaseResponse<UploadResponseInfo> cbbResponse = null;
        try {
            Type type = new TypeToken<CbbBaseResponse<UploadResponseInfo>>() {
            }.getType();
            Gson gson = new Gson();
            cbbResponse = gson.fromJson(pBody, type);
        } catch (Exception e) {
            DebugLog.d(TAG, "parseUploadResponse() Exception:", e);
        }
        return cbbResponse;
    }

}
