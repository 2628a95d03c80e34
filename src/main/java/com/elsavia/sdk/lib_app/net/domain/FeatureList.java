/*
 * Wraps a list of feature entries, each holding a feature id, a role name and an update time as
 * strings. The outer getter returns the stored list itself, which stays null until setFeatureInfos
 * runs. FeatureInfos is static, so entries can be created without a FeatureList.
 */
package com.elsavia.sdk.lib_app.net.domain;

import java.util.List;

public class FeatureList {

    private List<FeatureInfos> featureInfos;

    public void setFeatureInfos(List<FeatureInfos> featureInfos) {
        this.featureInfos = featureInfos;
    }

    public List<FeatureInfos> getFeatureInfos() {
        return featureInfos;
    }

    public static class FeatureInfos {

        private String featureId;
        private String roleName;
        private String updateTime;

        public void setFeatureId(String featureId) {
            this.featureId = featureId;
        }

        public String getFeatureId() {
            return featureId;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
