/*
 * Checks the singleton PlayHelper's list playback on three espeak-ng files of increasing length:
 * play, pause, seek, next and previous, the four play modes, reordering, and the record scene.
 * setUp fills the shared helper's list and registers an Events listener that logs what the helper
 * reports. The tests then advance the main Looper's clock and compare the helper's state and that
 * log. tearDown unregisters the listener and empties the list, because getInstance hands every
 * test the same helper.
 */
package com.elsavia.sdk.lib_app.player;

import static com.elsavia.sdk.lib_app.player.Media.play;
import static com.elsavia.sdk.lib_app.player.Media.speak;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elsavia.sdk.lib_app.databases.bean.AudioInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayHelperTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private PlayHelper helper;
    private final Events events = new Events();
    /**
     * Each file's length in whole milliseconds, rounded from ffprobe's seconds. The helper's
     * getDuration must match these exactly.
     */
    private final List<Long> lengths = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        helper = PlayHelper.getInstance(RuntimeEnvironment.getApplication());
        helper.initPlayer();
        helper.setScenMode(PlayHelper.SceneMode.PLAY);
        helper.registerPlayListener(events);
        ArrayList<AudioInfo> list = new ArrayList<>();
        String[] texts = {"One.", "Two, two.", "Three, three, three."};
        for (int i = 0; i < texts.length; i++) {
            File wav = speak(tmp.newFile(i + ".wav"), texts[i]);
            lengths.add(Math.round(Media.seconds(wav) * 1000));
            AudioInfo info = new AudioInfo();
            info.setPath(wav.getPath());
            info.setPlayFileId(String.valueOf(i));
            list.add(info);
        }
        helper.addAll(list);
        // Turning list mode on is what logs "inList true" first, as the record-scene test expects.
        helper.setInList(true);
    }

    @After
    public void tearDown() {
        helper.unRegisterPlayListener(events);
        helper.deleteAll();
    }

    @Test
    public void playsPausesSeeksAndStepsThroughTheList() {
        helper.playOrPause(PlayHelper.PlayAction.PLAY);
        play(200);
        assertTrue(helper.isPlaying());
        assertEquals((long) lengths.get(0), helper.getDuration());
        assertEquals(lengths.get(0), events.duration, 1);
        assertEquals(200, events.position, 20);

        // TOGGLE pauses a playing item, so the position holds at about 200 through the next 300
        // ms.
        helper.playOrPause(PlayHelper.PlayAction.TOGGLE);
        play(300);
        assertTrue(helper.isPause());
        assertEquals(200, helper.getCurrentPosition(), 20);

        // Seeking while paused, then resuming for 100 ms, gives 100 + 100 = 200.
        helper.seekTo(100);
        helper.playOrPause(PlayHelper.PlayAction.TOGGLE);
        play(100);
        assertEquals(200, helper.getCurrentPosition(), 20);

        helper.playNextAudio();
        play(50);
        assertEquals(1, helper.getCurPlayPosition());
        assertEquals((long) lengths.get(1), helper.getDuration());
        helper.playBeforeAudio();
        play(50);
        assertEquals(0, helper.getCurPlayPosition());
        assertTrue(helper.isPlaying());
        assertEquals(List.of("change 0", "change 1", "change 0"), events.changes());
    }

    @Test
    public void playModesPickWhatPlaysAfterACompletion() {
        // order: the list plays through once and stops after the last
        helper.setPlayMode(PlayMode.PLAY_MODE_ORDER);
        // In order mode, playing for the three lengths plus 200 ms gives one change and one
        // completion per item, and then a stop.
        helper.playOrPause(PlayHelper.PlayAction.PLAY);
        play(lengths.get(0) + lengths.get(1) + lengths.get(2) + 200);
        assertEquals(List.of("change 0", "change 1", "change 2"), events.changes());
        assertEquals(3, events.count("completion"));
        assertFalse(helper.isPlaying());

        // cycle: after the last comes the first
        helper.setPlayMode(PlayMode.PLAY_MODE_CYCLE);
        // PLAY restarts the last item without a new change event. When that item completes, cycle
        // mode wraps to index 0 and logs "change 0".
        helper.playOrPause(PlayHelper.PlayAction.PLAY);
        play(lengths.get(2) + 100);
        assertEquals(0, helper.getCurPlayPosition());
        assertTrue(helper.isPlaying());

        // single: the same track again from its start
        helper.setPlayMode(PlayMode.PLAY_MODE_SINGLE_CYCLE);
        // Single mode replays item 0 from its start with no change event. So the index stays 0,
        // the position is small again, and the change list is unchanged.
        play(lengths.get(0) + 100);
        assertEquals(0, helper.getCurPlayPosition());
        assertTrue(helper.isPlaying());
        assertEquals(150, helper.getCurrentPosition(), 60);
        assertEquals(List.of("change 0", "change 1", "change 2", "change 0"), events.changes());

        // random, the mode after single: any item of the list plays next
        helper.changePlayMode();
        assertEquals(PlayMode.PLAY_MODE_RANDOM, helper.getPlayMode());
        assertTrue(events.log.contains("mode PLAY_MODE_RANDOM"));
        play(lengths.get(0));
        // In random mode the completion of item 0 brings exactly one more change, to any index,
        // possibly 0 again.
        assertEquals(5, events.changes().size());
        assertTrue(List.of("change 0", "change 1", "change 2").contains(events.changes().get(4)));
        assertTrue(helper.isPlaying());
        helper.changePlayMode();
        assertEquals(PlayMode.PLAY_MODE_ORDER, helper.getPlayMode());
    }

    @Test
    public void editsReorderTheListAndKeepTheItemPlaying() {
        helper.playOrPause(PlayHelper.PlayAction.PLAY);
        // Swapping two items away from the playing one leaves the current index at 0.
        helper.swapPlayOrder(1, 2);
        assertEquals(List.of("0", "2", "1"), names());
        assertEquals(0, helper.getCurPlayPosition());
        // changePlayOrder moves the item at 0 to 2, so 0,2,1 becomes 2,1,0. The current index
        // follows the playing item to 2.
        helper.changePlayOrder(0, 2);
        assertEquals(List.of("2", "1", "0"), names());
        assertEquals(2, helper.getCurPlayPosition());
        helper.swapPlayOrder(2, 0);
        assertEquals(List.of("0", "1", "2"), names());
        assertEquals(0, helper.getCurPlayPosition());
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (AudioInfo info : helper.getPlayList()) {
            names.add(new File(info.getPath()).getName().replace(".wav", ""));
        }
        return names;
    }

    @Test
    public void nextAndPreviousWrapAtTheEnds() {
        // Before anything plays, going back from index 0 wraps to the last item, 2, and going
        // forward from 2 wraps to 0.
        helper.playBeforeAudio();
        assertEquals(2, helper.getCurPlayPosition());
        helper.playNextAudio();
        assertEquals(0, helper.getCurPlayPosition());
        play(50);
        assertEquals((long) lengths.get(0), helper.getDuration());
        assertEquals(List.of("change 2", "change 0"), events.changes());
    }

    @Test
    public void recordSceneReportsToTheRecordListenerOnly() {
        Events record = new Events();
        helper.setRecordPlayListener(record);
        // In the record scene the record listener gets the play events, and the helper does not
        // advance after a completion.
        helper.setScenMode(PlayHelper.SceneMode.RECORD);
        helper.playOrPause(PlayHelper.PlayAction.PLAY);
        play(lengths.get(0) + 100);
        assertEquals(List.of("prepared", "play true", "play false", "completion"), record.log);
        assertEquals(lengths.get(0), record.duration, 1);
        // no auto-advance in the record scene; list events still go to the play listeners
        assertEquals(0, helper.getCurPlayPosition());
        // The play listeners saw only setUp's list flag and the first change, none of the playback
        // events.
        assertEquals(List.of("inList true", "change 0"), events.log);
    }

    /** Records what the helper reports. */
    static class Events implements PlayHelper.PlayListener {
        /**
         * Each callback except onProgress appends one string, such as "change 1" or "completion".
         * Tests compare these lists in order.
         */
        final List<String> log = new ArrayList<>();
        /**
         * duration and position hold only the latest onProgress values; the buffered amount is
         * dropped.
         */
        int duration;
        int position;

        /**
         * Keeps only the "change n" entries, in the order they arrived.
         */
        List<String> changes() {
            List<String> changes = new ArrayList<>();
            for (String event : log) {
                if (event.startsWith("change")) {
                    changes.add(event);
                }
            }
            return changes;
        }

        /**
         * Counts the entries equal to the whole event string, so "completion" does not match
         * "change".
         */
        int count(String event) {
            int n = 0;
            for (String e : log) {
                n += e.equals(event) ? 1 : 0;
            }
            return n;
        }

        @Override
        public void onPlayModeChanged(PlayMode playMode) {
            log.add("mode " + playMode);
        }

        @Override
        public void onWhetheListChanged(boolean inList) {
            log.add("inList " + inList);
        }

        @Override
        public void onChangeAudio(int position) {
            log.add("change " + position);
        }

        @Override
        public void onError(String error) {
            log.add("error " + error);
        }

        @Override
        public void onProgress(int duration, int position, int buffered) {
            this.duration = duration;
            this.position = position;
        }

        @Override
        public void onWhetherPlay(boolean play) {
            log.add("play " + play);
        }

        @Override
        public void onCompletion() {
            log.add("completion");
        }

        @Override
        public void onPrepared() {
            log.add("prepared");
        }
    }
}
