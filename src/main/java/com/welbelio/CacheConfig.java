package com.welbelio;

import android.content.Context;

/**
 * The settings and parts of one cache: what it holds, its limits, how records are stored and how
 * their payload is built.
 */
final class CacheConfig {
    Context context;
    UploadPolicy policy;
    /** Most records kept. */
    int cacheLimit;
    /** Most bytes of records in one payload. */
    int maxPayloadBytes;
    String version;
    DefaultSerializer serializer;
    Encryptor encryptor;
    /** Least time between two payload builds. */
    long intervalMillis;
    /** Preference key of the time of the last payload build. */
    String keyName;
    CacheStorage storage;
}
