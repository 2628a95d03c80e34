package com.elsavia.sdk.lib_app.net.download.utils;

import com.elsavia.sdk.lib_app.databases.bean.DownloadInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.ResponseBody;

/**
 * Writes a download's body into its file.
 */
public class FileUtil {

    /**
     * Creates the folder and its parents when missing; false when it can't be had.
     */
    public static boolean createFolder(String folder) {
        File dir = new File(folder);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Writes the body into file from the download's current size on, so a ranged reply that
     * resumes a download continues the bytes already there.
     */
    public static void writeCache(ResponseBody responseBody, File file, DownloadInfo info) throws IOException {
        long start = info.getCurrentSize();
        File parent = file.getParentFile();
        if (null != parent && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = responseBody.byteStream();
             RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.seek(start);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }
}
