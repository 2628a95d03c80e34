/*
 * Runs the cloud share service through its binder against the stub server. Each test signs an
 * account in, makes a transcribed recording, adds it as a share task and waits for its status
 * events, then reads back what the share link carries. shareOf binds and signs in, and uploadIds
 * turns a ShareManager callback query into a blocking call. The first test drives stop, restart
 * and deletion through the binder; the second adds through ShareManager itself with paragraph role
 * ids. Both need the queue empty on entry and a second's gap before a task starts.
 */
package com.elsavia.services.cloud;

import static com.elsavia.sdk.lib_app.net.NetTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elsavia.sdk.engine_cloud.ShareManager;
import com.elsavia.sdk.engine_cloud.constant.CloudShareType;
import com.elsavia.sdk.lib_common.interfaces.IActionListener;
import com.elsavia.services.ServiceTestSupport;
import com.elsavia.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

@RunWith(RobolectricTestRunner.class)
public class ShareServiceTest {

    @BeforeClass
    public static void server() throws Exception {
        // Brings up the stub server the bound services call; this runs once, before any test in
        // the class binds.
        StubServer.shared();
    }

    /**
     * Binds ShareService as the signed-in account of phone. Each test leaves the queue empty; the
     * queue refuses a start within a second of the last one, which a test before may have made.
     */
    private static IShareManager shareOf(String phone) throws Exception {
        // The binder is found by its action name, so the service must declare that action.
        IShareManager share = IShareManager.Stub.asInterface(ServiceTestSupport.bind("com.elsavia.services.cloud.IShareManager"));
        CloudTests.signIn(phone, false);
        // A task left over by an earlier test fails here, rather than skewing the wait-list counts
        // asserted later.
        assertEquals(0, share.getWaitListSize());
        Thread.sleep(1000);
        return share;
    }

    /** What ShareManager's share-link query answers for mainId: the upload ids' mime types and extras. */
    private static Map<String, String> uploadIds(BiConsumer<IActionListener<Map<String, String>>, String> query, String mainId)
            throws Exception {
        // Only onResult fills this; onError is ignored, so a failed query leaves it null and the
        // wait below never succeeds.
        AtomicReference<Map<String, String>> answer = new AtomicReference<>();
        query.accept(new IActionListener<Map<String, String>>() {
            @Override
            public void onResult(Map<String, String> result) {
                answer.set(result);
            }

            @Override
            public void onError(int errorCode, String errorDescription) {
            }
        }, mainId);
        await(() -> null != answer.get());
        return answer.get();
    }

    @Test
    public void sharesARecordingStoppedAndResumedThenDeletesIt() throws Exception {
        IShareManager share = shareOf("13900000201");
        File wav = CloudTests.recording("s1", "see you on monday");
        CloudTests.transcribed(wav, "see you on monday");
        CloudTests.Events events = new CloudTests.Events();
        share.registerListenerWithFileid(events, "s1");

        CloudTests.Added added = new CloudTests.Added();
        // The add is answered through the Added listener, whose fileIds must echo the one
        // recording.
        share.addCloudTask(List.of("s1"), List.of("audio"), false, added, CloudShareType.CLOUD_SHARE_AUDIO_AUDIO);
        assertEquals(List.of("s1"), added.await().fileIds);
        assertEquals(1, share.getWaitListSize());
        // The main id, not the file id, is the key for stop, start and the link query that follow.
        String mainId = share.queryCloudInfo("s1").getMainId();

        share.stopTask(mainId);
        // Status 2 must reach the listener, and the queue must drain to zero, before the restart
        // is accepted.
        events.awaitStatus(mainId, 2);
        await(() -> 0 == CloudTests.quietly(share::getWaitListSize));
        Thread.sleep(1000); // starts closer than a second apart are refused
        share.startTask(mainId);
        // Status 7 must reach both the listener and the stored row, and by then the service is no
        // longer working.
        events.awaitStatus(mainId, 7);
        CloudTests.awaitRow(() -> share.queryCloudInfoByMainId(mainId), 7);
        assertFalse(share.isWorking());

        // the link of an audio share carries the audio and the transcript, not its text, roles or images
        Map<String, String> ids = uploadIds(ShareManager.getInstance()::queryUploadIdsByMainId, mainId);
        // Sorting makes the check independent of map order: exactly one aac and one txt upload.
        assertEquals(List.of("aac", "txt"), ids.values().stream().sorted().collect(java.util.stream.Collectors.toList()));

        // The first delete succeeds and removes the row; a second delete of the same id reports
        // false.
        assertTrue(share.deleteTask("s1"));
        assertNull(share.queryCloudInfo("s1"));
        assertFalse(share.deleteTask("s1"));
    }

    @Test
    public void aTextShareLeavesTheAudioAndRolesOutOfItsLink() throws Exception {
        IShareManager share = shareOf("13900000202");
        File wav = CloudTests.recording("s2", "the text alone");
        CloudTests.transcribed(wav, "the text alone");
        CloudTests.Events events = new CloudTests.Events();
        // This listener hears every task, since the task is added outside the binder with no file
        // id to register.
        share.registerListener(events);
        // the manager's own add, which also takes the paragraph role ids the link shows
        ShareManager.getInstance().addCloudTask(List.of("s2"), List.of("audio"), true, null,
                CloudShareType.CLOUD_SHARE_AUDIO_TXT, "3,5");
        // The manager's add takes no listener here, so the test polls until the row for s2 exists.
        await(() -> null != CloudTests.quietly(() -> share.queryCloudInfo("s2")));
        String mainId = share.queryCloudInfo("s2").getMainId();
        events.awaitStatus(mainId, 7);

        Map<String, String> link = uploadIds(ShareManager.getInstance()::queryUploadIdsAndPardRoleIdsByMainId, mainId);
        // Both extras are removed from the map so that only upload mime types remain for the count
        // below.
        assertEquals(String.valueOf(CloudShareType.CLOUD_SHARE_AUDIO_TXT), link.remove("cloudExtra1"));
        assertEquals("3,5", link.remove("cloudExtra2"));
        assertEquals(List.of("jpg", "txt", "txt"), link.values().stream().sorted().collect(java.util.stream.Collectors.toList()));
    }
}
