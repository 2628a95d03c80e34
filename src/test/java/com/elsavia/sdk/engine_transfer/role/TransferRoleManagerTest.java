/*
 * Transcribes a two-sentence recording, then asks the manager's TransferRoleManager to split it
 * between two speakers. It polls for the result and checks the rewritten transcript, the stored
 * role info and the file row's speaker count. A record that already has roles is then refused a
 * second role task.
 */
package com.elsavia.sdk.engine_transfer.role;

import static com.elsavia.sdk.engine_transfer.TransferTestSupport.await;
import static com.elsavia.sdk.engine_transfer.TransferTestSupport.errorInto;
import static com.elsavia.sdk.engine_transfer.TransferTestSupport.read;
import static com.elsavia.sdk.engine_transfer.TransferTestSupport.recording;
import static com.elsavia.sdk.engine_transfer.TransferTestSupport.sibling;
import static com.elsavia.sdk.engine_transfer.TransferTestSupport.signInAndAwaitStart;
import static com.elsavia.sdk.engine_transfer.TransferTestSupport.transcribe;
import static org.junit.Assert.assertEquals;

import com.elsavia.sdk.engine_transfer.TransferManager;
import com.elsavia.sdk.engine_transfer.TransferTestSupport.Events;
import com.elsavia.sdk.lib_app.dadb.dao.FileInfoAdapterImpl;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_common.interfaces.IActionListener;
import com.elsavia.stub.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** Speaker roles of a finished transcript, through the transfer manager's role manager. */
@RunWith(RobolectricTestRunner.class)
public class TransferRoleManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Passed to transcribe, which registers it on the manager; clean removes it.
     */
    private final Events events = new Events();
    /**
     * Stays null if the test fails before making it, so clean skips the delete.
     */
    private FileInfo rec;

    @BeforeClass
    public static void server() throws Exception {
        StubServer.shared();
    }

    @After
    public void clean() {
        TransferManager.getInstance().removeListener(events);
        if (null != rec) {
            TransferManager.getInstance().deleteTask(rec.getFileId());
        }
    }

    @Test
    public void addRoleTaskSeparatesTheSpeakersOfTheTranscript() throws Exception {
        signInAndAwaitStart();
        rec = recording(tmp.getRoot(), "good morning everyone<break time=\"2s\"/>thank you very much");
        assertEquals(8, transcribe(rec, events));
        // The 2 s pause splits the speech into exactly two sentences, one per expected speaker.
        String[] sentences = read(sibling(rec, "_TransText.txt")).split("\n");
        assertEquals(2, sentences.length);
        TransferRoleManager roles = TransferManager.getInstance().getRoleManager();
        List<String> changes = new CopyOnWriteArrayList<>();
        // Collects each role status change as "recordId status" until it is removed.
        IRoleListener listener = (recordId, status) -> changes.add(recordId + " " + status);
        roles.addListener(listener);

        AtomicReference<TransferRoleInfo> added = new AtomicReference<>();
        roles.addRoleTask(rec.getFileId(), 2, new IActionListener<TransferRoleInfo>() {
            @Override
            public void onResult(TransferRoleInfo info) {
                added.set(info);
            }

            @Override
            public void onError(int errorCode, String errorDes) {
                throw new AssertionError(errorCode + " " + errorDes);
            }
        });
        await(() -> null != added.get());
        // Right after adding, the task is in progress with the requested count of 2.
        assertEquals(TransferRoleStatus.DOING, added.get().getStatus());
        assertEquals(2, added.get().getRoleNum());

        // Polls the role result once; the SUCCESS change then arrives through the listener.
        roles.requestRoleResult();
        await(() -> changes.contains(rec.getFileId() + " " + TransferRoleStatus.SUCCESS));
        roles.removeListener(listener);

        // Each original sentence gains its numbered speaker label, and the two are separated by a
        // blank line.
        assertEquals("讲话人1:" + sentences[0] + "\n\n讲话人2:" + sentences[1], read(sibling(rec, "_TransText.txt")));
        // The stored role status and the file row's speaker count can lag the listener, so both
        // are awaited rather than asserted at once.
        await(() -> TransferRoleStatus.SUCCESS == roles.queryRoleInfo(rec.getFileId()).getStatus()
                && 2 == FileInfoAdapterImpl.getInstance().selectByFileId(rec.getFileId()).getAudioRoleNum());
        // the record now has its roles: a second task is refused
        AtomicReference<Integer> again = new AtomicReference<>();
        // Asking for 3 roles on a record that already has them answers -4.
        roles.addRoleTask(rec.getFileId(), 3, errorInto(again));
        await(() -> null != again.get());
        assertEquals(-4, (int) again.get());
    }
}
