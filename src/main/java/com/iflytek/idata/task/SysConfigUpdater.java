/*
 * Fetches the system configuration through OnlineConfigTask with the same query shape as the
 * business config, but with its own watermark key, last_sys_config_update_time. On status "1" it
 * replaces the system-config preferences with the numeric max_cache_size, session_restart_interval
 * and send_interval values and the header_params string from the reply. On "0" it clears them.
 * After any response handled without an exception, it stamps last_check_time with the current
 * time, whatever the status.
 */
package com.iflytek.idata.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.iflytek.idata.CacheStore;
import com.iflytek.idata.OnlineConfigListener;
import com.iflytek.idata.config.AppConfig2;
import com.iflytek.idata.util.Logger;
import com.iflytek.idata.util.Utils;

import org.json.JSONObject;

/**
 * 获取系统配置
 */
public class SysConfigUpdater extends OnlineConfigTask {

	public SysConfigUpdater(Context context, OnlineConfigListener listener,
			String configKey) {
		super(context, listener, configKey);
	}

	@Override
	protected String buildRequestParams() {
		long lastSysConfigUpdateTime = CacheStore.getStatePrefs(context).getLong(
				"last_sys_config_update_time", 0L);
		return "appid=" + Utils.getAppId(context) +
				"&time=" + lastSysConfigUpdateTime +
				"&type=" + configKey +
				"&source=" + AppConfig2.source;
	}

	@Override
	protected void onConfigReceived(JSONObject response) {
		try {
			if ("1".equals(response.optString("status"))) {
				String lastConfigTimeStr = response
						.optString("last_config_time");
				try {
					SharedPreferences.Editor editor = CacheStore.getStatePrefs(context)
							.edit();
					editor.putLong("last_sys_config_update_time",
							Long.parseLong(lastConfigTimeStr));
					editor.apply();
				} catch (Exception e) {
					Logger.warn("Collector",
							"parse last config time error");
				}

				String systemParamStr = response.getString("params");
				// Parsing happens before the clear, so a missing or malformed params value leaves
				// the old system config in place.
				JSONObject systemParamsObj = new JSONObject(systemParamStr);

				SharedPreferences.Editor editor = CacheStore.getSystemConfigPrefs(context)
						.edit();
				editor.clear();
				// The clear is committed first. The puts below go into the same editor and are
				// committed together at the end.
				editor.commit();

				String maxCacheSize = systemParamsObj
						.optString("max_cache_size");
				try {
					// Each setting is optional: an empty string skips the key, and a non-numeric
					// value is logged and skipped without affecting the other settings.
					if (!TextUtils.isEmpty(maxCacheSize)) {
						editor.putLong("max_cache_size",
								Long.parseLong(maxCacheSize));
					}
				} catch (Exception e) {
					Logger.warn("Collector",
							"parse max cache size error");
				}

				String sessionRestartInterval = systemParamsObj
						.optString("session_restart_interval");
				try {
					if (!TextUtils.isEmpty(sessionRestartInterval)) {
						editor.putLong(
								"session_restart_interval",
								Long.parseLong(sessionRestartInterval));
					}
				} catch (Exception e) {
					Logger.warn("Collector",
							"parse session restart interval error");
				}

				String sendIntervalString = systemParamsObj
						.optString("send_interval");
				try {
					if (!TextUtils.isEmpty(sendIntervalString)) {
						editor.putLong("send_interval",
								Long.parseLong(sendIntervalString));
					}
				} catch (Exception e) {
					Logger.warn("Collector",
							"parse send interval error");
				}

				// Stored as the raw string, without parsing.
				String headerParams = systemParamsObj.optString("header_params");
				if (!TextUtils.isEmpty(headerParams)) {
					editor.putString("header_params", headerParams);
				}

				editor.commit();
			} else if ("0".equals(response.optString("status"))) {
				SharedPreferences.Editor editor = CacheStore.getSystemConfigPrefs(context)
						.edit();
				editor.clear();
				editor.apply();
			}
			// 获取更新后记录本次更新时间
			long nowMillis = System.currentTimeMillis();
			// Runs for status 1, 0 or any other status, but is skipped if an exception was thrown
			// above.
			SharedPreferences.Editor editor = CacheStore.getStatePrefs(context).edit();
			editor.putLong("last_check_time", nowMillis);
			editor.apply();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
