/*
 * Uploads one local file to an HTTP endpoint as a series of multipart POST requests, one per
 * block, by calling OkHttp synchronously on the thread that runs the task. All per-upload settings
 * and progress state live in a Builder that the task shares, and the task's getters and setters
 * read or write it, falling back to defaults when it is absent. uploadFile works out the block
 * count from the bytes remaining, reads each block through UploadUtils, and builds the URL, body
 * and request through overridable factory methods. It reports start, progress, completion or error
 * to an IUploadListener, and protected hooks let a subclass end the flow early at task and block
 * boundaries.
 */
package com.elsavia.sdk.lib_app.net.upload;

import com.elsavia.sdk.lib_app.net.upload.exception.UploadErrorCode;
import com.elsavia.sdk.lib_app.net.upload.exception.UploadException;
import com.elsavia.sdk.lib_app.net.upload.utils.UploadUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Map;

import javax.net.ssl.SSLException;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

/**
 * As a Runnable it returns nothing, so outcomes arrive only through the listener and through the
 * status held in the Builder.
 */
public class UploadTask implements Runnable {

    private static final String TAG = "UploadTask";

    private static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("multipart/form-data");


    /**
     * Neither constructor nor Builder.build sets this, so setClient must be called before run;
     * uploadFile calls newCall on it once per block.
     */
    protected OkHttpClient mClient;
    /**
     * This is the same object as the Builder that created the task, so setters on either one
     * change the same state. When it is null, every getter returns its default, every setter does
     * nothing and uploadFile returns at once.
     */
    protected Builder mBuilder;
    /**
     * Only notifyUploadError reads this, to decide whether to call onUploadError. It does not end
     * the block loop; only a STOP status does that.
     */
    private boolean mIsUserStop;

    public UploadTask() {
    }

    public UploadTask(Builder builder) {
        mBuilder = builder;
    }

    public void setClient(OkHttpClient okHttpClient) {
        mClient = okHttpClient;
    }

    public void setBuilder(Builder b) {
        mBuilder = b;

    }

    public String getId() {
        if (null == mBuilder) {
            return null;
        }
        return mBuilder.id;
    }

    public UploadStatus getUploadStatus() {
        if (null == mBuilder) {
            return UploadStatus.IDLE;
        }
        return mBuilder.uploadStatus;
    }

    public IUploadListener getListener() {
        if (null == mBuilder) {
            return null;
        }
        return mBuilder.listener;
    }

    public Object getExtra1() {
        if (null == mBuilder) {
            return null;
        }
        return mBuilder.extra1;
    }

    public Object getExtra2() {
        if (null == mBuilder) {
            return null;
        }
        return mBuilder.extra2;
    }

    public Object getExtra3() {
        if (null == mBuilder) {
            return null;
        }
        return mBuilder.extra3;
    }

    public void setUrl(String url) {
        if (null != mBuilder) {
            mBuilder.setUrl(url);
        }
    }

    public void setUploadStatus(UploadStatus status) {
        if (null != mBuilder) {
            mBuilder.setUploadStatus(status);
        }
    }

    public void setBlockNum(int blockNum) {
        if (null != mBuilder) {
            mBuilder.setBlockNum(blockNum);
        }
    }

    public void setFileOffset(long fileOffset) {
        if (null != mBuilder) {
            mBuilder.setFileOffset(fileOffset);
        }
    }

    /**
     * Returns -1 when there is no Builder, which differs from a real offset of 0 for an upload
     * that starts at the beginning of the file.
     */
    public long getFileOffset() {
        if (null == mBuilder) {
            return -1;
        }
        return mBuilder.fileOffset;
    }

    public int getBlockSize() {
        if (null == mBuilder) {
            return 0;
        }
        return mBuilder.blockSize;
    }

    public int getBlockNum() {
        if (null == mBuilder) {
            return 0;
        }
        return mBuilder.blockNum;
    }

    /**
     * Returns an empty string rather than null when no Builder is set, while the map getters below
     * return null in that case.
     */
    public String getUrl() {
        if (null == mBuilder) {
            return "";
        }
        return mBuilder.url;
    }

    public Map<String, String> getQueryMap() {
        if (null == mBuilder) {
            return null;
        }
        return mBuilder.queryMap;
    }

    public Map<String, String> getFormDataMap() {
        if (null == mBuilder) {
            return null;
        }
        return mBuilder.formDataMap;
    }

    public Map<String, String> getHeaderMap() {
        if (null == mBuilder) {
            return null;
        }
        return mBuilder.headerMap;
    }

    public void setHeaderMap(Map<String, String> headerMap) {
        if (null != mBuilder) {
            mBuilder.setHeaderMap(headerMap);
        }
    }

    public void setQueryMap(Map<String, String> queryMap) {
        if (null != mBuilder) {
            mBuilder.setQueryMap(queryMap);
        }
    }

    public void setFormDataMap(Map<String, String> formDataMap) {
        if (null != mBuilder) {
            mBuilder.setFormDataMap(formDataMap);
        }
    }

    public void setUploadFileName(String uploadFileName) {
        if (null != mBuilder) {
            mBuilder.setUploadFileName(uploadFileName);
        }
    }

    public boolean isUserStop() {
        return mIsUserStop;
    }

    public void setUserStop(boolean userStop) {
        mIsUserStop = userStop;
    }


    /**
     * Runs the whole upload on the calling thread, and each block is a blocking request, so this
     * returns only after a finish, an error, a stop or an early end from a hook.
     */
    @Override
    public void run() {
        DebugLog.d(TAG, "run() upload start");

        uploadFile();

        DebugLog.d(TAG, "run() end");
    }

    /**
     * 总上传任务的开始回调，{@link #beforeUploadTask(long)} 有机会再回调前拦截，返回true则上传结束
     */
    protected boolean beforeUploadTask(long fileSize) {
        // Receives file.length() before the status becomes UPLOADING and before onUploadStart.
        // Returning true ends uploadFile with no status change, no listener call and no removal
        // from UploadManager.
        return false;
    }

    /**
     * 总上传任务的完成回调，{@link #endUploadTask(long)} 有机会在回调前拦截，返回true则上传结束
     */
    protected boolean endUploadTask(long fileSize) {
        // In uploadFile this runs only after the last block's response succeeded, before FINISH
        // and onUploadComplete. Returning true leaves the status at UPLOADING and makes no
        // callback.
        return false;
    }

    /**
     * 分块上传的开始回调，{@link #beforeUploadBlock(int, long)} 有机会再回调前拦截，返回true则上传结束
     */
    protected boolean beforeUploadBlock(int blockNum, long blockSize) {
        // blockNum is the Builder's counter, not the loop index, and blockSize is the length of
        // the data actually read, not the configured size.
        return false;
    }

    /**
     * 上传任务的完成回调，{@link #endUploadBlock(int, long, Response)} 有机会在回调前拦截，返回true则上传结束
     */
    protected boolean endUploadBlock(int blockNum, long blockSize, Response response) {
        // Receives the open response before its status is checked and before the finally block
        // closes it. Returning true skips the success check, so a failed response then produces no
        // error callback.
        return false;
    }


    /**
     * 创建请求url
     *
     * @param queryMap queries 参数
     */
    protected HttpUrl createHttpUrl(String url, Map<String, String> queryMap) {
        // HttpUrl.parse returns null for text that is not a valid http or https URL, so url must
        // be one. The URL is rebuilt for every block, so a setUrl or setQueryMap call made between
        // blocks changes the next request.
        HttpUrl.Builder build = HttpUrl.parse(url).newBuilder();
        if (null != queryMap && !queryMap.isEmpty()) {
            for (Map.Entry<String, String> entry : queryMap.entrySet()) {
                DebugLog.d(TAG, "createHttpUrl() key = " + entry.getKey() + ", value = " + entry.getValue());
                // addQueryParameter percent-encodes the key and value and appends them. Parameters
                // already present in the URL are kept, and entries follow the map's iteration
                // order.
                build.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return build.build();
    }

    /**
     * 创建请求RequestBody
     */
    protected RequestBody createRequestBody(String fileName, String filePath, Map<String, String> formDataMap) {
        DebugLog.d(TAG, "createRequestBody() fileName = " + fileName
                + ", filePath = " + filePath + ", formDataMap = " + formDataMap);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        String fileNameDecoder = null;
        try {
            // Encodes the part's filename, so "a b.txt" becomes "a+b.txt". Every Java platform
            // must support UTF-8, so the catch does not run in practice; if it did, the filename
            // would stay null.
            fileNameDecoder = URLEncoder.encode(fileName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            DebugLog.e(TAG, "createRequestBody()", e);
        }
        // The File body is read from disk only when the request is written, so the file must still
        // exist when the request is sent. The part is always named "file".
        builder.setType(MultipartBody.FORM)
                .addFormDataPart("file", fileNameDecoder,
                        RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath)));
        if (null != formDataMap && !formDataMap.isEmpty()) {
            for (Map.Entry<String, String> entry : formDataMap.entrySet()) {
                // Form fields come after the file part, in the map's iteration order. A null or
                // empty map adds no fields.
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        DebugLog.d(TAG, "createRequestBody() end");
        return builder.build();
    }

    /**
     * 创建请求RequestBody
     */
    protected RequestBody createRequestBody(String fileName, byte[] data, Map<String, String> formDataMap) {
        DebugLog.d(TAG, "createRequestBody() fileName = " + fileName
                + ", data.length = " + data.length + ", formDataMap = " + formDataMap);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        String fileNameDecoder = null;
        try {
            fileNameDecoder = URLEncoder.encode(fileName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            DebugLog.e(TAG, "createRequestBody()", e);
        }
        // uploadFile uses this overload, so the part carries only the bytes of one block. Every
        // block's request repeats the same encoded filename and form fields.
        builder.setType(MultipartBody.FORM)
                .addFormDataPart("file", fileNameDecoder,
                        RequestBody.create(MediaType.parse("multipart/form-data"), data));
        if (null != formDataMap && !formDataMap.isEmpty()) {
            for (Map.Entry<String, String> entry : formDataMap.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        DebugLog.d(TAG, "createRequestBody() end");
        return builder.build();
    }

    /**
     * 创建Request
     */
    protected Request createRequest(HttpUrl url, RequestBody body, Map<String, String> headerMap) {
        Request.Builder builder = new Request.Builder();
        if (null != headerMap && !headerMap.isEmpty()) {
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                // addHeader appends rather than replaces, so each map entry becomes its own header
                // line.
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        // Every request is a POST, so the body must not be null.
        return builder.url(url)
                .post(body)
                .build();
    }


    private void addParams(MultipartBody.Builder builder, Map<String, String> params) {
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                // Builds each Content-Disposition header by hand, placing the key between the
                // quotes exactly as given. The part has no content type because the media type
                // passed is null.
                builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + key + "\""),
                        RequestBody.create(null, params.get(key)));
            }
        }
    }


    /**
     * 上传文件
     */
    protected void uploadFile() {
        DebugLog.d(TAG, "uploadFile()");
        if (null == mBuilder) {
            DebugLog.e(TAG, "uploadFile() mBuilder is null, do nothing");
            return;
        }

        // new File throws on a null path, so filePath must be set before run.
        File file = new File(mBuilder.filePath);
        if (!file.exists()) {
            DebugLog.e(TAG, "uploadFile() file not exists, filePath = " + mBuilder.filePath);
            // FILE_NOT_EXIST is used only for a missing file. RESPONSE_UNKONW covers empty blocks,
            // non-2xx responses and other exceptions.
            mBuilder.uploadStatus = UploadStatus.ERROR;
            notifyUploadError(UploadErrorCode.FILE_NOT_EXIST, "file not exists", UploadException.FILE_NOT_EXIST());
            return;
        }

        if (beforeUploadTask(file.length())) {
            DebugLog.d(TAG, "uploadFile() task interrupt! before upload task");
            return;
        }
        long fileSize = file.length();
        // For example, a 10000-byte file with fileOffset 2000 and blockSize 3000 leaves 8000
        // bytes. Since 8000 % 3000 = 2000, the count rounds up to 2 + 1 = 3 blocks. blockSize must
        // be non-zero for the division and the modulo. If fileOffset equals the file length, the
        // count is 0: start and a progress of fileSize of fileSize are reported, the loop does not
        // run, and no completion or error follows.
        long uploadFileSize = fileSize - mBuilder.fileOffset;
        int uploadBlockCount;
        if (uploadFileSize % mBuilder.blockSize == 0) {
            uploadBlockCount = (int) (uploadFileSize / mBuilder.blockSize);
        } else {
            uploadBlockCount = (int) (uploadFileSize / mBuilder.blockSize) + 1;
        }
        DebugLog.d(TAG, "uploadFile() uploadBlockCount = " + uploadBlockCount);
        // The first progress report is the point the upload resumes from, for example 2000 of
        // 10000.
        setUploadStatus(UploadStatus.UPLOADING);
        notifyUploadStart();
        notifyUploadProgress(mBuilder.fileOffset, fileSize);

        for (int i = 0; i < uploadBlockCount; i++) {
            // The status is checked only between blocks, so a STOP set from another thread lets
            // the current request finish. This return makes no callback and does not remove the
            // task from UploadManager.
            if (mBuilder.uploadStatus == UploadStatus.STOP || mBuilder.uploadStatus == UploadStatus.ERROR) {
                return;
            }
            // Each block's offset is the fixed fileOffset plus i * blockSize, giving 2000, 5000
            // and 8000 in the example; fileOffset itself is never advanced. The long cast keeps
            // the product from overflowing int for files larger than Integer.MAX_VALUE bytes.
            byte[] blockData = UploadUtils.getBlock(mBuilder.fileOffset + (long) i * mBuilder.blockSize, file, mBuilder.blockSize);
            // A null or empty read ends the task with RESPONSE_UNKONW and no throwable.
            if (null == blockData || blockData.length <= 0) {
                DebugLog.d(TAG, "uploadFile() blockData.length <= 0");
                setUploadStatus(UploadStatus.ERROR);
                notifyUploadError(UploadErrorCode.RESPONSE_UNKONW, "blockData.length <= 0", null);
                return;
            }

            //1.开始上传前的回调
            if (beforeUploadBlock(mBuilder.blockNum, blockData.length)) {
                DebugLog.d(TAG, "uploadFile() task interrupt! before upload block");
                return;
            }
            //2. 请求url、body、headers构建
            HttpUrl httpUrl = createHttpUrl(mBuilder.url, mBuilder.queryMap);
            RequestBody body = createRequestBody(mBuilder.uploadFileName, blockData, mBuilder.formDataMap);
            Request request = createRequest(httpUrl, body, mBuilder.headerMap);
            DebugLog.d(TAG, "uploadFile() url = " + request.url());
            DebugLog.d(TAG, "uploadFile() headers = " + request.headers().toString());
            Response response = null;
            try {
                // 3.上传请求
                response = mClient.newCall(request).execute();
                //4.上传请求完成回调
                if (endUploadBlock(mBuilder.blockNum, blockData.length, response)) {
                    DebugLog.d(TAG, "uploadFile() task interrupt! end upload block");
                    return;
                }

                // isSuccessful means a 2xx code. Any other code ends the task with RESPONSE_UNKONW
                // rather than the HTTP code, whereas testUpload passes response.code().
                if (!response.isSuccessful()) {
                    mBuilder.uploadStatus = UploadStatus.ERROR;
                    notifyUploadError(UploadErrorCode.RESPONSE_UNKONW, "response error", null);
                    return;
                }
                // After each block except the last, progress is reported as the end of that block;
                // in the example, 5000 of 10000 after i = 0 and 8000 after i = 1. blockNum is
                // incremented only here and is never reset.
                if (i + 1 < uploadBlockCount) { // 上传进度未结束
                    mBuilder.blockNum++;
                    notifyUploadProgress(mBuilder.fileOffset + (i + 1L) * mBuilder.blockSize, fileSize);
                } else {
                    // The last block gets no progress call; the listener receives onUploadComplete
                    // with a null body instead.
                    if (endUploadTask(fileSize)) {
                        DebugLog.d(TAG, "testUpload() task interrupt! end upload task");
                        return;
                    } else {
                        setUploadStatus(UploadStatus.FINISH);
                        notifyUploadComplete(null);
                        return;
                    }
                }
            } catch (Exception e) {
                DebugLog.e(TAG, "uploadFile() Exception e = ", e);
                int errorCode = UploadErrorCode.RESPONSE_UNKONW;
                // SSLException and its subclasses report -1002 instead of RESPONSE_UNKONW, and the
                // exception is passed on as the throwable.
                if (e instanceof SSLException) { //认证问题
                    errorCode = -1002;
                }
                setUploadStatus(UploadStatus.ERROR);
                notifyUploadError(errorCode, "response error", e);
                return;
            } finally {
                // Closing here releases the response on every exit from the try, including the
                // early returns after a hook and after completion.
                if (null != response) {
                    response.close();
                }
            }
        }
    }

    /**
     * Used as the charset for the logged response body when the Content-Type names none.
     */
    private final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Sends the whole file in one request built from its path, with no existence check and no
     * beforeUploadTask call. It logs the full request and response bodies and calls endUploadTask
     * before checking for success. On success it reports fileSize of fileSize; on failure it
     * passes the HTTP code, and on an exception it passes no throwable.
     */
    private void testUpload(long fileSize) {
        DebugLog.d(TAG, "testUpload() fileSize = " + fileSize);
        setUploadStatus(UploadStatus.UPLOADING);
        notifyUploadStart();

        //1.开始上传前的回调
        if (beforeUploadBlock(mBuilder.blockNum, fileSize)) {
            DebugLog.d(TAG, "run() task interrupt! before upload block");
            return;
        }

        //2. 请求url、body、headers构建
        HttpUrl httpUrl = createHttpUrl(mBuilder.url, mBuilder.queryMap);
        RequestBody body = createRequestBody(mBuilder.uploadFileName, mBuilder.filePath, mBuilder.formDataMap);
        Request request = createRequest(httpUrl, body, mBuilder.headerMap);
        DebugLog.d(TAG, "testUpload() url = " + request.url());
        DebugLog.d(TAG, "testUpload() headers = " + request.headers().toString());
        // Logging the body writes all of it, file bytes included, into memory.
        DebugLog.d(TAG, "testUpload() body = " + requestBodyToString(request.body()));
        Response response = null;
        try {
            // 3.上传请求
            response = mClient.newCall(request).execute();
            // Loads the body into the source's buffer without consuming it, so endUploadBlock can
            // still read the response body.
            responseToString(response);
            //4.上传请求完成回调
            if (endUploadBlock(mBuilder.blockNum, fileSize, response)) {
                DebugLog.d(TAG, "testUpload() task interrupt! end upload block");
                return;
            }

            if (endUploadTask(fileSize)) {
                DebugLog.d(TAG, "testUpload() task interrupt! end upload task");
                return;
            }

            if (response.isSuccessful()) {
                DebugLog.d(TAG, "testUpload() upload success");
                setUploadStatus(UploadStatus.FINISH);
                notifyUploadProgress(fileSize, fileSize);
                notifyUploadComplete(null);
            } else {
                DebugLog.e(TAG, "testUpload() upload error");
                setUploadStatus(UploadStatus.ERROR);
                notifyUploadError(response.code(), "response error", null);
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "testUpload() Exception", e);
            setUploadStatus(UploadStatus.ERROR);
            notifyUploadError(UploadErrorCode.RESPONSE_UNKONW, "response error", null);
        } finally {
            if (null != response) {
                response.close();
            }
        }
    }

    private String requestBodyToString(RequestBody requestBody) {
        if (requestBody == null) {
            return "";
        }
        // Writing to an in-memory Buffer reads the whole body once. A write failure is printed,
        // and whatever was written so far is returned as UTF-8.
        Buffer buffer = new Buffer();
        try {
            requestBody.writeTo(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer.readUtf8();
    }


    private void responseToString(Response response) {
        // try to keep a clone of the response b/c the original will be consumed.
        BufferedSource source = response.body().source();
        try {
            // Asking for Long.MAX_VALUE bytes loads the entire body into the source buffer. If
            // that throws, the trace is printed and the partial buffer is still logged.
            source.request(Long.MAX_VALUE); // request the entire body.
        } catch (IOException e) {
            e.printStackTrace();
        }
        Buffer buffer = source.buffer();

        // clone buffer before reading from it
        Charset charset = UTF8;
        MediaType contentType = response.body().contentType();
        if (contentType != null) {
            try {
                charset = contentType.charset(UTF8);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }
        // Reading a clone leaves the original buffer untouched, so the body stays readable
        // afterwards.
        String rBody = buffer.clone().readString(charset);
        DebugLog.e(TAG, "response: code = " + response.code()
                + "\nresponse: url = " + response.request().url()
                + "\nresponse: body = " + response.body().toString()
                + "\nresponse = " + rBody);
    }

    protected void notifyUploadStart() {
        DebugLog.d(TAG, "notifyUploadStart()");
        if (null != mBuilder && null != mBuilder.listener) {
            // Every listener call runs on the thread that is running the upload.
            mBuilder.listener.onUploadStart(getId());
        }
    }

    private void notifyUploadStop() {
        DebugLog.d(TAG, "notifyUploadStop()");
        // Like the completion and error paths, this removes the task from UploadManager before the
        // listener is told.
        UploadManager.getInstance().removeTask(this);
        if (null != mBuilder && null != mBuilder.listener) {
            mBuilder.listener.onUploadStop(getId());
        }
    }

    protected void notifyUploadComplete(String responseBody) {
        DebugLog.d(TAG, "notifyUploadComplete() responseBody =" + responseBody);
        UploadManager.getInstance().removeTask(this);
        if (null != mBuilder && null != mBuilder.listener) {
            mBuilder.listener.onUploadComplete(responseBody, getId());
        }
    }

    protected void notifyUploadError(int errorCode, String errorDes, Throwable throwable) {
        DebugLog.d(TAG, "notifyUploadError() errorCode = " + errorCode + ", errorDes = " + errorDes);
        // The task is removed even after a user stop; only the listener call is skipped.
        UploadManager.getInstance().removeTask(this);
        if (isUserStop()) {
            DebugLog.d(TAG, "notifyUploadError() isUserStop = true, do nothing");
            return;
        }

        if (null != mBuilder && null != mBuilder.listener) {
            mBuilder.listener.onUploadError(errorCode, errorDes, throwable, getId());
        }
    }

    protected void notifyUploadProgress(long uploadedSize, long totalSize) {
        DebugLog.d(TAG, "notifyUploadProgress() uploadedSize = " + uploadedSize
                + ", totalSize = " + totalSize);
        // Both values are absolute byte positions in the file and include the fileOffset uploaded
        // earlier, not only the bytes sent in this run.
        if (null != mBuilder && null != mBuilder.listener) {
            mBuilder.listener.onUploadProgress(uploadedSize, totalSize, getId());
        }
    }

    /**
     * Holds all settings and the changing progress state of one upload. build hands this same
     * instance to the task, so the task shares it rather than getting a copy.
     */
    public static class Builder {
        private String id;
        private String url;
        private String filePath;
        /**
         * Starts as IDLE. uploadFile moves it to UPLOADING and then to FINISH or ERROR; STOP comes
         * only through setUploadStatus.
         */
        private UploadStatus uploadStatus = UploadStatus.IDLE;
        private int blockNum;
        /**
         * The number of bytes per block read by uploadFile. It has no default, so it stays 0
         * unless setBlockSize is called.
         */
        private int blockSize;
        private long fileOffset; //本地文件已经上传的偏移量
        private IUploadListener listener;
        private Map<String, String> headerMap;  // headers 参数
        private Map<String, String> queryMap; // queries 参数
        private Map<String, String> formDataMap; //表单型参数
        /**
         * Sent URL-encoded as the filename of the "file" part, independent of the local file's
         * name.
         */
        private String uploadFileName; //上传到服务器时指定的文件名称
        private Object extra1; //支持上传task携带一个自定义参数
        private Object extra2; //支持上传task携带一个自定义参数
        private Object extra3; //支持上传task携带一个自定义参数

        // 传入id
        public Builder setId(String id) {
            DebugLog.d(TAG, "setId: " + id);
            this.id = id;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setUploadStatus(UploadStatus status) {
            this.uploadStatus = status;
            return this;
        }

        public Builder setBlockNum(int blockNum) {
            this.blockNum = blockNum;
            return this;
        }

        public Builder setBlockSize(int blockSize) {
            this.blockSize = blockSize;
            return this;
        }

        public Builder setFileOffset(long fileOffset) {
            this.fileOffset = fileOffset;
            return this;
        }

        public Builder setListener(IUploadListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setHeaderMap(Map<String, String> headerMap) {
            this.headerMap = headerMap;
            return this;
        }

        public Builder setQueryMap(Map<String, String> queryMap) {
            this.queryMap = queryMap;
            return this;
        }

        public Builder setFormDataMap(Map<String, String> formDataMap) {
            this.formDataMap = formDataMap;
            return this;
        }

        public Builder setUploadFileName(String uploadFileName) {
            this.uploadFileName = uploadFileName;
            return this;
        }

        public Builder setExtra1(Object extra1) {
            this.extra1 = extra1;
            return this;
        }

        public Builder setExtra2(Object extra2) {
            this.extra2 = extra2;
            return this;
        }

        public Builder setExtra3(Object extra3) {
            this.extra3 = extra3;
            return this;
        }

        /**
         * The task built here has no OkHttpClient, so setClient must still be called before run.
         */
        public UploadTask build() {
            return new UploadTask(this);
        }
    }
}
