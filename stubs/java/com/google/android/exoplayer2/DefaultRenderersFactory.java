package com.google.android.exoplayer2;

import android.content.Context;

/**
 * Stand-in for ExoPlayer 2.9's DefaultRenderersFactory (the library is not served). The stand-in
 * SimpleExoPlayer renders through Android's MediaPlayer, so this only carries the extension mode.
 */
public class DefaultRenderersFactory {

    /** Do not use extension renderers. */
    public static final int EXTENSION_RENDERER_MODE_OFF = 0;

    private final int extensionRendererMode;

    public DefaultRenderersFactory(Context context, int extensionRendererMode) {
        this.extensionRendererMode = extensionRendererMode;
    }
}
