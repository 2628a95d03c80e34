package com.elsavia.sdk.lib_app.player;

/**
 * Callbacks that ITExoMediaPlayer fires for errors, progress in milliseconds, play-state changes,
 * completion and readiness.
 */
public interface ITExoPlayerListener {
    void onError(String error);


    void onProgress(int duration, int position, int buffered);

    void onWhetherPlay(boolean play);


    void onCompletion();

    void onPrepared();
}
