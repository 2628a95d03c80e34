package com.elsavia.sdk.module_file.search.for702;

import android.content.Context;
import android.util.Pair;

import com.elsavia.sdk.lib_app.dadb.dao.FileInfoAdapterImpl;
import com.elsavia.sdk.lib_app.dadb.dao.LabelInfoAdapterImpl;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.dadb.domain.ReLabelCount;
import com.elsavia.sdk.lib_app.dadb.domain.ReLabelPathFilename;
import com.elsavia.sdk.lib_app.databases.adapter.SearchHistoryAdapter;
import com.elsavia.sdk.lib_app.databases.bean.SearchHistoryInfo;
import com.elsavia.sdk.lib_common.utils.date.DateUtil;
import com.elsavia.sdk.module_file.search.domain.FileSearchBean;
import com.elsavia.sdk.module_file.search.utils.LuceneUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Presenter of the 702 search screen: labels, files matching the keywords and the search history,
 * each handed to the view as lists through showAllMatchFile.
 */
public class SearchPresenterImpl implements ISearch702.ISearchPresenter {

    private ISearch702.ISearchView mView;
    private Context mContext;

    public SearchPresenterImpl(Context mContext, ISearch702.ISearchView mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    /**
     * One list of ReLabelCount, the labels with their file counts, most used first.
     */
    @Override
    public void getAllTag() {
        mView.showAllMatchFile(new ArrayList<>(LabelInfoAdapterImpl.getInstance().getLabelFileCount()));
    }

    /**
     * Three lists: the files whose name holds a keyword (FileSearchBean, most keywords first), the
     * files of a label that holds one (Pair of path and label) and the transcripts that hold one
     * (FileSearchBean of the audio, with the text). noneSearch when all three are empty.
     */
    @Override
    public void getAllMatchFile(String keyWord) {
        Set<String> words = LuceneUtils.getKeywordsSet(keyWord);
        List<FileSearchBean> byName = new ArrayList<>();
        for (FileInfo info : FileInfoAdapterImpl.getInstance().selectByUpdateTimeDesc())
            if (LuceneUtils.containsAnyWord(info.getFileName(), words))
                byName.add(new FileSearchBean(false, info.getFilePath(), info.getFileName()));
        LuceneUtils.sort(byName, words);
        List<Object> byTag = new ArrayList<>();
        for (ReLabelCount c : LabelInfoAdapterImpl.getInstance().getLabelFileCount())
            if (LuceneUtils.containsAnyWord(c.getLabel(), words))
                for (ReLabelPathFilename f : LabelInfoAdapterImpl.getInstance().getFilesBy(c.getLabel()))
                    byTag.add(Pair.create(f.getFilePath(), c.getLabel()));
        List<Object> byText = new ArrayList<>();
        for (FileSearchBean b : LuceneUtils.getAllTransTextFiles2())
            if (LuceneUtils.containsAnyWord(b.getFileContent(), words))
                byText.add(b);
        if (byName.isEmpty() && byTag.isEmpty() && byText.isEmpty()) {
            mView.noneSearch();
            return;
        }
        mView.showAllMatchFile(new ArrayList<>(byName), byTag, byText);
    }

    /**
     * A search already saved only gets the new time.
     */
    @Override
    public void saveSearchContent(String searchWord) {
        SearchHistoryInfo info = new SearchHistoryInfo();
        info.setSearchHistoryId(UUID.randomUUID().toString());
        info.setSearchHistoryName(searchWord);
        info.setSearchHistoryTime(String.valueOf(DateUtil.getLongTime()));
        SearchHistoryAdapter.getInstance(mContext).insert(info);
    }

    /**
     * One list of SearchHistoryInfo, the five newest searches, newest first.
     */
    @Override
    public void query5SearchContent() {
        mView.showAllMatchFile(new ArrayList<>(SearchHistoryAdapter.getInstance(mContext).queryCertainItem(5, 0)));
    }

    @Override
    public void removal() {
        mView = null;
        mContext = null;
    }
}
