/*
 * Tests LabelInfoAdapterImpl and BookmarkInfoAdapterImpl on two file rows, a and b, inserted after
 * the database is emptied. Labels are counted per label text across files and resolved back to
 * file rows. Every bookmark belongs to a and comes back ordered by its time in the audio.
 */
package com.elsavia.sdk.lib_app.dadb.dao;

import static com.elsavia.sdk.lib_app.dadb.TestFiles.file;
import static org.junit.Assert.assertEquals;

import com.elsavia.sdk.lib_app.dadb.TestFiles;
import com.elsavia.sdk.lib_app.dadb.domain.BookmarkInfo;
import com.elsavia.sdk.lib_app.dadb.domain.LabelInfo;
import com.elsavia.sdk.lib_app.dadb.domain.ReLabelCount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LabelAndBookmarkAdapterTest {

    private final LabelInfoAdapterImpl labels = LabelInfoAdapterImpl.getInstance();
    private final BookmarkInfoAdapterImpl bookmarks = BookmarkInfoAdapterImpl.getInstance();

    @Before
    public void setUp() throws Exception {
        TestFiles.clearDatabase();
        // These are the rows whose paths getFilesBy returns for "work".
        FileInfoAdapterImpl.getInstance().insert(file("a", 1, "/rec/a/a.aac", 100, 100));
        FileInfoAdapterImpl.getInstance().insert(file("b", 1, "/rec/b/b.aac", 200, 200));
    }

    private static LabelInfo label(String fileId, String text) {
        LabelInfo info = new LabelInfo();
        info.setFileId(fileId);
        info.setLabel(text);
        return info;
    }

    /**
     * Every bookmark made here belongs to file a and starts as a normal mark.
     */
    private static BookmarkInfo mark(String uuid, long at, String text) {
        BookmarkInfo info = new BookmarkInfo();
        info.setUuid(uuid);
        info.setFileId("a");
        info.setMarkType(BookmarkInfo.MARK_TYPE_NORMAL);
        info.setInAudioTime(at);
        info.setText(text);
        return info;
    }

    @Test
    public void keepsLabels() {
        labels.insert(label("a", "work"), label("a", "urgent"), label("b", "work"));
        // "work", on a and b, comes before "urgent", on a only.
        assertEquals(List.of("work:2", "urgent:1"), labels.getLabelFileCount().stream()
                .map((ReLabelCount c) -> c.getLabel() + ":" + c.getCount()).collect(Collectors.toList()));
        // With 1, the result holds only the first row, "work:2".
        assertEquals(List.of("work:2"), labels.getLabelFileCount(1).stream()
                .map((ReLabelCount c) -> c.getLabel() + ":" + c.getCount()).collect(Collectors.toList()));
        // Sorted before comparing, so the order in which getFilesBy returns rows does not matter.
        assertEquals(List.of("/rec/a/a.aac", "/rec/b/b.aac"), labels.getFilesBy("work").stream()
                .map(f -> f.getFilePath()).sorted().collect(Collectors.toList()));

        // The new list replaces a's labels: "work" and "urgent" are gone afterwards.
        labels.updateLabels("a", List.of(label("a", "done"), label("a", "later")));
        assertEquals(List.of("done", "later"), labels.selectByFileId("a").stream().map(LabelInfo::getLabel).sorted().collect(Collectors.toList()));

        labels.deleteByFileId("a");
        assertEquals(List.of(), labels.selectByFileId("a"));
        // Deleting a's labels leaves b's single label.
        assertEquals(1, labels.selectByFileId("b").size());
    }

    @Test
    public void keepsBookmarks() {
        bookmarks.insert(mark("m2", 9000, "decision"), mark("m1", 3000, "start"));
        // m2 went in first, but m1 is listed first because its 3000 comes before 9000.
        assertEquals(List.of("m1", "m2"), bookmarks.select("a").stream().map(BookmarkInfo::getUuid).collect(Collectors.toList()));

        // a partial change: blank text keeps the stored text, the rest is written
        BookmarkInfo change = mark("m1", 4000, " ");
        change.setMarkType(BookmarkInfo.MARK_TYPE_COLOR);
        change.setMarkColor(0xff0000);
        bookmarks.updateSome(change);
        // Still first, as 4000 is below m2's 9000.
        BookmarkInfo m1 = bookmarks.select("a").get(0);
        assertEquals("start", m1.getText());
        assertEquals(4000, m1.getInAudioTime());
        assertEquals(0xff0000, m1.getMarkColor());

        // A full update: m2 moves to 1000 and now lists before m1 at 4000.
        bookmarks.update(mark("m2", 1000, "first now"));
        assertEquals(List.of("first now", "start"), bookmarks.select("a").stream().map(BookmarkInfo::getText).collect(Collectors.toList()));
        bookmarks.deleteByUuid("m2");
        assertEquals(1, bookmarks.select("a").size());
        bookmarks.deleteByFileId("a");
        assertEquals(List.of(), bookmarks.select("a"));
    }
}
