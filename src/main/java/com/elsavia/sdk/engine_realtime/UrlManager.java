/*
 * Holds the parameter names and value codes used to build a realtime engine request string, plus
 * two helpers that work with them. getLangInt turns a language code such as "en" into an integer
 * id. It reads a private static table that the static block fills once, when the class loads.
 * getParams joins a map of parameter names to values into one key=value string separated by
 * ampersands. Nothing writes to the table after loading, and getParams touches no shared state.
 */
package com.elsavia.sdk.engine_realtime;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UrlManager {
    // 用户身份识别
    public static final String CLIENTSID = "clientSid";
    // 个人设备识别
    public static final String RTTID = "rttId";
    // 语种类型
    public static final String LANG = "lang";
    // 中文
    public static final String LANG_CN = "cn";
    /**
     * These are further Chinese variant codes. Each one has a matching id constant below and an
     * entry in langMap, so getLangInt can resolve it.
     */
    public static final String LANG_CN_TIANJINESE = "cn_tianjinese";
    public static final String LANG_CN_GANSUNESE = "cn_gansunese";
    public static final String LANG_CN_SHANDONGNESE = "cn_shandongnese";
    public static final String LANG_CN_TAIYUANESE = "cn_taiyuanese";
    public static final String LANG_CN_HEBEINESE = "cn_hebeinese";
    public static final String LANG_CN_DONGBEIESE = "cn_dongbeiese";
    public static final String LANG_CN_XINANESE = "cn_xinanese";
    public static final String LANG_CN_LMZ = "cn_lmz";
    public static final String LANG_CN_CHONGQINGNESE = "cn_chongqingnese";
    public static final String LANG_CN_YUNNANESE = "cn_yunnanese";
    public static final String LANG_CN_GUIZHOUNESE = "cn_guizhounese";
    // 粤语
    public static final String LANG_CN_CANTONESE = "cn_cantonese";
    // 中文-河南话
    public static final String LANG_CN_HENANESE = "cn_henanese";
    // 英文
    public static final String LANG_EN = "en";
    // 日语
    public static final String LANG_JA = "ja";
    // 韩语
    public static final String LANG_KO = "ko";
    // 俄语
    public static final String LANG_RU = "ru";
    // 德语
    public static final String LANG_DE = "de";
    // 法语
    public static final String LANG_FR = "fr";
    // 西班牙语
    public static final String LANG_ES = "es";
    // 越南语
    public static final String LANG_VI = "vi";
    // 意大利语
    public static final String LANG_IT = "it";
    // 藏语
    public static final String LANG_CN_TIBETAN = "cn_tibetan";
    // 维吾尔语
    public static final String LANG_CN_UYGHUR = "cn_uyghur";

    public static final int LANG_CN_TYPE_1 = 1;
    public static final int LANG_CN_TYPE_2 = 2;
    public static final int LANG_CN_TYPE_3 = 3;
    public static final int LANG_CN_TYPE_4 = 4;
    public static final int LANG_CN_TYPE_9 = 9;

    /**
     * These are the integer ids that getLangInt returns, one per language code, running from 1 to
     * 23. German and Italian instead get 24 and 25 written directly into langMap. LANG_CN_ID is
     * also the fallback result.
     */
    public static final int LANG_CN_ID = 1;
    public static final int LANG_EN_ID = 2;
    public static final int LANG_JA_ID = 3;
    public static final int LANG_KO_ID = 4;
    public static final int LANG_RU_ID = 5;
    public static final int LANG_FR_ID = 6;
    public static final int LANG_ES_ID = 7;
    public static final int LANG_VI_ID = 8;
    public static final int LANG_CN_CANTONESE_ID = 9;
    public static final int LANG_CN_HENANESE_ID = 10;
    public static final int LANG_CN_UYGHUR_ID = 11;
    public static final int LANG_CN_TIBETAN_ID = 12;
    public static final int LANG_CN_XINANESE_ID = 13;
    public static final int LANG_CN_TIANJINESE_ID = 14;
    public static final int LANG_CN_HEBEIESE_ID = 15;
    public static final int LANG_CN_DONGBEIESE_ID = 16;
    public static final int LANG_CN_GANSUESE_ID = 17;
    public static final int LANG_CN_SHANDONGESE_ID = 18;
    public static final int LANG_CN_TAIYUANESE_ID = 19;
    public static final int LANG_CN_YUNNANESE_ID = 20;
    public static final int LANG_CN_GUIZHOUESE_ID = 21;
    public static final int LANG_CN_CHONGQINGESE_ID = 22;
    public static final int LANG_CN_LMZ_ID = 23;

    /**
     * Suppresses lint's new-API warning for Map.getOrDefault, which Android added at API level 24.
     */
    @SuppressLint("NewApi")
    public static int getLangInt(String langString) {
        // A null or empty code skips the lookup and also yields LANG_CN_ID, so every input maps to
        // some id.
        if(null == langMap || TextUtils.isEmpty(langString)) {
            return LANG_CN_ID;
        }
        return langMap.getOrDefault(langString, LANG_CN_ID);
    }

    /**
     * This is the code-to-id table read by getLangInt. Its initializer and the static block below
     * run in textual order when the class loads, before any outside call can reach getLangInt.
     */
    private static Map<String, Integer> langMap = new HashMap<>();
    static {
        langMap.put(LANG_CN, LANG_CN_ID);
        langMap.put(LANG_EN, LANG_EN_ID);
        langMap.put(LANG_JA, LANG_JA_ID);
        langMap.put(LANG_KO, LANG_KO_ID);
        langMap.put(LANG_RU, LANG_RU_ID);
        langMap.put(LANG_FR, LANG_FR_ID);
        langMap.put(LANG_ES, LANG_ES_ID);
        langMap.put(LANG_VI, LANG_VI_ID);
        langMap.put(LANG_CN_XINANESE, LANG_CN_XINANESE_ID);
        langMap.put(LANG_CN_CANTONESE, LANG_CN_CANTONESE_ID);
        langMap.put(LANG_CN_HENANESE, LANG_CN_HENANESE_ID);
        langMap.put(LANG_CN_TIBETAN, LANG_CN_TIBETAN_ID);
        langMap.put(LANG_CN_UYGHUR, LANG_CN_UYGHUR_ID);
        langMap.put(LANG_CN_TIANJINESE, LANG_CN_TIANJINESE_ID);
        langMap.put(LANG_CN_HEBEINESE, LANG_CN_HEBEIESE_ID);
        langMap.put(LANG_CN_DONGBEIESE, LANG_CN_DONGBEIESE_ID);
        langMap.put(LANG_CN_GANSUNESE, LANG_CN_GANSUESE_ID);
        langMap.put(LANG_CN_SHANDONGNESE, LANG_CN_SHANDONGESE_ID);
        langMap.put(LANG_CN_TAIYUANESE, LANG_CN_TAIYUANESE_ID);
        langMap.put(LANG_CN_YUNNANESE, LANG_CN_YUNNANESE_ID);
        langMap.put(LANG_CN_GUIZHOUNESE, LANG_CN_GUIZHOUESE_ID);
        langMap.put(LANG_CN_CHONGQINGNESE, LANG_CN_CHONGQINGESE_ID);
        langMap.put(LANG_CN_LMZ, LANG_CN_LMZ_ID);

        // These two codes have no named id constant, so their ids are written as literals that
        // continue after LANG_CN_LMZ_ID.
        langMap.put(LANG_DE, 24);
        langMap.put(LANG_IT, 25);
    }
    //翻译目标语种
    public static final String TRANSLATELANG = "translateDestLang";
    //编码格式
    public static final String CODEC = "audioEncode";
    public static final String TRANSLATE = "translate";
    //采样率
    public static final String BITRATE = "bitrate";
    //鉴权串
    public static final String AUTHSTRING = "authString";
    /**
     * The PD_ constants that follow are domain values paired with this key.
     */
    public static final String PD = "pd";//领域
    public static final String PD_COURT = "court";
    public static final String PD_FINANCE = "finance";
    public static final String PD_MEDICAL = "medical";
    public static final String PD_TECH = "tech";
    public static final String PD_SPORT = "sport";
    public static final String PD_EDU = "edu";
    public static final String PD_ISP = "isp";
    public static final String PD_GOV = "gov";
    public static final String PD_GAME = "game";
    public static final String PD_ECOM = "ecom";
    public static final String PD_MIL = "mil";
    public static final String PD_COM = "com";
    public static final String PD_LIFE = "life";
    public static final String PD_ENT = "ent";
    public static final String PD_CULTURE = "culture";
    public static final String PD_CAR = "car";

    public static final String HOTWORDID = "hotWordId";
    public static final String PPTAW = "pptaw";
    public static final String ENG_SEG_MAX = "eng_seg_max";
    public static final String ENG_SEG_MIN = "eng_seg_min";
    public static final String ENG_SEG_WEIGHT = "eng_seg_weight";
    /**
     * roleType_OFF and rileType_ON hold its values as the strings "0" and "2", which matches the
     * String values that getParams takes.
     */
    public static final String roleType = "roleType";
    public static final String roleType_OFF = "0";
    public static final String rileType_ON = "2";
    public static final String contextId = "contextId";
    public static final String featureIds = "featureIds";

    /**
     * Builds the string by putting "&" before every pair and then dropping the first character.
     * For {lang=en, bitrate=16000} in that iteration order, the buffer holds
     * "&lang=en&bitrate=16000" and the result is "lang=en&bitrate=16000".
     */
    public static String getParams(Map<String, String> params) {
        StringBuffer strBuf = new StringBuffer();
        String split = "&";
        // Pairs come out in the map's own iteration order. A HashMap promises no fixed order,
        // while a LinkedHashMap keeps insertion order.
        for (String key : params.keySet()) {
            strBuf.append(split + key + "=" + params.get(key));
        }
        String str = strBuf.toString();
        // Removes the leading "&". The map must hold at least one entry: with none, str is empty
        // and substring(1, 0) throws StringIndexOutOfBoundsException.
        return str.substring(1, str.length());
    }

}
