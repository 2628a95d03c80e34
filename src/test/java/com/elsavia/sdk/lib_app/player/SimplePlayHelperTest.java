/*
 * Checks SimplePlayHelper on one espeak-ng file: start, resume, pause, seek and double speed up to
 * one completion. The main Looper's clock is advanced between calls, and a listener logs events
 * and keeps the last progress.
 */
package com.elsavia.sdk.lib_app.player;

import static com.elsavia.sdk.lib_app.player.Media.play;
import static com.elsavia.sdk.lib_app.player.Media.speak;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SimplePlayHelperTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void startsPausesResumesSeeksAndChangesSpeed() throws Exception {
        File wav = speak(tmp.newFile("one.wav"), "A single file for the simple player.");
        long length = Math.round(Media.seconds(wav) * 1000);
        SimplePlayHelper helper = SimplePlayHelper.getInstance(RuntimeEnvironment.getApplication());
        helper.initPlayer();
        Events events = new Events();
        helper.registerPlayListener(events);

        // start loads the file paused, so after the queued work runs, the helper is paused and the
        // duration is the file length.
        helper.start(wav.getPath());
        play(0);
        assertTrue(helper.isPause());
        assertEquals(length, helper.getDuration());

        helper.resume();
        play(300);
        assertEquals(300, helper.getCurrentPosition(), 20);
        helper.pause();
        play(300);
        assertEquals(300, helper.getCurrentPosition(), 20);

        // A seek made while paused reports 500 to the listener at once, without the clock moving.
        helper.seekTo(500);
        assertEquals(500, events.position);
        helper.setSpeed(2f);
        helper.resume();
        play(200);
        // At double speed, 200 ms of clock adds about 400, so 500 + 400 = 900.
        assertEquals(900, helper.getCurrentPosition(), 40);

        // The remaining content plays in half its length at double speed, with 50 ms to spare;
        // exactly one completion is logged.
        play((length - 900) / 2 + 50);
        assertFalse(helper.isPlaying());
        assertEquals("completion", events.log.get(events.log.size() - 1));
        assertEquals(1, events.log.stream().filter("completion"::equals).count());
        helper.unRegisterPlayListener(events);
    }

    /**
     * Reuses PlayHelperTest.Events' logging as the listener type SimplePlayHelper takes.
     */
    static class Events extends PlayHelperTest.Events implements SimplePlayHelper.PlayListener {
    }
}
