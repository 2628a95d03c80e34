/*
 * Declares bookmark storage operations on BookmarkInfo records, addressed by file id or by uuid,
 * plus a field-by-field update through updateSome.
 */
package com.elsavia.sdk.lib_app.dadb.dao;

import com.elsavia.sdk.lib_app.dadb.domain.BookmarkInfo;

import java.util.List;

public interface BookmarkInfoAdapterI {
	void insert(BookmarkInfo... infos);
	void delete(BookmarkInfo... infos);
	void deleteByFileId(String fileId);
	void deleteByUuid(String uuid);
	void update(BookmarkInfo... infos);
	List<BookmarkInfo> select(String fileId);
	void updateSome(BookmarkInfo info);
}
