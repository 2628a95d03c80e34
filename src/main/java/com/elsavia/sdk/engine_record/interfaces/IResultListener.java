/*
 * Single-method callback that receives one result of type T.
 */
package com.elsavia.sdk.engine_record.interfaces;

public interface IResultListener<T> {
    void onResult(T result);
}
