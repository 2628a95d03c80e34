/*
 * Reports a token check: getData ignores any stored data and returns a new TokenValidBean built
 * from code, success, requestId and desc.
 */
package com.elsavia.sdk.lib_app.net.core;

import com.elsavia.sdk.lib_app.net.domain.TokenValidBean;

public class TokenValidResponse<T> extends BaseResponse<T> {
	private boolean success;
	private String requestId;

	@Override
	public T getData() {
		TokenValidBean tokenValidBean = new TokenValidBean(getCode(), success, requestId, getDesc());
		return (T) tokenValidBean;
	}
}
