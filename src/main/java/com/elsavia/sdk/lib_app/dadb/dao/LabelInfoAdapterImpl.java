/*
 * Wraps LabelInfoDAO in a lazily created singleton and fetches the DAO from DBHelper on every
 * call, so DBHelper must be usable first. It stamps each label with a fresh random UUID before
 * inserting and replaces labels by delete then insert.
 */
package com.elsavia.sdk.lib_app.dadb.dao;

import android.text.TextUtils;

import com.elsavia.sdk.lib_app.dadb.DBHelper;
import com.elsavia.sdk.lib_app.dadb.domain.LabelInfo;
import com.elsavia.sdk.lib_app.dadb.domain.ReLabelCount;
import com.elsavia.sdk.lib_app.dadb.domain.ReLabelPathFilename;

import java.util.List;
import java.util.UUID;

public class LabelInfoAdapterImpl implements LabelInfoAdapterI {

    //region 私有静态内部类
    private static final class Holder {
        /**
         * Built on the first getInstance call; JVM class initialization runs it once.
         */
        private static LabelInfoAdapterImpl instance = new LabelInfoAdapterImpl();
    }

    public static LabelInfoAdapterImpl getInstance() {
        return Holder.instance;
    }
    //endregion

    //region private method
    private LabelInfoDAO getDAO() {
        return DBHelper.getInstance().getLabelInfoDAO();
    }
    //endregion

    @Override
    public void insert(LabelInfo... labelInfo) {
        if (null == labelInfo)
            return;
        // Overwrites any uuid the caller set; null entries get none.
        for (LabelInfo l : labelInfo)
            if (null != l)
                l.setUuid(UUID.randomUUID().toString());

        getDAO().insert(labelInfo);
    }

    @Override
    public void deleteByFileId(String fileId) {
        getDAO().deleteByFileId(fileId);
    }

    @Override
    public List<ReLabelCount> getLabelFileCount() {
        // a limit of -1 returns all rows
        return getDAO().getLabelFileCount(-1, 0);
    }

    @Override
    public List<ReLabelCount> getLabelFileCount(int pageSize) {
        // Page 0: the first pageSize labels by file count.
        return getDAO().getLabelFileCount(pageSize, 0);
    }

    @Override
    public List<ReLabelPathFilename> getFilesBy(String label) {
        return getDAO().getFilesBy(label);
    }

    @Override
    public void updateLabels(String fileId, List<LabelInfo> labels) {
        // A null fileId throws at trim; a blank id or empty list changes nothing, so this cannot
        // clear a file's labels.
        if (!TextUtils.isEmpty(fileId.trim()) && null != labels && labels.size() > 0) {
            getDAO().deleteByFileId(fileId);
            insert(labels.toArray(new LabelInfo[0]));
        }
    }

    @Override
    public List<LabelInfo> selectByFileId(String fileId) {
        return getDAO().selectByFileId(fileId);
    }
}
