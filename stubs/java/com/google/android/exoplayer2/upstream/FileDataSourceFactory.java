package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2.9's FileDataSourceFactory (the library is not served): reads local
 * files, here the cache's span files.
 */
public final class FileDataSourceFactory implements DataSource.Factory {
}
