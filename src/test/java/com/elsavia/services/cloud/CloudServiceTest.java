/*
 * Tests the cloud backup service as a client binds it, against the server that StubServer.shared()
 * starts once for the class. Each test signs an account in through cloudOf or CloudTests.signIn
 * and makes spoken WAV recordings that CloudTests enters into the file database. It then adds them
 * as upload tasks and waits on listener events, database rows and the account's cloud space as the
 * server reports it. The service's queue belongs to the signed-in account and outlives a single
 * test. Tests that leave tasks waiting therefore clear them and wait for isAllTaskFinish before
 * the next test signs in.
 */
package com.elsavia.services.cloud;

import static com.elsavia.sdk.lib_app.net.NetTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elsavia.sdk.engine_cloud.CloudManager;
import com.elsavia.sdk.lib_app.account.AccountManager;
import com.elsavia.sdk.lib_app.net.domain.CheckCloudSpaceBean;
import com.elsavia.services.ServiceTestSupport;
import com.elsavia.stub.StubServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class CloudServiceTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.shared();
    }

    @Test
    public void backsUpARecordingIntoTheAccountsCloudSpace() throws Exception {
        // about 30 s of speech: more than one 1 MiB block
        File wav = CloudTests.recording("c1", "the budget meeting starts at nine and ends at ten. ".repeat(10));
        assertTrue(wav.length() > 1 << 20);
        // Signed in with the gift taken, so the account has cloud space to upload into.
        ICloudManager cloud = cloudOf("13900000101", true);
        CloudTests.Events events = new CloudTests.Events();
        // The listener is registered before the add so that no status or progress event is missed.
        cloud.registerListener(events);

        CloudTests.Added added = new CloudTests.Added();
        cloud.addWavCloudTask(List.of("c1"), true, added);
        // The add answers with the file ids it accepted, here only c1.
        assertEquals(List.of("c1"), added.await().fileIds);
        String mainId = cloud.queryCloudInfo("c1").getMainId();
        // Hearing status 7 does not mean the row is written yet, so awaitRow then waits until the
        // stored row also shows status 7.
        events.awaitStatus(mainId, 7);
        CloudInfo done = CloudTests.awaitRow(() -> cloud.queryCloudInfoByMainId(mainId), 7);
        assertEquals(wav.length(), done.getFileSize());
        assertEquals("c1.wav", done.getCloudName());
        // progress keeps only the last value heard, which must equal one 1 MiB block's share of
        // the file. For a file of 1572864 bytes that is 104857600 / 1572864 = 66 after integer
        // division.
        assertEquals(Integer.valueOf((int) ((1L << 20) * 100 / wav.length())), events.progress.get(mainId));
        assertTrue(cloud.isAllTaskFinish());
        // As the server reports it: one file, using exactly the WAV's bytes.
        CheckCloudSpaceBean space = CloudTests.cloudSpace();
        assertEquals(1, space.getCurFileCount());
        assertEquals(wav.length(), space.getUsedSpace());
    }

    /**
     * Each refusal becomes recordId:code description, and refusals are joined by commas. A refusal
     * with no record id prints as null:, as in the signed-out case.
     */
    private static String reasons(List<CloudAddErrorInfo> errors) {
        return errors.stream().map(e -> e.getRecordId() + ":" + e.getErrorCode() + " " + e.getErrorDes())
                .collect(Collectors.joining(", "));
    }

    /**
     * Binds CloudService as the signed-in account of phone. Each test leaves the queue empty; the
     * queue refuses a start within a second of the last one, which a test before may have made.
     */
    private static ICloudManager cloudOf(String phone, boolean gift) throws Exception {
        ICloudManager cloud = ICloudManager.Stub.asInterface(ServiceTestSupport.bind("com.elsavia.services.cloud.ICloudManager"));
        CloudTests.signIn(phone, gift);
        // Checked after signIn, so it is the new account's queue that must start empty.
        assertTrue(cloud.isAllTaskFinish());
        Thread.sleep(1000);
        return cloud;
    }

    @Test
    public void refusesFileIdsWithTheirReasons() throws Exception {
        // Bound without a fresh sign-in, so the logout below leaves the first add facing a
        // signed-out account.
        ICloudManager cloud = ICloudManager.Stub.asInterface(ServiceTestSupport.bind("com.elsavia.services.cloud.ICloudManager"));
        CloudTests.recording("c2", "refused or not");
        AccountManager.getInstance().logout();
        CloudTests.Added signedOut = new CloudTests.Added();
        cloud.addWavCloudTask(List.of("c2"), false, signedOut);
        // Signed out, the whole add is refused with a single error that carries no record id,
        // rather than one error per file.
        assertEquals("null:200004 isLogin = false", reasons(signedOut.await().errors));

        cloud = cloudOf("13900000102", true);
        CloudTests.Added refused = new CloudTests.Added();
        // Each id is refused with its own reason, in id order. c2 exists but meets mimeType error,
        // while nowhere has no recording, so its record info is null.
        cloud.addCloudTask(List.of("c2", "nowhere"), List.of("pdf", "wav"), false, refused);
        assertEquals("c2:200001 mimeType error, nowhere:200001 recordInfo is null", reasons(refused.await().errors));

        CloudTests.Added added = new CloudTests.Added();
        cloud.addWavCloudTask(List.of("c2"), false, added);
        assertEquals(List.of("c2"), added.await().fileIds);
        CloudTests.Added again = new CloudTests.Added();
        cloud.addWavCloudTask(List.of("c2"), false, again);
        // Adding an id that is already queued is refused with task exist. The first c2 task stays,
        // so the queue is not finished.
        assertEquals("c2:200003 task exist", reasons(again.await().errors));
        assertFalse(cloud.isAllTaskFinish());
        cloud.clearAllTask(); // nothing left waiting for the next test's account
        // cloud was reassigned above, so the lambda needs this unchanged copy.
        ICloudManager queue = cloud;
        await(() -> CloudTests.quietly(queue::isAllTaskFinish));
    }

    @Test
    public void aClosedCloudSpaceFailsTheUploadUntilItsGiftIsTaken() throws Exception {
        // Signed in without the gift, so the upload that follows fails.
        ICloudManager cloud = cloudOf("13900000103", false);
        CloudTests.recording("c3", "kept back for now");
        CloudTests.Events events = new CloudTests.Events();
        cloud.registerListener(events);
        cloud.addWavCloudTask(List.of("c3"), true, new CloudTests.Added());
        await(() -> !events.errors.isEmpty());
        String mainId = cloud.queryCloudInfo("c3").getMainId();
        // Exactly one error, code 999994, is heard for this task. Its row then settles at status 6
        // and the task stays queued.
        assertEquals(List.of(mainId + ":999994"), events.errors);
        CloudTests.awaitRow(() -> cloud.queryCloudInfoByMainId(mainId), 6);
        assertFalse(cloud.isAllTaskFinish());

        // the queue is the signed-in account's
        CloudTests.signIn("13900000104", false);
        // After each accountSwitch the queue follows whoever signed in just before. The other
        // account's queue is empty, and once the first account is back, its waiting task returns.
        cloud.accountSwitch();
        await(() -> CloudTests.quietly(cloud::isAllTaskFinish));
        // This time the gift is taken, so the retried upload can succeed.
        CloudTests.signIn("13900000103", true);
        cloud.accountSwitch();
        ICloudManager again = cloud;
        await(() -> !CloudTests.quietly(again::isAllTaskFinish));

        Thread.sleep(1000); // starts closer than a second apart are refused
        // Restarting every waiting task takes the same row to status 7, and it is the only row
        // listed.
        again.startAllTask(true);
        CloudTests.awaitRow(() -> again.queryCloudInfoByMainId(mainId), 7);
        List<CloudInfo> all = CloudTests.queryAll(again::queryAllCloudInfoList);
        assertEquals(1, all.size());
        assertEquals(7, all.get(0).getStatus());
        again.clearAllTask();
        // Clearing removes the row itself, so queryCloudInfo turns null and the full listing
        // answers null rather than an empty list.
        await(() -> null == CloudTests.quietly(() -> again.queryCloudInfo("c3")));
        assertNull(CloudTests.queryAll(again::queryAllCloudInfoList));
    }

    @Test
    public void uploadsARecordingWithItsTranscriptImageAndRolesAsSubRows() throws Exception {
        ICloudManager cloud = cloudOf("13900000105", true);
        File wav = CloudTests.recording("c4", "the plan is ready");
        // Writes the .aac, the board JPEG and the three text files next to the WAV before the add,
        // so the audio task finds them.
        CloudTests.transcribed(wav, "the plan is ready");
        CloudTests.Events events = new CloudTests.Events();
        cloud.registerListener(events);
        // Added with type audio, and the main row's cloud name is c4.aac rather than the WAV.
        cloud.addCloudTask(List.of("c4"), List.of("audio"), true, new CloudTests.Added());
        await(() -> null != CloudTests.quietly(() -> cloud.queryCloudInfo("c4")));
        String mainId = cloud.queryCloudInfo("c4").getMainId();
        events.awaitStatus(mainId, 7);

        // The fully qualified name reads the engine's own database row. Its class shares a simple
        // name with this package's CloudInfo, and it holds the sub-task ids as a JSON list.
        com.elsavia.sdk.lib_app.databases.bean.CloudInfo main = CloudManager.getInstance().queryCloudInfoByMainId(mainId);
        assertEquals("c4.aac", main.getCloudName());
        List<String> subIds = new Gson().fromJson(main.getSubUploadTasks(), new TypeToken<List<String>>() {
        }.getType());
        List<String> subs = subIds.stream().map(id -> CloudManager.getInstance().queryCloudInfoByMainId(id))
                .map(sub -> sub.getCloudName() + " " + sub.getMimeType() + " " + sub.getStatus()).collect(Collectors.toList());
        // The four sub rows, in the order their ids are stored, each with its name, type and
        // status 7.
        assertEquals(List.of("c4_board.jpg jpg 7", "c4_Transcription.txt txt 7", "c4_TransText.txt txt 7", "c4_role.txt txt 7"), subs);
        // The space used must be the .aac plus the four sub files, five files in all. The WAV
        // itself is not counted.
        long stored = new File(wav.getParent(), "c4.aac").length();
        for (String name : List.of("c4_board.jpg", "c4_Transcription.txt", "c4_TransText.txt", "c4_role.txt")) {
            stored += new File(wav.getParent(), name).length();
        }
        CheckCloudSpaceBean space = CloudTests.cloudSpace();
        assertEquals(5, space.getCurFileCount());
        assertEquals(stored, space.getUsedSpace());
    }

    /** An add listener that keeps every result it is given. */
    private static ICloudAddListener keeping(List<List<String>> results) {
        return new ICloudAddListener.Stub() {
            @Override
            public void onResult(List<String> ids) {
                results.add(ids);
            }

            @Override
            public void onError(List<CloudAddErrorInfo> errors) {
            }
        };
    }

    @Test
    public void pendingAddsEachAnswerOnlyTheirOwnClientOncePerAdd() throws Exception {
        ICloudManager cloud = cloudOf("13900000106", false);
        CloudTests.recording("c5", "the first one");
        CloudTests.recording("c6", "the second one");
        List<List<String>> toA = new CopyOnWriteArrayList<>();
        List<List<String>> toB = new CopyOnWriteArrayList<>();
        // Two adds in a row, each with its own listener, so an answer sent to the wrong listener
        // or sent twice would show up in toA or toB.
        cloud.addWavCloudTask(List.of("c5"), false, keeping(toA));
        cloud.addWavCloudTask(List.of("c6"), false, keeping(toB));
        await(() -> !toA.isEmpty() && !toB.isEmpty());
        // After both have answered, another half second passes so any late or repeated callback
        // would arrive before the checks.
        long idle = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > idle);
        assertEquals(List.of(List.of("c5")), toA);
        assertEquals(List.of(List.of("c6")), toB);
        // one listener given to two adds hears both
        CloudTests.recording("c9", "the third one");
        CloudTests.recording("c10", "the fourth one");
        List<List<String>> toC = new CopyOnWriteArrayList<>();
        ICloudAddListener c = keeping(toC);
        // The same listener passed to two adds must hear two results, one per add.
        cloud.addWavCloudTask(List.of("c9"), false, c);
        cloud.addWavCloudTask(List.of("c10"), false, c);
        await(() -> toC.size() == 2);
        cloud.clearAllTask(); // nothing left waiting for the next test's account
        await(() -> CloudTests.quietly(cloud::isAllTaskFinish));
    }

    @Test
    public void backsUpARecordingWhoseNameHoldsSeveralDots() throws Exception {
        ICloudManager cloud = cloudOf("13900000107", false);
        // The id holds a dot of its own, so the stored cloud name must keep c8.v2 whole and only
        // append .wav.
        CloudTests.recording("c8.v2", "a second version");
        CloudTests.Added added = new CloudTests.Added();
        cloud.addWavCloudTask(List.of("c8.v2"), false, added);
        // await returns this Added, so errors and fileIds are read after the answer has come. No
        // errors gives the empty text, and any refusals show as their reasons.
        assertEquals("", null == added.await().errors ? "" : reasons(added.errors));
        assertEquals(List.of("c8.v2"), added.fileIds);
        assertEquals("c8.v2.wav", cloud.queryCloudInfo("c8.v2").getCloudName());
        cloud.clearAllTask(); // nothing left waiting for the next test's account
        await(() -> CloudTests.quietly(cloud::isAllTaskFinish));
    }
}
