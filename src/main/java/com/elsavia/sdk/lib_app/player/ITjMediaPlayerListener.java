package com.elsavia.sdk.lib_app.player;

import android.media.MediaPlayer;

/**
 * Callbacks for playback on Android's MediaPlayer, covering completion, finished seeks, position
 * updates in ms and errors.
 */
public interface ITjMediaPlayerListener {

    /**
     * 单个音频文件播放完毕执行
     *
     * @param mediaPlayer 播放完毕的播放器
     */
    void onCompletion(MediaPlayer mediaPlayer);

    void onSeekComplete(MediaPlayer mediaPlayer);

    /**
     * @param currentPosition 返回当前的播放进度 ms
     */
    void onCurrentPosition(int currentPosition);


    /**
     * The what and extra values are MediaPlayer error codes, and returning true marks the error as
     * handled, as in MediaPlayer.OnErrorListener.
     */
    boolean onError(MediaPlayer mp, int what, int extra);

}
