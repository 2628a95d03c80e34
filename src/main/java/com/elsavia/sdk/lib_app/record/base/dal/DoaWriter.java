/*
 * Writes a DOA data file made of a 16-byte header followed by raw bytes appended through
 * FileWriter. The constructor opens the path and writes a header whose record count is 0. Callers
 * then append with writeDoaData and call writeHeader(boolean) to refresh the count from the
 * current length before close or getFile. An empty path leaves the writer unopened, and failures
 * are logged rather than thrown.
 */
package com.elsavia.sdk.lib_app.record.base.dal;

import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.string.StringUtil;

import java.io.File;
import java.io.IOException;

public class DoaWriter {

    private final String TAG = "DoaWriter";
    protected static final int MAX_HEAD_LEN = 16;

    private FileWriter mFile = null;
    private File file = null;
    public DoaWriter(String path) {
        createWriter(path);
    }

    private void createWriter(String path) {
        try {
            if (!StringUtil.isEmpty(path)) {
                file = new File(path);
                mFile = new FileWriter();
                mFile.open(path);
                // Leaves the write position just past the header, where data writes continue.
                writeHeader(0);
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
        }
    }

    public long getLength() {
        if (file != null) {
            return file.length();
        }
        return 0;
    }

    /**
     * Moves the write position only within the current on-disk length and reports whether it did.
     */
    public boolean seekTo(long pos) {
        boolean isSeek = false;
        if (pos <= getLength()) {
            try {
                mFile.seekTo(pos);
                isSeek = true;
            } catch (IOException e) {
                DebugLog.e(TAG, "", e);
            }
        }
        return isSeek;
    }

    public void sync() {
        if (mFile != null) {
            mFile.sync();
        }
    }

    public void close() {
        try {
            if (mFile != null) {
                mFile.close();
                mFile = null;
            }
        } catch (IOException e) {
            DebugLog.e(TAG, "", e);
        }
    }

    /**
     * Closes first so the file is synced to storage; no further writes can go through this writer
     * afterwards.
     */
    public File getFile() {
        close();
        return file;
    }

    public String getPath() {
        String path = null;
        if (null != file) {
            path = file.getPath();
        }
        return path;
    }

    public boolean deleteFile() {
        close();
        if (file != null && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Rewrites the header from the current length minus the 16 header bytes; for example, 336
     * bytes gives 320 / 32 = 10 records. Writing the header leaves the position at 16, so isAppend
     * seeks back to the end for further appending.
     */
    public void writeHeader(boolean isAppend) throws IOException {
        if (mFile == null) {
            return;
        }
        long length = mFile.getLength();
        writeHeader((int) (length - MAX_HEAD_LEN));

        if(isAppend){
            mFile.seekTo(length);
        }
    }

    // Header: record count, record size, type tag, reserved field
    private void writeHeader(int length) throws IOException {
        mFile.seekTo(0);

        int frameSize = 8;
        // Each record is counted as frameSize ints of 4 bytes, which is 32 bytes, and a partial
        // record is dropped by the integer division.
        int len = length / (4 * frameSize);
        mFile.writeInt(len);

        mFile.writeInt(frameSize);

        // Four single-byte characters, so together with three 4-byte ints the header fills exactly
        // MAX_HEAD_LEN bytes.
        String dataType = "DOAi";
        mFile.writeString(dataType);

        int dataLen = 0;
        mFile.writeInt(dataLen);
    }

    /**
     * Writes at the current position; any failure, including on a writer that was never opened or
     * was already closed, is printed and swallowed.
     */
    public void writeDoaData(byte[] doaData) {
        try {
            mFile.writeBytes(doaData,0,doaData.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
