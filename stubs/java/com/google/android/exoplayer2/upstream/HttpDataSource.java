package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2.9's HttpDataSource (the library is not served): only its factory type.
 */
public interface HttpDataSource extends DataSource {

    /** Creates HTTP data sources. */
    interface Factory extends DataSource.Factory {
    }
}
