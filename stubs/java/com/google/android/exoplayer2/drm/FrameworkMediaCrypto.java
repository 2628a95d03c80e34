package com.google.android.exoplayer2.drm;

/**
 * Stand-in for ExoPlayer 2.9's FrameworkMediaCrypto (the library is not served): the type
 * argument of the DRM session manager.
 */
public final class FrameworkMediaCrypto {

    private FrameworkMediaCrypto() {
    }
}
