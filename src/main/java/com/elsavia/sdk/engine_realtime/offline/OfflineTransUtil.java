/*
 * Drives an offline speech transcription engine through the native Offline class and turns its
 * output into listener callbacks and saved transcript files. startTran launches a start thread
 * that waits for engine resources and then calls getResult, which spawns a reader thread that
 * polls native results and passes them through readResultJson and readContentFromJson; meanwhile
 * writeSourcetData feeds audio buffers through a single-thread pool. Recognized text goes to the
 * OnOfflineResult listener and, through putTextResult, into four files derived from one base path:
 * a plain text file, a filtered text file and two JSON transcripts whose datalist grows record by
 * record. The flags isStarting, isTrans, isTranReading and isTranStopStart are shared by these
 * threads and by stopTrans, and mStartSeq lets a stop cancel a start that is still waiting.
 * Language switches and sentence splits stop and restart the engine internally, either keeping or
 * replacing the file paths.
 */
package com.elsavia.sdk.engine_realtime.offline;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elsavia.sdk.engine_realtime.offline.bean.OfflineDataBean;
import com.elsavia.sdk.engine_transfer.entities.result.Datalist;
import com.elsavia.sdk.engine_transfer.entities.result.TranscriptResult;
import com.elsavia.sdk.lib_app.iData.FlowerCollector;
import com.elsavia.sdk.lib_app.record.pcm.PcmRecorder;
import com.elsavia.sdk.lib_app.sharedprefences.SettingsFactory;
import com.elsavia.sdk.lib_common.utils.FileUtils;
import com.elsavia.sdk.lib_common.utils.collection.ListUtils;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.string.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import pcm.Offline;

/**
 * One instance, obtained from getInstance, holds all session state, so the start, reader, writer
 * and caller threads all read and change the same fields.
 */
public class OfflineTransUtil {
    private final String TAG = "OfflineTransUtil";

    /**
     * volatile is what lets the double-checked locking in getInstance publish a fully constructed
     * object to other threads.
     */
    private static volatile OfflineTransUtil mInstance;
    private OnOfflineResult mOnOfflineResult;
    /**
     * True from a successful start until stopTrans. writeSourcetData only forwards audio while it
     * is set, and a set value makes startTransInternal refuse with -1.
     */
    private boolean isTrans = false;
    /**
     * Set by stopTrans so that a getResult reader still waiting for resources abandons the wait;
     * the reader clears it again when it exits.
     */
    private boolean isTranStopStart = false;
    /**
     * True while a getResult reader thread runs; the start thread keeps waiting while it is set,
     * so a new session never overlaps the previous reader.
     */
    private boolean isTranReading = false;
    /**
     * True from startTransInternal until its start thread either starts the engine or gives up;
     * while set, a second start is refused.
     */
    private boolean isStarting = false;
    /**
     * Start generation counter: each start takes the next value, and stopTrans bumps it while a
     * start is pending, so a stale start thread sees a mismatch and quits.
     */
    private int mStartSeq = 0;
    /**
     * Makes the writer task call PcmRecorder.bandCpu only once; it is reset only when a non-split
     * result is handled.
     */
    private boolean isBindCpu;

    /**
     * While true, the next JSON write checks whether the transcript file already has content
     * before choosing between appending and writing a fresh header; isFirstWriteFilerJson does the
     * same for the filtered file.
     */
    private boolean isFirstWriteJson = true;
    private boolean isFirstWriteFilerJson = true;

    private boolean isSplitStart = false;
    /**
     * Set by changeLanguage. When the old session's final packet arrives, getResult emits a type 9
     * result and a division record, then clears it.
     */
    private boolean isWriteDivision = false;

    /**
     * Four output files built from one base path by fixed suffixes; a null transJsPath disables
     * every write in putTextResult and putDivisionResult.
     */
    private String textPath, transJsPath;
    private String filterTextPath, filterTransJsPath;
    /**
     * When false, recognized text is not written, but image and OCR records still are.
     */
    private boolean mIsSave;
    private OfflineTransUtil() {
        // One worker thread and an unbounded queue, so audio buffers reach the engine one at a
        // time, in the order writeSourcetData received them.
        mThreadPool = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    public static OfflineTransUtil getInstance() {
        if (null == mInstance) {
            synchronized (OfflineTransUtil.class) {
                if (null == mInstance) {
                    mInstance = new OfflineTransUtil();
                }
            }
        }
        return mInstance;
    }

    public void addListener(OnOfflineResult listener) {
        DebugLog.d(TAG, "addListener: " + listener);
        // Only one listener is kept and a new call replaces the previous one; callbacks may fire
        // on the start, reader or changeLanguage threads rather than on the caller's thread.
        this.mOnOfflineResult = listener;
    }

    public void clearListener() {
        DebugLog.d(TAG, "clearListener");
        this.mOnOfflineResult = null;
    }

    /**
     * 离线转写开始转写
     *
     * @param lang 语种
     * @param path 文件路径
     * @return -2 资源未就绪，-1 正在转写，1 已开始
     */
    public int startTran(String lang, String path, boolean isSave, boolean isMultiFunc, boolean isDistinguishSpeakerOpen) {
        // These flags are read later by the start thread when it calls nativeOfflineStart2, and by
        // readContentFromJson and the JSON writers.
        mIsMultiFunc = isMultiFunc;
        mIsDistinguishSpeakerOpen = isDistinguishSpeakerOpen;
        return startTransInternal(lang, path, isSave, false);
    }

    /**
     * Pending image and OCR deletions. checkDeleteImageDataList applies them to the transcript
     * file when a session's final packet arrives and drops each one it matches.
     */
    private List<Datalist> mImageDeleteDatalist;

    /**
     * Synchronized so that two callers cannot both pass the isTrans/isStarting check. The waiting
     * happens on a new thread, so the method returns 1 once that thread is spawned. With isSplit
     * true it skips resetAll, which keeps the paths, counters and time offset of the ongoing
     * recording.
     */
    private synchronized int startTransInternal(String lang, String path, boolean isSave, boolean isSplit) {
        // 语种资源校验
        if (!OfflineUtils.isLanguageResReady(lang)) {
            DebugLog.d(TAG, "startTrans lang: " + lang + ", res not ready!!!");
            return -2;
        }
        if (isTrans || isStarting) {
            DebugLog.d(TAG, "startTrans failed, isTrans = " + isTrans);
            return -1;
        } else {
            // 如果准备开始转写，并且不是断句转写
            if (!isSplit) {
                resetAll();
            }
        }
        mIsSave = isSave;
        // Both JSON flags are re-armed, so the first record of this session checks the existing
        // file instead of appending blindly.
        isFirstWriteJson = true;
        isFirstWriteFilerJson = true;
        isSplitStart = false;

        DebugLog.d(TAG, "startTrans lang: " + lang + ", isTrans = " + isTrans + ", path: "
                + path + "isSave: " + isSave + "isSplit: " + isSplit);
        // A null or empty path leaves the previous paths untouched; this is how changeLanguage and
        // split restarts keep writing to the files already set.
        if (!TextUtils.isEmpty(path)) {
            transJsPath = path + "_OfflineTrans.txt";
            textPath = path + "_OfflineText.txt";
            filterTransJsPath = path + "_OfflineFilterTrans.txt";
            filterTextPath = path + "_OfflineRuledText.txt";
        }
        resetTempOfflineData();
        isStarting = true;
        // Example: this start takes seq 5. If stopTrans runs while the thread below is still
        // waiting, mStartSeq becomes 6 and the thread's check fails, so the engine is never
        // started.
        final int seq = ++mStartSeq;
        new Thread(new Runnable() {
            @Override
            public void run() {
                DebugLog.d(TAG, "startTran is start!!!!!!!!!!!!!!");
                // The success flag is cleared at the start and set back to true on every exit path
                // of this thread. Finding it false here means an earlier start thread never
                // reached one of those exits, and that is recorded as an event.
                if(!SettingsFactory.newInstance().getBoolean("key_offline_tran_success", true)) {
                    FlowerCollector.recordEvent("FD2099001006", null);
                }
                SettingsFactory.newInstance().setSetting("key_offline_tran_success", false);

                int resAddState = Offline.nativeIsResourceAdd();
                DebugLog.d(TAG, "startTran nativeIsResourceAdding... resAddState 0: " + resAddState + ", isTranReading: " + isTranReading);
                // 等待资源状态为 0 或 2，且上一次读取结果结束
                while ((resAddState != 2 && resAddState != 0) || isTranReading) {
                    int tmp_res = Offline.nativeIsResourceAdd();
                    DebugLog.d(TAG, "startTran nativeIsResourceAdding... resAddState: " + tmp_res);
                    // A state of 3 ends the wait and the listener gets -1; isStarting is cleared
                    // only if no newer start or stop has bumped mStartSeq.
                    if (tmp_res == 3) {
                        DebugLog.d(TAG, "startTran nativeIsResourceAdd Failed...");
                        if (null != mOnOfflineResult) {
                            mOnOfflineResult.onTransResAddDone(-1);
                        }
                        isTranStopStart = false;
                        FlowerCollector.recordEvent("FD2099001003", null);
                        synchronized (OfflineTransUtil.this) {
                            if (seq == mStartSeq) {
                                isStarting = false;
                            }
                        }
                        SettingsFactory.newInstance().setSetting("key_offline_tran_success", true);
                        return;
                    }
                    resAddState = tmp_res;
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    DebugLog.d(TAG, "startTran tmp_res ... resAddState: " + resAddState + ", isTranReading: " + isTranReading);
                }

                // 正常开始转写，置标识
                synchronized (OfflineTransUtil.this) {
                    // The check and the flag changes share the lock with stopTrans. A stop
                    // therefore either lands first and cancels this start, or lands after and sees
                    // isTrans true.
                    if (seq != mStartSeq || !isStarting) {
                        DebugLog.d(TAG, "startTran stopped before engine start");
                        SettingsFactory.newInstance().setSetting("key_offline_tran_success", true);
                        return;
                    }
                    isTrans = true;
                    isStarting = false;
                }

                // The reader thread is spawned before the engine starts; on its own it waits for
                // resource state 4 before reading.
                getResult(lang);
                //提高线程优先级
                android.os.Process.setThreadPriority(-19);
                String engine = OfflineUtils.getEngineByLanguage(lang);
                DebugLog.d(TAG, "startTran engine is " + engine);
                FlowerCollector.recordEvent("FD2099001001", null);
                int result = Offline.nativeOfflineStart2(engine, mIsMultiFunc ? 1 : 0, mIsDistinguishSpeakerOpen ? 1 : 0);
                DebugLog.d(TAG, "startTran is END!!!!!!!!!!!!!!, start result: " + result);
                // A -1 start result clears isTrans and reports the failure through onTransFailed.
                if (result == -1) {
                    isTrans = false;
                    if (null != mOnOfflineResult) {
                        mOnOfflineResult.onTransFailed();
                    }
                    FlowerCollector.recordEvent("FD2099001002", null);
                }
                SettingsFactory.newInstance().setSetting("key_offline_tran_success", true);
            }
        }, "offline_start").start();
        return 1;
    }

    private String mCurrentLang;

    /**
     * 转写开始后，切换语种
     */
    public int changeLanguage(final String lang) {
        DebugLog.d(TAG, "changeLanguage lang: " + lang + ", mCurrentLang: " + mCurrentLang);
        // 语种资源校验
        if (!OfflineUtils.isLanguageResReady(lang)) {
            DebugLog.d(TAG, "changeLanguage lang: " + lang + ", res not ready!!!");
            return -2;
        }
        // Languages that map to the same engine need no restart, so 0 is returned and nothing
        // changes. mCurrentLang is the language whose resources last finished loading in
        // getResult.
        if (OfflineUtils.getEngineByLanguage(lang).equals(OfflineUtils.getEngineByLanguage(mCurrentLang))) {
            DebugLog.d(TAG, "changeLanguage resource is same,return ");
            return 0;
        }
        // The restart runs on its own thread: it marks a division for the old session's final
        // packet, stops as a self-stop, then restarts with a null path so the same files and save
        // setting carry on.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DebugLog.d(TAG, "changeLanguage stopTrans ");
                isWriteDivision = true;
                stopTrans(false, 0, true);
                DebugLog.d(TAG, "changeLanguage startTrans ");
                startTransInternal(lang, null, mIsSave, true);
            }
        }, "changeLanguage").start();

        return 1;
    }

    private ThreadPoolExecutor mThreadPool;
    /**
     * Accumulates text between VAD boundaries. readContentFromJson appends to it and writes it out
     * as one record when a bg/ed entry arrives.
     */
    private OfflineDataBean tempOfflineData = new OfflineDataBean();

    /**
     * Counts every buffer handed to writeSourcetData, including those dropped while isTrans is
     * false, and feeds the firstWriteTime offset.
     */
    private int audioNum = 0;
    private boolean mIsMultiFunc;
    private boolean mIsDistinguishSpeakerOpen;

    public int writeSourcetData(final boolean isMultiFunc, final byte[] buffer, final byte[] doa) {
        // The arrays are captured, not copied, and are read later on the pool thread, so changing
        // them after this call changes what the engine receives.
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                audioNum++;
                if (!isBindCpu) {
                    PcmRecorder.bandCpu();
                    isBindCpu = true;
                }
                // Buffers arriving while no session runs are counted but not written.
                if (isTrans) {

                    int result;
                    if (isMultiFunc) {
                        result = Offline.nativeOfflineDoaWriteSource(buffer, buffer.length, doa, doa.length);
                    } else {
                        result = Offline.nativeOfflineWriteSource(buffer, buffer.length);
                    }
                    if (result < 0) {
                        DebugLog.e(TAG, "writeSourcetData, error result: " + result);
                    } else {
                        // Only the first successful write of a session sets the offset. If the
                        // third buffer is the first accepted one, firstWriteTime = 3 * 40 = 120,
                        // and every later recognized-text record gets 120 / 1000.0 = 0.12 added to
                        // its times.
                        if (firstWriteTime < 0) {
                            firstWriteTime = audioNum * 40;
                            DebugLog.d(TAG, " writeSourcetData, first write time success: " + firstWriteTime);
                        }
                    }
                }
            }
        });
        // Always returns 0; native write errors are only logged inside the task.
        return 0;
    }

    /**
     * Remembers whether the latest stop came from changeLanguage or a split; on the final packet
     * the reader uses it to decide whether to reset firstWriteTime.
     */
    private boolean mIsSelfStop = false;

    /**
     * 停止转写
     *
     * @param isFinish   未使用
     * @param delete     传给底层停止接口的删除标识
     * @param isSelfStop 是否为内部主动停止（如切换语种、断句）
     */
    public void stopTrans(boolean isFinish, int delete, boolean isSelfStop) {
        mIsSelfStop = isSelfStop;
        // Bumping mStartSeq here invalidates a start thread that is still waiting for resources;
        // see the seq check in startTransInternal.
        synchronized (this) {
            if (isStarting) {
                isStarting = false;
                mStartSeq++;
            }
        }
        DebugLog.d(TAG, "stopTrans isTrans：" + isTrans);
        // Only a running session is stopped. isTranStopStart lets a reader that is still waiting
        // for resources give up, while a reader already in its read loop continues until
        // nativeOfflineRead reports -1 or an error code.
        if (isTrans) {
            isTranStopStart = true;
            FlowerCollector.recordEvent("FD2099001005", null);
            Offline.nativeOfflineStop(delete);
            if (null != mOnOfflineResult) {
                mOnOfflineResult.onTransStop();
            }
            //重置数据
            resetTempOfflineData();
            DebugLog.d(TAG, "stopTrans end!!!");
            isTrans = false;
        }
    }

    public void stopTrans(boolean isFinish, int delete) {
        stopTrans(isFinish, delete, false);
    }

    /**
     * Stops the engine as a self-stop, then clears paths and counters. Records that arrive before
     * handleOfflineTranResult supplies new paths are not written anywhere, because putTextResult
     * returns on an empty transJsPath.
     */
    public void handleOfflineTranResultSplitStart() {

        isSplitStart = true;
        DebugLog.d(TAG, "handleOfflineTranResultSplitStart stopTrans ");
        stopTrans(false, 0, true);
        resetAll();
    }

    /**
     * 处理离线转写断句后的结果,依据删除标识
     */
    public void handleOfflineTranResult(boolean isDelete, boolean isSplit, String newPath) {
        DebugLog.d(TAG, "handleOfflineTranResult isTrans: " + isTrans +
                ", isDelete: " + isDelete +
                ", newPath: " + newPath);

        // Delete removes all four files of the current recording and nulls their paths, so later
        // writes are skipped.
        if (isDelete) {
            // 删除转写文件
            FileUtils.deleteFile(true, transJsPath);
            FileUtils.deleteFile(true, textPath);
            FileUtils.deleteFile(true, filterTransJsPath);
            FileUtils.deleteFile(true, filterTextPath);
            transJsPath = null;
            textPath = null;
            filterTextPath = null;
            filterTransJsPath = null;

        } else {
            // A split points the four paths at newPath and restarts with mCurrentLang. Because
            // isSplit skips resetAll and a null path keeps these paths, the offset, counters and
            // speaker role are cleared here, after the start call.
            if (isSplit) {
                transJsPath = newPath + "_OfflineTrans.txt";
                textPath = newPath + "_OfflineText.txt";
                filterTransJsPath = newPath + "_OfflineFilterTrans.txt";
                filterTextPath = newPath + "_OfflineRuledText.txt";
                isFirstWriteJson = true;
                isFirstWriteFilerJson = true;

                isSplitStart = false;
                DebugLog.d(TAG, "handleOfflineTranResult startTrans ");
                startTransInternal(mCurrentLang, null, mIsSave, true);
                firstWriteTime = -1;
                audioNum = 0;
                mParaNum = 0;
                mCurrSpkrole = "";
            } else {
                // Without a split the session is over, so the next writer task binds the CPU
                // again.
                isBindCpu = false;
            }
        }
    }

    // 第一次写入音频
    private double firstWriteTime = -1;

    // 获取识别结果
    public void getResult(final String lang) {
        DebugLog.d(TAG, "getResult start lang: " + lang);
        new Thread(new Runnable() {
            @Override
            public void run() {
                isTranReading = true;
                int resAddState = Offline.nativeIsResourceAdd();
                // Polls every 500 ms. A stop request or a state of 3 ends the thread without
                // reading, and both exits clear isTranReading so that a waiting start thread can
                // go on.
                while (resAddState != 4) {
                    if (isTranStopStart) {
                        DebugLog.d(TAG, "getResult nativeIsResourceAdding... isTranStopStart return!!!");
                        isTranStopStart = false;
                        isTranReading = false;
                        return;
                    }
                    int tmp_res = Offline.nativeIsResourceAdd();
                    DebugLog.d(TAG, "getResult nativeIsResourceAdding... resAddState: " + tmp_res);
                    if (tmp_res == 3) {
                        DebugLog.d(TAG, "getResult nativeIsResourceAdd Failed... return!!!");
                        if (null != mOnOfflineResult) {
                            mOnOfflineResult.onTransResAddDone(-1);
                        }
                        isTranStopStart = false;
                        isTranReading = false;
                        FlowerCollector.recordEvent("FD2099001003", null);
                        return;
                    }
                    resAddState = tmp_res;
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    DebugLog.d(TAG, "tmp_res ... resAddState: " + resAddState);
                }
                isTranStopStart = false;
                mCurrentLang = lang;
                if (null != mOnOfflineResult) {
                    mOnOfflineResult.onTransResAddDone(1);
                }
                DebugLog.d(TAG, "getResult nativeIsResourceAdd success..., set mCurrentLang: " + mCurrentLang);
                PcmRecorder.bandCpu();
                //提高线程优先级
                android.os.Process.setThreadPriority(-19);

                do {
                    DebugLog.d(TAG, "getResult2 nativeOfflineRead start...");
                    // type[0] is filled by the native read: 0 means nothing to handle and the loop
                    // reads again, -1 marks the last packet, and values below -1 end the loop as
                    // an error.
                    int[] type = new int[2];
                    byte[] byte_result = Offline.nativeOfflineRead(type);
                    DebugLog.d(TAG, "getResult2 nativeOfflineRead end..., read code: " + type[0]);

                    if (type[0] < -1) {
                        FlowerCollector.recordEvent("FD2099001004", null);
                        DebugLog.d(TAG, "getResult2 end!!!!!!!!! <-1");
                        break;
                    }
                    if (0 == type[0]) {
                        continue;
                    }
                    // Decoded with the platform default charset; the JSON inside carries Base64
                    // values that readResultJson decodes separately.
                    String result = new String(byte_result);
                    readResultJson(result);
                    // On the last packet, queued image deletions are applied to the transcript, a
                    // language-switch division is written if changeLanguage asked for one, and for
                    // a self-stop the offset is cleared so the restarted session measures it
                    // again.
                    if (type[0] == -1) {
                        // 最后一包，转写结束
                        checkDeleteImageDataList();
                        if(isWriteDivision){
                            notifyResult("", 9, mParaNum);
                            putDivisionResult(0, 0);
                            isWriteDivision=false;
                        }
                        if (!mIsSelfStop) {
                            DebugLog.d(TAG, "getResult2 reset save path to null");
                        } else {
                            DebugLog.d(TAG, "getResult2 reset firstWriteTime");
                            firstWriteTime = -1;
                        }

                        DebugLog.d(TAG, "getResult2 end!!!!!!!!! -1");
                        break;
                    }
                } while (true);
                // Clearing isTranReading releases a start thread waiting in startTransInternal.
                isTranReading = false;
                isTranStopStart = false;
                DebugLog.d(TAG, "getResult end!!!!!!");
            }
        }, "offline_getResult").start();
    }
    /**
     * Time of the last forwarded partial result, used to throttle type 0 results.
     */
    private long tempResultTime;
    /**
     * Paragraph number passed to callbacks and stored as si; it grows at each <R> label and is
     * reset with the session.
     */
    private int mParaNum;
    /**
     * Synchronized so that results are parsed one batch at a time. Each array element has a type
     * and a Base64 value decoded as GBK text: type 0 is a partial result, and types 1 and 2 carry
     * the word JSON handled by readContentFromJson. A parse error anywhere returns -1 and skips
     * the remaining elements.
     */
    private synchronized int readResultJson(String result) {
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    String type = jsonObject.getString("type");
                    String value = jsonObject.getString("value");
                    String valueDecode = new String(Base64.decode(value.getBytes(), Base64.DEFAULT), "gbk");
                    if (!TextUtils.isEmpty(valueDecode)) {
                        DebugLog.d(TAG, "type: " + type + ", valueDecode: " + valueDecode);
                        if ("0".equals(type)) {
                            // Partial results are forwarded at most once per 1500 ms. One arriving
                            // 800 ms after the last forwarded one is dropped, not delayed.
                            if (System.currentTimeMillis() - tempResultTime > 1500) {
                                notifyResult(valueDecode, 0, mParaNum);
                                tempResultTime = System.currentTimeMillis();
                            }
                        } else if ("1".equals(type) || "2".equals(type)) {
                            readContentFromJson(valueDecode);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    /**
     * End time, in seconds, of the last VAD boundary; paragraph and speaker-change records use it
     * as both their start and their end.
     */
    private double mTempParaTime;
    private String mCurrSpkrole = "";//角色当前序号

    /**
     * Walks the ws array. Entries with w are words added to content and, unless labelled <E>, to
     * filterContent; the first entry with bg is a VAD boundary and ends the walk. Without a
     * boundary the text is appended to tempOfflineData; with one, the accumulated sentence is
     * written with its times and the buffer is reset. The text built in this call is then sent as
     * a type 1 result.
     */
    private String readContentFromJson(String result) {
        // Rewrites the token "0-0, into "0-0", so that the text parses as JSON; other text is left
        // as it is.
        if (result.contains("\"0-0,")){
            result=result.replace("\"0-0,","\"0-0\",");
        }
        String content = "";
        String filterContent = "";
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                // A payload without ws makes jsonArray.length() throw, which lands in the catch
                // below and returns the text built so far, here still empty.
                JSONArray jsonArray = jsonObject.optJSONArray("ws");
                boolean isVad = false;
                String vadBg = "";
                String vadEd = "";
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                    if (jsonObject1.has("w")) {
                        isVad = false;
                        String w = jsonObject1.optString("w");
                        String filterLabel = jsonObject1.optString("label");
                        String spkrole = jsonObject1.optString("spkrole");
                        // On a speaker change, the text gathered so far is flushed with paragraph
                        // number 0 before mCurrSpkrole is updated, so the callback and the records
                        // carry the previous speaker's role.
                        if (mIsDistinguishSpeakerOpen && !TextUtils.equals(mCurrSpkrole, spkrole)) {
                            if (!TextUtils.isEmpty(mCurrSpkrole) && !TextUtils.isEmpty(content)) {
                                notifyResult(content, 1, 0);
                                putTextResult(content, filterContent, mTempParaTime + firstWriteTime / 1000.0, mTempParaTime + firstWriteTime / 1000.0);
                                // 角色切换后，清空内容，重新计算吧
                                content = "";
                                filterContent = "";
                            }
                            mCurrSpkrole = spkrole;
                        }
                        // An <R> label closes the paragraph: the text before this word is sent and
                        // written, then mParaNum grows, so the word itself starts the next
                        // paragraph.
                        if ("<R>".equals(filterLabel)) {
                            notifyResult(content, 1, mParaNum);
                            putTextResult(content, filterContent, mTempParaTime + firstWriteTime / 1000.0, mTempParaTime + firstWriteTime / 1000.0);
                            // 换行后，清空内容
                            content = "";
                            filterContent = "";
                            mParaNum++;
                        }
                        // <unk> words are dropped from both texts.
                        if ("<unk>".equals(w)) {
                            DebugLog.d(TAG, "<unk> is gone");
                        } else {
                            // 纯英文单词在已有内容后拼接时前面加空格
                            if (isEnglish(w)) {
                                if (!TextUtils.isEmpty(content)) {
                                    w = " " + w;
                                }
                            }
                            // <E>-labelled words appear in the full text but not in the filtered
                            // text.
                            if (!"<E>".equals(filterLabel)) {
                                filterContent = filterContent + w;
                            }
                            content = content + w;
                        }
                    } else if (jsonObject1.has("bg")) {
                        isVad = true;
                        vadBg = jsonObject1.optString("bg");
                        vadEd = jsonObject1.optString("ed");
                        break;
                    }
                }
                //保存单次识别结果，为下一句全部说完做断句
                if (isVad) {
                    try {
                        if (!TextUtils.isEmpty(vadBg)) {
                            // bg and ed are multiplied by 10 and divided by 1000.0, so a bg of 250
                            // becomes 2.5 seconds.
                            tempOfflineData.setBg(Long.parseLong(vadBg) * 10L / 1000.0);
                        }
                        if (!TextUtils.isEmpty(vadEd)) {
                            tempOfflineData.setEd(Long.parseLong(vadEd) * 10L / 1000.0);
                            mTempParaTime = Long.parseLong(vadEd) * 10L / 1000.0;
                        }
                    } catch (NumberFormatException e) {
                        DebugLog.d(TAG, "readContentFromJson num ", e);
                    }

                    // The sentence record gets the firstWriteTime offset in seconds added to both
                    // ends; the buffer then returns to its defaults (bg 0, ed 1, empty texts) for
                    // the next sentence.
                    putTextResult(tempOfflineData.getContent(), tempOfflineData.getFilterContent(), tempOfflineData.getBg() + firstWriteTime / 1000.0,
                            tempOfflineData.getEd() + firstWriteTime / 1000.0);
                    resetTempOfflineData();
                } else {
                    if (!TextUtils.isEmpty(content)) {
                        // A space goes after each period or comma, so "a,b.c" becomes "a, b. c".
                        content = content.replaceAll("(\\.|\\,)", "$1 ");
                        tempOfflineData.setContent(tempOfflineData.getContent() + content);
                    }
                    if (!TextUtils.isEmpty(filterContent)) {
                        filterContent = filterContent.replaceAll("(\\.|\\,)", "$1 ");
                        tempOfflineData.setFilterContent(tempOfflineData.getFilterContent() + filterContent);
                    }
                }
            }
        } catch (Exception e) {
            // On a parse error the partial text is returned without a callback.
            return content ;
        }
        notifyResult(content, 1, mParaNum);
        return content;
    }

    /**
     * Empty results are skipped, except type 9, which carries the empty language-switch marker;
     * the role sent is whatever mCurrSpkrole holds at call time.
     */
    public void notifyResult(String result, int type, int paraNum) {
        if (null != mOnOfflineResult && (!TextUtils.isEmpty(result)||type==9)) {
            mOnOfflineResult.onTransResult(type, result, mCurrSpkrole, paraNum);
            DebugLog.d(TAG, "notifyResult," + type + "," + mCurrSpkrole + "," + result + ", paraNum: " + paraNum);
        }
    }
    /**
     * 添加图片
     *
     * @param startTime 因为图片不需要做时间叠加，所以时间由用户传入
     */
    public void addImage(double startTime, String path, int index) {
        DebugLog.d(TAG, "addImage() startTime = " + startTime + ", path = " + path);
        // An image has no text, so both contents are null, and the caller's startTime is kept
        // because bg and ed are passed as -1.
        putOcrAndImage(null, null, path, index, startTime);
    }

    /**
     * 添加OCR
     *
     * @param startTime 因为图片不需要做时间叠加，所以时间由用户传入
     */
    public void addOCR(double startTime, String path, String content, int index) {
        DebugLog.d(TAG, "addOCR() startTime = " + startTime + ", path = " + path + ", content = " + content);
        // The OCR text is stored as both the full and the filtered content.
        putOcrAndImage(content, content, path, index, startTime);
    }

    /**
     * 删除图片
     */
    public void deleteImage(double startTime, String path) {
        DebugLog.d(TAG, "deleteImage() startTime = " + startTime + ", path = " + path);
        // Deletions are only queued here; checkDeleteImageDataList applies them when the session's
        // final packet arrives.
        if (null == mImageDeleteDatalist) {
            mImageDeleteDatalist = new ArrayList<>();
        }
        Datalist dataList = new Datalist();
        dataList.setStartTime(startTime);
        dataList.setImageUrl(path);
        mImageDeleteDatalist.add(dataList);
    }

    /**
     * 删除OCR
     */
    public void deleteOCR(double startTime, String path, String content) {
        DebugLog.d(TAG, "deleteOCR() startTime = " + startTime + ", path = " + path + ", content = " + content);
        if (null == mImageDeleteDatalist) {
            mImageDeleteDatalist = new ArrayList<>();
        }
        Datalist dataList = new Datalist();
        dataList.setStartTime(startTime);
        dataList.setImageUrl(path);
        dataList.setContent(content);
        mImageDeleteDatalist.add(dataList);
    }

    /**
     * Loads the transcript JSON from transJsPath, removes each datalist entry whose image URL,
     * start time and content match a queued deletion, and writes the result back. A matched
     * deletion leaves the queue, so it removes at most one entry; unmatched deletions stay queued
     * for a later session.
     */
    private void checkDeleteImageDataList() {

        DebugLog.d(TAG, "checkDeleteImageDataList()");
        if (ListUtils.isEmpty(mImageDeleteDatalist)) {
            DebugLog.d(TAG, "checkDeleteImageDataList() list is null, do nothing");
            return;
        }
        DebugLog.d(TAG, "checkDeleteImageDataList() transJsPath = " + transJsPath);
        if (TextUtils.isEmpty(transJsPath)) {
            DebugLog.d(TAG, "checkDeleteImageDataList() transJsPath, do nothing");
            return;
        }

        String json = FileUtils.readFile(transJsPath);
        if (TextUtils.isEmpty(json)) {
            DebugLog.d(TAG, "checkDeleteImageDataList() json is null, do nothing");
            return;
        }


        try {
            TranscriptResult transcriptResult = new Gson().fromJson(json, TranscriptResult.class);
            if (null == transcriptResult || ListUtils.isEmpty(transcriptResult.getDatalist())) {
                DebugLog.d(TAG, "checkDeleteImageDataList() transcriptResult is null, do nothing");
                return;
            }

            Iterator<Datalist> iterator = transcriptResult.getDatalist().iterator();
            while (iterator.hasNext()) {
                Datalist datalist = iterator.next();
                if (null == datalist) {
                    continue;
                }

                String imgUrl = datalist.getImageUrl();
                if (TextUtils.isEmpty(imgUrl)) {
                    continue;
                }

                // The break right after removing from mImageDeleteDatalist stops the for-each
                // before it touches the changed list.
                for (Datalist dataList : mImageDeleteDatalist) {
                    if (null == dataList) {
                        continue;
                    }

                    if (imgUrl.equals(dataList.getImageUrl())
                            && datalist.getStartTime() == dataList.getStartTime()
                            && isEmpty(datalist.getContent(), dataList.getContent())) {
                        DebugLog.d(TAG, "checkDeleteImageDataList() remove, path = " + imgUrl);
                        mImageDeleteDatalist.remove(dataList);
                        iterator.remove();
                        break;
                    }
                }

                // Once every queued deletion is matched, the scan stops early.
                if (mImageDeleteDatalist.size() == 0) {
                    break;
                }
            }
            // HTML escaping is disabled, so characters such as < and = are stored as they are.
            FileUtils.writeString(transJsPath, new GsonBuilder().disableHtmlEscaping().create().toJson(transcriptResult), true);
            return;
        } catch (Exception e) {
            DebugLog.e(TAG, "checkDeleteImageDataList() Exception: ", e);
        }
    }

    /**
     * Returns true when both strings are null or equal. An image entry with null content matches
     * an image deletion, and an OCR entry matches only a deletion with the same text.
     */
    private boolean isEmpty(String companyResult, String transTxt) {
        if (null == companyResult && null == transTxt) {
            return true;
        }

        if (null != companyResult && companyResult.equals(transTxt)) {
            return true;
        }
        return false;
    }

    /**
     * 初始化转写信息
     */
    public void initTransInfo(String path) {
        // The first-write flags are always re-armed, but the paths are set only when none exist
        // yet and a path is given, so a running recording keeps its files.
        isFirstWriteJson = true;
        isFirstWriteFilerJson = true;
        if (!StringUtil.isEmpty(transJsPath) || TextUtils.isEmpty(path)) {
            return;
        }
        transJsPath = path + "_OfflineTrans.txt";
        textPath = path + "_OfflineText.txt";
        filterTransJsPath = path + "_OfflineFilterTrans.txt";
        filterTextPath = path + "_OfflineRuledText.txt";
    }

    /**
     * 清空转写信息
     */
    public void clearTransInfo() {
        // Unlike resetAll, this leaves the counters and the offset untouched.
        textPath = null;
        transJsPath = null;
        filterTextPath = null;
        filterTransJsPath = null;
    }

    private void putOcrAndImage(String content, String filterContent, String imagePath, int index, double startTime) {
        // bg and ed of -1 tell the JSON writers to keep startTime instead of overriding it with
        // recognized times.
        putTextResult(true, content, filterContent, imagePath, -1, -1, index, startTime);
    }

    private void putTextResult(String content, String filterContent, double bg, double ed) {
        putTextResult(false, content, filterContent, null, bg, ed, 0, 0);
    }

    /**
     * Nothing is written without a transcript path. Recognized text is written only when saving is
     * on, while image and OCR records ignore mIsSave. Text records also go to the plain text
     * files, and every record that passes the guard is appended to both JSON transcripts.
     */
    private void putTextResult(boolean isOcr, String content, String filterContent, String imagePath, double bg, double ed, int index, double startTime) {
        DebugLog.d(TAG, "putTextResult isOcr " + isOcr + ", content: " + content
                + ", isFirstWriteJson: " + isFirstWriteJson
                + ", isFirstWriteFilerJson: " + isFirstWriteFilerJson
                + ", isSplitStart: " + isSplitStart
                + ", imageUrl: " + imagePath
                + ", transJsPath: " + transJsPath + ", mIsSave: " + mIsSave + ", bg: " + bg + ", ed: " + ed);

        if (StringUtil.isEmpty(transJsPath) || (!isOcr && !mIsSave)) {
            DebugLog.d(TAG, "putTextResult return!!! ");
            return;
        }

        if (!isOcr) {
            if (!TextUtils.isEmpty(content)) {
                FileUtils.writeString(textPath, content, false);
            }

            if (!TextUtils.isEmpty(content)) {
                FileUtils.writeString(filterTextPath, filterContent, false);
            }
        }

        writeJsonFile(content, imagePath, bg, ed, 0, index, startTime);
        writeFilterJsonFile(filterContent, imagePath, bg, ed, 0, index, startTime);
    }

    /**
     * Writes a type 1 marker record with times -1 and empty content into both JSON files; for
     * state 1 the writers discard the content strings passed in.
     */
    private synchronized void putDivisionResult(int index, double startTime) {
        DebugLog.d(TAG, "putDivisionResult content");

        if (StringUtil.isEmpty(transJsPath) || !mIsSave) {
            DebugLog.d(TAG, "putTextResult return!!! ");
            return;
        }

        writeJsonFile("content", null, -1,-1, 1, index, startTime);
        writeFilterJsonFile("filterContent", null, -1,-1, 1, index, startTime);
    }

    /**
     * Builds one Datalist record and adds it to transJsPath. On the first write of a session, an
     * existing non-empty file is extended; otherwise a new JSON object with header fields and a
     * datalist array is written. Later writes send a comma, the record and a closing ]} with mode
     * 2 of FileUtils.writeString. isFirstWriteJson is cleared unless the file was found missing.
     */
    private void writeJsonFile(String content, String imagePath, double bg, double ed,int state, int index, double startTime) {

        Datalist dataList = new Datalist();
        //断句不存数据
        if(state==1){
            dataList.setType(state);
            dataList.setStartTime(-1);
            dataList.setEndTime(-1);
            dataList.setContent("");
        }else{
            dataList.setContent(content);
            dataList.setImageUrl(imagePath);
            dataList.setStartTime(startTime);
            dataList.setIndex(index);
            // si stores the paragraph number current at write time.
            dataList.setSi(mParaNum + "");
            // Text records carry startTime 0 together with real bg and ed, so their times are
            // replaced; image and OCR records pass -1 and keep their startTime.
            if (bg != -1 && ed != -1) {
                dataList.setStartTime(bg);
                dataList.setEndTime(ed);
            }
            // With speaker separation, the current role and a label built from it are stored, as
            // last set by readContentFromJson.
            if (mIsDistinguishSpeakerOpen) {
                dataList.setRl(mCurrSpkrole);
                dataList.setRlName("讲话人"+mCurrSpkrole);
            }
        }
        StringBuilder sb = new StringBuilder();
        File file = new File(transJsPath);
        if (isFirstWriteJson) {
            DebugLog.d(TAG, "writeJsonFile file exist: " + file.exists());
            if (file.exists()) {
                DebugLog.d(TAG, "writeJsonFile file.length: " + file.length());
            }
            if (file.exists() && file.length() > 0) {
                sb.append(",");
                sb.append(new GsonBuilder().disableHtmlEscaping().create().toJson(dataList));
                sb.append("]}");
                FileUtils.writeString(transJsPath, sb.toString(), 2);
            } else {
                sb.append("{\"intervalLayerCount\":0,\"issmooth\":false,\"issubtitles\":false,\"layerCount\":0,\"overAllLayerCount\":0,\"totalLength\":0,\"datalist\":[");
                sb.append(new GsonBuilder().disableHtmlEscaping().create().toJson(dataList));
                sb.append("]}");
                FileUtils.writeString(transJsPath, sb.toString(), false);
            }

        } else {
            sb.append(",");
            sb.append(new GsonBuilder().disableHtmlEscaping().create().toJson(dataList));
            sb.append("]}");
            // A file shorter than two characters cannot hold the closing ]}, so it is treated as
            // deleted; the record is dropped and the flag stays as it was.
            if (!file.exists() || file.length() < 2) {
                DebugLog.d(TAG, "writeJsonFile file has deleted!");
                return;
            }
            FileUtils.writeString(transJsPath, sb.toString(), 2);
        }
        DebugLog.d(TAG, "writeJsonFile getDatalist: " + sb.toString());
        isFirstWriteJson = false;

    }

    /**
     * Follows the same steps as writeJsonFile, but against filterTransJsPath, guarded by
     * isFirstWriteFilerJson and given the filtered text.
     */
    private void writeFilterJsonFile(String content, String imagePath, double bg, double ed, int state,int index, double startTime) {

        Datalist dataList = new Datalist();
        //断句不存数据
        if(state==1){
            dataList.setType(state);
            dataList.setStartTime(-1);
            dataList.setEndTime(-1);
            dataList.setContent("");
        }else{
            dataList.setContent(content);
            dataList.setImageUrl(imagePath);
            dataList.setStartTime(startTime);
            dataList.setIndex(index);
            dataList.setSi(mParaNum + "");
            if (bg != -1 && ed != -1) {
                dataList.setStartTime(bg);
                dataList.setEndTime(ed);
            }
            if (mIsDistinguishSpeakerOpen) {
                dataList.setRl(mCurrSpkrole);
                dataList.setRlName("讲话人"+mCurrSpkrole);
            }
        }
        StringBuilder sb = new StringBuilder();
        File file = new File(filterTransJsPath);
        if (isFirstWriteFilerJson) {
            DebugLog.d(TAG, "writeFilterJsonFile file exist: " + file.exists());
            if (file.exists()) {
                DebugLog.d(TAG, "writeFilterJsonFile file.length: " + file.length());
            }
            if (file.exists() && file.length() > 0) {
                sb.append(",");
                sb.append(new GsonBuilder().disableHtmlEscaping().create().toJson(dataList));
                sb.append("]}");
                FileUtils.writeString(filterTransJsPath, sb.toString(), 2);
            } else {
                sb.append("{\"intervalLayerCount\":0,\"issmooth\":false,\"issubtitles\":false,\"layerCount\":0,\"overAllLayerCount\":0,\"totalLength\":0,\"datalist\":[");
                sb.append(new GsonBuilder().disableHtmlEscaping().create().toJson(dataList));
                sb.append("]}");
                FileUtils.writeString(filterTransJsPath, sb.toString(), false);
            }

        } else {
            sb.append(",");
            sb.append(new GsonBuilder().disableHtmlEscaping().create().toJson(dataList));
            sb.append("]}");
            if (!file.exists() || file.length() < 2) {
                DebugLog.d(TAG, "writeFilterJsonFile file has deleted!");
                return;
            }
            FileUtils.writeString(filterTransJsPath, sb.toString(), 2);
        }
        DebugLog.d(TAG, "writeFilterJsonFile getDatalist: " + sb.toString());
        isFirstWriteFilerJson = false;
    }

    /**
     * Clears paths, the time offset, the paragraph time, the buffer count, the paragraph number
     * and the speaker role; tempOfflineData and the first-write flags are not touched here.
     */
    private synchronized void resetAll() {
        DebugLog.d(TAG, " reset all");
        textPath = null;
        transJsPath = null;
        filterTextPath = null;
        filterTransJsPath = null;
        firstWriteTime = -1;
        mTempParaTime = 0;
        audioNum = 0;
        mParaNum = 0;
        mCurrSpkrole = "";

    }

    /**
     * The defaults are bg 0 and ed 1, so a VAD entry without ed leaves ed at 1, and the written
     * sentence ends at 1 plus the offset.
     */
    private void resetTempOfflineData() {
        if (tempOfflineData != null) {
            tempOfflineData.setBg(0);
            tempOfflineData.setEd(1);
            tempOfflineData.setContent("");
            tempOfflineData.setFilterContent("");
        }
    }

    /**
     * True if the text starts with { or ends with }, so "abc}" counts as JSON.
     */
    private boolean isJson(String result) {
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        if (result.startsWith("{") || result.endsWith("}")) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是纯英文内容
     */
    private boolean isEnglish(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Only ASCII letters and apostrophes match: "don't" is English, while "ok2" and "你好" are
        // not.
        boolean result = str.matches("[a-zA-Z']+");
        return result;
    }

    /**
     * True only for the half-width and full-width comma and period.
     */
    private boolean isSymbol(String str) {
        return ",".equals(str) ||
                "，".equals(str) ||
                ".".equals(str) ||
                "。".equals(str);
    }

}
