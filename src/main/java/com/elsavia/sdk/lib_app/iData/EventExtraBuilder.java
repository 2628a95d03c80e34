/*
 * Collects string attributes for an event through chained setExtra calls and hands them out as a
 * map from build. Empty keys are dropped and null values are stored as empty strings.
 */
package com.elsavia.sdk.lib_app.iData;

import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.string.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 事件默认参数，包含基本参数
 */
public class EventExtraBuilder {
    private static final String TAG = "EventExtraBuilder";
    private HashMap<String, String> mExtraMap;

    private EventExtraBuilder() {
        mExtraMap = new HashMap<>();

    }

    public static EventExtraBuilder newBuilder() {
        return new EventExtraBuilder();
    }

    public EventExtraBuilder setExtra(String key, String value) {
        DebugLog.d(TAG, "setExtra()| key= " + key + " value= " + value);
        if (StringUtil.isEmpty(key)) {
            return this;
        }
        if (null == value) {
            value = "";
        }
        // A repeated key replaces the earlier value.
        mExtraMap.put(key, value);
        return this;
    }


    /**
     * Returns the builder's own map rather than a copy, so later setExtra calls on this builder
     * change a map that has already been passed on.
     */
    public Map<String, String> build() {
        return mExtraMap;
    }

    @Override
    public String toString() {
        return "EventExtraBuilder{" +
                "mExtraMap=" + mExtraMap +
                '}';
    }
}
