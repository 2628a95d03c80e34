package com.google.android.exoplayer2.upstream.cache;

/**
 * Stand-in for ExoPlayer 2.9's CacheDataSource (the library is not served): its flag and its
 * listener type.
 */
public final class CacheDataSource {

    /** On a cache read error, bypass the cache and read from upstream. */
    public static final int FLAG_IGNORE_CACHE_ON_ERROR = 1 << 1;

    private CacheDataSource() {
    }

    /** Listener of cache reads. */
    public interface EventListener {
    }
}
