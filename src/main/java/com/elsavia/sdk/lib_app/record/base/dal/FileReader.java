package com.elsavia.sdk.lib_app.record.base.dal;

import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Thin read-only wrapper over RandomAccessFile, the counterpart of FileWriter.
 */
public class FileReader {
    private static final String TAG = "FileReader";
    private RandomAccessFile in;

    public void open(String fileName) throws IOException {
        in = new RandomAccessFile(fileName, "r");
    }

    public void close() {
        try {
            if (in != null) {
                in.close();
                in = null;
            }
        } catch (IOException e) {
            DebugLog.e(TAG, "", e);
        }
    }

    /**
     * Reads up to buffer.length bytes at the current position; returns the count, which is short
     * only at the end of the file, or -1 when nothing was left.
     */
    public int readByte(byte[] buffer) throws IOException {
        return readByte(buffer, buffer.length);
    }

    public int readByte(byte[] buffer, int length) throws IOException {
        int wanted = Math.min(length, buffer.length);
        int total = 0;
        while (total < wanted) {
            int n = in.read(buffer, total, wanted - total);
            if (n < 0) {
                break;
            }
            total += n;
        }
        return total == 0 && wanted > 0 ? -1 : total;
    }

    public void seekTo(long pos) throws IOException {
        in.seek(pos);
    }

    public long fileLength() throws IOException {
        return in.length();
    }
}
