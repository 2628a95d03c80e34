package com.welbelio;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps records for upload and builds their payload. The code names no server for these uploads,
 * so a built payload is sent nowhere and the records stay cached within their limits.
 */
final class UploadManager2 {

    private static final String TAG = "welbelio";

    /** Stores a record of the config's cache. */
    static void upload(String name, byte[] bytes, CacheConfig config) {
        StorageBackend backend = config.storage != null ? config.storage.limits.backend : new StorageBackend(config.context);
        backend.insert(config.policy, name, config.serializer.serialize(bytes));
    }

    /**
     * Applies the cache's limits and, at most once per interval, builds the payload of its newest
     * records up to maxPayloadBytes.
     */
    static void start(CacheConfig config) {
        CacheStorage storage = config.storage;
        storage.limits.apply(config.policy);
        if (!storage.takeBuildTurn()) {
            return;
        }
        List<byte[]> records = storage.limits.backend.list(config.policy);
        List<byte[]> batch = new ArrayList<>();
        int size = 0;
        for (int i = records.size() - 1; i >= 0 && size + records.get(i).length <= config.maxPayloadBytes; i--) {
            size += records.get(i).length;
            batch.add(0, records.get(i));
        }
        byte[] payload = config.encryptor.encrypt(batch);
        Log.i(TAG, config.policy + " v" + config.version + ": payload of " + (payload == null ? 0 : payload.length)
                + " bytes for " + batch.size() + " records; no server is named, so it is not sent");
    }
}
