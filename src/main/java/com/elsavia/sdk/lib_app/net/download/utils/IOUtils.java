package com.elsavia.sdk.lib_app.net.download.utils;

import java.io.File;

/**
 * File helpers of the download task.
 */
public class IOUtils {

    /**
     * Deletes a file, or a folder with everything in it. A null or missing path does nothing.
     */
    public static void delFileOrFolder(String path) {
        if (null == path) {
            return;
        }
        delFileOrFolder(new File(path));
    }

    private static void delFileOrFolder(File file) {
        File[] children = file.listFiles();
        if (null != children) {
            for (File child : children) {
                delFileOrFolder(child);
            }
        }
        file.delete();
    }
}
