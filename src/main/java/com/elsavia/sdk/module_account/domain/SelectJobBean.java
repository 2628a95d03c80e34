/*
 * Holds one selectable job entry: its text, a checked flag and optional edited text, all
 * changeable through plain accessors.
 */
package com.elsavia.sdk.module_account.domain;

public class SelectJobBean {
    private String jobString;
    private boolean isCheck;
    private String editContent;
    /**
     * editContent is not set here and stays null until setEditContent is called.
     */
    public SelectJobBean(String jobString, boolean isCheck) {
        this.jobString = jobString;
        this.isCheck = isCheck;
    }

    public String getEditContent() {
        return editContent;
    }

    public void setEditContent(String editContent) {
        this.editContent = editContent;
    }

    public String getJobString() {
        return jobString;
    }

    public void setJobString(String jobString) {
        this.jobString = jobString;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
