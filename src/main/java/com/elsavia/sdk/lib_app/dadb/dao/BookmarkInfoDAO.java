/*
 * Declares the Room operations on the bookmark_info table: whole-entity insert, delete and update,
 * deletes by file id or by uuid, a per-file list, and one single-column update per field matched
 * by uuid.
 */
package com.elsavia.sdk.lib_app.dadb.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.elsavia.sdk.lib_app.dadb.domain.BookmarkInfo;

import java.util.List;

@Dao
public interface BookmarkInfoDAO {
	@Insert
	void insert(BookmarkInfo... infos);
	@Delete
	void delete(BookmarkInfo... infos);
	@Query("delete from bookmark_info where file_id=:fileId")
	void deleteByFileId(String fileId);
	@Query("delete from bookmark_info where uuid=:uuid")
	void deleteByUuid(String uuid);
	@Update
	void update(BookmarkInfo... infos);
	/**
	 * Rows come back with the earliest in_audio_time first.
	 */
	@Query("select * from bookmark_info where file_id=:fileId order by in_audio_time asc")
	List<BookmarkInfo> select(String fileId);
	/**
	 * Each single-column update returns the number of rows changed, which is 0 when no row has
	 * that uuid.
	 */
	@Query("update bookmark_info set text=:text where uuid=:uuid")
	int updateText(String uuid,String text);
	@Query("update bookmark_info set mark_type=:markType where uuid=:uuid")
	int updateMarkType(String uuid,int markType);
	@Query("update bookmark_info set mark_color=:markColor where uuid=:uuid")
	int updateMarkColor(String uuid,int markColor);
	@Query("update bookmark_info set in_audio_time=:inAudioTime where uuid=:uuid")
	int updateInAudioTime(String uuid,long inAudioTime);
}
