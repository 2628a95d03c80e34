package com.elsavia.services.login;

import com.elsavia.services.login.LoginBean;

interface ILoginLoginCallback {
    void onSuccess(in LoginBean bean);
    void onFailure(String error);
}
