/*
 * Room data-access interface for the file_info table. Room generates the implementation, and each
 * method runs one statement that returns affected or counted rows, entities, ReCategoryCount or
 * ReCategoryFileInfo projections, or raw Cursors for a content-provider layer. Most reads skip
 * rows whose status is 1, while the WithoutStatus variants, the status queries and several counts
 * and lookups include them. List reads page in two ways: page numbers, where the offset is
 * pageSize times a zero-based page, or SQLite's LIMIT offset, count form. Writes key on file_id,
 * file_path or category.
 */
package com.elsavia.sdk.lib_app.dadb.dao;

import android.database.Cursor;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.dadb.domain.ReCategoryCount;
import com.elsavia.sdk.lib_app.dadb.domain.ReCategoryFileInfo;

import java.util.List;

@Dao
public interface FileInfoDAO {

    //region insert
    @Insert
    long insert(FileInfo fileInfo);
    //endregion

    //region delete
    @Query("delete from file_info where file_id=:fileId")
    int delete(String fileId);

    /**
     * Removes every row with exactly this path, whatever its status, and returns how many went.
     */
    @Query("delete from file_info where file_path=:filePath")
    int deleteByFilepath(String filePath);
    //endregion

    @Update
    int updateInfo(FileInfo fileInfo);

    //region select count
    @Query("select count(*) from file_info")
    int count();

    /**
     * Counts rows of every status, so it can be nonzero while selectByFilepath returns null for a
     * status 1 row.
     */
    @Query("select count(*) from file_info where file_path=:filepath")
    int countByFilepath(String filepath);

    /**
     * Unlike countByCategoryFileType this keeps status 1 rows, so it can exceed what
     * selectByCategory returns.
     */
    @Query("select count(*) from file_info where category=:category")
    int countByCategory(String category);

    /**
     * Room expands the varargs into one bound value each inside IN: countByFileType(1, 3) counts
     * rows of type 1 or 3, any status.
     */
    @Query("select count(*) from file_info where file_type in (:fileTypes)")
    int countByFileType(int... fileTypes);

    /**
     * The category comes first because the varargs parameter must be last.
     */
    @Query("select count(*) from file_info where category=:category and status!=1 " +
            "and file_type in (:fileType)")
    int countByCategoryFileType(String category, int... fileType);
    //endregion

    //region select by create_time
    @Query("select * from file_info where status!=1 order by create_time desc " +
            "limit :pageSize offset :pageSize * :page")
    List<FileInfo> selectByCreateTimeDesc(int pageSize, int page);

    /**
     * Offset is pageSize * page with page starting at 0: pageSize 20, page 2 skips 40 rows and
     * returns rows 41 to 60, status 1 included.
     */
    @Query("select * from file_info order by create_time desc limit :pageSize offset :pageSize * :page")
    List<FileInfo> selectByCreateTimeDescWithoutStatus(int pageSize, int page);

    /**
     * SQLite reads LIMIT a, b as offset a then count b, so endIndex is a row count: (10, 5)
     * returns rows 11 to 15 of the newest-first list.
     */
    @Query("select * from file_info where status!=1 order by create_time desc limit :startIndex, :endIndex")
    List<FileInfo> selectByCreateTimeDescScope(int startIndex, int endIndex);

    /**
     * Same window as selectByCreateTimeDescScope, but status 1 rows stay in the list, so the same
     * bounds can give different rows.
     */
    @Query("select * from file_info order by create_time desc limit :startIndex, :endIndex")
    List<FileInfo> selectByCreateTimeDescScopeWithoutStatus(int startIndex, int endIndex);
    //endregion

    //region select by update_time
    @Query("select * from file_info where status!=1 order by update_time desc limit " +
            ":pageSize offset :pageSize * :page")
    List<FileInfo> selectByUpdateTimeDesc(int pageSize, int page);

    /**
     * Most recently changed rows lead; status 1 rows are included.
     */
    @Query("select * from file_info order by update_time desc limit :pageSize offset :pageSize * :page")
    List<FileInfo> selectByUpdateTimeDescWithoutStatus(int pageSize, int page);

    /**
     * Skips startIndex rows, then returns at most endIndex rows.
     */
    @Query("select * from file_info where status!=1 order by update_time desc limit :startIndex, " +
            ":endIndex")
    List<FileInfo> selectByUpdateTimeDescScope(int startIndex, int endIndex);

    /**
     * With endIndex 0 the window is empty whatever startIndex is.
     */
    @Query("select * from file_info order by update_time desc limit :startIndex, :endIndex")
    List<FileInfo> selectByUpdateTimeDescScopeWithoutStatus(int startIndex, int endIndex);
    //endregion

    //region select where audio_scene_mode
    @Query("select * from file_info where audio_scene_mode=:sceneMode and status!=1 order by create_time desc")
    List<FileInfo> selectWhereSceneModeByCreateTimeDesc(int sceneMode);

    /**
     * No paging: every matching row comes back at once.
     */
    @Query("select * from file_info where audio_scene_mode=:sceneMode and status!=1 order by update_time desc")
    List<FileInfo> selectWhereSceneModeByUpdateTimeDesc(int sceneMode);
    //endregion

    //region select where file_type
    @Query("select * from file_info where file_type in (:fileTypes) " +
            "and status!=1 order by create_time desc " +
            "limit :pageSize offset :pageSize * :page")
    List<FileInfo> selectWhereFileTypeByCreateTimeDesc(int pageSize, int page, int... fileTypes);

    /**
     * Window bounds come before the varargs: (0, 10, 2) returns up to the 10 newest rows of type
     * 2.
     */
    @Query("select * from file_info where file_type in (:fileTypes) " +
            "and status!=1 order by create_time desc " +
            "limit :startIndex, :endIndex")
    List<FileInfo> selectWhereFileTypeByCreateTimeDescScope(int startIndex, int endIndex, int... fileTypes);

    /**
     * Page 0 holds the most recently updated pageSize rows of the listed types.
     */
    @Query("select * from file_info where file_type in (:fileTypes) " +
            "and status!=1 order by update_time desc " +
            "limit :pageSize offset :pageSize * :page")
    List<FileInfo> selectWhereFileTypeByUpdateTimeDesc(int pageSize, int page, int... fileTypes);

    /**
     * Offset-and-count window, as in the create_time scope query.
     */
    @Query("select * from file_info where file_type in (:fileTypes) " +
            "and status!=1 order by update_time desc " +
            "limit :startIndex, :endIndex")
    List<FileInfo> selectWhereFileTypeByUpdateTimeDescScope(int startIndex, int endIndex, int... fileTypes);
    //endregion


    //region select where category
    @Query("select * from file_info where category=:category and status!=1 order by create_time desc limit " +
            ":pageSize offset :pageSize * :page")
    List<FileInfo> selectWhereCategoryByCreateTimeDesc(String category, int pageSize, int page);

    /**
     * Category must match exactly; skips startIndex rows, then up to endIndex rows.
     */
    @Query("select * from file_info where category=:category and status!=1 order by create_time desc " +
            "limit :startIndex, :endIndex")
    List<FileInfo> selectWhereCategoryByCreateTimeDescScope(String category, int startIndex,
                                                            int endIndex);

    /**
     * A page past the last row returns an empty list.
     */
    @Query("select * from file_info where category=:category and status!=1 order by update_time desc limit " +
            ":pageSize offset :pageSize * :page")
    List<FileInfo> selectWhereCategoryByUpdateTimeDesc(String category, int pageSize, int page);

    /**
     * Offset-and-count window within one category.
     */
    @Query("select * from file_info where category=:category and status!=1 order by update_time desc limit " +
            ":startIndex, :endIndex")
    List<FileInfo> selectWhereCategoryByUpdateTimeDescScope(String category, int startIndex,
                                                            int endIndex);
    //endregion

    //region select where file_type and category
    @Query("select * from file_info where category=:category and file_type in (:fileTypes) " +
            "and status!=1 order by create_time desc " +
            "limit :pageSize offset :pageSize * :page")
    List<FileInfo> selectWhereFileTypeCategoryByCreateTimeDesc(int pageSize, int page, String category, int... fileTypes);

    /**
     * Parameter order puts the window first and category before the varargs, unlike the
     * category-only queries, which take category first.
     */
    @Query("select * from file_info where category=:category and file_type in (:fileTypes) " +
            "and status!=1 order by create_time desc " +
            "limit :startIndex, :endIndex")
    List<FileInfo> selectWhereFileTypeCategoryByCreateTimeDescScope(int startIndex, int endIndex,
                                                            String category, int... fileTypes);

    /**
     * Page 1 with pageSize 15 starts at the 16th matching row.
     */
    @Query("select * from file_info where category=:category and file_type in (:fileTypes) " +
            "and status!=1 order by update_time desc " +
            "limit :pageSize offset :pageSize * :page")
    List<FileInfo> selectWhereFileTypeCategoryByUpdateTimeDesc(int pageSize, int page,
                                                       String category, int... fileTypes);

    /**
     * Offset-and-count window over rows matching both filters.
     */
    @Query("select * from file_info where category=:category and file_type in (:fileTypes) " +
            "and status!=1 order by update_time desc " +
            "limit :startIndex, :endIndex")
    List<FileInfo> selectWhereFileTypeCategoryByUpdateTimeDescScope(int startIndex, int endIndex,
                                                       String category, int... fileTypes);
    //endregion

    //region select by file_id & filepath
    @Query("select * from file_info where file_id=:fileId and status!=1")
    FileInfo selectByFileId(String fileId);

    /**
     * Ignores status; Room returns null when no row has this fileId.
     */
    @Query("select * from file_info where file_id=:fileId")
    FileInfo selectByFileIdWithoutStatus(String fileId);

    /**
     * If several rows share the path Room maps only the first one yielded, and null when none do.
     */
    @Query("select * from file_info where file_path=:filepath and status!=1")
    FileInfo selectByFilepath(String filepath);
    //endregion

    //region select by category
    @Query("select * from file_info where category=:category and status!=1")
    List<FileInfo> selectByCategory(String category);
    //endregion

    //region update category & filepath & location & update_time & duration
    @Query("update file_info set category=:category where file_path=:filepath")
    int updateByFilepath(String category, String filepath);

    /**
     * Moves every file from oldCategory to newCategory in one statement; the new value comes
     * first.
     */
    @Query("update file_info set category=:newCategory where category=:oldCategory")
    int updateByOldCategory(String newCategory, String oldCategory);

    /**
     * Reassigns all files of oldCategory to the fixed literal category that the ReCategoryCount
     * queries sort first.
     */
    @Query("update file_info set category='默认分类' where category=:oldCategory")
    int updateCategoryDefault(String oldCategory);

    /**
     * Takes the value first and fileId last, the reverse of updateDuration and most setters below,
     * so check argument order at call sites.
     */
    @Query("update file_info set category=:category where file_id=:fileId")
    int updateCategory(String category, String fileId);

    /**
     * Value-then-fileId order, as in updateCategory.
     */
    @Query("update file_info set location=:location where file_id=:fileId")
    int updateLocation(String location, String fileId);

    /**
     * Sets file_path and file_name together, matched by old path; returns 0 if no row had
     * oldFilepath.
     */
    @Query("update file_info set file_path=:newFilepath, file_name=:filename where file_path=:oldFilepath")
    int updateFilepath(String newFilepath, String filename, String oldFilepath);

    /**
     * fileId comes first here; duration is stored as given.
     */
    @Query("update file_info set duration=:duration where file_id=:fileId")
    int updateDuration(String fileId, long duration);

    /**
     * Overwrites play_duration rather than adding to it.
     */
    @Query("update file_info set play_duration=:playDuration where file_id=:fileId")
    int updatePlayDuration(String fileId, long playDuration);

    /**
     * Stores the int as passed, with no range check.
     */
    @Query("update file_info set play_satisfied=:playSatisfied where file_id=:fileId")
    int updatePlaySatisfied(String fileId, int playSatisfied);

    /**
     * Overload keyed on file_id; changes only file_path, leaving file_name as it was.
     */
    @Query("update file_info set file_path=:filepath where file_id=:fileId")
    int updateFilepath(String fileId, String filepath);

    /**
     * Changes only file_name; file_path keeps its value.
     */
    @Query("update file_info set file_name=:filename where file_id=:fileId")
    int updateFilename(String fileId, String filename);

    /**
     * The int goes into new_is_visible unchanged.
     */
    @Query("update file_info set new_is_visible=:isVisible where file_id=:fileId")
    int updateNewIsVisible(String fileId, int isVisible);

    /**
     * The update_time orderings above read this column, so the file moves within those lists.
     */
    @Query("update file_info set update_time=:updateTime, update_time=:updateTime where file_id=:fileId")
    int updateUpdateTime(String fileId, long updateTime);
    //endregion

    //region update status & update others by file_id
    @Query("update file_info set status=:status where file_id=:fileId")
    int updateStatus(final String fileId, final int status);

    /**
     * One statement writes both language columns, so a row never holds one new value beside one
     * old one.
     */
    @Query("update file_info set audio_language=:audioLanguage, audio_language_type=:audioLanguageType where file_id=:fileId")
    int updateAudioLanguage(final String fileId, final String audioLanguage,
                                 final int audioLanguageType);

    /**
     * Returns 0 when no row has that fileId.
     */
    @Query("update file_info set audio_role_num=:audioRoleNum where file_id=:fileId")
    int updateAudioRoleNum(final String fileId, final int audioRoleNum);
    //endregion

    //region update audio_professional_scene
    @Query("update file_info set audio_professional_scene=:audioProfessionalScene where file_id=:fileId")
    int updateAudioProfessionalScene(final String fileId, final String audioProfessionalScene);
    //endregion

    //region update audio_ai
    @Query("update file_info set audio_ai=:supAISwitchBeanJson where file_id=:fileId")
    int updateAudioAI(final String fileId, final String supAISwitchBeanJson);
    //endregion

    //region update location by filepath
    @Query("update file_info set location=:location where file_path=:filePath")
    int updateLocationByFilepath(final String location, final String filePath);
    //endregion

    //region ReCategoryCount
    @Query("select file_info.category as category, count(file_info.category) as count " +
            "from file_info left join category_info " +
            "where file_info.category=category_info.category and status!=1 group by file_info.category " +
            "order by case when category_info.category='默认分类' then 0 else 1 end, category_info.create_time desc " +
            "limit :pageSize offset :pageSize * :page")
    List<ReCategoryCount> getCategoryFileCountByCreateTimeDesc(int pageSize, int page);


    /**
     * The WHERE equality drops files whose category has no category_info row, so the join acts as
     * an inner join; counts rows outside status 1 per category, puts the literal category first
     * through the CASE, then newer category_info.create_time, windowed by offset startIndex and
     * count endIndex.
     */
    @Query("select file_info.category as category, count(file_info.category) as count " +
            "from file_info left join category_info " +
            "where file_info.category=category_info.category and status!=1 group by file_info.category " +
            "order by case when category_info.category='默认分类' then 0 else 1 end, category_info.create_time desc " +
            "limit :startIndex, :endIndex")
    List<ReCategoryCount> getCategoryFileCountByCreateTimeDescScope(int startIndex, int endIndex);


    /**
     * Same grouping and literal-first order, then category_info.update_time descending, paged by
     * pageSize * page.
     */
    @Query("select file_info.category as category, count(file_info.category) as count " +
            "from file_info left join category_info " +
            "where file_info.category=category_info.category and status!=1 group by file_info.category " +
            "order by case when category_info.category='默认分类' then 0 else 1 end, category_info.update_time desc " +
            "limit :pageSize offset :pageSize * :page")
    List<ReCategoryCount> getCategoryFileCountByUpdateTimeDesc(int pageSize, int page);

    /**
     * Offset-and-count window over that update_time ordering.
     */
    @Query("select file_info.category as category, count(file_info.category) as count " +
            "from file_info left join category_info " +
            "where file_info.category=category_info.category and status!=1 group by file_info.category " +
            "order by case when category_info.category='默认分类' then 0 else 1 end, category_info.update_time desc " +
            "limit :startIndex, :endIndex")
    List<ReCategoryCount> getCategoryFileCountByUpdateTimeDescScope(int startIndex, int endIndex);

    //endregion

    //region ReCategoryFileInfo
    @Query("select file_path, file_name, duration, update_time, audio_scene_mode from file_info where category=:category")
    List<ReCategoryFileInfo> getFilesBy(String category);
    //endregion

    //region select by status
    @Query("select * from file_info where status=:status order by create_time desc limit " +
            ":pageSize offset :pageSize * :page")
    List<FileInfo> selectWhereStatusByCreateTimeDesc(int status, int pageSize, int page);

    /**
     * Exact status match, so status 1 rows are reachable here.
     */
    @Query("select * from file_info where status=:status order by create_time desc limit " +
            ":startIndex, :endIndex")
    List<FileInfo> selectWhereStatusByCreateTimeDescScope(int status, int startIndex, int endIndex);

    /**
     * Page-number paging over one status, newest update_time first.
     */
    @Query("select * from file_info where status=:status order by update_time desc limit " +
            ":pageSize offset :pageSize * :page")
    List<FileInfo> selectWhereStatusByUpdateTimeDesc(int status, int pageSize, int page);

    /**
     * No desc and no paging: every status 1 row, oldest update_time first.
     */
    @Query("select * from file_info where status==1 order by update_time")
    List<FileInfo> selectByStatusAbnormal();

    /**
     * Offset-and-count window over one status.
     */
    @Query("select * from file_info where status=:status order by update_time desc " +
            "limit :startIndex, :endIndex")
    List<FileInfo> selectWhereStatusByUpdateTimeDescScope(int status, int startIndex, int endIndex);
    //endregion

    //region 4ContentProvider


    @Query("select * from file_info where status!=1 order by create_time desc limit " +
            ":pageSize offset :pageSize * :page")
    Cursor selectByCreateTimeDesc4CP(int pageSize, int page);

    /**
     * Same SQL as selectByCreateTimeDesc4CP; as with every Cursor method here, the caller owns the
     * Cursor and must close it.
     */
    @Query("select * from file_info where status!=1 order by create_time desc limit " +
            ":pageSize offset :pageSize * :page")
    Cursor selectByCreateTimeDesc4CP4Launcher(int pageSize, int page);

    /**
     * Skips startIndex rows, returns up to endIndex.
     */
    @Query("select * from file_info where status!=1 order by create_time desc limit " +
            ":startIndex, :endIndex")
    Cursor selectByCreateTimeDescScope4CP(int startIndex, int endIndex);

    /**
     * Same SQL as selectByCreateTimeDescScope4CP.
     */
    @Query("select * from file_info where status!=1 order by create_time desc limit " +
            ":startIndex, :endIndex")
    Cursor selectByCreateTimeDescScope4CP4Launcher(int startIndex, int endIndex);


    /**
     * Page 0 holds the most recently updated rows.
     */
    @Query("select * from file_info where status!=1 order by update_time desc limit " +
            ":pageSize offset :pageSize * :page")
    Cursor selectByUpdateTimeDesc4CP(int pageSize, int page);

    /**
     * Same SQL as selectByUpdateTimeDesc4CP.
     */
    @Query("select * from file_info where status!=1 order by update_time desc limit " +
            ":pageSize offset :pageSize * :page")
    Cursor selectByUpdateTimeDesc4CP4Launcher(int pageSize, int page);

    /**
     * endIndex is the row count, not a position.
     */
    @Query("select * from file_info where status!=1 order by update_time desc limit " +
            ":startIndex, :endIndex")
    Cursor selectByUpdateTimeDescScope4CP(int startIndex, int endIndex);

    /**
     * Same SQL as selectByUpdateTimeDescScope4CP.
     */
    @Query("select * from file_info where status!=1 order by update_time desc limit " +
            ":startIndex, :endIndex")
    Cursor selectByUpdateTimeDescScope4CP4Launcher(int startIndex, int endIndex);


    /**
     * Same statement as delete; removes the row in any status.
     */
    @Query("delete from file_info where file_id=:fileId")
    int delete4CPWhereFileId(String fileId);


    /**
     * The Cursor comes back empty, not null, when nothing matches or the row has status 1.
     */
    @Query("select * from file_info where file_id=:fileId and status!=1")
    Cursor select4CPWhereFileId(String fileId);

    /**
     * Unlike selectByFilepath, exposes every row sharing the path.
     */
    @Query("select * from file_info where file_path=:filepath and status!=1")
    Cursor select4CPWhereFilepath(String filepath);




    /**
     * Room expands the int[] into the IN list just as with varargs; no paging.
     */
    @Query("select * from file_info where file_type in (:fileTypes) " +
            "and status!=1 order by create_time desc")
    Cursor select4CPByCreateTimeDesc(int[] fileTypes);

    /**
     * As select4CPByCreateTimeDesc, ordered by update_time.
     */
    @Query("select * from file_info where file_type in (:fileTypes) " +
            "and status!=1 order by update_time desc")
    Cursor select4CPByUpdateTimeDesc(int[] fileTypes);


    /**
     * Uses =, not LIKE, so wildcard characters in filename match literally.
     */
    @Query("select * from file_info where file_name=:filename and status!=1")
    Cursor selectByFilename(String filename);
    //endregion

    //region search

    @Query("select * from file_info where location like :like and status!=1 order by create_time desc")
    List<FileInfo> selectLocationLikeByCreateTimeDesc(String like);

    /**
     * The argument is the whole pattern, so callers add wildcards: "%park%" matches any location
     * containing park, "park" only that exact text, ASCII case ignored.
     */
    @Query("select * from file_info where location like :like and status!=1 order by update_time desc")
    List<FileInfo> selectLocationLikeByUpdateTimeDesc(String like);

    /**
     * Caller-supplied LIKE pattern applied to file_name.
     */
    @Query("select * from file_info where file_name like :like and status!=1 order by create_time desc")
    List<FileInfo> selectFilenameLikeByCreateTimeDesc(String like);

    /**
     * With no ESCAPE clause, % and _ in the input act as wildcards.
     */
    @Query("select * from file_info where file_name like :like and status!=1 order by update_time desc")
    List<FileInfo> selectFilenameLikeByUpdateTimeDesc(String like);
    //endregion

}
