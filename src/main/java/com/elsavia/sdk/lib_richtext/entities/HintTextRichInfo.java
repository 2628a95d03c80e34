/*
 * Rich-text entry whose type is TYPE_HINT_TEXT; getDocFileContent writes it as a paragraph.
 */
package com.elsavia.sdk.lib_richtext.entities;

public class HintTextRichInfo extends BaseRichTextInfo {

    public HintTextRichInfo() {
        setType(RichTextType.TYPE_HINT_TEXT);
    }
}
