/*
 * Stores analytics records on disk as private files in the app's files directory, one per record
 * kind (boot, close, event, error), plus a temporary file holding a snapshot of event templates
 * that are still open. Each append method converts its entity with JsonConverter and appends it
 * prefixed by a comma, so a file reads ",{...},{...}"; JsonConverter.packageCacheJson later reads
 * these files back into arrays. appendEvent and appendError stamp each record from the shared
 * AppConfig2.sessionIndex counter. appendEvent may also run a SendTask at once when the send
 * interval has passed or the event file is large enough. The SharedPreferences accessors name the
 * state, online-config and system-config stores that the collector reads.
 */
package com.iflytek.idata;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.iflytek.idata.config.AppConfig2;
import com.iflytek.idata.entity.BootEntity;
import com.iflytek.idata.entity.CloseEntity;
import com.iflytek.idata.entity.ErrorEntity;
import com.iflytek.idata.entity.EventEntity;
import com.iflytek.idata.task.SendTask;
import com.iflytek.idata.util.Logger;
import com.iflytek.idata.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 文件缓存数据操作类.
 */
public class CacheStore {


    /**
     * The state store holds last_send_time, read by shouldSend, along with last_check_time and the
     * session start, end and duration keys that EventCollector reads and writes.
     */
    public static SharedPreferences getStatePrefs(Context context) {
        return context.getSharedPreferences("iFlyCollectorState", Context.MODE_PRIVATE);
    }

    public static String getFreeLogCacheName() {
        return "iFlyCollectorFreeLogCache";
    }

    /**
     * A missing file counts as 0 bytes, so an event cache that was never written never reaches the
     * send size limit.
     */
    public static long getFileSize(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        if (!file.exists()) {
            return 0;
        }
        return file.length();
    }


    /**
     * Returns null when the free-log file does not exist, because readFile gives null for a
     * missing file.
     */
    public static String readFreeLog(Context context) {
        return readFile(context, getFreeLogCacheName());
    }

    /**
     * Reads the whole file into a string in 1024-char chunks, using the platform default charset.
     * It returns null when the file is missing or a read fails, and an empty string when the file
     * exists but is empty.
     */
    public static String readFile(Context context, String cacheName) {
        FileInputStream in = null;
        InputStreamReader reader = null;
        StringWriter writer = null;
        String data = null;
        char[] buffer = new char[1024];
        try {
            in = context.openFileInput(cacheName);
            reader = new InputStreamReader(in);
            int bytes;
            writer = new StringWriter();
            // read returns the number of chars filled (not bytes) and -1 at end of stream, so only
            // the filled part of the buffer is copied each time.
            while (-1 != (bytes = reader.read(buffer))) {
                writer.write(buffer, 0, bytes);
            }
            data = writer.toString();
        } catch (FileNotFoundException e) {
            // missing cache file: nothing to read
        } catch (Throwable e) {
            Logger.warn("Collector", "read from local file error. ", e);
        } finally {
            // Every stream is closed in finally, whether or not reading succeeded; closing quietly
            // keeps an error on close from hiding the data already read.
            Utils.closeQuietly(in);
            Utils.closeQuietly(reader);
            Utils.closeQuietly(writer);
        }
        return data;
    }

    /**
     * Null or empty data is skipped, so no empty file is created. The RuntimeException that
     * writeToFile throws on an IOException is caught and logged here, so callers never learn that
     * a write failed.
     */
    public static void writeFile(Context context, String data, String cacheName, boolean append) {
        if (!TextUtils.isEmpty(data)) {

            try {
                File file = context.getFilesDir();
                File cache = new File(file, cacheName);
                writeToFile(cache, data, append);
                Logger.debug("Collector", "write to file success");
            } catch (Exception e) {
                Logger.error("Collector", "write to file error.");
            }
        }
    }

    /**
     * A null or empty name is ignored; deleting a file that does not exist has no effect.
     */
    public static void removeFile(Context context, String name) {
        if (!TextUtils.isEmpty(name)) {
            context.deleteFile(name);
        }
    }

    //事件则需要设置参数
    public static void appendEvent(Context context, EventEntity event) {
        // The counter is incremented before it is used and is shared with appendError, so events
        // and errors in a session get one rising sequence of index values.
        event.index = ++AppConfig2.sessionIndex;
        JSONObject eventJson = JsonConverter.eventToJson(event);
        Logger.info("Collector", "add event :" + eventJson);
        if (eventJson != null) {
            // The leading comma lets records be appended without rewriting the file; for example,
            // two events give ",{e1},{e2}", which readCacheArray turns into "[{e1},{e2}]".
            writeFile(context, "," + eventJson.toString(), getEventCacheName(), true);
        }
        // The send check runs even when conversion failed and nothing was written. SendTask.run is
        // called directly, so the send happens on the caller's thread (the collector's worker
        // thread when called from its tasks).
        if (shouldSend(context)) {
            new SendTask(context).run();
        }
    }

    private static boolean shouldSend(Context context) {
        // A time-based send applies only when sendInterval is positive; otherwise only the file
        // size counts.
        if (AppConfig2.sendInterval > 0) {
            // When last_send_time was never stored it defaults to 0, so nowMillis - 0 is the
            // current epoch time, and a send triggers unless sendInterval is larger than that.
            long previousMillis =
                    getStatePrefs(context).getLong("last_send_time", 0);
            long nowMillis = System.currentTimeMillis();
            // The comparison is strict, so a gap exactly equal to sendInterval does not trigger a
            // send by time.
            if (nowMillis - previousMillis > AppConfig2.sendInterval) {
                return true;
            }
        }
        // Size threshold in bytes; for example a 5000-byte file with sendLimit 4096 triggers a
        // send.
        return getFileSize(context, getEventCacheName()) >= AppConfig2.sendLimit; //字节
    }


    public static String getEventCacheName() {
        return "iFlyCollectorEventCache";
    }


    /**
     * Boot records get no index and cause no send check; they wait in their own file until the
     * next package is built.
     */
    public static void appendBoot(Context context, BootEntity boot) {
        JSONObject bootJson = JsonConverter.bootToJson(boot);
        Logger.info("Collector", "add boot :" + bootJson);
        if (bootJson != null) {
            writeFile(context, "," + bootJson.toString(), getBootCacheName(), true);
        }
    }

    public static String getBootCacheName() {
        return "iFlyCollectorBootCache";
    }

    public static void appendClose(Context context, CloseEntity close) {
        JSONObject closeJson = JsonConverter.closeToJson(close);
        Logger.info("Collector", "add close :" + closeJson);
        if (closeJson != null) {
            writeFile(context, "," + closeJson.toString(), getCloseCacheName(), true);
        }
    }

    public static String getCloseCacheName() {
        return "iFlyCollectorCloseCache";
    }

    /**
     * The method fills in session, time, app version, memory, storage, foreground, network, OS
     * release and process fields itself, overwriting whatever the caller set. Callers therefore
     * only need to supply type, label and message.
     */
    public static void appendError(Context context, ErrorEntity error) {
        //错误需要设置参数
        error.sid = AppConfig2.sessionId;
        // The timestamp is taken when the error is recorded here, not when it happened.
        error.startTp = System.currentTimeMillis();
        error.appver = Utils.getAppVersion(context);
        error.appVerCode = Utils.getAppVersionCode(context);
        error.ramSize = Utils.getRamSize(context);
        error.romSize = Utils.getRomSize(context);
        error.foreground = Utils.getForegroundState(context);
        error.networkState = Utils.getNetworkState(context);
        error.apiLevel = Build.VERSION.RELEASE;
        error.processName = Utils.getProcessName(context);
        //have user info
        if (AppConfig2.userBound && !TextUtils.isEmpty(AppConfig2.userUid)) {
            error.uid = AppConfig2.userUid;
        }
        //计数
        error.index = ++AppConfig2.sessionIndex;

        JSONObject errorJson = JsonConverter.errorToJson(error);
        Logger.info("Collector", "add error :" + errorJson);
        if (errorJson != null) {
            writeFile(context, "," + errorJson.toString(), getErrorCacheName(), true);
        }
    }

    public static String getErrorCacheName() {
        //错误日志
        return "iFlyCollectorErrorCache";
    }

    /**
     * Returns the store named iFlyCollectorOnlineConfig in private mode; none of its keys are read
     * in this class.
     */
    public static SharedPreferences getOnlineConfigPrefs(Context context) {
        return context.getSharedPreferences("iFlyCollectorOnlineConfig", Context.MODE_PRIVATE);
    }

    /**
     * Deletes only the four record caches; the temp-event file and the free-log file are kept.
     */
    public static void clearAllCaches(Context context) {
        removeFile(context, getBootCacheName());
        removeFile(context, getEventCacheName());
        removeFile(context, getErrorCacheName());
        removeFile(context, getCloseCacheName());
    }

    /**
     * With append false, FileWriter truncates the file first. The IOException is rethrown
     * unchecked so each caller chooses how to handle it: writeFile logs it, and
     * mergeUnfinishedEvents stops before deleting its source.
     */
    private static void writeToFile(File file, String content, boolean append) {
        FileWriter writer = null;
        try {
            writer = new FileWriter(file, append);
            writer.write(content);
            writer.flush();
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            Utils.closeQuietly(writer);
        }
    }

    /**
     * Holds session_restart_interval, header_params, send_interval and max_cache_size, which
     * EventCollector.loadConfig reads into AppConfig2.
     */
    public static SharedPreferences getSystemConfigPrefs(Context context) {
        return context.getSharedPreferences("iFlyCollectorSystemConfig",
                Context.MODE_PRIVATE);
    }

    /**
     * Rewrites the whole temp file from the current map on every call. A null or empty map deletes
     * the file, so an event that has been ended is not merged again in a later session.
     */
    public static void saveTempEvents(Context context, Map<String, EventEntity> templateMap) {
        if (templateMap == null || templateMap.isEmpty()) {
            Logger.debug("Collector", "temp event map is empty, delete cache");
            removeFile(context, getTempEventCacheName());
        } else {
            StringBuilder sb = new StringBuilder();
            Set<Map.Entry<String, EventEntity>> mapSet = templateMap.entrySet();
            for (Map.Entry<String, EventEntity> entry : mapSet) {
                JSONObject entryJson =
                        JsonConverter.eventToJson(entry.getValue());
                if (entryJson != null) {
                    // Uses the same comma-prefixed format as the event cache, so
                    // mergeUnfinishedEvents can append the file's content to that cache unchanged.
                    sb.append(",").append(entryJson.toString());
                }
            }
            // If no entry could be converted, nothing is written and the previous snapshot stays
            // on disk.
            if (sb.length() > 0) {
                writeFile(context, sb.toString(), getTempEventCacheName(), false);
            }
        }
    }

    private static String getTempEventCacheName() {
        return "iFlyCollectorTempEventCache";
    }

    /**
     * Moves the previous session's open-template snapshot into the event cache, so those events
     * are sent with the next package.
     */
    public static void mergeUnfinishedEvents(Context context) {
        String content = readFile(context, getTempEventCacheName());
        if (!TextUtils.isEmpty(content)) {
            Logger.debug("Collector", "merge unfinished events of last session " + content);
            try {
                writeToFile(new File(context.getFilesDir(), getEventCacheName()), content, true);
            } catch (RuntimeException e) {
                Logger.error("Collector", "write to file error.");
                return;
            }
            // The temp file is deleted only after the append succeeds; a failed write returns
            // early and keeps the snapshot for a later attempt.
            removeFile(context, getTempEventCacheName());
        }
    }
}
