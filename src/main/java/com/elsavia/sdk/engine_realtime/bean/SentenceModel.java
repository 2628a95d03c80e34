/*
 * Holds the ordered DataWrap entries of one paragraph and turns them into display text. tryAdd
 * grows the list, appending after a "0" entry and replacing a trailing "1" entry. getParagraphText
 * joins the raw results. The two ByTime methods join the results the same way but strip
 * punctuation from the first non-empty entry with checkString, then color the part of the text
 * that belongs to entries matching a playback time.
 */
package com.elsavia.sdk.engine_realtime.bean;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SentenceModel {
    private String TAG = SentenceModel.class.getSimpleName();
    public  List<DataWrap> getDataWrapList() {
        return mDataWrapList;
    }

    public  void setDataWrapList(List<DataWrap> dataWrapList) {
        mDataWrapList = dataWrapList;
    }

    private  List<DataWrap> mDataWrapList;
    /**
     * Joins the result of each non-null entry in list order. A null or empty list gives "".
     */
    public String getParagraphText(){
        StringBuffer stringBuffer=new StringBuffer();
        if(null!=mDataWrapList&&!mDataWrapList.isEmpty()){
            for(DataWrap w:mDataWrapList){
                if(null!=w){
                    stringBuffer.append(w.getResult());
                }
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Entries before the first one whose cleaned text is non-empty are skipped entirely, and only
     * that first entry is cleaned. Each entry with startTime <= time and type "1" overwrites the
     * range, so the last such entry is colored. Example: "Hello," (type "0", start 0) then "world"
     * (type "1", start 500) at time 800 gives "Helloworld", with the range 5 to 10 coloring
     * "world".
     */
    public SpannableString getTransferParagraphTextByTime(long time) {
        ForegroundColorSpan mHeightColorSpan = new ForegroundColorSpan(Color.parseColor("#51A3DF"));
        int startIndex = 0;
        int lastIndex = 0;
        StringBuffer stringBuffer = new StringBuffer();
        boolean isFirst = true;
        if (null != mDataWrapList && !mDataWrapList.isEmpty()) {
            for (DataWrap w : mDataWrapList) {
                if (null != w) {
                    String temp = w.getResult();
                    if(isFirst){
                        temp = checkString(temp);
                        if(TextUtils.isEmpty(temp)) {
                            isFirst = true;
                            continue;
                        }else{
                            isFirst = false;
                        }
                    }
                    if ((w.getStartTime() <= time) && "1".equals(w.getType())) {
                        startIndex = stringBuffer.length();
                        lastIndex = startIndex + temp.length();
                    }
                    stringBuffer.append(temp);
                }
            }
        }
        SpannableString spannableString = new SpannableString(stringBuffer);
        // With no match both indexes stay 0, so nothing is colored. The bounds check also keeps
        // setSpan from getting an empty or out-of-range span.
        if ((startIndex>= 0) && (lastIndex > 0) && (lastIndex > startIndex) && (lastIndex <= stringBuffer.length())){
            spannableString.setSpan(mHeightColorSpan, startIndex, lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Matches entries whose start-to-end window contains time, both ends included. preCount is the
     * length of the text before the first match, and totalCount is the total length of the joined
     * text. Example: "ab" (0–100), "cd" (120–200), "ef" (300–400) at time 150 gives startIndex 2,
     * lastIndex 4, preCount 2, totalCount 6, and index 1. With no match, index stays -1.
     */
    public SentencePlayModel getPlayParagraphTextByTime(long time) {
        SentencePlayModel sentencePlayModel=new SentencePlayModel();
        ForegroundColorSpan mHeightColorSpan = new ForegroundColorSpan(Color.parseColor("#51A3DF"));
        int startIndex = 0;
        int lastIndex = 0;
        StringBuffer stringBuffer = new StringBuffer();
        boolean isFirst = true;
        int totalCount=0;
        int preCount=0;
        if (null != mDataWrapList && !mDataWrapList.isEmpty()) {
            for (DataWrap w : mDataWrapList) {
                if (null != w) {
                    String temp = w.getResult();
                    if(isFirst){
                        temp = checkString(temp);
                        if(TextUtils.isEmpty(temp)) {
                            isFirst = true;
                            continue;
                        }else{
                            isFirst = false;
                        }
                    }
                    if (((w.getStartTime() <= time) && (w.getEndTime() >= time))) {
                        if(startIndex==0) {
                            startIndex = stringBuffer.length();
                            sentencePlayModel.setIndex(1);//设置第一个的下标
                            preCount=startIndex;
                        }
                        // The span is measured from startIndex to the end of the latest matching
                        // entry.
                        lastIndex = stringBuffer.length() + temp.length();
                    }
                    stringBuffer.append(temp);
                    if(!TextUtils.isEmpty(temp)) {
                        totalCount += temp.length();
                    }
                }
            }
        }
        SpannableString spannableString = new SpannableString(stringBuffer);
        if (((startIndex >= 0) && (lastIndex > 0)) && (lastIndex > startIndex)&&(lastIndex <= stringBuffer.length())) {
            spannableString.setSpan(mHeightColorSpan, startIndex, lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        sentencePlayModel.setResultString(spannableString);
        sentencePlayModel.setTotalCount(totalCount);
        sentencePlayModel.setPreCount(preCount);
        return sentencePlayModel;
    }
    /**
     * A null addWrap is ignored, and the list is created when first needed. If the last entry's
     * type is neither "0" nor "1" (including null), addWrap is dropped without notice. Example:
     * with [A "0", B "1"], adding C gives [A, C].
     */
    public void tryAdd(DataWrap addWrap){
        if(null==addWrap)
            return ;
        if(null==mDataWrapList)
            mDataWrapList=new ArrayList<>();
        if(mDataWrapList.isEmpty()){
            mDataWrapList.add(addWrap);
            return ;
        }
        DataWrap lastWrap=mDataWrapList.get(mDataWrapList.size()-1);
        if(null==lastWrap){
            mDataWrapList.add(addWrap);
        }else if("0".equals(lastWrap.getType())){
            mDataWrapList.add(addWrap);
        }
        else if("1".equals(lastWrap.getType())){
            mDataWrapList.remove(mDataWrapList.size()-1);
            mDataWrapList.add(addWrap);
        }
    }

    /**
     * 中文标点符号
     */
    private boolean isChinesePunctuation(String c){
        // The character class ends with $, so find() succeeds only when the string's last
        // character is in the set of ASCII and full-width marks. Called on one-character strings,
        // it tests that character. The pattern is compiled again on every call.
        String regEx = "[`~!@#$^&*()=|{}':;\',\\[\\].<>/?~！@#￥……&*（）——|{}【】‘；：”“\'。，、？]$";
        Pattern patPunc = Pattern.compile(regEx);
        Matcher matcher = patPunc.matcher(c);
        return matcher.find();
    }
    /**
     * Removes at most one mark from each end, trimming whitespace before and after each step.
     * Example: " ，你好。 " becomes "你好". The leading check needs length > 1, so a lone "。" passes it
     * and is then removed as the trailing mark, which gives "". Null or empty input comes back
     * unchanged, and any exception returns the original string.
     */
    public String checkString(String origin){
        if(TextUtils.isEmpty(origin)) return origin;
        try{
            String changeOrigin = origin;
            changeOrigin = changeOrigin.trim();//去除前后空白
            //先判断第一位是不是标点
            if(changeOrigin.length() > 1){
                String first = changeOrigin.substring(0,1);
                if(isChinesePunctuation(first)){
                    changeOrigin = changeOrigin.substring(1, changeOrigin.length());
                }
            }

            changeOrigin = changeOrigin.trim();//去除前后空白
            //再判断最后一位是不是标点
            if(changeOrigin.isEmpty()) return changeOrigin;
            String last = changeOrigin.substring(changeOrigin.length() - 1,changeOrigin.length());
            if(isChinesePunctuation(last)){
                changeOrigin = changeOrigin.substring(0, changeOrigin.length() - 1);
            }
            changeOrigin = changeOrigin.trim();//去除前后空白
            return changeOrigin;
        }catch (Exception e){
            DebugLog.d(TAG, "", e);
            return origin;
        }

    }
}
