/*
 * Callback that receives a single result of type T.
 */
package com.elsavia.sdk.lib_common.interfaces;

public interface IResultListener<T> {
	void onResult(T result);
}
