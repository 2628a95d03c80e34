package com.elsavia.sdk.module_file.search.for702.utils;

/**
 * The working keyword splitting, first-match and counting helpers used by search are in
 * LuceneUtils.
 */
public class SearchHelper {

    /**
     * @param keywordAlls 关键字  有多个以 空格 分开
     */
    public static void getKeywordSet(String keywordAlls) {
    }

    /**
     * 获取关键字 首次匹配的位置
     */
    public static void getFirstMatchIndex() {
    }


    /**
     * 获取 文件中 关键字的个数
     */
    public static void getMatchCount() {
    }


    /**
     * 仅显示 关键字的字符
     */
    public static void showWord() {
    }

}
