/*
 * Turns one spoken phrase into PCM before the tests and hands it to a service subclass, which
 * feeds it to updateRecordData when recording starts. The test builds that service with
 * Robolectric and collects its callbacks. It then waits until the understanding step reports
 * either no intent or an exception, and checks the dictation texts, the timeout count and the
 * final sentence.
 */
package com.elsavia.sdk.lib_app.aiui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elsavia.sdk.lib_app.aiui.entities.AiuiIntentData;
import com.elsavia.sdk.lib_app.record.RecordInput;
import com.iflytek.idata.Await;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Speech from an app's recorder goes in; dictation text and the understanding result come out. */
@RunWith(RobolectricTestRunner.class)
public class AbsAIUIServerTest {

    /**
     * Set once in speak() before any service is built; startRecordControler reads it.
     */
    private static byte[] speech;

    /** The app's side of the service: a recorder that plays 16 kHz PCM in 40 ms buffers. */
    public static class PcmAiuiServer extends AbsAIUIServer {
        @Override
        public String getAIUIParamsAssetFileName() {
            return "cfg/aiui_phone.cfg";
        }

        @Override
        public void createRecordControler() {
        }

        @Override
        public void startRecordControler() {
            // 1280 bytes are 40 ms at 16 kHz with two bytes per sample (16000 × 2 × 0.04).
            // Math.min cuts the last piece short, e.g. 3000 bytes go in as 1280, 1280 and 440.
            for (int i = 0; i < speech.length; i += 1280) {
                updateRecordData(Arrays.copyOfRange(speech, i, Math.min(i + 1280, speech.length)));
            }
        }

        @Override
        public void stopRecordControler() {
        }
    }

    @BeforeClass
    public static void speak() throws Exception {
        File dir = Files.createTempDirectory("aiui").toFile();
        speech = RecordInput.pcm(RecordInput.speak(dir, "open the recording list"));
    }

    @Test
    public void speechBecomesDictationTextUntilTheRecordingTimesOut() {
        // Copy-on-write lists let the waiting test read them while another thread appends.
        List<String> texts = new CopyOnWriteArrayList<>();
        List<String> unrecognised = new CopyOnWriteArrayList<>();
        List<String> failures = new CopyOnWriteArrayList<>();
        List<Boolean> timeouts = new CopyOnWriteArrayList<>();
        ServiceController<PcmAiuiServer> controller = Robolectric.buildService(PcmAiuiServer.class).create();
        controller.get().setCallback(new AiuiCallback() {
            public void isVoiceOn(boolean isVoiceOn) { }
            public void onState(String state) { }
            public void onSyncText(String msg) { texts.add(msg); }
            public void onIntent(AiuiIntentData intent, String msg) { }
            public void onNoIntent(String sentence) { unrecognised.add(sentence); }
            public void onException(String exception) { failures.add(exception); }
            public void onTimeout() { timeouts.add(true); }
        });

        controller.startCommand(0, 1);
        // Waiting for either outcome lets a failure end the wait too, and the next line then shows
        // its message.
        Await.until("the understanding result", () -> !unrecognised.isEmpty() || !failures.isEmpty());
        assertTrue(failures.toString(), failures.isEmpty());
        assertEquals(1, timeouts.size());
        assertFalse(texts.get(0).trim().isEmpty());
        // The last dictation text must be the sentence that reached onNoIntent.
        assertEquals(texts.get(texts.size() - 1), unrecognised.get(0));
        controller.destroy();
    }
}
