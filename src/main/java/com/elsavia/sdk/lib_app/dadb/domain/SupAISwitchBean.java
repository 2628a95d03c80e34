/*
 * Holds four on/off AI feature flags and turns them to and from JSON with Gson, so they can be
 * kept as one string. Fields left out of the JSON stay false.
 */
package com.elsavia.sdk.lib_app.dadb.domain;

import android.text.TextUtils;

import com.google.gson.Gson;

public class SupAISwitchBean {

    //情绪分析
    private boolean mds;
    //说话人分离
    private boolean rls;
    private boolean mts;
    //摘要生成
    private boolean sms;


    public boolean isMds() {
        return mds;
    }

    public void setMds(boolean mds) {
        this.mds = mds;
    }

    public boolean isRls() {
        return rls;
    }

    public void setRls(boolean rls) {
        this.rls = rls;
    }

    public boolean isMts() {
        return mts;
    }

    public void setMts(boolean mts) {
        this.mts = mts;
    }

    public boolean isSms() {
        return sms;
    }

    public void setSms(boolean sms) {
        this.sms = sms;
    }

    /**
     * Each key equals its field name and so matches the JSON key Gson writes. For example, mds and
     * sms set gives {"mds":true,"rls":false,"mts":false,"sms":true}.
     */
    public static final String MUTE_SWITCH = "mts";
    public static final String SUM_SWITCH = "sms";
    public static final String ROLE_SWITCH = "rls";
    public static final String MOOD_SWITCH = "mds";

    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this, SupAISwitchBean.class);
    }

    /**
     * A null or empty string gives null, not an all-false bean. Malformed JSON makes Gson throw
     * JsonSyntaxException.
     */
    public static SupAISwitchBean getAISwitchFromJson(String aiJson) {
        if (!TextUtils.isEmpty(aiJson)) {
            Gson gson = new Gson();
            SupAISwitchBean aiSwitchBean = gson.fromJson(aiJson, SupAISwitchBean.class);
            return aiSwitchBean;
        }
        return null;
    }
}
