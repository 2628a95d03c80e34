/*
 * Turns the editor's stored JSON into typed entries, and image files into base64 text.
 * parseRichTextData walks the datalist array, reads each object's type, asks getInfoClass for the
 * matching subclass and lets Gson fill it, so each entry keeps its subclass's own fields.
 * imageToBase64 reads the whole file through FileUtils before encoding it.
 */
package com.elsavia.sdk.lib_richtext.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.elsavia.sdk.lib_common.utils.FileUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_richtext.entities.BaseRichTextInfo;
import com.elsavia.sdk.lib_richtext.entities.DivisionRichInfo;
import com.elsavia.sdk.lib_richtext.entities.HintTextRichInfo;
import com.elsavia.sdk.lib_richtext.entities.ImageRichInfo;
import com.elsavia.sdk.lib_richtext.entities.ImageTextRichInfo;
import com.elsavia.sdk.lib_richtext.entities.RichTextData;
import com.elsavia.sdk.lib_richtext.entities.RichTextType;
import com.elsavia.sdk.lib_richtext.entities.TextRichInfo;
import com.elsavia.sdk.lib_richtext.entities.TranslateRichInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class EditorUtils {
    private static final String TAG = "EditorUtils";

    /**
     * Reads the editor's JSON ({"datalist":[...]}, as Gson writes RichTextData) and builds each
     * entry as the class of its type. Entries of an unknown type are left out. Returns null for
     * empty or unparseable JSON.
     */
    public static RichTextData parseRichTextData(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // parseString throws on malformed text, and getAsJsonObject throws when the top level
            // is an array or a primitive. Both land in the catch below and give null.
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            List<BaseRichTextInfo> dataList = new ArrayList<>();
            // A missing or non-array datalist gives an empty list rather than null, so "{}" parses
            // to a RichTextData with no entries.
            JsonArray array = root.has("datalist") && root.get("datalist").isJsonArray()
                    ? root.getAsJsonArray("datalist") : new JsonArray();
            Gson gson = new Gson();
            for (JsonElement element : array) {
                if (!element.isJsonObject()) {
                    continue;
                }
                JsonObject item = element.getAsJsonObject();
                // An entry without a type counts as text. A type that is not a number makes
                // getAsInt throw, which drops the whole parse, not just that entry.
                int type = item.has("type") ? item.get("type").getAsInt() : RichTextType.TYPE_TEXT;
                Class<? extends BaseRichTextInfo> clazz = getInfoClass(type);
                if (null == clazz) {
                    DebugLog.d(TAG, "parseRichTextData() unknown type = " + type);
                    continue;
                }
                // Reading the item as its subclass rather than the base class keeps fields such as
                // imageUrl, which BaseRichTextInfo lacks.
                dataList.add(gson.fromJson(item, clazz));
            }
            return new RichTextData(dataList);
        } catch (Exception e) {
            DebugLog.e(TAG, "parseRichTextData() Exception:", e);
        }
        return null;
    }

    /**
     * Maps a type code to its entry class; any code not listed gives null, which the caller logs
     * and skips.
     */
    private static Class<? extends BaseRichTextInfo> getInfoClass(int type) {
        switch (type) {
            case RichTextType.TYPE_TEXT:
                return TextRichInfo.class;
            case RichTextType.TYPE_IMAGE:
                return ImageRichInfo.class;
            case RichTextType.TYPE_IMAGE_TEXT:
                return ImageTextRichInfo.class;
            case RichTextType.TYPE_HINT_TEXT:
                return HintTextRichInfo.class;
            case RichTextType.TYPE_TEXT_TRANSLATE:
                return TranslateRichInfo.class;
            case RichTextType.TYPE_DIVISION:
                return DivisionRichInfo.class;
            default:
                return null;
        }
    }

    /**
     * The image file's bytes as base64 in lines of 76 characters (as a MIME part carries them),
     * or null when the file can't be read.
     */
    public static String imageToBase64(String path) {
        byte[] bytes = FileUtils.getFileBytes(path);
        if (null == bytes) {
            return null;
        }
        // The whole file is held in memory, first as bytes and then as text about four thirds
        // their size: 3 MB of image gives about 4 MB of base64 before line breaks.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }
}
