/*
 * Reuses a CacheConfig still held by its weak reference, or makes a new one, then fills only its
 * context, policy, limits and version; serializer, encryptor, storage, interval and key are left
 * as they were.
 */
package com.welbelio;

import android.content.Context;

import java.lang.ref.WeakReference;

final class CacheConfigFactory {

    /** The config the reference still holds, or a new one. */
    static CacheConfig getOrCreate(WeakReference<CacheConfig> ref) {
        CacheConfig config = ref == null ? null : ref.get();
        return config != null ? config : new CacheConfig();
    }

    static void configure(Context context, CacheConfig config, UploadPolicy policy, int cacheLimit,
                          int maxPayloadBytes, String version) {
        config.context = context.getApplicationContext();
        config.policy = policy;
        config.cacheLimit = cacheLimit;
        config.maxPayloadBytes = maxPayloadBytes;
        config.version = version;
    }
}
