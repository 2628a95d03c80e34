package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2.9's DataSource (the library is not served): only its factory type.
 */
public interface DataSource {

    /** Creates data sources. */
    interface Factory {
    }
}
