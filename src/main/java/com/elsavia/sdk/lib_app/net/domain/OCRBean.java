package com.elsavia.sdk.lib_app.net.domain;

/**
 * Reply data of the OCR recognition calls: the image's name, size in bytes and pixel dimensions,
 * and the text recognized in it.
 */
public class OCRBean {
    private String fileName;
    private long size;
    private int width;
    private int height;
    private String text;

    public String getFileName() {
        return fileName;
    }

    public long getSize() {
        return size;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getText() {
        return text;
    }
}
