/*
 * Bridges a recording pipeline to the shared RealTimeManager streaming session: PCM chunks are
 * Speex-encoded and handed to the manager, optionally packed with a second data block. Starting
 * builds a JSON request from the language fields and app or global settings, fetches a session URL
 * through RequestUtils, then registers this object as the manager's listener and begins
 * recognition. Manager callbacks come back through the IWebSocketRecognitionListener methods and
 * are passed on to the outer listener, and failures are also logged as an analytics event. All
 * session state lives in the RealTimeManager singleton, whose status decides whether a start is
 * ignored, skipped or restarted.
 */
package com.elsavia.sdk.engine_realtime;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.elsavia.sdk.engine_realtime.bean.RequestOrderResult;
import com.elsavia.sdk.engine_realtime.online.RealTimeManager;
import com.elsavia.sdk.engine_realtime.online.WebSocketStatus;
import com.elsavia.sdk.engine_realtime.online.bean.RealTimeUrlBean;
import com.elsavia.sdk.engine_realtime.online.interfaces.IRealtimeEngine;
import com.elsavia.sdk.lib_app.ElsaViaSdk;
import com.elsavia.sdk.lib_app.iData.EventExtraBuilder;
import com.elsavia.sdk.lib_app.iData.FlowerCollector;
import com.elsavia.sdk.lib_app.net.CommonHeader;
import com.elsavia.sdk.lib_app.net.CustomObserver;
import com.elsavia.sdk.lib_app.net.RequestUtils;
import com.elsavia.sdk.lib_app.record.base.dal.encoder.SpeexEncodeEntity;
import com.elsavia.sdk.lib_app.record.base.dal.encoder.SpeexPureEncoder;
import com.elsavia.sdk.lib_app.sharedprefences.SettingsFactory;
import com.elsavia.sdk.lib_app.utils.GlobalProvider;
import com.elsavia.sdk.lib_common.BaseApplication;
import com.elsavia.sdk.lib_common.utils.collection.ListUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.utils.common.DataFormatUtil;
import com.elsavia.utils.common.HotWordsUtils;

/**
 * Acts as both the engine the caller drives and the listener RealTimeManager calls back, so every
 * result reaches the caller through the forwarding methods below.
 */
public class WebSocketImpClient implements IRealtimeEngine, IWebSocketRecognitionListener {

    private static String TAG = "WebSocketImpClient";

    /**
     * Outer receiver of forwarded callbacks; destroy sets it to null, which is why every forward
     * checks it first.
     */
    private IWebSocketRecognitionListener mListener;

    private SpeexPureEncoder speexPureEncoder;
    /**
     * Sent as multi_func_data in the request; putMultiFuncRecordData is the matching data path.
     */
    private boolean mMultiFuncRecordOpen;
    /**
     * Zero unless set; getRequestParams may overwrite it, to 4 for "cn" when still 0 and to 3 for
     * "en".
     */
    private int mLanguageType;
    /**
     * When empty, the request falls back to trans_strategy "2".
     */
    private String transStrategy;
    public String getTransType() {
        return transType;
    }
    public void setTransType(String transType) {
        this.transType = transType;
    }
    private String transType;
    public String getTransStrategy() {
        return transStrategy;
    }

    public void setTransStrategy(String transStrategy) {
        this.transStrategy = transStrategy;
    }

    /**
     * record time
     */
    long mStartTime = 0;

    /**
     * origin language
     */
    private String mOriginLanguage = "";

    /**
     * target translate language
     */
    private String mTargetTransLanguage = "";

    /**
     * The encoder is initialized here so audio can be pushed as soon as the object exists; the
     * rttid argument is not stored.
     */
    public WebSocketImpClient(IWebSocketRecognitionListener listener, String rttid, String originLanguage, String targetTransLanguage) {
        mListener = listener;
        mOriginLanguage = originLanguage;
        mTargetTransLanguage = targetTransLanguage;
        speexPureEncoder = new SpeexPureEncoder(null);
        speexPureEncoder.initSpeexEncode();
    }

    @Override
    public void initialize() {
        DebugLog.d(TAG, "initialize");
    }

    public void setMultiFuncRecordOpen(boolean status) {
        DebugLog.d(TAG, "setMultiFuncRecordOpen = " + status);
        mMultiFuncRecordOpen = status;
    }

    @Override
    public void setOriginLanguage(String originLanguage) {
        DebugLog.d(TAG, "switchLanguage setOriginLanguage : " + originLanguage);
        mOriginLanguage = originLanguage;
        // Resetting to 0 lets getRequestParams pick the default type again, e.g. 4 after switching
        // back to "cn".
        mLanguageType=0;
    }

    private static final boolean isSpeexEncoder = true;

    public void setOriginLanguage(String originLanguage,int languageType) {
        DebugLog.d(TAG, "setOriginLanguage originLanguage=" + originLanguage + ", languageType=" + languageType);
        mOriginLanguage = originLanguage;
        mLanguageType = languageType;
    }


    @Override
    public boolean isWorkStatus() {
        // Only fetching a URL or running count as busy; the starting status returns false here.
        if (RealTimeManager.getInstance().getWebSocketStatus() == WebSocketStatus.getUrling
                || RealTimeManager.getInstance().getWebSocketStatus() == WebSocketStatus.runing) {
            return true;
        }
        return false;
    }

    @Override
    public void putRecordData(byte[] pcmData) {
        if (null != speexPureEncoder) {
            SpeexEncodeEntity speexEntity = speexPureEncoder.encode(pcmData, pcmData.length);
            // A failed encode, an empty output or a non-positive return code drops this chunk
            // after logging; nothing is queued.
            if (null == speexEntity || ListUtils.isEmpty(speexEntity.getEncodeDatas()) || speexEntity.getRet() <= 0) {
                DebugLog.e(TAG, "SPEEX encode error");
                return;
            }
            RealTimeManager.getInstance().putRecordData(speexEntity.getEncodeDatas());
        }
    }


    @Override
    public void putMultiFuncRecordData(byte[] pcmData, byte[] doaData) {
        if (null != speexPureEncoder) {
            SpeexEncodeEntity speexEntity = speexPureEncoder.encode(pcmData, pcmData.length);
            if (null == speexEntity || ListUtils.isEmpty(speexEntity.getEncodeDatas()) || speexEntity.getRet() <= 0) {
                DebugLog.e(TAG, "Speex encode error");
                return;
            }
            // From here pcmData holds the encoded bytes, so the length written below is the
            // encoded length.
            pcmData = speexEntity.getEncodeDatas();
            // Layout: tag 0x01, two length bytes, encoded audio, then tag 0x02, two length bytes,
            // second block. With 40 encoded bytes and 8 second-block bytes the packet is 54 bytes,
            // the 0x02 tag sits at index 43 and the second block starts at index 46.
            byte[] packData = new byte[pcmData.length + doaData.length + 6];

            byte[] pcmDataLength = DataFormatUtil.intToByteArray(pcmData.length, 2);
            byte[] doaDataLength = DataFormatUtil.intToByteArray(doaData.length, 2);

            packData[0] = 0x01;
            packData[1] = pcmDataLength[0];
            packData[2] = pcmDataLength[1];
            System.arraycopy(pcmData, 0, packData, 3, pcmData.length);

            packData[pcmData.length + 3] = 0x02;
            packData[pcmData.length + 4] = doaDataLength[0];
            packData[pcmData.length + 5] = doaDataLength[1];
            System.arraycopy(doaData, 0, packData, pcmData.length + 6, doaData.length);

            RealTimeManager.getInstance().putRecordData(packData);
        }
    }

    @Override
    public void beginRecognize(int type) {
        DebugLog.d(TAG, "switchLanguage beginRecognize");
        start();
    }

    @Override
    public void stopRecognize() {
        DebugLog.d(TAG, "switchLanguage stopRecognize");
        RealTimeManager.getInstance().stopRecognize();
    }

    @Override
    public void abortRecognize() {
        DebugLog.d(TAG, "switchLanguage abortOnlineTrans");
        RealTimeManager.getInstance().abortRecognize();
    }


    @Override
    public void destroy() {
        DebugLog.d(TAG, "destroy");
        // Tears down the shared manager session, then drops the listener so any late callback is
        // discarded.
        RealTimeManager.getInstance().destroy();
        mListener = null;
    }
    /**
     * JSON of the last request sent, compared in start to tell whether a running session already
     * matches the current settings.
     */
    String mParams="";
    /**
     * Synchronized so two concurrent starts cannot both pass the status check and request two
     * URLs.
     */
    private synchronized void start() {
        DebugLog.d(TAG, "switchLanguage start Status :" + RealTimeManager.getInstance().getWebSocketStatus());
        // An empty origin language ends the attempt at once with type 3, without touching the
        // session.
        if(TextUtils.isEmpty(mOriginLanguage)){
            finishCode(3,"NO_TARGET_LANGUAGE");
            return;
        }
        switch (RealTimeManager.getInstance().getWebSocketStatus()) {
            // A URL fetch or start already in progress is left alone; this call is dropped.
            case getUrling:
            case starting:
                return;
            case runing:
                // While running, identical parameters keep the current session; any difference
                // aborts it and a new session is requested below. Other statuses fall through to a
                // fresh start.
                String params=getRequestParams();
                if(params.equals(mParams)){
                    DebugLog.d(TAG, "start params same");
                    return;
                }
                RealTimeManager.getInstance().abortRecognize();
                break;
        }

        // Marked before the asynchronous request so repeated start calls hit the getUrling case
        // and return.
        RealTimeManager.getInstance().setWebSocketStatus(WebSocketStatus.getUrling);
        mParams = getRequestParams();
        mStartTime = System.currentTimeMillis();
        DebugLog.d(TAG, "start params :" + mParams);
        // The URL request is asynchronous; only on success does the manager get the URL, this
        // object as listener and the begin call, in that order.
        RequestUtils.getRealTimeEngineAstUrl(mParams, new CustomObserver<RealTimeUrlBean>() {
            @Override
            public void onSuccess(RealTimeUrlBean result) {
                super.onSuccess(result);
                RealTimeManager.getInstance().setUrl(result.getUrl());
                RealTimeManager.getInstance().setListener(WebSocketImpClient.this);
                RealTimeManager.getInstance().beginRecognize();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg, String errorCode) {
                super.onFailure(e, errorMsg, errorCode);
                // Resetting to closed keeps a later start from being swallowed by the getUrling
                // case.
                RealTimeManager.getInstance().setWebSocketStatus(WebSocketStatus.closed);
                DebugLog.d(TAG, "onFailure errorCode：" + errorCode + "==errorMsg：" + errorMsg);
                recordError(8, errorMsg);
                if (mListener != null) {
                    finishCode(8, errorCode);
                }
            }
        });
    }

    @Override
    public void onFinishCode(int type, String errorCode) {
        finishCode(type, errorCode);
        recordError(type, errorCode);
    }

    private void finishCode(int type, String errorCode) {
        DebugLog.d(TAG, "finishCode type:" + type + " ==== errorCode:" + errorCode);
        if (mListener != null) {
            mListener.onFinishCode(type, errorCode);

        }
    }

    @Override
    public void onResults(String result) {
        if (mListener != null) {
            mListener.onResults(result);
        }
    }

    @Override
    public void onSessionId(String rttid) {
        if (mListener != null) {
            mListener.onSessionId(rttid);
        }
    }

    @Override
    public void onGetOrderResult(RequestOrderResult onRttId) {
        if (mListener != null) {
            mListener.onGetOrderResult(onRttId);
        }
    }


    @Override
    public void onOpen() {
        if (mListener != null) {
            mListener.onOpen();
        }
    }

    private final String REASON_NO_RTTID = "NO_RTTID";
    private final String REASON_NO_TARGET_LANGUAGE = "NO_TARGET_LANGUAGE";
    private final String REASON_ON_ERROR = "ON_ERROR";

    private void recordError(int type, String detail) {
        // The event's rttid is just the current time, not a session id, and the elapsed time
        // counts from the latest start.
        String rttid = System.currentTimeMillis() + "";
        long divideTime = System.currentTimeMillis() - mStartTime;
        FlowerCollector.recordEvent("FD09001",
                EventExtraBuilder.newBuilder().setExtra("d_trans_source_language", mOriginLanguage)
                        .setExtra("d_trans_target_language", mTargetTransLanguage)
                        .setExtra("d_trans_time", String.valueOf(divideTime))
                        .setExtra("d_trans_error_rttid", rttid)
                        .setExtra("d_trans_error_type", type + "")
                        .setExtra("d_trans_error_detail", detail).build());
        DebugLog.d(TAG, "recordError;" + mOriginLanguage + ";" + mTargetTransLanguage + ";"
                + String.valueOf(divideTime) + ";" + rttid + ";" + type + ";" + detail);
    }


    /**
     * Builds {"params":{...}} from fields and settings read on each call, so a settings change
     * alters the string and makes a running start restart. It also writes back: an empty origin
     * becomes "cn" and the language type may be rewritten.
     */
    private String getRequestParams() {
        JsonObject base = new JsonObject();
        JsonObject params = new JsonObject();

        if(TextUtils.isEmpty(mOriginLanguage)){
            mOriginLanguage = "cn";
        }
        DebugLog.d(TAG, "switchLanguage getRequestParams mOriginLanguage = " + mOriginLanguage);
        params.addProperty("lang", mOriginLanguage);
        params.addProperty("audio_encode", CommonHeader.getAudioEncode(""));
        params.addProperty("multi_func_data", mMultiFuncRecordOpen);
        // 城市方言处理语种类型参数
        if ("cn".equals(mOriginLanguage) && mLanguageType == 0) {
            mLanguageType = 4;
        }
        if (TextUtils.equals("en", mOriginLanguage)) {
            mLanguageType = 3;
        }
        params.addProperty("language_type", mLanguageType == 9?1:mLanguageType);

        DebugLog.d(TAG, "switchLanguage getRequestParams mOriginLanguage=" + mOriginLanguage + ", mLanguageType=" + mLanguageType);
        if (!TextUtils.isEmpty(getTransType())) {
            params.addProperty("trans_type", getTransType());
        }
        // 转写翻译结果策略
        if (!TextUtils.isEmpty(getTransStrategy())) {
            params.addProperty("trans_strategy", getTransStrategy());
        }
        else{
            params.addProperty("trans_strategy", "2");
        }
        // 专业录音名称，如果有设置，必填此字段，否则无需此字段
        switch (mOriginLanguage) {
            case "cn":
                case "cn_chongqingnese":
            case "cn_dongbeiese":
                case "cn_gansunese":
            case "cn_guizhounese":
            case "cn_hebeinese":
                case "cn_henanese":
                case "cn_shandongnese":
                case "cn_taiyuanese":
                    case "cn_tianjinese":
                case "cn_xinanese":
                case "cn_yunnanese":
                case "cn_lmz":
                String pd = SettingsFactory.newInstance().getString("PROFESSIONAL_SCENE");
                if (!TextUtils.isEmpty(pd)) {
                    params.addProperty("pd", pd);
                } else {
                    String pdFromGlobalSp = GlobalProvider.getString(BaseApplication.getInstance(), "PROFESSIONAL_SCENE", "");
                    DebugLog.d(TAG, "getRequestParams scene from global's sp:" + pdFromGlobalSp);
                    if (!TextUtils.isEmpty(pdFromGlobalSp)) {
                        params.addProperty("pd", pdFromGlobalSp);
                    }
                }
                default:
                    break;
        }

        // The app-level hot word id is used only when the app switch is on and the id is
        // non-empty; otherwise the global switch and id are checked the same way.
        boolean isOpen = SettingsFactory.newInstance().getBoolean("HOT_WORDS_SWITCH");
        String hotWordsId = HotWordsUtils.getHotWordsId();
        DebugLog.d(TAG, "getRequestParams hotWordsId from app's sp:" + hotWordsId + " &hotWordsOn:" + isOpen);
        if (!TextUtils.isEmpty(hotWordsId) && isOpen) {
            params.addProperty("hotword_id", hotWordsId);
        } else {
            boolean globalOpen = GlobalProvider.getBoolean(BaseApplication.getInstance(), "HOT_WORDS_SWITCH", false);
            String globalHotWordsId = GlobalProvider.getString(BaseApplication.getInstance(), "HOT_WORDS_ID", "");
            DebugLog.d(TAG, "getRequestParams hotWordsId from global's sp:" + globalHotWordsId + " &hotWordsOn:" + globalOpen);
            if (!TextUtils.isEmpty(globalHotWordsId) && globalOpen) {
                params.addProperty("hotword_id", globalHotWordsId);
            }
        }

        if (!TextUtils.isEmpty(mTargetTransLanguage)) {
            params.addProperty("target_lang", mTargetTransLanguage);
        }

        // Segmentation values are sent as strings built from the SDK-wide settings.
        params.addProperty("seg_max", ElsaViaSdk.getInstance().getENG_SEG_MAX() + "");
        params.addProperty("seg_min", ElsaViaSdk.getInstance().getENG_SEG_MIN() + "");
        params.addProperty("seg_weight", ElsaViaSdk.getInstance().getENG_SEG_WEIGHT() + "");

        String roleType = ElsaViaSdk.getInstance().getRoleType();
        // Only role type "2" adds role fields: context_id when present and feature_ids, which
        // defaults to "all" when empty.
        if ("2".equals(roleType)) {
            try {
                params.addProperty("role_type", roleType);
            } catch (Exception e) {
                params.addProperty("role_type", "2");
            }
            String contextId = ElsaViaSdk.getInstance().getContextId();
            if (!TextUtils.isEmpty(contextId)) {
                params.addProperty("context_id", contextId);
            }
            String featureIds = ElsaViaSdk.getInstance().getFeatureIds();
            if (!TextUtils.isEmpty(featureIds)) {
                params.addProperty("feature_ids", featureIds);
            } else {
                params.addProperty("feature_ids", "all");
            }
        }
        base.add("params", params);
        return base.toString();
    }

}
