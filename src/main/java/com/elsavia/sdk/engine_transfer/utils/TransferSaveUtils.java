/*
 * Writes raw, normalized ("filter") and translation results as sidecar files beside an audio
 * recording, at paths built by TransferUtils. Before saving, image and image-text entries are
 * merged into the result's datalist by start time. They come either from the temp rich-text file
 * or, for speaker-separated results, from the previously saved result at the very path about to be
 * overwritten, so the merge must run before the write. Each save writes a Gson JSON copy and a
 * plain-text copy built by getOnlyReadText or getTranslateOnlyReadText, both of which skip image
 * entries. Empty audio gets a fixed placeholder instead.
 */
package com.elsavia.sdk.engine_transfer.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.elsavia.sdk.engine_transfer.entities.result.Datalist;
import com.elsavia.sdk.engine_transfer.entities.result.TranscriptResult;
import com.elsavia.sdk.lib_app.utils.RichTextUtils;
import com.elsavia.sdk.lib_common.utils.FileUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.string.StringUtil;
import com.elsavia.sdk.lib_richtext.entities.BaseRichTextInfo;
import com.elsavia.sdk.lib_richtext.entities.ImageRichInfo;
import com.elsavia.sdk.lib_richtext.entities.ImageTextRichInfo;
import com.elsavia.sdk.lib_richtext.entities.RichTextData;
import com.elsavia.sdk.lib_richtext.utils.EditorUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 保存转写结果的类
 */
public class TransferSaveUtils {

    private static final String TAG = "TransferSaveUtils";

    /**
     * Placeholder written to every text file for empty audio, and also to both result files when
     * no images were saved, so those result files then hold this text rather than JSON.
     */
    private static final String TRANSFER_RESULT_EMPTY_AUDIO = "无转写内容";

    /**
     * 保存音频转写的结果
     *
     * @param path             音频路径
     * @param transcriptResult 音频转写结果
     * @param isOpenRole       是否打开角色分离
     * @param isRoleResult     是角色分离获取的结果
     */
    public static void saveTransferResult(String path, TranscriptResult transcriptResult, boolean isOpenRole, boolean isRoleResult) {
        DebugLog.d(TAG, "saveTransferResult() path = " + path + ", isOpenRole = " + isOpenRole + ", isRoleResult = " + isRoleResult);

        if (null == transcriptResult) {
            DebugLog.d(TAG, "saveTransferResult() transcriptResult is null");
            return;
        }

        // Role results take their images from the earlier saved raw result; other results take
        // them from the temp rich-text file. Either way the returned object, with images inserted,
        // replaces transcriptResult.
        if (isRoleResult) {
            transcriptResult = addImageToRoleResult(path, transcriptResult, false);
        } else {
            transcriptResult = addImageToTransferResult(path, transcriptResult);
        }

        // 保存结果
        String transferResultPath = TransferUtils.getTransferResultPath(path);
        DebugLog.d(TAG, "saveTransferResult() transferResultPath = " + transferResultPath);
        // Written only after the merge above, because addImageToRoleResult reads the old contents
        // of this same file; writing first would let it see only the new result, which has no
        // images.
        FileUtils.writeString(transferResultPath, new Gson().toJson(transcriptResult),true);

        // 保存原文
        String transferTextPath = TransferUtils.getTransferTextPath(path);
        DebugLog.d(TAG, "saveTransferResult() transferTextPath = " + transferTextPath);
        // The text copy is built from the merged result, but getOnlyReadText skips entries with an
        // image URL, so images never appear in it.
        FileUtils.writeString(transferTextPath,  getOnlyReadText(transcriptResult, isOpenRole),true);
    }

    /**
     * 保存音频规整转写的结果
     *
     * @param path             音频路径
     * @param transcriptResult 音频转写结果
     * @param isOpenRole       是否打开角色分离
     * @param isRoleResult     是角色分离获取的结果
     */
    public static void saveTransferFilterResult(String path, TranscriptResult transcriptResult, boolean isOpenRole, boolean isRoleResult) {
        DebugLog.d(TAG, "saveTransferFilterResult() path = " + path + ", transcriptResult = " + transcriptResult
                + ", isOpenRole = " + isOpenRole + ", isRoleResult = " + isRoleResult);

        if (null == transcriptResult) {
            DebugLog.d(TAG, "saveTransferFilterResult() transcriptResult is null");
            return;
        }

        if (isRoleResult) {
            // Here the earlier images come from the filter result file, which the next write
            // replaces.
            transcriptResult = addImageToRoleResult(path, transcriptResult, true);
        } else {
            transcriptResult = addImageToTransferResult(path, transcriptResult);
        }

        // 保存结果
        FileUtils.writeString(TransferUtils.getTransferFilterResultPath(path), new Gson().toJson(transcriptResult),true);

        // 保存原文
        FileUtils.writeString(TransferUtils.getTransferFilterTextPath(path),  getOnlyReadText(transcriptResult, isOpenRole),true);
    }

    /**
     * 保存翻译的结果
     *
     * @param path      音频路径
     * @param originalResult          原文音频转写结果
     * @param transResult          翻译音频转写结果
     */
    public static void saveTranslateResult(String path, TranscriptResult originalResult, TranscriptResult transResult){
        DebugLog.d(TAG, "saveTranslateResult() path = " + path);
        // Returns early only when both are null; if just one is null, Gson serializes it as the
        // text null, and getTranslateOnlyReadText returns null for the combined text.
        if (null == originalResult && null == transResult) {
            DebugLog.d(TAG, "saveTranslateResult() originalResult && transResult is null, do nothing");
            return;
        }

        // 保存原文结果
        FileUtils.writeString(TransferUtils.getTranslateOriginalPath(path), new Gson().toJson(originalResult),true);
        // 保存翻译结果
        FileUtils.writeString(TransferUtils.getTranslateTransPath(path), new Gson().toJson(transResult),true);
        // 保存原文+翻译+富文本
        FileUtils.writeString(TransferUtils.getTranslateTextPath(path),  getTranslateOnlyReadText(originalResult, transResult),true);
    }

    /**
     * 保存空音频的结果
     *
     * @param path      音频路径
     */
    public static void saveEmptyAudioResult(String path) {
        DebugLog.d(TAG, "saveEmptyAudioResult() path = " + path);

        String jsonResult = TRANSFER_RESULT_EMPTY_AUDIO;

        // 如果添加了图片，则赋值为json
        TranscriptResult imageResult = addImageToEmptyAudioResult(path);
        if (null != imageResult) {
            DebugLog.d(TAG,"saveEmptyAudioResult() add imageResult");
            jsonResult = new Gson().toJson(imageResult);
        }

        // 保存结果
        FileUtils.writeString(TransferUtils.getTransferResultPath(path), jsonResult,true);

        // 保存原文
        FileUtils.writeString(TransferUtils.getTransferTextPath(path), TRANSFER_RESULT_EMPTY_AUDIO,true);

        // 规整结果
        FileUtils.writeString(TransferUtils.getTransferFilterResultPath(path), jsonResult,true);

        // 规整原文
        FileUtils.writeString(TransferUtils.getTransferFilterTextPath(path), TRANSFER_RESULT_EMPTY_AUDIO, true);
    }

    /**
     * 转写完成如果保存了图片等转写内容，这些内容会被以文件形式存在temp文件中，本方法用来删除temp
     *
     * @param path 音频路径
     */
    public static boolean deleteTransferTempFile(String path) {
        String tempPath = TransferUtils.getTransferTempPath(path);
        DebugLog.d(TAG, "deleteTransferTempFile() tempPath = " + tempPath);

        // getTransferTempPath gives null when the recording path is empty, the recording does not
        // exist, or its name has no dot.
        if (TextUtils.isEmpty(tempPath)) {
            DebugLog.d(TAG, "deleteTransferTempFile() tempPath is null, do nothing");
            return false;
        }

        File file = new File(tempPath);
        // True means no temp file remains: either it never existed or File.delete() succeeded;
        // false comes from an unresolved path or a failed delete.
        if (file.exists()) {
            DebugLog.d(TAG, "deleteTransferTempFile() delete file");
            return file.delete();
        } else {
            DebugLog.d(TAG, "deleteTransferTempFile() file not exists");
            return true;
        }
    }

    /**
     * 获取只有文字的原文
     *
     * @param transcriptResult 转写结果
     * @param isOpenRole       是否打开了角色分离，打开时在说话人变化处加上说话人名称
     * @return 原文
     */
    public static String getOnlyReadText(TranscriptResult transcriptResult, boolean isOpenRole) {
        // Null input gives null, but a result with a null datalist gives an empty string.
        if (null == transcriptResult) {
            return null;
        }

        // With roles on, the -1 starting speaker makes the first text item get a speaker label,
        // unless its rl is itself the string -1.
        String currentSi = "-1";
        String currentRl = "-1";
        boolean isFirst = true;
        StringBuilder textBuilder = new StringBuilder();

        if (null == transcriptResult.getDatalist()) {
            return textBuilder.toString();
        }
        // Example with roles on and no names: items (si 1, rl 1, A), (si 1, rl 1, B) and (si 2, rl
        // 2, C) give 讲话人1:AB, a blank line, then 讲话人2:C. The first label has no leading newline, B
        // joins A on the same line, and C gets one newline for the new sentence and one for the
        // new speaker.
        for (Datalist datalist : transcriptResult.getDatalist()) {
            // Entries with an image URL are the merged images. They are skipped without updating
            // currentSi or currentRl, so the text on either side of an image is compared as if it
            // were adjacent.
            if (null != datalist && TextUtils.isEmpty(datalist.getImageUrl())) {
                String si = datalist.getSi();
                if (isFirst) {
                    currentSi = si;
                }

                // If the previous item's sentence id was null, currentSi is null here and no break
                // is written before this item.
                if (null != currentSi && !currentSi.equals(si)) {
                    // 当前句id和之前的句id不一致，需要加换行
                    textBuilder.append("\n");
                }

                String rl = datalist.getRl();
                if (isOpenRole && null != currentRl && !currentRl.equals(rl)) {
                    // 说话人和之前的说话人不一致，需要加说话人
                    String rlName = TextUtils.isEmpty(datalist.getRlName()) ? "讲话人" + rl : datalist.getRlName();
                    // The very first item is never preceded by a newline, so the text does not
                    // start with a blank line.
                    if (!isFirst) {
                        textBuilder.append("\n");
                    }
                    textBuilder.append(rlName);
                    textBuilder.append(":");
                }

                if (isFirst) {
                    isFirst = false;
                }

                textBuilder.append(!StringUtil.isEmpty(datalist.getContent()) ? datalist.getContent() : "");

                currentSi = si;
                currentRl = rl;
            }
        }

        return textBuilder.toString();
    }

    /**
     * 获取原文+翻译+富文本文本内容
     *
     * @param originalResult         原文结果
     * @param translateResult 翻译结果
     * @return 原文+翻译+富文本文本内容
     */
    private static String getTranslateOnlyReadText(TranscriptResult originalResult, TranscriptResult translateResult) {
        if (null == originalResult || null == translateResult
                || null == originalResult.getDatalist() || null == translateResult.getDatalist()) {
            return null;
        }

        // currentSi starts at the first entry's sentence id, so no break or translation is written
        // before the first sentence; an empty list leaves it null and the loop adds nothing.
        String currentSi = originalResult.getDatalist().isEmpty()
                ? null : originalResult.getDatalist().get(0).getSi();
        int translateIndex = 0;

        StringBuilder textBuilder = new StringBuilder();

        // Example: original entries (si 1, a), (si 1, b) and (si 2, c) with translations [A, B]
        // give ab, a newline, A, a blank line, c, a newline, then B. Each sentence change emits
        // the translation of the sentence just finished, and the tail after the loop emits the
        // last one.
        for (Datalist datalist : originalResult.getDatalist()) {
            if (null != datalist && TextUtils.isEmpty(datalist.getImageUrl())) {
                String si = datalist.getSi();

                if (null != currentSi && !currentSi.equals(si)) {
                    // 当前句id和之前的句id不一致，需要加换行, 添加翻译结果
                    textBuilder.append("\n");
                    try {
                        // Translations are matched to sentences purely by position. When the
                        // translation list runs short, get throws IndexOutOfBoundsException, which
                        // is only logged; translateIndex then stays put, so the next sentence
                        // change tries the same index again.
                        textBuilder.append(translateResult.getDatalist().get(translateIndex).getContent());
                        textBuilder.append("\n\n");
                        translateIndex++;
                    } catch (Exception e) {
                        DebugLog.d(TAG, "getTranslateOnlyReadText() Exception1: ", e);
                    }
                }
                textBuilder.append(!StringUtil.isEmpty(datalist.getContent()) ? datalist.getContent() : "");

                currentSi = si;
            }
        }

        try {
            // The final translation is taken at whatever index the loop reached; an index past the
            // end only logs, leaving a trailing newline.
            textBuilder.append("\n");
            textBuilder.append(translateResult.getDatalist().get(translateIndex).getContent());
        } catch (Exception e) {
            DebugLog.d(TAG, "getTranslateOnlyReadText() Exception2: ", e);
        }

        return textBuilder.toString();
    }

    /**
     * Reads the temp rich-text file and inserts its image and image-text items into result's
     * datalist in place, ordered by start time. The same result object is returned whether or not
     * anything was inserted. A missing path, an empty result, a missing or empty file, or
     * rich-text data that does not parse all return result unchanged.
     */
    private static TranscriptResult addImageToTransferResult(String path, TranscriptResult result) {
        DebugLog.d(TAG, "addImageToTransferResult() path = " + path + ", result = " + result);

        String tempPath = TransferUtils.getTransferTempPath(path);
        if (TextUtils.isEmpty(tempPath)) {
            DebugLog.d(TAG, "addImageToTransferResult() tempPath is null, do nothing");
            return result;
        }

        if (null == result || null == result.getDatalist() || 0 == result.getDatalist().size()) {
            DebugLog.d(TAG, "addImageToTransferResult() result or datalist is null, do nothing");
            return result;
        }

        File file = new File(tempPath);
        if (!file.exists()) {
            DebugLog.d(TAG, "addImageToTransferResult() tempFile not exists, do nothing");
            return result;
        }

        String jsonStr = FileUtils.readFile(tempPath);
        DebugLog.d(TAG, "addImageToTransferResult() String jsonStr = FileUtils.readFile(tempPath); tempPath = " + tempPath + ", jsonStr = " + jsonStr);

        if (TextUtils.isEmpty(jsonStr)) {
            DebugLog.d(TAG, "addImageToTransferResult() jsonStr is null, do nothing");
            return result;
        }

        RichTextData richTextData = EditorUtils.parseRichTextData(jsonStr);
        if (null == richTextData) {
            DebugLog.d(TAG, "addImageToTransferResult() richTextData is null, do nothing");
            return result;
        }

        List<BaseRichTextInfo> datalist = richTextData.getDataList();
        if (null == datalist || 0 == datalist.size()) {
            DebugLog.d(TAG, "addImageToTransferResult() datalist is null, do nothing");
            return result;
        }

        // 在转写结果中，插入图片和图文
        // 字符时间依次和图文时间对比，一旦字符时间大于等于图文时间，就插入图文。为避免index越界，当到达结尾，之后剩余的图文项都放到最后
        int index = 0;

        // Example: text start times [100, 200] and images [50, 60, 300]. At i 0, 100 >= 50 inserts
        // image 50 at 0 and pushes text 100 to index 1. At i 1 the same text 100 is met again, and
        // 100 >= 60 inserts image 60 before it. No start time reaches 300, so the tail loop
        // appends it, giving [50, 60, 100, 200, 300].
        BaseRichTextInfo richTextInfo = datalist.get(index);

        for (int i = 0; i < result.getDatalist().size(); i++) {
            Datalist data = result.getDatalist().get(i);
            // If an entry of the rich list is null, richTextInfo stays null and no later insertion
            // happens; that entry and every one after it are left to the tail loop.
            if (null == data || null == richTextInfo) {
                continue;
            }

            // Inserting at i shifts the current text item to i + 1, so the next iteration compares
            // that same item with the next rich entry. Several images that start no later than one
            // text item therefore all land before it, in list order.
            if (data.getStartTime() >= richTextInfo.getStartTime()) {
                if (richTextInfo instanceof ImageTextRichInfo) {
                    DebugLog.d(TAG, "addImageToTransferResult() add imageText: index = " + i);
                    // Image-text entries carry their text as content through the four-argument
                    // constructor; plain images use the three-argument form without content.
                    result.getDatalist().add(i, new Datalist(richTextInfo.getIndex(), richTextInfo.getStartTime(), richTextInfo.getContent(), ((ImageTextRichInfo) richTextInfo).getImageUrl()));
                } else if (richTextInfo instanceof ImageRichInfo) {
                    DebugLog.d(TAG, "addImageToTransferResult() add image: index = " + i);
                    result.getDatalist().add(i, new Datalist(richTextInfo.getIndex(), richTextInfo.getStartTime(), ((ImageRichInfo) richTextInfo).getImageUrl()));
                } else {
                    DebugLog.d(TAG, "addImageToTransferResult() add nothing");
                }

                // index counts every consumed rich entry, including types that insert nothing, so
                // the tail loop starts right after the last entry handled above.
                index++;

                if (index < datalist.size()) {
                    richTextInfo = datalist.get(index);
                } else {
                    break;
                }
            }
        }

        // 最后处理剩下的图文
        for (int j = index; j < datalist.size(); j++) {
            // Entries that start after every text item, or that follow a null entry, are appended
            // at the end in list order; any entry of another type is dropped.
            richTextInfo = datalist.get(j);

            if (richTextInfo instanceof ImageTextRichInfo) {
                DebugLog.d(TAG, "addImageToTransferResult() add imageText: final, richTextInfo = " + richTextInfo );
                result.getDatalist().add(new Datalist(richTextInfo.getIndex(), richTextInfo.getStartTime(), richTextInfo.getContent(), ((ImageTextRichInfo) richTextInfo).getImageUrl()));
            } else if (richTextInfo instanceof ImageRichInfo) {
                DebugLog.d(TAG, "addImageToTransferResult() add image: final, richTextInfo = " + richTextInfo);
                result.getDatalist().add(new Datalist(richTextInfo.getIndex(), richTextInfo.getStartTime(), ((ImageRichInfo) richTextInfo).getImageUrl()));
            } else {
                DebugLog.d(TAG, "addImageToTransferResult() add nothing");
            }
        }

        return result;
    }

    /**
     * Carries images over from the earlier saved result (filter or raw, per isFilter) into a new
     * speaker-separated result. Every entry there with an image URL is reinserted into result by
     * start time, using the same scheme as addImageToTransferResult. It must run before that file
     * is overwritten, and it returns result unchanged when the file or its data is missing or
     * holds no image entries.
     */
    private static TranscriptResult addImageToRoleResult(String path, TranscriptResult result, boolean isFilter) {
        String oldResultPath = isFilter ? TransferUtils.getTransferFilterResultPath(path) : TransferUtils.getTransferResultPath(path);
        if (TextUtils.isEmpty(oldResultPath)) {
            DebugLog.d(TAG, "addImageToRoleResult() oldResultPath is null, do nothing");
            return result;
        }

        if (null == result || null == result.getDatalist() || 0 == result.getDatalist().size()) {
            DebugLog.d(TAG, "addImageToRoleResult() result or datalist is null, do nothing");
            return result;
        }

        File file = new File(oldResultPath);
        if (!file.exists()) {
            DebugLog.d(TAG, "addImageToRoleResult() oldResultPath not exists, do nothing");
            return result;
        }

        String jsonStr = FileUtils.readFile(oldResultPath);
        if (TextUtils.isEmpty(jsonStr)) {
            DebugLog.d(TAG, "addImageToRoleResult() jsonStr is null, do nothing");
            return result;
        }

        TranscriptResult oldResult = new Gson().fromJson(jsonStr, TranscriptResult.class);
        if (null == oldResult || null == oldResult.getDatalist() || 0 == oldResult.getDatalist().size()) {
            DebugLog.d(TAG, "addImageToRoleResult() oldResult is null, do nothing");
            return result;
        }

        List<Datalist> imageDatalist = new ArrayList<>();
        // Only entries with an image URL are kept; the old text entries are dropped, since the new
        // result supplies the text.
        for (Datalist data : oldResult.getDatalist()) {
            if (null == data || TextUtils.isEmpty(data.getImageUrl())) {
                continue;
            }

            imageDatalist.add(data);
        }

        if (0 == imageDatalist.size()) {
            DebugLog.d(TAG, "addImageToRoleResult() imageDatalist is null, do nothing");
            return result;
        }

        // 在转写结果中，插入图片和图文
        // 字符时间依次和图文时间对比，一旦字符时间大于等于图文时间，就插入图文。为避免index越界，当到达结尾，之后剩余的图文项都放到最后
        int index = 0;

        Datalist imageData = imageDatalist.get(index);

        for (int i = 0; i < result.getDatalist().size(); i++) {
            Datalist data = result.getDatalist().get(i);
            if (null == data || null == imageData) {
                continue;
            }

            // Both branches insert the same object parsed from the old file; the content check
            // changes only the log line. The inserted entries are those parsed Datalist instances
            // themselves.
            if (data.getStartTime() >= imageData.getStartTime()) {
                if (!TextUtils.isEmpty(imageData.getContent())) {
                    DebugLog.d(TAG, "addImageToRoleResult() add imageText: index = " + i);
                    result.getDatalist().add(i, imageData);
                } else {
                    DebugLog.d(TAG, "addImageToRoleResult() add image: index = " + i);
                    result.getDatalist().add(i, imageData);
                }

                index++;

                if (index < imageDatalist.size()) {
                    imageData = imageDatalist.get(index);
                } else {
                    break;
                }
            }
        }

        // 最后处理剩下的图文
        for (int j = index; j < imageDatalist.size(); j++) {
            // Image entries later than every text item are appended in their saved order.
            imageData = imageDatalist.get(j);

            if (!TextUtils.isEmpty(imageData.getContent())) {
                DebugLog.d(TAG, "addImageToTransferResult() add imageText: final");
                result.getDatalist().add(imageData);
            } else {
                DebugLog.d(TAG, "addImageToTransferResult() add image: final");
                result.getDatalist().add(imageData);
            }
        }

        return result;
    }

    /**
     * Builds a result holding only the temp file's rich-text entries, as converted by
     * RichTextUtils.getDatalist. It returns null at the first missing or empty step, so
     * saveEmptyAudioResult falls back to the placeholder.
     */
    private static TranscriptResult addImageToEmptyAudioResult(String path) {
        String tempPath = TransferUtils.getTransferTempPath(path);
        if (TextUtils.isEmpty(tempPath)) {
            DebugLog.d(TAG, "addImageToEmptyAudioResult() tempPath is null, do nothing");
            return null;
        }

        File file = new File(tempPath);
        if (!file.exists()) {
            DebugLog.d(TAG, "addImageToEmptyAudioResult() tempFile not exists, do nothing");
            return null;
        }

        String jsonStr = FileUtils.readFile(tempPath);
        if (TextUtils.isEmpty(jsonStr)) {
            DebugLog.d(TAG, "addImageToEmptyAudioResult() jsonStr is null, do nothing");
            return null;
        }

        RichTextData richTextData = EditorUtils.parseRichTextData(jsonStr);
        if (null == richTextData) {
            DebugLog.d(TAG, "addImageToEmptyAudioResult() richTextData is null, do nothing");
            return null;
        }

        List<Datalist> datalists = RichTextUtils.getDatalist(richTextData);
        if (null == datalists || 0 == datalists.size()) {
            DebugLog.d(TAG, "addImageToEmptyAudioResult() datalists is null, do nothing");
            return null;
        }

        TranscriptResult result = new TranscriptResult();
        result.setDatalist(datalists);

        return result;
    }
}
