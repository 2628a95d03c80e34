/*
 * Builds and caches paths for new recordings under a dated folder tree on external storage: root,
 * then year, then a month folder with a month suffix, then an audio folder holding a .nomedia
 * marker, except on SR101 models, where recordings go straight into the month folder. Each
 * recording gets its own numbered directory with a same-named entry inside it. The number comes
 * from a per-day counter kept in memory and saved as JSON in settings so it survives restarts. The
 * listener-taking methods do their file work on ThreadPoolManager.EXECUTOR and hand the path back
 * through mUiHandler. createNewFilePath fills the path caches that the synchronous
 * getCurrentFilePath and getCurrentFolderPath read.
 */
package com.elsavia.sdk.engine_record.helper;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.elsavia.sdk.engine_record.interfaces.IActionListener;
import com.elsavia.sdk.lib_app.ElsaViaSdk;
import com.elsavia.sdk.lib_app.sharedprefences.SettingsFactory;
import com.elsavia.sdk.lib_app.utils.ParrotModelType;
import com.elsavia.sdk.lib_common.system.SDCardUtil;
import com.elsavia.sdk.lib_common.utils.date.DateUtil;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.thread.ThreadPoolManager;
import com.elsavia.utils.common.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 录音文件的文件名的生成和获取的文件名的帮助类
 */
public class FileNameHelper {

    private static final String TAG = "FileNameHelper";

    private static final int MSG_NOTIFY_PATH_CREATE = 1;

    /**
     * SimpleDateFormat pattern for the name prefix, looked up by its id string with this literal
     * as the fallback; MM and dd give two-digit month and day.
     */
    private static final String FORMAT_FILE_NAME = "MM月dd日";
    private static final String FORMAT_FILE_NAME_ID_STR = "sdk_record_format_file_name";

    /**
     * Computed once when the class loads, so ElsaViaSdk must be usable by then, and later changes
     * to the audio path name are not seen. Folders below it go year, then month, then the audio
     * folder unless isSR101.
     */
    private static final String ROOT_PATH = SDCardUtil.getSdDirectory() +
            File.separator + ElsaViaSdk.getInstance().getAudioPathName() + File.separator;

    private static final String STR_AUDIO = "音频";
    private static final String STR_AUDIO_ID_STR = "sdk_record_str_audio";
    private static final String STR_MONTH = "月";
    private static final String STR_MONTH_ID_STR = "sdk_record_str_month";
    private static final String STR_SELF_SAVE = "自动保存";
    private static final String STR_SELF_SAVE_ID_STR = "sdk_record_self_save";
    private static final String STR_DIVIDE = "_";

    private static final String STR_TRANSLATE = "边录边译";
    private static final String STR_TRANSLATE_ID_STR = "sdk_record_translate";


    /**
     * volatile together with the double-checked lock in getInstance, so a second thread never sees
     * a half-built instance.
     */
    private static volatile FileNameHelper mInstance;

    /**
     * The first call constructs mUiHandler through its field initializer, so that call must come
     * from a thread with a Looper, and listeners later run on that thread.
     */
    public static FileNameHelper getInstance() {
        if (null == mInstance) {
            synchronized (FileNameHelper.class) {
                if (null == mInstance) {
                    mInstance = new FileNameHelper();
                }
            }
        }
        return mInstance;
    }

    private FileNameHelper() {
    }

    /**
     * Last counter value and its timestamp. It stays null until it is first read from settings or
     * first set, and it is shared by create, cancel and next-path calls.
     */
    private FileNameInfo mFileNameInfo;

    /**
     * 用于缓存当前地址
     */
    private String mCurrentFilePath;
    /**
     * 用于缓存当前地址
     */
    private String mCurrentFolderPath;

    /**
     * On the executor this creates the numbered directory, advances and saves the counter, and
     * fills both path caches before posting the path to the listener.
     */
    public void createNewFilePath(final boolean isSelfSave, final boolean isTranslate, final IActionListener<String> listener) {
        ThreadPoolManager.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                String newFilePath = createNewFilePathReal(isSelfSave, true, isTranslate);
                DebugLog.d(TAG, "createNewFilePath() newFilePath = " + newFilePath);
                sendUiMessage(newFilePath, listener);
            }
        });
    }

    /**
     * Steps the counter back by one, never below zero, and keeps its timestamp, so the next create
     * starts its search from the same number again. It still skips that number if its directory
     * exists: with count 3, cancel stores 2, and the next create tries 3 and then 4.
     */
    public void cancelNewFilePath() {
        DebugLog.d(TAG, "cancelNewFilePath()");
        int fileCount = (null == mFileNameInfo) ? 0 : mFileNameInfo.getCount();
        long time = (null == mFileNameInfo) ? System.currentTimeMillis() : mFileNameInfo.getTime();
        fileCount = (--fileCount < 0) ? 0 : fileCount;
        setFileNameInfo(new FileNameInfo(fileCount, time));
    }


    /**
     * Rewrites the markers in the cached path to match the flags without touching the disk. A null
     * or empty cache, or a path with no separator, is returned unchanged.
     */
    public String getCurrentFilePath(boolean isSelfSave, boolean isTranslate) {
        String path = mCurrentFilePath;
        if (TextUtils.isEmpty(path)) return path;

        //转译拆分相关的字符串
        int compNameIndex = path.lastIndexOf(File.separator);
        if (compNameIndex < 0) return path;

        String name = path.substring(compNameIndex + 1);


        String temp = isTranslate ? StringUtils.getStringByIdStr(STR_TRANSLATE_ID_STR, STR_TRANSLATE) : "";
        // The translate marker is first stripped from the whole path, and temp re-inserts it only
        // when isTranslate is set, in front of the self-save marker or the divider below.
        path = path.replaceAll(StringUtils.getStringByIdStr(STR_TRANSLATE_ID_STR, STR_TRANSLATE), "");

        if (isSelfSave && !path.contains(StringUtils.getStringByIdStr(STR_SELF_SAVE_ID_STR, STR_SELF_SAVE))) {
            // replaceAll treats its first argument as a regex and acts on every "_" in the path,
            // so both the folder and the file name change: <date>_2/<date>_2 becomes
            // <date><self-save>_2/<date><self-save>_2.
            path = path.replaceAll(STR_DIVIDE, temp + StringUtils.getStringByIdStr(STR_SELF_SAVE_ID_STR, STR_SELF_SAVE) + STR_DIVIDE);
        }

        // Detection uses name, the last path segment taken before any stripping. Each
        // self-save-plus-divider occurrence is replaced by temp plus the divider.
        if (!isSelfSave && name.contains(StringUtils.getStringByIdStr(STR_SELF_SAVE_ID_STR, STR_SELF_SAVE))) {
            path = path.replaceAll(StringUtils.getStringByIdStr(STR_SELF_SAVE_ID_STR, STR_SELF_SAVE) + STR_DIVIDE, temp + STR_DIVIDE);

        }
        DebugLog.d(TAG, "getCurrentFilePath() isSelfSave = " + isSelfSave + ", isTranslate = " + isTranslate + ", path = " + path);
        return path;
    }

    /**
     * If the rewritten path already exists on disk, a fresh numbered path is created and cached
     * instead. A null path is passed through to the listener unchanged.
     */
    public void getCurrentFilePath(boolean isSelfSave, boolean isTranslate, IActionListener<String> listener) {
        ThreadPoolManager.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                String newFilePath = getCurrentFilePath(isSelfSave, isTranslate);
                if (null != newFilePath && new File(newFilePath).exists()) {
                    DebugLog.d(TAG, "getCurrentFilePath() file exists, create new file");
                    newFilePath = createNewFilePathReal(isSelfSave, true, isTranslate);
                }
                DebugLog.d(TAG, "getCurrentFilePath() newFilePath = " + newFilePath);
                sendUiMessage(newFilePath, listener);
            }
        });
    }

    /**
     * Returns the folder of the last caching create. With no cache it computes the model's folder,
     * which creates any missing directories as a side effect.
     */
    public String getCurrentFolderPath() {
        if (!TextUtils.isEmpty(mCurrentFolderPath)) {
            return mCurrentFolderPath;
        }
        return ParrotModelType.isSR101() ? getMonthFolderPath() : getAudioFolderPath();
    }

    /**
     * Uses the same naming as create but with isUpdateCache false: no directory is made and the
     * counter and caches are untouched, so repeated calls return the same path until something
     * creates it.
     */
    public void getNextFilePath(boolean isSelfSave, boolean isTranslate, IActionListener<String> listener) {
        ThreadPoolManager.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                String newFilePath = createNewFilePathReal(isSelfSave, false, isTranslate);
                DebugLog.d(TAG, "getNextFilePath() newFilePath = " + newFilePath);
                sendUiMessage(newFilePath, listener);
            }
        });
    }

    public boolean isNeedUpdateFilePath() {
        return false;
    }

    public String getRootPath() {
        return ROOT_PATH;
    }

    /**
     * Creates the root and year directories if missing. The result is ROOT_PATH followed by the
     * current calendar year, with no trailing separator.
     */
    public String getYearFolderPath() {
        File rootFile = new File(ROOT_PATH);
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        String yearFilePath = ROOT_PATH + year;
        File yearFile = new File(yearFilePath);
        if (!yearFile.exists()) {
            yearFile.mkdirs();
        }
        return yearFilePath;
    }

    public String getMonthFolderPath() {
        String yearFilePath = getYearFolderPath() + File.separator;

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12. For example, April reads 3,
        // becomes 4, and is followed by the month suffix without zero padding.
        int month = calendar.get(Calendar.MONTH) + 1;

        String monthFilePath = yearFilePath +
                month + StringUtils.getStringByIdStr(STR_MONTH_ID_STR, STR_MONTH);
        File monthFile = new File(monthFilePath);
        if (!monthFile.exists()) {
            monthFile.mkdirs();
        }
        return monthFilePath;
    }

    public String getAudioFolderPath() {
        String monthFilePath = getMonthFolderPath() + File.separator;
        String audioFolderPath = monthFilePath + StringUtils.getStringByIdStr(STR_AUDIO_ID_STR, STR_AUDIO);
        File audioFile = new File(audioFolderPath);
        if (!audioFile.exists()) {
            audioFile.mkdirs();
        }
        // Runs on every call, so a deleted .nomedia marker comes back at the next lookup; by
        // Android convention the marker keeps media scanners from indexing the folder.
        createNomediaFile(audioFolderPath);
        return audioFolderPath;
    }

    /**
     * With isUpdateCache true the chosen directory is created, the counter is saved and both
     * caches are set. With false only the path string is computed.
     */
    private String createNewFilePathReal(boolean isSelfSave, boolean isUpdateCache, boolean isTranslate) {
        DebugLog.d(TAG, "createNewFilePathReal() isSelfSave = " + isSelfSave + ", isUpdateCache = " + isUpdateCache + ", isTranslate = " + isTranslate);
        String audioFolderPath = ParrotModelType.isSR101() ? getMonthFolderPath() : getAudioFolderPath();
        String audioFilePath = audioFolderPath + File.separator;
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat formatName = new SimpleDateFormat(StringUtils.getStringByIdStr(FORMAT_FILE_NAME_ID_STR, FORMAT_FILE_NAME), Locale.getDefault());
        String newFileName = formatName.format(new Date(currentTime)) +
                (isTranslate ? StringUtils.getStringByIdStr(STR_TRANSLATE_ID_STR, STR_TRANSLATE) : "") + (isSelfSave ? StringUtils.getStringByIdStr(STR_SELF_SAVE_ID_STR, STR_SELF_SAVE) : "");

        int fileCount = 0;
        long fileTime = 0;
        FileNameInfo fileNameInfo = getFileNameInfo();
        DebugLog.d(TAG, "createNewFilePathReal() fileNameInfo = " + fileNameInfo);
        if (null != fileNameInfo) {
            fileCount = fileNameInfo.getCount();
            fileTime = fileNameInfo.getTime();
        }

        // The counter restarts each day: if DateUtil.isOneDay rejects the stored time, the count
        // drops to 0, and a null info leaves fileTime at 0 for that check.
        if (!DateUtil.isOneDay(fileTime)) {
            DebugLog.d(TAG, "createNewFilePathReal() is not one day, fileCount reset");
            fileCount = 0;
        }

        // The search starts one past the stored count. With count 2 stored today and <name>_3
        // already on disk, 3 is skipped and 4 is chosen.
        fileCount++;


        String newFilePath = "";
        for (int i = fileCount; i < Integer.MAX_VALUE; i++) {
            newFilePath = audioFilePath + newFileName + STR_DIVIDE + i;
            File newFile = new File(newFilePath);
            if (newFile.exists()) {
                continue;
            }
            fileCount = i;
            if (isUpdateCache) {
                newFile.mkdirs();
            }
            break;
        }

        // The returned path nests an entry of the same name inside the numbered folder, e.g.
        // .../<name>_4/<name>_4, and that entry itself is not created here.
        newFilePath = newFilePath + File.separator + newFileName + STR_DIVIDE + fileCount;
        if (isUpdateCache) {
            setFileNameInfo(new FileNameInfo(fileCount, currentTime));
            mCurrentFilePath = newFilePath;
            mCurrentFolderPath = audioFolderPath;
        }
        return newFilePath;
    }




    /**
     * 获取文件的命名信息，先从内存中取，若内存中没有则本地拉取
     */
    private FileNameInfo getFileNameInfo() {
        if (null == mFileNameInfo) {
            mFileNameInfo = loadFileNameInfoCache();
        }
        return mFileNameInfo;
    }

    /**
     * 将获取到的数据进行保存
     */
    private void setFileNameInfo(FileNameInfo fileNameInfo) {
        // Memory is updated at once so the next call sees the new count. The settings write under
        // "file_name_count" happens later on the executor.
        DebugLog.d(TAG, "setFileNameInfo() fileNameInfo = " + fileNameInfo);
        mFileNameInfo = fileNameInfo;

        ThreadPoolManager.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                String jsonStr = new Gson().toJson(fileNameInfo);
                SettingsFactory.newInstance().setSetting("file_name_count", jsonStr);
            }
        });
    }

    /**
     * 从本地读取保存的命名信息，用于重启后数据可靠
     */
    private FileNameInfo loadFileNameInfoCache() {
        // A fresh counter is stamped with the current time so it counts as today's. Missing JSON,
        // or JSON that Gson parses to null, gives count 0.
        long currentTime = System.currentTimeMillis();
        String json = SettingsFactory.newInstance().getString("file_name_count", null);
        if (TextUtils.isEmpty(json)) {
            return new FileNameInfo(0, currentTime);
        }
        FileNameInfo fileNameInfo = new Gson().fromJson(json, FileNameInfo.class);
        if (null == fileNameInfo) {
            return new FileNameInfo(0, currentTime);
        }
        return fileNameInfo;
    }

    /**
     * Returns true when the marker already exists or was just created. Returns false when
     * createNewFile returns false or throws, and exceptions are only logged.
     */
    private boolean createNomediaFile(String folderPath) {
        boolean success = false;
        File file = new File(folderPath + "/.nomedia");
        if(file.exists()){
            DebugLog.d(TAG, "createNomediaFile() file exist, do nothing");
            success = true;
        }else{
            try{
                DebugLog.d(TAG, "createNomediaFile() " + file.getAbsolutePath());
                success = file.createNewFile();
            }catch(Exception e){
                DebugLog.d(TAG, "createNomediaFile() Exception: " + e);
            }
        }
        return success;
    }

    /**
     * Gson writes the fields mCount and mTime by their names into the settings JSON, so renaming
     * them stops values saved earlier from loading into them.
     */
    private class FileNameInfo {
        private int mCount;
        private long mTime;

        public FileNameInfo(int count, long time) {
            mCount = count;
            mTime = time;
        }

        public int getCount() {
            return mCount;
        }

        public void setCount(int count) {
            mCount = count;
        }

        public long getTime() {
            return mTime;
        }

        public void setTime(long time) {
            mTime = time;
        }

        @Override
        public String toString() {
            return "FileNameInfo{" +
                    "mCount=" + mCount +
                    ", mTime=" + mTime +
                    '}';
        }
    }

    /**
     * Carries the path and its listener together through Message.obj to mUiHandler.
     */
    private class ResultMessage {
        private String mPath;
        private IActionListener<String> mListener;

        public ResultMessage(String path, IActionListener<String> listener) {
            mPath = path;
            mListener = listener;
        }

        public String getPath() {
            return mPath;
        }

        public void setPath(String path) {
            mPath = path;
        }

        public IActionListener<String> getListener() {
            return mListener;
        }

        public void setListener(IActionListener<String> listener) {
            mListener = listener;
        }
    }

    /**
     * If mUiHandler is null the call returns without notifying, so the listener is never called.
     */
    private void sendUiMessage(String path, IActionListener<String> listener) {
        if (null == mUiHandler) {
            return;
        }
        Message message = new Message();
        message.what = MSG_NOTIFY_PATH_CREATE;
        message.obj = new ResultMessage(path, listener);
        mUiHandler.sendMessage(message);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that built the singleton; Android
     * throws there if that thread has no Looper.
     */
    private Handler mUiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with any other what value or payload type are ignored.
            if (msg.what == MSG_NOTIFY_PATH_CREATE &&
                    msg.obj instanceof ResultMessage) {
                notifyFilePathCreate((ResultMessage) msg.obj);
            }
        }
    };

    private void notifyFilePathCreate(ResultMessage resultMessage) {
        if (null == resultMessage) {
            return;
        }
        String path = resultMessage.getPath();
        IActionListener<String> listener = resultMessage.getListener();
        // With a null listener the path is dropped. A null path is still delivered to a listener
        // that is present.
        if (null != listener) {
            listener.onResult(path);
        }
    }

}
