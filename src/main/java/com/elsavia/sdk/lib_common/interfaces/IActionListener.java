/*
 * Callback that adds an error path, with a numeric code and message, to the result callback.
 */
package com.elsavia.sdk.lib_common.interfaces;

public interface IActionListener<T> extends IResultListener<T> {
	void onError(int errorCode, String msg);
}
