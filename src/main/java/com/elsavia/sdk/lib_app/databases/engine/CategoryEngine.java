/*
 * Passes category create, list, page, count, rename and delete calls, plus moving a single file
 * into a category, to the CategoryInfoAdapter instance returned for the given context. Rename and
 * delete each make two adapter calls in a fixed order, changing the category record first and then
 * the files that point at it.
 */
package com.elsavia.sdk.lib_app.databases.engine;

import android.content.Context;

import com.elsavia.sdk.lib_app.databases.adapter.CategoryInfoAdapter;
import com.elsavia.sdk.lib_app.databases.bean.CategoryInfo;
import com.elsavia.sdk.lib_app.databases.bean.FileInfo;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.util.List;

/**
 * <p>分类的增删改查
 */

public class CategoryEngine {
    protected static final String TAG = "CategoryEngine";

    /**
     * The trimmed name is used only for the reserved-name check, so a padded copy of it is refused
     * while the untrimmed name is what gets inserted; a null name throws at trim.
     */
    public static boolean createCategory(Context context, String categoryName) {
        // 不允许创建与默认分类同名的分类
        if ("默认分类".equals(categoryName.trim())) {
            return false;
        } else {
            return CategoryInfoAdapter.getInstance(context).insert(categoryName);
        }
    }

    public static List<CategoryInfo> queryAllCategoryFiles(Context context) {
        return CategoryInfoAdapter.getInstance(context).queryAllCategory();
    }

    public static List<CategoryInfo> queryCategoryByPage(Context context, int pageSize, int start) {
        return CategoryInfoAdapter.getInstance(context).queryCategoryByPage(pageSize, start);
    }

    public static long queryAllCategoryCount(Context context) {
        return CategoryInfoAdapter.getInstance(context).queryAllCategoryCount();
    }

    /**
     * Files are moved from the old name to the new one only if the category rename succeeds, and
     * the return value reflects only that rename.
     */
    public static boolean updateCategory(Context context, String newCategoryName, String oldCategoryName) {
        boolean updateSuccess = CategoryInfoAdapter.getInstance(context).updateCategoryName(newCategoryName, oldCategoryName);
        if (updateSuccess) {
            CategoryInfoAdapter.getInstance(context).updateFileCategoryByOldCategoryName(newCategoryName, oldCategoryName);
        }

        return updateSuccess;
    }

    /**
     * Neither adapter result is returned, so callers get no success signal.
     */
    public static void deleteCategory(Context context, String categoryName) {
        CategoryInfoAdapter.getInstance(context).deleteCategoryName(categoryName);
        CategoryInfoAdapter.getInstance(context).updateFileCategory2default(categoryName);
    }


    public static List<FileInfo> queryCategoryFiles(Context context, String categoryName) {
        return CategoryInfoAdapter.getInstance(context).queryCategoryFiles(categoryName);
    }

    public static boolean updateFileCategory(Context context, String categoryName, String filePath) {
        DebugLog.d(TAG, "开始执行engine-->updateFileCategory");
        boolean ret = CategoryInfoAdapter.getInstance(context).updateFileCategoryByFilePath(categoryName, filePath);
        DebugLog.d(TAG, "engine-->updateFileCategory(Context context, String newCategoryName, String filePath): " + ret + " <-- " + categoryName + " || " + filePath);
        return ret;
    }
}
