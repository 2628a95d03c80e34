/*
 * Tests, under Robolectric, how the file manager presenter deletes recordings. One test deletes a
 * single recording and checks the order of its listener callbacks. The other deletes a batch: the
 * presenter walks an iterator, drops each deleted item from the backing list, fills a list with
 * the paths it scanned, and clears the file, label and bookmark rows. Each test starts from an
 * emptied database and a fresh presenter. The recording helper builds each recording's folder
 * inside a temporary folder and keys all three rows by the folder's name.
 */
package com.elsavia.sdk.module_file.file;

import static com.elsavia.sdk.lib_app.dadb.TestFiles.file;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elsavia.sdk.lib_app.dadb.TestFiles;
import com.elsavia.sdk.lib_app.dadb.dao.BookmarkInfoAdapterImpl;
import com.elsavia.sdk.lib_app.dadb.dao.FileInfoAdapterImpl;
import com.elsavia.sdk.lib_app.dadb.dao.LabelInfoAdapterImpl;
import com.elsavia.sdk.lib_app.dadb.domain.BookmarkInfo;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.dadb.domain.LabelInfo;
import com.elsavia.sdk.lib_common.BaseApplication;
import com.elsavia.sdk.lib_common.utils.FileUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FileManagerPresenterImplTest {

    /**
     * Gives each test its own directory, which JUnit removes afterwards, so recordings from one
     * test never show up in another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private FileManagerPresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        // Emptied before the presenter is built, so that leftover rows cannot change the row and
        // label counts asserted below.
        TestFiles.clearDatabase();
        // The view overrides nothing, so the presenter's calls to it have no effect here.
        presenter = new FileManagerPresenterImpl(BaseApplication.getInstance(), new IFileManager.View() {
        });
    }

    /** A recording's folder with its audio and transcript, and its row with a label and a bookmark. */
    private FileInfo recording(String name) throws Exception {
        // The folder name doubles as the file id, so each name can be used only once per test.
        File dir = tmp.newFolder(name);
        // The transcript sits beside the audio as name_TransText.txt, so deleting the folder must
        // take both files and report both paths.
        FileUtils.writeString(new File(dir, name + "_TransText.txt").getPath(), "text of " + name, true);
        String path = new File(dir, name + ".aac").getPath();
        FileUtils.writeString(path, "audio of " + name, true);
        FileInfo info = file(name, 1, path, 100, 100);
        // The label and bookmark rows below point back to this row through setFileId(name), which
        // is how the batch delete finds and clears them.
        FileInfoAdapterImpl.getInstance().insert(info);
        LabelInfo label = new LabelInfo();
        label.setFileId(name);
        label.setLabel("work");
        LabelInfoAdapterImpl.getInstance().insert(label);
        BookmarkInfo mark = new BookmarkInfo();
        // Deriving the uuid from the name keeps the bookmark rows of different recordings apart.
        mark.setUuid(name + "-m");
        mark.setFileId(name);
        BookmarkInfoAdapterImpl.getInstance().insert(mark);
        return info;
    }

    @Test
    public void deletesOneRecordingsFolder() throws Exception {
        FileInfo one = recording("one");
        List<String> calls = new ArrayList<>();
        presenter.deleteOneFile(one, 0, false, new FileManagerPresenterImpl.onDelOneListener() {
            @Override public void onBeforeUpdateMedia() { calls.add("before media"); }
            @Override public void onAfterUpdateMedia() { calls.add("after media"); }
            @Override public void onDelSuccess() { calls.add("deleted"); }
        });
        // The whole parent folder must be gone, not just the audio file.
        assertFalse(new File(one.getFilePath()).getParentFile().exists());
        // The list is read straight after the call, with no waiting, so all three callbacks have
        // run by the time deleteOneFile returns in this setup; success comes before both media
        // callbacks.
        assertEquals(List.of("deleted", "before media", "after media"), calls);
        // the media library is told the deleted files' paths
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().containsAll(
                List.of(one.getFilePath(), new File(tmp.getRoot(), "one/one_TransText.txt").getPath())));
    }

    @Test
    public void deletesManyRecordingsWithTheirRows() throws Exception {
        FileInfo a = recording("a");
        FileInfo b = recording("b");
        FileInfo kept = recording("kept");
        FileInfo gone = recording("gone");
        // Only the folder is removed and the rows are left, which makes a chosen item whose files
        // are already missing.
        org.apache.commons.io.FileUtils.deleteDirectory(new File(gone.getFilePath()).getParentFile());
        // a folder that is already gone is skipped, and the items after it are still deleted
        List<FileInfo> chosen = new ArrayList<>(List.of(a, gone, b));
        Iterator<FileInfo> it = chosen.iterator();
        List<String> scanned = new ArrayList<>();
        // The batch finishes asynchronously: onDelEnd releases the latch, and the await fails the
        // test after 20 seconds.
        CountDownLatch end = new CountDownLatch(1);
        presenter.deleteMoreFiles(it, scanned, new FileManagerPresenterImpl.OnDelMoreListener() {
            @Override public void onPreDel() { }
            @Override public void onDelEnd() { end.countDown(); }
        });
        assertTrue(end.await(20, TimeUnit.SECONDS));

        // a and b were removed from the list as they were deleted; gone stays because its missing
        // folder was skipped.
        assertEquals(List.of(gone), chosen);
        String root = tmp.getRoot().getPath();
        // Both files of each deleted recording were scanned, and none from the skipped one;
        // sorting makes the check independent of the scan order.
        assertEquals(List.of(root + "/a/a.aac", root + "/a/a_TransText.txt", root + "/b/b.aac", root + "/b/b_TransText.txt"),
                scanned.stream().sorted().collect(java.util.stream.Collectors.toList()));
        for (String id : new String[]{"a", "b"}) {
            assertNull(FileInfoAdapterImpl.getInstance().selectByFileId(id));
            assertEquals(0, LabelInfoAdapterImpl.getInstance().selectByFileId(id).size());
            assertEquals(0, BookmarkInfoAdapterImpl.getInstance().select(id).size());
        }
        assertFalse(new File(a.getFilePath()).getParentFile().exists());
        // kept was never handed to the presenter, so its file, row and label must be left as they
        // were.
        assertTrue(new File(kept.getFilePath()).isFile());
        assertNotNull(FileInfoAdapterImpl.getInstance().selectByFileId("kept"));
        assertEquals(1, LabelInfoAdapterImpl.getInstance().selectByFileId("kept").size());
    }
}
