/*
 * Public static entry point: the setters copy values into the shared Config2 fields, and init and
 * send pass through to the CollectorDispatcher singleton. Most string setters ignore empty input
 * and keep the previous value, while setHeaderParams and setCacheSize store whatever they get.
 */
package com.iflytek.collector.common;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.iflytek.collector.common.util.CommonUtils;
import com.iflytek.collector.common.util.Logger;
import com.iflytek.collector.common.config.Config2;

import java.util.Map;

import org.json.JSONObject;

public class Collector {

    public static void setDUID(String duid) {
        // The normalized value is what gets checked, so an input that normalizes to empty leaves
        // the previous DUID in place.
        duid = CommonUtils.normalizeDuid(duid);
        if (!TextUtils.isEmpty(duid)) {
            Config2.duid = duid;
        }
    }

    public static void init(@NonNull Context context) {
        // Needs to run before send, because send hands its tasks the context that init stores, and
        // that context is null until then.
        CollectorDispatcher.getInstance().init(context);
    }

    public static void enableDebugMode(boolean enableDebug) {
        Logger.setDebugMode(enableDebug);
        Config2.debugMode = enableDebug;
    }

    public static void send(Map<String, String> headParams, JSONObject jsonObject, String logType) {
        CollectorDispatcher.getInstance().send(headParams, jsonObject, logType);
    }

    public static void setAppId(String appId) {
        if (!TextUtils.isEmpty(appId)) {
            Config2.appId = appId;
        }
    }

    public static void setChannel(String channel) {
        if (!TextUtils.isEmpty(channel)) {
            Config2.channel = channel;
        }
    }

    public static void setSource(String source) {
        if (!TextUtils.isEmpty(source)) {
            Config2.source = source;
        }
    }

    /**
     * For example, 1 MB gives 1 * 1024 / 20 = 51 files after integer division. A value of 0 sets
     * the limit to 0, so getCacheFilePath deletes the oldest file whenever any numbered file
     * exists.
     */
    public static void setCacheSize(int cacheSize) {
        // size given in MB, stored as a count of 20 KB cache files
        Config2.cacheSize = cacheSize * 1024 / 20;
    }

    public static void setHeaderParams(Map<String, String> params) {
        // Stored by reference with no null or empty check.
        Config2.headerParams = params;
    }

    public static void setDestination(String destination) {
        if (!TextUtils.isEmpty(destination)) {
            Config2.destination = destination;
        }
    }
}
