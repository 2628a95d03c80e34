/*
 * Collects the offline recognition engine's fixed values: supported engine language keys, result
 * markers, the JSON wrapper for results, result state codes, resource names and on-device config
 * paths. OfflineUtils maps dialect codes onto these language keys and looks for a folder with that
 * key's name under the engine config path.
 */
package com.elsavia.sdk.engine_realtime.offline;

import android.os.Environment;

public class OfflineConstant {

    /**
     * 支持的语种
     */
    public static final String OFFLINE_LANGUAGE_CN = "cn";
    public static final String OFFLINE_LANGUAGE_CANTONESE = "cantonese";
    public static final String OFFLINE_LANGUAGE_HENANESE = "henanese";
    public static final String OFFLINE_LANGUAGE_XINANESE = "xinanese";

    /**
     * 离线引擎结果特殊标记
     */
    public static final String OFFLINE_RESULT_LABEL_R = "<R>";
    public static final String OFFLINE_RESULT_LABEL_E = "<E>";

    /**
     * Result items go between this head and OFFLINE_RESULT_JSON_END, which closes the datalist
     * array and the whole object; every counter in the head starts at zero.
     */
    public final static String OFFLINE_RESULT_JSON_HEAD = "{\"intervalLayerCount\":0,\"issmooth\":false,\"issubtitles\":false,\"layerCount\":0,\"overAllLayerCount\":0,\"totalLength\":0,\"datalist\":[";
    public final static String OFFLINE_RESULT_JSON_END = "]}";

    /**
     * 离线引擎结果状态
     */
    public static final String TEMP = "0";
    public static final String LAST = "1";
    public static final String VAD  = "2";

    public static final int VAD_FRAME_DUR = 10;

    /**
     * 资源名称常量
     */
    public static String OFFLINE_RESOURCE_LM  = "LM";
    public static String OFFLINE_RESOURCE_LM_CTC  = "LM_CTC";
    public static String OFFLINE_RESOURCE_MLP_VAD  = "MLP_VAD";
    public static String OFFLINE_RESOURCE_MLP_YN  = "MLP_YN";
    public static String OFFLINE_RESOURCE_WFST  = "WFST";
    public static String OFFLINE_RESOURCE_WFST_CTC  = "WFST_CTC";
    public static String OFFLINE_RESOURCE_WORD  = "WORD";
    public static String OFFLINE_RESOURCE_VERSION_INI  = "version.ini";

    /**
     * 存放离线识别引擎配置的路径
     */
    public static String OFFLINE_CONFIG_PATH = Environment.getDataDirectory().getAbsolutePath() + "/iflytek/offline_res/config/";
    public static String OFFLINE_CONFIG_ENGINE_PATH = Environment.getDataDirectory().getAbsolutePath() + "/iflytek/offline_res/config/engine/";
    //当前引擎使用的资源路径
    public static String OFFLINE_CONFIG_CURRENT_ENGINE_RES = OFFLINE_CONFIG_PATH + "engine_res.ini";
    //下载的资源路径
    public static String OFFLINE_CONFIG_DOWNLOAD_ENGINE_RES = OFFLINE_CONFIG_PATH + "download_res.ini";
}
