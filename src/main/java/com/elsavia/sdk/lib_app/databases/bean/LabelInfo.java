/*
 * Mutable record of one label: its ID, the recording file ID it belongs to, its name and an extra
 * info text, plus a boolean flag; it has no logic beyond getters and setters.
 */
package com.elsavia.sdk.lib_app.databases.bean;

public class LabelInfo {

    /**
     * Starts true for every new instance and changes only through setAttribute.
     */
    private boolean attribute = true;
    /**
     * 标签 ID
     */
    private String labelId;

    /**
     * 每个标签对应的 录音文件ID
     */
    private String labelFileId;

    /**
     * 标签名称
     */
    private String labelName;

    /**
     * 标签的其他信息
     */
    private String labelAccountInfo;


    public boolean isAttribute() {
        return attribute;
    }

    public void setAttribute(boolean attribute) {
        this.attribute = attribute;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelFileId() {
        return labelFileId;
    }

    public void setLabelFileId(String labelFileId) {
        this.labelFileId = labelFileId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelAccountInfo() {
        return labelAccountInfo;
    }

    public void setLabelAccountInfo(String labelAccountInfo) {
        this.labelAccountInfo = labelAccountInfo;
    }
}
