/*
 * Contract for an audio file encoder: open with a file name and sample rate, feed data, read the
 * length and the duration in milliseconds, then sync and close.
 */
package com.elsavia.sdk.lib_app.record.base.dal.encoder;

import java.io.IOException;

public interface IAudioEncoder
{
    void open(String fileName, int sampleRate)throws IOException;

    long getFileLength()throws IOException;
    int getDuration();

    void appendData(byte[] data, int count)throws IOException;
    void writeBytes(byte[] buffer, int count)throws IOException;
    void sync()throws IOException;
    void close()throws IOException;

}
