/*
 * Exposes login operations to other processes through an AIDL binder whose calls go to
 * RequstEngine for network requests and to AccountManager for the stored account. send and login
 * are asynchronous. When the Retrofit response or failure arrives, the caller's callback is added
 * to a service-wide RemoteCallbackList, a broadcast runs over that list, and the callback is
 * removed again. A login whose response carries the expected code also saves the user id, token
 * and phone through AccountManager. isLogin, the three getters and logout then read or overwrite
 * that saved data.
 */
package com.elsavia.services.login;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elsavia.sdk.lib_app.account.AccountManager;
import com.elsavia.sdk.lib_app.account.RequstEngine;
import com.elsavia.sdk.lib_app.constant.AppConstant;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginService extends Service {

    private final static String TAG = LoginService.class.getName();

    private void log(String msg) {
        DebugLog.d(TAG, msg);
    }

    /**
     * Shared by every send call on every binder this service returns. A broadcast reaches each
     * callback registered at that moment, not only the callback of the request that answered.
     */
    private RemoteCallbackList<ILoginSendCallback> mSendCallbacks = new RemoteCallbackList<>();
    private RemoteCallbackList<ILoginLoginCallback> mLoginCallbacks = new RemoteCallbackList<>();

    /**
     * Returns a fresh Binder on each call, but every one of them works on this service's two
     * callback lists.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    /**
     * kill unregisters every callback and makes later register calls on the list return false.
     * Responses that arrive after destruction are then broadcast to an empty list and reach no
     * client.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mSendCallbacks) mSendCallbacks.kill();
        if (null != mLoginCallbacks) mLoginCallbacks.kill();
    }

    public class Binder extends ILogin.Stub {

        /**
         * 给手机发送验证码
         */
        @Override
        public void send(String phone, final ILoginSendCallback callback) throws RemoteException {

            // The callback is registered only when Retrofit answers, not here. The list therefore
            // holds it just for the length of one broadcast.
            RequstEngine.getInstance().send4Aidl(phone, new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, final Response<JsonObject> response) {
                    mSendCallbacks.register(callback);
                    // Retrofit gives a null body for non-2xx codes, so that case and a null
                    // response are both turned into a failure. For code 500, clients receive
                    // "java.lang.IllegalStateException: HTTP 500", the text produced by
                    // t.toString().
                    if (response == null || response.body() == null) {
                        onFailure(call, new IllegalStateException(response == null ? "empty response" : "HTTP " + response.code()));
                        return;
                    }
                    String result = response.body().toString();
                    final BaseResponse baseResponse;
                    try {
                        // A body that Gson cannot map to BaseResponse goes to onFailure, so
                        // clients get an error string instead of a partial object.
                        baseResponse = new Gson().fromJson(result, BaseResponse.class);
                    } catch (Exception e) {
                        onFailure(call, e);
                        return;
                    }
                    // An exception from any callback ends the loop and is only logged.
                    // finishBroadcast sits in its own try so the list is still released, because a
                    // second beginBroadcast before finishBroadcast throws IllegalStateException.
                    try {
                        int n = mSendCallbacks.beginBroadcast();
                        for (int i = 0; i < n; i++) {
                            mSendCallbacks.getBroadcastItem(i).onSuccess(baseResponse);
                        }
                    } catch (Exception e) {
                        log(e.toString());
                    }
                    try {
                        mSendCallbacks.finishBroadcast();
                        // Unregistering after the broadcast keeps the list from gaining one entry
                        // per request.
                        mSendCallbacks.unregister(callback);
                    } catch (Exception e) {
                        log(e.toString());
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Registered here as well because Retrofit can call onFailure directly,
                    // without passing through onResponse.
                    mSendCallbacks.register(callback);
                    try {
                        int n = mSendCallbacks.beginBroadcast();
                        for (int i = 0; i < n; i++) {
                            mSendCallbacks.getBroadcastItem(i).onFailure(t.toString());
                        }
                    } catch (RemoteException e) {
                        log(e.toString());
                    }
                    try {
                        mSendCallbacks.finishBroadcast();
                        mSendCallbacks.unregister(callback);
                    } catch (Exception e) {
                        log(e.toString());
                    }
                }
            });
        }

        /**
         * 使用手机验证码或密码登录
         */
        @Override
        public void login(String type, String phone,
                          String codeOrPassword, final ILoginLoginCallback callback)
                throws RemoteException {
            // Follows the same register, broadcast and unregister flow as send. The differences
            // are that the result is a LoginBean and that a matching response changes the stored
            // account.
            RequstEngine.getInstance().login4Aidl(type,
                    phone, codeOrPassword, new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, final Response<JsonObject> response) {
                            mLoginCallbacks.register(callback);
                            if (response == null || response.body() == null) {
                                onFailure(call, new IllegalStateException(response == null ? "empty response" : "HTTP " + response.code()));
                                return;
                            }
                            String result = response.body().toString();
                            final LoginBean loginBean;
                            try {
                                loginBean = new Gson().fromJson(result, LoginBean.class);
                                // The account is saved only when the code equals "000000". Any
                                // other code still reaches clients as a parsed LoginBean and
                                // leaves the stored user untouched. A missing biz or userInfo
                                // throws a NullPointerException here, which sends the request down
                                // onFailure instead of onSuccess.
                                if (null != loginBean && !TextUtils.isEmpty(loginBean.getCode()) && loginBean.getCode().equals("000000")) {
                                    AccountManager.getInstance().saveUserInfo(String.valueOf(loginBean.getBiz().getUserInfo().getUserId()),
                                            loginBean.getBiz().getToken(), loginBean.getBiz().getUserInfo().getPhone());
                                }
                            } catch (Exception e) {
                                onFailure(call, e);
                                return;
                            }
                            try {
                                int n = mLoginCallbacks.beginBroadcast();
                                for (int i = 0; i < n; i++) {
                                    mLoginCallbacks.getBroadcastItem(i).onSuccess(loginBean);
                                }
                            } catch (Exception e) {
                                log(e.toString());
                            }
                            try {
                                mLoginCallbacks.finishBroadcast();
                                mLoginCallbacks.unregister(callback);
                            } catch (Exception e) {
                                log(e.toString());
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            mLoginCallbacks.register(callback);
                            try {
                                int n = mLoginCallbacks.beginBroadcast();
                                for (int i = 0; i < n; i++) {
                                    mLoginCallbacks.getBroadcastItem(i).onFailure(t.toString());
                                }
                            } catch (RemoteException e) {
                                log(e.toString());
                            }
                            try {
                                mLoginCallbacks.finishBroadcast();
                                mLoginCallbacks.unregister(callback);
                            } catch (Exception e) {
                                log(e.toString());
                            }
                        }
                    });
        }

        /**
         * 判断用户是否登录
         */
        @Override
        public boolean isLogin() throws RemoteException {
            // Answers from AccountManager's stored state, with no network call.
            return AccountManager.getInstance().isLogin();
        }

        /**
         * 注销
         */
        @Override
        public boolean logout(int type) throws RemoteException {
            // When AppConstant.canLogout is false, nothing changes and false is returned.
            // Otherwise the user id, token and phone are overwritten with empty strings through
            // the same saveUserInfo call that login uses, and true is returned.
            if (AppConstant.canLogout) {
                AccountManager.getInstance().saveUserInfo("", "", "");
                return true;
            } else return false;
        }

        /**
         * 获取当前登录用户的用户名
         */
        @Override
        public String getUsername() throws RemoteException {
            // This getter and the two below read straight from AccountManager on each call; the
            // service caches nothing.
            return AccountManager.getInstance().getmUserName();
        }

        /**
         * 获取当前用户的 sid
         */
        @Override
        public String getSid() throws RemoteException {
            return AccountManager.getInstance().getmSid();
        }

        /**
         * 获取当前用户的 userid
         */
        @Override
        public String getUserid() throws RemoteException {
            return AccountManager.getInstance().getmUserid();
        }
    }
}
