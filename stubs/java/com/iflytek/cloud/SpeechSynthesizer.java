/*
 * Speaks text with espeak-ng: startSpeaking ends any running Session and starts a new one, whose
 * constructor cuts the text into sentence spans at the listed punctuation, at newlines or at the
 * text's end. A worker thread runs espeak-ng once per span, in order, and posts each WAV to the
 * main Looper, where its PCM is queued and the first one builds the AudioTrack. Playback is paced
 * by the uptime clock: each 20 ms tick writes as many bytes as the elapsed time covers, so pause
 * first calls advance and then pauses the track. finish clears the outer session field only if it
 * still holds this Session.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.elsavia.stub.Processes;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the iFlytek MSC SDK's SpeechSynthesizer (the maker's engine is not served). It
 * speaks through Debian's espeak-ng: the text is cut into sentences, each is synthesized by
 * espeak-ng on a worker thread (onBufferProgress) and played through an AudioTrack on the main
 * Looper's clock (onSpeakBegin, onSpeakProgress with the sentence being spoken, onCompleted).
 * voice_name picks the espeak-ng voice (xiaoyan/xiaofeng: Mandarin female/male, catherine:
 * English female, any other name as an espeak-ng voice), speed 50 is espeak-ng's 175 words a
 * minute and scales with it, pitch and volume go to espeak-ng's -p and -a.
 */
public class SpeechSynthesizer {

    private static final int SUCCESS = 0;
    private static final int ERROR_EMPTY_UTTERANCE = 20009;
    private static final int ERROR_UNKNOWN = 20999;
    private static final int ERROR_COMPONENT_NOT_INSTALLED = 21001;
    private static final int TICK_MS = 20;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final HashMap<String, String> params = new HashMap<>();
    private Session session;

    private SpeechSynthesizer() {
    }

    /** Creates the synthesizer; the InitListener hears on the main thread whether espeak-ng runs. */
    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        int code;
        try {
            run(new String[]{"espeak-ng", "--version"}, null);
            code = SUCCESS;
        } catch (IOException e) {
            code = ERROR_COMPONENT_NOT_INSTALLED;
        }
        final int result = code;
        if (listener != null) {
            synthesizer.mainHandler.post(() -> listener.onInit(result));
        }
        return synthesizer;
    }

    /** Sets one parameter; "params" with null clears them all. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    /** Starts speaking the text, ending any session before; returns 0 or an error code. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        if (text == null || text.trim().isEmpty()) {
            return ERROR_EMPTY_UTTERANCE;
        }
        stopSpeaking();
        session = new Session(text, listener);
        session.start(espeakArguments());
        return SUCCESS;
    }

    /** True from startSpeaking until the session ends or is stopped, paused or not. */
    public boolean isSpeaking() {
        return session != null;
    }

    public void stopSpeaking() {
        if (session != null) {
            session.close();
            session = null;
        }
    }

    public void pauseSpeaking() {
        if (session != null) {
            session.pause();
        }
    }

    public void resumeSpeaking() {
        if (session != null) {
            session.resume();
        }
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }

    private List<String> espeakArguments() {
        String voice = params.get("voice_name");
        if (voice == null || voice.equals("xiaoyan")) {
            voice = "cmn+f3";
        } else if (voice.equals("xiaofeng")) {
            voice = "cmn+m3";
        } else if (voice.equals("catherine")) {
            voice = "en+f3";
        }
        int speed = intParam("speed", 50);
        List<String> arguments = new ArrayList<>();
        arguments.add("espeak-ng");
        arguments.add("-b");
        arguments.add("1");
        arguments.add("-v");
        arguments.add(voice);
        arguments.add("-s");
        arguments.add(String.valueOf(Math.max(80, 175 * speed / 50)));
        arguments.add("-p");
        arguments.add(String.valueOf(Math.min(99, intParam("pitch", 50))));
        arguments.add("-a");
        arguments.add(String.valueOf(intParam("volume", 100)));
        arguments.add("--stdout");
        return arguments;
    }

    private int intParam(String key, int fallback) {
        try {
            return Integer.parseInt(params.get(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** One speaking session: synthesis on a worker thread, playback on the main Looper. */
    private final class Session {

        private final String text;
        private final SynthesizerListener listener;
        private final List<int[]> spans = new ArrayList<>();
        private final List<byte[]> pcm = new ArrayList<>();
        private volatile boolean closed;
        private int sampleRate;
        private AudioTrack track;
        private boolean begun;
        private boolean paused;
        private boolean waiting;
        private int current;
        /** Bytes of the current sentence played so far. */
        private int playedBytes;
        private long clockBaseMs;
        private int lastPercent = -1;

        Session(String text, SynthesizerListener listener) {
            this.text = text;
            this.listener = listener;
            int begin = 0;
            for (int i = 0; i < text.length(); i++) {
                if ("。！？；.!?;\n".indexOf(text.charAt(i)) >= 0 || i == text.length() - 1) {
                    if (!text.substring(begin, i + 1).trim().isEmpty()) {
                        spans.add(new int[]{begin, i + 1});
                    }
                    begin = i + 1;
                }
            }
        }

        void start(List<String> arguments) {
            Thread worker = new Thread(() -> {
                for (int i = 0; i < spans.size() && !closed; i++) {
                    int[] span = spans.get(i);
                    byte[] wav;
                    try {
                        wav = run(arguments.toArray(new String[0]), text.substring(span[0], span[1]));
                    } catch (IOException e) {
                        mainHandler.post(() -> finish(new SpeechError(ERROR_UNKNOWN, e.getMessage())));
                        return;
                    }
                    mainHandler.post(() -> synthesized(span, wav));
                }
            }, "espeak-ng");
            worker.start();
        }

        /** A sentence is synthesized: keep its PCM and begin playing with the first. */
        private void synthesized(int[] span, byte[] wav) {
            if (closed) {
                return;
            }
            int data = indexOf(wav, "data") + 8;
            sampleRate = (wav[24] & 0xff) | (wav[25] & 0xff) << 8 | (wav[26] & 0xff) << 16;
            byte[] samples = new byte[Math.max(0, wav.length - data) & ~1];
            System.arraycopy(wav, data, samples, 0, samples.length);
            pcm.add(samples);
            if (listener != null) {
                listener.onBufferProgress(span[1] * 100 / text.length(), span[0], span[1], null);
            }
            if (!begun) {
                begun = true;
                track = new AudioTrack.Builder()
                        .setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(intParam("stream_type", 3)).build())
                        .setAudioFormat(new AudioFormat.Builder().setSampleRate(sampleRate)
                                .setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
                        .setTransferMode(AudioTrack.MODE_STREAM)
                        .setBufferSizeInBytes(sampleRate)
                        .build();
                if (listener != null) {
                    listener.onSpeakBegin();
                }
                waiting = true;
            }
            if (waiting && !paused) {
                waiting = false;
                clockBaseMs = SystemClock.uptimeMillis();
                track.play();
                mainHandler.post(tick);
            }
        }

        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (closed || paused) {
                    return;
                }
                advance();
                if (current >= spans.size()) {
                    finish(null);
                } else if (current >= pcm.size()) {
                    waiting = true;
                } else {
                    int[] span = spans.get(current);
                    int length = pcm.get(current).length;
                    int percent = (span[0] + (span[1] - span[0]) * playedBytes / Math.max(1, length)) * 100 / text.length();
                    if (percent != lastPercent && listener != null) {
                        lastPercent = percent;
                        listener.onSpeakProgress(percent, span[0], span[1]);
                    }
                    mainHandler.postDelayed(this, TICK_MS);
                }
            }
        };

        /** Plays (writes to the AudioTrack) what the time since clockBaseMs covers. */
        private void advance() {
            long now = SystemClock.uptimeMillis();
            long bytes = (now - clockBaseMs) * sampleRate / 1000 * 2;
            clockBaseMs = now;
            while (bytes > 0 && current < pcm.size()) {
                byte[] sentence = pcm.get(current);
                int n = (int) Math.min(bytes, sentence.length - playedBytes);
                track.write(sentence, playedBytes, n, AudioTrack.WRITE_NON_BLOCKING);
                playedBytes += n;
                bytes -= n;
                if (playedBytes >= sentence.length) {
                    current++;
                    playedBytes = 0;
                }
            }
        }

        void pause() {
            if (paused || closed) {
                return;
            }
            if (begun && !waiting) {
                advance();
                track.pause();
            }
            paused = true;
            mainHandler.removeCallbacks(tick);
            if (listener != null) {
                listener.onSpeakPaused();
            }
        }

        void resume() {
            if (!paused || closed) {
                return;
            }
            paused = false;
            if (listener != null) {
                listener.onSpeakResumed();
            }
            if (begun && (!waiting || current < pcm.size())) {
                waiting = false;
                clockBaseMs = SystemClock.uptimeMillis();
                track.play();
                mainHandler.post(tick);
            }
        }

        private void finish(SpeechError error) {
            if (closed) {
                return;
            }
            close();
            if (session == this) {
                session = null;
            }
            if (listener != null) {
                listener.onCompleted(error);
            }
        }

        void close() {
            closed = true;
            mainHandler.removeCallbacks(tick);
            if (track != null) {
                track.stop();
                track.release();
                track = null;
            }
        }
    }

    private static int indexOf(byte[] data, String tag) {
        byte[] t = tag.getBytes(StandardCharsets.US_ASCII);
        outer:
        for (int i = 12; i + t.length <= data.length; i++) {
            for (int j = 0; j < t.length; j++) {
                if (data[i + j] != t[j]) {
                    continue outer;
                }
            }
            return i;
        }
        throw new IllegalArgumentException("no " + tag + " chunk");
    }

    /**
     * Runs a command, feeding it the input; returns its output, or throws with its error text (or
     * when it gives no output for an input).
     */
    private static byte[] run(String[] command, String input) throws IOException {
        byte[] out;
        try {
            out = Processes.run(input == null ? null : input.getBytes(StandardCharsets.UTF_8), command);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        if (out.length == 0 && input != null) {
            throw new IOException(command[0] + ": no output");
        }
        return out;
    }
}
