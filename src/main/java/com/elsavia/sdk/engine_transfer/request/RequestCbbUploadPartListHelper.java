/*
 * Queries which parts of a chunked upload the server already holds. sendRequest sends the upload
 * id as objectId to the URL carried in the authorization, together with the map from
 * getAuthParamsMap, and returns the part list in a ResponseInfo. Success and a missing file both
 * return code 0 and differ only in whether the result list is set, so callers must check the
 * result for null.
 */
package com.elsavia.sdk.engine_transfer.request;

import android.text.TextUtils;

import com.elsavia.sdk.engine_transfer.entities.ResponseInfo;
import com.elsavia.sdk.lib_app.net.RequestUtils;
import com.elsavia.sdk.lib_app.net.domain.CbbBaseResponse;
import com.elsavia.sdk.lib_app.net.domain.CbbUploadPartListBean;
import com.elsavia.sdk.lib_app.net.domain.TransferAuthorizationBean;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * 该接口用于上传文件为分片时查询已上传的分片
 */
public class RequestCbbUploadPartListHelper {
    private static final String TAG = "Transfer_RequestCbbUploadPartListHelper";

    public ResponseInfo<List<CbbUploadPartListBean>>
    sendRequest(String uploadId, TransferAuthorizationBean authorization) {
        DebugLog.d(TAG, "sendRequest() uploadId = " + uploadId
                + ", authorization = " + authorization);
        // 构建返回实体
        ResponseInfo<List<CbbUploadPartListBean>> result = new ResponseInfo<>();
        // An empty id or a missing authorization fails at once with 400003, the same code used for
        // request failures below.
        if (TextUtils.isEmpty(uploadId) || null == authorization) {
            return result.setCode(400003)
                    .setDesc("param error");
        }
        // Grows when the server answers with an unlisted code, so the returned desc reads like
        // "request exception, code = X, desc = Y".
        String errorMsg = "request exception";
        try {
            JSONObject query = new JSONObject();
            query.put("objectId", uploadId);
            Response<CbbBaseResponse<List<CbbUploadPartListBean>>> response =
                    RequestUtils.getCbbUploadPartList(authorization.getUrl(),
                            query.toString(),
                            RequestAuthorizationHelper.getAuthParamsMap(authorization));
            DebugLog.d(TAG, "sendRequest() response = " + response);
            if (response.isSuccessful()) {
                CbbBaseResponse<List<CbbUploadPartListBean>> baseResponse = response.body();
                // The data is read before the code check, so a null body throws here and ends in
                // the catch block.
                List<CbbUploadPartListBean> partListBeanList = baseResponse.getData();
                DebugLog.d(TAG, "sendRequest() partListBeanList = " + partListBeanList);
                if ("000000".equals(baseResponse.getCode())) {
                    return result.setCode(0)
                            .setDesc(baseResponse.getDesc())
                            .setResult(partListBeanList);
                } else {
                    if ("410002".equals(baseResponse.getCode())) {
                        // 文件不存在时返回空结果，由调用方重新上传
                        DebugLog.d(TAG, "sendRequest() file not exist, reupload");
                        // Server code "410002" becomes code 0 with a null result, whereas "000000"
                        // attaches the server's list, which may itself be empty.
                        return result.setCode(0)
                                .setDesc(baseResponse.getDesc())
                                .setResult(null);
                    } else {
                        errorMsg += ", code = " + baseResponse.getCode()
                                + ", desc = " + baseResponse.getDesc();
                    }
                }
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "sendRequest() Exception:", e);
        }
        // Reached after an unsuccessful HTTP status, an unlisted server code or an exception; only
        // the server-code case adds detail to the description.
        return result.setCode(400003)
                .setDesc(errorMsg);
    }
}
