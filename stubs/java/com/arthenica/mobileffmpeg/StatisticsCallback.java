package com.arthenica.mobileffmpeg;

/**
 * Stand-in for mobile-ffmpeg 4.4's StatisticsCallback (the library is not served): told each
 * progress report of a running ffmpeg.
 */
public interface StatisticsCallback {

    void apply(Statistics statistics);
}
