package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2.9's PlaybackParameters (the library is not served): the speed factor.
 */
public final class PlaybackParameters {

    /** The factor by which playback is sped up. */
    public final float speed;

    public PlaybackParameters(float speed) {
        this.speed = speed;
    }
}
