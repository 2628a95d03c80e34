/*
 * Bridges a PCM producer and a MediaEncode-based encoder through a bounded queue. Callers queue
 * chunks with off or putEncode while the state is ENCODING, and the encoder, with this object as
 * its EncodePcmDataListener, pulls them one at a time through getPcmBuffer. Pause, stop and abort
 * are queued as data-less entries, so they take effect only after earlier entries are taken;
 * processCommand then stops or releases the encoder. encodeStatus tracks the caller-side state:
 * start needs IDLE, resume needs PAUSE and builds a fresh encoder, and after stop or abort neither
 * call restarts encoding.
 */
package com.elsavia.sdk.engine_record.utils.codec;

import android.annotation.TargetApi;
import android.media.MediaFormat;

import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.string.StringUtil;

import java.util.concurrent.LinkedBlockingQueue;

public class MediaCodecEncodeController implements MediaEncode.EncodePcmDataListener {
    /**
     * Queue capacity: off gives up at this size, while putEncode waits for room.
     */
    private final int QUEUE_SIZE = 1000;
    private final String TAG = "MediaCodecEncodeController";
    private int encodeStatus;
    private MediaFormat format;
    private MediaEncode mediaEncode;
    private MediaEncode.EncodeListener encodeListener;
    private int encodeType;
    private LinkedBlockingQueue<EncodeEntity> mQueueAudioData;

    /**
     * One queued item: a PCM chunk with ENCODING status, or a null-data command with PAUSE, STOP
     * or ABORT status. It captures the encoder that is current when it is created, so a stale
     * pause can be told apart after resume swaps encoders.
     */
    private class EncodeEntity {
        private byte[] data;
        private int status;
        private MediaEncode encode;

        public EncodeEntity(byte[] data, int status) {
            this.status = EncodeStatus.ENCODING;
            this.data = null;
            this.encode = MediaCodecEncodeController.this.mediaEncode;
            this.data = data;
            this.status = status;
        }
    }

    public interface EncodeStatus {
        public static final int ABORT = 4;
        public static final int ENCODING = 1;
        public static final int IDLE = 0;
        public static final int PAUSE = 2;
        public static final int STOP = 3;
    }

    public MediaCodecEncodeController(MediaFormat mediaFormat, int encodeType, MediaEncode.EncodeListener listener) {
        this.mediaEncode = null;
        this.encodeStatus = EncodeStatus.IDLE;
        this.format = mediaFormat;
        this.encodeType = encodeType;
        this.encodeListener = listener;
        this.mQueueAudioData = new LinkedBlockingQueue<>(QUEUE_SIZE);
        // An unknown encodeType leaves mediaEncode null, so start and every queueing call return
        // early.
        createEncode(encodeType);
    }

    @TargetApi(24)
    private void createEncode(int encodeType) {
        try {
            switch (encodeType) {
                // Type 1 is the only mapped type: it builds an AacEncoder with this controller as
                // its PCM source and the caller's listener downstream. If the constructor fails,
                // the error is logged and the field keeps its previous value.
                case 1:
                    this.mediaEncode = new AacEncoder(this.format, this);
                    this.mediaEncode.setEncodeListenr(this.encodeListener);
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            DebugLog.e("MediaCodecEncodeController", "", e);
        }
    }

    @TargetApi(24)
    public void setEncodePath(String filePath) {
        if (this.mediaEncode != null && !StringUtil.isEmpty(filePath)) {
            this.mediaEncode.setEncodePath(filePath);
        }
    }

    @TargetApi(24)
    public boolean start() {
        // Only a controller in IDLE can start, whether freshly created or reset by resume; a
        // second call, or a call after pause, stop or abort, returns false.
        if (this.mediaEncode == null || this.encodeStatus != EncodeStatus.IDLE) {
            return false;
        }
        this.mediaEncode.startEncode();
        this.encodeStatus = EncodeStatus.ENCODING;
        return true;
    }

    /**
     * The marker queues behind pending chunks, so buffered audio is still encoded before the
     * consumer stops this encoder. The status changes at once, so off and putEncode reject new
     * chunks immediately.
     */
    public void pause() {
        if (this.mediaEncode != null) {
            putEncode(null, EncodeStatus.PAUSE);
        }
        this.encodeStatus = EncodeStatus.PAUSE;
    }

    /**
     * Non-blocking enqueue. Returns false when not ENCODING, when the encoder or queue is gone, or
     * when the queue already holds 1000 entries; the size check only logs.
     */
    public boolean off(byte[] data) {
        if (this.mediaEncode == null || this.mQueueAudioData == null || this.encodeStatus != EncodeStatus.ENCODING) {
            return false;
        }
        try {
            if (this.mQueueAudioData.size() >= QUEUE_SIZE) {
                DebugLog.i("MediaCodecEncodeController", "Encode Queue size is Large");
            }
            return this.mQueueAudioData.offer(new EncodeEntity(data, this.encodeStatus));
        } catch (Exception e) {
            DebugLog.e("MediaCodecEncodeController", "", e);
            return false;
        }
    }

    /**
     * A new encoder replaces the paused one, possibly before its PAUSE marker has been taken;
     * getPcmBuffer then stops only the old encoder that the marker recorded. The status is reset
     * to IDLE so start accepts the new encoder.
     */
    public boolean resume() {
        boolean isResume = false;
        if (this.encodeStatus == EncodeStatus.PAUSE) {
            createEncode(this.encodeType);
            this.encodeStatus = EncodeStatus.IDLE;
            isResume = start();
        }
        return isResume;
    }

    /**
     * Resumes when paused and the format and queue still exist; otherwise falls through to a plain
     * start, which succeeds only from IDLE.
     */
    public boolean startResume() {
        if (this.encodeStatus != EncodeStatus.PAUSE || this.format == null || this.mQueueAudioData == null) {
            return start();
        }
        return resume();
    }

    public void stop() {
        if (this.mediaEncode != null) {
            putEncode(null, EncodeStatus.STOP);
        }
        this.encodeStatus = EncodeStatus.STOP;
    }

    /**
     * Pending chunks are discarded before the ABORT marker is queued, so buffered audio is dropped
     * rather than encoded, unlike stop.
     */
    public void abort() {
        if (this.mediaEncode != null) {
            clear();
            putEncode(null, EncodeStatus.ABORT);
        }
        this.encodeStatus = EncodeStatus.ABORT;
    }

    /**
     * The encoder calls this to fetch input, and take blocks until an entry arrives. Returns null
     * for commands and on failure, and the chunk bytes otherwise.
     */
    @Override
    @TargetApi(24)
    public byte[] getPcmBuffer(int limit) {
        byte[] data = null;
        try {
            if (this.mediaEncode != null) {
                EncodeEntity encodeEntity = this.mQueueAudioData.take();
                if (encodeEntity != null) {
                    // A PAUSE marker created for an encoder that resume has since replaced stops
                    // only that old encoder, leaving the new one running.
                    if (encodeEntity.status == EncodeStatus.PAUSE && encodeEntity.encode != null && encodeEntity.encode != this.mediaEncode) {
                        encodeEntity.encode.stopDecode();
                        return null;
                    }
                    if (processCommand(encodeEntity.status)) {
                        return null;
                    }
                    data = encodeEntity.data;
                }
            }
        } catch (Exception e) {
            DebugLog.e("MediaCodecEncodeController", "", e);
        }
        return data;
    }

    /**
     * PAUSE stops the current encoder; STOP and ABORT also drop the queue, after which
     * getPcmBuffer and every enqueue do nothing. In each case mediaEncode becomes null, so a
     * paused controller needs resume to create a new encoder. Returns whether the status was a
     * command.
     */
    @TargetApi(24)
    private boolean processCommand(int status) {
        boolean isProcess = false;
        switch (status) {
            case EncodeStatus.PAUSE:
                this.mediaEncode.stopDecode();
                isProcess = true;
                break;
            case EncodeStatus.STOP:
            case EncodeStatus.ABORT:
                release();
                isProcess = true;
                break;
        }
        if (isProcess) {
            this.mediaEncode = null;
        }
        return isProcess;
    }

    /**
     * Blocking counterpart of off: waits for room when the queue is full and reports nothing back.
     */
    public void putEncode(byte[] data) {
        if (this.mediaEncode != null && this.mQueueAudioData != null && this.encodeStatus == EncodeStatus.ENCODING) {
            putEncode(data, 1);
        }
    }

    private void putEncode(byte[] data, int status) {
        try {
            if (null != this.mQueueAudioData) {
                if (this.mQueueAudioData.size() >= QUEUE_SIZE) {
                    DebugLog.i("MediaCodecEncodeController", "Encode Queue size is Large");
                }
                this.mQueueAudioData.put(new EncodeEntity(data, status));
            }
        } catch (Exception e) {
            DebugLog.e("MediaCodecEncodeController", "", e);
        }
    }

    private void clear() {
        if (this.mQueueAudioData != null) {
            this.mQueueAudioData.clear();
        }
    }

    /**
     * Leaves the queue null for good, so later calls see no queue. It runs only from
     * processCommand on the consumer side, where mediaEncode is set.
     */
    @TargetApi(24)
    private void release() {
        clear();
        this.mQueueAudioData = null;
        this.mediaEncode.stopDecode();
        this.mediaEncode = null;
    }
}
