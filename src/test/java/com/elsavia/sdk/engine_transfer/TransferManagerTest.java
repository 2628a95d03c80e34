/*
 * Tests the transcription queue in the TransferManager singleton against the shared stub server.
 * Each test signs in, waits for the queue to start and records the manager's callbacks through one
 * Events object. The tests check refusal codes, the order of status events, a resumed upload, and
 * how failed or silent orders end. Recordings are espeak-ng speech saved in a temporary folder
 * with file rows. Every id made through recordingOf or added to recordIds is removed from the
 * queue after the test, because the singleton outlives each test. Expected sequences are strings
 * such as "status id n", in the order the main looper delivers them.
 */
package com.elsavia.sdk.engine_transfer;

import static com.elsavia.sdk.engine_transfer.TransferTestSupport.add;
import static com.elsavia.sdk.engine_transfer.TransferTestSupport.await;
import static com.elsavia.sdk.engine_transfer.TransferTestSupport.errorInto;
import static com.elsavia.sdk.engine_transfer.TransferTestSupport.fileRow;
import static com.elsavia.sdk.engine_transfer.TransferTestSupport.idle;
import static com.elsavia.sdk.engine_transfer.TransferTestSupport.read;
import static com.elsavia.sdk.engine_transfer.TransferTestSupport.recording;
import static com.elsavia.sdk.engine_transfer.TransferTestSupport.sibling;
import static com.elsavia.sdk.engine_transfer.TransferTestSupport.signInAndAwaitStart;
import static com.elsavia.sdk.engine_transfer.TransferTestSupport.speak;
import static com.elsavia.sdk.engine_transfer.TransferTestSupport.transcribe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elsavia.sdk.engine_transfer.TransferTestSupport.Events;
import com.elsavia.sdk.engine_transfer.db.TransferDbHelper;
import com.elsavia.sdk.engine_transfer.interfaces.ITransferUploadListener;
import com.elsavia.sdk.lib_app.account.AccountManager;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.databases.bean.TransferOrderInfo;
import com.elsavia.sdk.lib_app.net.upload.UploadStatus;
import com.elsavia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

/** The rules the transcription jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class TransferManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * This is the same singleton the support helpers use, so anything a test adds or registers on
     * it must be undone in clean.
     */
    private final TransferManager manager = TransferManager.getInstance();
    /**
     * Registered in start after sign-in and removed in clean; the tests read its list filtered by
     * record id.
     */
    private final Events events = new Events();
    /**
     * Ids of every recording this test made, removed from the queue in clean whether or not the
     * test passed.
     */
    private final List<String> recordIds = new ArrayList<>();

    @BeforeClass
    public static void server() throws Exception {
        // Touched once before any test of the class, so the shared stub server exists before the
        // first sign-in.
        StubServer.shared();
    }

    @Before
    public void start() throws Exception {
        // Waits until the manager stops answering 100001, so every add in the test meets an
        // initialised queue.
        signInAndAwaitStart();
        manager.addListener(events);
    }

    @After
    public void clean() {
        manager.removeListener(events);
        // Deleting all ids in one call keeps this test's queued or running tasks out of the next
        // test's event order.
        manager.deleteTask(recordIds.toArray(new String[0]));
    }

    /**
     * Builds speech at the given sample rate followed by the given seconds of silence, and keeps
     * its id for clean.
     */
    private FileInfo recordingOf(String text, int rate, double silence) throws Exception {
        FileInfo rec = recording(tmp.getRoot(), text, rate, silence);
        recordIds.add(rec.getFileId());
        return rec;
    }

    @Test
    public void addTransferTaskRefusesWithItsReasons() throws Exception {
        // not initialised: a manager whose init has not run yet
        Constructor<TransferManager> fresh = TransferManager.class.getDeclaredConstructor();
        // The constructor is private to the singleton; reflection gives an instance whose init
        // never ran, without disturbing the shared manager.
        fresh.setAccessible(true);
        assertEquals(100001, add(fresh.newInstance(), "any", false));
        // no recording, or one without its wav
        assertEquals(200001, add(manager, "no-such-record", false));
        FileInfo gone = recordingOf("hello", 16000, 0);
        assertTrue(new File(gone.getFilePath()).delete());
        // The file row stays but its wav is gone, and that is refused with the same code as a
        // missing row.
        assertEquals(200001, add(manager, gone.getFileId(), false));
        // 5 hours or more
        File wav = speak(tmp.newFile("long.wav"), "hello", 16000, 0);
        // 5 × 3600 × 1000 = 18,000,000 ms is stored as the duration while the wav itself is short,
        // so only the stored duration can cause the refusal.
        FileInfo tooLong = fileRow("long-" + System.nanoTime(), wav, 5 * 3600 * 1000L);
        recordIds.add(tooLong.getFileId());
        assertEquals(200002, add(manager, tooLong.getFileId(), false));
        // already queued
        FileInfo queued = recordingOf("hello", 16000, 0);
        assertEquals(0, add(manager, queued.getFileId(), false));
        // The first add answers 0 and queues the task; adding the same id again is refused.
        assertEquals(200003, add(manager, queued.getFileId(), false));
        // signed out
        manager.deleteTask(queued.getFileId());
        AccountManager.getInstance().logout();
        assertEquals(200004, add(manager, queued.getFileId(), false));
    }

    @Test
    public void aRecordingWhoseNameHoldsDotsIsTranscribed() throws Exception {
        // The name holds two dots before its extension; half a second of silence follows the
        // speech.
        File wav = speak(new File(tmp.getRoot(), "meeting.2024.wav"), "good morning", 16000, 0.5);
        // At 16 kHz, 16-bit mono, the audio is 32,000 bytes a second after the 44-byte header: a
        // 48,044-byte file gives (48044 − 44) × 1000 / 32000 = 1500 ms.
        FileInfo rec = fileRow("dots-" + System.nanoTime(), wav, (wav.length() - 44) * 1000 / 32000);
        recordIds.add(rec.getFileId());
        assertEquals(8, transcribe(rec, events));
        // words recognised from the uploaded speech, not an empty-audio order
        String text = read(new File(manager.queryTransferOrderInfo(rec.getFileId()).getTransTextPath()));
        // Lower-case words joined by single spaces; the text itself is the failure message, so a
        // bad transcript shows up in the report.
        assertTrue(text, text.trim().matches("[a-z']+( [a-z']+)*"));
    }

    @Test
    public void anUploadedTaskWithoutNetworkFailsOnceAtOrderCreation() throws Exception {
        FileInfo rec = recordingOf("hello", 16000, 0);
        String id = rec.getFileId();
        // Added without start only to get its order row; the task is then deleted and the changed
        // order stored back.
        assertEquals(0, add(manager, id, false));
        TransferOrderInfo order = manager.queryTransferOrderInfo(id);
        manager.deleteTask(id);
        // uploaded in full, its order not yet created, paused
        order.setUploadProgress(100);
        order.setOrderId("");
        order.setRecordListStatus(3);
        // Written straight into the transfer database, so the add below finds a paused, fully
        // uploaded order with no order id.
        assertTrue(TransferDbHelper.getInstance(RuntimeEnvironment.getApplication()).insertOrderInfo(order));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Robolectric's shadow reports no active network until the finally block puts the saved
        // one back, even if an assertion fails.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        try {
            manager.addTransferTask(id, false, true, errorInto(new AtomicReference<>()));
            await(() -> events.has("error " + id + " 500001"));
            // A further second of looper time lets any repeated error arrive, so the exact
            // sequence below shows the error came once.
            idle(1000);
            assertEquals("status 0, status 3, status 1, status 5, error 500001", events.of(id));
            // After the failure the manager reports no work in progress.
            assertFalse(manager.isWorking());
        } finally {
            shadowOf(connectivity).setActiveNetworkInfo(online);
        }
    }

    @Test
    public void changeToTopUploadsTheLiftedTaskFirst() throws Exception {
        FileInfo a = recordingOf("one", 16000, 0);
        FileInfo b = recordingOf("two", 16000, 0);
        FileInfo c = recordingOf("three", 16000, 0);
        // All three are queued without start, in the order a, b, c.
        for (FileInfo rec : new FileInfo[]{a, b, c}) {
            assertEquals(0, add(manager, rec.getFileId(), false));
        }

        // Lets the looper deliver the three adds' callbacks before c is lifted.
        idle(1000);
        manager.changeToTop(c.getFileId());

        // b is expected last, so waiting for its status 10 leaves the events of all three in the
        // list.
        await(() -> events.has("status " + b.getFileId() + " 10"));
        int uploadA = events.list.indexOf("status " + a.getFileId() + " 1");
        int uploadB = events.list.indexOf("status " + b.getFileId() + " 1");
        int uploadC = events.list.indexOf("status " + c.getFileId() + " 1");
        // indexOf gives -1 for a missing event; requiring uploadC ≥ 0 plus the strict chain means
        // all three started uploading, c first, then a, then b.
        assertTrue(events.list.toString(), 0 <= uploadC && uploadC < uploadA && uploadA < uploadB);
    }

    @Test
    public void anInterruptedUploadResumesFromThePartList() throws Exception {
        // two blocks of 1 MiB: the first goes up, then the upload stops
        FileInfo rec = recordingOf("one two three", 16000, 36);
        // 36 s of silence at 16 kHz is 36 × 16000 × 2 = 1,152,000 bytes, so with the speech the
        // file lies between 1 MiB and 2 MiB: two blocks.
        long size = new File(rec.getFilePath()).length();
        assertEquals(0, add(manager, rec.getFileId(), false));
        TransferOrderInfo order = manager.queryTransferOrderInfo(rec.getFileId());
        // The queued task is deleted, so only the hand-built upload below works on the order.
        manager.deleteTask(rec.getFileId());
        AtomicReference<TransferUploadTask> task = new AtomicReference<>();
        // The listener must exist before the task it stops, so both share this reference, filled
        // right after construction.
        task.set(new TransferUploadTask(rec.getFilePath(), null, rec.getDuration(), -1, order, new FirstBlockOnly(task)));
        task.get().setClient(new OkHttpClient());
        // Runs the upload on the test thread; it returns with the status FirstBlockOnly set.
        task.get().run();
        assertEquals(UploadStatus.STOP, task.get().getUploadStatus());
        // the order as the interrupted run left it: its upload id and cloud path, paused
        assertFalse(order.getFileId().isEmpty());
        assertFalse(order.getAudioId().isEmpty());
        order.setRecordListStatus(3);
        // Stored back so that the manager's add below resumes from this saved order.
        assertTrue(TransferDbHelper.getInstance(RuntimeEnvironment.getApplication()).insertOrderInfo(order));

        AtomicReference<Integer> code = new AtomicReference<>();
        manager.addTransferTask(rec.getFileId(), false, true, errorInto(code));

        await(() -> events.has("status " + rec.getFileId() + " 10"));
        // Progress is one 1 MiB block over the file size, truncated: a 1,200,000-byte file gives
        // 104,857,600 / 1,200,000 = 87. Exactly one progress event before status 10 means the
        // first block was not sent again.
        assertEquals("status 0, status 3, status 1, progress " + (1024 * 1024 * 100 / size) + ", status 10",
                events.of(rec.getFileId()));
    }

    /** Stops its task once the first block is up. */
    private static final class FirstBlockOnly implements ITransferUploadListener {
        /**
         * Filled by the test after construction and read only once progress arrives, by which time
         * it is set.
         */
        private final AtomicReference<TransferUploadTask> task;

        FirstBlockOnly(AtomicReference<TransferUploadTask> task) {
            this.task = task;
        }

        @Override
        public void onUploadProgress(long bytesWritten, long totalSize, String taskId) {
            // The first progress report with bytes written sets STOP; the test then expects run()
            // to end with that status.
            if (bytesWritten > 0) {
                task.get().setUploadStatus(UploadStatus.STOP);
            }
        }

        @Override
        public void onUploadStart(String taskId) {
        }

        @Override
        public void onUploadStop(String taskId) {
        }

        @Override
        public void onUploadComplete(String taskId, String result) {
        }

        @Override
        public void onUploadError(int code, String errorMsg, Throwable e, String taskId) {
            // Any upload error fails the test outright instead of passing as a stop.
            throw new AssertionError(code + " " + errorMsg);
        }

        @Override
        public void notifyUpdateUploadId(String idList, String chunkTaskMapId) {
        }

        @Override
        public void notifySoundBearingObjectId(String idList, String objectId) {
        }

        @Override
        public void notifyUpdateAudioPath(String idList, String soundFilePath) {
        }
    }

    @Test
    public void aFailedOrderIsMarkedFailedAndSilenceGivesAnEmptyTranscript() throws Exception {
        // pocketsphinx's model takes 16 kHz: audio at 8 kHz fails the order
        FileInfo narrow = recordingOf("good morning", 8000, 0);
        // transcribe returns 7 for the failed order; the error event and the stored order status
        // of "-1" can come later through the looper, hence the two waits.
        assertEquals(7, transcribe(narrow, events));
        await(() -> events.has("error " + narrow.getFileId() + " 900006"));
        await(() -> "-1".equals(manager.queryTransferOrderInfo(narrow.getFileId()).getOrderStatus()));

        // Only an SSML pause and 2 s of silence, so no words reach the recogniser.
        FileInfo silent = recordingOf("<break time=\"2s\"/>", 16000, 2);
        assertEquals(8, transcribe(silent, events));
        // The program writes this fixed text to the transcript file when nothing was recognised.
        assertEquals("无转写内容", read(sibling(silent, "_TransText.txt")));
    }
}
