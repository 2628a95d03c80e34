package com.elsavia.services.login;

import com.elsavia.services.login.ILoginSendCallback;
import com.elsavia.services.login.ILoginLoginCallback;

interface ILogin {
    void send(String phone, ILoginSendCallback callback);
    void login(String type, String phone, String codeOrPassword, ILoginLoginCallback callback);
    boolean isLogin();
    boolean logout(int type);
    String getUsername();
    String getSid();
    String getUserid();
}
