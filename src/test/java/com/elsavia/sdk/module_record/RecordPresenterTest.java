/*
 * Drives the record presenter the way the app does, under Robolectric, with an Activity around it
 * and a recorded spoken sentence as the sound source. A shared stub server, a bound transfer
 * service and a faked free-space figure for the storage path make up the rest of the setting. The
 * View records each state the presenter shows, in order, and counts PCM frames. The tests poll it
 * with await, because recording and saving run asynchronously. The tests check the output files,
 * database rows, labels, transfer orders, broadcast states and LED calls. tearDown destroys
 * whichever presenter a test last built.
 */
package com.elsavia.sdk.module_record;

import static com.elsavia.sdk.lib_app.record.RecordInput.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;

import com.elsavia.sdk.engine_record.helper.RecorderSaveInfo;
import com.elsavia.sdk.engine_record.interfaces.IActionListener;
import com.elsavia.sdk.lib_app.dadb.dao.FileInfoAdapterImpl;
import com.elsavia.sdk.lib_app.dadb.dao.LabelInfoAdapterImpl;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.dadb.domain.LabelInfo;
import com.elsavia.sdk.lib_app.databases.bean.Scene_Mode;
import com.elsavia.sdk.lib_app.record.RecordInput;
import com.elsavia.sdk.lib_app.record.base.dal.WavAudioUtil;
import com.elsavia.sdk.lib_app.net.NetTestSupport;
import com.elsavia.sdk.lib_app.record.entities.RecordPcmBean;
import com.elsavia.services.ServiceTestSupport;
import com.elsavia.services.transfer.ITransferManager;
import com.elsavia.services.transfer.TransferOrderInfo;
import com.elsavia.stub.DeviceServices;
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
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The record presenter driven as the app drives it: its view handed in, an Activity around it. */
@RunWith(RobolectricTestRunner.class)
public class RecordPresenterTest {
    /**
     * Holds the spoken sound file each test feeds to the recorder.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Recordings must end up beneath this path, as the first test checks.
     */
    private File sdcard;
    private Activity activity;
    private final View view = new View();
    /**
     * The int "state" extra of each recorder state broadcast, or -1 when it is absent.
     */
    private final List<Integer> states = new ArrayList<>();
    private RecordPresenterImpl presenter;
    private File spoken;

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the whole class rather than before each test.
        StubServer.shared();
    }

    @Before
    public void setUp() throws Exception {
        sdcard = RecordInput.sdcard();
        // Starts every test at 50 % free, above any storage threshold, unless the test lowers it.
        freeSpace(50);
        // setup() brings the Activity to the resumed state, so it can register the receiver and
        // host the presenter.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                states.add(intent.getIntExtra("state", -1));
            }
        }, new IntentFilter("IFLYTEK_RECORD_STATE"));
        // The same sentence is read back later as PCM to check the .phase records against it.
        spoken = RecordInput.speakToRecorder(tmp.getRoot(), "the meeting starts now, please take your seats");
    }

    @After
    public void tearDown() {
        // Null when a test failed before building a presenter.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Test
    public void recordsWithSaveThroughPauseAndResume() throws Exception {
        presenter = new RecordPresenterImpl(activity, view, Scene_Mode.SCENE_STANDARD);
        presenter.startRecord(false);
        // Waits for at least 20 PCM frames, so some sound has been recorded before the state is
        // checked.
        await(() -> view.frames >= 20);
        FileInfo info = presenter.getRecordInfo();
        // The row has status 1 while recording and 2 once finished.
        assertEquals(1, row(info).getStatus());
        presenter.pauseRecord();
        // The test waits for both the shown pause and isRecording() being false, since the view
        // can update before the recorder has stopped.
        await(() -> view.has("pause") && !presenter.isRecording());
        // The recording is paused at this point, so the toggle resumes it.
        presenter.pauseOrResumeRecord();
        await(() -> view.frames >= 40);
        presenter.stopRecord();
        await(() -> view.has("finish"));
        presenter.handleUserFinish();

        // All sibling files share the audio path minus its .aac suffix.
        String base = info.getFilePath().replace(".aac", "");
        assertTrue(base.startsWith(sdcard.getPath()));
        for (String suffix : new String[]{".aac", ".wav", ".phase", "_wave.wave"}) {
            assertTrue(suffix, new File(base + suffix).length() > 0);
        }
        // pause and resume kept one file, its header counting all the sound
        assertTrue(WavAudioUtil.checkLength(base + ".wav", false));
        FileInfo row = row(info);
        assertEquals(2, row.getStatus());
        assertEquals(WavAudioUtil.getDurationByFile(base + ".wav"), row.getDuration());
        assertTrue(row.getDuration() >= 40 * 40);
        // "button" entries are filtered out by states(), so only the visible recording states are
        // compared.
        assertEquals(List.of("start", "pause", "resume", "finish"), view.states());
        // every 16 ms of the sound kept its DOA record through the resume: its level in front
        ShortBuffer sound = ByteBuffer.wrap(RecordInput.pcm(spoken)).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        ByteBuffer phase = ByteBuffer.wrap(Files.readAllBytes(new File(base + ".phase").toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // The first int is the record count; at least 90 records means at least 1.44 s of sound.
        assertTrue(phase.getInt(0) >= 90);
        for (int i = 0; i < phase.getInt(0); i++) {
            long sum = 0;
            for (int at = i * 256; at < (i + 1) * 256 && at < sound.limit(); at++) {
                sum += Math.abs(sound.get(at));
            }
            // Each record is 32 bytes, starting at byte 16, and its first int is the mean absolute
            // level of its 256 samples, using integer division by 256 even for a short final
            // record.
            assertEquals("record " + i, sum / 256, phase.getInt(16 + 32 * i));
        }
        // One broadcast with state 1 when recording starts and one with 0 when it ends.
        assertEquals(List.of(1, 0), states);
        // red while recording, flashing while paused, off once stopped
        String red = Integer.toHexString(Color.RED);
        List<String> led = DeviceServices.led().calls;
        // The LED is switched off asynchronously, so the test waits for it before comparing the
        // whole call list.
        await(() -> led.contains("turnOff"));
        assertEquals(List.of("setFlashing " + red + " 0 1000 0", "setFlashing " + red + " 1 1000 1000",
                "setFlashing " + red + " 0 1000 0", "turnOff"), led);
    }

    @Test
    public void finishRenamesLabelsQueuesAndDeletes() throws Exception {
        NetTestSupport.signIn("13700000801");
        presenter = new RecordPresenterImpl(activity, view, Scene_Mode.SCENE_CONFERENCE);
        FileInfo info = recordAndStop();
        String name = presenter.getDefaultName();
        // The default name is eight digits, an underscore and six digits; it names both the new
        // folder and the files inside it.
        assertTrue(name.matches("\\d{8}_\\d{6}"));
        File folder = new File(info.getFilePath()).getParentFile();
        // The new folder sits beside the old one.
        File renamed = new File(folder.getParentFile(), name);
        AtomicReference<FileInfo> saved = new AtomicReference<>();
        // The 2 and "finance" come back as the row's role count and professional scene.
        presenter.updateRecordInfo(new RecorderSaveInfo(name, renamed.getPath(), List.of("budget", "q3"), 2, "finance", true),
                new IActionListener<FileInfo>() {
                    @Override
                    public void onResult(FileInfo result) {
                        saved.set(result);
                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                });
        // The save is reported through the listener on another path, so the test waits for the
        // result.
        await(() -> saved.get() != null);

        // The old folder is gone, and all four files were moved into the new folder and renamed.
        assertFalse(folder.exists());
        for (String suffix : new String[]{".aac", ".wav", ".phase", "_wave.wave"}) {
            assertTrue(suffix, new File(renamed, name + suffix).isFile());
        }
        FileInfo row = row(info);
        assertEquals(name + ".aac", row.getFileName());
        assertEquals(new File(renamed, name + ".aac").getPath(), row.getFilePath());
        assertEquals(2, row.getStatus());
        assertEquals(2, row.getAudioRoleNum());
        assertEquals("finance", row.getAudioProfessionalScene());
        List<String> labels = new ArrayList<>();
        for (LabelInfo label : LabelInfoAdapterImpl.getInstance().selectByFileId(info.getFileId())) {
            labels.add(label.getLabel());
        }
        assertEquals(List.of("budget", "q3"), labels);
        // queued for transcription, as TransferService tells
        List<TransferOrderInfo> orders = transferService().queryTransferOrderInfo(List.of(info.getFileId()));
        assertEquals(1, orders.size());
        assertEquals(info.getFileId(), orders.get(0).getRecordId());
        // tearDown destroys only the last presenter, so the first one is destroyed here before the
        // second is built.
        presenter.destroy();

        // a second recording, discarded: its rows, files and folder go
        presenter = new RecordPresenterImpl(activity, view, Scene_Mode.SCENE_CONFERENCE);
        FileInfo discarded = recordAndStop();
        presenter.deleteRecordInfo();
        assertNull(row(discarded));
        assertFalse(new File(discarded.getFilePath()).getParentFile().exists());
        // Discarding the second recording leaves the first, renamed recording on disk.
        assertTrue(new File(renamed, name + ".wav").isFile());
    }

    @Test
    public void musicIsNeitherSplitNorSavedAsWavNorTranscribed() throws Exception {
        NetTestSupport.signIn("13700000802");
        presenter = new RecordPresenterImpl(activity, view, Scene_Mode.SCENE_MUSIC);
        FileInfo info = recordAndStop();
        // Even after the upload call, a music recording has only its .aac file and no transfer
        // order.
        presenter.uploadRecordInfo();
        assertTrue(new File(info.getFilePath()).length() > 0);
        assertFalse(new File(info.getFilePath().replace(".aac", ".wav")).exists());
        assertFalse(new File(info.getFilePath().replace(".aac", ".phase")).exists());
        assertTrue(transferService().queryTransferOrderInfo(List.of(info.getFileId())).isEmpty());
    }

    @Test
    public void storageWatchWarnsThenStops() throws Exception {
        // At 3 % free the warning is shown but recording goes on, as the ten frames awaited below
        // show.
        freeSpace(3);
        presenter = new RecordPresenterImpl(activity, view, Scene_Mode.SCENE_STANDARD);
        presenter.startRecord(false);
        await(() -> view.has("warning") && view.frames >= 10);
        presenter.pauseRecord();
        await(() -> view.has("pause") && !presenter.isRecording());
        // At 1 % free, resuming is refused: storageStop is shown and no resume.
        freeSpace(1);
        presenter.pauseOrResumeRecord();
        await(() -> view.has("storageStop"));
        assertFalse(view.has("resume"));
        assertFalse(presenter.isRecording());
    }

    @Test
    public void storageThresholds() throws Exception {
        // 5 % or more free: recording goes on without a word
        freeSpace(5);
        presenter = new RecordPresenterImpl(activity, view, Scene_Mode.SCENE_STANDARD);
        presenter.startRecord(false);
        await(() -> view.frames >= 10);
        assertEquals(List.of("start"), view.states());
        presenter.stopRecord();
        await(() -> view.has("finish"));
        presenter.destroy();

        // 1 % or less: the recording pauses itself as soon as it has started
        freeSpace(1);
        View full = new View();
        presenter = new RecordPresenterImpl(activity, full, Scene_Mode.SCENE_STANDARD);
        presenter.startRecord(false);
        await(() -> full.has("pause"));
        // The stop is shown before the pause it causes.
        assertEquals(List.of("start", "storageStop", "pause"), full.states());
        assertFalse(presenter.isRecording());
    }

    @Test
    public void noSoundSourceIsAReadError() throws Exception {
        // Points the source at a file that is never created, so the recorder fails with error code
        // 1 before it delivers any frame.
        System.setProperty(RecordInput.SOURCE, new File(tmp.getRoot(), "no-microphone.wav").getPath());
        presenter = new RecordPresenterImpl(activity, view, Scene_Mode.SCENE_STANDARD);
        presenter.startRecord(false);
        await(() -> view.has("error 1"));
        assertEquals(0, view.frames);
        assertFalse(presenter.isRecording());
    }

    /**
     * Waits for frames and finish counts relative to their current values, so it works when one
     * View is reused across two recordings.
     */
    private FileInfo recordAndStop() throws InterruptedException {
        int before = view.frames;
        presenter.startRecord(false);
        await(() -> view.frames >= before + 10);
        FileInfo info = presenter.getRecordInfo();
        assertNotNull(info);
        int finished = view.count("finish");
        presenter.stopRecord();
        await(() -> view.count("finish") > finished);
        return info;
    }

    private static ITransferManager transferService() throws Exception {
        return ITransferManager.Stub.asInterface(ServiceTestSupport.bind("com.elsavia.services.transfer.ITransferManager"));
    }

    private static FileInfo row(FileInfo info) {
        // Looks the row up by file id only, so it is found both while recording (status 1) and
        // after finishing (status 2).
        return FileInfoAdapterImpl.getInstance().selectByFileIdWithoutStatus(info.getFileId());
    }

    private void freeSpace(int percent) {
        // Registers 10000 blocks with 100 × percent free and available, e.g. freeSpace(3) gives
        // 300 of 10000, or 3 %.
        ShadowStatFs.registerStats(sdcard, 10000, 100 * percent, 100 * percent);
    }

    /** The app's record view: what the presenter shows, in order. */
    static class View implements IRecordMVP.IRecordView {
        /**
         * The presenter calls the view from its own threads while the test polls it, so the list
         * is read and written only in synchronized methods.
         */
        private final List<String> shown = new ArrayList<>();
        volatile int frames;
        volatile long time;

        synchronized boolean has(String what) {
            return shown.contains(what);
        }

        synchronized int count(String what) {
            int n = 0;
            for (String s : shown) {
                n += s.equals(what) ? 1 : 0;
            }
            return n;
        }

        synchronized List<String> states() {
            List<String> s = new ArrayList<>(shown);
            // delayRecordBtnEnable entries are dropped, so only the state sequence is compared.
            s.removeIf(x -> x.equals("button"));
            return s;
        }

        private synchronized void show(String what) {
            shown.add(what);
        }

        @Override public void showStorageWarning() { show("warning"); }
        @Override public void showStorageStop() { show("storageStop"); }
        @Override public void delayRecordBtnEnable() { show("button"); }
        @Override public void showRecordStart() { show("start"); }
        @Override public void showRecordPause() { show("pause"); }
        @Override public void showRecordResume() { show("resume"); }
        @Override public void showRecordFinish() { show("finish"); }
        @Override public void showRecordError(int code, String msg) { show("error " + code); }
        @Override public void showRecordSplitStart(String newPath) { show("splitStart"); }
        @Override public void showRecordSplitEnd() { show("splitEnd"); }
        /**
         * Each PCM callback counts as one frame; this count is how the tests measure recording
         * progress.
         */
        @Override public void showRecordData(RecordPcmBean bean) { frames++; }
        @Override public void showTimeUpdate(long duration) { time = duration; }
    }
}
