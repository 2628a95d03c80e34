package com.google.android.exoplayer2.upstream;

import android.content.Context;

/**
 * Stand-in for ExoPlayer 2.9's DefaultDataSourceFactory (the library is not served): files and
 * content on the device, anything else through its base (HTTP) factory. The stand-in
 * SimpleExoPlayer opens the URI itself, so this keeps nothing.
 */
public final class DefaultDataSourceFactory implements DataSource.Factory {

    public DefaultDataSourceFactory(Context context, String userAgent, DefaultBandwidthMeter listener) {
        this(context, new DefaultHttpDataSourceFactory(userAgent));
    }

    public DefaultDataSourceFactory(Context context, DataSource.Factory baseDataSourceFactory) {
        context.getApplicationContext(); // as in the library, a null context throws
    }
}
