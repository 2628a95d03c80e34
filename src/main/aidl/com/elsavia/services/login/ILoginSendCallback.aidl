package com.elsavia.services.login;

import com.elsavia.services.login.BaseResponse;

interface ILoginSendCallback {
    void onSuccess(in BaseResponse response);
    void onFailure(String error);
}
