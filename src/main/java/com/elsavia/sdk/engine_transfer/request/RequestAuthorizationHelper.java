/*
 * Asks the auth endpoint for upload credentials, maps the reply onto a ResponseInfo code, and
 * flattens those credentials into a string map for later calls. sendRequest posts the file name,
 * size, cloud path, an action code from the three AUTH_ACTION constants and a private flag as
 * JSON. It waits for the response within the call and reports failures through the returned code
 * instead of throwing: 0 with data on success, or a fixed error code otherwise. getAuthParamsMap
 * is what other helpers, such as RequestCbbUploadPartListHelper, use to attach the returned
 * signature fields.
 */
package com.elsavia.sdk.engine_transfer.request;

import com.elsavia.sdk.engine_transfer.constant.TransferConstant;
import com.elsavia.sdk.engine_transfer.entities.ResponseInfo;
import com.elsavia.sdk.lib_app.net.RequestUtils;
import com.elsavia.sdk.lib_app.net.core.BaseResponse;
import com.elsavia.sdk.lib_app.net.domain.TransferAuthorizationBean;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class RequestAuthorizationHelper {
    private static final String TAG = "Transfer_RequestAuthorizationHelper";

    public static final String AUTH_ACTION_UPLOAD_CHUNK = "0";//获取通过/chunk接口上传文件的上传地址
    public static final String AUTH_ACTION_UPLOAD_COMPLETE = "1";//通知云端上传完成路径
    public static final String AUTH_ACTION_CHUNKS = "2";// chunks查询接口 针对分片上传

    public ResponseInfo<TransferAuthorizationBean> sendRequest(String fileName, long fileSize,
                                                               String filePath, String auth_action,
                                                               boolean privateType) {
        DebugLog.d(TAG, "sendRequest() fileName = " + fileName + ", fileSize = " + fileSize
                + ", cloudPath = " + filePath + ", action = " + auth_action + ", isPrivateCloud = " + privateType);
        // 构建返回实体
        ResponseInfo<TransferAuthorizationBean> result = new ResponseInfo<>();

        JSONObject params = new JSONObject();
        try {
            // 文件名
            params.put("fileName", fileName);
            // 文件大小
            params.put("fileSize", fileSize);
            // 云端存储路径
            params.put("path", filePath);
            // 请求action：0：获取上传地址；1：通知云端上传完成；2：chunks查询 针对分片上传
            params.put("code", auth_action);
            // The flag is sent as the string "1" or "0", not as a JSON boolean.
            params.put("privateType", privateType ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
            DebugLog.e(TAG, "sendRequest() buildParam", e);
            // Returns before any network call, so a parameter-building failure gives 600001, while
            // every request-side failure gives 600002.
            return result.setCode(600001)
                    .setDesc("auth build param exception");
        }
        try {
            Response<BaseResponse<TransferAuthorizationBean>> response =
                    RequestUtils.getAuthorization(TransferConstant.URL_PARROT_AUTH, params.toString());
            DebugLog.d(TAG, "sendRequest() response = " + response);
            if (response.isSuccessful()) {
                BaseResponse<TransferAuthorizationBean> baseResponse = response.body();
                DebugLog.d(TAG, "sendRequest() result = " + baseResponse);
                // Server code "000000" maps to local code 0 with the data attached.
                if ("000000".equals(baseResponse.getCode())) {
                    return result.setCode(0)
                            .setDesc("success")
                            .setResult(baseResponse.getData());
                } else {
                    // Three server code groups map to separate local codes, each keeping the
                    // server description and data: "300007" to 999994, "300001" to 999995, and the
                    // three 106xxx codes to 999996, the same code AbsRequestHelper uses for them.
                    if ("300007".equals(baseResponse.getCode())) {
                        return result.setCode(999994)
                                .setDesc(baseResponse.getDesc())
                                .setResult(baseResponse.getData());
                    } else if ("300001".equals(baseResponse.getCode())) {
                        return result.setCode(999995)
                                .setDesc(baseResponse.getDesc())
                                .setResult(baseResponse.getData());
                    } else if ("106000".equals(baseResponse.getCode())
                            || "106001".equals(baseResponse.getCode())
                            || "106002".equals(baseResponse.getCode())) {
                        return result.setCode(999996)
                                .setDesc(baseResponse.getDesc())
                                .setResult(baseResponse.getData());
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including a NullPointerException from a null body on a successful
            // HTTP call, is logged and falls through to the generic error below.
            DebugLog.d(TAG, "sendRequest()", e);
        }
        // Reached after an unsuccessful HTTP status, an unrecognized server code or an exception,
        // so all three report the same 600002.
        return result.setCode(600002)
                .setDesc("auth request exception");
    }

    public static Map<String, String> getAuthParamsMap(TransferAuthorizationBean authorization) {
        // Returns null for null input; otherwise the five values go under fixed keys, and HashMap
        // stores a null getter value as a null entry.
        if (null == authorization) {
            return null;
        }
        Map<String, String> authParams = new HashMap<>();
        authParams.put("appId", authorization.getAppId());
        authParams.put("accessKeyId", authorization.getAccessKeyId());
        authParams.put("utc", authorization.getUtc());
        authParams.put("uuid", authorization.getUuid());
        authParams.put("signature", authorization.getSignature());
        return authParams;
    }
}
