/*
 * Asks the server to expedite one transcription order by calling the order URL plus the id and
 * "/expedite" through RequestUtils.changeChannel. The handleErrorResponse override gives two
 * server refusals codes of their own before the base class handles the rest.
 */
package com.elsavia.sdk.engine_transfer.request;

import com.elsavia.sdk.engine_transfer.constant.TransferConstant;
import com.elsavia.sdk.lib_app.net.RequestUtils;
import com.elsavia.sdk.lib_app.net.core.BaseResponse;
import com.elsavia.sdk.lib_common.interfaces.IActionListener;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import retrofit2.Response;

/**
 * 加快转写订单
 */
public class RequestOrderQuickenHelper extends AbsRequestHelper<Object> {

    private static final String TAG = "Transfer_RequestOrderQuickenHelper";

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * 加快转写订单
     *
     * @param actionListener 加快结果
     */
    public void sendRequest(String pctOrderId, IActionListener<Object> actionListener) {
        DebugLog.d(TAG, "sendRequest() orderId = " + pctOrderId);

        try {
            //通过订单号加快
            final Response<BaseResponse<Object>> bonsaiResultBody = RequestUtils.changeChannel(TransferConstant.URL_PARROT_QUICKEN_ORDER + pctOrderId + "/expedite");
            handleResponse(bonsaiResultBody, actionListener, 800004);
        } catch (Exception e) {
            DebugLog.e(TAG, "sendRequest() request", e);
            notifyError(actionListener, 800004, "request exception");
        }
    }

    /**
     * Server code "300009" becomes 800005 (order quickened) and "300010" becomes 800006 (order
     * finish). Any other code, including null, goes to the base handling with the given errorCode.
     */
    @Override
    protected void handleErrorResponse(IActionListener<Object> actionListener, String code, int errorCode) {
        if ("300009".equals(code)) {
            notifyError(actionListener, 800005, "order quickened");
        } else if ("300010".equals(code)) {
            notifyError(actionListener, 800006, "order finish");
        } else {
            super.handleErrorResponse(actionListener, code, errorCode);
        }
    }

}
