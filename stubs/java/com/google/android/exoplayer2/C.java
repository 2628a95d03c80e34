package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2.9's constants (the library is not served): only the one the code reads.
 */
public final class C {

    /** A time or duration that is not known (yet). */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private C() {
    }
}
