package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer 2.9's DefaultTrackSelector (the library is not served). The stand-in
 * player plays the one audio stream of its source, so the selector keeps nothing.
 */
public class DefaultTrackSelector {

    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }

    public void setParameters(Parameters parameters) {
    }

    /** The selector's parameters (the defaults). */
    public static final class Parameters {

        private Parameters() {
        }
    }

    /** Builds Parameters. */
    public static final class ParametersBuilder {

        public Parameters build() {
            return new Parameters();
        }
    }
}
