/*
 * Sends files in BLOCK-sized pieces through UploadManager to the server's files/upload url, named
 * by the "name" query parameter, and reads back what the server stored under files/ and that name.
 * The Listener can stop its own task from inside a progress report once stopAfter bytes are
 * written. That ends an upload after a known number of blocks, and a new task with the same id can
 * then go on from the offset the server holds. Other cases cover a 3 GiB sparse file and a file
 * that does not exist.
 */
package com.elsavia.sdk.lib_app.net.upload;

import static com.elsavia.sdk.lib_app.net.NetTestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.elsavia.sdk.lib_app.ElsaViaSdk;
import com.elsavia.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class UploadManagerTest {

    /**
     * 4096 bytes per block; stop points and the expected stored lengths are multiples of it.
     */
    private static final int BLOCK = 4096;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void server() throws Exception {
        StubServer.shared();
    }

    /** Records what a task reports; stops it after stopAfter bytes when that is positive. */
    static class Listener implements IUploadListener {
        final long stopAfter;
        volatile boolean stopped;
        volatile boolean completed;
        volatile String error;

        Listener(long stopAfter) {
            this.stopAfter = stopAfter;
        }

        @Override
        public void onUploadStart(String taskId) {
        }

        @Override
        public void onUploadStop(String taskId) {
            stopped = true;
        }

        @Override
        public void onUploadComplete(String responseBody, String taskId) {
            completed = true;
        }

        @Override
        public void onUploadError(int code, String errorMsg, Throwable e, String taskId) {
            error = code + " " + errorMsg;
        }

        @Override
        public void onUploadProgress(long bytesWritten, long totalSize, String taskId) {
            // A stopAfter of 0 never stops the task. The tests show that the block just reported
            // is already on the server when the stop happens.
            if (stopAfter > 0 && bytesWritten >= stopAfter) {
                UploadManager.getInstance().stopUploadTask(taskId);
            }
        }
    }

    private static UploadTask task(String id, File file, long offset, Listener listener) {
        return new UploadTask.Builder().setId(id).setFilePath(file.getPath())
                .setUrl(ElsaViaSdk.getInstance().getBaseUrl() + "files/upload")
                .setQueryMap(Collections.singletonMap("name", file.getName()))
                .setUploadFileName(file.getName()).setBlockSize(BLOCK).setFileOffset(offset)
                .setListener(listener).build();
    }

    private static byte[] stored(String name) throws Exception {
        URL url = new URL(ElsaViaSdk.getInstance().getBaseUrl() + "files/" + name);
        try (InputStream in = url.openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void aStoppedUploadResumesFromTheServersOffset() throws Exception {
        // Five blocks plus 123 bytes, 20603 in all, so the last block is a partial one.
        byte[] content = new byte[5 * BLOCK + 123];
        new Random(3).nextBytes(content);
        File file = folder.newFile("notes.wav");
        Files.write(file.toPath(), content);

        Listener first = new Listener(2 * BLOCK);
        UploadManager.getInstance().addUploadTask(task("notes", file, 0, first));
        // stopped in its progress report after the second block: the server holds two blocks
        await(() -> first.stopped);
        // The resume offset is taken from the server's stored length, 8192, not from the listener.
        int offset = stored("notes.wav").length;
        assertEquals(2 * BLOCK, offset);
        assertFalse(first.completed);

        Listener second = new Listener(0);
        // The same id with offset 8192: the server must end up holding the whole content.
        UploadManager.getInstance().addUploadTask(task("notes", file, offset, second));
        await(() -> second.completed || second.error != null);
        assertNull(second.error);
        assertArrayEquals(content, stored("notes.wav"));
    }

    @Test
    public void aFileOfMoreThanTwoGigabytesIsSentInBlocks() throws Exception {
        File file = folder.newFile("long.wav");
        try (RandomAccessFile sparse = new RandomAccessFile(file, "rw")) {
            // 3L << 30 is 3221225472 bytes, beyond the int range; setLength makes the file that
            // long without writing data. Stopping after the first block requires exactly 4096
            // bytes on the server.
            sparse.setLength(3L << 30);
        }
        Listener listener = new Listener(BLOCK);
        UploadManager.getInstance().addUploadTask(task("long", file, 0, listener));
        await(() -> listener.stopped || listener.error != null);
        assertNull(listener.error);
        assertEquals(BLOCK, stored("long.wav").length);
    }

    @Test
    public void aMissingFileFailsTheTask() throws Exception {
        Listener listener = new Listener(0);
        UploadManager.getInstance().addUploadTask(task("missing", new File(folder.getRoot(), "none.wav"), 0, listener));
        await(() -> listener.error != null);
        // The listener's error text is the code and the message joined by one space.
        assertEquals("-1001 file not exists", listener.error);
    }
}
