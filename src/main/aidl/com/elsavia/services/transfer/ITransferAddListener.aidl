package com.elsavia.services.transfer;

interface ITransferAddListener {
    void onSuccess();
    void onError(int errorCode, String errorDes);
}
