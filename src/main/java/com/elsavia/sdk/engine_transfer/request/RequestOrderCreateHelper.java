/*
 * Creates a transcription order on the server. sendRequest turns a TransferOrderInfo and its
 * FileInfo into one JSON order body, posts it through RequestUtils.parrotOrders and hands the
 * response to the inherited handleResponse. The private helpers convert language strings to server
 * integers, and all of them end in UrlManager.getLangInt. Building and sending sit in separate try
 * blocks: a build failure is reported as 500003 and nothing is sent, while a failure of the call
 * itself is reported as 500004.
 */
package com.elsavia.sdk.engine_transfer.request;

import android.text.TextUtils;

import com.elsavia.sdk.engine_realtime.UrlManager;
import com.elsavia.sdk.engine_transfer.constant.TransferConstant;
import com.elsavia.sdk.lib_app.ElsaViaSdk;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.databases.bean.TransferOrderInfo;
import com.elsavia.sdk.lib_app.net.RequestUtils;
import com.elsavia.sdk.lib_app.net.core.BaseResponse;
import com.elsavia.sdk.lib_app.net.domain.TransferOrderCreateBean;
import com.elsavia.sdk.lib_app.sharedprefences.SettingsFactory;
import com.elsavia.sdk.lib_common.interfaces.IActionListener;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.utils.common.HotWordsUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * 创建转写订单
 */
public class RequestOrderCreateHelper extends AbsRequestHelper<TransferOrderCreateBean> {

    private static final String TAG = "Transfer_RequestOrderCreateHelper";

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * Values for the audioSource field. fileType 2 selects the video value, and every other file
     * type selects the audio value.
     */
    private String AUDIO_SOURCE_AUDIO = "audio";
    private String AUDIO_SOURCE_VIDEO = "video";

    /**
     * 创建转写订单请求
     *
     * @param actionListener 订单创建结果
     */
    public void sendRequest(TransferOrderInfo orderInfo, FileInfo fileInfo, IActionListener<TransferOrderCreateBean> actionListener) {
        DebugLog.d(TAG, "sendRequest() orderInfo = " + orderInfo + ", fileInfo = " + fileInfo);

        JSONObject json = new JSONObject();
        try {
            json.put("orderFrom", 6); //此平台标识
            json.put("orderType", 1); //订单类型
            json.put("orderName", orderInfo.getOrderName()); // 原文件名
            // Recording mode 2 with English is rewritten to Chinese before any field is written.
            // Both passed-in objects are changed, so the caller afterwards sees languageType 1 and
            // language "cn", and the switch below treats the order as Chinese.
            if (fileInfo.getRecordMode() == 2 && orderInfo.getLanguage().equals("en")) {
                fileInfo.setAudioLanguageType(1);
                orderInfo.setLanguage("cn");
            }

            //音频语言类型
            json.put("languageType", fileInfo.getAudioLanguageType());

            json.put("language", getOrderLanguageParam(orderInfo));
            // An empty translation language yields -1, so translateLanguage is left out of the
            // body instead of being sent as a negative value.
            int translateLanguage = getTranslateLanguageParam(orderInfo);
            if (translateLanguage >= 0) {
                json.put("translateLanguage", translateLanguage);
            }
            json.put("audioSource", 2 == fileInfo.getFileType() ? AUDIO_SOURCE_VIDEO : AUDIO_SOURCE_AUDIO);

            //获取语音自学习热词
            boolean isHotWordsSwitchOn = SettingsFactory.newInstance().getBoolean("HOT_WORDS_SWITCH");
            String hotWordsId = HotWordsUtils.getHotWordsId();
            // The hot-word id is sent only when the user switch is on and an id exists; if either
            // is missing, the field is omitted.
            if (!TextUtils.isEmpty(hotWordsId) && isHotWordsSwitchOn) {
                json.put("hotWordId", hotWordsId);
            }

            // 订单处理类型
            int procType = 0;

            // procType stays 0 unless the language matches here. Chinese and the listed dialects
            // get 2 plus an optional professionalField, English gets 2 unless
            // getAudioFileCreateOta4() is 1, and any other language keeps 0. A null language
            // throws at the switch and is reported as 500003.
            switch (orderInfo.getLanguage()) {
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
                case "cn":
                    procType = 2;
                    // 行业文件类型
                    String professionalField = fileInfo.getAudioProfessionalScene();
                    if (!TextUtils.isEmpty(professionalField)) {
                        json.put("professionalField", professionalField);
                    }
                    break;
                case "en":
                    // The English case then falls into default, which only breaks.
                    if (fileInfo.getAudioFileCreateOta4() != 1) {
                        procType = 2;
                    }
                default:
                    break;
            }


            // A negative role count means no speaker separation. For example, -1 gives roleNum 0
            // and roleType 0, 2 gives roleNum 2 and roleType 3, and 0 gives roleNum 0 with
            // roleType 3.
            int audioRoleNum = fileInfo.getAudioRoleNum();
            json.put("roleNum", Math.max(audioRoleNum, 0));
            //  角色分离类型 3-角色分离  0-不分离
            json.put("roleType", audioRoleNum < 0 ? 0 : 3);


            //特征码，填all表示所有特征码
            json.put("featureIds", "all");

            //分段参数
            json.put("maxSegNum", ElsaViaSdk.getInstance().getENG_SEG_MAX());
            // Segmentation limits are read from the ElsaViaSdk singleton each time an order is
            // built.
            json.put("minSegNUm", ElsaViaSdk.getInstance().getENG_SEG_MIN());
            json.put("segWeight", ElsaViaSdk.getInstance().getENG_SEG_WEIGHT());
            json.put("procType", procType);


            // The order carries exactly one file entry. Its name, size and object id come from the
            // order, and its duration comes from FileInfo.
            JSONObject audioDTO = new JSONObject();
            audioDTO.put("fileName", orderInfo.getOrderName());
            audioDTO.put("duration", fileInfo.getDuration());
            audioDTO.put("fileSize", orderInfo.getFileSize());
            audioDTO.put("objectId", orderInfo.getFileId());
            JSONArray audioDTOS = new JSONArray();
            audioDTOS.put(audioDTO);
            json.put("files", audioDTOS);
            if (!TextUtils.isEmpty(orderInfo.getSoundBearingObjectId())) {
                json.put("soundBearingObjectId", orderInfo.getSoundBearingObjectId());
            }
            DebugLog.d(TAG, "sendRequest() json = " + json.toString());
        } catch (Exception e) {
            DebugLog.e(TAG, "sendRequest() buildParam", e);
            // Returning here keeps a half-built body from being posted.
            notifyError(actionListener, 500003, "build param exception");
            return;
        }

        try {
            // The response is handed over with 500004 as its failure code, which is the same code
            // used when the call throws.
            final Response<BaseResponse<TransferOrderCreateBean>> bonsaiResponse = RequestUtils.parrotOrders(TransferConstant.URL_PARROT_CREATE_ORDER, json.toString());
            handleResponse(bonsaiResponse, actionListener, 500004);
        } catch (Exception e) {
            DebugLog.e(TAG, "sendRequest() request", e);
            notifyError(actionListener, 500004, "request exception");
        }
    }

    /**
     * Returns 1 for a null order, otherwise the server integer for the order language.
     */
    private int getOrderLanguageParam(TransferOrderInfo orderInfo) {
        if (null == orderInfo) {
            return 1;
        }

        return getLanguageParam(orderInfo.getLanguage());
    }

    /**
     * Returns -1 for a null order or an empty translation language, which tells sendRequest to
     * omit the field.
     */
    private int getTranslateLanguageParam(TransferOrderInfo orderInfo) {
        if (null == orderInfo) {
            return -1;
        }

        String translateLanguage = orderInfo.getTranslateLanguage();
        DebugLog.d(TAG, "getTranslateLanguageParam() translateLanguage = " + translateLanguage);
        if (TextUtils.isEmpty(translateLanguage)) {
            return -1;
        }

        return getLanguageParam(translateLanguage);
    }

    private int getLanguageParam(String language) {
        DebugLog.d(TAG, "getLanguageParam() language = " + language);

        return UrlManager.getLangInt(language);
    }
}
