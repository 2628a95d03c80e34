/*
 * Turns a transcript JSON string into SubRip (.srt) subtitle text. Gson parses the JSON into a
 * TranscriptResult, and each Datalist entry with non-blank content becomes one cue: a number, a
 * start and end time from getSrtTime, and its text lines, followed by a blank line. getStrList
 * breaks the text into lines with a regex. That regex is the static mRegex when it is set through
 * setRegex, and a built-in default otherwise, so one setRegex call changes every later conversion.
 */
package com.elsavia.sdk.lib_app.utils;

import com.google.gson.Gson;
import com.elsavia.sdk.engine_transfer.entities.result.Datalist;
import com.elsavia.sdk.engine_transfer.entities.result.TranscriptResult;

import java.util.Arrays;
import java.util.List;

public class SrtUtil4Space {


    /**
     * Prints the same sample twice, first with the default split pattern and then with a
     * 14-character minimum; the second pattern stays in effect for all later calls.
     */
    public static void main(String[] args){

        String json = "{\"issmooth\":true,\"layerCount\":0,\"issubtitles\":true,\"datalist\":[{\"sc\":\"0.92\",\"si\":\"0\",\"speaker\":\"段落-2\",\"index\":0,\"startTime\":0,\"rl\":\"2\",\"endTime\":1.68,\"content\":\"而坐在我对面的\"},{\"sc\":\"1.00\",\"si\":\"0\",\"speaker\":\"段落-2\",\"index\":1,\"startTime\":1.68,\"rl\":\"2\",\"endTime\":2.83,\"content\":\"text is how to be individual today is too big than crash not so bad you should be strong and strong however mouse too use this shit computer calculate ms paint...\"},{\"sc\":\"1.00\",\"si\":\"0\",\"speaker\":\"段落-2\",\"index\":2,\"startTime\":2.83,\"rl\":\"2\",\"endTime\":4.68,\"content\":\"在求学中\"},{\"sc\":\"0.95\",\"si\":\"0\",\"speaker\":\"段落-2\",\"index\":3,\"startTime\":4.68,\"rl\":\"2\",\"endTime\":10.94,\"content\":\"方面的偶像级的老师徐文兵老师，徐老师你好，梁总好，听众朋友们大家好。\"},{\"sc\":\"0.92\",\"si\":\"0\",\"speaker\":\"段落-2\",\"index\":4,\"startTime\":11.12,\"rl\":\"2\",\"endTime\":28.22,\"content\":\"一看就没有电台风范，从小肯定是听小喇叭长大的，是吧？听孙敬修爷爷的故事，长英雄，也我估计你可能是最后一批提到书名就业的小朋友了，以后的小朋友可能都很难提到，所以让我无限伤感。\"},{\"sc\":\"0.94\",\"si\":\"1\",\"speaker\":\"段落-2\",\"index\":5,\"startTime\":28.22,\"rl\":\"2\",\"endTime\":29.84,\"content\":\"还有让我们无限伤感的东西。\"}],\"intervalLayerName\":[\"a\",\"b\"],\"overall\":{\"sex\":\"A=male B=male\"},\"totalLength\":0,\"layNameKeyDic\":{\"a\":\"speaker\",\"bt\":\"sex\"},\"overAllLayerCount\":0,\"intervalLayerCount\":0}";
        StringBuffer buffer = getSrtStr(json);
        System.out.println(buffer);

        String regex = "(?<=\\G.{14,80})(?!$)+ ";
        setRegex(regex);
        System.out.println(getSrtStr(json));
    }





    /**
     *
     * @param json   完整转写结果string
     * @return       生成的.srt字幕string
     */
    public static StringBuffer getSrtStr(String json){
        // Passes false, so maxLines is ignored and every split line is kept.
        return getSrtStr(json,false,100);
    }

    /**
     *
     * @param json   完整转写结果string
     * @return       生成的.srt字幕string
     */
    public static StringBuffer getSrtStr(String json,boolean isDeleteMoreLine,int maxLines){

        StringBuffer sb = new StringBuffer();
        Gson g = new Gson();
        TranscriptResult bean = g.fromJson(json,TranscriptResult.class);
        // A parse that yields no object produces null rather than an empty buffer, so callers must
        // check for null.
        if(null == bean){
            return null;
        }

        List<Datalist> datalist = bean.getDatalist();
        // A missing or empty datalist also returns null.
        if(null == datalist || datalist.size() < 1){
            return null;
        }

        int size = datalist.size();

        for(int i =0;i<size;i++){
            Datalist data = datalist.get(i);
            // Entries whose content is only whitespace produce no cue at all.
            if (data.getContent().trim().equals("")) {
                continue;
            }

            String startTime = getSrtTime(data.getStartTime());
            String endTime = getSrtTime(data.getEndTime());
            String content = data.getContent();

            StringBuilder showContent = new StringBuilder("");

            // Each piece from the split becomes its own subtitle line, up to maxLines when
            // isDeleteMoreLine is set.
            List<String> strList = getStrList(content);
            int lineCount = 0;
            for (String str : strList) {
                if (isDeleteMoreLine && lineCount >= maxLines) {
                    break;
                }
                showContent.append(str).append("\r\n");
                lineCount++;
            }

            // The cue number is i+1, the entry's position in datalist, so a skipped blank entry
            // still uses up its number.
            sb.append(i+1).append("\n");
            sb.append(startTime).append(" --> ").append(endTime).append("\n");
            sb.append(showContent);
            sb.append("\n\n");
        }
        return sb;
    }

    /**
     *
     * @param time  秒单位，小数
     * @return  转字幕格式后的时间
     */
    private static String getSrtTime(double time){

        String hour="";
        String minute="";
        String second="";
        String millisecond ="";
        // Only the whole seconds go into the hour, minute and second fields; for example, 3725.5
        // gives h=1, m=(3725-3600)/60=2, s=3725-3600-120=5, formatted as "01:02:05".
        int before = (int)time;
        int h = before/60/60;
        if(h<10){
            hour = "0"+h;
        }else{
            hour = ""+h;
        }

        int m = (before -h*60*60)/60;
        if(m<10){
            minute = "0"+m;
        }else{
            minute = ""+m;
        }

        int s =before -h*60*60 - m*60;
        if(s<10){
            second = "0"+s;
        }else{
            second = s+"";
        }

        // The milliseconds come from the decimal text of the double: 1.68 prints as "1.68", and
        // its fraction "68" padded to "6800" and cut to three characters gives "680"; 0.0 gives
        // "000".
        String timeStr = time + "";
        String after = timeStr.substring(timeStr.indexOf(".") + 1);
        // 小数部分右补零并截取三位作为毫秒
        after = after +"00";
        after = after.substring(0, 3);

        return hour+":"+minute+":"+second+","+after;
    }

    private static List<String> getStrList(String inputString) {
        // The default splits at a space that follows 20 to 80 characters since the previous break
        // (the \G anchor); text with no spaces, such as Chinese, stays on one line.
        String regex = "(?<=\\G.{20,80})(?!$)+ ";
        if (null != mRegex && !"".equals(mRegex)) {
            regex = mRegex;
        }
        String[] split = inputString.split(regex);
        return Arrays.asList(split);
    }

    /**
     * Static and shared across all callers; null or empty means the default pattern in getStrList
     * is used.
     */
    private static String mRegex = "";
    public static void setRegex(String regex) {
        mRegex = regex;
    }
}
