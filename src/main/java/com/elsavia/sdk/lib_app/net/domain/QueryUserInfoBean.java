package com.elsavia.sdk.lib_app.net.domain;

/**
 * Reply data of the user info get and modify calls: the user's id and phone, and the personal
 * info that the modify call writes, under RequestParams' names.
 */
public class QueryUserInfoBean {
    private String userId;
    private String phone;
    private String nickName;
    private String gender;
    private String birthday;
    private String address;
    private String industry;
    private String companyName;
    private String occupation;
    private String qq;
    private String email;

    public String getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAddress() {
        return address;
    }

    public String getIndustry() {
        return industry;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getQq() {
        return qq;
    }

    public String getEmail() {
        return email;
    }
}
