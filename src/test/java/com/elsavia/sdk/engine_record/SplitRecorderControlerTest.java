/*
 * Records spoken input through SplitRecorderControler in lecture mode with a split limit set. The
 * app-style Listener appends each callback's name to events in order. The recording starts inside
 * the FileNameHelper callback once a new path is ready. The test waits on events to stop after the
 * split, then checks the event counts and the database rows and wav files of both segments.
 */
package com.elsavia.sdk.engine_record;

import static com.elsavia.sdk.lib_app.record.RecordInput.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.elsavia.sdk.engine_record.helper.FileNameHelper;
import com.elsavia.sdk.engine_record.helper.RecorderSaveConfig;
import com.elsavia.sdk.engine_record.interfaces.IActionListener;
import com.elsavia.sdk.engine_record.interfaces.ISplitRecordListener;
import com.elsavia.sdk.lib_app.dadb.dao.FileInfoAdapterImpl;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.databases.bean.Scene_Mode;
import com.elsavia.sdk.lib_app.record.RecordInput;
import com.elsavia.sdk.lib_app.record.base.dal.WavAudioUtil;
import com.elsavia.sdk.lib_app.record.entities.RecordPcmBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Auto-split through the SDK's split recorder, with a listener of the app's. */
@RunWith(RobolectricTestRunner.class)
public class SplitRecorderControlerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A CopyOnWriteArrayList lets the test thread scan the list while the recorder's callbacks
     * append to it.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Test
    public void splitsAtTheLimitSavesTheSegmentAndGoesOnInANewFile() throws Exception {
        RecordInput.sdcard();
        RecordInput.speakToRecorder(tmp.getRoot(), "first part of a long lecture, and then the second part");
        SplitRecorderControler recorder = new SplitRecorderControler(Scene_Mode.SCENE_LECTURE);
        recorder.setListener(new Listener());
        // As the assertions below show, the segment limit is 2 s and the hint comes 1 s before it.
        recorder.setRecordSplit(2, 1);
        RecorderSaveConfig config = RecorderSaveConfig.Builder.create().setOffline(true).build();
        // The recording can only start once the new path comes back in this callback.
        FileNameHelper.getInstance().createNewFilePath(false, false, new IActionListener<String>() {
            @Override
            public void onResult(String path) {
                recorder.startRecordWithSave(path, "1", config);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        await(() -> events.contains("start"));
        // Read just after start, this is the first segment's row; read after splitEnd it is the
        // new segment's.
        FileInfo first = recorder.getRecordInfo();
        await(() -> events.contains("splitEnd"));
        FileInfo second = recorder.getRecordInfo();
        // Waiting for more than five events after splitEnd lets the new file receive some data
        // before the stop.
        await(() -> events.size() > events.indexOf("splitEnd") + 5);
        recorder.stopRecord();
        await(() -> events.get(events.size() - 1).equals("finish"));

        // hint 1 s before the limit, then at 2 s (50 reads of 40 ms) the segment ends
        assertEquals(24, events.indexOf("hint") - events.indexOf("start") - 1);
        // Subtracting 2 removes the index offset and the hint event, leaving 49 events between
        // start and finish.
        assertEquals(49, events.indexOf("finish") - events.indexOf("start") - 2);
        // The first segment reports finish before the new segment reports its beginning.
        assertTrue(events.indexOf("finish") < events.indexOf("splitBegin"));

        FileInfo saved = FileInfoAdapterImpl.getInstance().selectByFileIdWithoutStatus(first.getFileId());
        // The saved segment's row has status 2, and its name carries the marker text.
        assertEquals(2, saved.getStatus());
        assertTrue(saved.getFileName().contains("自动保存"));
        // The wav sits next to the .aac under the same name.
        String wav = saved.getFilePath().replace(".aac", ".wav");
        assertTrue(WavAudioUtil.checkLength(wav, false));
        long duration = WavAudioUtil.getDurationByFile(wav);
        // Because the split happens only after the limit is reached, the duration is at least 2000
        // ms and stays under 2200 ms.
        assertTrue(String.valueOf(duration), duration >= 2000 && duration < 2200);
        // The row's duration equals the one measured from the wav.
        assertEquals(duration, saved.getDuration());

        assertNotEquals(first.getFileId(), second.getFileId());
        FileInfo next = FileInfoAdapterImpl.getInstance().selectByFileIdWithoutStatus(second.getFileId());
        assertEquals(1, next.getStatus());
        // The next segment gets the same base path with a _2 suffix, and its row is still status
        // 1.
        assertTrue(next.getFilePath().endsWith("_2.aac"));
        // More than the 44-byte header means audio was already written to the second wav.
        assertTrue(new File(next.getFilePath().replace(".aac", ".wav")).length() > 44);
    }

    private class Listener implements ISplitRecordListener {
        @Override public void onRecordSplitBegin(String info) { events.add("splitBegin"); }
        @Override public void onRecordSplitEnd() { events.add("splitEnd"); }
        @Override public void onRecordSplitHint(String hint) { events.add("hint"); }
        @Override public void onRecordDurationUpdate(long duration) { }
        @Override public void onRecordError(int errorCode) { events.add("error " + errorCode); }
        @Override public void onRecordData(RecordPcmBean recordPcmBean) { events.add("data"); }
        @Override public void onRecordFinish() { events.add("finish"); }
        @Override public void onRecordInterrupt() { events.add("interrupt"); }
        @Override public void onRecordPause() { events.add("pause"); }
        @Override public void onRecordResume() { events.add("resume"); }
        @Override public void onRecordStart() { events.add("start"); }
    }
}
