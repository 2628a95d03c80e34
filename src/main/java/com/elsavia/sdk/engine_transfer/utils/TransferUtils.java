/*
 * Builds the sidecar file paths used by the transcription code from a recording path; it also
 * checks that a file has content, extracts a file name from a path, and decides whether an order
 * needs a normalized ("filter") result. Every path getter goes through getSuffixPath, which works
 * only for a recording that exists on disk. It replaces the recording's name, from the first dot
 * onward, with a fixed suffix in the same directory, and returns null otherwise. TransferSaveUtils
 * writes results and text to these paths and reads the temp path as rich-text JSON.
 */
package com.elsavia.sdk.engine_transfer.utils;

import android.text.TextUtils;

import com.elsavia.sdk.lib_app.databases.bean.TransferOrderInfo;
import com.elsavia.sdk.lib_app.utils.RecordFileUtil;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.io.File;

/**
 * 转写工具UTILS
 */
public class TransferUtils {

    private static final String TAG = "TransferUtils";

    /**
     * 获取音频路径
     *
     * @param path 录音路径
     * @return 音频路径
     */
    public static String getWavAudioPath(String path) {
        DebugLog.d(TAG, "getWavAudioPath() path = " + path);
        // The wav beside the recording is named after all of its name but the last suffix.
        return RecordFileUtil.getWavAudioPath(path);
    }

    /**
     * True only for a non-empty path to an existing file whose length is above zero; a missing
     * file leaves fileLength at 0.
     */
    public static boolean checkFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        long fileLength = 0;
        File file = new File(filePath);
        if (file.exists()) {
            fileLength = file.length();
        }

        return fileLength > 0;
    }

    /**
     * 获取录音的原始转写结果的保存路径
     *
     * @param path 录音路径
     * @return 录音的原始转写结果的保存路径
     */
    public static String getTransferResultPath(String path) {
        return getSuffixPath(path, "_Transcription.txt");
    }

    /**
     * 获取录音的原文保存路径
     *
     * @param path 录音路径
     * @return 录音的原文保存路径
     */
    public static String getTransferTextPath(String path) {
        return getSuffixPath(path, "_TransText.txt");
    }

    /**
     * 获取录音的规整转写结果的保存路径
     *
     * @param path 录音路径
     * @return 录音的规整转写结果的保存路径
     */
    public static String getTransferFilterResultPath(String path) {
        return getSuffixPath(path, "_TransFilter.txt");
    }

    /**
     * 获取录音的规整转写原文的保存路径
     *
     * @param path 录音路径
     * @return 录音的规整转写原文的保存路径
     */
    public static String getTransferFilterTextPath(String path) {
        return getSuffixPath(path, "_ruled.txt");
    }

    /**
     * 获取录音的摘要的保存路径
     *
     * @param path 录音路径
     * @return 录音的摘要的保存路径
     */
    public static String getTransferDigestsPath(String path) {
        return getSuffixPath(path, "_summary.txt");
    }

    /**
     *
     * @param path 录音路径
     * @return 临时文件的保存路径
     */
    public static String getTransferTempPath(String path) {
        // Holds the rich-text JSON that TransferSaveUtils merges into results and removes in
        // deleteTransferTempFile.
        return getSuffixPath(path, "_temp.txt");
    }


    /**
     * 获取录音的原始角色分离结果的保存路径
     *
     * @param path 录音路径
     * @return 录音的原始角色分离结果的保存路径
     */
    public static String getTransferRolePath(String path) {
        return getSuffixPath(path, "_role.txt");
    }

    /**
     * 获取录音的离线转写保存路径
     *
     * @param path 录音路径
     * @return 录音的离线转写保存路径
     */
    public static String getOfflineTransResultPath(String path) {
        return getSuffixPath(path, "_OfflineTrans.txt");
    }

    /**
     * 获取录音的规整离线转写结果的保存路径
     *
     * @param path 录音路径
     * @return 录音的规整离线转写结果的保存路径
     */
    public static String getOfflineFilterTransResultPath(String path) {
        return getSuffixPath(path, "_OfflineFilterTrans.txt");
    }

    /**
     * 获取录音的离线转写原文的保存路径
     *
     * @param path 录音路径
     * @return 录音的离线转写原文的保存路径
     */
    public static String getOfflineTransTextPath(String path) {
        return getSuffixPath(path, "_OfflineText.txt");
    }

    /**
     * 获取录音的规整离线转写原文的保存路径
     *
     * @param path 录音路径
     * @return 录音的规整离线转写原文的保存路径
     */
    public static String getOfflineFilterTransTextPath(String path) {
        return getSuffixPath(path, "_OfflineRuledText.txt");
    }

    /**
     * 获取翻译原文结果的保存路径
     *
     * @param path 录音路径
     * @return 录音的原始翻译结果的保存路径
     */
    public static String getTranslateOriginalPath(String path) {
        return getSuffixPath(path, "_TranslateOriginal.txt");
    }

    /**
     * 获取翻译译文结果的保存路径
     *
     * @param path 录音路径
     * @return 录音的原始译文结果的保存路径
     */
    public static String getTranslateTransPath(String path) {
        return getSuffixPath(path, "_TranslateTrans.txt");
    }

    /**
     * 获取录音的翻译原文保存路径
     *
     * @param path 录音路径
     * @return 录音的原文保存路径
     */
    public static String getTranslateTextPath(String path) {
        return getSuffixPath(path, "_Translation.txt");
    }

    /**
     * 获取文件名（包含后缀）
     */
    public static String getAudioNameForPath(String path) {
        // Null or empty input is returned as it is.
        if (TextUtils.isEmpty(path)) {
            DebugLog.d(TAG, "getAudioNameForPath() mAudioPath is null, return");
            return path;
        }

        // Keeps what follows the last platform separator, e.g. /a/b/c.wav gives c.wav; a path
        // without a separator is returned whole.
        int pathIndex = path.lastIndexOf(File.separator);
        if (pathIndex >= 0) {
            path = path.substring(pathIndex + 1);
        }
        return path;
    }

    /**
     * 获取各种所需的文件路径
     *
     * @param suffix 后缀名
     * @param path   录音路径
     */
    private static String getSuffixPath(String path, String suffix) {
        DebugLog.d(TAG, "getSuffixPath() path = " + path + ", suffix = " + suffix);

        // An empty path yields null, as do every failure below, so callers of the getters must
        // handle null.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        try {
            File file = new File(path);
            // The recording must exist, so no sidecar path can be built for a recording that is
            // already deleted.
            if (!file.exists()) {
                return null;
            }

            // Cuts at the first dot, not the last: /rec/meet.v2.wav with _temp.txt gives
            // /rec/meet_temp.txt. A name without a dot makes indexOf return -1, substring throws,
            // and the catch returns null.
            String realName = file.getName().substring(0, file.getName().indexOf("."));
            String newName = realName + suffix;
            // getParentFile is null for a bare relative name; the resulting NullPointerException
            // is caught below and also yields null.
            return file.getParentFile().getAbsolutePath() + File.separator + newName;
        } catch (Exception e) {
            DebugLog.e(TAG, "getSuffixPath()", e);
            return null;
        }
    }

    /**
     * 判断是否需要获取规整转写结果， 翻译语言为空， 且原文语言为目前支持获取规整结果的语言，则需要获取规整结果
     *
     * @param transferOrderInfo 订单
     * @return 是否需要获取规整结果
     */
    public static boolean isNeedGetOrderFilterResult(TransferOrderInfo transferOrderInfo) {
        // Checks run in order (null order, then any translation language, then a missing source
        // language), and each returns false before the language list is consulted.
        if (null == transferOrderInfo) {
            DebugLog.d(TAG, "isNeedGetOrderFilterResult() info is null, return false");
            return false;
        }

        // 有翻译语言则不需要规整
        String translateLanguage = transferOrderInfo.getTranslateLanguage();
        if (!TextUtils.isEmpty(translateLanguage)) {
            DebugLog.d(TAG, "isNeedGetOrderFilterResult() translateLanguage = " + translateLanguage + ", return false");
            return false;
        }

        // 没有原文语言不需要规整
        String language = transferOrderInfo.getLanguage();
        DebugLog.d(TAG, "isNeedGetOrderFilterResult() language = " + language);
        if (TextUtils.isEmpty(language)) {
            return false;
        }

        // 原文不是支持的语言不需要规整
        switch (language) {
            // 只有在列表中的才进行规整
            case "cn":
            case "en":
            case "cn_xinanese":
            case "cn_henanese":
            case "cn_tianjinese":
            case "cn_hebeinese":
            case "cn_dongbeiese":
            case "cn_shandongnese":
            case "cn_taiyuanese":
            case "cn_lmz":
            case "cn_chongqingnese":
            case "cn_yunnanese":
            case "cn_guizhounese":
            case "cn_gansunese":
                return true;

            default:
                return false;
        }
    }
}
