/*
 * Checks FileInfoAdapterImpl's lookups, ordered lists, pages, counts, searches, partial updates
 * and deletes on a four-file fixture in a freshly emptied database. The times are set so that
 * creation order and update order run opposite ways: a, b, c and d were created at 100 to 400 and
 * updated at 400 down to 100. Rows get status 2 from TestFiles.file, and d's status 1 keeps it out
 * of the plain selects.
 */
package com.elsavia.sdk.lib_app.dadb.dao;

import static com.elsavia.sdk.lib_app.dadb.TestFiles.file;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.amap.api.location.AMapLocation;
import com.elsavia.sdk.lib_app.dadb.TestFiles;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.dadb.domain.SupAISwitchBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class FileInfoAdapterImplTest {

    private final FileInfoAdapterImpl db = FileInfoAdapterImpl.getInstance();

    @Before
    public void setUp() throws Exception {
        TestFiles.clearDatabase();
    }

    private static List<String> ids(List<FileInfo> infos) {
        return infos.stream().map(FileInfo::getFileId).collect(Collectors.toList());
    }

    /** a (audio, meeting scene, "工作"), b (picture), c (audio), d (audio, status 1: not finished). */
    private void fourFiles() {
        FileInfo a = file("a", 1, "/rec/a/weekly meeting.aac", 100, 400);
        a.setAudioSceneMode(4);
        a.setCategory("工作");
        // The location is stored as the string that AMapLocation.toStr() makes, so
        // selectLocationLike has to find "Harbour" inside it.
        AMapLocation where = new AMapLocation("amap");
        where.setAddress("5 Harbour Road");
        // the location as the location service hands it on: AMapLocation.toStr()
        a.setLocation(where.toStr());
        assertTrue(db.insert(a) > 0);
        db.insert(file("b", 3, "/pic/b.jpg", 200, 300));
        FileInfo c = file("c", 1, "/rec/c/lecture.aac", 300, 200);
        c.setLocation("Room 12");
        db.insert(c);
        FileInfo d = file("d", 1, "/rec/d/d.aac", 400, 100);
        d.setStatus(1);
        db.insert(d);
    }

    @Test
    public void keepsFileRecords() {
        fourFiles();
        assertEquals("/pic/b.jpg", db.selectByFileId("b").getFilePath());
        assertEquals("c", db.selectByFilepath("/rec/c/lecture.aac").getFileId());
        // Newest creation first: c 300, b 200, a 100; d is left out because of its status.
        assertEquals(List.of("c", "b", "a"), ids(db.selectByCreateTimeDesc()));
        assertEquals(List.of("a", "b", "c"), ids(db.selectByUpdateTimeDesc()));
        // pages of 2 counted from 0; a scope is (rows skipped, row count)
        assertEquals(List.of("a"), ids(db.selectByCreateTimeDesc(2, 1)));
        // With the create order c, b, a, skipping 1 row and taking 1 leaves b.
        assertEquals(List.of("b"), ids(db.selectByCreateTimeDesc(1, 1, true)));
        // The update order is a, b, c; skipping 1 and asking for 5 returns the 2 rows left.
        assertEquals(List.of("b", "c"), ids(db.selectByUpdateTimeDesc(1, 5, true)));
        assertEquals(List.of("d"), ids(db.selectWhereStatusByCreateTimeDesc(1)));
        assertEquals(List.of("a"), ids(db.selectWhereSceneMode(4, true)));
        // b is type 3 and d is unfinished, so only c and a remain.
        assertEquals(List.of("c", "a"), ids(db.selectAllWhereFileTypeByCreateTimeDesc(1)));
        assertEquals(List.of("a"), ids(db.selectWhereCategoryByUpdateTimeDesc("工作", 10, 0)));
        // a is in "工作" and d is unfinished, which leaves c.
        assertEquals(List.of("c"), ids(db.selectWhereFileTypeCategoryByCreateTimeDesc("默认分类", 1)));
        // Unlike the lists, count() and countByFileType include d. countByCategoryFileType("默认分类",
        // 1) returns 1, so only c is counted there.
        assertEquals(4, db.count());
        assertEquals(3, db.countByFileType(1));
        assertEquals(1, db.countByCategory("工作"));
        assertEquals(1, db.countByCategoryFileType("默认分类", 1));
        assertEquals(List.of("a"), ids(db.selectFilenameLike("meet", true)));
        assertEquals(List.of("a"), ids(db.selectLocationLike("Harbour", true)));
        assertEquals(List.of("c"), ids(db.selectLocationLike("Room", false)));

        // a partial update: a blank name and a zero duration keep the stored ones
        db.updateDuration("a", 5000);
        // The row read back carries the 5000 from updateDuration, which the 0 set next must not
        // overwrite.
        FileInfo change = db.selectByFileId("a");
        change.setFileName(" ");
        change.setDuration(0);
        change.setAudioRoleNum(3);
        db.update(change);
        FileInfo a = db.selectByFileId("a");
        assertEquals("weekly meeting.aac", a.getFileName());
        assertEquals(5000, a.getDuration());
        assertEquals(3, a.getAudioRoleNum());

        SupAISwitchBean ai = new SupAISwitchBean();
        ai.setRls(true);
        db.updateAudioAI("a", ai);
        assertTrue(db.getAudioAI("a").isRls());
        // Only rls was set on the bean, and sms reads back false.
        assertFalse(db.getAudioAI("a").isSms());

        assertEquals(1, db.delete("b"));
        assertNull(db.selectByFileId("b"));
        assertEquals(1, db.deleteByFilepath("/rec/c/lecture.aac"));
        // a and d are left.
        assertEquals(2, db.count());
    }

    @Test
    public void refusesASecondRowOfTheSamePath() {
        assertTrue(db.insert(file("a", 1, "/rec/a/a.aac", 100, 100)) > 0);
        // -2 for a taken path whatever the id, -1 for null; neither call adds a row.
        assertEquals(-2, db.insert(file("x", 1, "/rec/a/a.aac", 200, 200)));
        assertEquals(-1, db.insert(null));
        assertEquals(1, db.count());
    }

    @Test
    public void unfinishedFilesStayOutOfListsButCount() {
        fourFiles();
        assertNull(db.selectByFileId("d"));
        assertEquals("d", db.selectByFileIdWithoutStatus("d").getFileId());
        // The -1, 0 arguments return all four rows, d included, newest creation first.
        assertEquals(List.of("d", "c", "b", "a"), ids(db.selectByCreateTimeDescWithoutStatus(-1, 0)));
        // d.aac contains the term "d", so d's absence comes from its status alone.
        assertFalse(ids(db.selectFilenameLike("d", true)).contains("d"));
        assertEquals(List.of("d"), ids(db.selectByStatusAbnormal()));
    }

}
