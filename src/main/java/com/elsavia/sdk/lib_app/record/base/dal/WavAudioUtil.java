/*
 * Checks and repairs the size fields of WAV files with a fixed 44-byte header, and estimates
 * duration from the file size. checkLength compares the data-size field at offset 40 with the
 * bytes after the header. When asked to fix, it rewrites the RIFF size at offset 4 and the data
 * size at offset 40. fixLength rewrites both fields without checking them first. Values are
 * written little-endian by the local writeInt.
 */
package com.elsavia.sdk.lib_app.record.base.dal;

import com.elsavia.sdk.lib_common.utils.FileUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class WavAudioUtil {
    private static final String TAG = "WavAudioUtil";

    /**
     * 音频文件长度检测
     */
    public static boolean checkLength(String path, boolean isFix) {
        boolean result = false;

        if (!FileUtils.isFileExists(path)) {
            DebugLog.i(TAG, path + " NOT EXIST");
            return result;
        }

        try {
            File file = new File(path);
            int headLength = 44;
            long fileLength = file.length();
            DebugLog.i(TAG, path + " FileLength：" + fileLength);
            if (headLength >= fileLength) {
                return result;
            }

            FileInputStream fis = new FileInputStream(file);
            byte[] fmt = new byte[4];
            fis.read(fmt);
            String str = new String(fmt);
            if (!"RIFF".equals(str)) {
                DebugLog.i(TAG, path + " NOT WAV FORMAT");
                fis.close();
                return result;
            }

            // After the 4 bytes already read, skipping 36 lands on offset 40, the data-size field.
            fis.skip(36);
            fis.read(fmt);
            fis.close();
            long audioSize = ((0xff & fmt[3]) << 24) | ((0xff & fmt[2]) << 16) | ((0xff & fmt[1]) << 8) | (0xff & fmt[0]);
            DebugLog.i(TAG, path + " audioSize:" + audioSize);

            fileLength -= headLength;
            // Example: a 32044-byte file has 32000 data bytes, so fixing writes 32036 at offset 4
            // and 32000 at offset 40.
            if (audioSize == fileLength) {
                result = true;
            } else if (isFix) {
                RandomAccessFile raf = new RandomAccessFile(path, "rw");
                raf.seek(4);
                writeInt(raf, 36 + (int) fileLength);
                raf.seek(40);
                writeInt(raf, (int) fileLength);
                raf.close();
                DebugLog.i(TAG, "file is fixed");
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
        }

        return result;
    }

    /**
     * Unlike checkLength, this checks neither the RIFF tag nor whether the file is longer than the
     * header.
     */
    public static void fixLength(String path) {
        if (!FileUtils.isFileExists(path)) {
            DebugLog.i(TAG, path + " NOT EXIST");
            return;
        }
        try {
            RandomAccessFile raf = new RandomAccessFile(path, "rw");
            int fileLength = (int) raf.length() - 44;
            raf.seek(4);
            writeInt(raf, 36 + fileLength);
            raf.seek(40);
            writeInt(raf, (int) fileLength);
            raf.close();
            DebugLog.i(TAG, "file is fixed");
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
        }
    }

    public static long getDurationByFile(String fileName) {
        try {
            File file = new File(fileName);
            if (!file.exists()) {
                return 0;
            }
            long size = file.length();
            // Divides the data bytes by 16000 and then by 2 (the /16 *8 step), which is 32000
            // bytes per second; for example, 32044 bytes gives 1000 ms.
            return (long) ((size - 44.0F) / 16000.0F / 16.0F * 8.0F * 1000.0F);
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
        }
        return 0;
    }


    /**
     * Least significant byte first, matching the little-endian size fields of the header.
     */
    private static void writeInt(RandomAccessFile out, int val) throws IOException {
        if (null == out) {
            return;
        }
        out.write((byte) ((val >> 0) & 0xFF));
        out.write((byte) ((val >> 8) & 0xFF));
        out.write((byte) ((val >> 16) & 0xFF));
        out.write((byte) ((val >> 24) & 0xFF));
    }


}
