package com.google.android.exoplayer2.upstream.cache;

/**
 * Stand-in for ExoPlayer 2.9's NoOpCacheEvictor (the library is not served): evicts nothing.
 */
public final class NoOpCacheEvictor {
}
