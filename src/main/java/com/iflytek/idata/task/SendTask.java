/*
 * Uploads the cached collector data in one request. It runs either as its own thread through run,
 * or synchronously when another task calls sendPendingData, as SessionTask does. It packages the
 * caches into JSON, posts them under the test or normal log type, then records last_send_time and
 * clears the caches.
 */
package com.iflytek.idata.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.iflytek.collector.common.Collector;
import com.iflytek.idata.CacheStore;
import com.iflytek.idata.JsonConverter;
import com.iflytek.idata.config.AppConfig2;
import com.iflytek.idata.util.Logger;

import org.json.JSONObject;

/**
 * 发送数据
 */
public class SendTask extends Thread {

    private Context appContext;

    public SendTask(Context context) {
        // Keeps only the application context, since the task may outlive the caller's component.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public void run() {
        try {
            sendPendingData();
        } catch (Exception e) {
            Logger.warn("Collector", "send data error:" + e);
        }
    }

    /**
     * Synchronized on this instance only, so calls on separate SendTask objects can still overlap.
     */
    synchronized void sendPendingData() {
        try {
            JSONObject jsonObject = JsonConverter
                    .packageCacheJson(appContext);
            // A null package returns early with no request, no timestamp and no cache clear.
            if (null == jsonObject) {
                Logger.debug("Collector", "nothing to send");
                return;
            }
            Logger.debug("Collector", "send message " + jsonObject);
            Collector.send(AppConfig2.headerParams, jsonObject,
                    AppConfig2.testEnvironment ? "testsalog" : "salog");

            SharedPreferences.Editor editor = CacheStore.getStatePrefs(appContext).edit();
            // Reached only if send returned without throwing; a failure skips both this timestamp
            // and clearAllCaches.
            editor.putLong("last_send_time", System.currentTimeMillis());
            editor.apply();

            CacheStore.clearAllCaches(appContext);
        } catch (Throwable e) {
            Logger.error("Collector", "send message error", e);
        }

    }
}
