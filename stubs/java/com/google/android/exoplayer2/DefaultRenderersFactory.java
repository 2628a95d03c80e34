package com.google.android.exoplayer2;

import android.content.Context;

/**
 * Stand-in for ExoPlayer 2.9's DefaultRenderersFactory (the library is not served). The stand-in
 * SimpleExoPlayer renders through Android's MediaPlayer, so this keeps nothing.
 */
public class DefaultRenderersFactory {

    /** Do not use extension renderers. */
    public static final int EXTENSION_RENDERER_MODE_OFF = 0;

    public DefaultRenderersFactory(Context context, int extensionRendererMode) {
    }
}
