/*
 * Image entry retyped as TYPE_IMAGE_TEXT, so save code treats it as image plus caption.
 */
package com.elsavia.sdk.lib_richtext.entities;

public class ImageTextRichInfo extends ImageRichInfo {

    public ImageTextRichInfo() {
        setType(RichTextType.TYPE_IMAGE_TEXT);
    }
}
