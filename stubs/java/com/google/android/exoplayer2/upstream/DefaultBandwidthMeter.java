package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2.9's DefaultBandwidthMeter (the library is not served): handed to the
 * data source factory as its transfer listener.
 */
public final class DefaultBandwidthMeter {
}
