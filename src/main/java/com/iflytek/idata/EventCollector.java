/*
 * Singleton front end for collection calls. It moves almost all work onto one background
 * HandlerThread by posting task Runnables, so tasks run one at a time in the order they were
 * posted. init must run before any other method that posts, because the handler exists only after
 * init. The first job init posts loads system config from preferences into AppConfig2, sets up
 * Collector and schedules a system-config check when one is due. When sessionLocked is set, a
 * KEEP_SESSION message every two minutes writes the session end and duration to the state
 * preferences and snapshots open template events. reportCrash is the one path that runs on the
 * calling thread.
 */
package com.iflytek.idata;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.collector.common.Collector;
import com.iflytek.idata.config.AppConfig2;
import com.iflytek.idata.config.DataKeys;
import com.iflytek.idata.entity.ErrorEntity;
import com.iflytek.idata.entity.EventEntity;
import com.iflytek.idata.task.ErrorReportTask;
import com.iflytek.idata.task.EventTask;
import com.iflytek.idata.task.LogSendTask;
import com.iflytek.idata.task.OnlineConfigUpdater;
import com.iflytek.idata.task.SendTask;
import com.iflytek.idata.task.SessionPauseTask;
import com.iflytek.idata.task.SessionTask;
import com.iflytek.idata.task.SysConfigUpdater;
import com.iflytek.idata.util.Logger;
import com.iflytek.idata.util.Utils;

import java.util.Stack;

import org.json.JSONObject;

public class EventCollector {
    /**
     * volatile is required for the double-checked locking in getInstance, so another thread never
     * sees a reference to an instance that is only partly built.
     */
    private volatile static EventCollector instance = null;
    private Context context;
    /**
     * The handler stays null until init creates it; every method that posts work depends on init
     * having run first.
     */
    private Handler handler;

    private HandlerThread workThread;

    /**
     * 初始化.
     */
    void init(Context context) {
        // The application context is kept, not the caller's, so the long-lived handler and tasks
        // do not hold on to an activity.
        this.context = context.getApplicationContext();
        workThread = new HandlerThread("iFlyCollector");
        workThread.start();
        handler = new CollectorHandler(this.context, workThread.getLooper());
        // This job is queued before anything else can be posted, so AppConfig2 values loaded from
        // preferences are in place for every task posted after init returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadConfig();
                //collector使用
                Collector.setHeaderParams(AppConfig2.headerParams);
                Collector.init(EventCollector.this.context);
                //check system conf
                checkSystemConfig();
            }
        });
        // This starts the two-minute tick in recordSessionTick, which then
        // reschedules itself on every run.
        if (AppConfig2.sessionLocked) {
            // sessionLocked is read on the calling thread while init runs, before the posted
            // loadConfig has executed.
            Message task = handler.obtainMessage(KEEP_SESSION);
            // 2 minutes
            handler.sendMessageDelayed(task, 120000L);
        }
    }

    /**
     * Each value falls back to the current AppConfig2 value, so keys that are missing leave the
     * defaults unchanged; only max_cache_size has a fixed default, 2097152 bytes.
     */
    private void loadConfig() {
        Logger.info("Collector", "init config");
        SharedPreferences sp = CacheStore.getSystemConfigPrefs(context);
        if (sp != null) {
            AppConfig2.sessionInterval = sp.getLong("session_restart_interval", AppConfig2.sessionInterval);
            String headParams = sp.getString("header_params", "");
            if (!TextUtils.isEmpty(headParams)) {
                // parseParams returns null if parsing throws, and that null is assigned to
                // headerParams as is.
                AppConfig2.headerParams = JsonConverter.parseParams(headParams);
            }
            AppConfig2.sendInterval = sp.getLong("send_interval", AppConfig2.sendInterval);
            // The byte count is cast to int and then divided by 1048576, so the default 2097152
            // becomes 2 MB and any value below 1048576 becomes 0.
            long cacheSize = sp.getLong("max_cache_size", 2097152L);
            //转换为M
            Collector.setCacheSize((int) cacheSize / 1048576);
            Logger.info("Collector", "config init : restart_interval = " + AppConfig2.sessionInterval
                    + ",send_interval = " + AppConfig2.sendInterval
                    + ",cache_size = " + cacheSize
                    + ",head_params = " + headParams);
        }

    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from creating two instances.
     */
    public static EventCollector getInstance() {
        if (null == instance) {
            synchronized (EventCollector.class) {
                if (null == instance) {
                    instance = new EventCollector();
                }
            }
        }
        return instance;
    }

    private EventCollector() {
    }

    public Context getContext() {
        return context;
    }

    /**
     * 记录自定义事件--业务事件.
     */
    public void addTypedEvent(final EventEntity event, final String type) {
        // The type is set on the caller's thread before posting. The third EventTask argument is 0
        // here, 1 for addEventBegin and 2 for addEventEnd.
        event.type = type;
        handler.post(new EventTask(context, event, 0));
    }

    public void addEventBegin(final EventEntity event) {
        event.type = "custom";
        handler.post(new EventTask(context, event, 1));
    }

    /**
     * The end call builds a new entity that carries only the id and the custom type, so it cannot
     * carry any other data of the event that was begun.
     */
    public void addEventEnd(String eventId) {
        EventEntity entity = new EventEntity(eventId);
        entity.type = "custom";
        handler.post(new EventTask(context, entity, 2));
    }

    public synchronized void reportError(String type, String label, String message) {
        handler.post(new ErrorReportTask(context, newError(type, label, message)));
    }

    /**
     * Records an uncaught exception as a "crash" error on the dying thread itself, so it is in
     * the cache before the process ends; the next send uploads it.
     */
    public void reportCrash(Thread thread, Throwable e) {
        // The label is the exception's class name. The message begins with the thread name on its
        // own line, for example "Thread: main", followed by the stack trace.
        new ErrorReportTask(context, newError("crash", e.getClass().getName(),
                "Thread: " + thread.getName() + '\n' + Log.getStackTraceString(e))).run();
    }

    private static ErrorEntity newError(String type, String label, String message) {
        ErrorEntity error = new ErrorEntity();
        // The raw message is passed through Utils.formatErrorMessage before it is stored.
        error.msg = Utils.formatErrorMessage(message);
        error.errorType = type;
        error.errorLabel = label;
        return error;
    }

    /**
     * The class name is recorded on the calling thread at once, so a pause checked later compares
     * against the most recent resume even if the session task has not yet run.
     */
    public void onResume(final Context ctx) {
        AppConfig2.resumedActivityName = ctx.getClass().getName();
        final Context appCtx = ctx.getApplicationContext();
        Runnable task = new SessionTask(appCtx);
        handler.post(task);
    }

    public void onPause(final Context ctx) {
        // Matching is by class name only: a pause from a different activity class is dropped, and
        // two instances of the same class look the same.
        if (!ctx.getClass().getName().equals(AppConfig2.resumedActivityName)) {
            Logger.debug("Collector", "onPause called without context from corresponding onResume");
            return;
        }
        Runnable task = new SessionPauseTask(ctx);
        handler.post(task);
    }

    /**
     * Holds pages that are open, most recent on top; onPageStart pushes and onPageEnd pops on the
     * worker thread.
     */
    public Stack<EventEntity> pageStack = new Stack<>();

    /**
     * The start time is taken when the task runs on the worker thread, so any delay in the queue
     * is included in it.
     */
    public void onPageStart(final String pageName) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    EventEntity page = new EventEntity(pageName);
                    page.type = "page";
                    page.startTp = System.currentTimeMillis();
                    pageStack.push(page);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        handler.post(task);
    }

    public void onPageEnd(final String pageName) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    // Only the top page can be ended. For example, start A, start B, end A logs a
                    // message and changes nothing; A can end only after B has ended.
                    if (!pageStack.isEmpty() && pageStack.peek().idString.equals(pageName)) {
                        EventEntity page = pageStack.pop();
                        page.sid = AppConfig2.sessionId;
                        // The duration is measured up to when this task runs; for example, a start
                        // at 1000 and an end at 4500 give 3500 ms. The session id is the one
                        // current at end time.
                        page.durationLong = System.currentTimeMillis() - page.startTp;
                        // The user id is attached only while a user is bound and a uid is set.
                        if (AppConfig2.userBound && !TextUtils.isEmpty(AppConfig2.userUid)) {
                            page.uid = AppConfig2.userUid;
                        }
                        //类事件一样计数
                        CacheStore.appendEvent(context, page);
                    } else {
                        Logger.debug("Collector", "onPageEnd called without 'PageName' from corresponding onPageStart");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        };
        handler.post(task);
    }

    /**
     * 发送JSON格式的日志.
     */
    public void addJsonEvent(final JSONObject jsonLog, final boolean sendImmediately) {
        // The JSON object and the immediate-send flag are passed unchanged to LogSendTask on the
        // worker thread.
        handler.post(new LogSendTask(context, jsonLog, sendImmediately));
    }


    /**
     * The what code of the self-rescheduling session tick that CollectorHandler handles.
     */
    private static final int KEEP_SESSION = 1;

    /**
     * Unlike the send started from appendEvent, this send is queued, so records from tasks posted
     * earlier are written before it runs.
     */
    public void flushCache() {
        handler.post(new SendTask(context));
    }

    public void checkOnlineConfig(OnlineConfigListener listener) {
        handler.post(new OnlineConfigUpdater(context, listener, "custom"));
    }

    /**
     * Runs on the worker thread inside the init job; the config update is posted again and so runs
     * after that job finishes.
     */
    private void checkSystemConfig() {
        try {
            SharedPreferences sp = CacheStore.getStatePrefs(context);
            if (sp != null) {
                long previousCheckTime = sp.getLong("last_check_time", 0L);
                long currentTimeMillis = System.currentTimeMillis();
                // last_check_time defaults to 0, so unless a check time has been stored, a check
                // is due whenever checkInterval is smaller than the current epoch time.
                boolean needCheckSystemConfig = currentTimeMillis - previousCheckTime > AppConfig2.checkInterval;
                if (needCheckSystemConfig) {
                    handler.post(new SysConfigUpdater(context, null, "client_android"));
                }
            }
        } catch (Exception e) {
            Logger.error("Collector", "check system config error " + e.toString());
        }
    }

    /**
     * Uses the context passed in, not the stored application context.
     */
    public void flushCacheOnRestart(Context context) {
        handler.post(new SendTask(context));
    }

    //工作线程handler也需要持有上下文
    static class CollectorHandler extends Handler {
        private Context appContext;


        public CollectorHandler(Context appContext, Looper looper) {
            super(looper);
            this.appContext = appContext;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case KEEP_SESSION:
                    recordSessionTick();
                    break;
            }
        }

        /**
         * Each tick updates the stored session end and duration, then snapshots open template
         * durations, then schedules the next tick.
         */
        private void recordSessionTick() {
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences statePrefs = CacheStore.getStatePrefs(appContext);
            if (statePrefs != null) {
                long startTime = statePrefs.getLong(DataKeys.START_MILLIS, -1);
                // End and duration are written only while a START_MILLIS value is stored (the
                // default of -1 means missing).
                if (startTime >= 0) {
                    SharedPreferences.Editor editor = statePrefs.edit();
                    // Duration is measured from the forced session start (forceSessionTime) to this tick.
                    editor.putLong(DataKeys.DURATION, currentTimeMillis - AppConfig2.forceSessionTime);
                    editor.putLong(DataKeys.END_MILLIS, currentTimeMillis);
                    // apply stores the values in memory at once and writes them to disk in the
                    // background.
                    editor.apply();
                }
            }
            //更新模板事件时长
            TemplateEvents.flushTemplates(appContext);
            // 120000 ms is two minutes. If the process dies, the stored end time is that of the
            // last completed tick.
            sendMessageDelayed(obtainMessage(KEEP_SESSION), 120000L);
        }

    }

}
