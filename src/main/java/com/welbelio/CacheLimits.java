package com.welbelio;

/** How long and how many records a cache keeps. */
final class CacheLimits {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final int maxDays;
    private final int maxRecords;
    final StorageBackend backend;

    CacheLimits(int maxDays, int maxRecords, StorageBackend backend) {
        this.maxDays = maxDays;
        this.maxRecords = maxRecords;
        this.backend = backend;
    }

    /** Drops the records older than maxDays, then the oldest beyond maxRecords. */
    void apply(UploadPolicy policy) {
        backend.deleteOlderThan(policy, System.currentTimeMillis() - maxDays * DAY_MILLIS);
        backend.keepNewest(policy, maxRecords);
    }
}
