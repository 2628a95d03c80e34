/*
 * Turns real-time recognition responses into DataWrap objects holding the joined text, per-word
 * role entries with adjacent same-role words merged, start and end times, or a translation result.
 * It handles two input shapes: a flat cn.st.rt.ws.cw JSON read by parseResponeJson, and a
 * WebSocket message that either maps straight onto RealTimeResultBean or carries the same cn tree
 * as a string under content. The JSON parsers share the static segIndex and counterEndTime. Each
 * final frame (st.type "0") that they append to a caller's contentArray therefore takes the next
 * index across every call and caller. A failure inside a parse is logged, and the method returns
 * whatever was filled in before the error.
 */
package com.elsavia.sdk.engine_realtime;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.elsavia.sdk.engine_realtime.bean.DataWrap;
import com.elsavia.sdk.engine_realtime.bean.WrapJson;
import com.elsavia.sdk.engine_realtime.online.bean.RealTimeResultBean;
import com.elsavia.sdk.lib_app.constant.RecordConstant;
import com.elsavia.sdk.lib_common.utils.JsonUtil;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 实时转写结果处理
 *
 */

public class TransferResultUtil {

    private static final String TAG = TransferResultUtil.class.getSimpleName();

    // 5分钟对应的帧数
    private static final int FIVE_MIINUTER_FRAME = 15 * 1000;

    /**
     * An offset in milliseconds added to bg and ed before they become seconds in a contentArray
     * entry; it starts at 0, and this class only reads it.
     */
    private static long counterEndTime = 0;// 时间偏移
    /**
     * The next index for a contentArray entry; either JSON parser increments it once per final
     * frame, and this class never resets it.
     */
    private static int segIndex = 0;// 分段计数

    /**
     * 解析实时语音云返回数据
     */
    public static DataWrap parseResponeJson(String recognizerResult, JSONArray contentArray,
                                            int frameCounter) {
        // Same as the four-argument overload with removeExpandTime true, so bg and ed are shifted
        // by RecordConstant.msc_audio_interval.
        return parseResponeJson(recognizerResult, contentArray, frameCounter, true);
    }

    /**
     * 解析实时接口语音云返回的contextId
     *
     * @return contextId
     */
    public static String parseResponeJsonForContextId(String recognizerResult) {
        // Returns "" for empty input, for a missing or JSON-null contextId, or for text that is
        // not a JSON object; a parse failure is only logged.
        if (TextUtils.isEmpty(recognizerResult)) return "";
        // 对拼接之后的内容进行解析
        String contextId = "";
        try {
            JSONObject wrapjson = new JSONObject(recognizerResult);
            if (wrapjson.has("contextId") && !wrapjson.isNull("contextId")) {
                contextId = wrapjson.optString("contextId");
            }
        } catch (Exception e) {
            DebugLog.e(TAG, e.toString());
        }
        return contextId;
    }


    /**
     * websocket方式解析结果
     *
     * @param content 返回结果
     * @return 解析后的结果，失败为null
     */
    public static RealTimeResultBean parseResponeJsonForWebSocket(String content) {
        if (TextUtils.isEmpty(content)) return null;
        RealTimeResultBean realtimeResultBean = null;
        try {
            // Malformed JSON is caught and gives null, so callers must check for null.
            realtimeResultBean = new Gson().fromJson(content, RealTimeResultBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realtimeResultBean;
    }


    /**
     * Maps a WebSocket message directly onto DataWrap; returns null for empty text, unparsable
     * JSON, a missing result, or a non-translate message with no ws list.
     */
    public static DataWrap convertResponseJsonForWebSocket(String content) {
        if (TextUtils.isEmpty(content)) return null;
        RealTimeResultBean bean = parseResponeJsonForWebSocket(content);
        if(bean != null && bean.getResult() != null) {
            RealTimeResultBean.Result result = bean.getResult();
            DataWrap dataWrap = new DataWrap();
            /**
             * 实时翻译结果转换
             * */
            if("translate".equals(bean.getType())) {
                // A translate message fills only the end flag, the sequence number and the
                // translated text; result type 0 counts as the end of that translation, and no
                // word or time fields are set.
                dataWrap.setTransEnd(result.getType() == 0);
                dataWrap.setSn(result.getSn());
                dataWrap.setTransResult(result.getDst());
                return dataWrap;
            }

            //角色信息转换集合
            List<DataWrap.Cws> cws = new ArrayList<>();
            List<RealTimeResultBean.Result.Ws> ws = result.getWs();
            if(ws == null) return null;
            int count = ws.size();
            DataWrap.Cws cwsItem = null;
            for (int i = 0; i < count; i++) {
                // Only the first candidate cw of each ws entry goes into the role list, copied
                // into a new Cws.
                RealTimeResultBean.Result.Ws.Cw cw = ws.get(i).getCw().get(0);
                cwsItem = new DataWrap.Cws();
                cwsItem.setSc(cw.getSc());
                cwsItem.setW(cw.getW());
                cwsItem.setWp(cw.getWp());
                cwsItem.setRl(cw.getRl());
                cwsItem.setRlName(cw.getRlName());
                cwsItem.setWb(cw.getWb());
                cwsItem.setWc(cw.getWc());
                cwsItem.setWe(cw.getWe());
                cws.add(cwsItem);
            }
            // The role id and name of the whole wrap come from the last word, before merging; for
            // example, roles 1, 1, 2 give rl 2.
            if (cwsItem != null) {
                dataWrap.setRl(cwsItem.getRl());
                dataWrap.setRlName(cwsItem.getRlName());
            }
            dataWrap.setCws(cws);

            // 合并相邻同角色的内容
            List<DataWrap.Cws> mCwss = new ArrayList<>();
            // Each run of adjacent words with the same rl collapses into one entry with the words
            // joined and with we and wp taken from the run's last word, so ("a",1),("b",1),("c",2)
            // becomes ("ab",1),("c",2). The first Cws of each run is changed in place, so the list
            // set just above changes too before setCws replaces it.
            for (DataWrap.Cws role : cws) {
                String c = role.getW();
                String rl = role.getRl();
                if (mCwss.size() != 0) {
                    DataWrap.Cws roleAdded = mCwss.get(mCwss.size() - 1);
                    if (roleAdded.getRl().equals(rl)) {
                        roleAdded.setW(roleAdded.getW() + c);
                        roleAdded.setWe(role.getWe());
                        roleAdded.setWp(role.getWp());
                        continue;
                    }
                }
                mCwss.add(role);
            }
            dataWrap.setCws(mCwss);
            // Type, bg and ed come straight from the bean, with no shift by msc_audio_interval,
            // unlike the JSON parsers.
            dataWrap.setType(result.getType() + "");
            dataWrap.setStartTime(result.getBg());
            dataWrap.setEndTime(result.getEd());
            StringBuilder tempSB = new StringBuilder();
            // This pass reads every cw candidate, not only the first, so the joined text can hold
            // more words than the role list.
            for(RealTimeResultBean.Result.Ws item : result.getWs()) {
                if(item != null && item.getCw() != null && item.getCw().size() > 0) {
                    for(RealTimeResultBean.Result.Ws.Cw listItem : item.getCw()) {
                        if(listItem != null) {
                            tempSB.append(listItem.getW());
                            // A word with wp "g" marks a segment start and saves the text so far,
                            // that word included, as ResultTemp1; a later "g" word overwrites it,
                            // so the last mark wins.
                            if ("g".equals(listItem.getWp())) {
                                dataWrap.setSegStart(true);
                                if (!TextUtils.isEmpty(tempSB.toString())) {
                                    dataWrap.setResultTemp1(tempSB.toString());
                                }
                            }
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(tempSB.toString())) {
                dataWrap.setResult(tempSB.toString());
                if (dataWrap.isSegStart()) {
                    if (!TextUtils.isEmpty(dataWrap.getResultTemp1())) {
                        // ResultTemp2 is the text after the last mark: words "a", "b" (wp g), "c"
                        // give Temp1 "ab" and Temp2 "c". When the mark came before any text, Temp1
                        // stays empty and Temp2 is the whole text.
                        String temp2 = tempSB.toString().substring(dataWrap.getResultTemp1().length());
                        dataWrap.setResultTemp2(temp2);
                    } else {
                        dataWrap.setResultTemp2(tempSB.toString());
                    }
                }
            }
            return dataWrap;
        }
        return null;
    }

    /**
     * 解析实时语音云返回数据
     */
    public static DataWrap parseResponeJsonForWebSocket(String recognizerResult, JSONArray contentArray,
                                            int frameCounter, boolean removeExpandTime) {
        // Never returns null: empty input gives an empty DataWrap, and an exception leaves one
        // that is partly filled.
        DataWrap dataWrap = new DataWrap();
        if (TextUtils.isEmpty(recognizerResult)) return dataWrap;
        // 对拼接之后的内容进行解析
        String resultType = "1";
        // resultType stays "1" unless cn.st.type is present, so only an explicit type "0" makes a
        // final frame.
        long beginTimeL = 0;
        long endTimeL = 0;
        StringBuilder sb = null;
        JSONObject wrapjson = null;
        try {
            sb = new StringBuilder();
            wrapjson = new JSONObject(recognizerResult);
            if (wrapjson.has("type") && !wrapjson.isNull("type")) {
                String type = wrapjson.optString("type");
                if("translate".equals(type)) {
                    if (wrapjson.has("isProgressive") && !wrapjson.isNull("isProgressive")) {
                        String isProgressive = wrapjson.optString("isProgressive");
                        // A translation counts as ended only when isProgressive reads exactly
                        // "false"; any other value, or no value, leaves the default.
                        dataWrap.setTransEnd(isProgressive.equals("false"));
                    }
                    if(wrapjson.has("sn") && !wrapjson.isNull("sn")) {
                        int sn = wrapjson.optInt("sn");
                        dataWrap.setSn(sn);
                    }
                    if(wrapjson.has("content") && !wrapjson.isNull("content")) {
                        String content = wrapjson.optString("content");
                        dataWrap.setTransResult(content);
                    }
                    // A translate message returns here, before segIndex or contentArray is
                    // touched.
                    return dataWrap;
                }
            }
            if (wrapjson.has("content") && !wrapjson.isNull("content")) {
                // content holds the cn tree as a JSON string and is parsed twice: by Gson into
                // WrapJson for the role list, and below as a JSONObject for the times and the
                // text.
                WrapJson wj = new Gson().fromJson(wrapjson.optString("content"), WrapJson.class);
                // Only the first rt entry feeds the role list, while the text loop below walks
                // every rt entry.
                List<WrapJson.Ws> ws = wj.getCn().getSt().getRt().get(0).getWs();
                int count = ws.size();
                List<DataWrap.Cws> cws = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    WrapJson.Cw cw = ws.get(i).getCw().get(0);
                    DataWrap.Cws cwsItem = new DataWrap.Cws();
                    cwsItem.setSc(cw.getSc());
                    cwsItem.setW(cw.getW());
                    cwsItem.setWp(cw.getWp());
                    cwsItem.setRl(cw.getRl());
                    cwsItem.setRlName(cw.getRlName());
                    cwsItem.setWb(cw.getWb());
                    cwsItem.setWc(cw.getWc());
                    cwsItem.setWe(cw.getWe());
                    cws.add(cwsItem);
                }
                dataWrap.setCws(cws);

                // 合并相邻同角色的内容
                List<DataWrap.Cws> mCwss = new ArrayList<>();
                for (DataWrap.Cws role : cws) {
                    String c = role.getW();
                    String rl = role.getRl();
                    if (mCwss.size() != 0) {
                        DataWrap.Cws roleAdded = mCwss.get(mCwss.size() - 1);
                        if (roleAdded.getRl().equals(rl)) {
                            roleAdded.setW(roleAdded.getW() + c);
                            roleAdded.setWe(role.getWe());
                            roleAdded.setWp(role.getWp());
                            continue;
                        }
                    }
                    mCwss.add(role);
                }
                dataWrap.setCws(mCwss);
                // From here wrapjson moves down to content, then cn, then st. The wrap JSON stored
                // at the end is whichever level was reached last, normally st with its shifted bg
                // and ed.
                wrapjson = new JSONObject(wrapjson.optString("content"));
                if (wrapjson.has("cn") && !wrapjson.isNull("cn")) {
                    wrapjson = wrapjson.optJSONObject("cn");
                    if (wrapjson.has("st") && !wrapjson.isNull("st")) {
                        wrapjson = wrapjson.optJSONObject("st");
                        // type defaults to "0" in the DataWrap when st has none, but resultType
                        // keeps "1", so such a frame is not added to contentArray.
                        String type = "0";
                        if (wrapjson.has("type") && !wrapjson.isNull("type")) {
                            type = wrapjson.optString("type");
                            resultType = type;
                        }
                        dataWrap.setType(type);
                        beginTimeL = JsonUtil.getLong(wrapjson, "bg");
                        endTimeL = JsonUtil.getLong(wrapjson, "ed");

                        // With removeExpandTime, bg and ed move later by
                        // RecordConstant.msc_audio_interval, both in the DataWrap and in the st
                        // JSON returned as the wrap JSON.
                        if (removeExpandTime) {
                            beginTimeL += RecordConstant.msc_audio_interval;
                            endTimeL += RecordConstant.msc_audio_interval;
                            wrapjson.put("bg", beginTimeL + "");
                            wrapjson.put("ed", endTimeL + "");
                        }

                        dataWrap.setStartTime(beginTimeL);
                        dataWrap.setEndTime(endTimeL);

                        if (wrapjson.has("rt") && !wrapjson.isNull("rt")) {
                            // 处理分段
                            JSONArray jsongArrayRt = wrapjson.optJSONArray("rt");
                            if (jsongArrayRt != null && jsongArrayRt.length() > 0) {
                                JSONObject jsonObjectRt = null;
                                //循环获取content
                                int count1 = jsongArrayRt.length();
                                for (int i = 0; i < count1; i++) {
                                    jsonObjectRt = jsongArrayRt.optJSONObject(i);
                                    //循环获取ws
                                    if (jsonObjectRt.has("ws") && !jsonObjectRt.isNull("ws")) {
                                        JSONArray jsongArrayWs = jsonObjectRt.optJSONArray("ws");
                                        if (jsongArrayWs != null && jsongArrayWs.length() > 0) {
                                            JSONObject jsonObjectWs = null;
                                            //循环获取cw
                                            int count2 = jsongArrayWs.length();
                                            for (int j = 0; j < count2; j++) {
                                                jsonObjectWs = jsongArrayWs.optJSONObject(j);
                                                if (jsonObjectWs.has("cw") && !jsonObjectWs.isNull("cw")) {
                                                    JSONArray jsongArrayCw = jsonObjectWs.optJSONArray("cw");
                                                    if (jsongArrayCw != null && jsongArrayCw.length() > 0) {
                                                        JSONObject jsonObjectCw = null;
                                                        //循环获取w
                                                        int count3 = jsongArrayCw.length();
                                                        for (int k = 0; k < count3; k++) {
                                                            jsonObjectCw = jsongArrayCw.optJSONObject(k);
                                                            if (jsonObjectCw.has("w") && !jsonObjectCw.isNull("w")) {
                                                                String word = jsonObjectCw.optString("w");
                                                                sb.append(word);
                                                            }

                                                            // rl and rlName are overwritten for each word, so
                                                            // the last word that carries them sets the wrap's
                                                            // role.
                                                            if (jsonObjectCw.has("rl") && !jsonObjectCw.isNull("rl")) {
                                                                dataWrap.setRl(jsonObjectCw.optString("rl"));
                                                            }

                                                            if (jsonObjectCw.has("rlName") && !jsonObjectCw.isNull("rlName")) {
                                                                dataWrap.setRlName(jsonObjectCw.optString("rlName"));
                                                            }

                                                            if(jsonObjectCw.has("wp") && !jsonObjectCw.isNull("wp")) {
                                                                String sg = jsonObjectCw.optString("wp");
                                                                // As in convertResponseJsonForWebSocket, the last
                                                                // "g" word sets ResultTemp1 to the text up to and
                                                                // including that word.
                                                                if("g".equals(sg)) {
                                                                    dataWrap.setSegStart(true);
                                                                    if(!TextUtils.isEmpty(sb.toString())) {
                                                                        dataWrap.setResultTemp1(sb.toString());
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }


            }

            // A final frame becomes one entry in contentArray, with milliseconds turned into
            // seconds after adding counterEndTime. For example, a shifted bg of 1500 and ed of
            // 3200 with an offset of 0 give startTime 1.5 and endTime 3.2.
            if ("0".equalsIgnoreCase(resultType)) {
                //如果是结果帧，就将结果放入contentArray中
                JSONObject jObject = new JSONObject();
                jObject.put("content", sb.toString());
                //毫秒转为秒
                jObject.put("startTime", (beginTimeL + counterEndTime) / 1000f);
                // index and speaker both take segIndex, so each final frame counts as its own
                // speaker; si and sc are fixed values.
                jObject.put("index", segIndex);
                jObject.put("endTime", (endTimeL + counterEndTime) / 1000f);
                jObject.put("si", 0);
                jObject.put("sc", "1");
                jObject.put("speaker", segIndex);
                // A null contentArray skips the entry, but segIndex still advances.
                if (null != contentArray) {
                    contentArray.put(jObject);
                }
                segIndex++;
            }
        } catch (Exception e) {
            DebugLog.e(TAG, e.toString());
        }
        // The result and the temp split are set only for non-empty text, so an empty frame leaves
        // the result unset, unlike parseResponeJson.
        if(!TextUtils.isEmpty(sb.toString())) {
            dataWrap.setResult(sb.toString());
            if(dataWrap.isSegStart()) {
                if (!TextUtils.isEmpty(dataWrap.getResultTemp1())) {
                    String temp2 = sb.toString().substring(dataWrap.getResultTemp1().length());
                    dataWrap.setResultTemp2(temp2);
                } else {
                    dataWrap.setResultTemp2(sb.toString());
                }
            }
        }
        // The wrap JSON is set only in the shifted mode and holds the deepest level reached.
        if (removeExpandTime && wrapjson != null) {
            dataWrap.setWrapJson(wrapjson.toString());
        }
        return dataWrap;
    }

    /**
     * websocket方式解析实时语音云返回数据
     */
    public static DataWrap parseResponeJsonForWebsocket(String recognizerResult, JSONArray contentArray,
                                            int frameCounter) {
        // Delegates to convertResponseJsonForWebSocket, so it returns null wherever that method
        // does, while the parseResponeJson overloads return an empty DataWrap.
        return convertResponseJsonForWebSocket(recognizerResult);
    }

    /**
     * 解析实时语音云返回数据
     */
    public static DataWrap parseResponeJson(String recognizerResult, JSONArray contentArray,
                                            int frameCounter, boolean removeExpandTime) {
        // Reads the flat cn.st form with the throwing JSONObject getters, so a field of the wrong
        // type sends the parse into the catch, keeping the fields read so far.
        DataWrap dataWrap = new DataWrap();
        if (TextUtils.isEmpty(recognizerResult)) {
            return dataWrap;
        }
        // 对拼接之后的内容进行解析
        String resultType = "1";
        long beginTimeL = 0;
        long endTimeL = 0;
        StringBuilder sb = null;
        JSONObject wrapjson = null;
        try {
            sb = new StringBuilder();
            wrapjson = new JSONObject(recognizerResult);
            // A missing cn or st is not an error: the frame keeps its type unset, times of 0 and
            // empty text.
            if (wrapjson.has("cn") && !wrapjson.isNull("cn")) {
                wrapjson = wrapjson.getJSONObject("cn");
                if (wrapjson.has("st") && !wrapjson.isNull("st")) {
                    wrapjson = wrapjson.getJSONObject("st");

                    // Same defaulting as the WebSocket parser: type "0" in the DataWrap, but
                    // resultType stays "1" unless st.type is present.
                    String type = "0";
                    if (wrapjson.has("type") && !wrapjson.isNull("type")) {
                        type = wrapjson.getString("type");
                        resultType = type;
                    }
                    dataWrap.setType(type);
                    beginTimeL = JsonUtil.getLong(wrapjson, "bg");
                    endTimeL = JsonUtil.getLong(wrapjson, "ed");

                    // Shifts bg and ed by RecordConstant.msc_audio_interval in both the DataWrap
                    // and the st JSON.
                    if (removeExpandTime) {
                        beginTimeL += RecordConstant.msc_audio_interval;
                        endTimeL += RecordConstant.msc_audio_interval;
                        wrapjson.put("bg", beginTimeL + "");
                        wrapjson.put("ed", endTimeL + "");
                    }
                    dataWrap.setStartTime(beginTimeL);
                    dataWrap.setEndTime(endTimeL);
                    if (wrapjson.has("rt") && !wrapjson.isNull("rt")) {
                        // 处理分段
                        JSONArray jsongArrayRt = wrapjson.getJSONArray("rt");
                        if (jsongArrayRt != null && jsongArrayRt.length() > 0) {
                            JSONObject jsonObjectRt = null;
                            //循环获取content
                            int count1 = jsongArrayRt.length();
                            for (int i = 0; i < count1; i++) {
                                jsonObjectRt = jsongArrayRt.getJSONObject(i);
                                //循环获取ws
                                if (jsonObjectRt.has("ws") && !jsonObjectRt.isNull("ws")) {
                                    JSONArray jsongArrayWs = jsonObjectRt.getJSONArray("ws");
                                    if (jsongArrayWs != null && jsongArrayWs.length() > 0) {
                                        JSONObject jsonObjectWs = null;
                                        //循环获取cw
                                        int count2 = jsongArrayWs.length();
                                        for (int j = 0; j < count2; j++) {
                                            jsonObjectWs = jsongArrayWs.getJSONObject(j);
                                            if (jsonObjectWs.has("cw") && !jsonObjectWs.isNull("cw")) {
                                                JSONArray jsongArrayCw = jsonObjectWs.getJSONArray("cw");
                                                if (jsongArrayCw != null && jsongArrayCw.length() > 0) {
                                                    JSONObject jsonObjectCw = null;
                                                    //循环获取w
                                                    int count3 = jsongArrayCw.length();
                                                    for (int k = 0; k < count3; k++) {
                                                        jsonObjectCw = jsongArrayCw.getJSONObject(k);
                                                        // The words of every rt, ws and cw entry are joined
                                                        // in order with no separator; this form reads no
                                                        // role or segment marks.
                                                        if (jsonObjectCw.has("w") && !jsonObjectCw.isNull("w")) {
                                                            String word = jsonObjectCw.getString("w");
                                                            sb.append(word);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Adds the same contentArray entry as the WebSocket parser, with times in seconds and
            // the shared segIndex.
            if ("0".equalsIgnoreCase(resultType)) {
                //如果是结果帧，就将结果放入contentArray中
                JSONObject jObject = new JSONObject();
                jObject.put("content", sb.toString());
                //毫秒转为秒
                jObject.put("startTime", (beginTimeL + counterEndTime) / 1000f);
                jObject.put("index", segIndex);
                jObject.put("endTime", (endTimeL + counterEndTime) / 1000f);
                jObject.put("si", 0);
                jObject.put("sc", "1");
                jObject.put("speaker", segIndex);
                if (null != contentArray) {
                    contentArray.put(jObject);
                }
                segIndex++;
            }
        } catch (Exception e) {
            DebugLog.e(TAG, e.toString());
        }
        // The result is always set, even to "" for an empty or unparsable frame.
        dataWrap.setResult(sb.toString());
        // wrapjson is the deepest level reached, usually st with its shifted bg and ed.
        if (removeExpandTime && wrapjson != null) {
            dataWrap.setWrapJson(wrapjson.toString());
        }
        return dataWrap;
    }
}
