/*
 * Records audio into one file through an encoder picked from the file name's extension in the
 * constructor: a WavEncoder, a SpeexEncoder, or none when neither extension matches. Callers open
 * the file, pass bytes to writeData, which cuts large input into fixed-size frames, and then sync
 * or close it. writeHeader acts only on the WAV encoder. The synchronized methods serialize use of
 * the encoder and the shared frame buffer. A failed open or a close sets the encoder to null, and
 * after that writes are dropped with a log line.
 */
package com.elsavia.sdk.lib_app.record.base.dal;

import com.elsavia.sdk.lib_app.constant.RecordConstant;
import com.elsavia.sdk.lib_app.record.base.dal.encoder.IAudioEncoder;
import com.elsavia.sdk.lib_app.record.base.dal.encoder.SpeexEncoder;
import com.elsavia.sdk.lib_app.record.base.dal.encoder.WavEncoder;
import com.elsavia.sdk.lib_app.record.entities.RecordParams;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.io.IOException;
import java.util.Arrays;

/**
 * wav写文件
 */

public class WavWriter {

    public static String TAG = "WavWriter";
    private final String mAudioFileName;
    private final byte[] mFrameBuffer;
    private final RecordParams recordParams;
    private IAudioEncoder mAudioEncoder;

    public WavWriter(RecordParams recordParams, String audioFileName) {
        this.recordParams = recordParams;
        this.mAudioFileName = audioFileName;
        int count = this.recordParams.getSampleRate();
        // Frame size is the sample rate in whole kilohertz times 40 bytes, with the integer
        // division done first: 16000 gives 640, 8000 gives 320 and 44100 gives 1760.
        mFrameBuffer = new byte[count / 1000 * 40];
        initEncoder();
    }

    /**
     * 打开文件
     *
     * @return 打开文件结果 成功/失败
     */
    public synchronized boolean open() {
        boolean ret = true;
        int count = this.recordParams.getSampleRate();
        try {
            // When no encoder matched the extension, this call throws inside the try, so open
            // returns false.
            mAudioEncoder.open(mAudioFileName, count);
        } catch (Exception e) {
            ret = false;
            DebugLog.d(TAG, "", e);
        }
        if (!ret) {
            // After a failed open the encoder is still closed, and any error from that is ignored.
            // It is then nulled, so later writeData calls are skipped and sync and close do
            // nothing.
            try {
                mAudioEncoder.close();
            } catch (Exception e) {
                DebugLog.d(TAG, "open error", e);
            }
            mAudioEncoder = null;
        }
        return ret;
    }

    /**
     * 写音频数据
     *
     * @param data 待写入的数据
     */
    public synchronized void writeData(byte[] data) {
        if (null == mAudioEncoder) {
            DebugLog.d(TAG, "writeData error closed.");
            return;
        }
        int frameLen = this.mFrameBuffer.length;
        // Input holding two or more whole frames is written one frame at a time through the shared
        // buffer, then the bytes past the last whole frame. Input of up to one frame, or under
        // two, is passed unchanged.
        int counter = data.length / frameLen;
        // Example with 640-byte frames: 1500 bytes give counter 2, so two 640-byte frames are
        // written and then a 220-byte tail.
        if (counter > 1) {
            for (int i = 0; i < counter; i++) {
                // mFrameBuffer is reused for every frame, so this method must stay synchronized.
                System.arraycopy(data, i * frameLen, mFrameBuffer, 0, frameLen);
                writeFrameData(mFrameBuffer);
            }
            if (data.length > counter * frameLen) {
                writeFrameData(Arrays.copyOfRange(data, counter * frameLen, data.length));
            }
        } else {
            // Example with 640-byte frames: 1000 bytes give counter 1, so all 1000 bytes reach the
            // encoder in a single call.
            writeFrameData(data);
        }
    }

    /**
     * 同步到文件
     */
    public synchronized void sync() {
        try {
            if (null != mAudioEncoder) {
                mAudioEncoder.sync();
            }
        } catch (IOException e) {
            DebugLog.d(TAG, "", e);
        }
    }

    /**
     * 关闭文件
     */
    public synchronized void close() {
        try {
            if (null != mAudioEncoder) {
                mAudioEncoder.close();
                // Nulling the encoder makes a second close, and any later sync or writeData, a
                // no-op.
                mAudioEncoder = null;
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
        }
        DebugLog.d(TAG, "close ok");
    }

    /**
     * 获取文件长度
     *
     * @return 文件长度
     */
    public long getFileLength() {
        // This method is not synchronized. After close or a failed open the encoder is null, the
        // resulting exception is caught, and 0 is returned.
        long length = 0;
        try {
            length = mAudioEncoder.getFileLength();
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
        }
        return length;
    }

    /**
     * 获取文件名称
     *
     * @return 文件名称
     */
    public String getFileName() {
        return mAudioFileName;
    }

    /**
     * 获取录音时长
     *
     * @return 录音时长
     */
    public int getRecordTime() {
        // Like getFileLength, this returns 0 when the encoder is null or fails.
        int time = 0;
        try {
            int duration = mAudioEncoder.getDuration();
            time = duration;
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
        }
        return time;
    }

    /**
     * 写wav音频头
     *
     * @param isAppend 是否续写
     */
    public synchronized void writeHeader(boolean isAppend) {
        // Does nothing unless the encoder is a WavEncoder, and isAppend is passed through
        // unchanged.
        if (mAudioEncoder != null && mAudioEncoder instanceof WavEncoder) {
            try {
                ((WavEncoder) mAudioEncoder).writeHeader(isAppend);
            } catch (IOException e) {
                DebugLog.d(TAG, "writeData error", e);
            }
        }
    }

    /**
     * 判断编码类型
     */
    private synchronized void initEncoder() {
        // A name ending in neither extension leaves the encoder null, so open later returns false.
        if (mAudioFileName.endsWith(RecordConstant.FILE_EXT_WAV)) {
            mAudioEncoder = new WavEncoder();
        } else if (mAudioFileName.endsWith(RecordConstant.FILE_EXT_LYB)) {
            mAudioEncoder = new SpeexEncoder();
        }
    }

    private void writeFrameData(byte[] data) {
        try {
            // Each encoder error is logged and swallowed, so one failed frame does not stop the
            // remaining frames of a writeData call.
            mAudioEncoder.appendData(data, data.length);
        } catch (Exception e) {
            DebugLog.d(TAG, "writeData error", e);
        }
    }

    public String getPath() {
        return mAudioFileName;
    }
}
