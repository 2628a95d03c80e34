package com.elsavia.sdk.lib_richtext.entities;

/**
 * Image entry. The url may be a plain path or a (percent-encoded) file:/// url.
 */
public class ImageRichInfo extends BaseRichTextInfo {
    private String imageUrl;

    public ImageRichInfo() {
        setType(RichTextType.TYPE_IMAGE);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
