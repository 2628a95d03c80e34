package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/**
 * Stand-in for ExoPlayer 2.9's ExoPlayerFactory (the library is not served).
 */
public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    /**
     * Creates a SimpleExoPlayer whose events arrive on the calling thread's Looper (the main
     * Looper when the thread has none).
     */
    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultRenderersFactory renderersFactory,
            DefaultTrackSelector trackSelector, DefaultDrmSessionManager<FrameworkMediaCrypto> drmSessionManager) {
        return new SimpleExoPlayer(context);
    }
}
