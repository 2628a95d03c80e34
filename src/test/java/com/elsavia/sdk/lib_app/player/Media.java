package com.elsavia.sdk.lib_app.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Test media made with Debian's espeak-ng and ffmpeg, and the main Looper's clock. */
public final class Media {

    private Media() {
    }

    /** Speaks the text into a WAV with espeak-ng. */
    public static File speak(File wav, String text) throws Exception {
        exec("espeak-ng", "-v", "en", "-w", wav.getPath(), text);
        return wav;
    }

    /** Runs Debian's ffmpeg (overwriting its output). */
    public static void ffmpeg(String... args) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y"));
        command.addAll(Arrays.asList(args));
        exec(command.toArray(new String[0]));
    }

    /** The file's length as ffprobe reads it. */
    public static double seconds(File file) throws Exception {
        return Double.parseDouble(exec("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", file.getPath()).trim());
    }

    public static String exec(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, process.waitFor());
        return out;
    }

    /** Lets the main Looper's clock run on by ms, running what falls due. */
    public static void play(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
