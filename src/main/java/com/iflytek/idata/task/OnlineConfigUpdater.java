/*
 * Fetches the business configuration through the OnlineConfigTask base, sending the app id, the
 * last stored config time, the config type key and the source as a query string. The reply's
 * status decides the outcome. "1" replaces the online-config preferences with the params object
 * and, when a listener exists, posts the parsed JSON to the main thread. "0" wipes those
 * preferences, and any other status leaves them unchanged. The last_config_time value in the state
 * preferences is the watermark sent back on the next request.
 */
package com.iflytek.idata.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.idata.CacheStore;
import com.iflytek.idata.OnlineConfigListener;
import com.iflytek.idata.config.AppConfig2;
import com.iflytek.idata.util.Logger;
import com.iflytek.idata.util.Utils;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * 业务配置
 *
 */
public class OnlineConfigUpdater extends OnlineConfigTask {

    public OnlineConfigUpdater(Context context, OnlineConfigListener listener,
                               String configKey) {
        super(context, listener, configKey);
    }

    @Override
    protected String buildRequestParams() {
        // Falls back to 0 when no config time has been stored yet.
        long lastConfigTimestamp = CacheStore.getStatePrefs(context).getLong("last_config_time", 0);

        StringBuilder sb = new StringBuilder();
        // For example, with app id A, no stored time, key K and the default source, this gives
        // appid=A&time=0&type=K&source=daas.
        sb.append("appid=").append(Utils.getAppId(context))
                .append("&time=").append(lastConfigTimestamp)
                .append("&type=").append(configKey)
                .append("&source=").append(AppConfig2.source);
        return sb.toString();
    }

    @Override
    protected void onConfigReceived(JSONObject response) {
        try {
            if ("1".equals(response.optString("status"))) {
                // res.status == 1, 在线配置update

                String lastConfigTimeStr = response.optString("last_config_time");
                long lastConfigTimestamp;
                try {
                    // A missing or non-numeric value throws here. That only skips updating the
                    // watermark; the params below are still applied.
                    lastConfigTimestamp = Long.parseLong(lastConfigTimeStr);
                    SharedPreferences.Editor editor = CacheStore.getStatePrefs(context).edit();
                    editor.putLong("last_config_time", lastConfigTimestamp);
                    editor.apply();
                } catch (Exception e) {
                    Logger.warn("Collector", "parse last config time error");
                }

                // getString throws if params is absent. Parsing happens before the clear, so a bad
                // reply leaves the old values intact, and the outer catch logs the failure.
                String onlineParamsStr = response.getString("params");
                JSONObject onlineParamJson = new JSONObject(onlineParamsStr);

                SharedPreferences.Editor editor = CacheStore.getOnlineConfigPrefs(context)
                        .edit();
                // Committing the clear first means keys absent from the new params do not survive
                // the update.
                editor.clear(); // 先清空之前的在线参数
                editor.commit();

                String key, value;
                for (Iterator<?> iter = onlineParamJson.keys(); iter.hasNext(); ) {
                    key = (String) iter.next();
                    value = onlineParamJson.getString(key);
                    editor.putString(key, value);
                }
                editor.apply();

                // 通知监听器配置更新
                if (listener != null) {
                    // The message carries the parsed params so that handleMessage can deliver them
                    // on the main looper.
                    Message msg = new Message();
                    msg.obj = onlineParamJson;
                    messageHandler.sendMessage(msg);
                }
            } else if ("0".equals(response.optString("status"))) {
                // res.status == 0, 在线配置clear
                SharedPreferences.Editor editor = CacheStore.getOnlineConfigPrefs(context).edit();
                editor.clear(); // 清空之前所有在线参数
                editor.commit();
            }
        } catch (Throwable e) {
            Logger.debug("Collector", "update online config failed", e);
        }
    }

    /**
     * Bound to the main looper, so listener callbacks run on the UI thread. It checks the listener
     * for null again before calling it.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (listener != null) {
                JSONObject onlineParams = (JSONObject) msg.obj;
                listener.onDataReceived(onlineParams);
            }
            super.handleMessage(msg);
        }
    };
}
