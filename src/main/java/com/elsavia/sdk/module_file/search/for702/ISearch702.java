package com.elsavia.sdk.module_file.search.for702;

import java.util.List;

/**
 * 文件搜索  接口
 */
public interface ISearch702 {

    /**
     * showAllMatchFile takes a variable number of lists typed as Object. A caller may pass none,
     * and each list may mix item types.
     */
    interface ISearchPresenter {

        /**
         * 获取 标签
         */
        void getAllTag();

        /**
         * 获取文件搜索内容
         */
        void getAllMatchFile(String keyWord);

        /**
         * 保存下一次默认搜索内容
         */
        void saveSearchContent(String searchWord);


        /**
         * 默认的搜索内容  最新的X条
         */
        void query5SearchContent();

        /**
         * 销毁时 相关的处理
         */
        void removal();

    }

    /**
     * 文件搜索 展示 View 层
     */
    interface ISearchView {

        /**
         * 没有录音
         */
        void noneSearch();

        /**
         * 展示所有匹配的数据
         */
        void showAllMatchFile(List<Object>... lists);


    }
}
