package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer 2.9's TrackSelection (the library is not served): only its factory type.
 */
public interface TrackSelection {

    /** Creates track selections. */
    interface Factory {
    }
}
