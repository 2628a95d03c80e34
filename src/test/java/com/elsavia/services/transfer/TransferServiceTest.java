package com.elsavia.services.transfer;

import static com.elsavia.sdk.engine_transfer.TransferTestSupport.await;
import static com.elsavia.sdk.engine_transfer.TransferTestSupport.idle;
import static com.elsavia.sdk.engine_transfer.TransferTestSupport.read;
import static com.elsavia.sdk.engine_transfer.TransferTestSupport.recording;
import static com.elsavia.sdk.engine_transfer.TransferTestSupport.sibling;
import static com.elsavia.sdk.engine_transfer.TransferTestSupport.signInAndAwaitStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import com.elsavia.sdk.engine_transfer.TransferManager;
import com.elsavia.sdk.engine_transfer.TransferTestSupport.Events;
import com.elsavia.sdk.engine_transfer.TransferTestSupport.UploadLine;
import com.elsavia.sdk.lib_app.account.AccountManager;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_richtext.utils.Docx;
import com.elsavia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

/** TransferService's jobs, through the binder that the manifest's action binds. */
@RunWith(RobolectricTestRunner.class)
public class TransferServiceTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Kept so that unbind can destroy the service that bind created.
     */
    private ServiceController<? extends Service> controller;
    private ITransferManager transfer;
    /**
     * Collects the service's callbacks as strings such as "status <id> <n>", "fast <id> <n>" and
     * "top <id>", read by has and of.
     */
    private final Events events = new Events();
    /**
     * Every recording a test makes is listed here, so unbind can delete its task whether the test
     * passed or failed.
     */
    private final List<String> recordIds = new ArrayList<>();
    private final UploadLine line = new UploadLine();

    @BeforeClass
    public static void server() throws Exception {
        StubServer.shared();
    }

    @Before
    @SuppressWarnings("unchecked")
    public void bind() throws Exception {
        // Sign-in comes first, so the service starts under an account.
        signInAndAwaitStart();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.elsavia.services.transfer.ITransferManager").setPackage(app.getPackageName());
        String name = app.getPackageManager().resolveService(intent, 0).serviceInfo.name;
        // onCreate runs through create(); onBind is then called directly, without a bindService
        // round trip.
        controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
        transfer = ITransferManager.Stub.asInterface(controller.get().onBind(intent));
        transfer.registerListener(events);
    }

    @After
    public void unbind() {
        // Any hold a failed test left on the upload line is released before the tasks are deleted.
        line.release();
        TransferManager.getInstance().deleteTask(recordIds.toArray(new String[0]));
        controller.destroy();
    }

    private FileInfo recordingOf(String text) throws Exception {
        FileInfo rec = recording(tmp.getRoot(), text);
        recordIds.add(rec.getFileId());
        return rec;
    }

    /** Adds a recording; the answer is 0 for onSuccess, else onError's code. */
    private int add(FileInfo recording, boolean isStart) throws Exception {
        // An onError with code 0 could not be told apart from success here.
        AtomicReference<Integer> code = new AtomicReference<>();
        transfer.addTransferTask(recording.getFileId(), false, isStart, new ITransferAddListener.Stub() {
            @Override
            public void onSuccess() {
                code.set(0);
            }

            @Override
            public void onError(int errorCode, String errorDes) {
                code.set(errorCode);
            }
        });
        await(() -> null != code.get());
        return code.get();
    }

    /** Waits for a status of the record to reach the listener. */
    private void awaitStatus(FileInfo recording, int status) throws Exception {
        await(() -> events.has("status " + recording.getFileId() + " " + status));
    }

    /** Polls the results as the app does until the order is done (8). */
    private void pollResults(FileInfo recording) throws Exception {
        await(() -> {
            // Results are only asked for again while status 8 is missing, idling 300 ms between
            // asks.
            if (!events.has("status " + recording.getFileId() + " 8")) {
                transfer.queryTransferResult();
                idle(300);
            }
            return events.has("status " + recording.getFileId() + " 8");
        });
    }

    private TransferOrderInfo order(FileInfo recording) throws Exception {
        List<TransferOrderInfo> orders = transfer.queryTransferOrderInfo(Collections.singletonList(recording.getFileId()));
        // Exactly one order must come back for the one record id.
        assertEquals(1, orders.size());
        return orders.get(0);
    }

    @Test
    public void addTransferTaskQueuesTheRecordingAsAnOrder() throws Exception {
        FileInfo rec = recordingOf("good morning");

        // Added with isStart false, the recording is only queued: status 0 and queue index 0.
        assertEquals(0, add(rec, false));

        awaitStatus(rec, 0);
        TransferOrderInfo order = order(rec);
        assertEquals(rec.getFileId(), order.getRecordId());
        assertEquals(AccountManager.getInstance().getmUserid(), order.getUserId());
        assertEquals(rec.getFileName(), order.getOrderName());
        assertEquals(0, order.getRecordListStatus());
        assertEquals(0, transfer.getTransferTaskIndex(rec.getFileId()));
    }

    @Test
    public void oneAddListenerHearsEachOfItsTasks() throws Exception {
        FileInfo a = recordingOf("one");
        FileInfo b = recordingOf("two");
        List<String> answers = Collections.synchronizedList(new ArrayList<>());
        ITransferAddListener listener = new ITransferAddListener.Stub() {
            @Override
            public void onSuccess() {
                answers.add("success");
            }

            @Override
            public void onError(int errorCode, String errorDes) {
                answers.add("error " + errorCode);
            }
        };
        // One listener instance serves two adds, and it must be called once for each.
        transfer.addTransferTask(a.getFileId(), false, false, listener);
        transfer.addTransferTask(b.getFileId(), false, false, listener);
        await(() -> answers.size() == 2);
        assertEquals(List.of("success", "success"), answers);
    }

    @Test
    public void startAndStopAllTaskUploadTheRecordingAndCreateItsOrder() throws Exception {
        FileInfo rec = recordingOf("good morning");
        String id = rec.getFileId();
        assertEquals(0, add(rec, false));
        // The hold keeps the upload at status 1 long enough for the stop to catch it under way.
        line.hold();
        idle(1000);

        transfer.startAllTask(false);
        awaitStatus(rec, 1);
        assertTrue(transfer.isWorking());
        // Stopping brings status 2 and ends isWorking; the line is released only after that.
        transfer.stopAllTask(true);
        awaitStatus(rec, 2);
        assertFalse(transfer.isWorking());
        line.release();

        idle(1000);
        transfer.startAllTask(true);
        awaitStatus(rec, 6);

        // Every callback for the record, in order. The first start runs 0, 1 and the stop's 2; the
        // restart runs 0, 1, progress, 10 and 6.
        assertEquals("status 0, status 1, status 2, status 0, status 1, progress 0, status 10, status 6", events.of(id));
        TransferOrderInfo order = order(rec);
        assertFalse(order.getOrderId().isEmpty());
        assertFalse(order.getFileId().isEmpty());
        assertFalse(order.getAudioId().isEmpty());
        assertEquals(6, order.getRecordListStatus());
        // Once the order exists the record is out of the queue, so its index is -1.
        assertEquals(-1, transfer.getTransferTaskIndex(id));

        // quickening an order asks the server to expedite it: done (2), or, if it is already
        // transcribed, its result is fetched at once (8)
        idle(1000);
        transfer.quickenOrder(id);
        // Either outcome ends the wait, since the order may already be transcribed by the time it
        // is quickened.
        await(() -> events.has("fast " + id + " 2") || events.has("status " + id + " 8"));
    }

    @Test
    public void queueOperationsReorderQuickenDeleteAndReload() throws Exception {
        FileInfo a = recordingOf("one");
        FileInfo b = recordingOf("two");
        FileInfo c = recordingOf("three");
        for (FileInfo rec : Arrays.asList(a, b, c)) {
            assertEquals(0, add(rec, false));
        }
        // Queue indexes follow the order of the adds.
        assertEquals(Arrays.asList(0, 1, 2), indexes(a, b, c));
        line.hold();
        idle(1000);

        // Moving c to the top shifts a and b down one place (1, 2, 0), starts the queue, and fires
        // a "fast" event for c.
        transfer.changeToTop(c.getFileId());
        await(() -> events.has("top " + c.getFileId()));
        assertEquals(Arrays.asList(1, 2, 0), indexes(a, b, c));
        assertTrue(transfer.isWorking());
        assertTrue(events.has("fast " + c.getFileId() + " 1"));
        awaitStatus(c, 1);

        transfer.quickenOrder(b.getFileId());
        await(() -> events.has("fast " + b.getFileId() + " 1"));

        // After a is deleted, b moves up to 1 while c stays at 0, and a's order row is gone.
        transfer.deleteTask(a.getFileId());
        assertEquals(Arrays.asList(-1, 1, 0), indexes(a, b, c));
        assertTrue(transfer.queryTransferOrderInfo(Collections.singletonList(a.getFileId())).isEmpty());

        // the same account again: its queue is saved (an upload under way paused as 3) and read back
        transfer.accountSwitch();
        // c was uploading and is saved as paused (3); b's row must also end at 3, and both are
        // queued again.
        awaitStatus(c, 3);
        await(() -> !transfer.isWorking() && 3 == order(b).getRecordListStatus() && 3 == order(c).getRecordListStatus());
        await(() -> transfer.getTransferTaskIndex(b.getFileId()) >= 0 && transfer.getTransferTaskIndex(c.getFileId()) >= 0);
    }

    private List<Integer> indexes(FileInfo... recordings) throws Exception {
        List<Integer> list = new ArrayList<>();
        for (FileInfo rec : recordings) {
            list.add(transfer.getTransferTaskIndex(rec.getFileId()));
        }
        return list;
    }

    @Test
    public void queryTransferResultWritesTheTranscriptAndItsDocuments() throws Exception {
        // The text holds a break element between two phrases; the assertions below run over
        // however many lines come back.
        FileInfo rec = recordingOf("the weather is good today<break time=\"2s\"/>open the door please");
        assertEquals(0, add(rec, true));
        awaitStatus(rec, 6);

        pollResults(rec);

        // one line per sentence recognised: as heard, and filtered (sentence case, full stop)
        String[] text = read(sibling(rec, "_TransText.txt")).split("\n");
        String[] ruled = read(sibling(rec, "_ruled.txt")).split("\n");
        String transcription = read(sibling(rec, "_Transcription.txt"));
        String filter = read(sibling(rec, "_TransFilter.txt"));
        // The as-heard and filtered transcripts must have the same number of lines, so they pair
        // line by line.
        assertEquals(text.length, ruled.length);
        // the documents are written in the background, in a working folder named after the recording
        await(() -> sibling(rec, "_原文.docx").isFile() && sibling(rec, "_智能规整.docx").isFile()
                && !sibling(rec, "").exists());
        String document = String.join("\n", Docx.paragraphs(sibling(rec, "_智能规整.docx")));
        for (int i = 0; i < text.length; i++) {
            // Each as-heard line holds only lowercase words and apostrophes.
            assertTrue(text[i], text[i].matches("[a-z']+( [a-z']+)*"));
            // The filtered line is the heard one with a capital first letter and a full stop:
            // "open the door please" becomes "Open the door please.".
            assertEquals(text[i].substring(0, 1).toUpperCase() + text[i].substring(1) + ".", ruled[i]);
            assertTrue(transcription.contains("\"content\":\"" + text[i] + "\""));
            assertTrue(filter.contains("\"content\":\"" + ruled[i] + "\""));
            assertTrue(document.contains(ruled[i]));
        }
        // TransferManager's own row is read here; it must reach order status "4".
        await(() -> "4".equals(TransferManager.getInstance().queryTransferOrderInfo(rec.getFileId()).getOrderStatus()));
    }

    @Test
    public void queryTransferOrderInfoAndGetTransferResultReadTheFinishedOrder() throws Exception {
        FileInfo rec = recordingOf("thank you very much");
        assertEquals(0, add(rec, true));
        awaitStatus(rec, 6);
        pollResults(rec);
        String text = read(sibling(rec, "_TransText.txt"));

        await(() -> 8 == order(rec).getRecordListStatus());
        // The unknown id yields no order, so only one comes back.
        List<TransferOrderInfo> orders = transfer.queryTransferOrderInfo(Arrays.asList(rec.getFileId(), "no-such-record"));
        assertEquals(1, orders.size());
        assertEquals(sibling(rec, "_TransText.txt").getPath(), orders.get(0).getTransTextPath());
        assertEquals(text, orders.get(0).getTransferResult());

        // a client asks from its own thread, as a binder call arrives
        FutureTask<String> result = new FutureTask<>(() -> transfer.getTransferResult(rec.getFileId()));
        new Thread(result).start();
        await(result::isDone);
        assertEquals(text, result.get());
    }
}
