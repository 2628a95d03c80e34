package com.elsavia.sdk.lib_app.net.domain;

/**
 * Body of the voiceprint update: the voiceprint's id, the role's name and its audio as Base64
 * text.
 */
public class FeatureUpdatePostBean {
    private String featureId;
    private String roleName;
    private String content;

    public void setFeatureId(String featureId) {
        this.featureId = featureId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
