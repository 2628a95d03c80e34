/*
 * Asks the server for the state of one transcription order. It appends the order id to the query
 * URL and passes the response to the inherited handleResponse.
 */
package com.elsavia.sdk.engine_transfer.request;

import com.elsavia.sdk.engine_transfer.constant.TransferConstant;
import com.elsavia.sdk.lib_app.net.RequestUtils;
import com.elsavia.sdk.lib_app.net.core.BaseResponse;
import com.elsavia.sdk.lib_app.net.domain.TransferOrderQueryBean;
import com.elsavia.sdk.lib_common.interfaces.IActionListener;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import retrofit2.Response;

/**
 * 查询转写订单
 */
public class RequestOrderQueryHelper extends AbsRequestHelper<TransferOrderQueryBean> {

    private static final String TAG = "Transfer_RequestOrderQueryHelper";

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * 查询转写订单
     *
     * @param actionListener 查询结果
     */
    public void sendRequest(String pctOrderId, IActionListener<TransferOrderQueryBean> actionListener) {
        DebugLog.d(TAG, "sendRequest() orderId = " + pctOrderId);

        try {
            //通过订单号查询
            final Response<BaseResponse<TransferOrderQueryBean>> bonsaiResultBody = RequestUtils.getTranscriptQuery(TransferConstant.URL_PARROT_TRANSCRIPT_QUERY + pctOrderId);
            // A thrown call is reported with 900004, which is the same code handed to
            // handleResponse for a failed response.
            handleResponse(bonsaiResultBody, actionListener, 900004);
        } catch (Exception e) {
            DebugLog.e(TAG, "sendRequest() request", e);
            notifyError(actionListener, 900004, "request exception");
        }
    }
}
