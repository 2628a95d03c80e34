/*
 * Builds a JSON body from a role info object, sends it to the role-creation URL, and passes the
 * reply to the base class's response handling. Each stage reports its own negative code to the
 * listener: -999996 when building the body fails, -999998 when the call throws, and -999997 goes
 * to handleResponse for a bad response. Result code 300202 is reported to the listener as a null
 * result instead of an error.
 */
package com.elsavia.sdk.engine_transfer.role;

import com.elsavia.sdk.engine_transfer.constant.TransferConstant;
import com.elsavia.sdk.engine_transfer.request.AbsRequestHelper;
import com.elsavia.sdk.lib_app.net.RequestUtils;
import com.elsavia.sdk.lib_app.net.core.BaseResponse;
import com.elsavia.sdk.lib_common.interfaces.IActionListener;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import org.json.JSONObject;

import retrofit2.Response;

public class RequestRoleCreateHelper extends AbsRequestHelper<Object> {
    private static final String TAG = "RequestRoleCreateHelper";

    public void sendRequest(TransferRoleInfo roleInfo, IActionListener<Object> listener) {
        DebugLog.d(TAG, "sendRequest() roleInfo = " + roleInfo);
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", roleInfo.getOrderId());
            json.put("roleNum", roleInfo.getRoleNum());
            json.put("roleType", 2); // 角色类型
            json.put("featureIds", "all"); // all - 全部角色
        } catch (Exception ex) {
            DebugLog.e(TAG, "sendRequest() buildParam", ex);
            // Returning here means no request is sent when the body cannot be built.
            notifyError(listener, -999996, "build param exception");
            return;
        }

        try {
            Response<BaseResponse<Object>> response =
                    RequestUtils.createOrderRoleSync(TransferConstant.URL_PARROT_CREATE_ROLE, json.toString());
            // -999997 is handed to the base class as the error code to use if this response is not
            // a success.
            handleResponse(response, listener, -999997);
        } catch (Exception ex) {
            DebugLog.e(TAG, "sendRequest() request", ex);
            notifyError(listener, -999998, "request exception");
        }
    }

    @Override
    protected void handleErrorResponse(IActionListener<Object> listener, String resultCode, int errorCode) {
        // 300202 is treated as success with no payload
        if ("300202".equals(resultCode)) {
            notifyResult(listener, null);
        } else {
            // Every other result code keeps the base class's error reporting.
            super.handleErrorResponse(listener, resultCode, errorCode);
        }
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
