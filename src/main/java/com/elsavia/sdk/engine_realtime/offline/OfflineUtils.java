/*
 * Small helpers for the offline engine: rounding milliseconds up to whole seconds, formatting
 * seconds as clock text, counting characters or space-separated words, and mapping a dialect code
 * onto one of four engine keys. isLanguageResReady chains getEngineByLanguage with
 * OfflineConstant.OFFLINE_CONFIG_ENGINE_PATH to see whether that engine's resource folder exists
 * on disk.
 */
package com.elsavia.sdk.engine_realtime.offline;

import android.text.TextUtils;

import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.io.File;
import java.util.Arrays;

public class OfflineUtils {

    /**
     * Rounds up: 1500 ms gives 1, then 2 because the remainder 500 is positive, while 2000 ms
     * stays 2. Negative input only truncates toward zero: -1500 gives -1.
     */
    public static int millisecondToSecond(long millisecond) {
        int second = (int) (millisecond / 1000);
        if (millisecond % 1000> 0) {
            second ++;
        }
        return second;
    }

    /**
     * Produces HH:MM:SS, or MM:SS when hours are zero and not forced. For example, 3725 gives h=1,
     * d=2, s=5, so "01:02:05", and 125 without forcing gives "02:05"; hours of 100 or more print
     * in full.
     */
    public static String sec2HourMinSecMatchAutomatic(int sec,
                                                      boolean isMustShowHours) {
        StringBuilder sb = new StringBuilder();
        int h = 0;
        int d = 0;
        int s = 0;
        h = sec / 3600;// 小时
        d = sec % 3600 / 60;// 分钟
        s = sec % 3600 % 60;// 秒

        if (h > 0) {
            if (h < 10) {
                sb.append("0" + h);
            } else {
                sb.append(h);
            }

            sb.append(":");
        } else if (isMustShowHours) {
            sb.append("00:");
        }
        // Zero or negative parts print as "00", so no minus sign ever appears in the minutes or
        // seconds.
        if (d <= 0) {
            sb.append("00");
        } else if (d < 10) {
            sb.append("0" + d);
        } else {
            sb.append(d);
        }
        sb.append(":");

        if (s <= 0) {
            sb.append("00");
        } else if (s < 10) {
            sb.append("0" + s);
        } else {
            sb.append(s);
        }

        return sb.toString();
    }

    /**
     * 获取字符串的长度
     */
    public static int getStringLength(String label, boolean isChinese) {
        int length = 0;
        if (TextUtils.isEmpty(label)) {
            return length;
        }
        if (isChinese) {
            length = label.length();
        } else {
            try {
                length = label.split(" ").length;
            } catch (Exception e) {
                length = 0;
            }
        }
        return length;
    }


    /**
     * Null or empty input returns an empty string; any unlisted code falls back to cn, and "en" is
     * also in the cn list.
     */
    public static String getEngineByLanguage(String language) {

        if(TextUtils.isEmpty(language)) {
            return "";
        }

        if(Arrays.asList(ENGINE_CN).contains(language)) {
            return OfflineConstant.OFFLINE_LANGUAGE_CN;
        } else if(Arrays.asList(ENGINE_XINANESE).contains(language)) {
            return OfflineConstant.OFFLINE_LANGUAGE_XINANESE;
        } else if(Arrays.asList(ENGINE_HENANESE).contains(language)) {
            return OfflineConstant.OFFLINE_LANGUAGE_HENANESE;
        } else if(Arrays.asList(ENGINE_CANTONESE).contains(language)) {
            return OfflineConstant.OFFLINE_LANGUAGE_CANTONESE;
        } else {
            return OfflineConstant.OFFLINE_LANGUAGE_CN;
        }
    }

    /**
     * No code appears in more than one list, so the order of checks above cannot change the
     * result.
     */
    private static String[] ENGINE_CN = {"cn", "cn_tianjinese", "cn_hebeinese", "cn_dongbeiese", "cn_taiyuanese", "cn_gansunese", "en"};
    private static String[] ENGINE_XINANESE = {"cn_xinanese", "cn_lmz", "cn_chongqingnese", "cn_yunnanese", "cn_guizhounese"};
    private static String[] ENGINE_HENANESE = {"cn_henanese"};
    private static String[] ENGINE_CANTONESE = {"cn_cantonese"};

    /**
     * Checks only that the path exists, not its contents; an empty language yields the bare engine
     * directory, so the result then reflects that directory alone.
     */
    public static boolean isLanguageResReady(String language) {
        String engine = getEngineByLanguage(language);
        File file = new File(OfflineConstant.OFFLINE_CONFIG_ENGINE_PATH + engine);
        boolean existed = file.exists();
        DebugLog.d("OfflineUtils", "language res: " + language + " is existed: " + existed);
        return existed;
    }

}
