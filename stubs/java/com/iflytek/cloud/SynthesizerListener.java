package com.iflytek.cloud;

import android.os.Bundle;

/**
 * Stand-in for the iFlytek MSC SDK's SynthesizerListener (the SDK is not served): the events of a
 * speaking session, on the main thread. Positions are character offsets in the text.
 */
public interface SynthesizerListener {

    void onSpeakBegin();

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakPaused();

    void onSpeakResumed();

    void onSpeakProgress(int percent, int beginPos, int endPos);

    /** The end of the session: null when all was spoken, else the error. */
    void onCompleted(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
