package com.arthenica.mobileffmpeg;

/**
 * Stand-in for mobile-ffmpeg 4.4's Statistics (the library is not served): one progress report of
 * a running ffmpeg, read from the report line Debian's ffmpeg writes.
 */
public class Statistics {

    private final int time;

    Statistics(int time) {
        this.time = time;
    }

    /** Output time reached so far, in milliseconds. */
    public int getTime() {
        return time;
    }
}
