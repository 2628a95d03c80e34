/*
 * Reads a media file's duration by preparing an Android MediaPlayer on its absolute path. It
 * returns -1 if setup or prepare fails, and -2 if the path is not an existing regular file.
 */
package com.elsavia.sdk.lib_common.utils;

import android.media.MediaPlayer;

import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.io.File;

/**
 * 视频相关工具
 */
public class VideoUtils {

    /**
     * 获取视频时长
     *
     * @return 视频总时长
     */
    public static long getDuration(File file) {
        if (file.exists() && file.isFile()) {
            MediaPlayer mp = new MediaPlayer();
            try {
                mp.setDataSource(file.getAbsolutePath());
                mp.prepare();
            } catch (Exception e) {
                DebugLog.d("catface", "获取视频文件信息--异常:" + e.toString());
                mp.release();
                return -1;
            }
            // The value comes from MediaPlayer.getDuration, in milliseconds; the player is
            // released on both the success and failure paths.
            long duration = mp.getDuration();
            mp.release();
            return duration;
        } else {
            DebugLog.d("catface", "获取视频文件信息--存在:" + file.exists() + " &是否是文件:" + file.isFile());
            return -2;
        }
    }
}
