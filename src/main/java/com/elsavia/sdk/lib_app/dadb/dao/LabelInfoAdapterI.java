/*
 * Label storage operations: adding labels, removing a file's labels, counting files per label,
 * listing a label's files, and reading or replacing one file's labels.
 */
package com.elsavia.sdk.lib_app.dadb.dao;

import com.elsavia.sdk.lib_app.dadb.domain.LabelInfo;
import com.elsavia.sdk.lib_app.dadb.domain.ReLabelCount;
import com.elsavia.sdk.lib_app.dadb.domain.ReLabelPathFilename;

import java.util.List;

public interface LabelInfoAdapterI {


    void insert(LabelInfo... labelInfos);

    void deleteByFileId(String fileId);


    List<ReLabelCount> getLabelFileCount();

    List<ReLabelCount> getLabelFileCount(int pageSize);

    List<ReLabelPathFilename> getFilesBy(String label);

    void updateLabels(String fileId, List<LabelInfo> labels);

    List<LabelInfo> selectByFileId(String fileId);
}
