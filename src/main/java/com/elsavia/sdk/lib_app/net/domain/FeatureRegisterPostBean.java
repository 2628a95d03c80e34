package com.elsavia.sdk.lib_app.net.domain;

/**
 * Body of the voiceprint registration: the role's name and its audio as Base64 text.
 */
public class FeatureRegisterPostBean {
    private String roleName;
    private String content;

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
