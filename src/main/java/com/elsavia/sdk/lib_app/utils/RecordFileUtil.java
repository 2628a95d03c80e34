/*
 * Derives the paths of files that belong with a recording, estimates durations from file sizes,
 * reads the saved real-time transcription text and walks directories for recordings or text files.
 * Related files share one prefix, the audio path without its extension, followed by a fixed suffix
 * such as _TransText.txt or _wave.wave. Most helpers therefore cut the extension off a path and
 * append a suffix. Most methods check only that the source file exists, not the derived one, and
 * report failures as null, 0 or an empty list instead of throwing.
 */
package com.elsavia.sdk.lib_app.utils;

import android.text.TextUtils;

import com.elsavia.sdk.lib_app.constant.RecordConstant;
import com.elsavia.sdk.lib_app.dadb.domain.FileInfo;
import com.elsavia.sdk.lib_common.utils.collection.ListUtils;
import com.elsavia.sdk.lib_common.utils.date.DateUtil;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.string.StringUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RecordFileUtil {
    public static final String TAG = "RecordFileUtil";

    /**
     * 获取音频文件的时长
     * @param fileName 音频文件
     * @return 单位是毫秒
     */
    public static long getDurationByFile(String fileName) {
        try {
            File file = new File(fileName);
            if (!file.exists()) {
                return 0;
            }
            long fileSize = file.length();
            // Works out to (size − 44) / 32 milliseconds: a 32044-byte file gives 32000 / 16000 /
            // 16 * 8 * 1000 = 1000 ms. Float arithmetic keeps the intermediate divisions from
            // truncating, and a file smaller than 44 bytes gives a negative value.
            long duration = (long) (((fileSize - 44f) / 16000 / 16) * 8 * 1000);
            return duration;
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
            return 0;
        }
    }

    /**
     * 根据声波文件获取时长
     * @param fileName 声波文件
     * @return 单位是毫秒
     */
    public static long getDurationByWaveFile(String fileName){
        try {
            File file = new File(fileName);
            if (!file.exists()) {
                return 0;
            }
            long fileSize = file.length();
            // Counts 10 ms per byte of the wave file, so 500 bytes give 5000 ms; a missing file
            // gives 0.
            long duration = (long) (fileSize *10);
            return duration;
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
            return 0;
        }
    }

    /**
     * 查询实时转写的内容
     * @param originPath 音频的路径
     */
    public static String getFileText(String originPath) {
        String transTextPath = null;
        if (!TextUtils.isEmpty(originPath)) {
            File file = new File(originPath);
            if (file.exists()) {
                String fileName = file.getName();
                // Cuts at the first dot, unlike getWavAudioPath, so "rec.1.aac" looks for
                // "rec_TransText.txt".
                String fileNameNoExt = fileName.substring(0, fileName.indexOf("."));
                transTextPath = file.getParentFile().getAbsolutePath() + File.separator + fileNameNoExt + "_TransText.txt";
                DebugLog.d(TAG, "transTextPath:" + transTextPath);
            }
        }
        // Null when the path is empty or the audio file does not exist; the text file itself is
        // only checked by opening it below.
        if (TextUtils.isEmpty(transTextPath)) {
            return null;
        }
        BufferedInputStream in = null;
        String text = null;
        // Any failure, including a missing text file, is swallowed and leaves text null.
        try {
            in = new BufferedInputStream(new FileInputStream(transTextPath));
            // Bytes are collected in 128-byte chunks and decoded as UTF-8 only once all are read,
            // so a multi-byte character split across two chunks still decodes correctly.
            byte[] bt = new byte[128];
            int length = -1;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            while ((length = in.read(bt, 0, bt.length)) != -1) {
                out.write(bt, 0, length);
            }
            text = out.toString("UTF-8");
        } catch (Exception e) {

        } finally {
            try {
                if (null != in) {
                    in.close();
                }
            } catch (IOException e1) {
            }
        }
        return text;
    }

    /**
     * 根据音频转写后的aac文件路径，得到相对应的wav文件路径
     * @param aacPath   源文件路径
     */
    public static String getWavAudioPath(String aacPath) {
        String result = null;
        if (TextUtils.isEmpty(aacPath)) {
            return null;
        }

        try {
            final File audioFile = new File(aacPath);
            if (!audioFile.exists()) {
                return null;
            }

            // Cuts at the last dot: "/x/rec.aac" becomes "/x/rec" plus FILE_EXT_WAV. A name
            // without a dot makes substring throw inside the try, so null is returned. The wav
            // file's existence is not checked.
            String audioFileName = audioFile.getName();
            String audioFileNameRegex = audioFileName.substring(0,
                    audioFileName.lastIndexOf("."));
            String audioWavFileName = audioFileNameRegex + RecordConstant.FILE_EXT_WAV;
            String audioWavFilePath = audioFile.getParentFile().getAbsolutePath()
                    + File.separator + audioWavFileName;
            result = audioWavFilePath;
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
        }
        return result;
    }

    /**
     * 通过转写文件的路径得到相对应的声波文件的路径
     */
    public static String getWavePath(String path) {
        String result = null;
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            final File audioFile = new File(path);
            if (!audioFile.exists()) {
                return null;
            }

            String audioFileName = audioFile.getName();
            String audioFileNameRegex = audioFileName.substring(0,
                    audioFileName.lastIndexOf("."));
            // Same last-dot rule as getWavAudioPath: "/x/rec.aac" gives "/x/rec_wave.wave".
            String waveFileName = audioFileNameRegex + "_wave.wave";
            String waveFilePath = audioFile.getParentFile().getAbsolutePath()
                    + File.separator + waveFileName;
            result = waveFilePath;

        } catch (Exception ignored) {
            DebugLog.e(TAG, "", ignored);
        }
        return result;
    }

    /**
     * 根据传入的音频存储路径名获取音频名
     */
    public static String getNameFromAudioPath(String audioPath) {
        String fileName = "";
        if (TextUtils.isEmpty(audioPath)) {
            return fileName;
        }
        // Splits on a literal "/" rather than File.separator; a path ending in "/" yields an empty
        // name, and a path with no slash is returned unchanged.
        int compNameIndex = audioPath.lastIndexOf("/");
        if (compNameIndex < 0) {
            DebugLog.d(TAG, "getNameFromAudioPath() compNameIndex < 0, return");
            return audioPath;
        }
        fileName = audioPath.substring(compNameIndex + 1);
        return fileName;
    }

    public static String getAudioNameForSuffix(String audioPath) {
        // The timestamp is the result only for a null or empty path.
        String audioName = DateUtil.getDateFormat(System.currentTimeMillis(), "yyyyMMdd_HHmmss");
        if (TextUtils.isEmpty(audioPath)) {
            DebugLog.d(TAG, "beginRecordSplit() mAudioPath is null, return");
            return audioName;
        }

        // 去掉路径
        int pathIndex = audioPath.lastIndexOf(File.separator);
        if (pathIndex >= 0) {
            audioPath = audioPath.substring(pathIndex + 1);
        }

        // Drops only the last extension: "/a/b/rec.1.aac" gives "rec.1", and a name without a dot
        // is returned whole.
        int nameIndex = audioPath.lastIndexOf(".");
        if (nameIndex < 0) {
            DebugLog.d(TAG, "beginRecordSplit() nameIndex < 0, return");
            return audioPath;
        }

        audioName = audioPath.substring(0, nameIndex);
        return audioName;
    }

    /**
     * 根据音频得到与其前缀相同的相关文件路径列表
     */
    public static List<String> checkSamePrefixFiles(final FileInfo fileInfo) {
        List<String> result = new ArrayList<String>();
        // fileInfo must be non-null. Null is returned if its name is empty or its path yields no
        // prefix; the name is checked, but the prefix comes from the path.
        if (StringUtil.isEmpty(fileInfo.getFileName())) {
            return null;
        }

        String audioFileNamePrefix = getPathPrefix(fileInfo);

        if (StringUtil.isEmpty(audioFileNamePrefix))
            return null;

        // 离线转写CBI文件
        final String transferFilePath = audioFileNamePrefix + "_Transcription.txt";
        // 翻译文件
        final String translateFilePath = audioFileNamePrefix + "_Translation.txt";
        // 离线转写段落文件
        final String transferJsonFilePath = audioFileNamePrefix + "_TransText.txt";
        // 音频声波图文件
        final String audioWaveFilePath = audioFileNamePrefix + "_wave.wave";
        // 音频wav文件
        final String audioWavFilePath = audioFileNamePrefix + RecordConstant.FILE_EXT_WAV;
        // 音频aac文件
        final String audioAacFilePath = audioFileNamePrefix + RecordConstant.FILE_EXT_AAC;

        // Six candidate paths in fixed order, whether or not they exist on disk: for prefix
        // "/x/rec" the first is "/x/rec_Transcription.txt" and the last is "/x/rec" plus
        // FILE_EXT_AAC.
        result.add(transferFilePath);
        result.add(translateFilePath);
        result.add(transferJsonFilePath);
        result.add(audioWaveFilePath);
        result.add(audioWavFilePath);
        result.add(audioAacFilePath);

        return result;
    }

    /**
     * 根据fileInfo得到音频路径前缀
     */
    private static String getPathPrefix(final FileInfo fileInfo) {
        // 音频绝对路径，例如：/sdcard/iFlyRecord/test.mp3
        final String audioFilePath = fileInfo.getFilePath();
        String audioFileNamePrefix = null;

        if (TextUtils.isEmpty(audioFilePath)) {
            return null;
        }

        // 音频转写文件命名规则为相同的前缀+不同的后缀名(例如test.wav,test_Translation.txt等)
        int pathIndex = audioFilePath.lastIndexOf(".");
        // Requires a dot after index 0: "/x/rec.wav" gives "/x/rec", while a path with no dot, or
        // whose only dot is the first character, gives null.
        if (pathIndex > 0) {
            audioFileNamePrefix = audioFilePath.substring(0, pathIndex);
        }

        return audioFileNamePrefix;
    }

    public static String getPathPrefix(final String audioFilePath) {
        String audioFileNamePrefix = null;

        if (TextUtils.isEmpty(audioFilePath)) {
            return null;
        }

        // 音频转写文件命名规则为相同的前缀+不同的后缀名(例如test.wav,test_Translation.txt等)
        int pathIndex = audioFilePath.lastIndexOf(".");
        // Same rule as the FileInfo overload, for callers that hold only a path string.
        if (pathIndex > 0) {
            audioFileNamePrefix = audioFilePath.substring(0, pathIndex);
        }

        return audioFileNamePrefix;
    }

    /**
     * 根据fileInfo得到音频名称前缀
     */
    public static String getNamePrefix(final FileInfo fileInfo) {
        // 音频名称，例如test.mp3
        final String audioFileName = fileInfo.getFileName();
        String audioFileNamePrefix = null;

        if (TextUtils.isEmpty(audioFileName)) {
            return null;
        }

        // 音频转写文件命名规则为相同的前缀+不同的后缀名(例如test.wav,test_Translation.txt等)
        int pathIndex = audioFileName.lastIndexOf(".");
        // The name must contain a dot: lastIndexOf returns -1 otherwise, and substring(0, -1)
        // throws to the caller.
        audioFileNamePrefix = audioFileName.substring(0, pathIndex);
        return audioFileNamePrefix;
    }

    private static String ANDROID_SECURE = "/mnt/sdcard/.android_secure";

    /**
     * 是否可以过滤
     */
    public static boolean isNormalFile(String fullName) {
        // Exact string comparison against the one reserved path; fullName must be non-null, and
        // any other spelling of that path counts as normal.
        return !fullName.equals(ANDROID_SECURE);
    }

    /**
     * 获取文件的fileinfo
     *
     * @param filePath 文件路径
     * @param filetype 文件类型
     */
    public static FileInfo getFileInfo(String filePath, int filetype) {
        // Returns null for a missing path; an existing directory also gets a FileInfo, filled with
        // its name, modification time, path and length.
        File lFile = new File(filePath);
        if (!lFile.exists()) {
            return null;
        }
        FileInfo lFileInfo = new FileInfo();
        String fileName = lFile.getName();
        lFileInfo.setFileName(fileName);
        lFileInfo.setUpdateTime(lFile.lastModified());
        lFileInfo.setFilePath(filePath);
        lFileInfo.setFileSize(lFile.length());
        lFileInfo.setFileType(1);
        if (lFile.isFile()) {
            if (fileName.contains(".") && !fileName.trim().endsWith(".")) {
                String[] tempArr = lFile.getName().split("\\.");
                if (!ListUtils.isEmpty(tempArr)) {
                    String type = tempArr[tempArr.length - 1];
                    if (!StringUtil.isEmpty(type)) {
                    }
                }
            }
        }
        return lFileInfo;
    }

    /**
     * 得到目录下的录音文件列表
     *
     * @param filePath       目录路径
     * @param fileNameFilter File过滤器
     * @return List<File>
     */
    public static List<File> listAllFiles(String filePath,
                                          FilenameFilter fileNameFilter) {
        List<File> files = new ArrayList<>();
        try {
            File root = new File(filePath);
            if (!root.exists()) {
                return files;
            }
            // A path that is itself a file is returned alone, without a suffix check.
            if (root.isFile()) {
                files.add(root);
            } else {
                // The filter is applied at every level, so a directory it rejects is neither
                // listed nor descended into. If listFiles returns null, the resulting exception is
                // caught and the files gathered so far are returned.
                for (File file : root.listFiles(fileNameFilter)) {
                    // Names are lower-cased before the suffix test, so the test ignores case only
                    // as long as the suffix constant is lower case.
                    boolean isChecked = file.isFile()
                            && file.getName().toLowerCase()
                            .endsWith(RecordConstant.RECORD_FILE_SUFFIC_WITH_POINT);
                    if (isChecked) {
                        files.add(file);
                    } else if (file.isDirectory()) {
                        // Directories go into the result before their contents, giving a pre-order
                        // list that mixes directories with matching files.
                        files.add(file);
                        files.addAll(listAllFiles(file.getAbsolutePath(),
                                fileNameFilter));
                    }
                }
            }
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage());
            e.printStackTrace();
        }

        return files;
    }

    /**
     * 得到所有的转写文本文件
     */
    public static List<File> listAllTransTxtFiles(String filePath, FilenameFilter fileNameFilter) {
        List<File> files = new ArrayList<>();
        try {
            File root = new File(filePath);
            if (!root.exists()) {
                return files;
            }
            if (root.isFile()) {
                files.add(root);
            } else {
                for (File file : root.listFiles(fileNameFilter)) {
                    // Same walk as listAllFiles but keeps files ending in FILE_EXT_TXT, so
                    // directories appear in the result here too.
                    boolean isChecked = file.isFile() && file.getName().toLowerCase().endsWith(RecordConstant.FILE_EXT_TXT);
                    if (isChecked) {
                        files.add(file);
                    } else if (file.isDirectory()) {
                        files.add(file);
                        files.addAll(listAllTransTxtFiles(file.getAbsolutePath(),fileNameFilter));
                    }
                }
            }
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage());
            e.printStackTrace();
        }

        return files;
    }

    public static List<File> listAllFiles(String filePath) {
        // A null filter lets listFiles return every entry, so only the suffix test in listAllFiles
        // selects files.
        return listAllFiles(filePath, null);
    }
}
