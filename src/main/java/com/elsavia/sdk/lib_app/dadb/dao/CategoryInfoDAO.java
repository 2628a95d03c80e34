/*
 * Declares the Room queries for category_info; listings put rows equal to the query's literal
 * first, then the rest with the newest create_time first.
 */
package com.elsavia.sdk.lib_app.dadb.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.elsavia.sdk.lib_app.dadb.domain.CategoryInfo;

import java.util.List;

@Dao
public interface CategoryInfoDAO {
	@Insert(onConflict = OnConflictStrategy.IGNORE)
	void insertDefaultCategory(CategoryInfo info);
	/**
	 * With IGNORE, a conflicting insert is skipped and returns -1 instead of throwing.
	 */
	@Insert(onConflict = OnConflictStrategy.IGNORE)
	long insert(CategoryInfo info);
	@Delete
	void delete(CategoryInfo... infos);
	@Update
	void update(CategoryInfo... infos);
	@Query("update category_info set category=:newCategory where category=:oldCategory")
	int updateCategory(String oldCategory,String newCategory);
	@Query("delete from category_info where category=:category")
	void delete(String category);
	/**
	 * Pages count from 0: select(10, 2) skips 20 rows and returns rows 21 to 30.
	 */
	@Query("select * from category_info order by case when category='默认分类' then 0 else 1 end, create_time desc limit :pageSize offset :pageSize * :page")
	List<CategoryInfo> select(int pageSize, int page);
	/**
	 * In SQLite, LIMIT a, b means skip a rows and then return b, so selectScope(10, 5) returns
	 * rows 11 to 15.
	 */
	@Query("select * from category_info order by case when category='默认分类' then 0 else 1 end, create_time desc limit :startIndex, :endIndex")
	List<CategoryInfo> selectScope(int startIndex, int endIndex);
	@Query("select count(*) from category_info")
	int count();
	@Query("select count(*) from category_info where category=:category")
	int isCategoryExists(String category);
}
