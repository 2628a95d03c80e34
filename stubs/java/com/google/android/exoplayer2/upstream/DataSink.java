package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2.9's DataSink (the library is not served): only its factory type.
 */
public interface DataSink {

    /** Creates data sinks. */
    interface Factory {
    }
}
