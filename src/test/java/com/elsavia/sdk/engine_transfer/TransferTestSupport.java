package com.elsavia.sdk.engine_transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elsavia.sdk.lib_app.dadb.TestFiles;
import com.elsavia.sdk.lib_app.dadb.dao.FileInfoAdapterImpl;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_app.net.NetTestSupport;
import com.elsavia.sdk.lib_app.net.upload.UploadManager;
import com.elsavia.sdk.lib_app.net.upload.UploadTask;
import com.elsavia.sdk.lib_common.interfaces.IActionListener;
import com.elsavia.services.transfer.ITransferListener;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * What the transcription tests share: a signed-in account, recordings of speech that espeak-ng
 * speaks (16 kHz mono WAV) in file rows, adding their tasks, and waiting while the main looper
 * delivers the program's callbacks.
 */
public final class TransferTestSupport {

    /** The account every transcription test signs in with. */
    public static final String PHONE = "13900000006";

    private TransferTestSupport() {
    }

    /** Signs the test account in and waits until the transcription queue has finished its start. */
    public static void signInAndAwaitStart() throws Exception {
        NetTestSupport.signIn(PHONE);
        AtomicReference<Integer> code = new AtomicReference<>();
        await(() -> {
            if (null == code.get() || 100001 == code.get()) {
                code.set(null);
                TransferManager.getInstance().addTransferTask("", false, false, errorInto(code));
                idle(20);
            }
            return null != code.get() && 100001 != code.get();
        });
    }

    /** A listener that keeps the error code it gets (or 0 on success). */
    public static <T> IActionListener<T> errorInto(AtomicReference<Integer> code) {
        return new IActionListener<T>() {
            @Override
            public void onResult(T result) {
                code.set(0);
            }

            @Override
            public void onError(int errorCode, String errorDesc) {
                code.set(errorCode);
            }
        };
    }

    /** Adds recordId's transcription task to manager and waits for the code it answers (0 when added). */
    public static int add(TransferManager manager, String recordId, boolean isStart) throws Exception {
        AtomicReference<Integer> code = new AtomicReference<>();
        manager.addTransferTask(recordId, false, isStart, errorInto(code));
        await(() -> null != code.get());
        return code.get();
    }

    /** A condition a test waits for. */
    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Runs the main looper (and its clock) until done holds, at most 60 s. */
    public static void await(Condition done) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!done.holds()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            idle(50);
        }
    }

    /** Lets ms of the main looper's time pass (about as much real time). */
    public static void idle(long ms) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Thread.sleep(ms);
    }

    /**
     * Writes what espeak-ng speaks (text, or SSML such as {@code <break time="2s"/>}) as a 16-bit mono WAV at the given rate (espeak-ng speaks at
     * 22050 Hz; the samples are resampled linearly), followed by seconds of silence.
     */
    public static File speak(File wav, String text, int rate, double silence) throws Exception {
        File spoken = File.createTempFile("espeak", ".wav");
        try {
            Process p = new ProcessBuilder("espeak-ng", "-m", "-v", "en-us", "-s", "140", "-w", spoken.getPath(), text)
                    .redirectErrorStream(true).start();
            p.getInputStream().readAllBytes();
            assertTrue("espeak-ng", p.waitFor() == 0);
            ByteBuffer in = ByteBuffer.wrap(Files.readAllBytes(spoken.toPath())).order(ByteOrder.LITTLE_ENDIAN);
            int srcRate = 0;
            short[] samples = null;
            for (int pos = 12; pos + 8 <= in.limit(); ) {
                String id = new String(in.array(), pos, 4, "US-ASCII");
                int size = in.getInt(pos + 4);
                if ("fmt ".equals(id)) {
                    srcRate = in.getInt(pos + 12);
                } else if ("data".equals(id)) {
                    size = Math.min(size < 0 ? Integer.MAX_VALUE : size, in.limit() - pos - 8);
                    samples = new short[size / 2];
                    for (int i = 0; i < samples.length; i++) {
                        samples[i] = in.getShort(pos + 8 + 2 * i);
                    }
                    break;
                }
                pos += 8 + size + (size & 1);
            }
            int count = (int) ((long) samples.length * rate / srcRate);
            int total = count + (int) (silence * rate);
            ByteBuffer out = ByteBuffer.allocate(44 + 2 * total).order(ByteOrder.LITTLE_ENDIAN);
            out.put("RIFF".getBytes("US-ASCII")).putInt(36 + 2 * total).put("WAVEfmt ".getBytes("US-ASCII"))
                    .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                    .putShort((short) 2).putShort((short) 16).put("data".getBytes("US-ASCII")).putInt(2 * total);
            for (int i = 0; i < count; i++) {
                double at = (double) i * srcRate / rate;
                int k = (int) at;
                double next = k + 1 < samples.length ? samples[k + 1] : samples[k];
                out.putShort((short) Math.round(samples[k] + (next - samples[k]) * (at - k)));
            }
            Files.write(wav.toPath(), out.array());
            return wav;
        } finally {
            spoken.delete();
        }
    }

    /**
     * Has the recording transcribed as the program does (queued with start, then the results
     * polled) until its order is done (8) or failed (7); returns that status. events listens to
     * the manager from here on: the caller removes it.
     */
    public static int transcribe(FileInfo recording, Events events) throws Exception {
        String id = recording.getFileId();
        TransferManager.getInstance().addListener(events);
        assertEquals(0, add(TransferManager.getInstance(), id, true));
        await(() -> {
            if (!events.has("status " + id + " 8") && !events.has("status " + id + " 7")) {
                TransferManager.getInstance().queryTransferResult();
                idle(300);
            }
            return events.has("status " + id + " 8") || events.has("status " + id + " 7");
        });
        return events.has("status " + id + " 8") ? 8 : 7;
    }

    /** A recording as the recorder leaves it: its WAV and its (finished) file row. */
    public static FileInfo recording(File dir, String text) throws Exception {
        return recording(dir, text, 16000, 0.5);
    }

    public static FileInfo recording(File dir, String text, int rate, double silence) throws Exception {
        String id = UUID.randomUUID().toString().replace("-", "");
        File wav = speak(new File(dir, "rec" + id.substring(0, 8) + ".wav"), text, rate, silence);
        return fileRow(id, wav, (wav.length() - 44) * 1000 / (2L * rate));
    }

    /** Puts the recording's row into the file database. */
    public static FileInfo fileRow(String id, File wav, long durationMs) {
        FileInfo info = TestFiles.file(id, 1, wav.getPath(), System.currentTimeMillis(), System.currentTimeMillis());
        info.setDuration(durationMs);
        info.setFileSize(wav.length());
        info.setAudioFrom(1);
        info.setAudioLanguage("en");
        info.setAudioRoleNum(-1);
        info.setAudioAI("{\"rls\":false}");
        FileInfoAdapterImpl.getInstance().insert(info);
        return info;
    }

    /** The sibling file the program writes next to a recording, e.g. "_TransText.txt". */
    public static File sibling(FileInfo recording, String suffix) {
        String path = recording.getFilePath();
        return new File(path.substring(0, path.lastIndexOf('.')) + suffix);
    }

    /**
     * The events a transfer listener (of the binder or of the manager) gets, one string each:
     * "status id n", "error id code" ...
     */
    public static final class Events extends ITransferListener.Stub
            implements com.elsavia.sdk.engine_transfer.interfaces.ITransferListener {
        public final List<String> list = new CopyOnWriteArrayList<>();

        @Override
        public void onEstimatedTimeChange(String recordId, String time) {
            list.add("estimated " + recordId + " " + time);
        }

        @Override
        public void onInitSuccess() {
            list.add("init");
        }

        @Override
        public void onUploadProgress(String recordId, int progress) {
            list.add("progress " + recordId + " " + progress);
        }

        @Override
        public void onStatusChange(String recordId, int status) {
            list.add("status " + recordId + " " + status);
        }

        @Override
        public void onResultFast(String recordId, int fastStatus) {
            list.add("fast " + recordId + " " + fastStatus);
        }

        @Override
        public void onTopSuccess(String recordId) {
            list.add("top " + recordId);
        }

        @Override
        public void onError(String recordId, int errorCode, String errorDesc) {
            list.add("error " + recordId + " " + errorCode);
        }

        public boolean has(String event) {
            return list.contains(event);
        }

        /** The events about one record, in order, without its id. */
        public String of(String recordId) {
            StringBuilder out = new StringBuilder();
            for (String event : list) {
                String[] f = event.split(" ");
                if (f.length > 1 && recordId.equals(f[1])) {
                    out.append(out.length() == 0 ? "" : ", ").append(f[0]).append(f.length > 2 ? " " + f[2] : "");
                }
            }
            return out.toString();
        }
    }

    /**
     * Holds the upload line (UploadManager runs one upload at a time) with an upload of its own
     * until release, as a long upload of another part would: uploads queued meanwhile wait.
     */
    public static final class UploadLine {
        private final CountDownLatch released = new CountDownLatch(1);
        private final String id = "hold-" + UUID.randomUUID();

        public UploadLine hold() {
            UploadManager.getInstance().addUploadTask(new UploadTask(new UploadTask.Builder().setId(id)) {
                @Override
                public void run() {
                    try {
                        released.await();
                    } catch (InterruptedException ignored) {
                    }
                }
            });
            return this;
        }

        public void release() {
            released.countDown();
            UploadManager.getInstance().removeTask(id);
        }
    }

    /** Reads a whole text file. */
    public static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
