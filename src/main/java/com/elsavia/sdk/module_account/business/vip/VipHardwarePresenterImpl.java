/*
 * Fetches the device's validity from a fixed service path built on the SDK's base URL. It reports
 * either the Validity data or an error message to the view, and the context given at construction
 * goes into the request observer.
 */
package com.elsavia.sdk.module_account.business.vip;

import android.content.Context;

import com.elsavia.sdk.lib_app.ElsaViaSdk;
import com.elsavia.sdk.lib_app.net.CustomObserver;
import com.elsavia.sdk.lib_app.net.RequestUtils;
import com.elsavia.sdk.lib_app.net.domain.Validity;

public class VipHardwarePresenterImpl implements VipHardwareVP.HardwarePresenter {
    private VipHardwareVP.VipHardwareView mView;
    private Context mContext;

    public VipHardwarePresenterImpl(Context mContext, VipHardwareVP.VipHardwareView mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void request() {

        // The base URL is cut at its last "/" and the service path is appended, so a base ending
        // in "/x" has "/x" replaced. A base with no "/" makes substring get -1 and throw
        // StringIndexOutOfBoundsException.
        String url = ElsaViaSdk.getInstance().getBaseUrl().substring(0,
                ElsaViaSdk.getInstance().getBaseUrl().lastIndexOf("/"))
                + "/ParrotRecorderAdaptService/v1/validity";

        RequestUtils.validity(url, new CustomObserver<Validity>(mContext) {
            @Override
            public void onSuccess(Validity data) {
                mView.requestSuccess(data);
            }

            @Override
            public void onFailure(Throwable throwable, String message, String code) {
                // Only plain failures also run the base observer's handling before the view is
                // told. Time and device-check errors go straight to the view.
                super.onFailure(throwable, message, code);
                mView.requestError(message);
            }

            @Override
            public void onTimeError(Throwable throwable, String message, String code) {
                mView.requestError(message);
            }

            @Override
            public void onDeviceCheckError(Throwable throwable, String message, String code) {
                mView.requestError(message);
            }
        });

    }
}
