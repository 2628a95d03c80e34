/*
 * Formats playback times and derives the paths of companion files from a recording's path. Each
 * path helper keeps the directory and base name of the FileInfo's path, replaces the extension
 * with a fixed suffix and makes sure the result starts with a slash. A null FileInfo gives null,
 * and a null or empty path is returned unchanged.
 */
package com.elsavia.utils.common;

import android.text.TextUtils;

import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;

import org.apache.commons.io.FilenameUtils;

public class PlayerUtils {
    /**
     * 转换成秒，不足一秒按一秒计
     *
     * @param millisecond 毫秒
     */
    public static int millisecondToSecond(long millisecond) {
        // Division truncates, then any remainder rounds up: 1500 gives 1, then 2, while 2000 stays
        // 2. A negative input has a remainder that is not positive, so -500 gives 0.
        int total = (int) (millisecond / 1000);
        if (millisecond % 1000 > 0) {
            total = total + 1;
        }
        return total;
    }

    /**
     * 秒数转为时间字符串，不足一小时且不要求显示小时时只显示分秒
     *
     * @param second 秒数
     * @param isMustShowHours 是否总是显示小时
     * @return 格式化时间 hh:mm:ss 或者 mm:ss
     */
    public static String sec2HourMinSecMatchAutomatic(int second, boolean isMustShowHours) {
        StringBuilder stringBuilder = new StringBuilder();

        // For 3725: hour 1, minute 2, sec 5, giving "01:02:05". For 125 without forced hours it
        // gives "02:05". second % 3600 % 60 equals second % 60.
        int hour = second / 3600;
        int minute = second % 3600 / 60;
        int sec = second % 3600 % 60;

        // Hours never wrap, so 360000 seconds prints as "100:00:00".
        if (hour > 0) {
            if (hour < 10) {
                stringBuilder.append("0" + hour);
            } else {
                stringBuilder.append(hour);
            }
            stringBuilder.append(":");
        } else if (isMustShowHours) {
            stringBuilder.append("00:");
        }

        // A negative input yields non-positive parts that print as "00", so -5 formats as "00:00".
        if (minute <= 0) {
            stringBuilder.append("00");
        } else if (minute < 10) {
            stringBuilder.append("0" + minute);
        } else {
            stringBuilder.append(minute);
        }
        stringBuilder.append(":");

        if (sec <= 0) {
            stringBuilder.append("00");
        } else if (sec < 10) {
            stringBuilder.append("0" + sec);
        } else {
            stringBuilder.append(sec);
        }

        return stringBuilder.toString();
    }

    /**
     * 讯飞语音转文字结束后会产生当前录音的对应文件
     */
    public static String getAudioSpeechPath(FileInfo audioInfo) {
        if (null == audioInfo) {
            return null;
        }
        String path = audioInfo.getFilePath();
        if (!TextUtils.isEmpty(path)) {
            // For "/sdcard/rec/a.wav", getPath drops the leading "/" and gives "sdcard/rec/", and
            // getBaseName gives "a". The result is "sdcard/rec/a_Transcription.txt". Only the last
            // extension is removed, so "a.b.wav" keeps "a.b".
            path = FilenameUtils.getPath(path) + FilenameUtils.getBaseName(path) + "_Transcription.txt";
            // Restores the root slash that getPath dropped. A relative path such as "rec/a.wav"
            // also gains a leading slash here.
            if (!path.startsWith("/")) {
                path = "/".concat(path);
            }
        }
        return path;
    }

    /**
     * Follows the same rule as getAudioSpeechPath; only the suffix differs, so every companion
     * file sits beside its recording.
     */
    public static String getTransFilterPath(FileInfo audioInfo) {
        if (null == audioInfo) {
            return null;
        }
        String path = audioInfo.getFilePath();
        if (!TextUtils.isEmpty(path)) {
            path = FilenameUtils.getPath(path) + FilenameUtils.getBaseName(path) + "_TransFilter.txt";
            if (!path.startsWith("/")) {
                path = "/".concat(path);
            }
        }
        return path;
    }

    public static String getTransOriginalPath(FileInfo audioInfo) {
        if (null == audioInfo) {
            return null;
        }
        String path = audioInfo.getFilePath();
        if (!TextUtils.isEmpty(path)) {
            path = FilenameUtils.getPath(path) + FilenameUtils.getBaseName(path) + "_TranslateOriginal.txt";
            if (!path.startsWith("/")) {
                path = "/".concat(path);
            }
        }
        return path;
    }

    public static String getTransTranslatePath(FileInfo audioInfo) {
        if (null == audioInfo) {
            return null;
        }
        String path = audioInfo.getFilePath();
        if (!TextUtils.isEmpty(path)) {
            path = FilenameUtils.getPath(path) + FilenameUtils.getBaseName(path) + "_TranslateTrans.txt";
            if (!path.startsWith("/")) {
                path = "/".concat(path);
            }
        }
        return path;
    }

    public static String getOfflineTransPath(FileInfo audioInfo) {
        if (null == audioInfo) {
            return null;
        }
        String path = audioInfo.getFilePath();
        if (!TextUtils.isEmpty(path)) {
            path = FilenameUtils.getPath(path) + FilenameUtils.getBaseName(path) + "_OfflineTrans.txt";
            if (!path.startsWith("/")) {
                path = "/".concat(path);
            }
        }
        return path;
    }

    public static String getOfflineFilterTransPath(FileInfo audioInfo) {
        if (null == audioInfo) {
            return null;
        }
        String path = audioInfo.getFilePath();
        if (!TextUtils.isEmpty(path)) {
            path = FilenameUtils.getPath(path) + FilenameUtils.getBaseName(path) + "_OfflineFilterTrans.txt";
            if (!path.startsWith("/")) {
                path = "/".concat(path);
            }
        }
        return path;
    }

    /**
     * 讯飞语音转文字过程中产生的 文字+词信息的文件文件
     */
    public static String getRuledTxtPath(FileInfo audioInfo) {
        if (null == audioInfo) {
            return null;
        }
        String path = audioInfo.getFilePath();
        if (!TextUtils.isEmpty(path)) {
            path = FilenameUtils.getPath(path) + FilenameUtils.getBaseName(path) + "_ruled.txt";
            if (!path.startsWith("/")) {
                path = "/".concat(path);
            }
        }
        return path;
    }

    /**
     * 讯飞语音转文字 结束后会产生当前录音的对应文字文件地址
     */
    public static String getTransTxtPath(FileInfo audioInfo) {
        if (null == audioInfo) {
            return null;
        }
        String path = audioInfo.getFilePath();
        if (!TextUtils.isEmpty(path)) {
            path = FilenameUtils.getPath(path) + FilenameUtils.getBaseName(path) + "_TransText.txt";
            if (!path.startsWith("/")) {
                path = "/".concat(path);
            }
        }
        return path;
    }
    /**
     * 获取离线的文本路径 audioInfo 音频详情
     */
    public static String getOfflineTextPath(FileInfo audioInfo) {
        // Defaults to the file with word information, "_OfflineRuledText.txt".
        return getOfflineTextPath(audioInfo, true);
    }
    /**
     * 获取离线的文本路径 audioInfo 音频详情
     *
     * @param isMds 为 true 时取带词信息的结果文件，否则取纯文本文件
     */
    public static String getOfflineTextPath(FileInfo audioInfo, boolean isMds) {
        if (null == audioInfo) {
            return null;
        }
        String path = audioInfo.getFilePath();
        if (!TextUtils.isEmpty(path)) {
            // For "/r/a.wav", true gives "/r/a_OfflineRuledText.txt" and false gives
            // "/r/a_OfflineText.txt".
            path = FilenameUtils.getPath(path) + FilenameUtils.getBaseName(path) + (isMds ? "_OfflineRuledText.txt" : "_OfflineText.txt");
            if (!path.startsWith("/")) {
                path = "/".concat(path);
            }
        }
        return path;
    }

    public static String getTransTempPath(FileInfo audioInfo) {
        if (null == audioInfo) {
            return null;
        }
        String path = audioInfo.getFilePath();
        if (!TextUtils.isEmpty(path)) {
            path = FilenameUtils.getPath(path) + FilenameUtils.getBaseName(path) + "_temp.txt";
            if (!path.startsWith("/")) {
                path = "/".concat(path);
            }
        }
        return path;
    }
    /**
     * 语音速记添加摘要
     */
    public static String getAbstractTxtPath(FileInfo audioInfo) {
        if (null == audioInfo) {
            return null;
        }
        String path = audioInfo.getFilePath();
        if (!TextUtils.isEmpty(path)) {
            path = FilenameUtils.getPath(path) + FilenameUtils.getBaseName(path) + "_summary.txt";
            if (!path.startsWith("/")) {
                path = "/".concat(path);
            }
        }
        return path;
    }
    /**
     * 联网OCR
     */
    public static String getOCrPath(FileInfo audioInfo) {
        if (null == audioInfo) {
            return null;
        }
        String path = audioInfo.getFilePath();
        if (!TextUtils.isEmpty(path)) {
            // Swaps the extension directly instead of appending an underscore suffix: "/r/a.jpg"
            // becomes "/r/a.ocr".
            path = FilenameUtils.getPath(path) + FilenameUtils.getBaseName(path) + ".ocr";
            if (!path.startsWith("/")) {
                path = "/".concat(path);
            }
        }
        return path;
    }

}
