/*
 * Mutable record of one recording's order or cloud entry: IDs, file paths and sizes, upload
 * progress and a numeric list status, plus fields for fast processing and pinning to the top.
 * Several predicates read the numeric status, each testing its own fixed set of codes, and some
 * also depend on whether orderMainId is set. The fast fields travel as a JSON string: setFastExtra
 * parses one into the fields and getFastExtra builds one from them. changeToFast and changeToTop
 * update the fields and return the rebuilt string without storing it in extra, so callers must
 * keep the result themselves.
 */
package com.elsavia.sdk.lib_app.databases.bean;

import android.text.TextUtils;

import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import org.json.JSONObject;

public class OrderCloudModel {
    /**
     * Log tag passed to DebugLog when JSON parsing or building fails.
     */
    private final String TAG = "OrderCloudModel";
    private String orderMainId;//后台返回的ID

    private String cloudMainId;
    private String userId;//用户id
    private String extra; //额外信息,具体是json格式
    private String extra2; //额外信息
    private String recordId; // 录音数据id
    private int uploadProgress;//上传进度
    private String fileId;//音频文件对应的fileId
    private String txtFileId;//文本文件
    private String audioId;//音频文件对应的audioId
    private String orderId;//订单id
    private String name;
    private String orderStatus;
    private String lastEditTime;//最后修改时间
    private String createTime;//创建时间
    private String language;//语言
    private String transTextPath;// 转写文件路径
    private String transOnlyTextPath;//转写文件不带html
    private String waveFilePath; // 音频文件路径
    /**
     * Numeric status code read by isUpload, isDoing, isCanUpload, isOrderNeedUpload and isNeedTop;
     * isBreak takes its code as an argument instead.
     */
    private int ListStatus;
    private long fileSize;//语音文件的大小
    private long audioDuration;//语音文件的时长
    private int uploadThreadId;
    private String txtFileName;// 文件名称
    private String txtFilePath; // 文件路径
    private long txtFileSize; // 文件大小
    private int waitCount;//等待音频条数
    /**
     * 快转状态
     */
    private int fastStatus;
    /**
     * 快转的时间戳
     */
    private long fastTime;
    /**
     * 快转等级
     */
    private int fastRate;
    /**
     * 快转的置顶
     */
    private boolean fastTop;
    /**
     * Millisecond timestamp as text when set by changeToTop; null or empty means not pinned for
     * isNeedTop.
     */
    private String fastTopTime;
    private int maxTryUpload;

    /**
     * Keys of the JSON string exchanged by setFastExtra and getFastExtra; renaming one stops
     * strings written earlier from being read back.
     */
    private final String JSON_FAST_TIME = "FAST_TIME";
    private final String JSON_FAST_STATE = "FAST_STATE";
    private final String JSON_FAST_RATE = "FAST_RATE";
    private final String JSON_FAST_TOP = "FAST_TOP";
    private final String JSON_FAST_TOP_TIME = "FAST_TOP_TIME";

    /**
     * index排序
     */
    private final String JSON_LIST_INDEX = "LIST_INDEX";
    /**
     * Carried inside the fast JSON string under LIST_INDEX as well as through its own setter.
     */
    private int listIndex;
    private String transResult;
    private String showFileSize;


    public int getWaitCount() {
        return waitCount;
    }

    public void setWaitCount(int waitCount) {
        this.waitCount = waitCount;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(long audioDuration) {
        this.audioDuration = audioDuration;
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

    /**
     * Returns the same stored value as getUploadProgress, with no adjustment applied.
     */
    public int getRealUploadProgress() {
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

    public String getName() {
        return name;
    }

    public void setName(String orderName) {
        this.name = orderName;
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

    public int getListStatus() {
        return ListStatus;
    }

    public void setListStatus(int recordListStatus) {
        ListStatus = recordListStatus;
    }

    /**
     * True only for list status 1.
     */
    public boolean isUpload() {
        return getListStatus() == 1;
    }

    /**
     * Example: status 8 gives false when orderMainId is "A1" but true when it is empty or null,
     * while status 6 gives false either way.
     */
    public boolean isDoing() {
        // 有orderMainId时状态8也视为已结束
        if (!TextUtils.isEmpty(orderMainId))
            return getListStatus() != 6 && getListStatus() != 8;
        else
            return getListStatus() != 6;
    }

    /**
     * True for list status 0, 3, 4, 5, 9 or 10; any other code, including 1, 6, 7 and 8, returns
     * false.
     */
    public boolean isCanUpload() {
        return getListStatus() == 0 || getListStatus() == 3 || getListStatus() == 9 || getListStatus() == 5 || getListStatus() == 4 || getListStatus() == 10;
    }

    public int getUploadThreadId() {
        return uploadThreadId;
    }

    public void setUploadThreadId(int uploadThreadId) {
        this.uploadThreadId = uploadThreadId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public String getOrderMainId() {
        return orderMainId;
    }

    public String getCloudMainId() {
        return cloudMainId;
    }

    public void setCloudMainId(String cloudMainId) {
        this.cloudMainId = cloudMainId;
    }

    public void setOrderMainId(String orderMainId) {
        this.orderMainId = orderMainId;
    }

    public String getTransOnlyTextPath() {
        return transOnlyTextPath;
    }

    public void setTransOnlyTextPath(String transOnlyTextPath) {
        this.transOnlyTextPath = transOnlyTextPath;
    }

    public String getTxtFileId() {
        return txtFileId;
    }

    public void setTxtFileId(String txtFileId) {
        this.txtFileId = txtFileId;
    }

    public String getTxtFileName() {
        return txtFileName;
    }

    public void setTxtFileName(String txtFileName) {
        this.txtFileName = txtFileName;
    }

    public String getTxtFilePath() {
        return txtFilePath;
    }

    public void setTxtFilePath(String txtFilePath) {
        this.txtFilePath = txtFilePath;
    }

    public long getTxtFileSize() {
        return txtFileSize;
    }

    public void setTxtFileSize(long txtFileSize) {
        this.txtFileSize = txtFileSize;
    }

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

    /**
     * 修改和获取extra
     */
    public void setFastExtra(String extra) {
        // Null or empty input returns at once and leaves every fast field unchanged.
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        try {
            // Malformed text throws here, before any field is touched, so a parse failure is only
            // logged and the fields keep their old values.
            JSONObject json = new JSONObject(extra);
            if (null != json) {
                // All five fields are overwritten even when a key is absent, taking the org.json
                // defaults: 0 for the ints and the long, false for the boolean and an empty string
                // for FAST_TOP_TIME, which isNeedTop then treats as not pinned.
                this.fastStatus = json.optInt(JSON_FAST_STATE);
                this.fastTime = json.optLong(JSON_FAST_TIME);
                this.fastTop = json.optBoolean(JSON_FAST_TOP);
                this.fastTopTime = json.optString(JSON_FAST_TOP_TIME);
                this.listIndex = json.optInt(JSON_LIST_INDEX);
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
        }
    }

    /**
     * Writes the five fast fields into a new JSON object; a null fastTopTime leaves that key out,
     * because putting null removes the mapping, and the method returns null if building fails.
     */
    public String getFastExtra() {
        try {
            JSONObject json = new JSONObject();
            json.put(JSON_FAST_STATE, fastStatus);
            json.put(JSON_FAST_TIME, fastTime);
            json.put(JSON_FAST_TOP, fastTop);
            json.put(JSON_FAST_TOP_TIME, fastTopTime);
            json.put(JSON_LIST_INDEX, listIndex);
            return json.toString();
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
        }
        return null;
    }

    /**
     * 更改为快转
     */
    public String changeToFast() {
        // Promotes only when the status is not already 1 or 2, so repeated calls keep the first
        // fastTime; e.g. status 0 becomes 1 stamped with the current time, while status 2 stays 2
        // with its old time.
        if (1 != fastStatus && 2 != fastStatus) {
            fastStatus = 1;
            fastTime = System.currentTimeMillis();
        }
        return getFastExtra();
    }

    /**
     * 更改为置顶
     */
    public String changeToTop() {
        // Pinning always happens and always refreshes fastTopTime as millisecond text, even when
        // already pinned; the fast promotion below follows the same rule as changeToFast.
        fastTop = true;
        fastTopTime = String.valueOf(System.currentTimeMillis());
        if (1 != fastStatus && 2 != fastStatus) {
            fastStatus = 1;
            fastTime = System.currentTimeMillis();
        }
        return getFastExtra();
    }

    /**
     * Tests the argument, not this object's own status: true for 4, 5, 10 or 11.
     */
    public boolean isBreak(int listStatus) {
        return listStatus == 5 || listStatus == 4 || listStatus == 10 || listStatus == 11;
    }

    public int getFastRate() {
        return fastRate;
    }

    public void setFastRate(int fastRate) {
        this.fastRate = fastRate;
    }

    public boolean isFastTop() {
        return fastTop;
    }

    public void setFastTop(boolean fastTop) {
        this.fastTop = fastTop;
    }

    public void setFastTopTime(String fastTopTime) {
        this.fastTopTime = fastTopTime;
    }

    public String getTransResult() {
        return transResult;
    }

    public void setTransResult(String transResult) {
        this.transResult = transResult;
    }

    public String getShowFileSize() {
        return showFileSize;
    }

    public void setShowFileSize(String showFileSize) {
        this.showFileSize = showFileSize;
    }

    public String getFastTopTime() {
        return fastTopTime;
    }

    public int getListIndex() {
        return listIndex;
    }

    public void setListIndex(int listIndex) {
        this.listIndex = listIndex;
    }

    /**
     * Builds a key that tells the two sources apart: a non-empty cloudMainId "abc" gives
     * "abcCLOUD"; otherwise an orderMainId of "42" gives "42TRANSFER", and a null orderMainId
     * gives "nullTRANSFER" through string concatenation.
     */
    public String getOnlyKey() {
        if (TextUtils.isEmpty(getCloudMainId())) {
            return getOrderMainId() + "TRANSFER";
        } else {
            return getCloudMainId() + "CLOUD";
        }

    }

    public int getMaxTryUpload() {
        return maxTryUpload;
    }

    public void setMaxTryUpload(int maxTryUpload) {
        this.maxTryUpload = maxTryUpload;
    }

    /**
     * 置顶的排序
     *
     * @return boolean
     */
    public boolean isNeedTop() {
        // Pinned entries get top ordering only while isOrderNeedUpload holds; once the status
        // reaches 6, 7 or 8, or orderMainId is empty, this returns false even with a top time set.
        return !TextUtils.isEmpty(getFastTopTime()) && isOrderNeedUpload();
    }

    /**
     * 有orderMainId且状态不是6、7、8时需要上传
     */
    public boolean isOrderNeedUpload() {
        // For example, orderMainId "A1" with status 3 gives true and with status 7 gives false,
        // while an empty orderMainId gives false for any status.
        return !TextUtils.isEmpty(getOrderMainId()) && 6 != getListStatus() && 7 != getListStatus() && 8 != getListStatus();

    }


}
