package com.elsavia.sdk.lib_app.net.download.utils;

import com.elsavia.sdk.lib_common.utils.FileUtils;

import java.io.File;

/**
 * File helpers of the download task.
 */
public class IOUtils {

    /**
     * Deletes a file, or a folder with everything in it. A null or missing path does nothing.
     */
    public static void delFileOrFolder(String path) {
        if (null != path) {
            FileUtils.deleteQuietly(new File(path));
        }
    }
}
