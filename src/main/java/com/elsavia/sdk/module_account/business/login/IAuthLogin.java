/*
 * Contract between the phone-and-code login screen and its presenter. The presenter drives a
 * countdown timer, fetches protocol links, sends verification codes, logs in, queries cloud space
 * and stores the bound-user data. The view receives timer ticks, success and failure callbacks,
 * button enablement and navigation requests.
 */
package com.elsavia.sdk.module_account.business.login;

import com.elsavia.sdk.lib_app.net.domain.LoginSuccessBeans;
import com.elsavia.sdk.lib_app.net.domain.ProtocolInformation;

public interface IAuthLogin {
    interface Presenter {
        void initTimer();

        void startTimer();

        void finishTimer();

        void releaseTimer();

        void requestLink(String phone);

        void sendVerify(String phone);

        void loginRequest(String phone, String verify);

        void cloudSpaceRequest();
        void saveUserBindIData(LoginSuccessBeans loginSuccessBeans);

       public boolean isLogin();
    }

    interface View {
        /**
         * Receives the milliseconds left on each countdown tick.
         */
        void onTimerTick(long millisUntilFinished);

        void onTimerFinish();

        void onLinkSuccess(ProtocolInformation beans);

        void showProtocolDialog();

        void onVerifySuccess();

        void onVerifyFailure(Throwable throwable, String message, String code);

        void onLoginSuccess(LoginSuccessBeans bean);

        void onLoginFailure(Throwable e, String message);

        void setTvGetCodeState(boolean enable);

        void setTvLoginState(boolean enable);

        void jump2WelcomeActivity();
        void jump2CloudActivateActivity();

    }
}
