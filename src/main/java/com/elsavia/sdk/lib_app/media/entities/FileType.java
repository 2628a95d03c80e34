/*
 * Integer codes for media kinds, numbered 0 to 4.
 */
package com.elsavia.sdk.lib_app.media.entities;

public interface FileType {
    int TYPE_IMAGE = 0;
    int TYPE_OCR = 1;
    int TYPE_AUDIO = 2;
    int TYPE_VIDEO = 3;
    int TYPE_TEXT = 4;
}
