/*
 * Runs the SynthesizerManager from getInstance() on Robolectric's paused main looper, whose clock
 * the test moves forward by hand. Each listener callback becomes a short string in Events.log, so
 * the assertions can check which events came and in what order. Each test sets the listener and
 * voice itself before calling startTts.
 */
package com.elsavia.sdk.engine_tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SynthesizerManagerTest {

    /**
     * Two sentences: "Hello there." covers characters 0 to 12 and the rest covers 12 to 41, the
     * positions that the buffer and speak events report.
     */
    private static final String TEXT = "Hello there. This is the second sentence.";

    private final SynthesizerManager tts = SynthesizerManager.getInstance();
    /**
     * JUnit builds a new test object for each test method, so every test starts with an empty log.
     */
    private final Events events = new Events();

    @Test
    public void speaksPausesResumesAndCompletes() throws Exception {
        tts.setLisener(events);
        tts.setVoiceName(SynthesizerConstant.SPEECH_VOICE_NAME_CATHERINE);
        tts.setSpeed(SynthesizerConstant.SPEECH_SPEED_DEFAULT);
        assertEquals(0, tts.startTts(TEXT));
        assertTrue(tts.isSpeaking());
        speakUntil("begin");
        // 300 ms more of looper time lets speaking get under way before the pause.
        speak(300);
        tts.pauseTts();
        // The log size at the pause. After 1000 ms of paused looper time, the last entry must
        // still be "paused" and no event may have been added.
        int progress = events.log.size();
        speak(1000);
        assertEquals("paused", events.log.get(progress - 1));
        assertEquals(progress, events.log.size());
        tts.resumeTts();
        speakUntil("completed");
        assertFalse(tts.isSpeaking());

        // both sentences were synthesized, then spoken in turn up to the end of the text
        assertTrue(events.log.contains("buffer 29 0 12"));
        // 29 matches 12 of the text's 41 characters (12 × 100 / 41 ≈ 29.3). 100 is reached once
        // the second sentence is buffered.
        assertTrue(events.log.contains("buffer 100 12 41"));
        assertTrue(events.log.indexOf("speak 0 0 12") < events.log.indexOf("resumed"));
        // The second sentence's speak percent is matched by a regex that admits any value from 90
        // to 99.
        assertTrue(events.log.stream().anyMatch(e -> e.matches("speak 9\\d 12 41")));
        assertEquals("completed", events.log.get(events.log.size() - 1));
    }

    @Test
    public void speedIsKeptBetween50And80() throws Exception {
        tts.setLisener(events);
        tts.setVoiceName(SynthesizerConstant.SPEECH_VOICE_NAME_CATHERINE);
        long[] took = new long[4];
        int[] speeds = {30, 50, 80, 100};
        for (int i = 0; i < speeds.length; i++) {
            tts.setSpeed(speeds[i]);
            tts.startTts(TEXT);
            // all synthesized before the clock runs, so the time taken is the speech's length
            until("buffer 100 12 41", 0);
            long begin = SystemClock.uptimeMillis();
            until("completed", 10);
            took[i] = SystemClock.uptimeMillis() - begin;
            // Emptied so that the next speed's waits cannot find this run's "buffer" or
            // "completed" entries.
            events.log.clear();
        }
        // 30 and 50 take equally long, as do 80 and 100, and 80 is more than 1.3 times quicker
        // than 50, so setSpeed keeps values inside 50 to 80.
        assertEquals(took[0], took[1]);
        assertEquals(took[2], took[3]);
        assertTrue(took[2] * 1.3 < took[1]);
    }

    @Test
    public void aVoiceTheEngineLacksEndsInAnError() throws Exception {
        tts.setLisener(events);
        tts.setVoiceName("nosuchvoice");
        tts.startTts(TEXT);
        speakUntil("error 20999 espeak-ng: Error: The specified espeak-ng voice does not exist.");
        assertFalse(events.log.contains("begin"));
        tts.setVoiceName(null);
    }

    /**
     * Moves the main looper's clock forward by ms and runs whatever comes due; with 0 it runs only
     * what is due now.
     */
    private static void speak(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void speakUntil(String event) throws InterruptedException {
        until(event, 10);
    }

    /** Lets the clock run on by steps while espeak-ng works, until the event is reported. */
    private void until(String event, long stepMs) throws InterruptedException {
        for (int i = 0; i < 3000; i++) {
            speak(stepMs);
            if (events.log.contains(event)) {
                return;
            }
            // idleFor only moves the simulated clock, and this real sleep gives work done off the
            // looper the time to report.
            Thread.sleep(2);
        }
        fail("no " + event + " in " + events.log);
    }

    static class Events implements SynthesizerManager.ISynthesizerLisener {
        final List<String> log = new ArrayList<>();

        @Override
        public void onInitSuccess() {
            log.add("init");
        }

        @Override
        public void onInitError(String code, String desc) {
            log.add("init error " + code);
        }

        @Override
        public void onSpeakBegin() {
            log.add("begin");
        }

        @Override
        public void onSpeakPaused() {
            log.add("paused");
        }

        @Override
        public void onSpeakResumed() {
            log.add("resumed");
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            log.add("buffer " + percent + " " + beginPos + " " + endPos);
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            log.add("speak " + percent + " " + beginPos + " " + endPos);
        }

        @Override
        public void onCompleted() {
            log.add("completed");
        }

        @Override
        public void onError(String code, String desc) {
            log.add("error " + code + " " + desc);
        }
    }
}
