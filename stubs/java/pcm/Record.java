/*
 * STAND-IN for the recorder's capture HAL, the native library behind pcm.Record that only the
 * device has. It "records" the sound of a 16 kHz mono 16-bit PCM or WAV file that the system
 * property elsavia.record.input names: each read hands out exactly 40 ms of it (1280 bytes),
 * paced in real time as the microphone delivers it, and silence once the file has ended. The
 * high-rate buffer gets the same 40 ms with each sample repeated up to its rate; angle and DOA
 * outputs stay zero, as a mono file has no direction. Written by [filedb] because
 * AppConstant -> PcmRecorder needs it to compile; [record] owns it.
 */
package pcm;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

public class Record {
    public static final String INPUT_PROPERTY = "elsavia.record.input";
    private static final int FRAME_BYTES = 1280;
    private static final long FRAME_MS = 40;

    private static RandomAccessFile input;
    private static long dataEnd;
    private static boolean started;
    private static long startMs;
    private static long frames;
    private static float amp = 1f;

    /** Opens the input file; 0 on success, -1 when the setting names no readable 16 kHz mono file. */
    public static synchronized int nativePalyOpen(int channels, int rate, int periodSize, int periodCount) {
        closeInput();
        String path = System.getProperty(INPUT_PROPERTY);
        if (path == null || !new File(path).isFile()) {
            return -1;
        }
        try {
            input = new RandomAccessFile(path, "r");
            dataEnd = input.length();
            if (!seekWavData(input)) {
                closeInput();
                return -1;
            }
            return 0;
        } catch (IOException e) {
            closeInput();
            return -1;
        }
    }

    /** The device runs its playback loop here; the file needs none, so it returns at once. */
    public static void nativePalyStart() {
    }

    /** Starts capture on the opened file: 1 as the HAL answers on success, -1 without a file. */
    public static synchronized int nativeStart(int channels, int rate, int periodSize, int periodCount) {
        if (input == null) {
            return -1;
        }
        started = true;
        frames = 0;
        startMs = System.currentTimeMillis();
        return 1;
    }

    public static int nativeGetSize() {
        return FRAME_BYTES;
    }

    public static int nativeRead(byte[] audioData, byte[] audioDataHigh, int sizeInBytes) {
        return read(audioData, audioDataHigh);
    }

    public static int nativeRead2(byte[] audioData, byte[] audioDataHigh, short[] dataAngle, int sizeInBytes) {
        if (dataAngle != null) {
            Arrays.fill(dataAngle, (short) 0);
        }
        return read(audioData, audioDataHigh);
    }

    public static int nativeRead3(byte[] audioData, byte[] audioDataHigh, short[] dataAngle, byte[] doa, int sizeInBytes) {
        if (doa != null) {
            Arrays.fill(doa, (byte) 0);
        }
        return nativeRead2(audioData, audioDataHigh, dataAngle, sizeInBytes);
    }

    public static synchronized void nativeStop() {
        started = false;
    }

    public static void nativePlayStop() {
    }

    public static synchronized void nativeDestroy() {
        started = false;
        closeInput();
    }

    // Log level, record mode, DOA engine, microphone array, priority and the channel spreading of
    // a recorded file: the file stand-in has no such hardware, nothing here depends on them.
    public static void nativeLogLevel(int level) {
    }

    public static void nativeSetRecordMode(int mode) {
    }

    public static void enableDOAEngine(int enable) {
    }

    public static void nativeSetArrayUsed(int type) {
    }

    public static void nativeSetPriority(int priority) {
    }

    public static void nativeOne2Eight(String wavPath, boolean wav) {
    }

    /** Gain applied to the samples read. */
    public static synchronized void nativeSetAmp(float value) {
        amp = value;
    }

    private static int read(byte[] audioData, byte[] audioDataHigh) {
        byte[] frame = new byte[FRAME_BYTES];
        long due;
        synchronized (Record.class) {
            if (!started || input == null) {
                return -1;
            }
            try {
                long left = dataEnd - input.getFilePointer();
                if (left > 0) {
                    input.readFully(frame, 0, (int) Math.min(left, FRAME_BYTES));
                }
            } catch (IOException e) {
                return -1;
            }
            for (int i = 0; i + 1 < FRAME_BYTES; i += 2) {
                int s = Math.round((short) ((frame[i] & 0xff) | (frame[i + 1] << 8)) * amp);
                s = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, s));
                frame[i] = (byte) s;
                frame[i + 1] = (byte) (s >> 8);
            }
            frames++;
            due = startMs + frames * FRAME_MS;
        }
        long wait = due - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (audioData != null) {
            System.arraycopy(frame, 0, audioData, 0, Math.min(audioData.length, FRAME_BYTES));
        }
        if (audioDataHigh != null) {
            int factor = Math.max(1, audioDataHigh.length / FRAME_BYTES);
            for (int i = 0, o = 0; i + 1 < FRAME_BYTES && o + 1 < audioDataHigh.length; i += 2) {
                for (int k = 0; k < factor && o + 1 < audioDataHigh.length; k++) {
                    audioDataHigh[o++] = frame[i];
                    audioDataHigh[o++] = frame[i + 1];
                }
            }
        }
        return FRAME_BYTES;
    }

    /** Positions at a WAV's data chunk (16 kHz, mono, 16 bit only); a file without RIFF is raw PCM. */
    private static boolean seekWavData(RandomAccessFile f) throws IOException {
        byte[] head = new byte[12];
        if (f.length() < 12) {
            f.seek(0);
            return true;
        }
        f.readFully(head);
        if (!new String(head, 0, 4, "US-ASCII").equals("RIFF")) {
            f.seek(0);
            return true;
        }
        boolean fmtOk = false;
        byte[] hdr = new byte[8];
        while (f.getFilePointer() + 8 <= f.length()) {
            f.readFully(hdr);
            String id = new String(hdr, 0, 4, "US-ASCII");
            long size = (hdr[4] & 0xffL) | (hdr[5] & 0xffL) << 8 | (hdr[6] & 0xffL) << 16 | (hdr[7] & 0xffL) << 24;
            long body = f.getFilePointer();
            if (id.equals("fmt ")) {
                byte[] fmt = new byte[16];
                f.readFully(fmt);
                int format = (fmt[0] & 0xff) | (fmt[1] & 0xff) << 8;
                int channels = (fmt[2] & 0xff) | (fmt[3] & 0xff) << 8;
                int rate = (fmt[4] & 0xff) | (fmt[5] & 0xff) << 8 | (fmt[6] & 0xff) << 16 | (fmt[7] & 0xff) << 24;
                int bits = (fmt[14] & 0xff) | (fmt[15] & 0xff) << 8;
                fmtOk = format == 1 && channels == 1 && rate == 16000 && bits == 16;
            } else if (id.equals("data")) {
                dataEnd = Math.min(f.length(), body + size);
                return fmtOk;
            }
            f.seek(body + size + (size & 1));
        }
        return false;
    }

    private static void closeInput() {
        if (input != null) {
            try {
                input.close();
            } catch (IOException ignored) {
            }
            input = null;
        }
    }
}
