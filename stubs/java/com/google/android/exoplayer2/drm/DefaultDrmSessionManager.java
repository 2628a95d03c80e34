package com.google.android.exoplayer2.drm;

/**
 * Stand-in for ExoPlayer 2.9's DefaultDrmSessionManager (the library is not served); the code
 * passes none, so protected content is not played.
 */
public class DefaultDrmSessionManager<T> {

    private DefaultDrmSessionManager() {
    }
}
