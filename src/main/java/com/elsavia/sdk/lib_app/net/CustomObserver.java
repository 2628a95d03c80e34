package com.elsavia.sdk.lib_app.net;

import android.content.Context;

import com.elsavia.sdk.lib_app.net.constant.OperationResponseCode;
import com.elsavia.sdk.lib_app.net.core.BaseResponse;

/**
 * The observer the request helpers take. Besides BaseObserver's routing, a reply whose code says
 * the device clock is off goes to onTimeError and one whose code says the device check failed
 * goes to onDeviceCheckError.
 */
public abstract class CustomObserver<T> extends BaseObserver<T> {

    protected Context mContext;

    public CustomObserver() {
    }

    public CustomObserver(Context context) {
        mContext = context;
    }

    /** Subclasses that call super.onSuccess reach this: it does nothing. */
    @Override
    public void onSuccess(T data) {
    }

    @Override
    public void onNext(BaseResponse<T> baseResponse) {
        String code = baseResponse.getCode();
        String desc = baseResponse.getDesc();
        if (OperationResponseCode.CODE_LOCAL_TIME_ERROR.equals(code)) {
            onTimeError(new Throwable(desc), desc, code);
        } else if (OperationResponseCode.CODE_DEVICE_CHECK_ERROR.equals(code)
                || OperationResponseCode.CODE_DEVICE_CHECK_ERROR_ACCOUNT.equals(code)
                || OperationResponseCode.CODE_SESSION_EXCEPTION_DEVICE_CHECK_ERROR.equals(code)) {
            onDeviceCheckError(new Throwable(desc), desc, code);
        } else {
            super.onNext(baseResponse);
        }
    }
}
