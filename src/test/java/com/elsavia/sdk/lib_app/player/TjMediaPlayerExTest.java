/*
 * Checks that TjMediaPlayerEx, given a period, plays from its start and stops at its end. A
 * listener counts completions and collects the positions reported while the main Looper's clock is
 * advanced.
 */
package com.elsavia.sdk.lib_app.player;

import static com.elsavia.sdk.lib_app.player.Media.play;
import static com.elsavia.sdk.lib_app.player.Media.speak;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TjMediaPlayerExTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void playsItsPeriodAndStopsAtItsEnd() throws Exception {
        List<Integer> positions = new ArrayList<>();
        int[] completions = new int[1];
        TjMediaPlayerEx player = new TjMediaPlayerEx(new ITjMediaPlayerListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                completions[0]++;
            }

            @Override
            public void onSeekComplete(MediaPlayer mediaPlayer) {
            }

            @Override
            public void onCurrentPosition(int currentPosition) {
                positions.add(currentPosition);
            }

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
        player.setPlaySource(speak(tmp.newFile("period.wav"), "Play a period of this sentence.").getPath());
        // setPeriod accepts 300 to 800 ms of the spoken file, and playback starts at the period's
        // start.
        assertTrue(player.setPeriod(300, 800));
        player.seekToAndPlay(300);
        // After 400 ms the position is near 700, still inside the period. After 200 more it would
        // be past 800, so playback must have stopped there with a single completion.
        play(400);
        assertTrue(player.isPlaying());
        play(200);
        assertFalse(player.isPlaying());
        assertEquals(1, completions[0]);
        // The first reported position is the period's start and the last is its end, each within
        // 20 ms.
        assertEquals(300, positions.get(0), 20);
        assertEquals(800, positions.get(positions.size() - 1), 20);
        assertEquals(800, player.getCurrentPosition(), 20);
        player.release();
    }
}
