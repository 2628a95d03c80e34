/*
 * Builds four file rows with files in a temp folder, runs RecordFileCheckHelper.startCheck and
 * waits for the EventRefreshDuration it posts on the default EventBus. The rows are: a status 1
 * recording with a header-zeroed wav, a status 1 one with only a wave file, a status 1 one whose
 * .aac is gone, and a status 2 one. The test compares the durations carried by the event with the
 * updated database rows. The test object subscribes before each test and unsubscribes after it.
 */
package com.elsavia.sdk.engine_record.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elsavia.sdk.lib_app.dadb.dao.FileInfoAdapterImpl;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.eventbus.EventRefreshDuration;
import com.elsavia.sdk.lib_app.eventbus.bean.RefreshDurationBean;
import com.elsavia.sdk.lib_app.record.RecordInput;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Repair of recordings a crash left unfinished (status 1), as the app asks for it. */
@RunWith(RobolectricTestRunner.class)
public class RecordFileCheckHelperTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Counted down once by onRefresh, so the test waits for the first posted event only.
     */
    private final CountDownLatch posted = new CountDownLatch(1);
    /**
     * Volatile because onRefresh sets it on the posting thread and the test thread reads it.
     */
    private volatile List<RefreshDurationBean> refreshed;

    @Before
    public void subscribe() {
        // Registering before startCheck means the posted event cannot be missed.
        EventBus.getDefault().register(this);
    }

    @After
    public void unsubscribe() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRefresh(EventRefreshDuration event) {
        refreshed = event.getRefreshDurationList();
        posted.countDown();
    }

    @Test
    public void unfinishedRecordingsGetTheirDurationAndEnd() throws Exception {
        // the sound a crash cut off: a wav whose header never got its sizes
        byte[] pcm = RecordInput.pcm(RecordInput.speak(tmp.getRoot(), "this recording was cut off"));
        String cut = recording("cut", 1, pcm, true);
        // one with no wav left, only its wave points (2 bytes for each 20 ms)
        String waveOnly = recording("waveonly", 1, new byte[0], false);
        // 150 bytes at 2 bytes per 20 ms are 75 points, so 75 × 20 = 1500 ms of duration.
        Files.write(new File(tmp.getRoot(), "waveonly/waveonly_wave.wave").toPath(), new byte[150]);
        // one whose audio file is gone, and one that was finished
        String gone = recording("gone", 1, new byte[0], false);
        new File(tmp.getRoot(), "gone/gone.aac").delete();
        String done = recording("done", 2, pcm, true);

        RecordFileCheckHelper.getInstance().startCheck();
        assertTrue(posted.await(10, TimeUnit.SECONDS));

        Map<String, Long> durations = new HashMap<>();
        for (RefreshDurationBean bean : refreshed) {
            durations.put(bean.getFileId(), bean.getDuration());
        }
        FileInfo repaired = row(cut);
        assertEquals(2, repaired.getStatus());
        // 16 kHz mono 16-bit is 32 bytes per ms, so for example 64000 bytes of PCM give 2000 ms.
        assertEquals(pcm.length / 32, repaired.getDuration());
        assertEquals(Long.valueOf(pcm.length / 32), durations.get(cut));
        assertEquals(Long.valueOf(1500), durations.get(waveOnly));
        // The row without audio and the finished row get no entry in the event.
        assertFalse(durations.containsKey(gone) || durations.containsKey(done));
        assertEquals(2, row(waveOnly).getStatus());
        assertEquals(1500, row(waveOnly).getDuration());
        // The row without audio keeps status 1.
        assertEquals(1, row(gone).getStatus());
        // The finished row keeps the 7 set at insert, so the check did not touch it.
        assertEquals(7, row(done).getDuration());
    }

    /** A file row with its .aac and, when wanted, a wav of the PCM with a zeroed header. */
    private String recording(String name, int status, byte[] pcm, boolean wav) throws Exception {
        File dir = new File(tmp.getRoot(), name);
        dir.mkdirs();
        File aac = new File(dir, name + ".aac");
        // A one-byte .aac is enough for the file to exist.
        Files.write(aac.toPath(), new byte[]{1});
        if (wav) {
            // The first 44 bytes stay zero, a header whose size fields were never written.
            byte[] bytes = new byte[44 + pcm.length];
            System.arraycopy(pcm, 0, bytes, 44, pcm.length);
            Files.write(new File(dir, name + ".wav").toPath(), bytes);
        }
        FileInfo info = new FileInfo();
        info.setFileId(name);
        info.setFileType(1);
        info.setFileName(name + ".aac");
        info.setFilePath(aac.getPath());
        info.setStatus(status);
        // 7 is a marker value: a repaired row must replace it, an untouched row keeps it.
        info.setDuration(7);
        info.setUpdateTime(System.currentTimeMillis());
        FileInfoAdapterImpl.getInstance().insert(info);
        return name;
    }

    private static FileInfo row(String fileId) {
        return FileInfoAdapterImpl.getInstance().selectByFileIdWithoutStatus(fileId);
    }
}
