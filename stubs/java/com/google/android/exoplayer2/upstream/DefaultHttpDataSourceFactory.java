package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2.9's DefaultHttpDataSourceFactory (the library is not served): keeps the
 * user agent sent with HTTP requests.
 */
public final class DefaultHttpDataSourceFactory implements HttpDataSource.Factory {

    private final String userAgent;

    public DefaultHttpDataSourceFactory(String userAgent) {
        this.userAgent = userAgent;
    }
}
