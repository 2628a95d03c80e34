/*
 * Stores collected log entries in numbered cache files under the app's files directory, with one
 * subdirectory per log type, and keeps a small preference store for state values. getCacheFilePath
 * picks the newest numbered file and deletes the oldest one when the number span reaches the
 * configured limit. writeFile writes to a path and writeNextFile rolls over to the next number.
 * loadJsonArray turns a file's separator-prefixed entries back into a JSON array and deletes files
 * that fail to parse. Read and write failures are logged or printed and then swallowed, so callers
 * get null or no file instead of an exception.
 */
package com.iflytek.collector.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.iflytek.collector.common.util.CommonUtils;
import com.iflytek.collector.common.util.Logger;
import com.iflytek.collector.common.config.Config2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;

import org.json.JSONArray;
import org.json.JSONException;

public class CacheStore {

    /**
     * All state values live in one private preference file, which every caller of this class
     * shares.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("iflytek_collect_state", Context.MODE_PRIVATE);
    }

    /**
     * Cache files are named by plain integers. max starts at 1, so an empty or new directory
     * yields the path of file 1, which may not exist yet. For example, files 3 through 13 with
     * cacheSize 10 give max 13, min 3 and a span of 10, so file 3 is deleted and the path ending
     * in 13 is returned.
     */
    public static String getCacheFilePath(Context context, String logType) {
        String baseDirPath = context.getFilesDir() + "/" + logType;
        File baseDir = new File(baseDirPath);
        int min = Integer.MAX_VALUE;
        int max = 1;
        File minFile = null;

        if (!baseDir.exists()) {
            baseDir.mkdirs();
        } else {
            File[] files = baseDir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.isFile()) {
                        try {
                            // A non-numeric name throws NumberFormatException, which the catch
                            // below handles, so such files are neither counted nor deleted.
                            int index = Integer.valueOf(file.getName());
                            if (index > max) {
                                max = index;
                            }

                            if (min > index) {
                                min = index;
                                minFile = file;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // With no numbered files, min stays at Integer.MAX_VALUE and the span is negative, so
        // nothing is removed. At most one file is deleted per call.
        if (isCacheFull(min, max)
                && (minFile != null)
                && minFile.exists()) {
            Logger.debug("Collector", "available size is too small, delete oldest cache file");
            minFile.delete();
        }

        return baseDirPath + "/" + max;
    }

    /**
     * Compares the spread of file numbers, not the real file count, so gaps in the numbering still
     * count toward the limit.
     */
    private static boolean isCacheFull(int min, int max) {
        return max - min >= Config2.cacheSize;
    }

    /**
     * Synchronized on the class, so concurrent loads run one at a time. Content of length zero or
     * one, or a parsed array with no entries, gives null.
     */
    public static synchronized JSONArray loadJsonArray(String path) {
        try {
            String jsonStr = readPathContent(path);

            if (!TextUtils.isEmpty(jsonStr) && jsonStr.length() > 1) {
                // drop the leading separator and wrap the entries in an array
                jsonStr = "[" + jsonStr.substring(1) + "]";
                JSONArray array = new JSONArray(jsonStr);
                if (array.length() == 0) {
                    return null;
                } else {
                    return array;
                }
            }
        } catch (JSONException e) {
            // A file that cannot be parsed would fail on every later load, so it is removed here.
            deleteFile(path);
            Logger.error("Collector", "parse json string error, delete cache", e);
        } catch (Throwable ignore) {
            // ignore
        }

        return null;
    }

    public static boolean isPathValid(String path) {
        return isFileValid(new File(path));
    }

    /**
     * Files shorter than minCacheFileLength bytes (20 KB by default) are reported as invalid.
     */
    public static boolean isFileValid(File file) {
        return file.exists() && file.isFile() && file.length() >= Config2.minCacheFileLength;
    }

    public static String readPathContent(String path) {
        return readFileContent(new File(path));
    }

    /**
     * Decodes with the platform default charset. Returns null for a missing path, a directory or
     * any read error, and the whole content otherwise.
     */
    public static String readFileContent(File file) {
        if (!file.exists() || !file.isFile()) {
            return null;
        }

        FileInputStream inputStream = null;
        InputStreamReader reader = null;
        StringWriter writer = null;
        String result = null;

        try {
            inputStream = new FileInputStream(file);
            reader = new InputStreamReader(inputStream);
            char[] buffer = new char[1024];
            int read;
            writer = new StringWriter();
            while (-1 != (read = reader.read(buffer))) {
                writer.write(buffer, 0, read);
            }
            result = writer.toString();
        } catch (FileNotFoundException e) {
            Logger.info("Collector", "no cache file");
        } catch (Throwable e) {
            Logger.error("Collector", "read from local file error. ", e);
        } finally {
            CommonUtils.closeQuietly(inputStream);
            CommonUtils.closeQuietly(reader);
            CommonUtils.closeQuietly(writer);
        }

        return result;
    }

    public static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            file.delete();
        }
    }

    public static void putLong(Context context, String key, Long value) {
        SharedPreferences preferences = getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Takes the last path segment as an integer and writes to the next number, so ".../salog/7"
     * becomes ".../salog/8". The new file is overwritten rather than appended, and a non-numeric
     * last segment throws NumberFormatException.
     */
    public static String writeNextFile(String cachePath, String content) {
        String[] split = cachePath.split("/");
        int lastNum = Integer.valueOf(split[split.length - 1]);
        int start = cachePath.lastIndexOf("/");
        String newPath = cachePath.substring(0, start + 1) + ++lastNum;

        CacheStore.writeFile(newPath, content, false);
        return newPath;
    }

    /**
     * Creates missing parent directories first. An IOException is printed and dropped, so the
     * caller cannot tell whether the content reached the file.
     */
    public static void writeFile(String path, String content, boolean append) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }

        FileWriter writer = null;

        try {
            writer = new FileWriter(file, append);
            writer.write(content);
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            CommonUtils.closeQuietly(writer);
        }
    }

    /**
     * Returns null when the file is missing or is not a directory, so callers must check before
     * iterating.
     */
    public static File[] listFiles(File file) {
        if (!file.exists() || !file.isDirectory()) {
            return null;
        } else {
            return file.listFiles();
        }
    }

}
