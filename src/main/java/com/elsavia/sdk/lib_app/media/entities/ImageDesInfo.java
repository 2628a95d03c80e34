package com.elsavia.sdk.lib_app.media.entities;

/**
 * An image's MediaStore description as Gson writes it: the kind (ImageDesType "image" or "ocr")
 * and the text.
 */
public class ImageDesInfo {
    private String type;
    private String description;

    public ImageDesInfo(String type, String description) {
        this.type = type;
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
