/*
 * Wraps a RandomAccessFile opened read-write for building binary files. open places writes at the
 * end of any existing content, and seekTo allows earlier bytes such as headers to be rewritten.
 * The write helpers emit ints and shorts little-endian, with one big-endian short variant. Each
 * write helper does nothing until open has succeeded.
 */
package com.elsavia.sdk.lib_app.record.base.dal;

import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.io.IOException;
import java.io.RandomAccessFile;

public class FileWriter {
    private RandomAccessFile out;
    private String path = "";
    private final String TAG = "FileWriter";

    public boolean open(String fileName) {
        return open(fileName, false);
    }

    /**
     * 打开文件, 写入位置始终在文件末尾; isOverlay 目前未使用
     */
    public boolean open(String fileName, boolean isOverlay) {
        try {
            path = fileName;
            // Mode "rw" creates the file if it is missing; on failure the path is still recorded
            // and false is returned.
            out = new RandomAccessFile(fileName, "rw");
            long len = out.length();
            out.seek(len);
            return true;
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage());
        }
        return false;
    }

    public void close() throws IOException {
        if (out != null) {
            // Forces the written data to storage before closing the file.
            out.getFD().sync();
            out.close();
        }
    }

    public void sync() {
        if (null != out) {
            try {
                out.getFD().sync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void seekTo(long pos) throws IOException {
        if (out != null)
            out.seek(pos);
    }

    public long getLength() {
        long length = 0;
        try {
            length = out == null ? 0 : out.length();
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
        }
        return length;
    }

    public void writeString(String value) throws IOException {
        if (null == value || null == out) {
            return;
        }
        // Only the low byte of each char is written, one byte per char, so the string should be
        // single-byte text such as an ASCII tag.
        for (int i = 0; i < value.length(); ++i) {
            out.write((byte) value.charAt(i));
        }
    }

    public void writeInt(int value) throws IOException {
        if (null == out) {
            return;
        }
        // Least significant byte first, so 0x12345678 is written as 78 56 34 12.
        out.write((byte) ((value >> 0) & 0xFF));
        out.write((byte) ((value >> 8) & 0xFF));
        out.write((byte) ((value >> 16) & 0xFF));
        out.write((byte) ((value >> 24) & 0xFF));
    }

    public void writeShort(short value) throws IOException {
        if (null == out) {
            return;
        }
        out.write((byte) ((value >> 0) & 0xFF));
        out.write((byte) ((value >> 8) & 0xFF));
    }

    public void writeShortBigEndian(short val) throws IOException {
        if (null == out) {
            return;
        }
        // Most significant byte first, so 0x1234 is written as 12 34.
        out.write((byte) ((val >> 8) & 0xFF));
        out.write((byte) (val & 0xFF));
    }

    public void writeByte(byte value) throws IOException {
        if (null == out) {
            return;
        }
        out.write(value);
    }

    public void writeBytes(byte[] v, int off,int len) throws IOException {
        if (null == out) {
            return;
        }
        out.write(v, off, len);
    }

    public String getPath() {
        return path;
    }
}
