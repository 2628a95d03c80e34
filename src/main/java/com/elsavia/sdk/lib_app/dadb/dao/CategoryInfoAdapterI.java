/*
 * Declares category operations: insert returning a row id, rename by old and new name with a
 * change count, delete by name, paged and unpaged listing, and a total count.
 */
package com.elsavia.sdk.lib_app.dadb.dao;

import com.elsavia.sdk.lib_app.dadb.domain.CategoryInfo;

import java.util.List;

public interface CategoryInfoAdapterI {
	long insert(CategoryInfo info);
	int updateCategory(String oldCategory,String newCategory);
	void delete(String category);
	List<CategoryInfo> select();
	List<CategoryInfo> select(int pageSize, int page, boolean isByScope);
	List<CategoryInfo> select(int pageSize, int page);
	int count();
}
