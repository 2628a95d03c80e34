/*
 * Turns the collector's entities into the JSON objects that CacheStore appends, and builds the
 * upload body back from those files. The per-entity converters return null on JSONException, and
 * the CacheStore callers then write nothing. packageCacheJson reads the boot, event, close and
 * error files; each comma-prefixed list becomes a JSONArray under its key, and the result is null
 * when none of the four has data. parseParams splits the stored header parameter string into a
 * map.
 */
package com.iflytek.idata;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.idata.entity.BootEntity;
import com.iflytek.idata.entity.CloseEntity;
import com.iflytek.idata.entity.ErrorEntity;
import com.iflytek.idata.entity.EventEntity;
import com.iflytek.idata.util.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConverter {

    /**
     * sid, id, ts, type and index are always written; ext, mid, oid and uid only when non-empty;
     * udmap only when the map exists. A null value put into JSONObject leaves that key out.
     */
    public static JSONObject eventToJson(EventEntity event) {
        try {
            JSONObject entry = new JSONObject();
            entry.put("sid", event.sid);
            entry.put("id", event.idString);
            entry.put("ts", event.startTp);
            if (!TextUtils.isEmpty(event.extString)) {
                entry.put("ext", event.extString);
            }
            // The udMap is copied entry by entry into a nested object, so later changes to the
            // entity's map do not alter this JSON.
            if (null != event.udMap) {
                JSONObject udMap = new JSONObject();
                for (Map.Entry<String, String> udi : event.udMap.entrySet()) {
                    udMap.put(udi.getKey(), udi.getValue());
                }
                entry.put("udmap", udMap);
            }
            entry.put("type", event.type);
            if (!TextUtils.isEmpty(event.mid)) {
                entry.put("mid", event.mid);
            }
            if (!TextUtils.isEmpty(event.oid)) {
                entry.put("oid", event.oid);
            }
            if (!TextUtils.isEmpty(event.uid)) {
                entry.put("uid", event.uid);
            }
            // dur is left out when it is 0 or negative, so an event with no measured duration
            // carries no dur key.
            if (event.durationLong > 0) {
                entry.put("dur", event.durationLong);
            }
            entry.put("index", event.index);
            return entry;
        } catch (JSONException e) {
            Logger.error("Collector", "event format error");
        }
        return null;
    }

    /**
     * An error record always has a nested status object holding ram, rom, foreground and network,
     * next to the flat fields.
     */
    public static JSONObject errorToJson(ErrorEntity error) {
        try {
            JSONObject entry = new JSONObject();
            entry.put("sid", error.sid);
            entry.put("ts", error.startTp);
            entry.put("msg", error.msg);
            entry.put("app_ver", error.appver);
            entry.put("type", error.errorType);
            entry.put("os_release", error.apiLevel);
            entry.put("app_ver_code", error.appVerCode);
            entry.put("process", error.processName);
            if (!TextUtils.isEmpty(error.uid)) {
                entry.put("uid", error.uid);
            }
            if (!TextUtils.isEmpty(error.errorLabel)) {
                entry.put("label", error.errorLabel);
            }
            entry.put("index", error.index);
            JSONObject status = new JSONObject();
            status.put("ram", error.ramSize);
            status.put("rom", error.romSize);
            status.put("foreground", error.foreground);
            status.put("network", error.networkState);
            entry.put("status",status);
            return entry;
        } catch (JSONException e) {
            Logger.error("Collector", "convert error to Json error.");
        }
        return null;
    }

    /**
     * Splits on commas, then splits each piece at its first "="; for example, "a=1,b=x=y,c=" gives
     * a→1, b→x=y and c→"". A piece with no "=" or beginning with "=" is skipped, and a repeated
     * key keeps its last value. A null input throws inside the try, and the method returns null.
     */
    public static Map<String, String> parseParams(String headParams) {
        try {
            Map<String, String> map = new HashMap<>();
            String[] params = headParams.split(",");
            String key,
                    value;
            int index;
            for (String p : params) {
                index = p.indexOf("=");
                // indexOf gives at most length-1, so the second test always holds once index > 0;
                // only the index > 0 test filters pieces.
                if (index > 0 && index < p.length()) {
                    key = p.substring(0, index);
                    value = p.substring(index + 1);
                    map.put(key, value);
                }
            }
            return map;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike events, close records always carry dur, even when it is 0.
     */
    public static JSONObject closeToJson(CloseEntity close) {
        try {
            JSONObject entry = new JSONObject();
            entry.put("sid", close.sid);
            entry.put("ts", close.startTp);
            entry.put("dur", close.durationLong);
            return entry;
        } catch (JSONException e) {
            Logger.error("Collector", "close entity format error");
        }
        return null;
    }

    /**
     * Writes sid, ts, lat and lng; a null value leaves its key out.
     */
    public static JSONObject bootToJson(BootEntity boot) {
        try {
            JSONObject entry = new JSONObject();
            entry.put("sid", boot.sid);
            entry.put("ts", boot.ts);
            entry.put("lat", boot.lat);
            entry.put("lng", boot.lng);
            return entry;
        } catch (JSONException e) {
            Logger.error("Collector", "close entity format error");
        }
        return null;
    }

    /**
     * Reads all four caches first, then adds each array that parsed. It leaves the files in place,
     * so deleting them, for example with CacheStore.clearAllCaches, is up to the caller.
     */
    public static JSONObject packageCacheJson(Context context) {
        JSONObject log = new JSONObject();
        JSONArray bootArray = readCacheArray(context, CacheStore.getBootCacheName()),
                eventArray = readCacheArray(context, CacheStore.getEventCacheName()),
                closeArray = readCacheArray(context, CacheStore.getCloseCacheName()),
                errorArray = readCacheArray(context,CacheStore.getErrorCacheName());
        try {
            if (bootArray != null) {
                log.put("boot", bootArray);
            }
            if (closeArray != null) {
                log.put("close", closeArray);
            }
            if (eventArray != null) {
                log.put("event", eventArray);
            }
            if (errorArray != null) {
                log.put("error", errorArray);
            }
        } catch (JSONException e) {
            Logger.error("Collector", "package json error!");
            return null;
        }
        // For example, when only the event and error files have data, the result is
        // {"event":[...],"error":[...]}; when none do, null tells the caller there is nothing to
        // send.
        return log.length() == 0 ? null : log;
    }

    // cache files hold entries each prefixed by ',', so drop the first one and wrap in brackets
    private static JSONArray readCacheArray(Context context, String cacheName) {
        try {
            String arrayString = CacheStore.readFile(context, cacheName);
            // The length must be above 1, so an empty file or one holding a lone comma gives null.
            // One malformed entry makes the whole JSONArray parse fail, and that record kind is
            // dropped from the package.
            if (arrayString != null && arrayString.length() > 1) {
                arrayString = "[" + arrayString.substring(1) + "]";
                return new JSONArray(arrayString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
