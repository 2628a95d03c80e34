/*
 * Keeps event templates that have begun but not ended in a static in-memory map keyed by event id,
 * with no locking. endTemplate sets the matching event's duration, adds it to the event cache
 * through CacheStore.appendEvent, removes it and saves the remaining set to the temp file.
 * flushTemplates, called by the session tick, updates every open duration and saves the set, so
 * the next session can merge it with CacheStore.mergeUnfinishedEvents.
 */
package com.iflytek.idata;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.idata.config.AppConfig2;
import com.iflytek.idata.entity.EventEntity;
import com.iflytek.idata.util.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TemplateEvents {
    /**
     * key: 模板事件的templateId.
     */
    private static Map<String, EventEntity> templateMap = new HashMap<>();

    public static void addTemplate(EventEntity template) {
        // The size check runs before put, so the map can reach 101 entries. A second begin with an
        // id that is already present, while under the limit, replaces the earlier entry and its
        // start time.
        int capacity = 100;
        if (templateMap.size() > capacity) {
            Logger.error("Collector", "too many template events,please call onEventEnd to decrease first!");
            return;
        }
        templateMap.put(template.idString, template);
    }

    public static void endTemplate(Context context, EventEntity template) {
        if (templateMap.containsKey(template.idString)) {
            //计算时长后写入缓存
            EventEntity e = templateMap.get(template.idString);
            // The end entity's startTp serves as the stop time; for example, a begin at 500 and an
            // end at 2000 give 1500.
            computeDuration(template.startTp, e);
            CacheStore.appendEvent(context, e);
            templateMap.remove(template.idString);
            //同步去除
            CacheStore.saveTempEvents(context, templateMap);
        } else {
            Logger.debug("Collector", "Call onEventEnd before onEventBegin");
        }

    }

    private static void computeDuration(long stopTimestamp, EventEntity entity) {
        entity.durationLong = stopTimestamp - entity.startTp;
        if (AppConfig2.userBound && !TextUtils.isEmpty(AppConfig2.userUid)) {
            entity.uid = AppConfig2.userUid;
        }
    }

    /**
     * Entries stay in the map; only their durations are updated to now minus start before they are
     * saved.
     */
    public static void flushTemplates(Context context) {
        Set<Map.Entry<String, EventEntity>> entrySet = templateMap.entrySet();
        long stopTimestamp = System.currentTimeMillis();
        for (Map.Entry<String, EventEntity> entry : entrySet) {
            computeDuration(stopTimestamp, entry.getValue());
        }
        //同步到文件
        CacheStore.saveTempEvents(context, templateMap);
    }
}
