package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek MSC SDK's SpeechError (the SDK is not served): an error code and its
 * description.
 */
public class SpeechError extends Exception {

    private final int errorCode;
    private final String errorDescription;

    public SpeechError(int errorCode, String errorDescription) {
        super(errorDescription);
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
