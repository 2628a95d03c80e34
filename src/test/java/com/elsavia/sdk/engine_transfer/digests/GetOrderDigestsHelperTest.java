/*
 * Transcribes a spoken recording through the shared transfer queue, then asks
 * GetOrderDigestsHelper for that record's digest. The digest is checked against the ruled
 * transcript and the summary file written next to the recording. A second request must answer the
 * same text.
 */
package com.elsavia.sdk.engine_transfer.digests;

import static com.elsavia.sdk.engine_transfer.TransferTestSupport.await;
import static com.elsavia.sdk.engine_transfer.TransferTestSupport.read;
import static com.elsavia.sdk.engine_transfer.TransferTestSupport.recording;
import static com.elsavia.sdk.engine_transfer.TransferTestSupport.sibling;
import static com.elsavia.sdk.engine_transfer.TransferTestSupport.signInAndAwaitStart;
import static com.elsavia.sdk.engine_transfer.TransferTestSupport.transcribe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elsavia.sdk.engine_transfer.TransferManager;
import com.elsavia.sdk.engine_transfer.TransferTestSupport.Events;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.stub.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The digest of a finished transcript. */
@RunWith(RobolectricTestRunner.class)
public class GetOrderDigestsHelperTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Passed to transcribe, which registers it on the manager; clean removes it.
     */
    private final Events events = new Events();
    /**
     * Set by the test and read by clean and digest; it stays null when the test fails before
     * making it, so clean skips the delete.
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

    /**
     * Sends one digest request and waits for either callback. A failure becomes the string
     * "failure code", so it shows in the assertions instead of leaving the wait to time out.
     */
    private String digest() throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        new GetOrderDigestsHelper().sendRequest(rec.getFileId(), new GetOrderDigestsHelper.IOrderDigestsListener() {
            @Override
            public void onResponse(String result) {
                answer.set(result);
            }

            @Override
            public void onFailure(String code, String desc) {
                answer.set("failure " + code);
            }
        });
        await(() -> null != answer.get());
        return answer.get();
    }

    @Test
    public void sendRequestFetchesTheDigestAndKeepsItInTheSummaryFile() throws Exception {
        // Waits for the queue to start before the recording is made and queued.
        signInAndAwaitStart();
        rec = recording(tmp.getRoot(), "the meeting starts now<break time=\"2s\"/>the meeting ends at noon");
        assertEquals(8, transcribe(rec, events));
        // The lines of the ruled transcript, which every digest line must come from.
        List<String> ruled = Arrays.asList(read(sibling(rec, "_ruled.txt")).split("\n"));

        String digest = digest();

        assertFalse(digest.isEmpty());
        for (String line : digest.split("\n")) {
            assertTrue(line, ruled.contains(line));
        }
        // The summary file beside the recording holds exactly the digest that was returned.
        assertEquals(digest, read(sibling(rec, "_summary.txt")));
        // A second request, made after the summary file exists, returns identical text.
        assertEquals(digest, digest());
    }
}
