/*
 * Converts transcript results between two shapes: the Datalist entries of a TranscriptResult and
 * the BaseRichTextInfo entries a RichTextData holds for the editor. getTransferResult loads and
 * parses a result file, the getRichTextData overloads map entries forward, and getDatalist maps
 * edited entries back. Forward mapping picks one private builder per entry from its type, image
 * URL and content. The builders copy index, times and content and return null for inputs they
 * reject, and callers drop those nulls. The two-list getRichTextData also interleaves translation
 * entries between groups of transcript entries that share an si value.
 */
package com.elsavia.sdk.lib_app.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.elsavia.sdk.engine_transfer.entities.result.Datalist;
import com.elsavia.sdk.engine_transfer.entities.result.TranscriptResult;
import com.elsavia.sdk.lib_common.utils.FileUtils;
import com.elsavia.sdk.lib_common.utils.collection.ListUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_richtext.entities.BaseRichTextInfo;
import com.elsavia.sdk.lib_richtext.entities.DivisionRichInfo;
import com.elsavia.sdk.lib_richtext.entities.ImageRichInfo;
import com.elsavia.sdk.lib_richtext.entities.ImageTextRichInfo;
import com.elsavia.sdk.lib_richtext.entities.RichTextData;
import com.elsavia.sdk.lib_richtext.entities.SpeakerInfo;
import com.elsavia.sdk.lib_richtext.entities.TextRichInfo;
import com.elsavia.sdk.lib_richtext.entities.TranslateRichInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RichTextUtils {

    private static final String TAG = "RichTextUtils";

    /**
     * Returns null for an empty path, a missing file, empty content, or any exception Gson throws
     * while parsing, which is logged; callers need only a null check.
     */
    public static TranscriptResult getTransferResult(String path) {
        DebugLog.d(TAG, "getTransferResult() path = " + path);
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File file = new File(path);
        if (!file.exists()) {
            return null;
        }

        String jsonStr = FileUtils.readString(file.getAbsolutePath());
        DebugLog.d(TAG, "getTransferResult() jsonStr = " + jsonStr);
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        try {
            return new Gson().fromJson(jsonStr, TranscriptResult.class);
        } catch (Exception e) {
            DebugLog.e(TAG, "getTransferResult() Exception:", e);
        }

        return null;
    }

    /**
     * Returns null for a null or empty list; otherwise a RichTextData whose list may be empty when
     * every entry was rejected. Null entries are skipped.
     */
    public static RichTextData getRichTextData(List<Datalist> datalists) {
        DebugLog.d(TAG, "console time getRichTextData before");
        DebugLog.d(TAG, "getRichTextData() datalists = " + datalists);
        if (ListUtils.isEmpty(datalists)) {
            return null;
        }

        BaseRichTextInfo baseRichTextInfo = null;

        List<BaseRichTextInfo> textInfos = new ArrayList();
        for (Datalist datalist : datalists) {
            if (null == datalist) {
                continue;
            }

            // Type 1 is tested first, so such an entry becomes a DivisionRichInfo whatever its
            // image URL or content.
            if (datalist.getType() == 1) {
                baseRichTextInfo = getDivisionRichInfo(datalist);
                if (null != baseRichTextInfo) {
                    textInfos.add(baseRichTextInfo);
                }
                continue;
            }

            // The remaining cases go by which fields are present. No image URL gives a text entry,
            // which is dropped when content is empty too. An image URL with no content gives an
            // image entry, and both give an image-text entry. For example imageUrl "p.png" with
            // content "" yields an ImageRichInfo.
            if (TextUtils.isEmpty(datalist.getImageUrl())) { // no image
                baseRichTextInfo = getTextRichInfo(datalist);
                if (null != baseRichTextInfo) {
                    textInfos.add(baseRichTextInfo);
                }
                continue;
            }

            if (TextUtils.isEmpty(datalist.getContent())) {
                baseRichTextInfo = getImageRichInfo(datalist);
                if (null != baseRichTextInfo) {
                    textInfos.add(baseRichTextInfo);
                }
                continue;
            }

            baseRichTextInfo = getImageTextRichInfo(datalist);
            if (null != baseRichTextInfo) {
                textInfos.add(baseRichTextInfo);
            }
        }
        DebugLog.d(TAG, "console time getRichTextData after");
        return new RichTextData(textInfos);
    }

    /**
     * Unlike the single-list overload, type is not checked, so no division entries are produced.
     * Returns null when either list is null or empty.
     */
    public static RichTextData getRichTextData(List<Datalist> transcriptDatalist, List<Datalist> translateDatalist) {
        DebugLog.d(TAG, "getRichTextData() transcriptDatalist = " + transcriptDatalist);

        if (ListUtils.isEmpty(transcriptDatalist) || ListUtils.isEmpty(translateDatalist)) {
            return null;
        }

        BaseRichTextInfo baseRichTextInfo = null;

        // Holds the si of the current group, seeded from the first entry so no translation is
        // inserted before the first group.
        String currentSi = transcriptDatalist.get(0).getSi();

        // Next unused position in translateDatalist; translations are consumed strictly in order,
        // one per group.
        int i = 0;
        List<BaseRichTextInfo> textInfos = new ArrayList();
        for (Datalist datalist : transcriptDatalist) {
            if (null == datalist) {
                continue;
            }

            // An si change closes the previous group, so its translation is inserted before the
            // new group's first entry. With si values 0,0,1,2 and translations T0,T1,T2 the output
            // is text0, text0, T0, text1, T1, text2, T2, the last one added after the loop.
            // Entries with a null si never start a group.
            if (null != datalist.getSi() && !datalist.getSi().equals(currentSi)) {
                currentSi = datalist.getSi();

              if (i < translateDatalist.size()) {
                  baseRichTextInfo = getTranslateRichInfo(translateDatalist.get(i));
                  if (null != baseRichTextInfo) {
                      textInfos.add(baseRichTextInfo);
                  }
                  // The index advances even when the builder rejected an empty translation,
                  // keeping later translations aligned with their groups.
                  i++;
              }
            }

            if (TextUtils.isEmpty(datalist.getImageUrl())) { // no image
                baseRichTextInfo = getTextRichInfo(datalist);
                if (null != baseRichTextInfo) {
                    textInfos.add(baseRichTextInfo);
                }
                continue;
            }

            if (TextUtils.isEmpty(datalist.getContent())) {
                baseRichTextInfo = getImageRichInfo(datalist);
                if (null != baseRichTextInfo) {
                    textInfos.add(baseRichTextInfo);
                }
                continue;
            }

            baseRichTextInfo = getImageTextRichInfo(datalist);
            if (null != baseRichTextInfo) {
                textInfos.add(baseRichTextInfo);
            }

        }

        // Adds the translation for the final group, which no si change closes; translations past
        // this position are not used.
        if (i < translateDatalist.size()) {
            baseRichTextInfo = getTranslateRichInfo(translateDatalist.get(i));
            if (null != baseRichTextInfo) {
                textInfos.add(baseRichTextInfo);
            }
        }

        return new RichTextData(textInfos);
    }

    /**
     * Maps editor entries back to Datalist entries, returning null for null data or an empty list.
     * Text entries carry sc, si and the speaker's id and name back as rl and rlName. Image and
     * image-text entries carry only index, times, URL and, for image-text, content. Entries
     * matching none of the three types are skipped.
     */
    public static List<Datalist> getDatalist(RichTextData richTextData) {
        DebugLog.d(TAG, "getDatalist() richTextData = " + richTextData);
        if (null == richTextData) {
            return null;
        }

        List<BaseRichTextInfo> richTextInfos = richTextData.getDataList();
        if (ListUtils.isEmpty(richTextInfos)) {
            return null;
        }

        List<Datalist> datalists = new ArrayList<>();

        Datalist datalist = null;
        for (BaseRichTextInfo baseRichTextInfo : richTextInfos) {
            datalist = new Datalist();

            if (baseRichTextInfo instanceof TextRichInfo) {
                TextRichInfo textRichInfo = (TextRichInfo) baseRichTextInfo;
                datalist.setSc(textRichInfo.getSc());
                datalist.setSi(textRichInfo.getSi());
                datalist.setIndex(textRichInfo.getIndex());
                datalist.setContent(textRichInfo.getContent());
                datalist.setStartTime(textRichInfo.getStartTime());
                datalist.setEndTime(textRichInfo.getEndTime());


                SpeakerInfo speakerInfo = textRichInfo.getSpeakerInfo();
                if (null != speakerInfo) {
                    datalist.setRl(speakerInfo.getId());
                    datalist.setRlName(speakerInfo.getName());
                }
            } else if (baseRichTextInfo instanceof ImageTextRichInfo) {
                ImageTextRichInfo imageTextRichInfo = (ImageTextRichInfo) baseRichTextInfo;
                datalist.setIndex(imageTextRichInfo.getIndex());
                datalist.setStartTime(imageTextRichInfo.getStartTime());
                datalist.setEndTime(imageTextRichInfo.getEndTime());
                datalist.setImageUrl(imageTextRichInfo.getImageUrl());
                datalist.setContent(imageTextRichInfo.getContent());
            } else if (baseRichTextInfo instanceof ImageRichInfo) {
                ImageRichInfo imageRichInfo = (ImageRichInfo) baseRichTextInfo;
                datalist.setIndex(imageRichInfo.getIndex());
                datalist.setIndex(imageRichInfo.getIndex());
                datalist.setStartTime(imageRichInfo.getStartTime());
                datalist.setEndTime(imageRichInfo.getEndTime());
                datalist.setImageUrl(imageRichInfo.getImageUrl());
            } else {
                continue;
            }

            datalists.add(datalist);
        }
        return datalists;
    }

    /**
     * Builds a text entry, or null when content is empty; a SpeakerInfo is attached to every entry
     * it builds.
     */
    private static TextRichInfo getTextRichInfo(Datalist datalist) {
        if (null == datalist) {
            return null;
        }

        String content = datalist.getContent();
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        TextRichInfo textRichInfo = new TextRichInfo();
        textRichInfo.setSc(datalist.getSc());
        textRichInfo.setSi(datalist.getSi());
        textRichInfo.setIndex(datalist.getIndex());
        textRichInfo.setContent(content);
        textRichInfo.setStartTime(datalist.getStartTime());
        textRichInfo.setEndTime(datalist.getEndTime());

        String rl = datalist.getRl();
        String rlName = datalist.getRlName();
        // A missing speaker name falls back to a fixed prefix followed by rl, so rl "2" gives the
        // prefix plus "2".
        if (TextUtils.isEmpty(rlName)) {
            rlName = "\u8bb2\u8bdd\u4eba" + rl;
        }

        textRichInfo.setSpeakerInfo(new SpeakerInfo(rl, rlName));

        return textRichInfo;
    }

    /**
     * Copies index, times and URL only; content is not copied, and the caller uses this builder
     * only when content is empty.
     */
    private static ImageRichInfo getImageRichInfo(Datalist datalist) {
        if (null == datalist) {
            return null;
        }

        ImageRichInfo imageRichInfo = new ImageRichInfo();
        imageRichInfo.setIndex(datalist.getIndex());
        imageRichInfo.setStartTime(datalist.getStartTime());
        imageRichInfo.setEndTime(datalist.getEndTime());
        imageRichInfo.setImageUrl(datalist.getImageUrl());

        return imageRichInfo;
    }

    private static ImageTextRichInfo getImageTextRichInfo(Datalist datalist) {
        if (null == datalist) {
            return null;
        }

        ImageTextRichInfo imageTextRichInfo = new ImageTextRichInfo();
        imageTextRichInfo.setIndex(datalist.getIndex());
        imageTextRichInfo.setStartTime(datalist.getStartTime());
        imageTextRichInfo.setEndTime(datalist.getEndTime());
        imageTextRichInfo.setImageUrl(datalist.getImageUrl());
        imageTextRichInfo.setContent(datalist.getContent());
        return imageTextRichInfo;
    }

    /**
     * The entry's fields are not read; only the null check depends on it.
     */
    private static DivisionRichInfo getDivisionRichInfo(Datalist datalist) {
        if (null == datalist) {
            return null;
        }

        DivisionRichInfo divisionRichInfo = new DivisionRichInfo();

        return divisionRichInfo;
    }

    /**
     * Builds a translation entry carrying si, times and content, or null when content is empty.
     */
    private static TranslateRichInfo getTranslateRichInfo(Datalist datalist) {
        if (null == datalist) {
            return null;
        }

        String content = datalist.getContent();
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        TranslateRichInfo translateRichInfo = new TranslateRichInfo();
        translateRichInfo.setSi(datalist.getSi());
        translateRichInfo.setStartTime(datalist.getStartTime());
        translateRichInfo.setEndTime(datalist.getEndTime());
        translateRichInfo.setContent(content);
        return  translateRichInfo;
    }

}
