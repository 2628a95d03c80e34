package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Stand-in for ExoPlayer 2.9's CacheDataSourceFactory (the library is not served): reads through
 * a cache; with no write sink the cache is read-only and misses go upstream. The stand-in
 * SimpleExoPlayer opens the URI itself, so this keeps nothing.
 */
public final class CacheDataSourceFactory implements DataSource.Factory {

    public CacheDataSourceFactory(Cache cache, DataSource.Factory upstreamFactory,
            DataSource.Factory cacheReadDataSourceFactory, DataSink.Factory cacheWriteDataSinkFactory,
            int flags, CacheDataSource.EventListener eventListener) {
    }
}
