/*
 * Rewrites stored image paths inside saved result files so that a directory segment named oldName
 * becomes newName. Two public entry points cover two file formats: a rich-text document parsed by
 * EditorUtils and a transcript result parsed by RichTextUtils.getTransferResult. Each checks that
 * the file exists and has content, then hands the parsed object to the matching private
 * renamePicPath overload. That overload edits image URLs in place, and the entry point then
 * serialises the same object back over the file with Gson, so the write has to come after the
 * rename.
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
import com.elsavia.sdk.lib_richtext.entities.ImageRichInfo;
import com.elsavia.sdk.lib_richtext.entities.RichTextData;
import com.elsavia.sdk.lib_richtext.utils.EditorUtils;

import java.io.File;
import java.net.URLDecoder;

public class RichTextRenameUtils {

    private static final String TAG = "RichTextRenameUtils";

    /**
     * Handles the rich-text document format; a missing file or empty content returns before
     * anything is parsed or written.
     */
    public static void renamePicPathForTempResult(String filePath, String oldName, String newName) {
        DebugLog.d(TAG, "renamePicPathForTempResult() oldName = " + oldName + ", newFilename = " + newName + ", filePath = " + filePath);
        File file =  new File(filePath);
        if (!file.exists())  {
            DebugLog.d(TAG, "renamePicPathForTempResult() file not exists, do nothing");
            return;
        }

        String result = FileUtils.readFile(filePath);
        if (TextUtils.isEmpty(result))  {
            DebugLog.d(TAG, "renamePicPathForTempResult() result is null, do nothing");
            return;
        }

        // The parsed object is edited in place by renamePicPath and then serialised as is, so the
        // written JSON carries the renamed URLs.
        RichTextData richTextData = EditorUtils.parseRichTextData(result);
        renamePicPath(oldName, newName, richTextData);

        FileUtils.writeString(filePath, new Gson().toJson(richTextData), true);

        DebugLog.d(TAG, "renamePicPathForTempResult() finish");
    }

    public static void renamePicPathForTransResult(String filePath, String oldName, String newName) {
        DebugLog.d(TAG, "renamePicPathForTransResult() oldName = " + oldName + ", newFilename = " + newName + ", filePath = " + filePath);
        File file =  new File(filePath);
        if (!file.exists())  {
            DebugLog.d(TAG, "renamePicPathForTransResult() file not exists, do nothing");
            return;
        }

        String result = FileUtils.readFile(filePath);
        if (TextUtils.isEmpty(result))  {
            DebugLog.d(TAG, "renamePicPathForTransResult() result is null, do nothing");
            return;
        }

        // The file is read again here by path; getTransferResult yields null when the JSON cannot
        // be parsed, which stops the method before anything is written.
        TranscriptResult transResult = RichTextUtils.getTransferResult(filePath);
        if (null == transResult) {
            DebugLog.d(TAG, "renamePicPathForTransResult() transResult is null, do nothing");
            return;
        }

        renamePicPath(oldName, newName, transResult);

        FileUtils.writeString(filePath, new Gson().toJson(transResult), true);

        DebugLog.d(TAG, "renamePicPathForTransResult() finish");
    }

    /**
     * Walks the entries in order and rewrites only ImageRichInfo URLs; other entry kinds and
     * entries with an empty URL are left as they are.
     */
    private static void renamePicPath(String oldName, String newName, RichTextData richTextData){
        DebugLog.d(TAG, "renamePicPath() oldName = " + oldName + ", newFilename = " + newName + ", richTextData = " + richTextData);

        if (null == richTextData) {
            DebugLog.d(TAG, "renamePicPath() richTextData is null, do nothing");
            return;
        }

        if (ListUtils.isEmpty(richTextData.getDataList())) {
            DebugLog.d(TAG, "renamePicPath() dataList is null, do nothing");
            return ;
        }

        String url = "";
        for (BaseRichTextInfo info : richTextData.getDataList()) {
            if (info instanceof ImageRichInfo) {
                url = ((ImageRichInfo)info).getImageUrl();
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                // Decoding first lets a percent-encoded path match the plain oldName; the URL is
                // stored back in decoded form even when no segment matched.
                url = URLDecoder.decode(url);
                // Separators on both sides restrict the match to a whole directory segment, and
                // every occurrence is replaced. With oldName "old" and newName "new",
                // "/a/old/p.png" becomes "/a/new/p.png" while "/a/older/p.png" is unchanged.
                url = url.replace(File.separator + oldName + File.separator, File.separator + newName + File.separator);
                DebugLog.d(TAG, "renamePicPath() url  = " + url);
                ((ImageRichInfo)info).setImageUrl(url);
            }
        }
    }

    /**
     * Same decode-and-replace rewrite as the rich-text overload, but every Datalist entry is a
     * candidate because the image URL sits directly on each entry.
     */
    private static void renamePicPath(String oldName, String newName, TranscriptResult transferResult) {
        DebugLog.d(TAG, "renamePicPath() oldName = " + oldName + ", newFilename = " + newName + ", transferResult = " + transferResult);

        if (null == transferResult) {
            DebugLog.d(TAG, "renamePicPath() transferResult is null, do nothing");
            return;
        }

        if (ListUtils.isEmpty(transferResult.getDatalist())) {
            DebugLog.d(TAG, "renamePicPath() dataList is null, do nothing");
            return ;
        }

        String url = "";
        for (Datalist datalist : transferResult.getDatalist()) {
            url = datalist.getImageUrl();
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            url = URLDecoder.decode(url);
            url = url.replace(File.separator + oldName + File.separator, File.separator + newName + File.separator);
            DebugLog.d(TAG, "renamePicPath() url = " + url);
            datalist.setImageUrl(url);
        }
    }
}
