/*
 * Reads typed values out of an org.json JSONObject without letting a missing key, a JSON null or a
 * type mismatch reach the caller. Each getter runs the same guard before calling the matching
 * JSONObject getter: the object is non-null, the name is not empty, the key is present and its
 * value is not JSON null. When the guard fails, the getter returns the default it started with. A
 * JSONException from the getter is logged through DebugLog and swallowed, and that same default is
 * returned, so callers cannot tell an absent key from a stored 0 or "".
 */
package com.elsavia.sdk.lib_common.utils;

import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.string.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {


    /**
     * Log tag passed to DebugLog.e by every getter.
     */
    private static final String TAG = "JsonUtil";

    /**
     * 获取字符串
     */
    public static String getString(JSONObject jObject, String name) {
        // Returned for a null object, an empty name, an absent key or a JSON null value, and also
        // after a JSONException.
        String val = "";
        try {
            // All four conditions must hold; the has check keeps absent keys away from getString,
            // which would otherwise throw for them.
            if (jObject != null &&
                    !StringUtil.isEmpty(name) &&
                    jObject.has(name) &&
                    !jObject.isNull(name)) {
                val = jObject.getString(name);
            }

            return val;
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
            return val;
        }
    }

    /**
     * 获取浮点数
     */
    public static double getDouble(JSONObject jObject, String name) {
        double val = 0;
        try {
            if (jObject != null &&
                    !StringUtil.isEmpty(name) &&
                    jObject.has(name) &&
                    !jObject.isNull(name)) {
                val = jObject.getDouble(name);
            }

            return val;
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
            return val;
        }
    }

    /**
     * 获取整型
     */
    public static int getInt(JSONObject jObject, String name) {

        int val = 0;
        try {
            if (jObject != null &&
                    !StringUtil.isEmpty(name) &&
                    jObject.has(name) &&
                    !jObject.isNull(name)) {
                val = jObject.getInt(name);
            }

            return val;
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
            return val;
        }
    }

    public static long getLong(JSONObject jObject, String name) {
        long val = 0;
        try {
            if (jObject != null &&
                    !StringUtil.isEmpty(name) &&
                    jObject.has(name) &&
                    !jObject.isNull(name)) {
                val = jObject.getLong(name);
            }

            return val;
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
            return val;
        }
    }

    public static JSONObject getJsonObj(JSONObject jObject, String name) {
        // Null rather than an empty object, so callers must null-check the result before reading
        // from it.
        JSONObject val = null;
        try {
            if (jObject != null &&
                    !StringUtil.isEmpty(name) &&
                    jObject.has(name) &&
                    !jObject.isNull(name)) {
                val = jObject.getJSONObject(name);
            }
            return val;
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
            return val;
        }
    }

    public static JSONArray getJsonArr(JSONObject jObject, String name) {
        // Null also comes back when the value exists but is not a JSON array, after the exception
        // has been logged.
        JSONArray val = null;
        try {
            if (jObject != null &&
                    !StringUtil.isEmpty(name) &&
                    jObject.has(name) &&
                    !jObject.isNull(name)) {
                val = jObject.getJSONArray(name);
            }
            return val;
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
            return val;
        }
    }

    public static void main(String[] args) {


    }

}
