/*
 * Rich-text entry that only fixes its type to TYPE_DIVISION when constructed.
 */
package com.elsavia.sdk.lib_richtext.entities;

public class DivisionRichInfo extends BaseRichTextInfo {

    public DivisionRichInfo() {
        setType(RichTextType.TYPE_DIVISION);
    }
}
