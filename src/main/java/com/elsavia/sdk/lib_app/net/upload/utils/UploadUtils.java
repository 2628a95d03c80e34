package com.elsavia.sdk.lib_app.net.upload.utils;

import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads the blocks an upload sends.
 */
public class UploadUtils {
    private static final String TAG = "UploadUtils";

    /**
     * The block of at most size bytes at offset of file; shorter at the end of the file, empty
     * past it, null when the file can't be read.
     */
    public static byte[] getBlock(long offset, File file, int size) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long left = in.length() - offset;
            if (left <= 0) {
                return new byte[0];
            }
            byte[] block = new byte[(int) Math.min(size, left)];
            in.seek(offset);
            in.readFully(block);
            return block;
        } catch (IOException e) {
            DebugLog.e(TAG, "getBlock()", e);
            return null;
        }
    }
}
