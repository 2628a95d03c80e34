/*
 * Checks how the scheduler restarts the transfer queue after a network change or a user stop.
 * Before each test a user signs in, a listener starts recording status and progress events per
 * file id, and a short spoken recording is made in a temporary folder. After each test the
 * listener is removed and the task deleted. Each test adds the recording as a task, changes the
 * network or stop state, and compares the full event sequence for that file.
 */
package com.elsavia.sdk.lib_app.manager;

import static com.elsavia.sdk.engine_transfer.TransferTestSupport.await;
import static com.elsavia.sdk.engine_transfer.TransferTestSupport.idle;
import static com.elsavia.sdk.engine_transfer.TransferTestSupport.recording;
import static com.elsavia.sdk.engine_transfer.TransferTestSupport.signInAndAwaitStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elsavia.sdk.engine_transfer.TransferManager;
import com.elsavia.sdk.engine_transfer.TransferTestSupport;
import com.elsavia.sdk.engine_transfer.TransferTestSupport.Events;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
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

/** The scheduler of the share, transfer and cloud tasks, as it drives the transcription queue. */
@RunWith(RobolectricTestRunner.class)
public class TransferCloudShareManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The scheduler is a singleton shared with the rest of the run.
     */
    private final TransferCloudShareManager scheduler = TransferCloudShareManager.getInstance();
    private final Events events = new Events();
    private FileInfo rec;

    @BeforeClass
    public static void server() throws Exception {
        StubServer.shared();
    }

    @Before
    public void start() throws Exception {
        // Signs in against the stub server and waits for the transfer manager to start.
        signInAndAwaitStart();
        TransferManager.getInstance().addListener(events);
        rec = recording(tmp.getRoot(), "good morning");
    }

    @After
    public void clean() {
        TransferManager.getInstance().removeListener(events);
        // Deleting the task keeps it out of the queue the next test starts with.
        TransferManager.getInstance().deleteTask(rec.getFileId());
    }

    private void add(boolean isStart) throws Exception {
        // The task is added through the transfer manager, and any result other than zero fails the
        // test.
        assertEquals(0, TransferTestSupport.add(TransferManager.getInstance(), rec.getFileId(), isStart));
    }

    @Test
    public void setNetChangeRequeuesWhatTheNetworkFailedAndStartsIt() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the started task fails, and status 5 is the one the test waits
        // for.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        add(true);
        await(() -> events.has("status " + rec.getFileId() + " 5"));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Gives pending work time to run before the network change is reported.
        idle(1000);
        // The change requeues the task the network failed and starts it, so its events begin again
        // at status 0.
        scheduler.setNetChange(true);

        await(() -> events.has("status " + rec.getFileId() + " 10"));
        assertEquals("status 0, status 1, status 5, status 0, status 1, progress 0, status 10", events.of(rec.getFileId()));
    }

    @Test
    public void aUserStopHoldsTheQueueUntilTheUserStartsItAndRenameFollowsTheTask() throws Exception {
        // The task is queued but not started.
        add(false);
        scheduler.stopTransferCloudShareTask();
        // After a user stop, a network change does not restart the queue.
        scheduler.setNetChange(true);
        // Renaming works while the queue is stopped, and the order name gets the recording's
        // ".wav" ending.
        scheduler.renameTask(rec.getFileId(), "weekly meeting");
        await(() -> "weekly meeting.wav".equals(
                TransferManager.getInstance().queryTransferOrderInfo(rec.getFileId()).getOrderName()));
        assertFalse(TransferManager.getInstance().isWorking());
        // Only the queued status was reported, so nothing ran during the stop.
        assertEquals("status 0", events.of(rec.getFileId()));

        idle(1000);
        // The user's start resumes the queue, which then runs the task through to status 10.
        scheduler.startTransferCloudShareTask();

        await(() -> events.has("status " + rec.getFileId() + " 10"));
        assertEquals("status 0, status 1, progress 0, status 10", events.of(rec.getFileId()));
    }
}
