/*
 * Room queries over label_info, where each row links one label to one file_id; the counts group
 * rows by label and rank labels by how many rows carry them, and getFilesBy joins file_info.
 */
package com.elsavia.sdk.lib_app.dadb.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.elsavia.sdk.lib_app.dadb.domain.LabelInfo;
import com.elsavia.sdk.lib_app.dadb.domain.ReLabelCount;
import com.elsavia.sdk.lib_app.dadb.domain.ReLabelPathFilename;

import java.util.List;

@Dao
public interface LabelInfoDAO {

    //region insert
    @Insert
    void insert(LabelInfo... labelInfos);
    //endregion

    //region delete
    @Query("delete from label_info where file_id=:fileId")
    void deleteByFileId(String fileId);
    //endregion

    //region get
    @Query("select label, count(file_id) as count from label_info " +
            "group by label order by count desc " +
            "limit :pageSize offset :pageSize * :page")
    List<ReLabelCount> getLabelFileCount(int pageSize, int page);

    /**
     * LIMIT a, b is offset a then count b, so (5, 10) skips five labels and returns up to ten.
     */
    @Query("select label, count(file_id) as count from label_info " +
            "group by label order by count desc " +
            "limit :pageSizeOrStartIndex, :pageOrEndIndex")
    List<ReLabelCount> getLabelFileCountScope(int pageSizeOrStartIndex, int pageOrEndIndex);


    /**
     * Works as an inner join: labels whose file_id has no file_info row yield nothing, and file
     * status is not filtered.
     */
    @Query("select file_type, file_path, file_name from file_info, label_info where file_info.file_id=label_info.file_id " +
            "and label_info.label=:label")
    List<ReLabelPathFilename> getFilesBy(String label);

    @Query("select * from `label_info` where file_id=:fileId")
    List<LabelInfo> selectByFileId(String fileId);
    //endregion
}
