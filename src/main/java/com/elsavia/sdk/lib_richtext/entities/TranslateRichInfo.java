/*
 * Text entry typed TYPE_TEXT_TRANSLATE, so getDocFileContent outputs only its non-empty content.
 */
package com.elsavia.sdk.lib_richtext.entities;

public class TranslateRichInfo extends TextRichInfo {

    public TranslateRichInfo() {
        setType(RichTextType.TYPE_TEXT_TRANSLATE);
    }
}
