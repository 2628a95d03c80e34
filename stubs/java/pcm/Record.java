/*
 * Stand-in for the device's capture HAL (the native pcm.Record, which can't be had here): the
 * microphone array is replaced by a sound file that the system property "elsavia.record.input"
 * names, 16 kHz mono 16-bit PCM, raw (.pcm) or WAV. Every read hands on exactly 40 ms of that
 * sound and returns 40 ms after the one before, as the device's capture does: the 16 kHz channel
 * as it is, the high-rate channel resampled from it to its buffer's rate (32 or 48 kHz). Past the
 * file's end the microphone hears silence. The file is kept open, with its position, from open to
 * destroy (or until the setting names another file), so a stop and a new start go on where the
 * sound was.
 *
 * A mono file has one direction only: the angle read is 0 (in front) and, while the DOA engine is
 * on (record modes 3, 4 and 5), the phase data are records of 8 little-endian ints, one per
 * 16 ms of sound, holding that sound's mean level in the front sector and 0 in the other seven;
 * the first read after each start begins with a 32-byte header ("count" 0, 8 ints per record,
 * "DOAi", 0, padding).
 */
package pcm;

import com.elsavia.stub.RiffChunks;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class Record {
    /** The setting naming the sound file the microphone hears. */
    public static final String SETTING = "elsavia.record.input";

    private static final int SOURCE_RATE = 16000;
    private static final int READ_MS = 40;
    private static final int SAMPLES_PER_READ = SOURCE_RATE * READ_MS / 1000;
    private static final int DOA_HEADER = 32;
    private static final int DOA_WINDOW = 256;
    private static final int DOA_DIM = 8;

    private static short[] sound;
    private static String soundPath;
    private static long soundStamp;
    private static int position;
    private static boolean opened;
    private static boolean started;
    private static long nextReadNanos;

    private static boolean doaEngine;

    private static int doaWindowsDone;
    private static boolean doaHeaderSent;
    private static final ByteArrayOutputStream doaPending = new ByteArrayOutputStream();

    public static synchronized int nativePalyOpen(int channels, int rate, int periodSize, int periodCount) {
        String path = System.getProperty(SETTING);
        if (path == null || path.isEmpty()) {
            return -1;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return -2;
        }
        long stamp = file.lastModified() ^ file.length();
        if (!path.equals(soundPath) || stamp != soundStamp || sound == null) {
            try {
                sound = load(file);
            } catch (IOException e) {
                sound = null;
            }
            if (sound == null) {
                soundPath = null;
                return -3;
            }
            soundPath = path;
            soundStamp = stamp;
            rewind();
        }
        opened = true;
        return 0;
    }

    public static synchronized int nativePalyStart() {
        if (!opened) {
            return -1;
        }
        return 0;
    }

    public static synchronized int nativeStart(int channels, int rate, int periodSize, int periodCount) {
        if (!opened) {
            return -1;
        }
        started = true;
        doaHeaderSent = false;
        nextReadNanos = System.nanoTime() + READ_MS * 1_000_000L;
        return 1;
    }

    /** Bytes of one read of the 16 kHz channel: 40 ms. */
    public static int nativeGetSize() {
        return SAMPLES_PER_READ * 2;
    }

    public static int nativeRead(byte[] audioData, byte[] audioData48k, int sizeInBytes) {
        return read(audioData, audioData48k, null, null, sizeInBytes);
    }

    public static int nativeRead2(byte[] audioData, byte[] audioData48k, short[] dataAngle, int sizeInBytes) {
        return read(audioData, audioData48k, dataAngle, null, sizeInBytes);
    }

    public static int nativeRead3(byte[] audioData, byte[] audioData48k, short[] dataAngle, byte[] doa, int sizeInBytes) {
        return read(audioData, audioData48k, dataAngle, doa, sizeInBytes);
    }

    public static synchronized void nativeStop() {
        started = false;
    }

    public static void nativePlayStop() {
    }

    public static synchronized void nativeDestroy() {
        started = false;
        opened = false;
        sound = null;
        soundPath = null;
        rewind();
    }

    /** Back to the sound's start, with the DOA data not begun. */
    private static void rewind() {
        position = 0;
        doaWindowsDone = 0;
        doaPending.reset();
    }

    public static void nativeLogLevel(int level) {
    }

    public static void nativeSetRecordMode(int mode) {
    }

    public static synchronized void enableDOAEngine(int enable) {
        doaEngine = enable != 0;
    }

    public static void nativeSetArrayUsed(int type) {
    }

    public static void nativeSetPriority(int value) {
    }

    public static void nativeSetAmp(float value) {
    }

    /**
     * Widens a one-channel file to eight channels in place, each sample given to all eight; a WAV
     * keeps its 44-byte header with the channel count, rates and sizes set for eight channels.
     */
    public static void nativeOne2Eight(String path, boolean wav) {
        try {
            byte[] in = Files.readAllBytes(new File(path).toPath());
            int head = wav ? 44 : 0;
            if (in.length < head) {
                return;
            }
            int samples = (in.length - head) / 2;
            ByteBuffer out = ByteBuffer.allocate(head + samples * 16).order(ByteOrder.LITTLE_ENDIAN);
            out.put(in, 0, head);
            for (int i = 0; i < samples; i++) {
                for (int c = 0; c < 8; c++) {
                    out.put(in[head + 2 * i]).put(in[head + 2 * i + 1]);
                }
            }
            if (wav) {
                int rate = ByteBuffer.wrap(in, 24, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                out.putInt(4, 36 + samples * 16);
                out.putShort(22, (short) 8);
                out.putInt(28, rate * 16);
                out.putShort(32, (short) 16);
                out.putInt(40, samples * 16);
            }
            Files.write(new File(path).toPath(), out.array());
        } catch (IOException e) {
            // the HAL reports nothing back
        }
    }

    private static int read(byte[] audioData, byte[] highData, short[] angle, byte[] doa, int sizeInBytes) {
        long wait;
        synchronized (Record.class) {
            if (!started || sound == null) {
                return -1;
            }
            wait = nextReadNanos - System.nanoTime();
            nextReadNanos += READ_MS * 1_000_000L;
        }
        if (wait > 0) {
            try {
                Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return -1;
            }
        }
        synchronized (Record.class) {
            if (!started || sound == null) {
                return -1;
            }
            short[] frame = new short[SAMPLES_PER_READ];
            for (int i = 0; i < SAMPLES_PER_READ; i++) {
                int at = position + i;
                frame[i] = at < sound.length ? sound[at] : 0;
            }
            position += SAMPLES_PER_READ;
            if (audioData != null) {
                toBytes(frame, audioData);
            }
            if (highData != null) {
                toBytes(resample(frame, highData.length / 2), highData);
            }
            if (angle != null && angle.length > 0) {
                angle[0] = 0;
            }
            if (doa != null) {
                fillDoa(doa);
            }
            return sizeInBytes;
        }
    }

    private static void fillDoa(byte[] doa) {
        java.util.Arrays.fill(doa, (byte) 0);
        if (!doaEngine) {
            return;
        }
        int windows = position / DOA_WINDOW;
        for (; doaWindowsDone < windows; doaWindowsDone++) {
            long sum = 0;
            int from = doaWindowsDone * DOA_WINDOW;
            for (int i = from; i < from + DOA_WINDOW; i++) {
                sum += i < sound.length ? Math.abs(sound[i]) : 0;
            }
            ByteBuffer record = ByteBuffer.allocate(DOA_DIM * 4).order(ByteOrder.LITTLE_ENDIAN);
            record.putInt((int) (sum / DOA_WINDOW));
            doaPending.write(record.array(), 0, record.capacity());
        }
        int offset = 0;
        if (!doaHeaderSent) {
            ByteBuffer header = ByteBuffer.allocate(DOA_HEADER).order(ByteOrder.LITTLE_ENDIAN);
            header.putInt(0).putInt(DOA_DIM).put("DOAi".getBytes(StandardCharsets.US_ASCII)).putInt(0);
            System.arraycopy(header.array(), 0, doa, 0, Math.min(DOA_HEADER, doa.length));
            offset = Math.min(DOA_HEADER, doa.length);
            doaHeaderSent = true;
        }
        byte[] pending = doaPending.toByteArray();
        int n = Math.min(pending.length, doa.length - offset);
        System.arraycopy(pending, 0, doa, offset, n);
        doaPending.reset();
        doaPending.write(pending, n, pending.length - n);
    }

    private static short[] resample(short[] in, int outLength) {
        if (outLength == in.length) {
            return in;
        }
        short[] out = new short[outLength];
        double step = (double) in.length / outLength;
        for (int i = 0; i < outLength; i++) {
            double at = i * step;
            int a = (int) at;
            int b = Math.min(a + 1, in.length - 1);
            double f = at - a;
            out[i] = (short) Math.round(in[a] * (1 - f) + in[b] * f);
        }
        return out;
    }

    private static void toBytes(short[] samples, byte[] out) {
        int n = Math.min(samples.length, out.length / 2);
        for (int i = 0; i < n; i++) {
            out[2 * i] = (byte) samples[i];
            out[2 * i + 1] = (byte) (samples[i] >> 8);
        }
    }

    /** The file's samples: a WAV must be 16 kHz mono 16-bit PCM; any other file is raw PCM. */
    private static short[] load(File file) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        int from = 0;
        int to = bytes.length;
        RiffChunks chunks = RiffChunks.of(bytes);
        if (chunks != null) {
            boolean formatOk = false;
            from = -1;
            while (chunks.next()) {
                if ("fmt ".equals(chunks.id())) {
                    formatOk = chunks.shortAt(0) == 1 && chunks.shortAt(2) == 1
                            && chunks.intAt(4) == SOURCE_RATE && chunks.shortAt(14) == 16;
                } else if ("data".equals(chunks.id())) {
                    from = chunks.body();
                    to = chunks.end();
                    break;
                }
            }
            if (!formatOk || from < 0) {
                return null;
            }
        }
        short[] samples = new short[(to - from) / 2];
        ByteBuffer.wrap(bytes, from, to - from).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
        return samples;
    }
}
