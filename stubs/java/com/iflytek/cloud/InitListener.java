package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek MSC SDK's InitListener (the SDK is not served): told, on the main
 * thread, whether the engine started (0) or the error code.
 */
public interface InitListener {

    void onInit(int code);
}
