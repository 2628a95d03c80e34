/*
 * Two string labels, "image" and "ocr", held as interface constants.
 */
package com.elsavia.sdk.lib_app.media.entities;

public interface ImageDesType {
    String TYPE_IMAGE = "image";
    String TYPE_OCR = "ocr";
}
