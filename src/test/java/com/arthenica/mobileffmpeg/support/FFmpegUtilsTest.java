/*
 * Runs FFmpegUtils end to end under Robolectric. Before each test the synchronous runner makes a 3
 * s black video with a tone in a temporary folder; asynchronous commands then report their return
 * codes through one shared callback into a queue, which each test polls with a timeout, so a
 * missing callback fails the test instead of hanging it. Frames are checked by an ffmpeg
 * executable found on the host's PATH.
 */
package com.arthenica.mobileffmpeg.support;

import static com.elsavia.sdk.lib_app.player.Media.exec;
import static com.elsavia.sdk.lib_app.player.Media.seconds;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.elsavia.sdk.lib_app.player.Media;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FFmpegUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final FFmpegUtils ffmpeg = FFmpegUtils.getInstance();
    private final BlockingQueue<Integer> results = new ArrayBlockingQueue<>(4);
    private final ExecuteCallback callback = (id, returnCode) -> results.add(returnCode);
    private File video;

    /** A 3 s black video with a tone, made by the command runner. */
    @Before
    public void makeVideo() throws Exception {
        video = new File(tmp.getRoot(), "black.mp4");
        // Exit code 0 is the precondition of every test; the lavfi sources need no input file.
        assertEquals(0, ffmpeg.runFFmpegCmdSync("-v error -f lavfi -i color=black:s=160x120:d=3 -f lavfi -i sine=d=3 "
                + "-c:v libx264 -g 10 -c:a aac -shortest " + video.getPath()));
        assertEquals(3.0, seconds(video), 0.1);
    }

    @Test
    public void registersFontsAndBurnsSubtitlesWithThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getIdentifier gives 0 when the raw resource is missing, and opening it below then
        // throws.
        int raw = app.getResources().getIdentifier("subtitle_font", "raw", app.getPackageName());
        ffmpeg.initRegisterFonts(app, List.of(new SubtitleFont(raw, "subtitlefont", "DejaVu Sans")));
        try (InputStream font = app.getResources().openRawResource(raw)) {
            // The font must land byte for byte in the cache folder under the SubtitleFont's second
            // argument, the name later given to compressSubtitle.
            assertArrayEquals(font.readAllBytes(), Files.readAllBytes(new File(app.getCacheDir(), "subtitlefont").toPath()));
        }

        File srt = tmp.newFile("words.srt");
        Files.writeString(srt.toPath(), "1\n00:00:00,000 --> 00:00:03,000\nBURNED IN\n");
        File out = new File(tmp.getRoot(), "subtitled.mp4");
        BlockingQueue<Integer> progress = new ArrayBlockingQueue<>(1000);
        ffmpeg.compressSubtitle(video.getPath(), srt.getPath(), out.getPath(), "subtitlefont", "48",
                statistics -> progress.offer(statistics.getTime()), callback);
        assertEquals(0, (int) results.poll(60, TimeUnit.SECONDS));
        // Progress times are in milliseconds, so one past 2500 shows the encode reached the last
        // half second.
        assertTrue(progress.stream().anyMatch(ms -> ms > 2500));
        assertEquals(0, brightPixels(video));
        // The source frame at 1 s has no pixel above 128, so more than 200 bright pixels in the
        // output point to the burned-in text.
        assertTrue(brightPixels(out) > 200);
    }

    @Test
    public void measuresAndCutsAudioAndVideo() throws Exception {
        assertEquals(3, ffmpeg.getVideoDuration(video.getPath()));

        // paths with spaces, as the names users give their recordings
        File folder = tmp.newFolder("my recordings");
        File wav = Media.speak(new File(folder, "speech one.wav"), "This sentence is spoken, and then one second of it is cut.");
        File audioCut = new File(folder, "cut one.wav");
        // The fourth argument is a length: a start of 0.5 s and a length of 1 s give a 1 s cut.
        ffmpeg.runCutAudio(wav.getPath(), audioCut.getPath(), "0.5", "1", callback);
        assertEquals(0, (int) results.poll(30, TimeUnit.SECONDS));
        assertEquals(1.0, seconds(audioCut), 0.05);

        File videoCut = new File(folder, "cut one.mp4");
        ffmpeg.runCutVideo(video.getPath(), videoCut.getPath(), "1", "1.5", callback);
        assertEquals(0, (int) results.poll(30, TimeUnit.SECONDS));
        assertEquals(1.5, seconds(videoCut), 0.15);

        // without overwrite ffmpeg refuses an output that exists
        ffmpeg.runCutAudio(wav.getPath(), audioCut.getPath(), "0", "2", callback);
        assertTrue((int) results.poll(30, TimeUnit.SECONDS) != 0);
        // The added true allows overwriting, so the same file now holds the first 2 s.
        ffmpeg.runCutAudio(wav.getPath(), audioCut.getPath(), true, "0", "2", callback);
        assertEquals(0, (int) results.poll(30, TimeUnit.SECONDS));
        assertEquals(2.0, seconds(audioCut), 0.05);
    }

    @Test
    public void cancelStopsARunningCommand() throws Exception {
        // -re reads the input at its own rate, so this 60 s job is still running when cancel
        // comes.
        ffmpeg.runFFmpegCmdAsync("-re -f lavfi -i anullsrc -t 60 -f null -", callback);
        Integer returnCode = null;
        // cancel is repeated every 200 ms, up to 50 times or about 10 s, until a return code
        // arrives.
        for (int i = 0; i < 50 && returnCode == null; i++) {
            ffmpeg.cancel();
            returnCode = results.poll(200, TimeUnit.MILLISECONDS);
        }
        // If no code came, returnCode is null and unboxing it throws, failing the test.
        assertEquals(255, (int) returnCode);
    }

    @Test
    public void aFileThatIsNotMediaHasNoDuration() throws Exception {
        File text = tmp.newFile("notes.mp4");
        Files.writeString(text.toPath(), "not a video");
        assertEquals(0, ffmpeg.getVideoDuration(text.getPath()));
        assertEquals(0, ffmpeg.getVideoDuration(new File(tmp.getRoot(), "missing.mp4").getPath()));
    }

    /** Pixels brighter than mid grey in the video's frame at 1 s. */
    private static long brightPixels(File video) throws Exception {
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", "1", "-i", video.getPath(), "-frames:v", "1",
                "-f", "rawvideo", "-pix_fmt", "gray", "-").start();
        byte[] gray = p.getInputStream().readAllBytes();
        // stdout is read to its end before waitFor, so the process cannot block on a full pipe.
        assertEquals(0, p.waitFor());
        long n = 0;
        for (byte b : gray) {
            // b & 0xff maps the signed byte to 0..255, so 200 counts as bright instead of -56.
            n += (b & 0xff) > 128 ? 1 : 0;
        }
        return n;
    }
}
