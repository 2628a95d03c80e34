/*
 * Extends the result callback with an error path that carries a numeric code and a message.
 */
package com.elsavia.sdk.engine_record.interfaces;

public interface IActionListener<T> extends IResultListener<T> {
    void onError(int code, String message);
}
