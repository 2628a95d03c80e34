package com.google.android.exoplayer2;

import java.io.IOException;

/**
 * Stand-in for ExoPlayer 2.9's ExoPlaybackException (the library is not served): a playback
 * failure with its type. The stand-in SimpleExoPlayer raises it for a source it cannot open.
 */
public final class ExoPlaybackException extends Exception {

    /** The error occurred loading data from a MediaSource. */
    public static final int TYPE_SOURCE = 0;

    /** The type of the playback failure. */
    public final int type;

    private ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    /** Creates an instance of type {@link #TYPE_SOURCE}. */
    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(TYPE_SOURCE, cause);
    }
}
