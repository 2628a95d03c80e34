/*
 * Tests three transcoding helpers on espeak-ng speech. MediaCodecEncodeController's output is
 * checked as AAC in ADTS frames, BaseEncode encodes a whole PCM file, and MediaDecode decodes a
 * wav. Each test collects output in a listener and waits on a latch that onComplete counts down
 * before comparing.
 */
package com.elsavia.sdk.engine_record.utils.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elsavia.sdk.lib_app.record.RecordInput;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The transcoding helpers over MediaCodec and MediaExtractor, on speech of espeak-ng. */
@RunWith(RobolectricTestRunner.class)
public class CodecTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aacEncoderFramesEveryOutputWithAnAdtsHeader() throws Exception {
        byte[] pcm = RecordInput.pcm(RecordInput.speak(tmp.getRoot(), "encode me"));
        List<byte[]> frames = new CopyOnWriteArrayList<>();
        CountDownLatch complete = new CountDownLatch(1);
        MediaCodecEncodeController controller = new MediaCodecEncodeController(
                AacEncoder.createDefaultAacMediaFormat(32000, 1), 1, new MediaEncode.EncodeListener() {
            @Override
            public void onEncodeDate(byte[] encodeBuffer, long writeSize) {
                frames.add(encodeBuffer);
            }

            @Override
            public void onComplete() {
                complete.countDown();
            }
        });
        assertTrue(controller.start());
        // Only whole 2560-byte chunks are encoded, and a shorter remainder at the end is dropped.
        int chunks = pcm.length / 2560;
        for (int i = 0; i < chunks; i++) {
            controller.putEncode(Arrays.copyOfRange(pcm, i * 2560, i * 2560 + 2560));
        }
        // Waits up to 10 s for one output per input chunk before stopping, so stop does not cut
        // pending output short.
        long deadline = System.currentTimeMillis() + 10000;
        while (frames.size() < chunks && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        controller.stop();
        assertTrue(complete.await(10, TimeUnit.SECONDS));

        // Exactly one framed output is expected for each input chunk.
        assertEquals(chunks, frames.size());
        for (byte[] frame : frames) {
            // The 12-bit ADTS syncword 0xFFF spans the first byte and the top half of the second.
            assertEquals(0xff, frame[0] & 0xff);
            assertEquals(0xf0, frame[1] & 0xf0);
            // The profile's two bits sit at the top of byte 2 and hold the object type minus one.
            assertEquals(1, (frame[2] & 0xff) >> 6);               // AAC LC
            // The four bits after the profile are the sampling frequency index.
            assertEquals(5, (frame[2] >> 2) & 0xf);                // 32 kHz
            // The 3-bit channel configuration is split between the last bit of byte 2 and the top
            // two bits of byte 3.
            assertEquals(1, ((frame[2] & 1) << 2) | ((frame[3] & 0xff) >> 6)); // mono
            // The 13-bit frame length takes 2 bits from byte 3, 8 from byte 4 and 3 from byte 5,
            // and it counts the header too.
            int length = ((frame[3] & 3) << 11) | ((frame[4] & 0xff) << 3) | ((frame[5] & 0xff) >> 5);
            assertEquals(frame.length, length);
        }
    }

    @Test
    public void mediaEncodeEncodesAWholePcmFile() throws Exception {
        // one shorter than an input buffer (102400 bytes): its output comes only after end of stream;
        // one longer than it: the first output comes after the format change
        for (String text : List.of("encode me", "a file to encode, long enough to fill more than one of the encoder's input buffers")) {
            File pcmFile = tmp.newFile();
            Files.write(pcmFile.toPath(), RecordInput.pcm(RecordInput.speak(tmp.getRoot(), text)));
            // Arrays let the anonymous listener hand values back to the test.
            long[] consumed = new long[1];
            ByteArrayOutputStream encoded = new ByteArrayOutputStream();
            CountDownLatch complete = new CountDownLatch(1);
            BaseEncode encode = new BaseEncode(AacEncoder.createDefaultAacMediaFormat(16000, 1));
            encode.setEncodePath(pcmFile.getPath());
            encode.setEncodeListenr(new MediaEncode.EncodeListener() {
                @Override
                public void onEncodeDate(byte[] encodeBuffer, long writeSize) {
                    consumed[0] = writeSize;
                    encoded.write(encodeBuffer, 0, encodeBuffer.length);
                }

                @Override
                public void onComplete() {
                    complete.countDown();
                }
            });
            encode.startEncode();
            assertTrue(complete.await(10, TimeUnit.SECONDS));
            // The last writeSize reported equals the whole PCM file length, so every byte was
            // read.
            assertEquals(pcmFile.length(), consumed[0]);
            // the stand-in encoder passes the data through
            assertArrayEquals(Files.readAllBytes(pcmFile.toPath()), encoded.toByteArray());
        }
    }

    @Test
    public void mediaDecodeGivesTheSoundOfAWav() throws Exception {
        File wav = RecordInput.speak(tmp.getRoot(), "decode me");
        ByteArrayOutputStream decoded = new ByteArrayOutputStream();
        CountDownLatch complete = new CountDownLatch(1);
        // Holds the flag onComplete reports, so the check runs after the latch.
        boolean[] finished = {false};
        MediaDecode decode = new MediaDecode(wav.getPath());
        decode.setDecodeLinstener(new MediaDecode.DecodeLinstener() {
            @Override
            public void onComplete(boolean isFinish) {
                finished[0] = isFinish;
                complete.countDown();
            }

            @Override
            public void onDecodeDate(byte[] data, long decodeSize) {
                decoded.write(data, 0, data.length);
            }
        });
        decode.startDecode();
        assertTrue(complete.await(10, TimeUnit.SECONDS));
        // The decoded bytes must equal the wav's samples without its header.
        assertArrayEquals(RecordInput.pcm(wav), decoded.toByteArray());
        // the whole file was decoded, though its samples are shorter than the file by the header
        assertTrue(finished[0]);
    }
}
