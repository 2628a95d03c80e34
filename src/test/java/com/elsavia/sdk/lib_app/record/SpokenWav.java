package com.elsavia.sdk.lib_app.record;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Test input: speech that Debian's espeak-ng speaks, made 16 kHz mono 16-bit by sox.
 */
public final class SpokenWav {
    /** The setting that names the sound file the recorder stand-in hears. */
    public static final String SOURCE = "elsavia.record.input";

    private SpokenWav() {
    }

    /** Speaks text into a new WAV file in dir. */
    public static File make(File dir, String text) throws IOException, InterruptedException {
        File wav = File.createTempFile("spoken", ".wav", dir);
        Process p = new ProcessBuilder("sh", "-c",
                "espeak-ng --stdout \"$0\" | sox -t wav - -r 16000 -c 1 -b 16 \"$1\"", text, wav.getPath())
                .redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) {
            throw new IOException("espeak-ng/sox failed");
        }
        return wav;
    }

    /** Makes the recorder hear this file. */
    public static File speakToRecorder(File dir, String text) throws IOException, InterruptedException {
        File wav = make(dir, text);
        System.setProperty(SOURCE, wav.getPath());
        return wav;
    }

    /** The PCM bytes after a 44-byte header. */
    public static byte[] pcm(File wav) throws IOException {
        byte[] all = Files.readAllBytes(wav.toPath());
        return Arrays.copyOfRange(all, 44, all.length);
    }
}
