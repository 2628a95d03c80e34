/*
 * Holds one transcription order's row data plus its upload and queue state. The five
 * queue-priority fields are also packed into one JSON string by getFastExtra and unpacked from it
 * by setFastExtra. Two instances are equal when their orderMainId matches, with null and empty
 * treated alike, and hashCode hashes only that field, so the two stay consistent in hash-based
 * collections. The other members are plain accessors with no checks.
 */
package com.elsavia.sdk.lib_app.databases.bean;

import android.text.TextUtils;

import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import io.reactivex.annotations.Nullable;

import org.json.JSONObject;

/**
 * <p>转写订单实体
 */

public class TransferOrderInfo {
    private static final String TAG = "TransferOrderInfo";

    //对应于order表的main_id
    private String orderMainId;
    //对应于cloud_record表的audioid
    private String recordId;
    //上传进度
    private int uploadProgress;
    //对应于order表的file_id
    private String fileId;
    //对应于order表的audio_id
    private String audioId;
    //对应于order表的order_id
    private String orderId;
    //对应于order表的order_name
    private String orderName;
    //对应于order表的order_status
    private String orderStatus;
    //对应于order表的modify_time
    private String lastEditTime;
    //对应于order表的create_time
    private String createTime;
    //对应于order表的language transfer_language
    private String language;
    //翻译语言
    private String translateLanguage;
    //对应于order表的text_file
    private String transTextPath;
    //对应于order表的wav_file
    private String waveFilePath;
    //对应于order表的user_id
    private String userId;

    //fast_status
    private int fastStatus;
    //对应于order表fast_time
    private long fastTime;
    //转写顺序优先转写
    private boolean fastTop;
    //转写顺序优先转写时的时间，可能和转写时间一样
    private String fastTopTime;
    //fastextra表listindex
    private int listIndex;
    //对应于order表的RecordListStatus
    private int recordListStatus;
    //声源定位音频
    private String soundBearingCloudPath;
    //预估时间
    private String estimatedTime;
    //声源定位对象id
    private String soundBearingObjectId;

    public String getEstimatedTime() {
        return estimatedTime;
    }

    public void setEstimatedTime(String pEstimatedTime) {
        estimatedTime = pEstimatedTime;
    }

    public String getOrderMainId() {
        return orderMainId;
    }

    public void setOrderMainId(String orderMainId) {
        this.orderMainId = orderMainId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public int getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(int uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getLastEditTime() {
        return lastEditTime;
    }

    public void setLastEditTime(String lastEditTime) {
        this.lastEditTime = lastEditTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTranslateLanguage() {
        return translateLanguage;
    }

    public void setTranslateLanguage(String translateLanguage) {
        this.translateLanguage = translateLanguage;
    }

    public String getTransTextPath() {
        return transTextPath;
    }

    public void setTransTextPath(String transTextPath) {
        this.transTextPath = transTextPath;
    }

    public String getWaveFilePath() {
        return waveFilePath;
    }

    public void setWaveFilePath(String waveFilePath) {
        this.waveFilePath = waveFilePath;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The five fast-related fields from here on are set by their own setters and also in bulk by
     * setFastExtra, so a later setFastExtra call overwrites values set here.
     */
    public int getFastStatus() {
        return fastStatus;
    }

    public void setFastStatus(int fastStatus) {
        this.fastStatus = fastStatus;
    }

    public long getFastTime() {
        return fastTime;
    }

    public void setFastTime(long fastTime) {
        this.fastTime = fastTime;
    }

    public boolean isFastTop() {
        return fastTop;
    }

    public void setFastTop(boolean fastTop) {
        this.fastTop = fastTop;
    }

    public String getFastTopTime() {
        return fastTopTime;
    }

    public void setFastTopTime(String fastTopTime) {
        this.fastTopTime = fastTopTime;
    }

    public int getListIndex() {
        return listIndex;
    }

    public void setListIndex(int listIndex) {
        this.listIndex = listIndex;
    }

    public int getRecordListStatus() {
        return recordListStatus;
    }

    public void setRecordListStatus(int recordListStatus) {
        this.recordListStatus = recordListStatus;
    }

    public String getSoundBearingCloudPath() {
        return soundBearingCloudPath;
    }

    public void setSoundBearingCloudPath(String pSoundBearingCloudPath) {
        soundBearingCloudPath = pSoundBearingCloudPath;
    }

    public String getSoundBearingObjectId() {
        return soundBearingObjectId;
    }

    public void setSoundBearingObjectId(String pSoundBearingObjectId) {
        soundBearingObjectId = pSoundBearingObjectId;
    }

    /**
     * These key names are shared by setFastExtra and getFastExtra, and both must use the same set
     * or a round trip loses values.
     */
    private final String JSON_FAST_TIME = "FAST_TIME";
    private final String JSON_FAST_STATE = "FAST_STATE";
    private final String JSON_FAST_RATE = "FAST_RATE";
    private final String JSON_FAST_TOP = "FAST_TOP";
    private final String JSON_FAST_TOP_TIME = "FAST_TOP_TIME";
    private final String JSON_LIST_INDEX = "LIST_INDEX";

    /**
     * Null or empty input returns at once and leaves all five fields unchanged. Malformed JSON
     * throws in the JSONObject constructor before any field is assigned, so the fields also stay
     * unchanged and the error is only logged. Once parsing succeeds, any key missing from the
     * object resets its field to the opt default: 0 for status, time and index, false for the top
     * flag, and the empty string for the top time.
     */
    public void setFastExtra(String fastExtra) {
        if (TextUtils.isEmpty(fastExtra)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(fastExtra);
            fastStatus = jsonObject.optInt(JSON_FAST_STATE);
            fastTime = jsonObject.optLong(JSON_FAST_TIME);
            fastTop = jsonObject.optBoolean(JSON_FAST_TOP);
            fastTopTime = jsonObject.optString(JSON_FAST_TOP_TIME);
            listIndex = jsonObject.optInt(JSON_LIST_INDEX);
        } catch (Exception e) {
            DebugLog.e(TAG, "setFastExtra()", e);
        }
    }


    /**
     * For example, fastStatus 1, fastTime 5000, fastTop true, a null fastTopTime and listIndex 2
     * give an object with FAST_STATE 1, FAST_TIME 5000, FAST_TOP true and LIST_INDEX 2 but no
     * FAST_TOP_TIME key, because org.json put with a null value stores no entry. Reading that text
     * back sets fastTopTime to the empty string. The method returns null only when building the
     * object throws, after logging.
     */
    public String getFastExtra() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(JSON_FAST_STATE, fastStatus);
            jsonObject.put(JSON_FAST_TIME, fastTime);
            jsonObject.put(JSON_FAST_TOP, fastTop);
            jsonObject.put(JSON_FAST_TOP_TIME, fastTopTime);
            jsonObject.put(JSON_LIST_INDEX, listIndex);
            return jsonObject.toString();
        } catch (Exception e) {
            DebugLog.e(TAG, "getFastExtra()", e);
        }
        return null;
    }

    //文件大小
    private long fileSize;
    private String transferResult;

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getTransferResult() {
        return transferResult;
    }

    public void setTransferResult(String transferResult) {
        this.transferResult = transferResult;
    }

    /**
     * Identity comes from orderMainId alone, so two orders with the same main id but different
     * status, progress or paths are equal, and List.contains or remove matches on that id.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null)
            return false;
        if (obj == this)
            return true;
        if (!(obj instanceof TransferOrderInfo))
            return false;
        TransferOrderInfo that = (TransferOrderInfo) obj;
        return equalsStr(that.orderMainId, this.orderMainId);

    }

    /**
     * Returns true when both strings are null or empty, so a null id equals an empty one.
     * Otherwise it returns true only if the first string is non-empty and equal to the second:
     * ("a", "a") gives true, ("", null) true, ("a", null) false and (null, "a") false.
     */
    private boolean equalsStr(String thatStr, String thisStr) {
        if (TextUtils.isEmpty(thatStr) && TextUtils.isEmpty(thisStr)) {
            return true;
        }

        return !TextUtils.isEmpty(thatStr) && thatStr.equals(thisStr);
    }

    /**
     * Mirrors equals by hashing only orderMainId: 17 * 31 = 527 plus the id's hash. A null id
     * gives 527, and an empty id also gives 527 because the empty string hashes to 0, so ids that
     * equals treats as equal share a hash.
     */
    @Override
    public int hashCode() {
        int result = 17;
        final int PRIME = 31;
        result = PRIME * result + ((orderMainId == null) ? 0 : orderMainId.hashCode());
        return result;
    }

    /**
     * Lists most fields for logging; soundBearingCloudPath, soundBearingObjectId and estimatedTime
     * are not included.
     */
    @Override
    public String toString() {
        return "TransferOrderInfo{" +
                "orderMainId='" + orderMainId + '\'' +
                ", recordId='" + recordId + '\'' +
                ", uploadProgress=" + uploadProgress +
                ", fileId='" + fileId + '\'' +
                ", audioId='" + audioId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orderName='" + orderName + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", lastEditTime='" + lastEditTime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", language='" + language + '\'' +
                ", translateLanguage='" + translateLanguage + '\'' +
                ", transTextPath='" + transTextPath + '\'' +
                ", waveFilePath='" + waveFilePath + '\'' +
                ", userId='" + userId + '\'' +
                ", fastStatus=" + fastStatus +
                ", fastTime=" + fastTime +
                ", fastTop=" + fastTop +
                ", fastTopTime='" + fastTopTime + '\'' +
                ", listIndex=" + listIndex +
                ", recordListStatus=" + recordListStatus +
                ", fileSize=" + fileSize +
                ", transferResult='" + transferResult + '\'' +
                '}';
    }
}
