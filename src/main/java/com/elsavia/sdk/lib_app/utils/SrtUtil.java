/*
 * Turns a TranscriptResult JSON string into SubRip (SRT) subtitle text. Each getSrtStr overload
 * parses the JSON with Gson and returns null when the result or its datalist is missing or empty.
 * Otherwise it emits one cue per entry: a number, start and end times formatted by getSrtTime, the
 * content and a blank line. The int overloads also wrap content into lines of a fixed length
 * through getStrList and can truncate it to a maximum number of lines. main prints both variants
 * for a sample result.
 */
package com.elsavia.sdk.lib_app.utils;

import com.google.gson.Gson;
import com.elsavia.sdk.engine_transfer.entities.result.Datalist;
import com.elsavia.sdk.engine_transfer.entities.result.TranscriptResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 字幕工具
 */
public class SrtUtil {
    /**
     * Runs the unwrapped variant with blank entries skipped, then the wrapped variant at six
     * characters per line, on the same inline sample.
     */
    public static void main(String[] args) {
        String json = "{\"issmooth\":true,\"layerCount\":0,\"issubtitles\":true,\"datalist\":[{\"sc\":\"0.92\",\"si\":\"0\",\"speaker\":\"\u6bb5\u843d-2\",\"index\":0,\"startTime\":0,\"rl\":\"2\",\"endTime\":1.68,\"content\":\"\u800c\u5750\u5728\u6211\u5bf9\u9762\u7684\"},{\"sc\":\"1.00\",\"si\":\"0\",\"speaker\":\"\u6bb5\u843d-2\",\"index\":1,\"startTime\":1.68,\"rl\":\"2\",\"endTime\":2.83,\"content\":\"\u662f\u6211\u7684\"},{\"sc\":\"1.00\",\"si\":\"0\",\"speaker\":\"\u6bb5\u843d-2\",\"index\":2,\"startTime\":2.83,\"rl\":\"2\",\"endTime\":4.68,\"content\":\"\u5728\u6c42\u5b66\u4e2d\"},{\"sc\":\"0.95\",\"si\":\"0\",\"speaker\":\"\u6bb5\u843d-2\",\"index\":3,\"startTime\":4.68,\"rl\":\"2\",\"endTime\":10.94,\"content\":\"\u65b9\u9762\u7684\u5076\u50cf\u7ea7\u7684\u8001\u5e08\u5f90\u6587\u5175\u8001\u5e08\uff0c\u5f90\u8001\u5e08\u4f60\u597d\uff0c\u6881\u603b\u597d\uff0c\u542c\u4f17\u670b\u53cb\u4eec\u5927\u5bb6\u597d\u3002\"},{\"sc\":\"0.92\",\"si\":\"0\",\"speaker\":\"\u6bb5\u843d-2\",\"index\":4,\"startTime\":11.12,\"rl\":\"2\",\"endTime\":28.22,\"content\":\"\u4e00\u770b\u5c31\u6ca1\u6709\u7535\u53f0\u98ce\u8303\uff0c\u4ece\u5c0f\u80af\u5b9a\u662f\u542c\u5c0f\u5587\u53ed\u957f\u5927\u7684\uff0c\u662f\u5427\uff1f\u542c\u5b59\u656c\u4fee\u7237\u7237\u7684\u6545\u4e8b\uff0c\u957f\u82f1\u96c4\uff0c\u4e5f\u6211\u4f30\u8ba1\u4f60\u53ef\u80fd\u662f\u6700\u540e\u4e00\u6279\u63d0\u5230\u4e66\u540d\u5c31\u4e1a\u7684\u5c0f\u670b\u53cb\u4e86\uff0c\u4ee5\u540e\u7684\u5c0f\u670b\u53cb\u53ef\u80fd\u90fd\u5f88\u96be\u63d0\u5230\uff0c\u6240\u4ee5\u8ba9\u6211\u65e0\u9650\u4f24\u611f\u3002\"},{\"sc\":\"0.94\",\"si\":\"1\",\"speaker\":\"\u6bb5\u843d-2\",\"index\":5,\"startTime\":28.22,\"rl\":\"2\",\"endTime\":29.84,\"content\":\"\u8fd8\u6709\u8ba9\u6211\u4eec\u65e0\u9650\u4f24\u611f\u7684\u4e1c\u897f\u3002\"}],\"intervalLayerName\":[\"a\",\"b\"],\"overall\":{\"sex\":\"A=male B=male\"},\"totalLength\":0,\"layNameKeyDic\":{\"a\":\"speaker\",\"bt\":\"sex\"},\"overAllLayerCount\":0,\"intervalLayerCount\":0}";

        StringBuffer srtStr = getSrtStr(json, true);
        System.out.println(srtStr);

        System.out.println("----------------");

        StringBuffer srtStr1 = getSrtStr(json, 6);
        System.out.println(srtStr1);
    }

    /**
     * 按gson字符串生成字幕数据
     * @param gsonStr
     * @return
     */
    public static StringBuffer getSrtStr(String gsonStr, boolean isDeleteSpace) {
        StringBuffer sb = new StringBuffer();
        TranscriptResult bean = new Gson().fromJson(gsonStr, TranscriptResult.class);
        if (null == bean) {
            return null;
        }
        List<Datalist> datalist = bean.getDatalist();
        if (null == datalist || datalist.size() < 1) {
            return null;
        }

        int size = datalist.size();
        for (int i = 0; i < size; i++) {
            Datalist data = datalist.get(i);
            // With the flag set, entries whose content is empty or only whitespace produce no cue.
            if (isDeleteSpace && data.getContent().trim().equals("")) {
                continue;
            }
            String startTime = getSrtTime(data.getStartTime());
            String endTime = getSrtTime(data.getEndTime());

            // The cue number is the entry's position in datalist plus one, counted over all
            // entries including skipped ones.
            sb.append((i + 1)).append("\n").append(startTime).append(" --> ").append(endTime)
                    .append("\n").append(data.getContent()).append("\n\n");
        }

        return sb;
    }

    /**
     * 字幕换行
     * @param json 接口返回结果json
     * @param maxLengthPerLine 每行最大字数
     * @return
     */
    public static StringBuffer getSrtStr(String json, int maxLengthPerLine) {
        // Wraps without truncating; the line limit of 100 only matters when truncation is on.
        return getSrtStr(json, maxLengthPerLine, false, 100);
    }

    /**
     * 字幕换行
     * @param json 接口返回结果json
     * @param maxLengthPerLine 每行最大字数
     * @param isDeleteMoreLine 超过最大行数的后面字数是否删除
     * @param maxLines 最大行数
     * @return
     */
    public static StringBuffer getSrtStr(String json, int maxLengthPerLine, boolean isDeleteMoreLine, int maxLines) {
        StringBuffer sb = new StringBuffer();
        TranscriptResult bean = new Gson().fromJson(json, TranscriptResult.class);
        if (null == bean) {
            return null;
        }
        List<Datalist> datalist = bean.getDatalist();
        if (null == datalist || datalist.size() < 1) {
            return null;
        }

        int size = datalist.size();
        for (int i = 0; i < size; i++) {
            Datalist data = datalist.get(i);
            // Blank entries are always skipped in this variant, with no flag to turn it off.
            if (data.getContent().trim().equals("")) {
                continue;
            }
            String startTime = getSrtTime(data.getStartTime());
            String endTime = getSrtTime(data.getEndTime());

            String content = data.getContent();
            int length = content.length();
            StringBuilder showContent = new StringBuilder();
            // Truncation keeps at most maxLengthPerLine times maxLines characters: with 6 per line
            // and 2 lines, a 15-character text is cut to 12 and wrapped into two lines.
            if (isDeleteMoreLine && length > (maxLengthPerLine * maxLines)) {
                content = content.substring(0, maxLengthPerLine * maxLines);
            }
            List<String> strList = getStrList(content, maxLengthPerLine);

            for (String str : strList) {
                // Each wrapped line ends with a CR LF pair, while the surrounding cue lines end
                // with LF alone.
                showContent.append(str).append("\r\n");
            }

            sb.append((i + 1)).append("\n").append(startTime).append(" --> ").append(endTime)
                    .append("\n").append(showContent).append("\n\n");
        }

        return sb;
    }

    /**
     * Formats seconds as HH:MM:SS,mmm from the whole-second part, zero-padding hours, minutes and
     * seconds to two digits; hours take more digits from 100 up. For 3725.5: h = 1, m = (3725 -
     * 3600) / 60 = 2, s = 3725 - 3600 - 120 = 5, giving "01:02:05,500".
     */
    private static String getSrtTime(double time) {
        String hour = "";
        String minute = "";
        String second = "";
        String millisecond = "";

        int before = (int) time;
        int h = before / 60 / 60;
        if (h < 10) {
            hour = "0" + h;
        } else {
            hour = "" + h;
        }

        int m = (before - h * 60 * 60) / 60;
        if (m < 10) {
            minute = "0" + m;
        } else {
            minute = "" + m;
        }

        int s = before - (h * 60 * 60) - (m * 60);
        if (s < 10) {
            second = "0" + s;
        } else {
            second = "" + s;
        }

        // The milliseconds come from the decimal text of the value: the digits after the dot,
        // right-padded with zeros and cut to three. 1.68 gives "680", 1.6 gives "600".
        String timeStr = time + "";
        String after = timeStr.substring(timeStr.indexOf(".") + 1);
        after = after + "00";
        after = after.substring(0, 3);

        return hour + ":" + minute + ":" + second + "," + after;
    }

    /**
     * 拆分字符串（每m个字符创建一个列表）
     * @param inputString 被拆分的字符串
     * @param m　每m个字符长度为一个字符串
     * @return
     */
    private static List<String> getStrList(String inputString, int m) {
        // Ceiling division gives the chunk count: 15 characters at 6 per chunk give 2 plus 1 for
        // the remainder, so 3 chunks; an empty string gives 0.
        int childStringNumber = inputString.length() / m;
        if (inputString.length() % m != 0) {
            childStringNumber += 1;
        }

        return getStrList(inputString, m, childStringNumber);
    }

    private static List<String> getStrList(String inputString, int m, int childStringNumber) {
        List<String> result = new ArrayList<String>();

        for (int i = 0; i < childStringNumber; i++) {
            // Chunk i spans [i*m, (i+1)*m) and the last one is clipped to the string end, so 15
            // characters at 6 give ranges 0-6, 6-12 and 12-15.
            String childString = substring(inputString, i * m, (i + 1) * m);
            result.add(childString);
        }

        return result;
    }

    /**
     * Clamps the end to the string length. With the counts getStrList computes, every start lies
     * below the length, so the null result is not reached from there.
     */
    private static String substring(String str, int x, int y) {
        if (x > str.length()) {
            return null;
        }
        if (y > str.length()) {
            return str.substring(x, str.length());
        }
        return str.substring(x, y);
    }
}
