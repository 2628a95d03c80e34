/*
 * Fetches role results for one order from a URL made of the base result URL, the order id and a
 * fixed roleResult segment, with resultType sent alongside. Response checking and listener
 * notification come from the base class: -999997 is its code for a bad response, and -999998 is
 * reported here when the call throws.
 */
package com.elsavia.sdk.engine_transfer.role;

import com.elsavia.sdk.engine_transfer.constant.TransferConstant;
import com.elsavia.sdk.engine_transfer.request.AbsRequestHelper;
import com.elsavia.sdk.lib_app.net.RequestUtils;
import com.elsavia.sdk.lib_app.net.core.BaseResponse;
import com.elsavia.sdk.lib_app.net.domain.TransferRoleResultsBean;
import com.elsavia.sdk.lib_common.interfaces.IActionListener;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import retrofit2.Response;

public class RequestRoleResultHelper extends AbsRequestHelper<TransferRoleResultsBean> {
    private static final String TAG = "RequestRoleResultHelper";

    public static final int TYPE_RESULT = 1; // 结果
    /**
     * The two constants are the named values for resultType; the method passes any int through
     * unchecked.
     */
    public static final int TYPE_FILTER = 2;

    public void sendRequest(String orderId, int resultType, IActionListener<TransferRoleResultsBean> listener) {
        DebugLog.d(TAG, "sendRequest() orderId = " + orderId + ", resultType = " + resultType);

        try {
            // The URL becomes base + orderId + "/roleResult"; a null orderId puts the text null
            // into the path.
            Response<BaseResponse<TransferRoleResultsBean>> response = RequestUtils.getRoleResultsSync(
                    TransferConstant.URL_PARROT_ROLE_RESULT + orderId + "/" + "roleResult",
                    resultType);
            handleResponse(response, listener, -999997);
        } catch (Exception ex) {
            DebugLog.e(TAG, "sendRequest() request", ex);
            notifyError(listener, -999998, "request exception");
        }
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
