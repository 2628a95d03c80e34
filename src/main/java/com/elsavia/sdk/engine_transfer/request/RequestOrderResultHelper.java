/*
 * Fetches the transcript results of one order from the order URL plus the id and
 * "/transcriptResults". It passes the requested result type through to
 * RequestUtils.getTranscriptResults and the response to the inherited handleResponse.
 */
package com.elsavia.sdk.engine_transfer.request;

import com.elsavia.sdk.engine_transfer.constant.TransferConstant;
import com.elsavia.sdk.lib_app.net.RequestUtils;
import com.elsavia.sdk.lib_app.net.core.BaseResponse;
import com.elsavia.sdk.lib_app.net.domain.TransferOrderResultsBean;
import com.elsavia.sdk.lib_common.interfaces.IActionListener;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import retrofit2.Response;

/**
 * 查询转写结果
 */
public class RequestOrderResultHelper extends AbsRequestHelper<TransferOrderResultsBean> {

    private static final String TAG = "Transfer_RequestOrderResultHelper";

    /**
     * Values for the type argument of sendRequest. The type is passed on unchecked, so other
     * values reach the request as given.
     */
    public static final int TYPE_RESULT = 1;
    public static final int TYPE_FILTER = 2;

    @Override
    public String getTag() {
        return TAG;
    }


    /**
     * 请求结果查询
     *
     * @param actionListener 结果查询
     */
    public void sendRequest(String orderId, int type, IActionListener<TransferOrderResultsBean> actionListener) {
        DebugLog.d(TAG, "sendRequest() orderId = " + orderId + ", resultType = " + type);

        try {
            final Response<BaseResponse<TransferOrderResultsBean>> bonsaiResultBody = RequestUtils.getTranscriptResults(TransferConstant.URL_PARROT_TRANSCRIPT_RESULT + orderId + "/transcriptResults", type);
            // Failures use 900004, the same code as the order query helper.
            handleResponse(bonsaiResultBody, actionListener, 900004);
        } catch (Exception e) {
            DebugLog.e(TAG, "sendRequest() request", e);
            notifyError(actionListener, 900004, "request exception");
        }
    }
}
