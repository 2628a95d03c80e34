package com.iflytek.collector.common.util;

import android.content.Context;
import android.os.Build;

import com.iflytek.collector.common.config.Config2;
import com.iflytek.collector.common.config.VersionInfo;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON of an upload: the payload (the cached records and their extras) and the header
 * that describes the app and device.
 */
public class PayloadBuilder {

    /**
     * {"data": records, "ext": extras}; "ext" is left out when extras is null.
     */
    public static JSONObject buildPayload(JSONArray records, JSONObject extras) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("data", records);
            if (extras != null) {
                payload.put("ext", extras);
            }
        } catch (JSONException e) {
            Logger.e("Collector", "build payload error", e);
        }
        return payload;
    }

    /**
     * The header params as a JSON object, or null when there are none.
     */
    public static JSONObject buildExtras(Context context, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return null;
        }
        JSONObject extras = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                extras.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            Logger.e("Collector", "build extras error", e);
        }
        return extras;
    }

    public static JSONObject buildHeader(Context context) {
        JSONObject header = new JSONObject();
        try {
            header.put("appid", Config2.appId);
            header.put("duid", Config2.duid);
            header.put("uid", Config2.userId);
            header.put("did", Config2.deviceId);
            header.put("channel", Config2.channel);
            header.put("source", Config2.source);
            header.put("extra", Config2.extra);
            header.put("pkg", context.getPackageName());
            header.put("app_ver", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            header.put("sdk_ver", VersionInfo.getVersion());
            header.put("platform", "android");
            header.put("os_release", Build.VERSION.RELEASE);
            header.put("model", Build.MODEL);
            header.put("manufacturer", Build.MANUFACTURER);
        } catch (Exception e) {
            Logger.e("Collector", "build header error", e);
        }
        return header;
    }
}
