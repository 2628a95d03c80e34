/*
 * Asks the cloud service whether the cloud space for a serial id is activated, and reports the
 * answer through the notify helpers inherited from AbsRequestHelper. sendRequest checks
 * connectivity, then its arguments, and only then starts the asynchronous call to the check-state
 * URL. Each callback of that call ends in one notifyResult or notifyError, with a separate error
 * code for each kind of failure.
 */
package com.elsavia.sdk.engine_cloud.request;

import android.content.Context;

import com.elsavia.sdk.engine_cloud.constant.CloudConstant;
import com.elsavia.sdk.engine_transfer.request.AbsRequestHelper;
import com.elsavia.sdk.lib_app.net.CustomObserver;
import com.elsavia.sdk.lib_app.net.RequestUtils;
import com.elsavia.sdk.lib_app.net.domain.CloudSpaceActivateStateBean;
import com.elsavia.sdk.lib_common.interfaces.IActionListener;
import com.elsavia.sdk.lib_common.system.NetWorkUtil;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.string.StringUtil;

/**
 * 语音云是否已经激活处理类
 *
 */
public class RequestCheckCloudStateHelper extends AbsRequestHelper<Integer> {
    private static final String TAG = "Cloud_RequestCheckCloudStateHelper";

    /**
     * 获取tag名称
     *
     * @return TAG名称
     */
    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * 发送请求
     *
     * @param context  上下文
     * @param snId     sn标识
     * @param listener 响应监听
     */
    public void sendRequest(final Context context, String snId,
                            final IActionListener<Integer> listener) {
        DebugLog.d(TAG, "sendRequest() snId = " + snId);
        // Connectivity is checked before the arguments, so an offline call reports 500001 even
        // when context or snId is also missing.
        if (!NetWorkUtil.isNetWorking()) {
            DebugLog.d(TAG, "sendRequest() is not net working, do nothing");
            notifyError(listener, 500001, "not net working");
            return;
        }

        // A null context or an empty snId stops here with 500003, and no request is sent.
        if (null == context || StringUtil.isEmpty(snId)) {
            DebugLog.d(TAG, "sendRequest() param is null, do nothing");
            notifyError(listener, 500003, "param is null");
            return;
        }
        RequestUtils.checkCloudSpaceActivateState(CloudConstant.URL_PARROT_CLOUD_CHECK_STATE, snId, new CustomObserver<CloudSpaceActivateStateBean>(context) {
            @Override
            public void onSuccess(CloudSpaceActivateStateBean bean) {
                DebugLog.d(TAG, "onSuccess() result = " + bean);
                // A null body goes through onFailure, so the listener gets 500004 with the message
                // "result is null".
                if (null == bean) {
                    onFailure(null, "result is null", null);
                    return;
                }
                notifyResult(listener, bean.isActive());
            }

            // Each failure kind maps to its own code: 500004 for a general failure, 500005 for the
            // time error and 500006 for the device check error; the server's errorCode is only
            // logged.
            @Override
            public void onFailure(Throwable throwable, String errorMsg, String errorCode) {
                DebugLog.d(TAG, "onFailure() errorCode = " + errorCode + ", errorMsg = " + errorMsg);
                notifyError(listener, 500004, errorMsg);
            }

            @Override
            public void onTimeError(Throwable throwable, String errorMsg, String errorCode) {
                DebugLog.d(TAG, "onTimeError() errorCode = " + errorCode + ", errorMsg = " + errorMsg);
                notifyError(listener, 500005, errorMsg);
            }

            @Override
            public void onDeviceCheckError(Throwable throwable, String errorMsg, String errorCode) {
                DebugLog.d(TAG, "onDeviceCheckError() errorCode = " + errorCode + ", errorMsg = " + errorMsg);
                notifyError(listener, 500006, errorMsg);
            }
        });
    }
}
