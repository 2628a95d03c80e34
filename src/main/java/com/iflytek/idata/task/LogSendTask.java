/*
 * Appends one JSON log entry to the free-log cache file and then may upload every cached entry.
 * Each entry is stored with a leading comma, so the file is a comma-joined list. At upload time
 * the first comma is dropped and the text is wrapped in brackets to form a JSON array. An upload
 * happens only when shouldSendLogs allows it. After a send returns, the send time is recorded and
 * the file is removed.
 */
package com.iflytek.idata.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.iflytek.collector.common.Collector;
import com.iflytek.idata.CacheStore;
import com.iflytek.idata.config.AppConfig2;
import com.iflytek.idata.config.DataKeys;
import com.iflytek.idata.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogSendTask implements Runnable {
	private Context context;
	private JSONObject json;
	private boolean sendImmediately;

	public LogSendTask(Context context, JSONObject json,
			boolean immediately) {
		this.context = context;
		this.json = json;
		this.sendImmediately = immediately;
	}

	@Override
	public void run() {
		JSONObject json = this.json;
		String fileName;
		try {
			if (json != null) {
				// With two entries, the file holds ",{"a":1},{"b":2}".
				String str = "," + json.toString();
				fileName = CacheStore.getFreeLogCacheName();
				Logger.debug("Collector", "str = " + str);
				CacheStore.writeFile(context, str, fileName, true);
			}
			// Runs even when json is null, so a null entry only triggers a flush attempt.
			sendCachedLogs();
		} catch (Throwable e) {
			Logger.error("Collector", "send error" + e);
		}
	}

	private void sendCachedLogs() {
		String fileName = CacheStore.getFreeLogCacheName();
		try {
			if (!shouldSendLogs()) {
				return;
			}

			String cachedLogs = CacheStore.readFreeLog(context);
			if (null != cachedLogs) {
				// Continuing the example, the text becomes "[{"a":1},{"b":2}]".
				String jsonStr = "[" + cachedLogs.substring(1) + "]";

				JSONArray freeLogArray = new JSONArray(jsonStr);
				JSONObject data = new JSONObject();
				data.put("log", freeLogArray);
				// Uses the "testfreelog" channel in the test environment and "freelog" otherwise.
				// The time is recorded and the file removed only if send returns without throwing.
				Collector.send(AppConfig2.headerParams, data,
						AppConfig2.testEnvironment ? "testfreelog" : "freelog");

				// 发送成功记录时间
				SharedPreferences.Editor edit = CacheStore
						.getStatePrefs(context).edit();
				edit.putLong(DataKeys.SEND_TIME_LOG,
						System.currentTimeMillis());
				edit.apply();
				CacheStore.removeFile(context,
						CacheStore.getFreeLogCacheName());
			}
		} catch (OutOfMemoryError e) {
			// An OutOfMemoryError or a JSONException deletes the cache file and drops its entries.
			// Any other Throwable leaves the file in place for a later attempt.
			context.deleteFile(fileName);
			Logger.error("Collector", "write error" + e);
		} catch (JSONException e) {
			context.deleteFile(fileName);
		} catch (Throwable e) {
			Logger.error("Collector", "send error" + e);
		}

	}

	/**
	 * 检查是否需要把freelog文件内容发送至服务端
	 * @return true--发送, false-->不发送
	 */
	private boolean shouldSendLogs() {
		// An immediate send skips both checks. Otherwise it sends once storageCheckInterval has
		// passed since the last recorded send, or once the file reaches fileCacheSize. The default
		// of 0 makes the first check pass.
		boolean ret = true;
		if (!sendImmediately) {
			SharedPreferences prefs = CacheStore.getStatePrefs(context);
			long lastSendTime = prefs.getLong(DataKeys.SEND_TIME_LOG, 0);

			ret = ((System.currentTimeMillis() - lastSendTime) >= AppConfig2.storageCheckInterval);
			if (!ret) {
				String cacheType = CacheStore.getFreeLogCacheName();
				ret = CacheStore.getFileSize(context, cacheType) >= AppConfig2.fileCacheSize;
			}
		}
		return ret;
	}
}
