/*
 * Supplies the keyword matching behind file search. A query is split into a keyword set,
 * transcript files are loaded into FileSearchBean objects, and each bean's text can then be
 * tested, excerpted and ranked against that set. containsAnyWord and getFirstMatchIndex ignore
 * case, while the counting used by sort is case-sensitive. All methods are static and keep no
 * state between calls.
 */
package com.elsavia.sdk.module_file.search.utils;

import android.text.TextUtils;
import android.util.Pair;

import com.elsavia.sdk.lib_app.constant.AppConstant;
import com.elsavia.sdk.lib_app.constant.RecordConstant;
import com.elsavia.sdk.lib_app.utils.RecordFileUtil;
import com.elsavia.sdk.lib_common.utils.FileUtils;
import com.elsavia.sdk.module_file.search.domain.FileSearchBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LuceneUtils {
    private static final String TAG = LuceneUtils.class.getName();

    /**
     * 过滤，整理关键字
     * 如 "  asd dsd    111   2222" -> ["asd","dsd","111","2222"]
     */
    public static Set<String> getKeywordsSet(String text) {
        // Splitting on single spaces yields empty pieces between repeated spaces, and those are
        // skipped below. The set also drops duplicates, so "a  a b" gives {a, b} in no fixed
        // order.
        String[] ss = text.split(" ");
        Set<String> set = new HashSet<>();
        for (String s : ss) {
            if (s.equals("")) continue;
            set.add(s);
        }
        return set;
    }

    /**
     * 统计字符串内目标字符串数量
     * 如：总字符串 111111111 目标字符串 1 ,数量就是9
     */
    public static int getSubStrCount(String srcStr, String targetStr) {
        int count = 0;
        int index = -1;
        // The search resumes one character after each hit, so overlapping hits count. For example,
        // "aaa" with "aa" finds index 0 and then index 1, giving 2.
        while ((index = srcStr.indexOf(targetStr, index)) > -1) {
            index++;
            count++;
        }
        return count;
    }

    /**
     * 获取字符串中第一个符合查询内容的下标
     *
     * @param srcStr 源字符串内容
     * @param words  查询内容
     * @return pair<String   ,   Integer> pair.first=匹配到的字符串   pair.second=下标
     */
    public static Pair<String, Integer> getFirstMatchIndex(String srcStr, Set<String> words) {
        // Words are tried in the set's iteration order, and the first one found wins, so the index
        // is not always the earliest match in the text. With no match, the result is an empty word
        // at position 0.
        for (String word : words) {
            if (srcStr.toLowerCase().contains(word.toLowerCase())) {
                int result = srcStr.toLowerCase().indexOf(word.toLowerCase());
                return Pair.create(word, result);
            }
        }
        return Pair.create("", 0);
    }

    /**
     * 简化呈现的数据，取关键字左右6个字符,其中可能关键字中间位置 < 6 ,此时可能左侧不足6个字符
     *
     * @param s     源字符串
     * @param words 搜索字符串 词
     * @return 如"...腾讯科技讯...再次触发..."
     */
    public static String getShowStr(String s, Set<String> words) {
        //单个段落内的换行，影响展示，去除
        s = s.replaceAll("\n", "");
        String result = "";
        //左右长度
        int area = 6;
        // With no match, the empty word at 0 falls to the third or fourth branch, so the excerpt
        // is the first six characters or the whole text. For example, a 30-character text with a
        // 3-character keyword at index 10 takes the first branch (10 > 6 and 30 > 19) and keeps
        // substring(4, 19).
        Pair<String, Integer> index = getFirstMatchIndex(s, words);
        int keyLength = index.first.length();
        if (index.second > area & s.length() > keyLength + index.second + area) {
            //左右显示
            result = s.substring(index.second - area, index.second + index.first.length() + area);

        } else if (index.second > area) {
            //右显示
            result = s.substring(index.second - area);
        } else if (s.length() > keyLength + index.second + area) {
            //左显示
            result = s.substring(0, index.second + index.first.length() + area);
        } else {
            //左右都不够
            result = s;
        }
        return String.format("“...%s...”", result);
    }

    /**
     * True when any keyword occurs, ignoring case, and false for an empty set. Once a hit is
     * found, later words cannot turn the result back to false.
     */
    public static boolean containsAnyWord(String s, Set<String> words) {
        boolean result = false;
        for (String word : words) {
            if (s.toLowerCase().contains(word.toLowerCase())) {
                //只要任意一个存在,就执行展示
                result = true;
            }
        }
        return result;

    }

    /**
     * 简单的排序
     * 根据标题中关键词出现频次来排序
     */
    public static void sort(List<FileSearchBean> beanList, final Set<String> keywords) {
        // Collections.sort is stable, so this first pass only settles ties left by the second
        // pass. It orders beans by total keyword occurrences in the file name, highest first. File
        // names must not be null.
        Collections.sort(beanList, (o1, o2) -> {
            int c1 = 0, c2 = 0;
            for (String s : keywords) {
                c1 += getSubStrCount(o1.getFileName(), s);
                c2 += getSubStrCount(o2.getFileName(), s);
            }
            //降序
            return c2 - c1;
        });
        // Decides the final order by how many distinct keywords the name contains, most first. For
        // example, with keywords {ab, c}, "ab ab" scores 1 here but 2 above, and "ab c" scores 2
        // here, so "ab c" comes first.
        Collections.sort(beanList, (o1, o2) -> {
            int c1 = 0, c2 = 0;
            for (String s : keywords) {
                if (o1.getFileName().contains(s)) c1++;
                if (o2.getFileName().contains(s)) c2++;
            }
            //降序
            return c2 - c1;
        });
    }

    /**
     * 正则表达式检测 当前输入是否是 固定格式的 时间（以 20 开头的 8 位数字）
     */

    public static boolean isDateTime(String inputEventTime) {
        // Accepts exactly eight digits that start with 20. "20123456" matches, while "2012345" and
        // "21123456" do not.
        Pattern p = Pattern.compile("^[2][0][0-9]{6}$");
        Matcher m = p.matcher(inputEventTime);
        return m.matches();
    }

    /***
     * 获取所有的转写后的文本
     */
    public static List<FileSearchBean> getAllTransTextFiles() {
        List<FileSearchBean> searchBeans = new ArrayList<>();
        // Keeps only names ending in _TransText.txt and reads each whole file into memory.
        List<File> files = RecordFileUtil.listAllTransTxtFiles(AppConstant.getMyAudioDir(), null);
        for (File f : files) {
            if (f.getAbsolutePath().endsWith("_TransText.txt")) {
                FileSearchBean bean = new FileSearchBean();
                bean.setPath(f.getAbsolutePath());
                bean.setFileName(f.getName());
                bean.setFileContent(FileUtils.readFile(f.getAbsolutePath()));
                searchBeans.add(bean);
            }
        }
        return searchBeans;
    }

    /***
     * 获取所有的转写后的文本  适配
     */
    public static List<FileSearchBean> getAllTransTextFiles2() {
        List<FileSearchBean> searchBeans = new ArrayList<>();
        List<File> files = RecordFileUtil.listAllTransTxtFiles(AppConstant.getMyAudioDir(), null);
        for (File f : files) {
            if (f.getAbsolutePath().endsWith("_TransText.txt")) {
                // Points the bean at the audio file rather than the transcript. The name is cut at
                // its last underscore and the AAC extension constant is appended, so
                // "rec_TransText.txt" becomes "rec" plus that extension. The content is still read
                // from the transcript path.
                String aacPath = null, contentPath = f.getAbsolutePath();
                if (!TextUtils.isEmpty(contentPath)) {
                    aacPath = contentPath.substring(0, contentPath.lastIndexOf("_")).concat(RecordConstant.FILE_EXT_AAC);
                }
                String aacName = null, contentName = f.getName();
                if (!TextUtils.isEmpty(contentName)) {
                    aacName = contentName.substring(0, contentName.lastIndexOf("_")).concat(RecordConstant.FILE_EXT_AAC);
                }

                FileSearchBean bean = new FileSearchBean();
                bean.setPath(aacPath);
                bean.setFileName(aacName);
                bean.setFileContent(FileUtils.readFile(contentPath));
                searchBeans.add(bean);
            }
        }
        return searchBeans;
    }

}
