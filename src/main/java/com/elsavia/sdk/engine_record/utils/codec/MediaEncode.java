/*
 * Wraps an Android MediaCodec encoder that turns raw PCM bytes into the format named by the
 * MediaFormat's MIME key. The constructor configures the codec. startEncode runs the encode loop
 * on its own thread: it pulls PCM chunks from an EncodePcmDataListener, queues them, and passes
 * each encoded output chunk to the EncodeListener, then calls onComplete and releases everything.
 * setEncodePath swaps the PCM source for a file reader and sets the byte target; once that many
 * bytes are queued, end-of-stream is signalled and the remaining output drained. Setters must run
 * before startEncode, and stopDecode sets the flag the loop checks between buffers.
 */
package com.elsavia.sdk.engine_record.utils.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.elsavia.sdk.lib_common.utils.collection.ListUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.string.StringUtil;
import com.elsavia.sdk.lib_common.utils.thread.BaseThread;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class MediaEncode {

    private final String TAG = "MediaEncode";
    private MediaCodec mediaEncode = null; //编码
    private MediaCodec.BufferInfo bufferInfo = null; //缓存信息
    /**
     * Total PCM bytes to feed; 0 turns off the size check in dstAudioFormatFromPCM, so the loop
     * then runs until stopDecode sets codeOver.
     */
    private long fileEncodeSize = 0;//待处理音频
    private long encodedSize = 0; //已经处理的音频
    /**
     * Volatile because stopDecode writes it from another thread while the encode thread reads it
     * in both loops.
     */
    private volatile boolean codeOver = false; //编码结束标记
    private EncodeListener encodeListenr = null; //监听器
    private EncodePcmDataListener pcmDataListener = null; //音频数据获取接口
    private FileInputStream inputStream = null;
    protected MediaFormat mediaFormat = null; //音频封装格式

    /**
     * Value of KEY_MAX_INPUT_SIZE, 0 when absent; only returned by getMaxLimit, since the loop
     * sizes requests by the input buffer's own limit.
     */
    private int maxLimit = 0;

    private int ecodeNum;

    public MediaEncode(MediaFormat mediaFormat, final EncodePcmDataListener pcmDataListener) throws Exception {
        if (mediaFormat == null) {
            throw new Exception("Encode format can not be NULL");
        }
        this.mediaFormat = mediaFormat;
        initMediaCodec(mediaFormat);
        setPcmDataListener(pcmDataListener);
    }

    /**
     * 初始化 android mediaCodec 操作类
     *
     * @param mediaFormat 音频封装格式
     */
    private void initMediaCodec(MediaFormat mediaFormat) {
        try {
            String encodeType = "";
            if (mediaFormat.containsKey(MediaFormat.KEY_MIME)) {
                encodeType = mediaFormat.getString(MediaFormat.KEY_MIME);
            }
            // This size can come from the format; setEncodePath later overwrites it with the file
            // length.
            setFileEncodeSize(mediaFormat.containsKey(MediaFormatEx.KEY_FILE_ENCODE_SIZE) ? mediaFormat.getLong(MediaFormatEx.KEY_FILE_ENCODE_SIZE) : 0);

            // 最大读取包长
            maxLimit = mediaFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE) ? mediaFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 0;

            // Without a MIME type mediaEncode stays null, and start() then logs and returns
            // without encoding.
            if (!StringUtil.isEmpty(encodeType)) {
                mediaEncode = MediaCodec.createEncoderByType(encodeType);
                mediaEncode.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                bufferInfo = new MediaCodec.BufferInfo();
            } else {
                DebugLog.e(TAG, "EncodeType is need");
            }

            ecodeNum = 0;

        } catch (IOException e) {
            DebugLog.e(TAG, "", e);
        }
    }

    /**
     * Runs on the encode thread: the codec is started, the flag reset, and dstAudioFormatFromPCM
     * then blocks until encoding ends.
     */
    private void start() {
        if (mediaEncode == null) {
            DebugLog.e(TAG, "create mediaEncode failed");
            return;
        }
        mediaEncode.start();
        codeOver = false;
        dstAudioFormatFromPCM();
    }

    public void startEncode() {
        // start, onComplete and release run in that order, so onComplete fires even if start
        // throws a RuntimeException or is stopped early; after release the codec is null, so a
        // second startEncode only logs.
        Thread thread = new BaseThread() {
            @Override
            protected void threadProc() {
                setName("MediaEncodeTh");
                try {
                    MediaEncode.this.start();
                } catch (RuntimeException e) {
                    DebugLog.e(TAG, "", e);
                }
                if (encodeListenr != null) {
                    encodeListenr.onComplete();
                }
                MediaEncode.this.release();
            }
        };
        thread.start();
    }

    /**
     * 进行pcm数据到 encodeType 数据编码
     */
    private void dstAudioFormatFromPCM() {
        if (pcmDataListener == null) {
            return;
        }

        // Each pass waits without timeout for an input buffer, fills it with at most its limit of
        // PCM, queues it, then collects whatever encoded output is ready.
        while (!codeOver) {
            int inputIndex = mediaEncode.dequeueInputBuffer(-1);
            // Stops once the byte target is reached, e.g. fileEncodeSize 4096 after two 2048-byte
            // chunks gives encodedSize 4096; the buffer in hand is queued with the end-of-stream
            // flag so the codec flushes its last frames.
            if (inputIndex < 0 || (fileEncodeSize > 0 && fileEncodeSize <= encodedSize)) {
                if (inputIndex >= 0) {
                    mediaEncode.queueInputBuffer(inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    drainToEndOfStream();
                }
                codeOver = true;
                return;
            }

            ByteBuffer byteBuffer = mediaEncode.getInputBuffer(inputIndex);
            // clear sets the limit back to capacity, so limit is the full buffer size requested
            // from the listener.
            byteBuffer.clear();
            int limit = byteBuffer.limit();

            byte[] chunkPCM = pcmDataListener.getPcmBuffer(limit);

            ecodeNum++;
            // Every buffer is queued with presentation time 0.
            if (!ListUtils.isEmpty(chunkPCM)) {
                int bufferLenght = chunkPCM.length;
                byteBuffer.limit(bufferLenght);
                byteBuffer.put(chunkPCM);
                mediaEncode.queueInputBuffer(inputIndex, 0, bufferLenght, 0, 0);
                // encodedSize counts PCM input bytes, not encoded bytes, and this running total is
                // what listeners receive as writeSize.
                encodedSize += bufferLenght;

                // Output is polled with a 10 ms timeout; any negative index, such as a timeout or
                // format change, ends this inner loop and the next pass polls again.
                int outputIndex = mediaEncode.dequeueOutputBuffer(bufferInfo, 10000);

                while (outputIndex >= 0) {
                    int outBitSize = bufferInfo.size;
                    ByteBuffer outputBuffer = mediaEncode.getOutputBuffer(outputIndex);
                    // Position and limit bound the copy to the valid region the codec reported in
                    // bufferInfo.
                    outputBuffer.position(bufferInfo.offset);
                    outputBuffer.limit(bufferInfo.offset + outBitSize);
                    byte[] chunkAudio = new byte[outBitSize];
                    outputBuffer.get(chunkAudio, 0, outBitSize);
                    if (encodeListenr != null) {
                        encodeListenr.onEncodeDate(chunkAudio, encodedSize);
                    }
                    mediaEncode.releaseOutputBuffer(outputIndex, false);
                    outputIndex = mediaEncode.dequeueOutputBuffer(bufferInfo, 10000);
                }
            } else {
                // A null or empty chunk still returns the buffer to the codec with size 0 so the
                // index is not held, and the loop asks again.
                mediaEncode.queueInputBuffer(inputIndex, 0, 0, 0, 0);
            }
        }
    }

    /**
     * Called after end-of-stream is queued; polls output until a buffer carries the end flag,
     * forwarding each non-empty one, and stopDecode ends it early.
     */
    private void drainToEndOfStream() {
        while (!codeOver) {
            int outputIndex = mediaEncode.dequeueOutputBuffer(bufferInfo, 10000);
            if (outputIndex < 0) {
                continue;
            }
            boolean end = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
            int outBitSize = bufferInfo.size;
            // The end-of-stream buffer may be empty, so size is checked before copying, but the
            // buffer is still released.
            if (outBitSize > 0) {
                ByteBuffer outputBuffer = mediaEncode.getOutputBuffer(outputIndex);
                outputBuffer.position(bufferInfo.offset);
                outputBuffer.limit(bufferInfo.offset + outBitSize);
                byte[] chunkAudio = new byte[outBitSize];
                outputBuffer.get(chunkAudio, 0, outBitSize);
                if (encodeListenr != null) {
                    encodeListenr.onEncodeDate(chunkAudio, encodedSize);
                }
            }
            mediaEncode.releaseOutputBuffer(outputIndex, false);
            if (end) {
                return;
            }
        }
    }

    /**
     * Only an existing regular file replaces the PCM source and size; otherwise the earlier
     * listener and size stay.
     */
    public void setEncodePath(String path) {
        if (StringUtil.isEmpty(path)) {
            return;
        }
        try {
            File file = new File(path);
            if (file.isFile()) {
                inputStream = new FileInputStream(path);
                setFileEncodeSize(file.length());
                setPcmDataListener(new EncodePcmDataListener() {

                    private byte[] pcmData;
                    @Override
                    public byte[] getPcmBuffer(int limit) {
                        byte[] temp = null;
                        try {

                            // The read buffer grows to the requested limit and is reused across
                            // calls.
                            if (pcmData == null || pcmData.length < limit) {
                                pcmData = new byte[limit];
                            }

                            int ret = inputStream.read(pcmData);
                            temp = pcmData;
                            // End of file or an empty read gives null; a short read returns a
                            // trimmed copy so the queued size matches the bytes actually read.
                            if (ret <= 0) {
                                temp = null;
                            } else if (ret < limit) {
                                temp = Arrays.copyOf(pcmData, ret);
                            }
                        } catch (IOException e) {
                            DebugLog.e(TAG, "", e);
                        }
                        return temp;
                    }
                });
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
        }
    }


    public void setEncodeListenr(EncodeListener encodeListenr) {
        this.encodeListenr = encodeListenr;
    }


    private void setPcmDataListener(EncodePcmDataListener pcmDataListener) {
        this.pcmDataListener = pcmDataListener;
    }


    private void setFileEncodeSize(long fileEncodeSize) {
        this.fileEncodeSize = fileEncodeSize;
    }

    /**
     * stop encodePcm
     */
    public void stopDecode() {
        codeOver = true;
    }


    /**
     * 释放资源
     */
    protected void release() {
        DebugLog.d(TAG, "aac ecode num: " + ecodeNum);
        try {
            stopDecode();
            fileEncodeSize = 0;
            encodedSize = 0;
            bufferInfo = null;
            if (mediaEncode != null) {
                mediaEncode.stop();
                mediaEncode.release();
                mediaEncode = null;
            }
            if (inputStream != null) {
                inputStream.close();
                inputStream = null;
            }
            pcmDataListener = null;
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
        }
    }

    public int getMaxLimit() {
        return maxLimit;
    }

    public interface EncodeListener {
        /**
         * writeSize is the PCM input byte total when the chunk was produced, not the length of
         * encodeBuffer.
         */
        void onEncodeDate(byte[] encodeBuffer, long writeSize);

        void onComplete();
    }

    public interface EncodePcmDataListener {
        /**
         * packgeSize is the input buffer capacity; returning more bytes overflows the put, while
         * null or empty queues an empty buffer.
         */
        byte[] getPcmBuffer(int packgeSize);
    }

}
