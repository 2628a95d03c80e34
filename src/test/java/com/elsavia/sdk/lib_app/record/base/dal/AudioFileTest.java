/*
 * Writes 16 kHz mono speech from espeak-ng through WavWriter and reads it back with
 * AudioFileReader, as WAV and as Speex. The file name's extension chooses the format. It also
 * checks the header repair of WavAudioUtil, the streaming Speex encoder and decoder, and the DOA
 * and wave writers. write() feeds data in the recorder's 40 ms chunks. similarity() compares
 * decoded Speex audio with the input, since lossy frames cannot match byte for byte.
 */
package com.elsavia.sdk.lib_app.record.base.dal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.elsavia.sdk.lib_app.record.RecordInput;
import com.elsavia.sdk.lib_app.record.base.dal.decoder.SpeexDecoder;
import com.elsavia.sdk.lib_app.record.base.dal.encoder.SpeexEncodeEntity;
import com.elsavia.sdk.lib_app.record.base.dal.encoder.SpeexPureEncoder;
import com.elsavia.sdk.lib_app.record.entities.RecordParams;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

/** WAV and Speex files as the recorder writes and reads them, on speech of espeak-ng. */
@RunWith(RobolectricTestRunner.class)
public class AudioFileTest {
    /**
     * At 16 kHz, 16 bits and one channel, 20 ms is 640 bytes, so 1280 bytes is 40 ms.
     */
    private static final int CHUNK = 1280; // one 40 ms read of the recorder

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private byte[] pcm;
    private RecordParams params;

    @Before
    public void speak() throws Exception {
        byte[] all = RecordInput.pcm(RecordInput.speak(tmp.getRoot(), "one two three four"));
        // Cuts the speech to whole chunks, so write() never copies past the end of the data and
        // pads it with zeros.
        pcm = Arrays.copyOf(all, all.length / CHUNK * CHUNK);
        params = new RecordParams();
        params.setSampleRate(16000);
    }

    private String write(String name, byte[] data) {
        String path = new File(tmp.getRoot(), name).getPath();
        WavWriter writer = new WavWriter(params, path);
        assertTrue(writer.open());
        for (int at = 0; at < data.length; at += CHUNK) {
            writer.writeData(Arrays.copyOfRange(data, at, at + CHUNK));
        }
        writer.writeHeader(true);
        // The record time counts 20 ms per whole 640-byte frame; 1280 bytes, for example, gives 2
        // * 20 = 40.
        assertEquals(data.length / 640 * 20, writer.getRecordTime());
        writer.close();
        return path;
    }

    @Test
    public void wavIsWrittenCheckedAndReadBack() throws Exception {
        String path = write("a.wav", pcm);

        assertTrue(WavAudioUtil.checkLength(path, false));
        // The duration is 32 bytes per millisecond, from 16000 samples a second at 2 bytes each.
        assertEquals(pcm.length / 32, WavAudioUtil.getDurationByFile(path));
        AudioFileReader reader = new AudioFileReader();
        reader.open(path);
        assertEquals(16000, reader.getSampleRate());
        assertEquals(1, reader.getmAudioChannel());
        assertEquals(2, reader.getmPcmBit());
        assertEquals(pcm.length / 640, reader.getFrameSize());
        int last = reader.getFrameSize() - 1;
        // The last frame read back is the input's last 640 bytes, unchanged.
        assertArrayEquals(Arrays.copyOfRange(pcm, last * 640, last * 640 + 640), reader.readFrameData(last));
        reader.close();
    }

    @Test
    public void wavKeepsTheBytesPastTheLastWholeFrame() throws Exception {
        // Two whole frames plus half a frame: 2 * 640 + 320 = 1600 bytes, and the trailing 320
        // must also reach the file.
        byte[] data = Arrays.copyOf(pcm, 2 * 640 + 320);
        String path = new File(tmp.getRoot(), "b.wav").getPath();
        WavWriter writer = new WavWriter(params, path);
        assertTrue(writer.open());
        writer.writeData(data);
        writer.writeHeader(true);
        writer.close();
        assertArrayEquals(data, RecordInput.pcm(new File(path)));
    }

    @Test
    public void speexFileIsEncodedAndDecodedBack() throws Exception {
        String path = write("a.lyb", pcm);

        int frames = pcm.length / 640;
        // Written with the .lyb name, the file is 4 bytes plus 61 bytes for each 20 ms frame.
        assertEquals(4 + frames * 61L, new File(path).length());
        AudioFileReader reader = new AudioFileReader();
        reader.open(path);
        assertEquals(16000, reader.getSampleRate());
        assertEquals(frames, reader.getFrameSize());
        ByteArrayOutputStream decoded = new ByteArrayOutputStream();
        for (int i = 0; i < frames; i++) {
            decoded.write(reader.readFrameData(i));
        }
        reader.close();
        assertTrue(similarity(pcm, decoded.toByteArray()) > 0.8);
    }

    @Test
    public void speexPureEncoderStreamsDecodableFrames() throws Exception {
        ByteArrayOutputStream heard = new ByteArrayOutputStream();
        // The callback sees every encoded byte, which is checked below against the frames that
        // encode() returns.
        SpeexPureEncoder encoder = new SpeexPureEncoder((data, len) -> heard.write(data, 0, len));
        assertNotEquals(0, encoder.initSpeexEncode());
        SpeexDecoder decoder = new SpeexDecoder();
        decoder.init(new byte[]{7, SpeexDecoder.ENCRYPT_NONE, 16, 0});
        ByteArrayOutputStream encoded = new ByteArrayOutputStream();
        ByteArrayOutputStream decoded = new ByteArrayOutputStream();
        byte[] out = new byte[CHUNK];
        for (int at = 0; at < pcm.length; at += CHUNK) {
            SpeexEncodeEntity entity = encoder.encode(Arrays.copyOfRange(pcm, at, at + CHUNK), CHUNK);
            assertTrue(entity.getRet() > 0);
            encoded.write(entity.getEncodeDatas());
            // Each 1280-byte chunk decodes back to exactly 1280 bytes of PCM.
            assertEquals(CHUNK, decoder.decode(entity.getEncodeDatas(), entity.getRet(), out, out.length));
            decoded.write(out);
        }
        assertEquals(0, encoder.close());
        decoder.release();
        assertArrayEquals(encoded.toByteArray(), heard.toByteArray());
        assertTrue(similarity(pcm, decoded.toByteArray()) > 0.8);
    }

    @Test
    public void wavHeaderIsCheckedFixedAndAppendedTo() throws Exception {
        // Half the speech, rounded down to whole chunks.
        int half = pcm.length / 2 / CHUNK * CHUNK;
        String path = write("b.wav", Arrays.copyOf(pcm, half));
        // a recording cut off before its header was written again
        try (RandomAccessFile raf = new RandomAccessFile(path, "rw")) {
            raf.seek(raf.length());
            raf.write(pcm, half, CHUNK);
        }
        assertFalse(WavAudioUtil.checkLength(path, false));
        // With true the header is rewritten, but the call still returns the state before the
        // rewrite: false. The check that follows then passes.
        assertFalse(WavAudioUtil.checkLength(path, true));
        assertTrue(WavAudioUtil.checkLength(path, false));
        // The RIFF size at offset 4 becomes 36 plus all data bytes, including the appended chunk.
        assertEquals(36 + half + CHUNK, intAt(path, 4));

        // reopened, the encoder appends and counts the frames already there
        WavWriter writer = new WavWriter(params, path);
        assertTrue(writer.open());
        // Opened on an existing file, the writer counts the frames already there: (half + 1280) /
        // 640 * 20 ms.
        assertEquals((half + CHUNK) / 640 * 20, writer.getRecordTime());
        writer.writeData(Arrays.copyOfRange(pcm, half + CHUNK, half + 2 * CHUNK));
        writer.writeHeader(true);
        writer.close();
        assertTrue(WavAudioUtil.checkLength(path, false));
        assertEquals(half + 2 * CHUNK, intAt(path, 40));

        File text = tmp.newFile("c.wav");
        Files.write(text.toPath(), new byte[100]);
        assertFalse(WavAudioUtil.checkLength(text.getPath(), true));
        WavAudioUtil.fixLength(text.getPath());
        // A 100-byte file gets a data length of 100 - 44 = 56 at offset 40.
        assertEquals(56, intAt(text.getPath(), 40));
        // A missing file has a duration of 0.
        assertEquals(0, WavAudioUtil.getDurationByFile(new File(tmp.getRoot(), "none.wav").getPath()));
    }

    @Test
    public void doaHeaderCountsEveryRecord() throws Exception {
        String path = new File(tmp.getRoot(), "a.phase").getPath();
        DoaWriter doa = new DoaWriter(path);
        doa.writeDoaData(new byte[48]);
        doa.writeDoaData(new byte[80]);
        doa.writeDoaData(new byte[32]);
        doa.writeHeader(true);
        doa.close();
        // The three records, 48 + 80 + 32 = 160 bytes, follow a 16-byte header.
        assertEquals(16 + 160, new File(path).length());
        assertEquals(5, intAt(path, 0));
        assertEquals(8, intAt(path, 4));
    }

    @Test
    public void waveSeekToTimeLandsOnThatPoint() throws Exception {
        String path = new File(tmp.getRoot(), "a_wave.wave").getPath();
        WaveWriter wave = new WaveWriter(path);
        wave.writeShortArr(new short[100]);
        // Duration counts 20 per sample: 100 shorts give 2000, and 1000 falls on byte 100, the
        // 50th sample.
        assertEquals(2000, wave.duration());
        assertTrue(wave.seekToTime(1000));
        wave.writeShort((short) 0x1234);
        // 2020 lies past the 2000 written, so the seek fails and the file stays at 200 bytes.
        assertFalse(wave.seekToTime(2020));
        wave.close();
        byte[] bytes = Files.readAllBytes(new File(path).toPath());
        assertEquals(200, bytes.length);
        // The high byte comes first, so the short is written big-endian.
        assertEquals(0x12, bytes[100]);
        assertEquals(0x34, bytes[101]);
    }

    private static int intAt(String path, int offset) throws Exception {
        byte[] bytes = Files.readAllBytes(new File(path).toPath());
        return ByteBuffer.wrap(bytes, offset, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    /** Largest normalised correlation of the two 16-bit signals over lags up to 20 ms. */
    static double similarity(byte[] a, byte[] b) {
        short[] x = samples(a);
        short[] y = samples(b);
        double best = 0;
        // Lags run up to 320 samples, 20 ms at 16 kHz, so output that trails the input by that
        // much still matches.
        for (int lag = 0; lag <= 320; lag++) {
            double xy = 0, xx = 0, yy = 0;
            for (int i = 0; i + lag < y.length && i < x.length; i++) {
                xy += x[i] * (double) y[i + lag];
                xx += x[i] * (double) x[i];
                yy += y[i + lag] * (double) y[i + lag];
            }
            // Adding 1 keeps a silent signal from dividing by zero. Since best starts at 0,
            // negative correlations score 0.
            best = Math.max(best, xy / Math.sqrt(xx * yy + 1));
        }
        return best;
    }

    private static short[] samples(byte[] bytes) {
        short[] s = new short[bytes.length / 2];
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(s);
        return s;
    }
}
