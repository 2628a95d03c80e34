/*
 * Filters a saved transcript clustering result down to the entries whose rl is in a given list,
 * and can write the filtered text next to the source file. chooseRoleAndSave calls
 * chooseRole(path), which loads and parses the JSON file, and chooseRole(source) does the
 * filtering. TransferSaveUtils turns the filtered result into text, which is written to a derived
 * _role.txt path. A missing rl list or empty data returns the source unchanged, while a filter
 * that matches nothing returns null.
 */
package com.elsavia.sdk.engine_transfer.role;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.elsavia.sdk.engine_transfer.entities.result.Datalist;
import com.elsavia.sdk.engine_transfer.entities.result.TranscriptResult;
import com.elsavia.sdk.engine_transfer.utils.TransferSaveUtils;
import com.elsavia.sdk.lib_common.utils.FileUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RoleNameUtils {
    private static final String TAG = "RoleNameUtils";

    public static boolean chooseRoleAndSave(String path, List<String> rlList) {
        DebugLog.d(TAG, "chooseRoleAndSave() path = " + path + ", rlList = " + rlList);

        TranscriptResult transcriptResult = chooseRole(path, rlList);
        if (null == transcriptResult) {
            DebugLog.d(TAG, "chooseRoleAndSave() transcriptResult is null, do nothing");
            return false;
        }

        String result = TransferSaveUtils.getOnlyReadText(transcriptResult, true);
        if (TextUtils.isEmpty(result)) {
            DebugLog.d(TAG, "chooseRoleAndSave() result is null, do nothing");
            return false;
        }

        // Cuts from the last underscore onward, so rec_1.json becomes rec_role.txt; with no
        // underscore lastIndexOf gives -1 and substring throws.
        String rolePath = path.substring(0, path.lastIndexOf("_"));
        rolePath = rolePath + "_role.txt";
        DebugLog.d(TAG, "chooseRoleAndSave() rolePath = " + rolePath);
        // Success means writeString returned a positive count.
        return 0 < FileUtils.writeString(rolePath, result, true);
    }

    // 聚类结果中选取 角色分离后的结果
    public static TranscriptResult chooseRole(String path, List<String> rlList) {
        DebugLog.d(TAG, "chooseRole() path = " + path + ", rlList = " + rlList);

        File file = new File(path);
        if (!file.exists()) {
            DebugLog.d(TAG, "chooseRole() path not exists, do nothing");
            return null;
        }

        String jsonStr = FileUtils.readFile(path);
        if (TextUtils.isEmpty(jsonStr)) {
            DebugLog.d(TAG, "chooseRole() jsonStr is null, do nothing");
            return null;
        }

        TranscriptResult source = new Gson().fromJson(jsonStr, TranscriptResult.class);
        return chooseRole(source, rlList);
    }

    // 聚类结果中选取 角色分离后的结果
    public static TranscriptResult chooseRole(TranscriptResult source, List<String> rlList) {
        DebugLog.d(TAG, "chooseRole() source = " + source + ", rlList = " + rlList);

        if (null == source) {
            return source;
        }

        // 如果没有角色分离后的rl，直接返回聚类结果
        if (null == rlList || 0 == rlList.size()) {
            return source;
        }

        List<Datalist> datalist = source.getDatalist();
        if (null == datalist || 0 == datalist.size()) {
            return source;
        }

        List<Datalist> resultDatalist = new ArrayList<>();
        for (Datalist data : datalist) {
            // Null entries and entries with an image URL are skipped even when their rl matches.
            if (null != data && TextUtils.isEmpty(data.getImageUrl())) {
                String rl = data.getRl();
                if (rlList.contains(rl)) {
                    resultDatalist.add(data);
                }
            }
        }

        // Unlike the early returns, null here means the filter matched nothing.
        if (0 == resultDatalist.size()) {
            return null;
        }

        // Only the filtered list is set on the new result; no other field of source is carried
        // over.
        TranscriptResult result = new TranscriptResult();
        result.setDatalist(resultDatalist);
        return result;
    }
}
