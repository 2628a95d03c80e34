package com.elsavia.sdk.lib_common.utils;

import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Text and file helpers over java.io. Text is UTF-8.
 */
public class FileUtils {

    private static final String TAG = "FileUtils";

    public static final int RENAME_ALL_SUCCESS = 0;
    public static final int RENAME_ALL_FAIL = -1;
    /** A target name is taken and overwriting was not asked for. */
    public static final int RENAME_ALL_EXISTS = -2;

    /**
     * Writes text to path, making its folders: replace true replaces the file's content, false
     * appends to it.
     *
     * @return the number of characters written, or -1 on failure
     */
    public static int writeString(String path, String text, boolean replace) {
        if (path == null || text == null) {
            return -1;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, !replace), StandardCharsets.UTF_8)) {
            writer.write(text);
            return text.length();
        } catch (IOException e) {
            DebugLog.e(TAG, "writeString() " + path, e);
            return -1;
        }
    }

    /**
     * Overwrites the last n characters of the file at path with text (for JSON that is extended
     * by replacing its closing brackets). A missing file, or one shorter than n, is written anew.
     *
     * @return the number of characters written, or -1 on failure
     */
    public static int writeString(String path, String text, int n) {
        String old = readFile(path);
        if (old == null || old.length() < n) {
            return writeString(path, text, true);
        }
        String tail = old.substring(old.length() - n);
        int tailBytes = tail.getBytes(StandardCharsets.UTF_8).length;
        try (RandomAccessFile raf = new RandomAccessFile(path, "rw")) {
            raf.setLength(raf.length() - tailBytes);
        } catch (IOException e) {
            DebugLog.e(TAG, "writeString() " + path, e);
            return -1;
        }
        return writeString(path, text, false);
    }

    /** The file's text, or null when it can't be read. */
    public static String readFile(String path) {
        byte[] bytes = getFileBytes(path);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    /** The file's text, or "" when it can't be read. */
    public static String readString(String path) {
        String text = readFile(path);
        return text == null ? "" : text;
    }

    /** The file's bytes, or null when it can't be read. */
    public static byte[] getFileBytes(String path) {
        if (!isFileExists(path)) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            DebugLog.e(TAG, "getFileBytes() " + path, e);
            return null;
        }
    }

    public static boolean isFileExists(String path) {
        return path != null && !path.isEmpty() && new File(path).isFile();
    }

    /**
     * Deletes the file at path; a folder only when recursive is true, then with all it holds.
     *
     * @return whether nothing stands at path any more
     */
    public static boolean deleteFile(boolean recursive, String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        if (file.isDirectory()) {
            return recursive && deleteQuietly(file);
        }
        return !file.exists() || file.delete();
    }

    /**
     * Deletes the file at path, or the folder there with all it holds (the recorder deletes a
     * recording's folder this way); false when it is missing or can't be deleted.
     */
    public static boolean deleteFileFromPath(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        return file.isDirectory() ? deleteQuietly(file) : file.isFile() && file.delete();
    }

    /** Deletes a file, or a folder with all it holds; false when something remains. */
    public static boolean deleteQuietly(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteQuietly(child);
            }
        }
        return file.delete();
    }

    /** Deletes the folder at path with all it holds. */
    public static boolean deleteDir(String path) {
        return path != null && deleteQuietly(new File(path));
    }

    /**
     * Makes the folder at path if it is missing.
     *
     * @return the folder's path, or "" when it can't be made
     */
    public static String createFile(String path) {
        File dir = new File(path);
        if (dir.isDirectory() || dir.mkdirs()) {
            return dir.getAbsolutePath();
        }
        return "";
    }

    /** The file's MD5 as 32 lower-case hex digits, or "" when it can't be read. */
    public static String getMd5(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            DebugLog.e(TAG, "getMd5() " + file, e);
            return "";
        }
    }

    /**
     * Renames a recording and its sibling files. A recording lies in a folder of its own name
     * (&lt;dir&gt;/&lt;name&gt;/&lt;name&gt;.aac, beside &lt;name&gt;.wav, &lt;name&gt;_Transcription.txt …): each
     * file of that folder whose name is the old name followed by "." or "_" takes newName in its
     * place, and the folder, when it bears the old name, is renamed to newName too.
     *
     * @param fileInfo  the recording's row; its fields are left as they are
     * @param oldPath   the recording's present path
     * @param newName   the new name, without suffix
     * @param overwrite whether a file already holding a new name is replaced
     * @return RENAME_ALL_SUCCESS, RENAME_ALL_EXISTS or RENAME_ALL_FAIL
     */
    public static int renameAll(FileInfo fileInfo, String oldPath, String newName, boolean overwrite) {
        if (fileInfo == null || oldPath == null || newName == null || newName.isEmpty()) {
            return RENAME_ALL_FAIL;
        }
        File oldFile = new File(oldPath);
        File dir = oldFile.getParentFile();
        String oldFileName = oldFile.getName();
        int dot = oldFileName.lastIndexOf('.');
        String oldName = dot > 0 ? oldFileName.substring(0, dot) : oldFileName;
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null || !oldFile.exists()) {
            return RENAME_ALL_FAIL;
        }
        for (File file : files) {
            String rest = siblingRest(file.getName(), oldName);
            if (rest != null && new File(dir, newName + rest).exists() && !overwrite) {
                return RENAME_ALL_EXISTS;
            }
        }
        if (newName.equals(oldName)) {
            return RENAME_ALL_SUCCESS;
        }
        for (File file : files) {
            String rest = siblingRest(file.getName(), oldName);
            if (rest == null) {
                continue;
            }
            File target = new File(dir, newName + rest);
            if (target.exists()) {
                target.delete();
            }
            if (!file.renameTo(target)) {
                DebugLog.e(TAG, "renameAll() can't rename " + file);
                return RENAME_ALL_FAIL;
            }
        }
        if (dir.getName().equals(oldName)) {
            File newDir = new File(dir.getParentFile(), newName);
            if (newDir.exists() || !dir.renameTo(newDir)) {
                DebugLog.e(TAG, "renameAll() can't rename folder " + dir);
                return RENAME_ALL_FAIL;
            }
        }
        return RENAME_ALL_SUCCESS;
    }

    /** What follows oldName in a sibling's name ("" excluded), or null when it isn't a sibling. */
    private static String siblingRest(String fileName, String oldName) {
        if (!fileName.startsWith(oldName) || fileName.length() == oldName.length()) {
            return null;
        }
        char next = fileName.charAt(oldName.length());
        return next == '.' || next == '_' ? fileName.substring(oldName.length()) : null;
    }
}
