package com.elsavia.stub;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in backend: streaming recognition over Debian's pocketsphinx_continuous (with
 * pocketsphinx-en-us) for the realtime sessions. Audio (16 kHz mono 16-bit PCM) is added as it
 * arrives; at each second of new audio, pocketsphinx runs on the audio since the last finished
 * sentence. A sentence that ends half a second before the audio's end is finished and
 * handed on once as final; the sentence still being spoken is handed on as partial whenever its
 * words change. finish() recognises what is left, all of it final.
 */
final class Sphinx {
    static final int BYTES_PER_SECOND = 32000;

    /** A sentence heard: words {word, start s, end s} with times from the session's start. */
    interface Listener {
        void onSentence(List<String[]> words, double bg, double ed, boolean isFinal);

        void onFinished();
    }

    private final Listener listener;
    private final ByteArrayOutputStream audio = new ByteArrayOutputStream();
    private volatile boolean finishing;
    private volatile boolean stopped;
    private int done;
    private int decodedAt;
    private String partial = "";

    Sphinx(Listener listener) {
        this.listener = listener;
    }

    /** Adds audio; at each second of new audio, recognises (on the caller's thread). */
    synchronized void add(byte[] pcm, int length) {
        if (finishing) {
            return;
        }
        audio.write(pcm, 0, length);
        if (audio.size() - decodedAt >= BYTES_PER_SECOND) {
            decodedAt = audio.size();
            recognise(false);
        }
    }

    double seconds() {
        return audio.size() / (double) BYTES_PER_SECOND;
    }

    /** The audio has ended: what is left is recognised, then onFinished. */
    synchronized void finish() {
        if (finishing) {
            return;
        }
        finishing = true;
        recognise(true);
        if (!stopped) {
            listener.onFinished();
        }
    }

    /** The session is gone: nothing more is handed on. */
    void cancel() {
        stopped = true;
        finishing = true;
    }

    private synchronized byte[] pending() {
        byte[] all = audio.toByteArray();
        int from = Math.min(done, all.length);
        byte[] rest = new byte[all.length - from];
        System.arraycopy(all, from, rest, 0, rest.length);
        return rest;
    }

    private void recognise(boolean all) {
        byte[] pcm = pending();
        if (pcm.length < BYTES_PER_SECOND / 10) {
            return;
        }
        int base = done;
        double offset = base / (double) BYTES_PER_SECOND;
        double end = pcm.length / (double) BYTES_PER_SECOND;
        String models = OfflineResources.MODELS;
        for (List<String[]> sentence : Pocketsphinx.sentences(pcm, models + "en-us", models + "en-us.lm.bin",
                models + "cmudict-en-us.dict")) {
            if (stopped) {
                return;
            }
            double bg = Double.parseDouble(sentence.get(0)[1]);
            double ed = Double.parseDouble(sentence.get(sentence.size() - 1)[2]);
            List<String[]> words = new ArrayList<>();
            for (String[] w : sentence) {
                words.add(new String[]{w[0], String.valueOf(offset + Double.parseDouble(w[1])),
                        String.valueOf(offset + Double.parseDouble(w[2]))});
            }
            if (!all && ed > end - 0.5) {
                String text = String.valueOf(words.stream().map(w -> w[0]).reduce((a, b) -> a + " " + b).orElse(""));
                if (!text.equals(partial)) {
                    partial = text;
                    listener.onSentence(words, offset + bg, offset + ed, false);
                }
                return;
            }
            partial = "";
            listener.onSentence(words, offset + bg, offset + ed, true);
            synchronized (this) {
                done = base + (((int) Math.round(ed * BYTES_PER_SECOND)) & ~1);
            }
        }
    }
}
