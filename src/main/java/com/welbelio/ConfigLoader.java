/*
 * Schedules one background task that, under the class lock, gets or creates the CacheConfig from
 * the shared weak reference, applies the CONFIG upload policy, fills in the encryptor, key name
 * and storage if they are not yet set, fixes the interval, and starts the upload manager with that
 * config.
 */
package com.welbelio;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public class ConfigLoader {

    static WeakReference<CacheConfig> instanceRef;

    public static void refreshConfig(final Context context) {
        TaskExecutor.getExecutor().submit(new Runnable() {
            @Override
            public final void run() {
                synchronized (ConfigLoader.class) {
                    CacheConfig cacheConfig = CacheConfigFactory.getOrCreate(ConfigLoader.instanceRef);

                    CacheConfigFactory.configure(context, cacheConfig, UploadPolicy.CONFIG, 50, 102400, "10");
                    // The device identifier is looked up only when no encryptor exists yet, trying
                    // four sources in order and keeping the first non-empty one; it can still be
                    // empty if all four are.
                    if (cacheConfig.encryptor == null) {
                        // 依次尝试各个设备标识，取第一个非空值
                        String phoneId = DeviceInfo.getPrimaryId(context);
                        if (TextUtils.isEmpty(phoneId)) {
                            phoneId = DeviceInfo.getSecondaryId(context);
                        }
                        if (TextUtils.isEmpty(phoneId)) {
                            phoneId = DeviceInfo.getTertiaryId(context);
                        }
                        if (TextUtils.isEmpty(phoneId)) {
                            phoneId = DeviceInfo.getFallbackId(context);
                        }
                        cacheConfig.encryptor = new ConfigEncryptor(new ConfigPayloadBuilder(context, new BaseProcessor(), new ConfigOuterProcessor(new ConfigMiddleProcessor(new ConfigInnerProcessor())), "WImFwcG5hbWUiOiIlcyIsInBrZyI6IiVzIiwiZGl1IjoiJXMi", AppInfo.getPrimaryInfo(context), AppInfo.getSecondaryInfo(context), phoneId));
                    }
                    // 14400000 ms is 4 hours; it is set on every run, before storage is built, so
                    // newly created storage receives this interval.
                    cacheConfig.intervalMillis = 14400000;

                    if (TextUtils.isEmpty(cacheConfig.keyName)) {
                        cacheConfig.keyName = "eKey";
                    }
                    if (cacheConfig.storage == null) {
                        cacheConfig.storage = new CacheStorage(context, cacheConfig.intervalMillis, cacheConfig.keyName, new CacheLimits(5, cacheConfig.cacheLimit, new StorageBackend(context)));
                    }

                    UploadManager2.start(cacheConfig);
                }
            }
        });
    }
}
