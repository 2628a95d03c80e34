/*
 * Text entry holding the si and sc strings and an optional SpeakerInfo. In EditorSaveUtils, a
 * change of si between consecutive text entries starts a new line. When roles are shown, the
 * speaker's id decides where a name label is written.
 */
package com.elsavia.sdk.lib_richtext.entities;

public class TextRichInfo extends BaseRichTextInfo {
    private String si;
    private String sc;
    private SpeakerInfo speakerInfo;

    public TextRichInfo() {
        setType(RichTextType.TYPE_TEXT);
    }


    public String getSi() {
        return si;
    }

    public void setSi(String si) {
        this.si = si;
    }

    public String getSc() {
        return sc;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public SpeakerInfo getSpeakerInfo() {
        return speakerInfo;
    }

    public void setSpeakerInfo(SpeakerInfo speakerInfo) {
        this.speakerInfo = speakerInfo;
    }
}
