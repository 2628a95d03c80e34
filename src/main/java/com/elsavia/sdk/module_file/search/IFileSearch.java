/*
 * Defines the contract between the recording search screen and its presenter. The view exposes
 * callbacks that receive tag counts and recording lists. The presenter's methods return nothing:
 * they either push data into those callbacks or rearrange lists the caller passes in.
 */
package com.elsavia.sdk.module_file.search;

import android.util.Pair;

import com.elsavia.sdk.module_file.search.domain.FileSearchBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public interface IFileSearch {

    interface View {
        void showFileTags(ArrayList<Pair<String, Integer>> allFileTags, ArrayList<Pair<String, Integer>> default5FileTags);

        /**
         * mSystemLastModifyVoiceFile holds at most one bean, and all lists arrive as live objects
         * that the presenter still sorts or fills after this call.
         */
        void showAllVoiceFiles(List<FileSearchBean> mAllSystemVoiceFiles, List<FileSearchBean> mSystemLastModifyVoiceFile,List<FileSearchBean> allStandardVoiceFiles,List<FileSearchBean> allInterviewVoiceFiles,List<FileSearchBean> allMeetingVoiceFiles,List<FileSearchBean> allLectureVoiceFiles,List<FileSearchBean> allMemoVoiceFiles,
                                    List<FileSearchBean> allMusicVoiceFiles,List<FileSearchBean> allPowerSavingFiles);
    }

    interface Presenter {

        /**
         * Results come back through View.showFileTags, not a return value.
         */
        void getFileTags();

        //读取所有系统文件
        void getAllVoiceFiles();
        //保存历史搜索内容
        void saveHistorySearchContent(String query);

        //按路径在各模块间去重，并对系统目录结果先文件夹后文件排序
        void modulePriority(List<FileSearchBean> mShowSceneVoiceFiles, List<Pair<String, String>> mShowTagFiles, List<FileSearchBean> mShowSystemFolderFiles, List<FileSearchBean> mShowLastUpdateFiles,
                            boolean isJustSearchFileTag, boolean isShowLastModifyFile,Set<String> set);

        //按关键词匹配情况对标签和场景录音结果排序
        void showPriority(List<Pair<String, String>> mShowTagFiles, List<FileSearchBean> mShowSceneVoiceFiles,String mSearchContent);

    }

}
