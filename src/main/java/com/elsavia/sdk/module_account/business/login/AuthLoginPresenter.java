package com.elsavia.sdk.module_account.business.login;

import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;

import com.elsavia.sdk.lib_app.account.AccountManager;
import com.elsavia.sdk.lib_app.account.RequstEngine;
import com.elsavia.sdk.lib_app.iData.EventExtraBuilder;
import com.elsavia.sdk.lib_app.iData.FlowerCollector;
import com.elsavia.sdk.lib_app.iData.FlowerCollectorParams;
import com.elsavia.sdk.lib_app.net.CustomObserver;
import com.elsavia.sdk.lib_app.net.constant.BliUrlConstant;
import com.elsavia.sdk.lib_app.net.domain.BaseResponseBiz;
import com.elsavia.sdk.lib_app.net.domain.CloudSpaceActivateStateBean;
import com.elsavia.sdk.lib_app.net.domain.LoginSuccessBeans;
import com.elsavia.sdk.lib_app.net.domain.ProtocolInformation;
import com.elsavia.sdk.lib_common.system.AppConfig;

/**
 * Presenter for the login screen: the verification code's countdown, the protocol links, the SMS
 * code, the login through RequstEngine, then the cloud space check that picks the next screen.
 */
public class AuthLoginPresenter implements IAuthLogin.Presenter {
    private final String TAG = getClass().getName();
    /** How long the code's countdown runs, and its tick. */
    private static final long TIMER_MILLIS = 60 * 1000;
    private static final long TIMER_TICK_MILLIS = 1000;
    private Context mContext;
    private IAuthLogin.View mView;
    private CountDownTimer mTimer;

    public AuthLoginPresenter(Context context, IAuthLogin.View view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void initTimer() {
        mTimer = new CountDownTimer(TIMER_MILLIS, TIMER_TICK_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                mView.onTimerTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                mView.onTimerFinish();
            }
        };
    }

    @Override
    public void startTimer() {
        if (null == mTimer) {
            initTimer();
        }
        mTimer.start();
    }

    @Override
    public void finishTimer() {
        if (null != mTimer) {
            mTimer.cancel();
            mView.onTimerFinish();
        }
    }

    @Override
    public void releaseTimer() {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void requestLink(String phone) {
        RequstEngine.getInstance().requestProtoclLink(BliUrlConstant.BASE_URL_PROTOCOL_LINK, new CustomObserver<ProtocolInformation>(mContext) {
            @Override
            public void onSuccess(ProtocolInformation data) {
                mView.onLinkSuccess(data);
            }
        });
    }

    /**
     * The code button is off while the code is asked for; a code sent starts the countdown.
     */
    @Override
    public void sendVerify(String phone) {
        mView.setTvGetCodeState(false);
        RequstEngine.getInstance().send(RequstEngine.SEND_ACTION_TYPE_LOGIN, phone, new FailureObserver<BaseResponseBiz>() {
            @Override
            public void onSuccess(BaseResponseBiz data) {
                mView.onVerifySuccess();
                startTimer();
            }

            @Override
            public void onFailure(Throwable throwable, String message, String code) {
                mView.setTvGetCodeState(true);
                mView.onVerifyFailure(throwable, message, code);
            }
        });
    }

    /**
     * The login button is off while the login runs; a login kept goes on to the cloud space check.
     */
    @Override
    public void loginRequest(String phone, String verify) {
        mView.setTvLoginState(false);
        RequstEngine.getInstance().loginRequest(phone, verify, new FailureObserver<LoginSuccessBeans>() {
            @Override
            public void onSuccess(LoginSuccessBeans data) {
                saveUserBindIData(data);
                mView.onLoginSuccess(data);
                cloudSpaceRequest();
            }

            @Override
            public void onFailure(Throwable throwable, String message, String code) {
                mView.setTvLoginState(true);
                mView.onLoginFailure(throwable, message);
            }
        });
    }

    /**
     * A device whose cloud space is activated (status 1) goes on to the welcome screen; any other
     * answer, or none, to the cloud space's activation.
     */
    @Override
    public void cloudSpaceRequest() {
        RequstEngine.getInstance().cloudSpaceRequest(new FailureObserver<CloudSpaceActivateStateBean>() {
            @Override
            public void onSuccess(CloudSpaceActivateStateBean data) {
                if (null != data && data.isActive() == 1) {
                    mView.jump2WelcomeActivity();
                } else {
                    mView.jump2CloudActivateActivity();
                }
            }

            @Override
            public void onFailure(Throwable throwable, String message, String code) {
                mView.jump2CloudActivateActivity();
            }
        });
    }

    /**
     * Keeps the session as LoginService does (user id, token, phone as the user's name) and binds
     * the analytics collector's user as its start does.
     */
    @Override
    public void saveUserBindIData(LoginSuccessBeans loginSuccessBeans) {
        String userId = loginSuccessBeans.getUserInfo().getUserId();
        String phone = loginSuccessBeans.getUserInfo().getPhone();
        AccountManager.getInstance().saveUserInfo(userId, loginSuccessBeans.getToken(), phone);
        FlowerCollector.bindUser(userId, EventExtraBuilder.newBuilder()
                .setExtra(FlowerCollectorParams.d_username, phone)
                .setExtra(FlowerCollectorParams.d_device, Build.MODEL)
                .setExtra(FlowerCollectorParams.d_version, AppConfig.getInstance().getVersion())
                .setExtra(FlowerCollectorParams.d_imei, AppConfig.getInstance().getIMEI())
                .build());
    }

    @Override
    public boolean isLogin() {
        return AccountManager.getInstance().isLogin();
    }

    /** Hands the clock and device-check errors to onFailure, which each request handles. */
    private abstract class FailureObserver<T> extends CustomObserver<T> {
        FailureObserver() {
            super(AuthLoginPresenter.this.mContext);
        }

        @Override
        public void onTimeError(Throwable throwable, String message, String code) {
            onFailure(throwable, message, code);
        }

        @Override
        public void onDeviceCheckError(Throwable throwable, String message, String code) {
            onFailure(throwable, message, code);
        }
    }
}
