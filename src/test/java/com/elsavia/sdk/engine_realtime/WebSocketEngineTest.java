/*
 * Drives WebSocketEngine against the stub server's realtime module and reads back what the shared
 * Speech.Listener was told. JUnit builds a new test object for each method, so every test gets its
 * own listener, engine and encoder, and destroy releases them after each one. speak turns speech
 * into 40 ms PCM frames, Speex-encodes each frame and hands the encoded bytes to the engine. The
 * last test bypasses the stub and answers the websocket handshake from a raw socket to see how an
 * empty close frame is reported.
 */
package com.elsavia.sdk.engine_realtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elsavia.sdk.engine_realtime.bean.DataWrap;
import com.elsavia.sdk.lib_common.websocket.handshake.ServerHandshake;
import com.elsavia.sdk.lib_app.record.base.dal.encoder.SpeexPureEncoder;
import com.elsavia.stub.RealtimeModule;
import com.elsavia.stub.StubServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Vector;

/**
 * Realtime transcription on the signed websocket (WebSocketEngine over HearWebSocketClient), the
 * audio Speex-encoded by the SDK's SpeexPureEncoder as an app streams it; its finish codes.
 */
@RunWith(RobolectricTestRunner.class)
public class WebSocketEngineTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Speech.Listener listener = new Speech.Listener();
    /**
     * Built with language "en"; the paid-session test later hot-switches to the same language.
     */
    private final WebSocketEngine engine = new WebSocketEngine(listener, "en", "");
    private final SpeexPureEncoder encoder = new SpeexPureEncoder(null);

    @BeforeClass
    public static void server() throws Exception {
        StubServer.shared();
    }

    @After
    public void destroy() {
        // The network flag lives on the shared stub server, so it is cleared even after a failed
        // test, before the engine is destroyed.
        RealtimeModule.setNetworkDown(false);
        engine.destroy();
        encoder.close();
    }

    private void speak(String text) throws Exception {
        // The encoder is initialised on each speak but closed only in destroy, so each test calls
        // speak at most once.
        encoder.initSpeexEncode();
        // Two seconds of silence add 2 × 32000 = 64000 bytes, that is 50 more frames of 1280
        // bytes, after the speech.
        List<byte[]> frames = Speech.frames(folder.getRoot(), text, 2);
        Speech.feed(frames, f -> {
            // The engine receives only the Speex bytes of each frame, with their own length, never
            // the raw PCM.
            byte[] speex = encoder.encode(f, f.length).getEncodeDatas();
            engine.putRecordData(speex, speex.length);
        });
    }

    @Test
    public void paidSessionTranscribesAndEndsNormally() throws Exception {
        // start(2) is the paid session, which needs the rttId set before it.
        engine.setRttId("rtt-1");
        engine.start(2);
        Speech.await(() -> listener.has("session"));
        // The hot language change restarts the service, so a second session id must arrive before
        // any audio is fed.
        engine.hotChangeLangAndReStartService("en");
        Speech.await(() -> listener.events.stream().filter(e -> e.startsWith("session")).count() == 2);
        speak("i would like to buy a new car");
        engine.stop();
        // the last results come after stop, then the server closes normally
        Speech.await(() -> listener.results.stream().anyMatch(r -> r.contains("\\\"type\\\":\\\"0\\\"")));
        // Waiting 1.5 s more of real time lets any remaining results and the server's close arrive
        // before the checks.
        long quiet = System.currentTimeMillis() + 1500;
        Speech.await(() -> System.currentTimeMillis() > quiet);
        JSONArray sentences = new JSONArray();
        StringBuilder text = new StringBuilder();
        for (String result : listener.results) {
            // Each parse appends finished sentences to the shared array, so the joined sentences
            // must equal the concatenated type 0 texts.
            DataWrap wrap = TransferResultUtil.parseResponeJsonForWebSocket(result, sentences, 0, true);
            if ("0".equals(wrap.getType())) {
                text.append(wrap.getResult());
            }
        }
        System.out.println("signed websocket heard: " + text);
        assertFalse(text.toString().trim().isEmpty());
        assertEquals(text.toString(), joined(sentences));
        assertEquals("open", listener.events.get(0));
        // A normal close by the server reports no finish code at all.
        assertTrue(listener.finishCodes.isEmpty());
    }

    private static String joined(JSONArray sentences) throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < sentences.length(); i++) {
            text.append(sentences.getJSONObject(i).getString("content"));
        }
        return text.toString();
    }

    @Test
    public void trialEndsWithCode6() throws Exception {
        // The trial length is a static on the shared stub, so it is restored to 300 in finally for
        // the tests that follow.
        RealtimeModule.trialSeconds = 1;
        try {
            engine.start(1);
            Speech.await(() -> listener.has("session"));
            speak("thank you very much");
            Speech.await(() -> !listener.finishCodes.isEmpty());
            // The finish event with code 6 is the last thing the listener hears.
            assertEquals("finish 6 340007", listener.events.get(listener.events.size() - 1));
        } finally {
            RealtimeModule.trialSeconds = 300;
        }
    }

    @Test
    public void parameterErrorEndsWithCode3AndNothingAfter() throws Exception {
        // Both engines fail on their parameters: this paid one lacks an rttId, and the trial one
        // below has an empty language.
        engine.start(2); // paid, with no rttId
        Speech.Listener noLanguage = new Speech.Listener();
        WebSocketEngine other = new WebSocketEngine(noLanguage, "", "");
        other.start(1);
        // Two quiet seconds let any open or session event that might follow the failure show up
        // before the checks.
        long quiet = System.currentTimeMillis() + 2000;
        Speech.await(() -> System.currentTimeMillis() > quiet);
        // The second engine is not a field, so destroy would not release it; it is released here.
        other.destroy();
        // Each listener heard exactly one event, finish 3 with an empty message, and nothing after
        // it.
        assertEquals(List.of("finish 3 "), listener.events);
        assertEquals(List.of("finish 3 "), noLanguage.events);
    }

    @Test
    public void lostConnectionIsRetriedThenEndsWithCode4() throws Exception {
        engine.setRttId("rtt-2");
        engine.start(2);
        Speech.await(() -> listener.has("session"));
        // Once the stub drops the network, the engine keeps reconnecting until it gives up with
        // code 4.
        RealtimeModule.setNetworkDown(true);
        Speech.await(() -> !listener.finishCodes.isEmpty());
        assertEquals(listener.events.toString(), Integer.valueOf(4), listener.finishCodes.get(0));
        // Four opens means the first one plus three opens from the retries.
        assertEquals(4, listener.events.stream().filter("open"::equals).count());
    }

    @Test
    public void closeFrameWithoutCodeIsHeardAsANormalClose() throws Exception {
        // Port 0 lets the system pick a free port, which the client reads back below.
        ServerSocket server = new ServerSocket(0);
        new Thread(() -> { // answers the handshake, then closes cleanly with an empty close frame
            try (Socket s = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
                String key = "";
                // Reads the request headers up to the blank line and keeps the key; 18 is the
                // length of "sec-websocket-key:".
                for (String line; !(line = in.readLine()).isEmpty(); ) {
                    key = line.toLowerCase().startsWith("sec-websocket-key:") ? line.substring(18).trim() : key;
                }
                // The accept value is Base64 of SHA-1 over the key plus the GUID fixed by the
                // WebSocket standard (RFC 6455).
                byte[] sha1 = MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1));
                s.getOutputStream().write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                        + Base64.getEncoder().encodeToString(sha1) + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                // 0x88 is a final close frame, and payload length 0 means it carries no status
                // code.
                s.getOutputStream().write(new byte[]{(byte) 0x88, 0x00});
                // Waiting for the client's close reply keeps the socket open until the client has
                // finished its side of the close.
                s.getInputStream().read(new byte[64]); // the client's answering close frame
            } catch (Exception ignored) {
            }
        }).start();
        List<String> heard = new Vector<>();
        HearWebSocketClient client = new HearWebSocketClient(URI.create("ws://127.0.0.1:" + server.getLocalPort() + "/"), null);
        client.setOnlyKey(1);
        client.setHearMscHandler(new HearSocketHandler() {
            public void onOpen(ServerHandshake handshake) { heard.add("open"); }
            public void onPong() { }
            public void onError(Exception e) { heard.add("error " + e); }
            public void onMessage(String s) { heard.add("message " + s); }
            public void onClose(int code, String reason, boolean remote) { heard.add("close " + code + " " + remote); }
        });
        client.connect();
        Speech.await(() -> heard.stream().anyMatch(e -> e.startsWith("close")));
        // The listening socket is closed only after the client has reported its close.
        server.close();
        // 1005: closed by the server without a status code, a clean close; not 1006 (a lost network)
        assertEquals(List.of("open", "close 1005 true"), heard);
    }
}
