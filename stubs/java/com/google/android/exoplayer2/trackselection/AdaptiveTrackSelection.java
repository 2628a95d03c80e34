package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer 2.9's AdaptiveTrackSelection (the library is not served): only its
 * factory, handed to the track selector.
 */
public final class AdaptiveTrackSelection {

    private AdaptiveTrackSelection() {
    }

    public static final class Factory implements TrackSelection.Factory {
    }
}
