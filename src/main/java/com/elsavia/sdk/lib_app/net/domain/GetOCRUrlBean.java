package com.elsavia.sdk.lib_app.net.domain;

/**
 * Reply data of the OCR url query: the recognition type asked for and the url to recognize with.
 */
public class GetOCRUrlBean {
    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
