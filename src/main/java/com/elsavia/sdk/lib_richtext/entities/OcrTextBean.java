/*
 * Gson fills these private fields by reflection from keys of the same name, so they need no
 * setters. A file without datalist leaves getDatalist null.
 */
package com.elsavia.sdk.lib_richtext.entities;

import java.util.List;

/**
 * An OCR result file: {"datalist":[{"imageUrl":..., "content":...}, ...]}, read with Gson.
 */
public class OcrTextBean {
    private List<DatalistBean> datalist;

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public static class DatalistBean {
        private String imageUrl;
        private String content;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getContent() {
            return content;
        }
    }
}
