/*
 * Base for file-writing audio encoders. open creates the output file. When the file already holds
 * more than a 44-byte header, open switches to append mode, seeks to the end and restores the
 * duration from the existing frames. Each appendData call counts one 20 ms frame, and subclasses
 * override it to encode and write the bytes.
 */
package com.elsavia.sdk.lib_app.record.base.dal.encoder;

import com.elsavia.sdk.lib_app.record.base.dal.AudioFileReader;
import com.elsavia.sdk.lib_app.record.base.dal.FileWriter;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.io.IOException;

public class BaseAudioEncoder implements IAudioEncoder
{
    protected static final String TAG = "BaseAudioEncoder";

    protected static final int MAX_HEAD_LEN = 44;
    protected static final int FRAME_TIME = 20;
    protected static final int OUT_BUFFER_LEN = 640;

    protected int mDuration/*duration ms*/;
    protected boolean mIsAppendMode;

    protected FileWriter mFile;
    protected byte[] mOutBuffer;

    @Override
    public void open(String fileName, int sampleRate) throws IOException {
        mOutBuffer = new byte[OUT_BUFFER_LEN];

        mFile = new FileWriter();
        mFile.open(fileName);

        long len = mFile.getLength();
        // Only files longer than the header count as existing recordings. Shorter ones are not
        // seeked, and mDuration is left as it is.
        if (len > MAX_HEAD_LEN) {
            mIsAppendMode = true;
            mFile.seekTo(len);

            AudioFileReader reader = new AudioFileReader();
            reader.open(fileName);

            // The restored duration is the reader's getFrameSize() times 20 ms, so 150 gives 3000
            // ms.
            mDuration = reader.getFrameSize() * FRAME_TIME;

            reader.close();

            DebugLog.d(TAG, "open length="+len+" duration="+mDuration);
        }
    }


    @Override
    public long getFileLength() throws IOException {
        return mFile.getLength();
    }

    public void setCurrentDuration(long currentDuration) {
        mDuration = (int)currentDuration;
    }

    @Override
    public int getDuration() {
        return mDuration;
    }

    @Override
    public void appendData(byte[] data, int count) throws IOException {
        // This only counts time. Writing is left to subclasses, which call this first.
        mDuration += FRAME_TIME;
    }

    @Override
    public void writeBytes(byte[] buffer, int count) throws IOException {
        mFile.writeBytes(buffer, 0, count);
    }

    @Override
    public void sync()throws IOException {
        if (mFile != null)
            mFile.sync();
    }

    @Override
    public void close()throws IOException {
        mFile.close();
    }
}
