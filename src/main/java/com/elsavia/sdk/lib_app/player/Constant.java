/*
 * Integer constants that name the two playback engines, ExoPlayer and Android's MediaPlayer.
 */
package com.elsavia.sdk.lib_app.player;

public class Constant {


    /**
     * 播放引擎
     */
    interface PlayType {
        //EXO播放器
        int EXO_PLAYER = 0x01;

        //androidMediaPlayer
        int MEDIA_PLAYER = 0x02;

    }
}
