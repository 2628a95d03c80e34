/*
 * Builds the shared HTTP headers, the WebSocket handshake headers and the WebSocket query string.
 * Request headers join fixed client labels with the current session id as a Bearer token, device
 * identifiers from AppConfig and the device model. The WebSocket variant adds the synced UTC time,
 * a GET method and a path chosen by type. The query string reads settings from the app's own
 * preferences first and falls back to GlobalProvider, then adds segmentation and role values from
 * ElsaViaSdk. UrlManager serialises the result. Every call builds a fresh map, so values reflect
 * settings at call time.
 */
package com.elsavia.sdk.lib_app.net;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.elsavia.sdk.engine_realtime.UrlManager;
import com.elsavia.sdk.lib_app.ElsaViaSdk;
import com.elsavia.sdk.lib_app.account.AccountManager;
import com.elsavia.sdk.lib_app.sharedprefences.SettingsFactory;
import com.elsavia.sdk.lib_app.utils.GlobalProvider;
import com.elsavia.sdk.lib_app.utils.ParrotModelType;
import com.elsavia.sdk.lib_common.BaseApplication;
import com.elsavia.sdk.lib_common.system.AppConfig;
import com.elsavia.sdk.lib_common.system.RequestTimeSyncUtil;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.utils.common.HotWordsUtils;

import java.util.HashMap;
import java.util.Map;

public class CommonHeader {

    private static final String TAG = "ifly_net_" + CommonHeader.class.getSimpleName();
    /**
     * getHeaderMap4WebSocket picks between these two paths: type 2 takes the charge path, and any
     * other type takes the free path.
     */
    public static final String WEB_SOCKET_PATH_FREE = "/parrot/ast";
    public static final String WEB_SOCKET_PATH_CHARGE = "/RealTimeTranscriptService/v1/start";

    /**
     * 配置公共请求头
     */
    public static ArrayMap<String, String> getHeaderMap4Request() {
        // CommonInterceptor copies each entry onto every HTTP request, so the Bearer value follows
        // whatever session id AccountManager holds at that moment.
        ArrayMap<String, String> headerMap = new ArrayMap<>();
        headerMap.put("X-HTTP-Method-Override", "PATCH");
        headerMap.put("Charset", "utf-8");
        headerMap.put("Connection", "keep-alive");
        headerMap.put("X-Client-Version", AppConfig.getInstance().getVersion());
        headerMap.put("X-Channel", "30010000");
        headerMap.put("X-Platform", "Android");
        headerMap.put("X-Biz-Id", "parrot");
        headerMap.put("Authorization", "Bearer " + AccountManager.getInstance().getmSid());
        headerMap.put("X-Device-Id", AppConfig.getInstance().getIMEI());
        headerMap.put("X-SN-Id", AppConfig.getInstance().getSimSerialNumber());
        headerMap.put("X-Device-Type", "parrot");
        headerMap.put("X-Algorithm-Ver", "1");
        headerMap.put("X-Header-List-Ver", "1");
        headerMap.put("X-Model", Build.MODEL);
        // Appending "" turns the device-type value into its string form.
        headerMap.put("X-Model-Type", ParrotModelType.getDeviceType() + "");
        headerMap.put("X-request-from", "external");
        return headerMap;
    }

    /**
     * 配置WebSocket公共请求头，type为2时使用收费路径
     */
    public static ArrayMap<String, String> getHeaderMap4WebSocket(int type) {
        // The first sixteen entries repeat getHeaderMap4Request one by one, so a change to the
        // shared headers must be made in both methods.
        ArrayMap<String, String> headerMap = new ArrayMap<>();
        headerMap.put("X-HTTP-Method-Override", "PATCH");
        headerMap.put("Charset", "utf-8");
        headerMap.put("Connection", "keep-alive");
        headerMap.put("X-Client-Version", AppConfig.getInstance().getVersion());
        headerMap.put("X-Channel", "30010000");
        headerMap.put("X-Platform", "Android");
        headerMap.put("X-Biz-Id", "parrot");
        headerMap.put("Authorization", "Bearer " + AccountManager.getInstance().getmSid());
        headerMap.put("X-Device-Id", AppConfig.getInstance().getIMEI());
        headerMap.put("X-SN-Id", AppConfig.getInstance().getSimSerialNumber());
        headerMap.put("X-Device-Type", "parrot");
        headerMap.put("X-Algorithm-Ver", "1");
        headerMap.put("X-Header-List-Ver", "1");
        headerMap.put("X-Model", Build.MODEL);
        headerMap.put("X-Model-Type", ParrotModelType.getDeviceType() + "");
        headerMap.put("X-request-from", "external");
        // This uses the server-synced time, which CommonInterceptor updates from each HTTP
        // response's Date header.
        headerMap.put("X-UTCTime", RequestTimeSyncUtil.getInstance().getFormatRequestTime());
        headerMap.put("method", "GET");
        // For example, type 2 gives "/RealTimeTranscriptService/v1/start", while type 0 or 1 gives
        // "/parrot/ast".
        headerMap.put("path", type == 2 ? WEB_SOCKET_PATH_CHARGE : WEB_SOCKET_PATH_FREE);
        return headerMap;
    }


    /**
     * 获取WebSocket的queryString值
     *
     * @param rttId
     * @param langCurrent     当前语种，为空时使用langOrigin
     * @param langOrigin      原生语种
     * @param langDestination 翻译语种，为空时不翻译
     * @param audioEncode     编码格式，为空时使用默认格式
     */
    public static String getQueryString4WebSocket(String rttId, String langCurrent, String langOrigin, String langDestination, String audioEncode) {

        // Later puts with the same key overwrite earlier ones, so each parameter appears once.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("rttId", rttId);
        queryMap.put("audioEncode", getAudioEncode(audioEncode));
        // langCurrent wins when it is non-empty, otherwise langOrigin is used. If both are empty,
        // langOrigin must still be non-null, because switching on a null String throws
        // NullPointerException.
        queryMap.put("lang", TextUtils.isEmpty(langCurrent) ? langOrigin : String.valueOf(langCurrent));

        // Only "cn" and the listed cn_ codes get a professional scene. Every other language skips
        // the pd parameter.
        switch (queryMap.get("lang")) {
            case "cn_xinanese":
            case "cn_dongbeiese":
            case "cn_hebeinese":
            case "cn_shandongnese":
            case "cn_gansunese":
            case "cn_tianjinese":
            case "cn_lmz":
            case "cn_chongqingnese":
            case "cn_taiyuanese":
            case "cn":
            case "cn_guizhounese":
            case "cn_yunnanese":
            case "cn_henanese":
                // The app preference wins. The global value is read only when the app value is
                // empty, and if both are empty no pd key is added.
                String professionalScene = SettingsFactory.newInstance().getString("PROFESSIONAL_SCENE");
                DebugLog.d(TAG, "scene from app's sp:" + professionalScene);
                if (!TextUtils.isEmpty(professionalScene)) {
                    queryMap.put("pd", professionalScene);
                } else {
                    professionalScene = GlobalProvider.getString(BaseApplication.getInstance(), "PROFESSIONAL_SCENE", "");
                    DebugLog.d(TAG, "scene from global's sp:" + professionalScene);
                    if (!TextUtils.isEmpty(professionalScene)) {
                        queryMap.put("pd", professionalScene);
                    }
                }
                break;
            default:
                break;
        }

        //热词ID，添加优先级，app sp > global sp
        boolean isHotWordSwitchOn = SettingsFactory.newInstance().getBoolean("HOT_WORDS_SWITCH");
        String huoId = HotWordsUtils.getHotWordsId();
        DebugLog.d(TAG, "hotWordsId from app's sp:" + huoId + " &hotWordsOn:" + isHotWordSwitchOn);
        if (!TextUtils.isEmpty(huoId) && isHotWordSwitchOn) {
            queryMap.put("hotWordId", huoId);
        } else {
            isHotWordSwitchOn = GlobalProvider.getBoolean(BaseApplication.getInstance(), "HOT_WORDS_SWITCH", false);
            huoId = GlobalProvider.getString(BaseApplication.getInstance(), "HOT_WORDS_ID", "");
            DebugLog.d(TAG, "hotWordsId from global's sp:" + huoId + " &hotWordsOn:" + isHotWordSwitchOn);
            if (!TextUtils.isEmpty(huoId) && isHotWordSwitchOn) {
                queryMap.put("hotWordId", huoId);
            }
        }
        // translate is always present. A non-empty destination sets it to "true" and adds
        // translateDestLang. Otherwise it is "false".
        if (!TextUtils.isEmpty(langDestination)) {
            queryMap.put("translateDestLang", langDestination);
            queryMap.put("translate", "true");
        } else {
            queryMap.put("translate", "false");
        }

        //语音断句相关参数
        queryMap.put("eng_seg_max", ElsaViaSdk.getInstance().getENG_SEG_MAX() + "");
        queryMap.put("eng_seg_min", ElsaViaSdk.getInstance().getENG_SEG_MIN() + "");
        queryMap.put("eng_seg_weight", ElsaViaSdk.getInstance().getENG_SEG_WEIGHT() + "");

        String roleType = ElsaViaSdk.getInstance().getRoleType();
        // Only role type "2" adds roleType, along with contextId and featureIds when those are
        // non-empty. Any other role type sends none of the three.
        if ("2".equals(roleType)) {
            queryMap.put("roleType", roleType);
            String contextId = ElsaViaSdk.getInstance().getContextId();
            if (!TextUtils.isEmpty(contextId)) {
                queryMap.put("contextId", contextId);
            }
            String featureIds = ElsaViaSdk.getInstance().getFeatureIds();
            if (!TextUtils.isEmpty(featureIds)) {
                queryMap.put("featureIds", featureIds);
            }
        }

        return UrlManager.getParams(queryMap);
    }

    /**
     * 获取音频格式，未指定时使用固定的默认编码
     *
     * @param audioEncode
     */
    public static String getAudioEncode(String audioEncode) {
        // A non-blank value is returned exactly as passed, without trimming. Null, empty or
        // whitespace-only input falls through to the default.
        if (audioEncode != null && !TextUtils.isEmpty(audioEncode.trim())) {
            return audioEncode;
        }

        // The selector is the constant 10, so the fallback is "speex-10". Changing the constant to
        // 7 would give "speex-7", and any other value gives "pcm".
        switch (10) {
            case 7:
                return "speex-7";
            case 10:
                return "speex-10";
            default:
                return "pcm";
        }
    }

}
