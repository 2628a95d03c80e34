/*
 * Turns the engine's raw transcription response into the SDK's result form and saves it.
 * getTransferBean repairs the response string and parses it with Gson into a TransferResultInfo.
 * getTransferResultList then builds a TranscriptResult with fixed flags and layer names, and fills
 * its segments by walking each lattice entry and joining its words. saveTransferResult writes that
 * result as JSON and, separately, the joined plain text, to paths derived from one base path. All
 * methods are static and share no state.
 */
package com.elsavia.sdk.engine_transfer.entities.result;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.elsavia.sdk.engine_transfer.entities.TransferResultInfo;
import com.elsavia.sdk.engine_transfer.utils.TransferUtils;
import com.elsavia.sdk.lib_common.utils.FileUtils;
import com.elsavia.sdk.lib_common.utils.collection.ListUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来进行结果的适配
 */
public class TransferAdapterHelper {
    private static final String TAG = "TransferAdapterHelper";

    public static TranscriptResult getTransferResultList(TransferResultInfo transferResultInfo) {
        TranscriptResult transferResult = new TranscriptResult();
        // A null input still returns a non-null TranscriptResult, with both flags false and
        // datalist null, so the return value never needs a null check.
        if (null == transferResultInfo) {
            return transferResult;
        }
        transferResult.setIssmooth(true);
        transferResult.setIssubtitles(true);
        List<String> intervalLayerName = new ArrayList<>();
        intervalLayerName.add("a");
        intervalLayerName.add("b");
        transferResult.setIntervalLayerName(intervalLayerName);
        LayNameKeyDic layNameKeyDic = new LayNameKeyDic();
        layNameKeyDic.setA("speaker");
        layNameKeyDic.setBt("sex");
        transferResult.setLayNameKeyDic(layNameKeyDic);
        List<Datalist> datalistAll = getDatalist(transferResultInfo);
        transferResult.setDatalist(datalistAll);
        return transferResult;
    }

    private static List<Datalist> getDatalist(TransferResultInfo transferResult) {
        List<Datalist> datalistAll = new ArrayList<>();
        if (null == transferResult) {
            return datalistAll;
        }
        // 指示段落，从0开始计数
        int paragraphIndex = 0;
        List<TransferResultInfo.LatticeBean> latticeList = transferResult.getLattice();
        for (TransferResultInfo.LatticeBean latticeBean : latticeList) {
            Datalist datalist = new Datalist();
            TransferResultInfo.LatticeBean.Json1bestBean json1bestBean = latticeBean.getJson_1best();
            // 时间(毫秒转秒)
            double startTime = Double.valueOf(json1bestBean.getSt().getBg()) / 1000;
            // Dividing by 1000 turns a bg of 1500 and an ed of 3200 into a segment from 1.5 to 3.2
            // seconds.
            double endTime = Double.valueOf(json1bestBean.getSt().getEd()) / 1000;
            // 内容
            String content = getContent(json1bestBean);
            datalist.setContent(content);
            datalist.setStartTime(startTime);
            datalist.setEndTime(endTime);
            datalist.setIndex(paragraphIndex++);
            datalistAll.add(datalist);
        }
        return datalistAll;
    }

    /**
     * 获取内容
     */
    private static String getContent(TransferResultInfo.LatticeBean.Json1bestBean json1bestBean) {
        // Starts empty, so a null bean or an rt list with no words yields "" rather than null.
        String content = "";
        if (null == json1bestBean) {
            return content;
        }
        List<TransferResultInfo.LatticeBean.Json1bestBean.StBean.RtBean> rtAll = json1bestBean.getSt().getRt();
        // Walks rt, then ws, then cw, and appends every cw word in order with no separator,
        // skipping any entry whose ws or cw list ListUtils.isEmpty reports as empty; words "Hi",
        // "," and "there" give "Hi,there".
        for (TransferResultInfo.LatticeBean.Json1bestBean.StBean.RtBean rtBean : rtAll) {
            // 内容
            if (ListUtils.isEmpty(rtBean.getWs())) {
                continue;
            }
            for (TransferResultInfo.LatticeBean.Json1bestBean.StBean.RtBean.WsBean wsBean : rtBean.getWs()) {
                if (ListUtils.isEmpty(wsBean.getCw())) {
                    continue;
                }
                for (TransferResultInfo.LatticeBean.Json1bestBean.StBean.RtBean.WsBean.CwBean cwBean : wsBean.getCw()) {
                    content = content + cwBean.getW();
                }
            }
        }
        return content;
    }


    /**
     * 获取内容
     */
    public static String getOnlyReadText(TranscriptResult transferResult) {
        // Concatenates every segment's content in list order with no separator; string
        // concatenation appends a null content as the text "null".
        String content = "";
        if (null == transferResult) {
            return content;
        }
        List<Datalist> datalistList = transferResult.getDatalist();
        if (ListUtils.isEmpty(datalistList)) {
            return content;
        }
        for (Datalist datalist : datalistList) {
            content = content + datalist.getContent();
        }
        return content;
    }

    public static TransferResultInfo getTransferBean(String result) {
        // Empty input returns null rather than an empty bean, so callers must check the return
        // value before use.
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        //数据混乱需要进行预处理
        String re01 = result.replaceAll("\\\\\"", "\"");
        String re02 = re01.replaceAll("json_1best\"\\:\"", "json_1best\"\\:");
        String re03 = re02.replaceAll("\\}\\}\"", "\\}\\}");

        // Gson throws JsonSyntaxException if the repaired text is still not valid JSON, and this
        // method does not catch it.
        TransferResultInfo transferResultInfo = new Gson().fromJson(re03, TransferResultInfo.class);
        return transferResultInfo;
    }

    //保存最终数据结果
    public static void saveTransferResult(String path, TranscriptResult transcriptResult) {
        // A null result only logs a message and writes neither file.
        if (null == transcriptResult) {
            DebugLog.d(TAG, "saveTransferResult() transcriptResult is null");
            return;
        }
        //进行完整的结果保存
        String resultContent = new Gson().toJson(transcriptResult);
        // The JSON file and the text file each get their own path from TransferUtils, both derived
        // from the same base path.
        String resultFile = TransferUtils.getTransferResultPath(path);
        FileUtils.writeString(resultFile, resultContent, true);

        //进行文本的保存
        String readText = TransferAdapterHelper.getOnlyReadText(transcriptResult);
        String readTextFile = TransferUtils.getTransferTextPath(path);
        FileUtils.writeString(readTextFile, readText, true);
    }
}
