package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2.9's Player (the library is not served): its states, its event listener
 * and the PCM listener this project's build of ExoPlayer adds.
 */
public interface Player {

    /** The player has nothing to play: no source prepared, stopped, or failed. */
    int STATE_IDLE = 1;
    /** The player is loading and cannot play from the current position yet. */
    int STATE_BUFFERING = 2;
    /** The player can play at once from the current position. */
    int STATE_READY = 3;
    /** The player has played to the end of the media. */
    int STATE_ENDED = 4;

    /** Listener of the player's events, called on the player's application Looper. */
    interface EventListener {

        /** Called when playWhenReady or the playback state changes. */
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        /** Called when all pending seek requests have been processed. */
        default void onSeekProcessed() {
        }

        /** Called when a playback error occurs; the state goes IDLE just after. */
        default void onPlayerError(ExoPlaybackException error) {
        }
    }

    /** Receives the decoded 16-bit PCM as it is rendered. */
    interface IDataListener {

        void onPcmByteArrayData(byte[] data);
    }
}
