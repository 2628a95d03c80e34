package com.elsavia.services.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The server's answer to the SMS code request, filled by Gson from its reply and handed to
 * ILoginSendCallback.onSuccess across the binder: code ("000000" when the code was sent) and
 * desc.
 */
public class BaseResponse implements Parcelable {
    private String code;
    private String desc;

    protected BaseResponse(Parcel in) {
        code = in.readString();
        desc = in.readString();
    }

    public static final Creator<BaseResponse> CREATOR = new Creator<BaseResponse>() {
        @Override
        public BaseResponse createFromParcel(Parcel in) {
            return new BaseResponse(in);
        }

        @Override
        public BaseResponse[] newArray(int size) {
            return new BaseResponse[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(desc);
    }
}
