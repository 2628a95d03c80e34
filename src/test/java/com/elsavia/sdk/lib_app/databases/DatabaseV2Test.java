/*
 * Checks the record database's adapters and category engine against one database that lives for
 * the whole program run, so rows written in one test stay for the others. Each test first marks
 * external storage as mounted, because the database file lives on the card. It then writes rows
 * through one adapter singleton and reads them back through another: records feed bookmarks,
 * labels, the play list and categories by file id or path. Assertions filter on the ids each test
 * wrote, so rows left by other tests do not disturb them.
 */
package com.elsavia.sdk.lib_app.databases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;
import android.util.Pair;

import com.elsavia.sdk.lib_app.databases.adapter.BookMarkInfoAdapter;
import com.elsavia.sdk.lib_app.databases.adapter.LabelInfoAdapter;
import com.elsavia.sdk.lib_app.databases.adapter.MultiTableAdapter;
import com.elsavia.sdk.lib_app.databases.adapter.PlayListAdapter;
import com.elsavia.sdk.lib_app.databases.adapter.RecordInfoAdapter;
import com.elsavia.sdk.lib_app.databases.adapter.SearchHistoryAdapter;
import com.elsavia.sdk.lib_app.databases.bean.AudioInfo;
import com.elsavia.sdk.lib_app.databases.bean.BookMarkBean;
import com.elsavia.sdk.lib_app.databases.bean.CategoryInfo;
import com.elsavia.sdk.lib_app.databases.bean.LabelInfo;
import com.elsavia.sdk.lib_app.databases.bean.RecordInfo;
import com.elsavia.sdk.lib_app.databases.bean.Scene_Mode;
import com.elsavia.sdk.lib_app.databases.bean.SearchHistoryInfo;
import com.elsavia.sdk.lib_app.databases.engine.CategoryEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The older record database (smart_record_1.1.db under the app root on the mounted card). The
 * program keeps it open for its life, so each test looks at its own rows.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseV2Test {

    /**
     * Builds a record whose real name is the last path segment, so "/rec/meeting.wav" gives
     * "meeting.wav"; the duration and scene mode are fixed so that reads can check the scene mode.
     */
    private static RecordInfo record(String id, String path, String time) {
        RecordInfo info = new RecordInfo();
        info.setFileId(id);
        info.setPath(path);
        info.setRealName(path.substring(path.lastIndexOf('/') + 1));
        info.setUpdateTime(time);
        info.setDuration(5000);
        info.setSceneMode(Scene_Mode.SCENE_INTERVIEW);
        return info;
    }

    /**
     * Builds a label that ties a label name to a record by its file id; several labels may share
     * one name.
     */
    private static LabelInfo label(String id, String fileId, String name) {
        LabelInfo info = new LabelInfo();
        info.setLabelId(id);
        info.setLabelFileId(fileId);
        info.setLabelName(name);
        return info;
    }

    @Test
    public void keepsRecordsMarksLabelsHistoryPlayListAndCategories() throws Exception {
        // Without a mounted card the database on external storage would not be reachable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context ctx = RuntimeEnvironment.getApplication();
        RecordInfoAdapter records = RecordInfoAdapter.getInstance(ctx);
        assertTrue(records.insert(record("r1", "/rec/meeting.wav", "2024-01-01 10:00:00")));
        assertTrue(records.insert(record("r2", "/rec/talk.wav", "2024-01-02 10:00:00")));
        // Records come back with the later update time first, so r2 comes before r1; the filter
        // drops rows left by other tests.
        assertEquals(List.of("r2", "r1"), records.queryAllRecord().stream().map(RecordInfo::getFileId)
                .filter(id -> id.equals("r1") || id.equals("r2")).collect(Collectors.toList()));
        // a record read by its path takes its audio file with it when deleted
        File audio = new File(ctx.getCacheDir(), "interview.wav");
        assertTrue(audio.createNewFile());
        // The record's path points at a real file, so the test can see that deleting the row also
        // removes the file.
        assertTrue(records.insert(record("r0", audio.getPath(), "2024-01-01 09:00:00")));
        assertTrue(records.delete(records.queryRecordInfoByPath(audio.getPath())));
        assertFalse(audio.exists());
        RecordInfo read = records.queryRecordInfoByPath("/rec/talk.wav");
        assertEquals(Scene_Mode.SCENE_INTERVIEW, read.getSceneMode());
        // Read back by path, the record's file name is the full path, while the category engine
        // below reports only the last segment.
        assertEquals("/rec/talk.wav", read.getFileName());

        BookMarkBean mark = new BookMarkBean();
        mark.setMarkId("m1");
        mark.setAudioId("r1");
        mark.setMarkTime(1500);
        mark.setMarkTittle("start");
        BookMarkInfoAdapter marks = BookMarkInfoAdapter.getInstance(ctx);
        assertTrue(marks.insert(mark));
        // The title is changed by bookmark id, and the bookmark is then found by the id of the
        // record it marks.
        assertTrue(marks.updateBookMarkTittle("m1", "opening"));
        assertEquals("opening", marks.queryBookMarkByAudioId("r1").get(0).getMarkTittle());

        LabelInfoAdapter labels = LabelInfoAdapter.getInstance(ctx);
        assertTrue(labels.insert(new ArrayList<>(List.of(label("l1", "r1", "work"), label("l2", "r2", "work"), label("l3", "r2", "home")))));
        // Counts are per label name across records: "work" is on r1 and r2, and "home" is on r2
        // only. Sorting makes the check independent of the order the adapter returns.
        assertEquals(List.of("home=1", "work=2"), labels.getAllLabelUseInfo().stream()
                .map((Pair<String, Integer> p) -> p.first + "=" + p.second).sorted().collect(Collectors.toList()));
        MultiTableAdapter multi = MultiTableAdapter.getInstance(ctx);
        // The label name is joined to the records, so only r2, the one labelled "home", is
        // returned.
        assertEquals(List.of("r2"), multi.searchFilesByLabelName("home").stream().map(RecordInfo::getFileId).collect(Collectors.toList()));

        SearchHistoryAdapter history = SearchHistoryAdapter.getInstance(ctx);
        SearchHistoryInfo search = new SearchHistoryInfo();
        search.setSearchHistoryId("s1");
        search.setSearchHistoryName("budget");
        search.setSearchHistoryTime("1");
        assertTrue(history.insert(search));
        // The entry is found by name because the history also holds rows from another test.
        assertEquals("s1", history.queryAll().stream().filter(i -> "budget".equals(i.getSearchHistoryName()))
                .findFirst().get().getSearchHistoryId());

        assertTrue(multi.insertPlayList(new ArrayList<>(List.of("/rec/meeting.wav", "/rec/talk.wav"))));
        // The two paths come back in the reverse of the order they were passed in.
        assertEquals(List.of("/rec/talk.wav", "/rec/meeting.wav"), multi.getPlayList().stream().map(AudioInfo::getPath).collect(Collectors.toList()));
        // files added to the list go after the ones already in it
        assertTrue(records.insert(record("r4", "/rec/lesson.wav", "2024-01-04 10:00:00")));
        assertTrue(records.insert(record("r5", "/rec/call.wav", "2024-01-05 10:00:00")));
        ArrayList<AudioInfo> added = new ArrayList<>();
        for (String id : List.of("r4", "r5")) {
            AudioInfo info = new AudioInfo();
            info.setPlayFileId(id);
            added.add(info);
        }
        // These entries carry only a file id; the path is filled in from the records when the list
        // is read.
        assertTrue(PlayListAdapter.getInstance(ctx).insert(added));
        assertEquals(List.of("/rec/talk.wav", "/rec/meeting.wav", "/rec/lesson.wav", "/rec/call.wav"),
                multi.getPlayList().stream().map(AudioInfo::getPath).collect(Collectors.toList()));
        // Play orders run from zero without gaps across both insertions: talk 0, meeting 1, lesson
        // 2, call 3.
        assertEquals(List.of(0, 1, 2, 3), multi.getPlayList().stream().map(AudioInfo::getPlayOrder).collect(Collectors.toList()));

        assertTrue(CategoryEngine.createCategory(ctx, "projects"));
        // The file is moved into the category by its path, and the category then lists it by its
        // bare name.
        assertTrue(CategoryEngine.updateFileCategory(ctx, "projects", "/rec/talk.wav"));
        assertEquals(List.of("talk.wav"), CategoryEngine.queryCategoryFiles(ctx, "projects").stream().map(f -> f.getFileName()).collect(Collectors.toList()));
        assertTrue(CategoryEngine.queryAllCategoryFiles(ctx).stream().map(CategoryInfo::getCategoryName).anyMatch("projects"::equals));
    }

    @Test
    public void defaultCategoryStaysAndTakesBackTheFilesOfADeletedOne() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context ctx = RuntimeEnvironment.getApplication();
        RecordInfoAdapter.getInstance(ctx).insert(record("r3", "/rec/lecture.wav", "2024-01-03 10:00:00"));
        // The default category's name cannot be created again, even when padded with spaces.
        assertFalse(CategoryEngine.createCategory(ctx, " 默认分类 "));
        assertTrue(CategoryEngine.createCategory(ctx, "drafts"));
        // The arguments are the new name and then the old one, as the rename of "drafts" to
        // "final" below shows; renaming the default category is refused.
        assertFalse(CategoryEngine.updateCategory(ctx, "other", "默认分类"));
        assertTrue(CategoryEngine.updateFileCategory(ctx, "drafts", "/rec/lecture.wav"));
        assertTrue(CategoryEngine.updateCategory(ctx, "final", "drafts"));
        assertEquals(1, CategoryEngine.queryCategoryFiles(ctx, "final").size());

        // Deleting the category removes it from the list and hands its files, here lecture.wav,
        // back to the default category.
        CategoryEngine.deleteCategory(ctx, "final");
        assertFalse(CategoryEngine.queryAllCategoryFiles(ctx).stream().map(CategoryInfo::getCategoryName).anyMatch("final"::equals));
        assertTrue(CategoryEngine.queryCategoryFiles(ctx, "默认分类").stream().map(f -> f.getFileName()).anyMatch("lecture.wav"::equals));
    }

    @Test
    public void searchingAgainOnlyRenewsTheTime() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SearchHistoryAdapter history = SearchHistoryAdapter.getInstance(RuntimeEnvironment.getApplication());
        // The third search repeats the first name with a later time.
        String[][] searches = {{"h1", "agenda", "1"}, {"h2", "plan", "2"}, {"h3", "agenda", "3"}};
        for (String[] s : searches) {
            SearchHistoryInfo info = new SearchHistoryInfo();
            info.setSearchHistoryId(s[0]);
            info.setSearchHistoryName(s[1]);
            info.setSearchHistoryTime(s[2]);
            assertTrue(history.insert(info));
        }
        // The repeat keeps the first row's id h1 and takes time 3, and no third row appears. The
        // "h" prefix leaves out the history row from the other test.
        assertEquals(List.of("h1:agenda:3", "h2:plan:2"), history.queryAll().stream().filter(i -> i.getSearchHistoryId().startsWith("h"))
                .map(i -> i.getSearchHistoryId() + ":" + i.getSearchHistoryName() + ":" + i.getSearchHistoryTime())
                .collect(Collectors.toList()));
    }
}
