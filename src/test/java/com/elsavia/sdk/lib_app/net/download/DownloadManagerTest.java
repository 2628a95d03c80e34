/*
 * Runs DownloadManager tasks against files that the test first PUTs to the server. It checks a
 * full download after a pause, a restart, a resume from a partial file with saved state, and the
 * failure when that partial file is missing. Each task reports to a Listener whose volatile fields
 * the test polls with await. That loop also runs the main looper, so callbacks posted there are
 * seen. Each finished file is compared byte for byte with what was served.
 */
package com.elsavia.sdk.lib_app.net.download;

import static com.elsavia.sdk.lib_app.net.NetTestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elsavia.sdk.lib_app.ElsaViaSdk;
import com.elsavia.sdk.lib_app.databases.bean.DownloadInfo;
import com.elsavia.sdk.lib_app.databases.bean.DownloadStatus;
import com.elsavia.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void server() throws Exception {
        StubServer.shared();
    }

    /** Puts content on the server under name; returns its url. */
    private static String serve(String name, byte[] content) throws Exception {
        // The url that stores the content also serves it, so callers download from the url
        // returned here.
        String url = ElsaViaSdk.getInstance().getBaseUrl() + "files/" + name;
        HttpURLConnection put = (HttpURLConnection) new URL(url).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(content);
        }
        // Reading the response code completes the request; 201 means the server stored the
        // content.
        assertEquals(201, put.getResponseCode());
        return url;
    }

    /** Records what a task reports. */
    static class Listener implements IDownloadListener {
        volatile DownloadInfo completed;
        volatile Throwable failed;
        volatile long firstProgress = -1;

        @Override
        public void onDownloadComplete(DownloadInfo downloadInfo) {
            completed = downloadInfo;
        }

        @Override
        public void onDownloadFailure(int errorCode, String errerMsg, Throwable e, DownloadInfo downloadInfo) {
            // Always keeps a Throwable. When none is given, a new Exception carries errerMsg, so
            // the tests can read the reason with getMessage.
            failed = null == e ? new Exception(errerMsg) : e;
        }

        @Override
        public void onDownloadProgress(long currentSize, long totalSize) {
            // Keeps only the first progress report; -1 means no report has come yet. The resume
            // test compares this value with the saved offset.
            if (firstProgress < 0) {
                firstProgress = currentSize;
            }
        }

        @Override
        public void onDownloadStart() {
        }

        @Override
        public void onDownloadStop() {
        }
    }

    @Test
    public void downloadsPausesResumesRestartsAndDeletes() throws Exception {
        byte[] song = new byte[200 * 1024];
        // A Random seeded with 1 gives the same 204800 bytes on every run.
        new Random(1).nextBytes(song);
        String url = serve("song.bin", song);
        File dir = folder.newFolder("downloads");

        Listener listener = new Listener();
        DownloadTask task = DownloadManager.getInstance().createTask("song").url(url)
                .folder(dir.getPath()).fileName("song.bin").addListener(listener);
        task.start();
        // A pause right after start must set the status to PAUSE at once. The second start then
        // has to finish the whole file.
        task.pause();
        assertEquals(DownloadStatus.PAUSE, task.getDownloadInfo().getDownloadStatus());
        task.start();
        // Waits for either outcome, so a failure ends the wait early and assertNull reports it.
        await(() -> listener.completed != null || listener.failed != null);
        assertNull(listener.failed);
        File file = new File(dir, "song.bin");
        assertArrayEquals(song, Files.readAllBytes(file.toPath()));
        assertEquals(song.length, DownloadManager.getInstance().getDownloadInfo("song").getTotalSize());

        // Cleared so that the wait after restart sees the new completion, not the earlier one.
        listener.completed = null;
        task.restart();
        await(() -> listener.completed != null || listener.failed != null);
        assertArrayEquals(song, Files.readAllBytes(file.toPath()));

        // With true, deleteDownload also removes the file. Afterwards neither the task nor its
        // saved info can be found under "song".
        DownloadManager.getInstance().deleteDownload("song", true);
        assertFalse(file.exists());
        assertNull(DownloadManager.getInstance().getTask("song"));
        assertNull(DownloadManager.getInstance().getDownloadInfo("song"));
    }

    @Test
    public void anInterruptedDownloadResumesWhereItStopped() throws Exception {
        byte[] song = new byte[300 * 1024];
        new Random(2).nextBytes(song);
        String url = serve("long.bin", song);
        File dir = folder.newFolder("downloads");
        // 102400 of 307200 bytes are already on disk. Setting currentSize and calling save()
        // records that size as the resume point.
        int stoppedAt = 100 * 1024;

        // what an earlier run left: the file's first bytes and the task's saved state
        File file = new File(dir, "long.bin");
        Files.write(file.toPath(), Arrays.copyOf(song, stoppedAt));
        DownloadTask task = DownloadManager.getInstance().createTask("long").url(url)
                .folder(dir.getPath()).fileName("long.bin").size(song.length);
        task.getDownloadInfo().setCurrentSize(stoppedAt);
        task.save();

        Listener listener = new Listener();
        task.addListener(listener).start();
        await(() -> listener.completed != null || listener.failed != null);
        assertNull(listener.failed);
        // The first progress report is above 102400, so the task went on from the saved size
        // instead of starting over at 0.
        assertTrue(listener.firstProgress > stoppedAt);
        assertArrayEquals(song, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aResumeWithoutItsFileFails() throws Exception {
        String url = serve("lost.bin", new byte[4096]);
        File dir = folder.newFolder("downloads");
        DownloadTask task = DownloadManager.getInstance().createTask("lost").url(url)
                .folder(dir.getPath()).fileName("lost.bin");
        // A resume point of 1024 with no file on disk: start must fail with this message instead
        // of downloading.
        task.getDownloadInfo().setCurrentSize(1024);
        Listener listener = new Listener();
        task.addListener(listener).start();
        await(() -> listener.completed != null || listener.failed != null);
        assertEquals("breakpoint file does not exist!", listener.failed.getMessage());
    }
}
