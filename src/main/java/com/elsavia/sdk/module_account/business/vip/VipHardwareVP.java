/*
 * Contract for the VIP hardware screen: request() starts a validity query, and the view gets
 * either the Validity result or an error message.
 */
package com.elsavia.sdk.module_account.business.vip;

import com.elsavia.sdk.lib_app.net.domain.Validity;

public interface VipHardwareVP {
    interface VipHardwareView {


        void requestSuccess(Validity validity);
        void requestError(String errorMessage);

    }

    interface HardwarePresenter {
        void request();

    }
}
