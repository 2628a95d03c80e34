/*
 * Carries one transfer order across process boundaries as a Parcelable: plain fields with getters
 * and setters, plus parcel reading and writing. writeToParcel lays down the twenty-two fields in a
 * fixed sequence. The Parcel constructor and readFromParcel both take them back in exactly that
 * sequence. Adding, removing or reordering a field therefore means changing all three together.
 * CREATOR builds new instances from a parcel, while readFromParcel refills an existing one.
 */
package com.elsavia.services.transfer;

import android.os.Parcel;
import android.os.Parcelable;

public class TransferOrderInfo implements Parcelable {
    /** 订单关联ID */
    private String orderMainId;
    /** 录音ID */
    private String recordId;
    /** 上传进度 */
    private int uploadProgress;
    /** 文件ID */
    private String fileId;
    /** 音频ID */
    private String audioId;
    /** 云端订单ID */
    private String orderId;
    /** 订单名称 */
    private String orderName;
    /** 订单状态 */
    private String orderStatus;
    /** 上传文件修改时间 */
    private String lastEditTime;
    /** 上传创建时间 */
    private String createTime;
    /** 语言类型 */
    private String language;
    /** txt本地保存路径 */
    private String transTextPath;
    /** 音频文件本地保存路径 */
    private String waveFilePath;
    /** 用户id */
    private String userId;
    /** 加急状态 */
    private int fastStatus;
    /** 预计多久出结果 */
    private long fastTime;
    /** 是否置顶 */
    private boolean fastTop;
    /** 置顶时间*/
    private String fastTopTime;
    //记录此条数据在订单列表中的位置
    private int listIndex;
    /**
     * 录音列表状态
     */
    private int recordListStatus;
    //订单文件的大小
    private long fileSize;
    /**获取到转写结果*/
    private String transferResult;


    /**
     * The accessors do no checking or copying. Null strings, negative sizes or any progress number
     * are stored and later written to the parcel as given.
     */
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
     * Held as a boolean here but sent as one byte, 1 for true and 0 for false. Both readers treat
     * any non-zero byte as true.
     */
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
     * Leaves every string null and every number zero or false. This lets a caller create an empty
     * instance and fill it with the setters or readFromParcel.
     */
    public TransferOrderInfo() {
    }

    /**
     * Reads in the order writeToParcel writes, using the same types: four ints, two longs, one
     * byte and fifteen strings. Reading one field out of step shifts every later one; for example,
     * swapping the first two reads would put recordId into orderMainId.
     */
    protected TransferOrderInfo(Parcel in) {
        orderMainId = in.readString();
        recordId = in.readString();
        uploadProgress = in.readInt();
        fileId = in.readString();
        audioId = in.readString();
        orderId = in.readString();
        orderName = in.readString();
        orderStatus = in.readString();
        lastEditTime = in.readString();
        createTime = in.readString();
        language = in.readString();
        transTextPath = in.readString();
        waveFilePath = in.readString();
        userId = in.readString();
        fastStatus = in.readInt();
        fastTime = in.readLong();
        fastTop = in.readByte()!=0;
        fastTopTime = in.readString();
        listIndex = in.readInt();
        recordListStatus = in.readInt();
        fileSize = in.readLong();
        transferResult = in.readString();
    }

    /**
     * Used by the Parcel machinery and AIDL stubs to rebuild objects on the receiving side.
     * newArray only allocates, leaving every slot null.
     */
    public static final Creator<TransferOrderInfo> CREATOR = new Creator<TransferOrderInfo>() {
        @Override
        public TransferOrderInfo createFromParcel(Parcel in) {
            return new TransferOrderInfo(in);
        }

        @Override
        public TransferOrderInfo[] newArray(int size) {
            return new TransferOrderInfo[size];
        }
    };

    /**
     * Refills this existing instance from a parcel, overwriting every field in the same order as
     * the constructor. AIDL stubs use this form for out and inout parameters. The parameter named
     * dest is the source being read, not a destination.
     */
    public void readFromParcel(Parcel dest) {
        orderMainId = dest.readString();
        recordId = dest.readString();
        uploadProgress = dest.readInt();
        fileId = dest.readString();
        audioId = dest.readString();
        orderId = dest.readString();
        orderName = dest.readString();
        orderStatus = dest.readString();
        lastEditTime = dest.readString();
        createTime = dest.readString();
        language = dest.readString();
        transTextPath = dest.readString();
        waveFilePath = dest.readString();
        userId = dest.readString();
        fastStatus = dest.readInt();
        fastTime = dest.readLong();
        fastTop = dest.readByte()!=0;
        fastTopTime = dest.readString();
        listIndex = dest.readInt();
        recordListStatus = dest.readInt();
        fileSize = dest.readLong();
        transferResult = dest.readString();

    }

    /**
     * Zero because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString accepts null and readString gives null back, so unset string fields survive the
     * round trip. Primitive fields always carry a value, zero or false when never set.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderMainId);
        dest.writeString(recordId);
        dest.writeInt(uploadProgress);
        dest.writeString(fileId);
        dest.writeString(audioId);
        dest.writeString(orderId);
        dest.writeString(orderName);
        dest.writeString(orderStatus);
        dest.writeString(lastEditTime);
        dest.writeString(createTime);
        dest.writeString(language);
        dest.writeString(transTextPath);
        dest.writeString(waveFilePath);
        dest.writeString(userId);
        dest.writeInt(fastStatus);
        dest.writeLong(fastTime);
        dest.writeByte((byte) (fastTop?1:0));
        dest.writeString(fastTopTime);
        dest.writeInt(listIndex);
        dest.writeInt(recordListStatus);
        dest.writeLong(fileSize);
        dest.writeString(transferResult);
    }
}
