package com.elsavia.sdk.lib_app.net.domain;

/**
 * Reply data of the offline pack query, named as GetOfflineDataPostBean asks: the language and
 * versions, whether there is an update and its url.
 */
public class GetOfflineData {
    private String language;
    private String bigVersion;
    private String smallVersion;
    private boolean update;
    private String url;

    public String getLanguage() {
        return language;
    }

    public String getBigVersion() {
        return bigVersion;
    }

    public String getSmallVersion() {
        return smallVersion;
    }

    public boolean isUpdate() {
        return update;
    }

    public String getUrl() {
        return url;
    }
}
