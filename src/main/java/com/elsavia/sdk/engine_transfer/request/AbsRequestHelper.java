/*
 * Base for request helpers that turns a Retrofit response wrapping a BaseResponse into one
 * callback on an IActionListener. handleResponse picks the outcome from the HTTP status and the
 * body's code string. Subclasses supply the log tag and may override handleErrorResponse or the
 * notify methods. Each call reaches the listener at most once, and a null listener is simply
 * skipped.
 */
package com.elsavia.sdk.engine_transfer.request;

import com.elsavia.sdk.lib_app.net.core.BaseResponse;
import com.elsavia.sdk.lib_common.interfaces.IActionListener;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import retrofit2.Response;

public abstract class AbsRequestHelper<T> {

    /**
     * 获取请求的tag
     */
    public abstract String getTag();

    protected void handleResponse(Response<BaseResponse<T>> response,
                                  IActionListener<T> iActionListener,
                                  int requestErrorCode) {
        DebugLog.d(getTag(), "sendRequest() response = " + response);
        if (response.isSuccessful()) {
            BaseResponse<T> result = response.body();
            DebugLog.d(getTag(), "sendRequest() result = " + result);
            // A successful HTTP call with a null body gives a null code, which falls through to
            // handleErrorResponse instead of the success branch.
            String code = null == result ? null : result.getCode();
            if ("000000".equals(code)) {
                notifyResult(iActionListener, result.getData());
            } else if ("106000".equals(code)
                    || "106001".equals(code)
                    || "106002".equals(code)) {//token有误或已过期
                notifyError(iActionListener, 999996, result.getDesc());
            } else {
                handleErrorResponse(iActionListener, code, requestErrorCode);
            }
        } else {
            // A failed HTTP status passes its number as a string, such as "500", in place of a
            // body code.
            handleErrorResponse(iActionListener, response.code() + "", requestErrorCode);
        }
    }

    /**
     * The default ignores errorResponseCode and reports the caller's requestErrorCode with a fixed
     * description; subclasses can override it to map server codes.
     */
    protected void handleErrorResponse(IActionListener<T> iActionListener,
                                       String errorResponseCode,
                                       int requestErrorCode) {
        notifyError(iActionListener, requestErrorCode, "request exception");
    }

    protected void notifyResult(IActionListener<T> iActionListener, T iResult) {
        if (null != iActionListener) {
            iActionListener.onResult(iResult);
        }
    }

    protected void notifyError(IActionListener<T> iActionListener, int errorCode, String errorDesc) {
        if (null != iActionListener) {
            iActionListener.onError(errorCode, errorDesc);
        }
    }
}
