/*
 * Carries one failed upload entry across a Binder call as a Parcelable: a numeric code, a
 * description and the id of the file it concerns. CloudServiceUtils fills it from the engine's own
 * error type, and CloudService hands a list of them to a client listener. The values travel in a
 * fixed order, an int and then two strings, which the writer and both readers must share.
 */
package com.elsavia.services.cloud;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 上传错误信息
 */
public class CloudAddErrorInfo implements Parcelable {
    private int errorCode;
    private String errorDes;
    private String fileId;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDes() {
        return errorDes;
    }

    public void setErrorDes(String errorDes) {
        this.errorDes = errorDes;
    }

    /**
     * Returns the fileId field, and setFileId is the matching setter, since there is no
     * setRecordId.
     */
    public String getRecordId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public CloudAddErrorInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so adding a field means changing this
     * constructor, readFromParcel and writeToParcel together.
     */
    protected CloudAddErrorInfo(Parcel in) {
        this.errorCode = in.readInt();
        this.errorDes = in.readString();
        this.fileId = in.readString();
    }

    public void readFromParcel(Parcel dest) {
        this.errorCode = dest.readInt();
        this.errorDes = dest.readString();
        this.fileId = dest.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.errorCode);
        dest.writeString(this.errorDes);
        dest.writeString(this.fileId);
    }

    public static final Parcelable.Creator<CloudAddErrorInfo> CREATOR = new Parcelable.Creator<CloudAddErrorInfo>() {
        @Override
        public CloudAddErrorInfo createFromParcel(Parcel source) {
            return new CloudAddErrorInfo(source);
        }

        @Override
        public CloudAddErrorInfo[] newArray(int size) {
            return new CloudAddErrorInfo[size];
        }
    };
}
