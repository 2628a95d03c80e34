/*
 * Prepares search data for recordings by reading label counts and recording rows from the database
 * and sorting recordings into scene-mode buckets. It also rearranges caller-supplied result lists
 * in place. modulePriority drops paths that already appear in a higher-priority section and orders
 * the system-folder section, while showPriority reorders tag and scene results by how the query
 * matches their names. getAllVoiceFiles should run before modulePriority; otherwise
 * mSystemLastModifyVoiceFile is empty and its removal step does nothing. Results reach the view
 * through IFileSearch.View callbacks.
 */
package com.elsavia.sdk.module_file.search;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.elsavia.sdk.lib_app.dadb.dao.FileInfoAdapterImpl;
import com.elsavia.sdk.lib_app.dadb.dao.LabelInfoAdapterImpl;
import com.elsavia.sdk.lib_app.dadb.dao.SearchHistoryInfoAdapterImpl;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.dadb.domain.ReLabelCount;
import com.elsavia.sdk.lib_app.dadb.domain.SearchHistoryInfo;
import com.elsavia.sdk.lib_app.databases.bean.Scene_Mode;
import com.elsavia.sdk.lib_common.utils.date.DateUtil;
import com.elsavia.sdk.module_file.search.domain.FileSearchBean;
import com.elsavia.sdk.module_file.search.utils.LuceneUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class FileSearchPresenterImpl implements IFileSearch.Presenter {

    private final String TAG = getClass().getName();
    private IFileSearch.View mView;
    private Context mContext;

    public FileSearchPresenterImpl(Context mContext, IFileSearch.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void getFileTags() {
        ArrayList<Pair<String, Integer>> allFileTags = new ArrayList<>();
        ArrayList<Pair<String, Integer>> default5FileTags = new ArrayList<>();
        // Each label is paired with its file count; the second query passes 5, and its result goes
        // to the view alongside the full list.
        for (ReLabelCount c : LabelInfoAdapterImpl.getInstance().getLabelFileCount())
            allFileTags.add(Pair.create(c.getLabel(), c.getCount()));
        for (ReLabelCount c : LabelInfoAdapterImpl.getInstance().getLabelFileCount(5))
            default5FileTags.add(Pair.create(c.getLabel(), c.getCount()));
        mView.showFileTags(allFileTags, default5FileTags);

    }

    /**
     * Both lists are reused across calls and cleared at the start of getAllVoiceFiles; the second
     * holds at most one bean.
     */
    private List<FileSearchBean> mAllSystemVoiceFiles=new ArrayList<>();
    private List<FileSearchBean> mSystemLastModifyVoiceFile=new ArrayList<>();
    @Override
    public void getAllVoiceFiles() {
        mAllSystemVoiceFiles.clear();
        mSystemLastModifyVoiceFile.clear();
        // iteratorSystemVoiceFiles hands these same list objects to the view before the sort and
        // the pick below. The view therefore sees the sorted order and the last-modified bean only
        // through its references after this method returns.
        iteratorSystemVoiceFiles();
        //按最后修改时间倒序，取第一个作为最后修改的文件
        Collections.sort(mAllSystemVoiceFiles, (o1, o2) -> Long.compare(DateUtil.getLongFromDateStr(o2.getFileLastModifyTime())
                - DateUtil.getLongFromDateStr(o1.getFileLastModifyTime()), 0L));
        // The comparator yields Long.compare(t2 - t1, 0). With t1 = 100 and t2 = 200 it is
        // positive, so o1 goes after o2; the newest time ends at index 0, which is taken here.
        if (mAllSystemVoiceFiles.size() > 0) {
            mSystemLastModifyVoiceFile.add(mAllSystemVoiceFiles.get(0));
        }
    }

    @Override
    public void saveHistorySearchContent(String query) {
        // Each non-empty query inserts a new history row; nothing here checks for an existing
        // identical entry.
        if(TextUtils.isEmpty(query) || null==mContext) return;
        SearchHistoryInfo info=new SearchHistoryInfo();
        info.setText(query);
        SearchHistoryInfoAdapterImpl.getInstance().insert(info);
    }
    /**
     * Streams, Collectors and List.sort need API level 24, which is what this annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public void modulePriority(List<FileSearchBean> mShowSceneVoiceFiles, List<Pair<String, String>> mShowTagFiles, List<FileSearchBean> mShowSystemFolderFiles, List<FileSearchBean> mShowLastUpdateFiles,
                               boolean haveNoSceneFile,  boolean needShowAllLastModify,Set<String> set) {
        //按路径去重
        List<String> mSceneTemp = mShowSceneVoiceFiles.stream().map(o -> o.getPath()).collect(Collectors.toList());
        // Tag entries are matched by their first element, so it must hold the same path string the
        // beans carry for the cross-section removal to work.
        List<String> mTagsTemp = mShowTagFiles.stream().map(o -> o.first).collect(Collectors.toList());
        List<String> mSystemFolderTemp = mShowSystemFolderFiles.stream().map(o -> o.getPath()).collect(Collectors.toList());
        List<String> mSystemLastModifyVoiceFileTemp = mSystemLastModifyVoiceFile.stream().map(o -> o.getPath()).collect(Collectors.toList());
        List<String> mUpdateTemp = mShowLastUpdateFiles.stream().map(o -> o.getPath()).collect(Collectors.toList());


        // Priority by path: tag and system-folder hits win over scene hits, and scene, tag or
        // system-folder hits win over last-update hits. removeAll drops every occurrence; for
        // example, a path in both scene and tags stays only in tags.
        mSceneTemp.removeAll(mTagsTemp);
        mSceneTemp.removeAll(mSystemFolderTemp);

        mUpdateTemp.removeAll(mSceneTemp);
        mUpdateTemp.removeAll(mTagsTemp);
        mUpdateTemp.removeAll(mSystemFolderTemp);

        // When haveNoSceneFile is false, system-folder hits also win over tags; a path found in
        // scene, tags and system folder then survives only in the system-folder section.
        if(!haveNoSceneFile){
            mTagsTemp.removeAll(mSystemFolderTemp);
        }

        // The recording picked by getAllVoiceFiles is kept out of the scene, tag and system-folder
        // sections; the last-update section is not filtered against it.
        if(needShowAllLastModify){
            mSceneTemp.removeAll(mSystemLastModifyVoiceFileTemp);
            mTagsTemp.removeAll(mSystemLastModifyVoiceFileTemp);
            mSystemFolderTemp.removeAll(mSystemLastModifyVoiceFileTemp);
        }


        // Each section list is refiltered in place against its surviving paths, keeping the
        // original order and every bean whose path survived. Callers must therefore pass mutable
        // lists and read the result through their own references.
        List<FileSearchBean> upDatecollect = mShowLastUpdateFiles.stream().filter(o -> mUpdateTemp.contains(o.getPath())).collect(Collectors.toList());
        mShowLastUpdateFiles.clear();mShowLastUpdateFiles.addAll(upDatecollect);

        //场景录音
        List<FileSearchBean> collect = mShowSceneVoiceFiles.stream().filter(o -> mSceneTemp.contains(o.getPath())).collect(Collectors.toList());
        mShowSceneVoiceFiles.clear();mShowSceneVoiceFiles.addAll(collect);
        //标签
        List<Pair<String,String>> collect1 = mShowTagFiles.stream().filter(o -> mTagsTemp.contains(o.first)).collect(Collectors.toList());
        mShowTagFiles.clear();mShowTagFiles.addAll(collect1);
        //系统目录文件
        List<FileSearchBean> collect2 = mShowSystemFolderFiles.stream().filter(o -> mSystemFolderTemp.contains(o.getPath())).collect(Collectors.toList());
        mShowSystemFolderFiles.clear();mShowSystemFolderFiles.addAll(collect2);

        List<FileSearchBean> folders=new ArrayList<>();
        List<FileSearchBean> files=new ArrayList<>();
        // Folders come first, then files, each group ordered by LuceneUtils.sort with the caller's
        // set.
        for(FileSearchBean o:mShowSystemFolderFiles){
            if(o.isFolder()){
                folders.add(o);
                continue;
            }
            if(!o.isFolder()){
                files.add(o);
            }
        }

        LuceneUtils.sort(folders,set);
        LuceneUtils.sort(files,set);

        mShowSystemFolderFiles.clear();
        mShowSystemFolderFiles.addAll(folders);
        mShowSystemFolderFiles.addAll(files);
    }


    /**
     * 组合关键词展示优先级策略：依次按关键词首次出现位置、拆分段数、出现次数排序
     */
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public void showPriority(List<Pair<String, String>> mShowTagFiles, List<FileSearchBean> mShowSceneVoiceFiles,String mSearchContent) {
        // 策略排序
        String searchRegex = Pattern.quote(mSearchContent);
        // Pattern.quote above makes split treat the query literally. With the stable sort used by
        // ArrayList and the default List.sort, the last sort is the primary key: most occurrences
        // first, ties by more split pieces, then by earliest indexOf. A name without the query
        // scores -1 there and sorts before matches.
        mShowTagFiles.sort((o1, o2) ->(o1.first.indexOf(mSearchContent) - o2.first.indexOf(mSearchContent)));
        // split drops trailing empty pieces: with the query ab, xaby gives 2 pieces but xab gives
        // 1, so a trailing match ranks lower here.
        mShowTagFiles.sort((o1, o2) ->o2.first.split(searchRegex).length - o1.first.split(searchRegex).length);
        mShowTagFiles.sort((o1, o2) ->LuceneUtils.getSubStrCount(o2.first, mSearchContent) - LuceneUtils.getSubStrCount(o1.first, mSearchContent));

        // Scene recordings get the same three-key ordering, applied to their file names.
        mShowSceneVoiceFiles.sort((o1, o2) ->o1.getFileName().indexOf(mSearchContent) - o2.getFileName().indexOf(mSearchContent));
        mShowSceneVoiceFiles.sort((o1, o2) ->o2.getFileName().split(searchRegex).length - o1.getFileName().split(searchRegex).length);
        mShowSceneVoiceFiles.sort((o1, o2) ->LuceneUtils.getSubStrCount(o2.getFileName(), mSearchContent) - LuceneUtils.getSubStrCount(o1.getFileName(), mSearchContent));


    }

    //循环遍历系统录音文件,传回给视图展示
    private void iteratorSystemVoiceFiles() {
        List<FileSearchBean> allStandardVoiceFiles=new ArrayList<>();
        List<FileSearchBean> allInterviewVoiceFiles=new ArrayList<>();
        List<FileSearchBean> allMeetingVoiceFiles=new ArrayList<>();
        List<FileSearchBean> allLectureVoiceFiles=new ArrayList<>();
        List<FileSearchBean> allMemoVoiceFiles=new ArrayList<>();
        List<FileSearchBean> allMusicVoiceFiles=new ArrayList<>();
        List<FileSearchBean> allPowerSavingFiles=new ArrayList<>();


        // in the order of Scene_Mode's constants
        List<List<FileSearchBean>> scenes = Arrays.asList(allPowerSavingFiles, allInterviewVoiceFiles, allStandardVoiceFiles,
                allMeetingVoiceFiles, allLectureVoiceFiles, allMusicVoiceFiles, allMemoVoiceFiles);
        List<FileInfo> fileInfos = FileInfoAdapterImpl.getInstance().selectByUpdateTimeDesc();
        for(FileInfo info:fileInfos){
            FileSearchBean recordFile=new FileSearchBean();
            recordFile.setPath(info.getFilePath());
            recordFile.setFileName(info.getFileName());
            recordFile.setFolder(false);
            recordFile.setSceneMode(Scene_Mode.valueOfEnum(info.getAudioSceneMode()));
            mAllSystemVoiceFiles.add(recordFile);
            // A bean goes into the bucket at its scene mode's ordinal, so the scenes list needs
            // one entry per Scene_Mode constant in declaration order; an ordinal of 7 or more
            // would make get throw IndexOutOfBoundsException.
            scenes.get(recordFile.getSceneMode().ordinal()).add(recordFile);
        }

        // The view gets the buckets in a different order than the scenes list above, matching the
        // parameter order of showAllVoiceFiles.
        mView.showAllVoiceFiles(mAllSystemVoiceFiles,mSystemLastModifyVoiceFile,allStandardVoiceFiles,allInterviewVoiceFiles,
                allMeetingVoiceFiles,allLectureVoiceFiles,allMemoVoiceFiles,allMusicVoiceFiles,allPowerSavingFiles);

    }




}
