package com.elsavia.sdk.lib_app.record.base.dal.encoder;

import java.io.IOException;

/**
 * Writes 16-bit mono PCM as a WAV file: the 44-byte header first (not in append mode), then the
 * data as it comes. writeHeader sets the sizes in the header from the file's length.
 */
public class WavEncoder extends BaseAudioEncoder {
    private static final short CHANNELS = 1;
    private static final short BITS_PER_SAMPLE = 16;

    private int mSampleRate;

    @Override
    public void open(String fileName, int sampleRate) throws IOException {
        super.open(fileName, sampleRate);
        mSampleRate = sampleRate;
        if (!mIsAppendMode) {
            writeHeader(0);
        }
    }

    @Override
    public void appendData(byte[] data, int count) throws IOException {
        super.appendData(data, count);
        writeBytes(data, count);
    }

    /**
     * Rewrites the header with the data size the file now holds. Pass true to move back to the end
     * so further data appends; otherwise the pointer stays after the header.
     */
    public void writeHeader(boolean isAppend) throws IOException {
        if (mFile == null) {
            return;
        }
        long length = mFile.getLength();
        writeHeader((int) (length - MAX_HEAD_LEN));
        if (isAppend) {
            mFile.seekTo(length);
        }
    }

    private void writeHeader(int dataLength) throws IOException {
        int blockAlign = CHANNELS * BITS_PER_SAMPLE / 8;
        mFile.seekTo(0);
        mFile.writeString("RIFF");
        mFile.writeInt(36 + dataLength);
        mFile.writeString("WAVE");
        mFile.writeString("fmt ");
        mFile.writeInt(16);
        mFile.writeShort((short) 1);
        mFile.writeShort(CHANNELS);
        mFile.writeInt(mSampleRate);
        mFile.writeInt(mSampleRate * blockAlign);
        mFile.writeShort((short) blockAlign);
        mFile.writeShort(BITS_PER_SAMPLE);
        mFile.writeString("data");
        mFile.writeInt(dataLength);
    }
}
