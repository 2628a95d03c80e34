/*
 * Declares the category operations that CategoryInfoAdapter provides. They cover existence checks
 * and counts; adding, renaming and deleting categories; and listing categories or a category's
 * files, either whole or by page. They also reassign files to another category by path, by old
 * name, or back to the default. As implemented, each page index starts at zero.
 */
package com.elsavia.sdk.lib_app.databases.adapter;

import com.elsavia.sdk.lib_app.databases.bean.CategoryInfo;
import com.elsavia.sdk.lib_app.databases.bean.FileInfo;

import java.util.List;

public interface CategoryInfoAdapterI {
    boolean isColumnValueExist(String tableName, String columnName, String columnValue);

    boolean insert(String categoryName);

    boolean updateCategoryName(String newCategoryName, String oldCategoryName);

    boolean deleteCategoryName(String categoryName);

    List<CategoryInfo> queryAllCategory();

    List<FileInfo> queryCategoryFiles(String categoryName);

    boolean updateFileCategoryByFilePath(String newCategoryName, String filePath);

    boolean updateFileCategoryByOldCategoryName(String newCategoryName, String oldCategoryName);

    boolean updateFileCategory2default(String oldCategoryName);

    FileInfo queryCategoryNameByFilePath(String filePath);

    /**
     * count is the page size and pageIndex the page number. queryAllCategoryFilesByPage takes the
     * same two values as pageSize and index, after the category name.
     */
    List<CategoryInfo> queryCategoryByPage(int count, int pageIndex);

    long queryAllCategoryCount();

    long queryCount4CategoryName(String categoryName);

    List<FileInfo> queryAllCategoryFilesByPage(String categoryName, int pageSize, int index);

}
