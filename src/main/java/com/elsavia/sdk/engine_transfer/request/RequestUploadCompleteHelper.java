/*
 * Tells servers that an upload has finished and returns the outcome directly as a ResponseInfo
 * instead of through a listener. sendCbbUploadPartComplete closes an upload at the URL taken from
 * a TransferAuthorizationBean. sendAudioUploadCallback reports the uploaded objects, their types
 * and the transcription text to the transcription service. Both methods return code 0 with the
 * server description only when the HTTP call succeeds and the body code is "000000"; every other
 * outcome returns 400004.
 */
package com.elsavia.sdk.engine_transfer.request;

import android.text.TextUtils;

import com.elsavia.sdk.engine_transfer.constant.TransferConstant;
import com.elsavia.sdk.engine_transfer.entities.ResponseInfo;
import com.elsavia.sdk.engine_transfer.request.entities.FileItem;
import com.elsavia.sdk.lib_app.dadb.dao.FileInfoAdapterImpl;
import com.elsavia.sdk.lib_app.databases.bean.Scene_Mode;
import com.elsavia.sdk.lib_app.net.RequestUtils;
import com.elsavia.sdk.lib_app.net.core.BaseResponse;
import com.elsavia.sdk.lib_app.net.domain.CbbBaseResponse;
import com.elsavia.sdk.lib_app.net.domain.TransferAuthorizationBean;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * 上传完成
 * 1. cbb 上传完成
 * 2. audio 上传完成
 */
public class RequestUploadCompleteHelper {

    private static final String TAG = "Transfer_RequestUploadCompleteHelper";

    /**
     * String codes sent as behaviorType in the upload callback.
     */
    public static final String TYPE_BEHAVIOR_SHARE = "0"; //分享
    public static final String TYPE_BEHAVIOR_CLOUD = "1"; //上云
    public static final String TYPE_BEHAVIOR_TRANS = "2"; //转写


    /**
     * 发送CBB上传完成
     */
    public ResponseInfo sendCbbUploadPartComplete(String uploadId, TransferAuthorizationBean auth) {
        DebugLog.d(TAG, "sendCbbUploadPartComplete() uploadId = " + uploadId);

        ResponseInfo result = new ResponseInfo();

        try {
            JSONObject json = new JSONObject();
            json.put("objectId", uploadId);
            // The URL and the auth parameter map both come from the same authorization bean.
            Response<CbbBaseResponse> response = RequestUtils.cbbUploadPartComplete(auth.getUrl(), json.toString(), RequestAuthorizationHelper.getAuthParamsMap(auth));
            DebugLog.d(TAG, "sendCbbUploadPartComplete() response = " + response);
            if (response.isSuccessful()) {
                CbbBaseResponse body = response.body();
                DebugLog.d(TAG, "sendRequest() result = " + body);
                // A successful HTTP status with any other body code falls through to the shared
                // 400004 result, and the server's code is not added to the description.
                if ("000000".equals(body.getCode())) {
                    result.setCode(0).setDesc(body.getDesc());
                    return result;
                }
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "sendCbbUploadPartComplete()", e);
        }

        // Reached after an exception and after every non-success response.
        result.setCode(400004)
                .setDesc("request exception");
        return result;
    }

    /**
     * 发送上传完成
     *
     * @param fileId         文件ID
     * @param isPrivateCloud 是否私有云上传
     * @param fileType       文件类型
     * @param behaviorType   0 - 分享;1 上云;2 转写
     * @param fileItems      ObjectId列表
     */
    public ResponseInfo sendAudioUploadCallback(String fileId, String fileName, boolean isPrivateCloud, int fileType,
                                                String behaviorType, List<FileItem> fileItems, String desc, int audioRoleNum, String srclanguage, String translanguage) {
        DebugLog.d(TAG, "sendAudioUploadCallback() fileId = " + fileId + ", behaviorType = " + behaviorType
                + ", isPrivateCloud = " + isPrivateCloud + ", fileType = " + fileType
                + ", fileItems = " + fileItems + ", roleNum = " + audioRoleNum
                + ", srcLanguage = " + srclanguage + ", translanguage = " + translanguage
                + ", transferResult = " + desc);

        // Grows as failures are found. A build error gives "request exception buildParam", and a
        // server rejection appends the server code and desc.
        String errorDesc = "request exception";
        ResponseInfo responseInfo = new ResponseInfo();

        JSONObject json = new JSONObject();

        try {
            //---------请求body----------------
            //文件名
            json.put("fileName", fileName);
            json.put("clientFileId", fileId);
            json.put("privateType", isPrivateCloud ? "1" : "0");
            json.put("behaviorType", behaviorType);

            //文件类型
            json.put("fileType", getFileType(fileType));

            //经过客户端一些筛选后的转写结果Json字符串
            json.put("desc", desc);

            //源语言与翻译语言
            json.put("srclanguage", srclanguage);
            json.put("translanguage", translanguage);
            // displayType is sent only for fileType 1. It reads the stored FileInfo for this
            // fileId and sends "0" in music scene mode; otherwise it derives the value from the
            // role count and the translation language.
            if (1 == fileType) {
                json.put("displayType", FileInfoAdapterImpl.getInstance().selectByFileId(fileId).getAudioSceneMode() == Scene_Mode.SCENE_MUSIC.getValue() ? "0" : getDisplayTypeParam(audioRoleNum, translanguage));
            }

            JSONArray audioDTOS = new JSONArray();
            // Each FileItem becomes one entry, so an empty list sends an empty array.
            for (FileItem fileItem : fileItems) {
                JSONObject audioDTO = new JSONObject();
                audioDTO.put("audioName", fileItem.getFileName());
                audioDTO.put("extensionType", getExtensionType(fileItem.getMimeType(), fileItem.getFileName()));
                audioDTO.put("objectId", fileItem.getUploadId());
                audioDTO.put("originalSize", fileItem.getFileSize());
                audioDTO.put("duration", fileItem.getDuration());
                audioDTOS.put(audioDTO);
            }

            json.put("audioDTOS", audioDTOS);
            DebugLog.d(TAG, "json = " + json.toString());
        } catch (Exception e) {
            DebugLog.d(TAG, "buildParam", e);

            errorDesc += " buildParam";
            // A build failure returns here, before any request is sent.
            return responseInfo.setCode(400004)
                    .setDesc(errorDesc);
        }

        try {
            //发送请求
            final Response<BaseResponse> response = RequestUtils.audioUploadCallback(TransferConstant.URL_PARROT_UPLOAD_CALLBACK, json.toString());
            DebugLog.d(TAG, "sendAudioUploadCallback() response = " + response);
            if (response.isSuccessful()) {
                BaseResponse result = response.body();
                DebugLog.d(TAG, "sendRequest() result = " + result);
                // Only "000000" in the body counts as success. A failed HTTP status or an
                // exception leaves errorDesc as "request exception".
                if ("000000".equals(result.getCode())) {
                    responseInfo.setCode(0).setDesc(result.getDesc());
                    return responseInfo;
                } else {
                    errorDesc += ", code = " + result.getCode() + ", desc = " + result.getDesc();
                }
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "sendAudioUploadCallback()", e);
        }

        return responseInfo.setCode(400004)
                .setDesc(errorDesc);
    }

    /**
     * Maps local file type numbers to server strings: 4 to "1", 3 to "2", 2 to "3", 5 to "4", and
     * anything else, including 1, to "0".
     */
    private String getFileType(int fileType) {
        if (4 == fileType) {
            return "1";
        }
        if (3 == fileType) {
            return "2";
        }
        if (2 == fileType) {
            return "3";
        }
        if (5 == fileType) {
            return "4";
        }
        return "0";
    }

    /**
     * Chooses the server extension code from the type string, checked in this order: xlsx "0", aac
     * or wav "1", ocr "7", txt by file name, jpg "3", mp4 "4", and anything else "6".
     */
    private String getExtensionType(String fileType, String filename) {
        if ("xlsx".equals(fileType)) {
            return "0";
        }
        if ("aac".equals(fileType) || "wav".equals(fileType)) {
            return "1";
        }
        if ("ocr".equals(fileType)) {
            return "7";
        }
        // Text files are told apart by name suffix. Transcription, filter, original-translation
        // and offline names give "7", "_TranslateTrans.txt" gives "6", "_role.txt" gives "5", and
        // an empty or other name gives "2". The first matching group wins, so "a_role.txt" gives
        // "5" while "a_Transcription.txt" gives "7".
        if ("txt".equals(fileType)) {
            if (TextUtils.isEmpty(filename)) {
                return "2";
            }
            if (filename.contains("_Transcription.txt")
                    || filename.contains("_TransFilter.txt")
                    || filename.contains("_TranslateOriginal.txt")
                    || filename.contains("_OfflineTrans.txt")
                    || filename.contains("_OfflineFilterTrans.txt")) {
                return "7";
            }
            if (filename.contains("_TranslateTrans.txt")) {
                return "6";
            }
            if (filename.contains("_role.txt")) {
                return "5";
            }

            return "2";
        }
        if ("jpg".equals(fileType)) {
            return "3";
        }
        if ("mp4".equals(fileType)) {
            return "4";
        }
        return "6";
    }

    /**
     * Translation takes precedence over roles: a non-empty translanguage gives "2" for any
     * roleNum. With no translation, roleNum -1 gives "0", and roleNum 0 or more gives "1".
     */
    private String getDisplayTypeParam(int roleNum, String translanguage) {
        return !TextUtils.isEmpty(translanguage) ? "2" : roleNum < 0 ? "0" : "1";
    }

}
