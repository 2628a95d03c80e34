/*
 * Speex file encoder. open adds a native encoder handle chosen by sample rate and writes a 4-byte
 * header for new files. Each appendData call encodes one frame into the shared 640-byte buffer,
 * and close releases both the file and the handle.
 */
package com.elsavia.sdk.lib_app.record.base.dal.encoder;

import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.iflytek.msc.JniSpeex;

import java.io.IOException;

public class SpeexEncoder extends BaseAudioEncoder
{
    private static final int HEAD_LEN = 4;
    private static final short DEF_LEVEL = 7;

    private long mHandle = 0;
    private short mSampleRate = 0;

    public SpeexEncoder() {
    }

    @Override
    public void open(String fileName, int sampleRate) throws IOException {
        super.open(fileName, sampleRate);

        JniSpeex.DebugLog(DebugLog.isDebugLogging());

        mSampleRate = (short)(sampleRate/1000);

        // Only 16000 and 8000 Hz create a handle; any other rate leaves mHandle as it was.
        if (sampleRate == 16000) {
            mHandle = JniSpeex.EncodeInit(1);
        }
        else if (sampleRate == 8000) {
            mHandle = JniSpeex.EncodeInit(0);
        }

        if (!mIsAppendMode) {
            //写入文件头
            mFile.writeBytes(getHeader(), 0, HEAD_LEN);
        }
    }

    @Override
    public void appendData(byte[] data, int count) throws IOException {
        super.appendData(data, count);

        int ret = JniSpeex.Encode(mHandle, data, count, mOutBuffer.length, DEF_LEVEL, mOutBuffer);
        // A non-positive result writes nothing, though the frame has still added 20 ms.
        if (ret > 0) {
            mFile.writeBytes(mOutBuffer, 0, ret);
        }
    }

    @Override
    public void close()throws IOException {
        super.close();

        JniSpeex.EncodeFini(mHandle);

        mHandle = 0;
        mSampleRate = 0;
    }

    private byte[] getHeader() {
        byte[] head = new byte[HEAD_LEN];
        head[0] = 7;
        head[1] = 2;
        // 采样率(kHz)的低字节
        head[2] = (byte)(mSampleRate & 0xff);

        head[3] = 0;

        return head;
    }
}
