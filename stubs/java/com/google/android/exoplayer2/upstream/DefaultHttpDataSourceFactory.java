package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2.9's DefaultHttpDataSourceFactory (the library is not served). The
 * stand-in SimpleExoPlayer opens the URI itself, so this keeps nothing.
 */
public final class DefaultHttpDataSourceFactory implements HttpDataSource.Factory {

    public DefaultHttpDataSourceFactory(String userAgent) {
    }
}
