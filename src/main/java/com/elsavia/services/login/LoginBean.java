/*
 * Carries a login reply across a binder by flattening the nested Biz and UserInfo into the parcel.
 * writeToParcel writes code and desc, then a flag of 1 or 0 for whether biz exists, then token,
 * userId and phone. The Parcel constructor reads them back in that same order, so the two must
 * change together.
 */
package com.elsavia.services.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The server's login reply, filled by Gson and handed to ILoginLoginCallback.onSuccess across the
 * binder: code, desc and biz, which holds the session token and the user's id and phone.
 */
public class LoginBean implements Parcelable {
    private String code;
    private String desc;
    private Biz biz;

    protected LoginBean(Parcel in) {
        code = in.readString();
        desc = in.readString();
        // When the flag is 1 a UserInfo is always rebuilt, even if the sender had none; its userId
        // and phone then read back as null.
        if (in.readInt() == 1) {
            biz = new Biz();
            biz.token = in.readString();
            biz.userInfo = new UserInfo();
            biz.userInfo.userId = in.readString();
            biz.userInfo.phone = in.readString();
        }
    }

    public static final Creator<LoginBean> CREATOR = new Creator<LoginBean>() {
        @Override
        public LoginBean createFromParcel(Parcel in) {
            return new LoginBean(in);
        }

        @Override
        public LoginBean[] newArray(int size) {
            return new LoginBean[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public Biz getBiz() {
        return biz;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(desc);
        // The flag lets the reader tell a missing biz from one whose strings are all null.
        dest.writeInt(null == biz ? 0 : 1);
        if (null != biz) {
            dest.writeString(biz.token);
            dest.writeString(null == biz.userInfo ? null : biz.userInfo.userId);
            dest.writeString(null == biz.userInfo ? null : biz.userInfo.phone);
        }
    }

    public static class Biz {
        private String token;
        private UserInfo userInfo;

        public String getToken() {
            return token;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }
    }

    public static class UserInfo {
        private String userId;
        private String phone;

        public String getUserId() {
            return userId;
        }

        public String getPhone() {
            return phone;
        }
    }
}
