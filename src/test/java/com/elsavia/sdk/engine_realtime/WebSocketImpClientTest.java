/*
 * Runs realtime transcription through WebSocketImpClient on the stub server. Each test calls
 * speak, which builds a client, waits until a session is open and the client is working, feeds the
 * speech, and waits for a final result. destroy then waits until the RealTimeManager singleton
 * reports closed, so the next test starts from a closed connection. Results are checked either one
 * by one or by assembling them into a SentenceModel.
 */
package com.elsavia.sdk.engine_realtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elsavia.sdk.engine_realtime.bean.DataWrap;
import com.elsavia.sdk.engine_realtime.bean.SentenceModel;
import com.elsavia.sdk.engine_realtime.online.RealTimeManager;
import com.elsavia.sdk.engine_realtime.online.WebSocketStatus;
import com.elsavia.stub.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Realtime transcription on a server-issued URL (WebSocketImpClient → engine/ast → RealTimeManager)
 * on speech fed in the recorder's 40 ms frames, and the parsing of what it answers into sentences.
 */
@RunWith(RobolectricTestRunner.class)
public class WebSocketImpClientTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Speech.Listener listener = new Speech.Listener();
    private WebSocketImpClient client;

    @BeforeClass
    public static void server() throws Exception {
        StubServer.shared();
    }

    @After
    public void destroy() throws Exception {
        client.destroy();
        // RealTimeManager is a singleton shared by all tests, so each test waits here until its
        // status is closed.
        Speech.await(() -> RealTimeManager.getInstance().getWebSocketStatus() == WebSocketStatus.closed);
    }

    private void speak(boolean multiFunc) throws Exception {
        List<byte[]> frames = Speech.frames(folder.getRoot(), "i would like to buy a new car", 2);
        client = new WebSocketImpClient(listener, null, "en", "");
        client.setMultiFuncRecordOpen(multiFunc);
        // The rate passed is 16000, matching the 16 kHz speech produced by Speech.frames.
        client.beginRecognize(16000);
        // Feeding starts only after both the session id and the working status are seen, so the
        // first frames are not sent before the connection is ready.
        Speech.await(() -> listener.has("session") && client.isWorkStatus());
        // The multi-function path sends each PCM frame together with an 8-byte array; the plain
        // path sends the frame alone.
        Speech.feed(frames, multiFunc ? f -> client.putMultiFuncRecordData(f, new byte[8]) : client::putRecordData);
        // Unlike WebSocketEngine's escaped strings, these results carry plain JSON with a numeric
        // type, so 0 is matched unquoted.
        Speech.await(() -> listener.results.stream().anyMatch(r -> r.contains("\"type\":0")));
    }

    @Test
    public void speechIsTranscribedAndStopped() throws Exception {
        speak(false);
        assertEquals("open", listener.events.get(0));
        DataWrap last = null;
        for (String result : listener.results) {
            // Only the last type 0 result is kept, and its text and times are checked.
            DataWrap wrap = TransferResultUtil.convertResponseJsonForWebSocket(result);
            if ("0".equals(wrap.getType())) {
                last = wrap;
            }
        }
        System.out.println("realtime heard: " + last.getResult());
        assertFalse(last.getResult().trim().isEmpty());
        assertTrue(last.getEndTime() > last.getStartTime());

        client.stopRecognize();
        Speech.await(() -> !listener.finishCodes.isEmpty());
        // stopRecognize ends the session with finish code 9 and leaves the client no longer
        // working.
        assertEquals(Integer.valueOf(9), listener.finishCodes.get(0));
        assertFalse(client.isWorkStatus());
    }

    @Test
    public void multiFunctionPacketsCarryTheAudio() throws Exception {
        speak(true);
        // Audio sent in multi-function packets still produces a final result without any finish
        // code.
        assertTrue(listener.finishCodes.isEmpty());
    }

    @Test
    public void partialResultsAreReplacedByFinalOnes() throws Exception {
        speak(false);
        SentenceModel paragraph = new SentenceModel();
        StringBuilder finals = new StringBuilder();
        boolean partialSeen = false;
        for (String result : listener.results) {
            DataWrap wrap = TransferResultUtil.convertResponseJsonForWebSocket(result);
            // Partials are added as well, and the paragraph text must still equal the finals
            // alone, so each final replaces the partials before it.
            paragraph.tryAdd(wrap);
            partialSeen |= "1".equals(wrap.getType());
            if ("0".equals(wrap.getType())) {
                finals.append(wrap.getResult());
            }
        }
        assertTrue(partialSeen);
        assertEquals(finals.toString(), paragraph.getParagraphText());
        DataWrap first = paragraph.getDataWrapList().get(0);
        // The text played from the first sentence's start time begins with that sentence's trimmed
        // text.
        assertEquals(first.getResult().trim(),
                paragraph.getPlayParagraphTextByTime(first.getStartTime()).getResultString().toString().substring(0, first.getResult().trim().length()));
    }
}
