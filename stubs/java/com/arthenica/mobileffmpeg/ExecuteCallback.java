package com.arthenica.mobileffmpeg;

/**
 * Stand-in for mobile-ffmpeg 4.4's ExecuteCallback (the library is not served): told the end of an
 * asynchronous execution, on the thread that ran it.
 */
public interface ExecuteCallback {

    /**
     * @param executionId the id executeAsync returned
     * @param returnCode  ffmpeg's exit code, 255 when cancelled
     */
    void apply(long executionId, int returnCode);
}
