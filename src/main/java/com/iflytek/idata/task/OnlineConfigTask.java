/*
 * Abstract base for fetching online config. When the network is connected, it POSTs the body built
 * by the subclass to AppConfig2.configUrl with a 20 s timeout. It then decodes the response as
 * UTF-8 JSON and hands it to onConfigReceived. Subclasses supply both the request body and the
 * handling of the result.
 */
package com.iflytek.idata.task;

import android.content.Context;

import com.iflytek.idata.OnlineConfigListener;
import com.iflytek.idata.config.AppConfig2;
import com.iflytek.idata.util.Logger;
import com.iflytek.idata.util.Utils;

import org.json.JSONObject;

public abstract class OnlineConfigTask implements Runnable {
	protected Context context;
	protected OnlineConfigListener listener;
	protected String configKey;

	OnlineConfigTask(Context context, OnlineConfigListener listener,
			String configKey) {
		this.context = context;
		this.listener = listener;
		this.configKey = configKey;
	}

	@Override
	public void run() {
		requestConfig();
	}

	private void requestConfig() {
		try {
			if (Utils.isNetworkConnected(context)) {
				HttpRequest request = new HttpRequest();
				request.setTimeout(20000);
				request.setRequestType(HttpRequest.TYPE_POST);
				String data = buildRequestParams();
				request.send(AppConfig2.configUrl, data, null);
				request.request(callback);
			} else {
				// When there is no network, nothing is sent and the listener is not called here.
				Logger.error("Collector","update online config error please check net state");
			}
		} catch (Exception e1) {
			Logger.error("Collector",
					"exception occur while update online config");
		}
	}

	/**
	 * 构造请求参数
	 */
	abstract protected String buildRequestParams();

	abstract protected void onConfigReceived(JSONObject configData);
	
	HttpRequest.ResponseCallback callback = new HttpRequest.ResponseCallback() {
		@Override
		public void onResponse(HttpRequest request, byte[] response) {
			try {
				// A null response is ignored. Decode errors, parse errors and exceptions thrown by
				// onConfigReceived all go to onError, which only logs them.
				if (response != null) {
					String str = new String(response, "utf-8");
					JSONObject jb = new JSONObject(str);
					onConfigReceived(jb);
				}
			} catch (Exception e) {
				Logger.error("Collector", "data error");
				this.onError(e);
			}
		}

		@Override
		public void onError(Exception e) {
			Logger.warn("Collector", "online task error:" + e);
		}
	};
}
