package com.elsavia.sdk.lib_app.record;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elsavia.sdk.lib_common.utils.FileUtils;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * Test input for the recorder: speech that Debian's espeak-ng speaks, made 16 kHz mono 16-bit by
 * sox, and a device-like SD card folder; and the wait of the recorder's tests.
 */
public final class RecordInput {
    /** The setting that names the sound file the recorder stand-in hears. */
    public static final String SOURCE = "elsavia.record.input";

    private static final File SDCARD = new File(System.getProperty("java.io.tmpdir"), "elsavia-sdcard");

    private RecordInput() {
    }

    /** Speaks text into a new WAV file in dir. */
    public static File speak(File dir, String text) throws IOException, InterruptedException {
        File wav = File.createTempFile("spoken", ".wav", dir);
        Process p = new ProcessBuilder("sh", "-c",
                "espeak-ng --stdout \"$0\" | sox -D -t wav - -r 16000 -c 1 -b 16 \"$1\"", text, wav.getPath())
                .redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) {
            throw new IOException("espeak-ng/sox failed");
        }
        return wav;
    }

    /** Makes the recorder hear this speech. */
    public static File speakToRecorder(File dir, String text) throws IOException, InterruptedException {
        File wav = speak(dir, text);
        System.setProperty(SOURCE, wav.getPath());
        return wav;
    }

    /** The PCM bytes after a 44-byte header. */
    public static byte[] pcm(File wav) throws IOException {
        byte[] all = Files.readAllBytes(wav.toPath());
        return Arrays.copyOfRange(all, 44, all.length);
    }

    /**
     * An empty SD card at one path for the whole run, as on the device: FileNameHelper keeps the
     * folder it first sees, and its names must not meet the underscores of Robolectric's folders.
     */
    public static File sdcard() {
        FileUtils.deleteQuietly(SDCARD);
        SDCARD.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(SDCARD.toPath());
        return SDCARD;
    }

    /** Lets the main looper and the clock run until the condition holds, at most 15 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
