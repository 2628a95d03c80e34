/*
 * Declares the data-access contract for FileInfo records. It covers inserts, deletes, and many
 * single-column updates keyed by file id, file path or category. Its queries come in families
 * sorted by create time or update time, optionally filtered by status, file type, category or
 * scene mode. Each family offers no paging, (pageSize, pageNo), or (pageSize, pageNo, isAsc). The
 * 4CP methods and selectByFilename return a raw Cursor, while category-level queries return
 * ReCategoryCount or ReCategoryFileInfo aggregates instead of FileInfo rows.
 */
package com.elsavia.sdk.lib_app.dadb.dao;

import android.database.Cursor;

import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.dadb.domain.ReCategoryCount;
import com.elsavia.sdk.lib_app.dadb.domain.ReCategoryFileInfo;
import com.elsavia.sdk.lib_app.dadb.domain.SupAISwitchBean;

import java.util.List;

public interface FileInfoAdapterI {

    long insert(FileInfo info);

    /**
     * Keyed by file id; deleteByFilepath below is the variant keyed by path.
     */
    int delete(String fileId);

    int deleteByFilepath(String filepath);

    int updateInfo(FileInfo info);

    /**
     * Overloads differ only in arity and the trailing boolean: two ints select the (pageSize,
     * pageNo) form, and adding a boolean selects the isAsc form.
     */
    List<FileInfo> selectByCreateTimeDesc();

    List<FileInfo> selectByCreateTimeDesc(int pageSize, int pageNo, boolean isAsc);

    List<FileInfo> selectByCreateTimeDescWithoutStatus(int pageSize, int pageNo, boolean isAsc);

    /**
     * A Cursor holds database resources until closed, so the caller owns each returned Cursor and
     * must close it.
     */
    Cursor selectByCreateTimeDesc4CP(int pageSize, int pageNo, boolean isAsc);

    Cursor selectByCreateTimeDesc4CP4Launcher(int pageSize, int pageNo, boolean isAsc);

    List<FileInfo> selectByCreateTimeDesc(int pageSize, int pageNo);

    List<FileInfo> selectByCreateTimeDescWithoutStatus(int pageSize, int pageNo);

    List<FileInfo> selectByUpdateTimeDesc();

    List<FileInfo> selectByUpdateTimeDescWithoutStatus();

    List<FileInfo> selectByUpdateTimeDesc(int pageSize, int pageNo, boolean isAsc);

    List<FileInfo> selectByUpdateTimeDescWithoutStatus(int pageSize, int pageNo, boolean isAsc);

    Cursor selectByUpdateTimeDesc4CP4Launcher(int pageSize, int pageNo, boolean isAsc);

    Cursor selectByUpdateTimeDesc4CP(int pageSize, int pageNo, boolean isAsc);

    List<FileInfo> selectByUpdateTimeDesc(int pageSize, int pageNo);

    List<FileInfo> selectByUpdateTimeDescWithoutStatus(int pageSize, int pageNo);

    List<FileInfo> selectWhereSceneMode(int sceneMode, boolean isAsc);

    List<FileInfo> selectWhereStatusByCreateTimeDesc(int status);

    List<FileInfo> selectWhereStatusByCreateTimeDesc(int status, int pageSize, int pageNo, boolean isAsc);

    List<FileInfo> selectWhereStatusByCreateTimeDesc(int status, int pageSize, int pageNo);

    List<FileInfo> selectWhereStatusByUpdateTimeDesc(int status);

    List<FileInfo> selectWhereStatusByUpdateTimeDesc(int status, int pageSize, int pageNo, boolean isAsc);

    List<FileInfo> selectWhereStatusByUpdateTimeDesc(int status, int pageSize, int pageNo);

    List<FileInfo> selectByStatusAbnormal();

    List<ReCategoryFileInfo> getFilesBy(String category);

    List<FileInfo> selectByCategory(String category);

    int count();

    /**
     * With varargs, a call with no file types is legal and passes an empty array.
     */
    int countByCategoryFileType(String category, int... fileType);

    int countByFileType(int... fileTypes);

    int countByCategory(String category);

    List<FileInfo> selectAllWhereFileTypeByCreateTimeDesc(int... fileTypes);

    /**
     * A call with three int arguments resolves to the (pageSize, pageNo, int...) overload below
     * and treats the third int as a file type. To reach this form, pass isAsc explicitly.
     */
    List<FileInfo> selectWhereFileTypeByCreateTimeDesc(int pageSize, int pageNo, boolean isAsc, int... fileTypes);

    List<FileInfo> selectWhereFileTypeByCreateTimeDesc(int pageSize, int pageNo, int... fileTypes);

    List<FileInfo> selectAllWhereFileTypeByUpdateTimeDesc(int... fileTypes);

    List<FileInfo> selectWhereFileTypeByUpdateTimeDesc(int pageSize, int pageNo, boolean isAsc, int... fileTypes);

    List<FileInfo> selectWhereFileTypeByUpdateTimeDesc(int pageSize, int pageNo, int... fileTypes);

    List<FileInfo> selectWhereFileTypeCategoryByCreateTimeDesc(String category, int... fileTypes);

    /**
     * category comes before fileTypes here because a varargs parameter must come last.
     */
    List<FileInfo> selectWhereFileTypeCategoryByCreateTimeDesc(int pageSize, int pageNo, boolean isAsc, String category, int... fileTypes);

    List<FileInfo> selectWhereFileTypeCategoryByCreateTimeDesc(int pageSize, int pageNo, String category, int... fileTypes);

    List<FileInfo> selectWhereFileTypeCategoryByUpdateTimeDesc(String category, int... fileTypes);

    List<FileInfo> selectWhereFileTypeCategoryByUpdateTimeDesc(int pageSize, int pageNo, boolean isAsc, String category, int... fileTypes);

    List<FileInfo> selectWhereFileTypeCategoryByUpdateTimeDesc(int pageSize, int pageNo, String category, int... fileTypes);

    /**
     * In the category-only variants the String leads the parameter list, unlike the file-type
     * variants, where it follows the paging arguments.
     */
    List<FileInfo> selectWhereCategoryByCreateTimeDesc(String category, int pageSize, int pageNo, boolean isAsc);

    List<FileInfo> selectWhereCategoryByCreateTimeDesc(String category, int pageSize, int pageNo);

    List<FileInfo> selectWhereCategoryByUpdateTimeDesc(String category, int pageSize, int pageNo, boolean isAsc);

    List<FileInfo> selectWhereCategoryByUpdateTimeDesc(String category, int pageSize, int pageNo);

    int updateCategory(String oldCategory, String newCategory);

    int updateLocation(String oldLocation, String newLocation);

    int updateFilepath(String fileId, String newFilepath, String newFilename);

    int updateDuration(String fileId, long duration);

    int updateUpdateTime(String fileId, long updateTime);

    int updateAudioLanguage(String fileId, String audioLanguage, int audioLanguageAheadTranslate);

    /**
     * Writes the per-file SupAISwitchBean that getAudioAI below reads back by the same file id.
     */
    int updateAudioAI(String fileId, SupAISwitchBean audioAI);

    int updateLocationByFilepath(String filepath, String location);

    int updateAudioNumByFileId(String fileId, int num);

    SupAISwitchBean getAudioAI(String fileId);

    FileInfo selectByFileId(String fileId);

    FileInfo selectByFileIdWithoutStatus(String fileId);

    int updateNewIsVisible(String fileId, int newIsVisible);

    FileInfo selectByFilepath(String filepath);

    /**
     * Returns nothing, unlike updateInfo above, which returns an int; use updateInfo when the
     * caller needs a result.
     */
    void update(FileInfo info);

    int updateByOldCategory(String oldCategory, String newCategory);

    int updateFileCategory(String fileId, String newCategory);

    int updateCategoryDefault(String category);

    int updatePlaySatisfied(String fileId);

    List<ReCategoryCount> getCategoryFileCountByCreateTimeDesc();

    List<ReCategoryCount> getCategoryFileCountByCreateTimeDesc(int pageSize, int pageNo, boolean isAsc);

    /**
     * (offset, length) has the same two-int shape as the paging pairs, but the first value is a
     * row offset. A call with two ints picks this overload; adding a boolean picks the (pageSize,
     * pageNo, isAsc) form.
     */
    List<ReCategoryCount> getCategoryFileCountByCreateTimeDesc(int offset, int length);

    List<ReCategoryCount> getCategoryFileCountByUpdateTimeDesc();

    List<ReCategoryCount> getCategoryFileCountByUpdateTimeDesc(int pageSize, int pageNo, boolean isAsc);

    List<ReCategoryCount> getCategoryFileCountByUpdateTimeDesc(int offset, int length);

    List<FileInfo> selectFilenameLike(String filename, boolean isAsc);

    List<FileInfo> selectLocationLike(String location, boolean isAsc);

    int delete4CPWhereFileId(String fileId);

    Cursor select4CPWhereFileId(String fileId);

    Cursor select4CPWhereFilepath(String filepath);

    /**
     * Takes a plain int[] rather than varargs, so callers must build the array themselves.
     */
    Cursor select4CP(int[] fileType, boolean isAsc);

    Cursor selectByFilename(String filename);
}
