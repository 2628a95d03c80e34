package com.elsavia.sdk.engine_realtime;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elsavia.sdk.engine_realtime.bean.RequestOrderResult;
import com.elsavia.sdk.lib_app.record.RecordInput;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Test input and listener of the realtime tests: spoken audio in the recorder's 40 ms frames. */
public final class Speech {
    static final int FRAME = 1280;

    private Speech() {
    }

    /** The speech of text (espeak-ng, made 16 kHz mono 16-bit by sox), then seconds of silence, in 40 ms frames. */
    public static List<byte[]> frames(File dir, String text, double silence) throws Exception {
        byte[] pcm = RecordInput.pcm(RecordInput.speak(dir, text));
        byte[] all = Arrays.copyOf(pcm, pcm.length + (int) (silence * 32000));
        List<byte[]> frames = new ArrayList<>();
        for (int at = 0; at + FRAME <= all.length; at += FRAME) {
            frames.add(Arrays.copyOfRange(all, at, at + FRAME));
        }
        return frames;
    }

    /** Hands each frame on at the recorder's pace, running the main looper meanwhile. */
    public static void feed(List<byte[]> frames, Consumer<byte[]> to) throws InterruptedException {
        for (byte[] frame : frames) {
            to.accept(frame);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
    }

    /**
     * Runs the main looper until done holds, at most 30 s. Its clock moves as real time does, so
     * delayed messages (the engine's 5 s wait for the server) keep their length on a slow machine.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long clock = System.currentTimeMillis();
        long end = clock + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("not in time", System.currentTimeMillis() < end);
            Thread.sleep(20);
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock));
            clock = now;
        }
    }

    /** The app's listener: what it was told, in order. */
    public static final class Listener implements IWebSocketRecognitionListener {
        public final List<String> events = new Vector<>();
        public final List<String> results = new Vector<>();
        public final List<Integer> finishCodes = new Vector<>();

        @Override
        public void onSessionId(String sessionId) {
            events.add("session " + sessionId);
        }

        @Override
        public void onResults(String result) {
            results.add(result);
        }

        @Override
        public void onFinishCode(int code, String msgInfo) {
            events.add("finish " + code + " " + msgInfo);
            finishCodes.add(code);
        }

        @Override
        public void onGetOrderResult(RequestOrderResult result) {
        }

        @Override
        public void onOpen() {
            events.add("open");
        }

        public boolean has(String prefix) {
            return events.stream().anyMatch(e -> e.startsWith(prefix));
        }
    }
}
