/*
 * Mutable holder for a recording's save details: audio name and path, tag list, roleNum, proField
 * and an upload flag. It is the type IRecorderControler.updateRecordInfo takes. Every constructor
 * leaves the upload flag true unless the six-argument form supplies another value.
 */
package com.elsavia.sdk.engine_record.helper;

import java.util.List;

public class RecorderSaveInfo {
    private String audioName;
    private String audioPath;
    /**
     * The constructors, setter and getter store and return this list by reference, so later
     * changes to the caller's list are seen here.
     */
    private List<String> tagList;
    private int roleNum;
    private String proField;
    private boolean isUploadOrder;

    public RecorderSaveInfo() {
        this.isUploadOrder = true;
    }

    public RecorderSaveInfo(String audioName, String audioPath, List<String> tagList, int roleNum, String proField) {
        this.isUploadOrder = true;
        this.audioName = audioName;
        this.audioPath = audioPath;
        this.tagList = tagList;
        this.roleNum = roleNum;
        this.proField = proField;
    }

    public RecorderSaveInfo(String audioName, String audioPath, List<String> tagList, int roleNum, String proField, boolean isUploadOrder) {
        // The default true is written first and then replaced by the isUploadOrder argument on the
        // last line, so the argument decides the flag.
        this.isUploadOrder = true;
        this.audioName = audioName;
        this.audioPath = audioPath;
        this.tagList = tagList;
        this.roleNum = roleNum;
        this.proField = proField;
        this.isUploadOrder = isUploadOrder;
    }

    public String getAudioName() {
        return this.audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getAudioPath() {
        return this.audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public List<String> getTagList() {
        return this.tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public int getRoleNum() {
        return this.roleNum;
    }

    public void setRoleNum(int roleNum) {
        this.roleNum = roleNum;
    }

    public String getProField() {
        return this.proField;
    }

    public void setProField(String proField) {
        this.proField = proField;
    }

    public boolean isUploadOrder() {
        return this.isUploadOrder;
    }

    public void setUploadOrder(boolean uploadOrder) {
        this.isUploadOrder = uploadOrder;
    }

    @Override
    public String toString() {
        // Prints every field, including the full audio path and the tag list's own toString; a
        // null list prints as null.
        return "RecorderSaveInfo{audioName='" + this.audioName + '\'' + ", audioPath='" + this.audioPath + '\'' + ", tagList=" + this.tagList + ", roleNum=" + this.roleNum + ", proField='" + this.proField + '\'' + ", isUploadOrder=" + this.isUploadOrder + '}';
    }
}
