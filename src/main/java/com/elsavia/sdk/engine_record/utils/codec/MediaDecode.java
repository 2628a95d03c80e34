/*
 * Decodes the first audio track of a file into PCM with MediaExtractor and MediaCodec on a
 * ThreadPoolManager thread. The constructor opens the file and configures the decoder. The caller
 * then sets a DecodeLinstener and calls startDecode, which runs the feed loop and delivers each
 * PCM chunk through onDecodeDate along with the compressed bytes consumed so far. After the loop
 * it calls onComplete and releases every resource. Because release frees the codec and clears the
 * listener, each instance decodes once. stopDecode ends the loop at its next check of codeOver.
 */
package com.elsavia.sdk.engine_record.utils.codec;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.string.StringUtil;
import com.elsavia.sdk.lib_common.utils.thread.ThreadPoolManager;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class MediaDecode {
    private final String MINE = "audio";
    private final String TAG = "MediaDecode";
    private MediaCodec.BufferInfo decodeBufferInfo;
    private DecodeLinstener decodeLinstener;
    private long decodeSize;
    /**
     * File length in bytes. It is compared with decodeSize, the running sum of compressed sample
     * sizes fed to the decoder, as a stop condition and as the finish test.
     */
    private long fileSize;
    private MediaCodec mediaDecode;
    private MediaExtractor mediaExtractor;
    private boolean codeOver;
    // Set once the extractor had no sample left and end of stream was queued.
    private boolean inputEnd;

    public interface DecodeLinstener {
        void onComplete(boolean isFinish);

        void onDecodeDate(byte[] data, long decodeSize);
    }

    /**
     * Throws on an empty path. An IOException while opening is only logged and leaves mediaDecode
     * null, so a later decode feeds nothing and reports onComplete(false).
     */
    public MediaDecode(String audioPath) throws Exception {
        this.mediaExtractor = null;
        this.mediaDecode = null;
        this.decodeBufferInfo = null;
        this.fileSize = 0;
        this.decodeSize = 0;
        this.codeOver = false;
        this.decodeLinstener = null;
        if (StringUtil.isEmpty(audioPath)) {
            throw new Exception("decode file path is empty");
        }
        initMediaDecode(audioPath);
    }

    private void initMediaDecode(String audioPath) {
        try {
            this.mediaExtractor = new MediaExtractor();
            this.mediaExtractor.setDataSource(audioPath);
            int trackCount = this.mediaExtractor.getTrackCount();
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = this.mediaExtractor.getTrackFormat(i);
                String mime = format.getString("mime");
                // Only the first track whose MIME type starts with "audio" is decoded; if there is
                // none, the decoder stays null.
                if (mime.startsWith("audio")) {
                    this.mediaExtractor.selectTrack(i);
                    format.setInteger("pcm-encoding", 2);
                    this.mediaDecode = MediaCodec.createDecoderByType(mime);
                    this.mediaDecode.configure(format, null, null, 0);
                    this.fileSize = new File(audioPath).length();
                    this.decodeSize = 0;
                    DebugLog.i("MediaDecode", format.toString());
                    return;
                }
            }
        } catch (IOException e) {
            DebugLog.e("MediaDecode", "", e);
        }
    }

    public void startDecode() {
        ThreadPoolManager.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // RuntimeExceptions from the codec are logged, so onComplete and release still
                    // run on this thread.
                    MediaDecode.this.start();
                } catch (RuntimeException e) {
                    DebugLog.e("MediaDecode", "", e);
                }
                if (MediaDecode.this.decodeLinstener != null) {
                    // Reported as finished only when something was read and either the sample
                    // bytes read reached the file length or the extractor has no sample left (a
                    // container's headers make its samples shorter than the file).
                    boolean isFinish = MediaDecode.this.decodeSize > 0
                            && (MediaDecode.this.fileSize <= MediaDecode.this.decodeSize || MediaDecode.this.inputEnd);
                    MediaDecode.this.decodeLinstener.onComplete(isFinish);
                }
                // Runs after onComplete and also clears the listener, so the listener must not
                // rely on the decoder once onComplete returns.
                MediaDecode.this.release();
            }
        });
    }

    /**
     * Needs a configured decoder. A fresh BufferInfo and a cleared codeOver are set before the
     * codec starts, so a stopDecode made before startDecode is undone here.
     */
    private void start() {
        if (this.mediaDecode == null) {
            DebugLog.d("MediaDecode", "create mediaDecode failed");
            return;
        }
        this.decodeBufferInfo = new MediaCodec.BufferInfo();
        this.codeOver = false;
        this.mediaDecode.start();
        srcAudioFormatToPCM();
    }

    private void srcAudioFormatToPCM() {
        ByteBuffer inputBuffer = null;
        ByteBuffer outputBuffer = null;
        byte[] chunkPCM = null;
        this.inputEnd = false;
        while (!this.codeOver) {
            // Waits without limit for a free input buffer. Having fed at least fileSize bytes ends
            // decoding without queuing end of stream, so inputEnd stays false.
            int inputIndex = this.mediaDecode.dequeueInputBuffer(-1);
            if (inputIndex < 0 || this.fileSize <= this.decodeSize) {
                this.codeOver = true;
                return;
            }
            inputBuffer = this.mediaDecode.getInputBuffer(inputIndex);
            inputBuffer.clear();
            int limit = inputBuffer.limit();
            int capacity = inputBuffer.capacity();
            if (limit < capacity) {
                limit *= Math.floorDiv(capacity, limit);
            }
            inputBuffer.limit(limit);
            int sampleSize = this.mediaExtractor.readSampleData(inputBuffer, 0);
            // A negative size means there are no more samples. End of stream is queued and this
            // pass pulls output buffers until the decoder reports end of stream.
            if (sampleSize < 0) {
                this.mediaDecode.queueInputBuffer(inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                inputEnd = true;
                this.codeOver = true;
            } else {
                this.mediaDecode.queueInputBuffer(inputIndex, 0, sampleSize, 0, 0);
                this.mediaExtractor.advance();
                // Counts compressed bytes read; this is the value onDecodeDate reports and the one
                // the fileSize check and the isFinish test compare against.
                this.decodeSize += sampleSize;
            }
            // Pulls one output buffer per input, and after the end of input keeps pulling until the
            // end-of-stream buffer, waiting up to 10 ms each time; the timeout is in microseconds.
            do {
                int outputIndex = this.mediaDecode.dequeueOutputBuffer(this.decodeBufferInfo, 10000);
                // The size comes from the info this call fills. A negative index, for example no
                // buffer within the wait, delivers nothing and moves on.
                int size = this.decodeBufferInfo.size;
                if (outputIndex >= 0) {
                    outputBuffer = this.mediaDecode.getOutputBuffer(outputIndex);
                    // A new array for each chunk, so the listener may keep it after the codec
                    // buffer is released.
                    chunkPCM = new byte[size];
                    outputBuffer.get(chunkPCM);
                    outputBuffer.clear();
                    if (this.decodeLinstener != null) {
                        this.decodeLinstener.onDecodeDate(chunkPCM, this.decodeSize);
                    }
                    this.mediaDecode.releaseOutputBuffer(outputIndex, false);
                }
            } while (inputEnd && (this.decodeBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0);
        }
    }

    /**
     * Only flags the loop; the decoding thread frees the codec later in release.
     */
    public void stopDecode() {
        this.codeOver = true;
    }

    /**
     * Sets the stop flag first, then stops and releases the codec, frees the extractor and drops
     * the listener.
     */
    private void release() {
        stopDecode();
        this.fileSize = 0;
        this.decodeSize = 0;
        this.decodeBufferInfo = null;
        if (this.mediaDecode != null) {
            this.mediaDecode.stop();
            this.mediaDecode.release();
            this.mediaDecode = null;
        }
        if (this.mediaExtractor != null) {
            this.mediaExtractor.release();
            this.mediaExtractor = null;
        }
        this.decodeLinstener = null;
    }

    public void setDecodeLinstener(DecodeLinstener decodeLinstener) {
        this.decodeLinstener = decodeLinstener;
    }
}
