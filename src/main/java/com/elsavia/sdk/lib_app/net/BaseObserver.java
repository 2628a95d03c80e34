/*
 * RxJava observer base for BaseResponse streams. A response whose code equals "000000" hands its
 * data to onSuccess. Any other code calls onFailure, with the response description used both as
 * the Throwable message and as the error text, plus the server code. Subclasses must implement
 * onSuccess. Failures are ignored unless onFailure is overridden.
 */
package com.elsavia.sdk.lib_app.net;

import com.elsavia.sdk.lib_app.net.core.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(BaseResponse<T> baseResponse) {
        if("000000".equals(baseResponse.getCode())){
            onSuccess(baseResponse.getData());
        }else{
            onFailure(new Throwable(baseResponse.getDesc()), baseResponse.getDesc(),baseResponse.getCode());
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // Stream errors pass "-1" as the code so they can be told apart from codes the server
        // returned.
        onFailure(e, RxExceptionUtil.exceptionHandler(e), "-1");
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T data);

    public void onFailure(Throwable e, String errorMsg, String order) {

    }

    @Deprecated
    public void onTimeError(Throwable e, String errorMsg, String order) {

    }

    @Deprecated
    public void onDeviceCheckError(Throwable e, String errorMsg, String order) {

    }
}
