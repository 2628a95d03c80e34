/*
 * Tests, under Robolectric, the file search presenter and the 702 search presenter against a
 * database seeded with four recordings. Each recording has a name, a scene mode and a last value
 * that falls from 400 to 100. The two view classes record what each presenter hands back, so the
 * tests check the presenters' output lists rather than any screen. The tests cover listing,
 * grouping by scene, label counts, saving history, and ranking by name and by transcript with
 * LuceneUtils. They also cover the 702 flow of labels, matches across three sources and the five
 * most recent searches.
 */
package com.elsavia.sdk.module_file.search;

import static com.elsavia.sdk.lib_app.dadb.TestFiles.file;
import static com.elsavia.sdk.lib_app.dadb.TestFiles.label;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Environment;
import android.util.Pair;

import com.elsavia.sdk.lib_app.constant.AppConstant;
import com.elsavia.sdk.lib_app.dadb.DBHelper;
import com.elsavia.sdk.lib_app.dadb.TestFiles;
import com.elsavia.sdk.lib_app.dadb.dao.FileInfoAdapterImpl;
import com.elsavia.sdk.lib_app.dadb.dao.LabelInfoAdapterImpl;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.dadb.domain.ReLabelCount;
import com.elsavia.sdk.lib_app.databases.bean.SearchHistoryInfo;
import com.elsavia.sdk.lib_app.databases.bean.Scene_Mode;
import com.elsavia.sdk.lib_common.BaseApplication;
import com.elsavia.sdk.lib_common.utils.FileUtils;
import com.elsavia.sdk.module_file.search.domain.FileSearchBean;
import com.elsavia.sdk.module_file.search.for702.ISearch702;
import com.elsavia.sdk.module_file.search.for702.SearchPresenterImpl;
import com.elsavia.sdk.module_file.search.utils.LuceneUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class FileSearchPresenterImplTest {

    /** The search screen: keeps what the presenter shows. */
    static class SearchView implements IFileSearch.View {
        /**
         * Only the lists the assertions use are kept; the other scene lists passed to
         * showAllVoiceFiles are ignored.
         */
        List<FileSearchBean> all;
        List<FileSearchBean> lastModified;
        List<FileSearchBean> meeting;
        List<FileSearchBean> music;
        List<Pair<String, Integer>> tags;
        List<Pair<String, Integer>> default5Tags;

        @Override
        public void showFileTags(ArrayList<Pair<String, Integer>> allFileTags, ArrayList<Pair<String, Integer>> default5FileTags) {
            tags = allFileTags;
            default5Tags = default5FileTags;
        }

        @Override
        public void showAllVoiceFiles(List<FileSearchBean> all, List<FileSearchBean> lastModified, List<FileSearchBean> standard,
                                      List<FileSearchBean> interview, List<FileSearchBean> meeting, List<FileSearchBean> lecture,
                                      List<FileSearchBean> memo, List<FileSearchBean> music, List<FileSearchBean> powerSaving) {
            this.all = all;
            this.lastModified = lastModified;
            this.meeting = meeting;
            this.music = music;
        }
    }

    /** The 702 search screen: keeps the lists of its last answer, none when nothing matched. */
    static class Search702View implements ISearch702.ISearchView {
        /**
         * Holds the varargs array of the last answer; noneSearch sets it to null, so "nothing
         * matched" differs from an answer whose lists are empty.
         */
        List<Object>[] lists;

        @Override
        public void noneSearch() {
            lists = null;
        }

        @Override
        public void showAllMatchFile(List<Object>... lists) {
            this.lists = lists;
        }
    }

    /**
     * JUnit builds a new test instance for each test method, so every test gets a fresh view bound
     * to its own presenter.
     */
    private final SearchView view = new SearchView();
    private FileSearchPresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        TestFiles.clearDatabase();
        presenter = new FileSearchPresenterImpl(BaseApplication.getInstance(), view);
        // The names are chosen for ranking: "budget plan budget.aac" holds both query words and
        // budget twice, plan.aac and budget.aac hold one word each, and misc.aac holds none.
        String[] names = {"plan.aac", "budget plan budget.aac", "budget.aac", "misc.aac"};
        // misc gets 0, which matches neither scene value used here, so it falls into no scene
        // group below.
        int[] scenes = {Scene_Mode.SCENE_CONFERENCE.getValue(), Scene_Mode.SCENE_MUSIC.getValue(), Scene_Mode.SCENE_CONFERENCE.getValue(), 0};
        for (int i = 0; i < names.length; i++) {
            // File ids f0 to f3 with paths /rec/f<i>/<name>; the last argument is 400, 300, 200,
            // 100, which puts f0 first in the newest-first listing.
            FileInfo info = file("f" + i, 1, "/rec/f" + i + "/" + names[i], 100, 400 - 100 * i);
            info.setAudioSceneMode(scenes[i]);
            FileInfoAdapterImpl.getInstance().insert(info);
        }
    }

    private static List<String> names(List<FileSearchBean> beans) {
        return beans.stream().map(FileSearchBean::getFileName).collect(Collectors.toList());
    }

    @Test
    public void listsAllVoiceFilesOnceNewestFirst() {
        presenter.getAllVoiceFiles();
        // The second call must not add to the first: the list still holds four names, not eight.
        presenter.getAllVoiceFiles();
        assertEquals(List.of("plan.aac", "budget plan budget.aac", "budget.aac", "misc.aac"), names(view.all));
        assertEquals("/rec/f0/plan.aac", view.all.get(0).getPath());
        // Only the newest file, f0, is reported as last modified.
        assertEquals(List.of("plan.aac"), names(view.lastModified));
    }

    @Test
    public void groupsVoiceFilesByScene() {
        presenter.getAllVoiceFiles();
        // The conference files f0 and f2 land in the meeting list in newest-first order, and the
        // music file f1 lands in the music list.
        assertEquals(List.of("plan.aac", "budget.aac"), names(view.meeting));
        assertEquals(List.of("budget plan budget.aac"), names(view.music));
    }

    @Test
    public void showsLabelsByFileCount() {
        String[] labels = {"a", "b", "b", "c", "c", "c", "d", "e", "f"};
        for (int i = 0; i < labels.length; i++) {
            // Label i goes to file f(i % 4): a to f0, b to f1 and f2, c to f3, f0 and f1, then d,
            // e and f once each. That gives c 3, b 2 and six distinct labels.
            LabelInfoAdapterImpl.getInstance().insert(label("f" + i % 4, labels[i]));
        }
        presenter.getFileTags();
        assertEquals(6, view.tags.size());
        assertEquals(List.of(Pair.create("c", 3), Pair.create("b", 2)), view.tags.subList(0, 2));
        // The default list keeps the first five labels of the full list, which is sorted by count.
        assertEquals(5, view.default5Tags.size());
        assertEquals(view.tags.subList(0, 2), view.default5Tags.subList(0, 2));
    }

    @Test
    public void savesTheSearchHistory() {
        presenter.saveHistorySearchContent("budget plan");
        // The empty query is not stored, so exactly one row is read back.
        presenter.saveHistorySearchContent("");
        // Reads the search_history_info table directly, rather than through the presenter, to see
        // what was actually written.
        Cursor c = DBHelper.getInstance().getOpenHelper().getReadableDatabase().query("select text from search_history_info");
        List<String> saved = new ArrayList<>();
        while (c.moveToNext()) {
            saved.add(c.getString(0));
        }
        c.close();
        assertEquals(List.of("budget plan"), saved);
    }

    @Test
    public void ranksNamesAndTranscriptsByKeyword() {
        // Built from a query padded with extra spaces; the matches below show both budget and plan
        // were taken from it.
        Set<String> words = LuceneUtils.getKeywordsSet("  budget   plan ");
        presenter.getAllVoiceFiles();
        List<FileSearchBean> byName = view.all.stream()
                .filter(b -> LuceneUtils.containsAnyWord(b.getFileName(), words)).collect(Collectors.toList());
        // Reorders the name matches in place; the other lists are passed empty.
        presenter.modulePriority(new ArrayList<>(), new ArrayList<>(), byName, new ArrayList<>(), false, false, words);
        // both words before one word; equal ones keep their newest-first order
        assertEquals(List.of("budget plan budget.aac", "plan.aac", "budget.aac"), names(byName));

        // the device's SD card, where the recordings and their transcripts lie
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(AppConstant.getMyAudioDir());
        assertTrue(dir.isAbsolute() && dir.getPath().length() > 1);
        // Transcripts live at <dir>/<name>/<name>_TransText.txt, and getAllTransTextFiles2 reports
        // each one as <name>.aac in the same folder.
        FileUtils.writeString(new File(dir, "talk/talk_TransText.txt").getPath(), "At ten we fixed the new budget for the year.", true);
        FileUtils.writeString(new File(dir, "misc/misc_TransText.txt").getPath(), "Nothing of note.", true);
        List<FileSearchBean> byText = LuceneUtils.getAllTransTextFiles2().stream()
                .filter(b -> LuceneUtils.containsAnyWord(b.getFileContent(), words)).collect(Collectors.toList());
        // Only the talk transcript contains a query word, so misc is filtered out.
        assertEquals(List.of("talk.aac"), names(byText));
        assertEquals(new File(dir, "talk/talk.aac").getPath(), byText.get(0).getPath());
        // The snippet keeps six characters on each side of the hit ("e new " and " for t") and
        // wraps them in ellipses and curly quotes.
        assertEquals("“...e new budget for t...”", LuceneUtils.getShowStr(byText.get(0).getFileContent(), words));
    }

    @Test
    public void ranksByHowOftenAndWhereTheQueryStands() {
        List<FileSearchBean> scene = new ArrayList<>();
        // Hit counts for "budget": "budget, budget.aac" has two, while budget.aac and "x
        // budget.aac" have one each, at index 0 and index 2.
        for (String name : new String[]{"x budget.aac", "budget.aac", "budget, budget.aac"}) {
            scene.add(new FileSearchBean(false, "/rec/" + name, name));
        }
        // Pairs of label and path; "budget budget" has two hits, so it must move ahead of "old
        // budget".
        List<Pair<String, String>> tags = new ArrayList<>(List.of(Pair.create("old budget", "/a"), Pair.create("budget budget", "/b")));
        presenter.showPriority(tags, scene, "budget");
        // more hits first; then more pieces around them; then the earlier hit
        assertEquals(List.of("budget, budget.aac", "budget.aac", "x budget.aac"), names(scene));
        assertEquals("budget budget", tags.get(0).first);

        // a path that both a tag and a scene hit find is shown once, with the tags
        List<FileSearchBean> sceneHits = new ArrayList<>(List.of(new FileSearchBean(false, "/b", "b.aac")));
        // Here the pair holds the path first, and the path matches the scene hit's path /b.
        List<Pair<String, String>> tagHits = new ArrayList<>(List.of(Pair.create("/b", "budget")));
        presenter.modulePriority(sceneHits, tagHits, new ArrayList<>(), new ArrayList<>(), false, false, Set.of("budget"));
        assertTrue(sceneHits.isEmpty());
        assertEquals(1, tagHits.size());
    }

    /**
     * Turns the presenter's mixed lists into strings: the path of a file, label:count for a label
     * count, and the name of a history entry.
     */
    private static List<String> shown(List<Object> list) {
        return list.stream().map(o -> o instanceof FileSearchBean ? ((FileSearchBean) o).getPath()
                : o instanceof ReLabelCount ? ((ReLabelCount) o).getLabel() + ":" + ((ReLabelCount) o).getCount()
                : o instanceof SearchHistoryInfo ? ((SearchHistoryInfo) o).getSearchHistoryName() : o.toString())
                .collect(Collectors.toList());
    }

    @Test
    public void search702ShowsTheLabels() {
        for (String id : new String[]{"f0", "f2"}) {
            // Two files share the label, so it is reported once with a count of 2.
            LabelInfoAdapterImpl.getInstance().insert(label(id, "work"));
        }
        Search702View view702 = new Search702View();
        new SearchPresenterImpl(BaseApplication.getInstance(), view702).getAllTag();
        assertEquals(List.of("work:2"), shown(view702.lists[0]));
    }

    @Test
    public void search702FindsFilesByNameLabelAndTranscript() {
        // f3 is misc.aac, so the query can reach it only through this label.
        LabelInfoAdapterImpl.getInstance().insert(label("f3", "budget review"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(AppConstant.getMyAudioDir());
        FileUtils.writeString(new File(dir, "talk/talk_TransText.txt").getPath(), "We fixed the budget.", true);
        Search702View view702 = new Search702View();
        SearchPresenterImpl search = new SearchPresenterImpl(BaseApplication.getInstance(), view702);

        search.getAllMatchFile("budget");
        // The answer has three lists: name matches (f1 and f2; plan.aac lacks budget), path and
        // label pairs for label matches, and transcript matches mapped to their .aac paths.
        assertEquals(List.of("/rec/f1/budget plan budget.aac", "/rec/f2/budget.aac"), shown(view702.lists[0]));
        assertEquals(List.of(Pair.create("/rec/f3/misc.aac", "budget review")), view702.lists[1]);
        assertEquals(List.of(new File(dir, "talk/talk.aac").getPath()), shown(view702.lists[2]));

        search.getAllMatchFile("holiday");
        // A query that matches nothing ends in noneSearch, which clears the recorded lists.
        assertNull(view702.lists);
    }

    @Test
    public void search702KeepsTheFiveNewestSearches() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Search702View view702 = new Search702View();
        SearchPresenterImpl search = new SearchPresenterImpl(BaseApplication.getInstance(), view702);
        // b is saved again last; the short sleep keeps consecutive saves from sharing a
        // millisecond.
        for (String word : new String[]{"a", "b", "c", "d", "e", "f", "b"}) {
            search.saveSearchContent(word);
            Thread.sleep(2);
        }
        search.query5SearchContent();
        // Repeating b moves it to the front instead of listing it twice, and only the five newest
        // searches remain, so a is dropped.
        assertEquals(List.of("b", "f", "e", "d", "c"), shown(view702.lists[0]));
    }
}
