package com.elsavia.sdk.lib_app.net.domain;

import java.util.List;

/**
 * Body of the voiceprint deletion: the ids to delete.
 */
public class FeatureDeletePostBean {
    private List<String> featureIds;

    public void setFeatureIds(List<String> featureIds) {
        this.featureIds = featureIds;
    }
}
