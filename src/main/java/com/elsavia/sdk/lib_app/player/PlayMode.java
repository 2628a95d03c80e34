package com.elsavia.sdk.lib_app.player;

/**
 * 播放模式
 */

public enum PlayMode {
    /**
     * Read by PlayHelper when a track completes to pick what plays next.
     */
    PLAY_MODE_ORDER,  //列表顺序播放
    PLAY_MODE_CYCLE,  //循环列表播放
    PLAY_MODE_SINGLE_CYCLE, //单曲循环播放
    PLAY_MODE_RANDOM    //随机播放
}
