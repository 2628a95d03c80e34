/*
 * Maps an error to a user-facing Chinese message by testing its type in order, timeout first, and
 * otherwise uses the error's own message.
 */
package com.elsavia.sdk.lib_app.net;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a stream error of a request into the message BaseObserver hands to onFailure.
 */
public class RxExceptionUtil {

    public static String exceptionHandler(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接异常";
        } else if (e instanceof HttpException) {
            // Appends the HTTP status, so a 404 reply gives this prefix followed by 404.
            return "网络异常，错误码：" + ((HttpException) e).code();
        } else if (e instanceof JsonParseException) {
            return "数据解析错误";
        }
        // String.valueOf turns a null message into the text "null", so this method never returns
        // null.
        return String.valueOf(e.getMessage());
    }
}
