/*
 * Carries a language together with its big and small version strings for an offline-data request.
 */
package com.elsavia.sdk.lib_app.net.domain;

import androidx.annotation.NonNull;

public class GetOfflineDataPostBean {

    private String language;
    private String bigVersion;
    private String smallVersion;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getBigVersion() {
        return bigVersion;
    }

    public void setBigVersion(String bigVersion) {
        this.bigVersion = bigVersion;
    }

    public String getSmallVersion() {
        return smallVersion;
    }

    public void setSmallVersion(String smallVersion) {
        this.smallVersion = smallVersion;
    }

    /**
     * Builds a one-line summary in which null fields print as null, e.g. language zh with versions
     * 2 and 5 gives "GetOfflineDataPostBean ln: zh, bigVer: 2, smallVer: 5".
     */
    @Override
    @NonNull
    public String toString() {
        return new StringBuilder("GetOfflineDataPostBean ln: ")
                .append(language)
                .append(", bigVer: ")
                .append(bigVersion)
                .append(", smallVer: ")
                .append(smallVersion).toString();
    }
}
