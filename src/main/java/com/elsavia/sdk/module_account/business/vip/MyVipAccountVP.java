/*
 * Contract for the VIP account screen. The view gets one of two cloud-space activation callbacks.
 * The presenter offers the activation check, plus validity and cloud-space queries answered
 * through observers, plus two string helpers for size display.
 */
package com.elsavia.sdk.module_account.business.vip;

import android.content.Context;

import com.elsavia.sdk.lib_app.net.CustomObserver;
import com.elsavia.sdk.lib_app.net.domain.CheckCloudSpaceBean;
import com.elsavia.sdk.lib_app.net.domain.Validity;

public interface MyVipAccountVP {
    interface View {
        void checkCloudSpaceActivateStateActivated();
        void checkCloudSpaceActivateStateNotActivated();

    }

    interface Presenter {
        void checkCloudSpaceActivateState(Context context);
        void requestValite(CustomObserver<Validity> customObserver);
        void checkCloudSpace(CustomObserver<CheckCloudSpaceBean> customObserver);
        /**
         * 获取流量单位
         */
        String getByteUnit(double cloudSpace);

        /**
         * 去掉整数后面的0.000
         */
        String removeZeroAndDot(String s);

    }
}
