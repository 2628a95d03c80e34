/*
 * Fetches the digest text for a recording on a pool thread and reports it to a listener. A digest
 * file found at the path derived from the recording's stored file path is returned as is, without
 * any network access. Otherwise the network is checked, the order and audio ids are looked up
 * through TransferManager, the digests for the order are requested, and the non-empty texts are
 * joined with newlines. That text is written to the digest file before being passed to onResponse,
 * so later calls are served from the file; failed checks call onFailure with a code.
 */
package com.elsavia.sdk.engine_transfer.digests;

import android.text.TextUtils;

import com.elsavia.sdk.engine_transfer.TransferManager;
import com.elsavia.sdk.engine_transfer.constant.TransferConstant;
import com.elsavia.sdk.engine_transfer.utils.TransferUtils;
import com.elsavia.sdk.lib_app.dadb.dao.FileInfoAdapterImpl;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.databases.bean.TransferOrderInfo;
import com.elsavia.sdk.lib_app.net.RequestUtils;
import com.elsavia.sdk.lib_app.net.core.BaseResponse;
import com.elsavia.sdk.lib_common.system.NetWorkUtil;
import com.elsavia.sdk.lib_common.utils.FileUtils;
import com.elsavia.sdk.lib_common.utils.collection.ListUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.thread.ThreadPoolManager;

import java.io.File;
import java.util.List;

import retrofit2.Response;

public class GetOrderDigestsHelper {
    private static final String TAG = "GetOrderDigestsHelper";

    /**
     * Code sent to onFailure when no network is available; other failures in this class use "-1"
     * for missing data, "-2" for a thrown exception, or the server's own code.
     */
    public static final String NET_NOT_WORK = "-100001";
    public static final String ERROR_DIGESTS_WAIT = "999963";
    public static final String ERROR_DIGESTS_BIG = "999999";

    /**
     * Returns at once; the listener is called later on the pool thread, and with a null listener
     * the result is dropped.
     */
    public void sendRequest(final String recordId,final IOrderDigestsListener listener) {
        ThreadPoolManager.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                sendRequestReal(recordId, listener);
            }
        });
    }

    private void sendRequestReal(String recordId,final IOrderDigestsListener listener) {
        DebugLog.d(TAG, "sendRequestReal() recordId = " + recordId);
        if(TextUtils.isEmpty(recordId)) {
            notifyFailure(listener, "-1", "audioId or orderId is null");
            return;
        }

        // The recordId is also looked up as a file id, so a recording with no FileInfo row or an
        // empty file path ends here with a failure.
        final String digestsPath = getTransferDigestsPath(recordId);
        DebugLog.d(TAG, "sendRequestReal() digestsPath = " + digestsPath);
        if (TextUtils.isEmpty(digestsPath)) {
            notifyFailure(listener, "-1", "digestsPath is null");
            return;
        }

        File file = new File(digestsPath);
        // An existing file counts as a result even when its content is empty, and it is returned
        // before the network check, so cached digests work offline.
        if (file.exists()) {
            final String result = FileUtils.readString(file.getAbsolutePath());
            DebugLog.d(TAG, "sendRequestReal() digests file exists, result = " + result);
            notifyResponse(listener, result);
            return;
        }

        if(!NetWorkUtil.isNetWorking()) {
            DebugLog.d(TAG, "sendRequestReal() net not working");
            notifyFailure(listener, NET_NOT_WORK, "net not working");
            return;
        }

        TransferOrderInfo info = TransferManager.getInstance().queryTransferOrderInfo(recordId);
        if (null == info) {
            DebugLog.d(TAG, "sendRequestReal() info is null");
            notifyFailure(listener, "-1", "info is null");
            return;
        }


        // Only orderId goes into the request URL, as the segment before "/intelligentDigests", but
        // audioId must also be non-empty for the request to be sent.
        String orderId=info.getOrderId();
        String audioId=info.getAudioId();
        DebugLog.d(TAG, "sendRequestReal() orderId = "+orderId
                +", audioId = "+audioId);
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(audioId)) {
            DebugLog.d(TAG, "sendRequestReal() orderId or audioId is null");
            notifyFailure(listener, "-1", "orderId or audioId is null");
            return;
        }

        // 网络请求
        try {
            //请求摘要
            Response<BaseResponse<DigestResult>> response = RequestUtils
                    .intelligentDigests(TransferConstant.URL_PARROT_DIGESTS + orderId + "/intelligentDigests");
            DebugLog.d(TAG, "sendRequestReal() response = " + response);
            if (null == response || null == response.body()) {
                notifyFailure(listener, "-1", "response is null");
                return;
            }

            BaseResponse<DigestResult> baseResponse = response.body();
            String code = baseResponse.getCode();
            // Any code other than "000000" is forwarded to the listener with the server's
            // description.
            if (!"000000".equals(code)) {
                notifyFailure(listener, code, baseResponse.getDesc());
                return;
            }


            DigestResult digestResult = baseResponse.getData();
            DebugLog.d(TAG, "sendRequestReal() digestResult = " + digestResult);
            if (null == digestResult) {
                notifyFailure(listener, "-1", "digestResult is null");
                return;
            }

            //保存摘要成本地文件
        StringBuilder stringBuilder = new StringBuilder();
        // Null entries and empty texts are skipped; for texts "A", "" and "B" the result is
        // "A\nB\n". An empty or missing list yields "", which is still written and reported as
        // success.
        List<DigestInfo> digestInfos = digestResult.getDigestInfos();
        if (!ListUtils.isEmpty(digestInfos)) {
            for (DigestInfo digestInfo : digestInfos) {
                if (null != digestInfo && !TextUtils.isEmpty(digestInfo.getText())) {
                    stringBuilder.append(digestInfo.getText() + "\n");
                }
            }
        }


            String result = stringBuilder.toString();
            FileUtils.writeString(digestsPath, result, true);
            notifyResponse(listener, result);


        } catch (Exception e) {
            // Any exception from the request, the parsing or the file write is reported as code
            // "-2".
            DebugLog.e(TAG, "sendRequest() request", e);
            notifyFailure(listener, "-2", "request exception");
        }
    }

    /**
     * Returns null when the id is empty or no file path is stored for it.
     */
    private String getTransferDigestsPath(String fileId) {
        if (TextUtils.isEmpty(fileId)) {
            return null;
        }

        FileInfo fileInfo = FileInfoAdapterImpl.getInstance().selectByFileId(fileId);
        if (null != fileInfo && !TextUtils.isEmpty(fileInfo.getFilePath())) {
            return TransferUtils.getTransferDigestsPath(fileInfo.getFilePath());
        }

        return null;
    }

    private void notifyResponse(IOrderDigestsListener listener, String result) {
        if (null != listener) {
            listener.onResponse(result);
        }
    }

    private void notifyFailure(IOrderDigestsListener listener, String code, String desc) {
        DebugLog.d(TAG, "notifyFailure() listener = " + listener + ", code = " + code);
        if (null != listener) {
            listener.onFailure(code, desc);
        }
    }

    public interface IOrderDigestsListener {
        void onResponse(String result);
        void onFailure(String code, String desc);
    }

}
