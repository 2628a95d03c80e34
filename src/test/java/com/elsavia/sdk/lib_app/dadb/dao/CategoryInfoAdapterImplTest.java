/*
 * Tests CategoryInfoAdapterImpl together with FileInfoAdapterImpl, because renaming or deleting a
 * category is checked through the files' category column and the per-category file counts. The
 * database is emptied before each test. "默认分类" is listed without being inserted, and "全部分类"
 * appears as the total row in the counts.
 */
package com.elsavia.sdk.lib_app.dadb.dao;

import static com.elsavia.sdk.lib_app.dadb.TestFiles.file;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elsavia.sdk.lib_app.dadb.TestFiles;
import com.elsavia.sdk.lib_app.dadb.domain.CategoryInfo;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.dadb.domain.ReCategoryCount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class CategoryInfoAdapterImplTest {

    private final CategoryInfoAdapterImpl categories = CategoryInfoAdapterImpl.getInstance();
    private final FileInfoAdapterImpl files = FileInfoAdapterImpl.getInstance();

    @Before
    public void setUp() throws Exception {
        TestFiles.clearDatabase();
    }

    private static CategoryInfo category(String name, long time) {
        CategoryInfo info = new CategoryInfo();
        info.setCategory(name);
        info.setCreateTime(time);
        info.setUpdateTime(time);
        return info;
    }

    /**
     * Files get type 1, a path under /rec and times of 100; the category set by TestFiles.file is
     * replaced by the one given.
     */
    private void fileIn(String id, String category) {
        FileInfo info = file(id, 1, "/rec/" + id + "/" + id + ".aac", 100, 100);
        info.setCategory(category);
        files.insert(info);
    }

    private static List<String> names(List<CategoryInfo> list) {
        return list.stream().map(CategoryInfo::getCategory).collect(Collectors.toList());
    }

    private static List<String> counts(List<ReCategoryCount> list) {
        return list.stream().map(c -> c.getCategory() + ":" + c.getCount()).collect(Collectors.toList());
    }

    @Test
    public void addsRenamesListsCountsAndDeletesCategories() {
        assertTrue(categories.insert(category("会议", 100)) > 0);
        assertTrue(categories.insert(category("课堂", 200)) > 0);
        // the default category is there from the first use, always first; then the newest
        assertEquals(List.of("默认分类", "课堂", "会议"), names(categories.select()));
        assertEquals(3, categories.count());
        fileIn("a", "会议");
        fileIn("b", "会议");
        fileIn("c", "默认分类");
        // The first row counts all three files; "课堂" has no files and gets no row.
        assertEquals(List.of("全部分类:3", "默认分类:1", "会议:2"), counts(files.getCategoryFileCountByCreateTimeDesc()));

        // Returns 1 for the renamed category, and the files that held "会议" now hold "例会".
        assertEquals(1, categories.updateCategory("会议", "例会"));
        assertEquals("例会", files.selectByFileId("a").getCategory());
        assertEquals(2, files.countByCategory("例会"));

        // Deleting a category moves its files to "默认分类", as the next lines check for a and b.
        categories.delete("例会");
        assertEquals(List.of("默认分类", "课堂"), names(categories.select()));
        assertEquals(List.of("默认分类", "默认分类"),
                List.of(files.selectByFileId("a").getCategory(), files.selectByFileId("b").getCategory()));
        assertEquals(List.of("全部分类:3", "默认分类:3"), counts(files.getCategoryFileCountByUpdateTimeDesc()));
    }

    @Test
    public void refusesReservedAndTakenNames() {
        // Insert and rename return -1 for a reserved name or for one already in use.
        assertEquals(-1, categories.insert(category("默认分类", 1)));
        assertEquals(-1, categories.insert(category("全部分类", 1)));
        assertTrue(categories.insert(category("会议", 1)) > 0);
        assertEquals(-1, categories.insert(category("会议", 2)));
        assertTrue(categories.insert(category("课堂", 3)) > 0);
        assertEquals(-1, categories.updateCategory("课堂", "会议"));
        assertEquals(-1, categories.updateCategory("课堂", "全部分类"));
        // The refused renames left "课堂" in place, so the list matches the one after the two
        // inserts.
        assertEquals(List.of("默认分类", "课堂", "会议"), names(categories.select()));
    }
}
