/*
 * Checks ITExoMediaPlayer under Robolectric on WAV files spoken by espeak-ng: playback of a time
 * block with its PCM handed to a listener, rewind, fast forward, speed, and the report for a file
 * that is not audio. Each test sets the listeners and the data source, plays, and moves the main
 * Looper's clock with Media.play so the player's queued work runs. It then reads positions from
 * the player and from a PlayHelperTest.Events listener, and releases the player.
 */
package com.elsavia.sdk.lib_app.player;

import static com.elsavia.sdk.lib_app.player.Media.play;
import static com.elsavia.sdk.lib_app.player.Media.speak;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ITExoMediaPlayerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void playsATimeRangeAndHandsOnItsPcm() throws Exception {
        File wav = speak(tmp.newFile("range.wav"), "A range of this sentence is played, and its samples are handed on.");
        Application app = RuntimeEnvironment.getApplication();
        ITExoMediaPlayer player = new ITExoMediaPlayer(app);
        PlayHelperTest.Events events = new PlayHelperTest.Events();
        player.setMediaPlayListener(events);
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        player.setPcmDataListener(pcm::writeBytes);

        player.setDataSource(wav.getPath());
        player.prepare();
        play(0);
        player.setBlockPlay(true);
        // With block play on, playback covers 300 to 800 ms. The 700 ms run below goes 200 ms past
        // that end, so a pause at 800 shows the player stopped itself at the block's end.
        player.setBlock(300, 800);
        player.seekTo(300);
        player.startPlay();
        play(700);
        assertTrue(player.isPause());
        assertEquals(800, player.getContentPosition(), 20);
        assertEquals(800, events.position, 20);

        // espeak-ng writes 22050 Hz 16-bit mono: the PCM handed on is the WAV's own samples from 300 ms
        byte[] data = Files.readAllBytes(wav.toPath());
        // The byte offset of 300 ms is 300 * 22050 / 1000 = 6615 samples, times 2 bytes = 13230,
        // plus the 44-byte header = 13274.
        int from = 44 + 300 * 22050 / 1000 * 2;
        byte[] got = pcm.toByteArray();
        // The 500 ms block is 22050 bytes, with 25 ms (1102 bytes) of leeway.
        assertEquals(500 * 22050 / 1000 * 2, got.length, 25 * 22050 / 1000 * 2);
        assertArrayEquals(Arrays.copyOfRange(data, from, from + got.length), got);

        // the player's cache is read only: it was made and nothing was written to it
        File cache = new File(app.getExternalFilesDir(null), "downloads");
        // File.list() returns null when the folder is missing, so this checks that the folder was
        // made before checking that it is empty.
        assertNotNull(cache.list());
        assertEquals(0, cache.list().length);
        player.release();
    }

    @Test
    public void rewindsFastForwardsAndChangesSpeed() throws Exception {
        File wav = speak(tmp.newFile("steps.wav"), "Rewind, fast forward, and play faster.");
        long length = Math.round(Media.seconds(wav) * 1000);
        ITExoMediaPlayer player = new ITExoMediaPlayer(RuntimeEnvironment.getApplication());
        PlayHelperTest.Events events = new PlayHelperTest.Events();
        player.setMediaPlayListener(events);
        player.setDataSource(wav.getPath());
        player.startPlay();
        play(600);
        player.setRewindMs(400);
        // Rewinding 400 ms from about 600 lands near 200. The second rewind from 200 stops at
        // exactly 0.
        player.rewind();
        assertEquals(200, player.getContentPosition(), 20);
        player.rewind();
        assertEquals(0, player.getContentPosition());

        // At double speed, 200 ms of clock moves the content about 400 ms.
        player.setPlaySpeed(2f);
        play(200);
        assertEquals(400, player.getContentPosition(), 40);

        // Stepping a whole file length forward from about 400 ms clamps at the length, where
        // playback stops and completion is the last event.
        player.setFastForwardMs(length);
        player.fastForward();
        play(0);
        assertEquals(length, player.getContentPosition());
        assertFalse(player.isPlaying());
        assertEquals("completion", events.log.get(events.log.size() - 1));
        player.release();
    }

    @Test
    public void aFileThatIsNotMediaIsReportedAsAnError() throws Exception {
        File text = tmp.newFile("notes.wav");
        Files.writeString(text.toPath(), "not audio");
        ITExoMediaPlayer player = new ITExoMediaPlayer(RuntimeEnvironment.getApplication());
        PlayHelperTest.Events events = new PlayHelperTest.Events();
        player.setMediaPlayListener(events);
        player.setDataSource(text.getPath());
        player.startPlay();
        play(0);
        // The listener's first event is the error, and its message is shown if the assertion
        // fails.
        assertTrue(events.log.get(0), events.log.get(0).startsWith("error java.io.IOException: ffprobe"));
        assertFalse(player.isPlaying());
        player.release();
    }
}
