/*
 * Static entry point for event collection, and each recording or config method returns early
 * unless AppConfig2.enabled is true and init has finished; it then passes the work to the
 * EventCollector singleton. init copies the checked values from a Config into AppConfig2 and
 * Collector, starts the optional block, native crash and uncaught exception monitors, and
 * registers activity lifecycle callbacks that feed page resume/pause and a flush when the app goes
 * to the background. setDebugMode, setDUID, setEnabled and getCurrentSessionId are not gated and
 * work before init. EventInfo and Config are chained or plain setters that ignore empty or
 * out-of-range input, so their zero, null or empty values mean "keep the default".
 */
package com.iflytek.idata;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.iflytek.collector.common.Collector;
import com.iflytek.idata.monitor.AnrDetector;
import com.iflytek.idata.monitor.BlockMonitor;
import com.iflytek.idata.config.AppConfig2;
import com.iflytek.idata.entity.EventEntity;
import com.iflytek.idata.nativecrash.NativeCrashHandler;
import com.iflytek.idata.task.SessionPauseTask;
import com.iflytek.idata.util.AppUtils;
import com.iflytek.idata.util.Logger;
import com.iflytek.idata.util.Utils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 会话日志数据接口类。<br/>
 */
public class IFlyCollector {

    /**
     * Written as true at the very end of init and never reset to false here; volatile makes that
     * write, and the setup done before it, visible to threads that later read the flag.
     */
    private static volatile boolean initialized = false;


    /**
     * 设置是否为调试模式。<br>
     * 开启调试模式后，数据每条上传，并打印Log日志<br>
     *
     * @param debug 是否调试模式
     */
    public static void setDebugMode (boolean debug) {
        // Debug mode is pushed to three places: Logger for log output, AppConfig2 where flush
        // reads it, and Collector for upload behaviour.
        Logger.setDebugMode(debug);
        AppConfig2.debugMode = debug;
        Collector.enableDebugMode(debug);
    }

    /**
     * 设置上传到服务端的用户识别标志。<br>
     *
     * @param duid 用户id
     */
    public static void setDUID (String duid) {
        Collector.setDUID(duid);
    }

    /**
     * 设置是否关闭数据采集，默认采集数据。<br>
     * 可以在代码中根据需求有选择的调用，如果调用，必须在{@link #init(Application)}方法前调用。<br>
     *
     * @param enabled 是否开启
     */
    public static void setEnabled (boolean enabled) {
        // init reads this first, so false before init makes init return before initialized is set
        // and every gated method stays a no-op; false after init only stops the gated calls, while
        // monitors and lifecycle callbacks already registered keep running.
        AppConfig2.enabled = enabled;
    }

    /**
     * 设置一个自定义的页面。<br>
     * 跟onPageEnd对应。设置的地方需要在{@link #init(Application)}方法之后。<br>
     *
     * @param pageName 页面名称
     */
    public static void onPageStart (String pageName) {
        // Same gate as every recording method: nothing is recorded while collection is disabled or
        // before init has completed.
        if (!AppConfig2.enabled || !initialized) {
            return;
        }
        // An empty or null name is dropped silently, while an over-long name is logged and
        // dropped, so no page start is recorded for it.
        if (!TextUtils.isEmpty(pageName)) {
            if (!Utils.isLengthValid(pageName, AppConfig2.maxPageNameLength)) {
                Logger.warn("Collector", "pageName is large than " + AppConfig2.maxPageNameLength);
                return;
            }
            EventCollector.getInstance().onPageStart(pageName);
        }
    }

    /**
     * 设置一个自定义的页面。<br>
     * 跟onPageStart对应。设置的地方需要在{@link #init(Application)}方法之后。<br>
     *
     * @param pageName 页面名称
     */
    public static void onPageEnd (String pageName) {
        if (!AppConfig2.enabled || !initialized) {
            return;
        }
        // Same checks as onPageStart, so a start and end with the same name are either both
        // forwarded or both dropped.
        if (!TextUtils.isEmpty(pageName)) {
            if (!Utils.isLengthValid(pageName, AppConfig2.maxPageNameLength)) {
                Logger.warn("Collector", "pageName is large than " + AppConfig2.maxPageNameLength);
                return;
            }
            EventCollector.getInstance().onPageEnd(pageName);
        }
    }

    /**
     * 发送错误日志。<br>
     * 此方法在不崩溃，但当前信息有异常的时候调用。<br>
     *
     * @param errorName    异常名称
     * @param errorContent 异常描述
     */
    public static void onError (String errorName, String errorContent) {
        if (!AppConfig2.enabled || !initialized) {
            return;
        }

        // Tagged "custom", which keeps it apart from crashes that go through reportCrash in the
        // uncaught exception handler.
        EventCollector.getInstance().reportError("custom", errorName, errorContent);
    }

    /**
     * 发送前面缓存的数据。<br>
     * 此方法调用之前，需要开启调试模式<br>
     */
    public static void flush() {
        if (!AppConfig2.enabled || !initialized) {
            return;
        }

        // Flushing is allowed only in debug mode; otherwise an error is logged and the cache is
        // left untouched.
        if (AppConfig2.debugMode) {
            EventCollector.getInstance().flushCache();
        } else {
            Logger.error("Collector", " method flush must use in debug mode!");
        }
    }


    /**
     *
     * 记录带参事件。<br>
     *
     * @param event 事件信息
     */
    public static void onEvent(EventInfo event) {
        if (!AppConfig2.enabled || !initialized) {
            return;
        }

        // A null event is logged and ignored rather than throwing into the caller.
        if (null == event) {
            Logger.error("Collector", "event cannot be null ");
            return;
        }

        EventCollector.getInstance().addTypedEvent(event.toEventEntity(),"custom");
    }

    /**
     * 记录开始事件。<br>
     *
     * @param event 事件信息
     */
    public static void onEventBegin(EventInfo event) {
        if (!AppConfig2.enabled || !initialized) {
            return;
        }
        // The begin entity is built from the EventInfo; onEventEnd passes only the event id, so
        // pairing begin and end is left to EventCollector.
        EventCollector.getInstance().addEventBegin(event.toEventEntity());
    }

    /**
     * 记录结束事件。<br>
     *
     * @param eventId 事件名称id
     */
    public static void onEventEnd(String eventId) {
        if (!AppConfig2.enabled || !initialized) {
            return;
        }
        EventCollector.getInstance().addEventEnd(eventId);
    }

    /**
     * 记录开发者自定义的业务数据。<br>
     *
     * @param event Event对象，内含多个日志字段。
     * @param immediate 是否立即上传
     */
    public static void freeLog(JSONObject event, boolean immediate) {
        if (!AppConfig2.enabled || !initialized) {
            return;
        }
        // The JSON object is passed on as given, together with the immediate flag.
        EventCollector.getInstance().addJsonEvent(event, immediate);
    }


    /**
     * 获得在线配置参数值。<br>
     * 要注意获取到的value值为空时的处理。<br>
     *
     * @param context 上下文
     * @param key 键值
     * @return 键值对对应的参数值
     */
    public static String getCustomConfig(Context context, String key) {
        // Every failure path returns an empty string instead of null, so callers only have to test
        // for empty.
        if (!AppConfig2.enabled || !initialized) {
            return "";
        }
        if (context == null || TextUtils.isEmpty(key)) {
            return "";
        }
        // Reads values already stored in the online config preferences; this does not fetch
        // anything, updateCustomConfig is what asks EventCollector to check for new values.
        SharedPreferences pref = CacheStore.getOnlineConfigPrefs(context);
        if (pref != null) {
            return pref.getString(key, "");
        }
        return "";
    }

    /**
     * 更新在线参数。<br>
     *
     * @param defaultParams 在线参数更新的监听
     */
    public static void updateCustomConfig(final OnlineConfigListener defaultParams) {
        if (!AppConfig2.enabled || !initialized) {
            return;
        }
        EventCollector.getInstance().checkOnlineConfig(defaultParams);

    }

    /**
     * kill进程前调用，否则丢失在memory中的日志。<br>
     *
     * @param context
     *            应用程序上下文。
     *
     */
    public static void onKillProcess(Context context) {
        if (!AppConfig2.enabled || !initialized) {
            return;
        }
        // Saves the session duration directly on the calling thread, using the application context
        // so the activity is not held.
        new SessionPauseTask(context.getApplicationContext()).saveSessionDuration();
    }


    /**
     * 允许用户绑定统一的用户id。<br>
     * 显示调用时，必须在{@link #init(Application)}之后调用<br>
     *
     * @param uid 用户id
     * @param udMap 用户的信息扩展
     *
     */
    public static void bindUser(@NonNull String uid,Map<String,String> udMap) {
        if (!AppConfig2.enabled || !initialized) {
            return;
        }
        // Only one user can be bound at a time: for example bindUser("a", null) followed by
        // bindUser("b", null) logs "already bind" and keeps "a".
        if (AppConfig2.userBound && !TextUtils.isEmpty(AppConfig2.userUid)) {
            Logger.error("Collector", "already bind, unbind first");
           return;
        }
        if (TextUtils.isEmpty(uid)) {
            Logger.error("Collector", "uid cannot empty!");
            return;
        }

        // The uid and bound flag are set before the login event is queued, so a later unBindUser
        // sees the user as bound.
        AppConfig2.userUid = uid;
        AppConfig2.userBound = true;
        EventEntity entity = new EventEntity("user_login");

        // udMap may be null; it is attached as given.
        entity.udMap = udMap;
        EventCollector.getInstance().addTypedEvent(entity, "account");
    }

    /**
     * Records a "user_logout" account event when a user is bound; otherwise only logs an error.
     */
    public static void unBindUser() {
        if (!AppConfig2.enabled || !initialized) {
            return;
        }
        if (AppConfig2.userBound) {
            EventEntity entity = new EventEntity("user_logout");
            EventCollector.getInstance().addTypedEvent(entity, "account");
        }else {
            Logger.error("Collector", "no user bind,cannot unbind");
        }
    }

    /**
     * 初始化。<br>
     * 1.需要在Application中初始化,并传入一个Application实例<br>
     * 2.使用SDK必须调用此方法，并传入配置信息。<br>
     *
     * @param app    应用程序实例
     */
    public static void init(@NonNull Application app, Config config) {

        // 采集可以关闭的情况
        if (!AppConfig2.enabled || initialized) {
            // A second init returns here, so lifecycle callbacks are not registered twice and the
            // exception handler is not wrapped twice.
            return;
        }

        // init(app) passes a null config, which leaves every AppConfig2 and Collector default in
        // place.
        if (config != null) {
            if (!TextUtils.isEmpty(config.appId)) {
                AppConfig2.appId = config.appId;
                Collector.setAppId(config.appId);
            }
            // Passed even when null, because Config.setChannel ignores empty values and the field
            // may never have been set.
            Collector.setChannel(config.channel);

            if (!TextUtils.isEmpty(config.source)) {
                AppConfig2.source = config.source;
                Collector.setSource(config.source);
            }

            // 设置配置接口url
            if (!TextUtils.isEmpty(config.configDestination)) {
                AppConfig2.configUrl = config.configDestination;
            }

            // 设置日志接口url
            if (!TextUtils.isEmpty(config.logDestination)) {
                Collector.setDestination(config.logDestination);
            }


            // 是否打开native crash开关
            AppConfig2.catchNativeCrash = config.catchNativeCrash;

            // 是否采集卡顿日志
            AppConfig2.catchBlock = config.catchBlock;
            // The detector's threshold changes only when block capture is on and a positive
            // threshold was given; otherwise its own default stays.
            if (AppConfig2.catchBlock && config.blockThreshold > 0) {
                AnrDetector.getInstance(app.getApplicationContext()).setBlockThreshold(config.blockThreshold);
            }

            // 设置手动自动参数(采集应用内的所有activity)
            AppConfig2.autoPage = config.autoPage;
            // 捕获异常
            AppConfig2.catchUncaughtException = config.catchUncaughtException;

            // 发送间隔时间
            if (config.sendInterval > 0) {
                // Zero means the Config setter was never called or rejected the value, for example
                // setSendInterval(30000) logs an error and leaves 0, so AppConfig2 keeps its
                // current interval.
                AppConfig2.sendInterval = config.sendInterval;
            }

            // session间隔时间
            if (config.sessionContinueMillis > 0) {
                AppConfig2.sessionInterval = config.sessionContinueMillis;
            }

            // header扩展信息
            if (config.headerParams != null && !config.headerParams.isEmpty()) {
                AppConfig2.headerParams = config.headerParams;
            }

            // 是否支持后台运行
            AppConfig2.backgroundMode = config.backgroundMode;

            // Stays 0 when setMaxCacheSize got a value outside 2 to 10, so Collector keeps its own
            // size.
            if (config.maxCacheSize > 0) {
                Collector.setCacheSize(config.maxCacheSize);
            }
        }



        Context context = app.getApplicationContext();
        // EventCollector and AppUtils are initialized with the application context before any
        // monitor, crash handler or lifecycle callback that reports through them is started.
        EventCollector.getInstance().init(context);
        AppUtils.init(context);
        if (AppConfig2.catchBlock) {
            // The frame monitor is started only on API 16 and above; older systems just log that
            // block checking is not supported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                BlockMonitor.startFrameMonitor(app.getApplicationContext());
            }else {
                Logger.info("Collector", "anr check don't support system version under android 4.1");
            }
        }

        // native crash 处理
        if (AppConfig2.catchNativeCrash) {
            // A failure to start the native crash handler is logged and init goes on, so the rest
            // of the setup still happens.
            try {
                NativeCrashHandler  handler = new NativeCrashHandler(context);
                handler.start();
            } catch (Exception e) {
                Logger.error("Collector", "check native crash error : " + e);
            }
        }


        // 捕获未捕获的异常：先记下崩溃，再交给之前的处理器
        if (AppConfig2.catchUncaughtException) {
            // The previous handler is captured before it is replaced, so a crash is first recorded
            // and then still passed on to whatever handled it before.
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable e) {
                    EventCollector.getInstance().reportCrash(thread, e);
                    // With no earlier handler, the thread name and stack trace are printed to
                    // standard error instead.
                    if (previous != null) {
                        previous.uncaughtException(thread, e);
                    } else {
                        // what the JVM does when no handler is set
                        System.err.print("Exception in thread \"" + thread.getName() + "\" ");
                        e.printStackTrace();
                    }
                }
            });
        }

        // 注册Activity生命周期回调，统计前后台切换
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Counts activities that are started but not yet stopped: A started (1), B started
                // (2), A stopped (1), B stopped (0) triggers the background flush.
                AppConfig2.activityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resume and pause are forwarded for every activity so EventCollector can track
                // pages and sessions.
                EventCollector.getInstance().onResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                EventCollector.getInstance().onPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                AppConfig2.activityCount--;
                // 所有Activity都已停止，应用切换到后台
                if (AppConfig2.activityCount == 0) {
                    EventCollector.getInstance().flushCacheOnRestart(activity.getApplicationContext());
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // Set last, so gated methods run only after configuration, monitors and callbacks are all
        // in place.
        initialized = true;
    }

    /**
     * 初始化。<br>
     * 1.需要在Application中初始化,并传入一个Application实例<br>
     * 2.使用SDK必须调用此方法。<br>
     *
     * @param app    应用程序实例
     */
    public static void init(@NonNull Application app) {
        // Same as init with a null config, so only defaults are used.
        init(app,null);
    }


    /**
     * 获其所在session的id。<br>
     * 在调用{@link #init(Application)}之后才能获得。<br>
     *
     * @return String session的id
     */
    public static String getCurrentSessionId() {
        // Not gated, so it returns whatever AppConfig2 holds, including before init.
        return AppConfig2.sessionId;
    }

    /**
     * Event description with the id fixed by the constructor; each setter returns this for
     * chaining and ignores empty or non-positive input, keeping the earlier value.
     */
    public static class EventInfo {

        private String eventId;
        private String extension;
        private String moduleId;
        private String objectId;
        private Map<String,String> udMap;
        private long duration;

        public EventInfo(String eventId) {
            this.eventId = eventId;
        }

        /**
         * Package-private, so only code in this package turns an EventInfo into an EventEntity.
         */
        EventEntity toEventEntity() {
            return new EventEntity(this);
        }


        public EventInfo setExtension(String extension) {
            if (!TextUtils.isEmpty(extension)) {
                this.extension = extension;
            }
            return this;
        }


        public EventInfo setModuleId(String moduleId) {
            if (!TextUtils.isEmpty(moduleId)) {
                this.moduleId = moduleId;
            }
            return this;
        }


        public EventInfo setObjectId(String objectId) {
            if (!TextUtils.isEmpty(objectId)) {
                this.objectId = objectId;
            }
            return this;
        }


        /**
         * A null or empty map is ignored; otherwise the caller's map is stored by reference.
         */
        public EventInfo setUdMap(Map<String,String> udMap) {
            if (null != udMap && !udMap.isEmpty()) {
                this.udMap = udMap;
            }
            return this;
        }


        /**
         * Zero or negative durations are ignored, leaving the default of 0.
         */
        public EventInfo setDuration(long duration) {
            if (duration > 0) {
                this.duration = duration;
            }
            return this;
        }

        public String getEventId() {
            return eventId;
        }

        public String getExtension() {
            return extension;
        }

        public String getModuleId() {
            return moduleId;
        }

        public String getObjectId() {
            return objectId;
        }

        public Map<String, String> getUdMap() {
            return udMap;
        }

        public long getDuration() {
            return duration;
        }
    }


    /**
     * Settings read straight from its private fields by init, which the enclosing class is allowed
     * to do; autoPage defaults to true and the rest default to false, 0 or null, which init treats
     * as keep the current value.
     */
    public static class Config {

        private long sessionContinueMillis;
        private long sendInterval;
        private String logDestination;
        private Map<String,String> headerParams;
        private String configDestination;

        private boolean catchNativeCrash;
        private boolean catchBlock;
        private long blockThreshold;
        private boolean catchUncaughtException;
        private boolean autoPage = true;
        private String appId;
        private String channel;
        private String source;
        private boolean backgroundMode;
        private int maxCacheSize;


        /**
         * session间隔时间，应用切换到后台多长时间，认为是新的session
         */
        public void setSessionContinueMillis(long sessionContinueMillis) {
            // Zero or negative values are ignored, leaving 0 so init keeps the default session
            // interval.
            if (sessionContinueMillis > 0)
                this.sessionContinueMillis = sessionContinueMillis;
        }

        /**
         * 设置发送间隔，取值范围60000到1800000毫秒
         */
        public void setSendInterval(long sendInterval) {
            // The bounds are inclusive, from 1 to 30 minutes: 1800000 is accepted, 1800001 is
            // logged and rejected.
            if (sendInterval < 60000 || sendInterval > 1800000) {
                Logger.error("Collector", " send interval in invalid");
               return;
            }
            this.sendInterval = sendInterval;
        }

        /**
         * 设置数据地址
         */
        public void setLogDestination(String logDestination) {
            if (!TextUtils.isEmpty(logDestination)) {
                this.logDestination = logDestination;
            }
        }

        /**
         * 设置头部扩展字段
         */
        public void setHeaderParams(Map<String, String> headerParams) {
            if (null != headerParams && !headerParams.isEmpty()) {
                this.headerParams = headerParams;
            }
        }

        public void setConfigDestination(String configDestination) {
            if (!TextUtils.isEmpty(configDestination)) {
                this.configDestination = configDestination;
            }
        }

        /**
         * 是否采集native crash
         */
        public void setCatchNativeCrash(boolean catchNativeCrash) {
            this.catchNativeCrash = catchNativeCrash;
        }

        /**
         * 是否采集卡顿
         */
        public void setCatchBlock(boolean catchBlock) {
            this.catchBlock = catchBlock;
        }

        /**
         * 采集卡顿数据，对于耗时多少算卡顿
         */
        public void setBlockThreshold(long blockThreshold) {
            // No check here; init applies it only when block capture is on and the value is
            // positive.
            this.blockThreshold = blockThreshold;
        }

        /**
         * 是否捕获未捕获的异常
         */
        public void setCatchUncaughtException(boolean catchUncaughtException) {
            this.catchUncaughtException = catchUncaughtException;
        }

        /**
         * 设置应用在统计平台的appId
         */
        public void setAppId(String appId) {
            if (!TextUtils.isEmpty(appId)) {
                this.appId = appId;
            }
        }

        /**
         * 设置渠道
         */
        public void setChannel(String channel) {
            if (!TextUtils.isEmpty(channel)) {
                this.channel = channel;
            }
        }

        /**
         * 采集页面，默认是采集所有的activity
         */
        public void setAutoPage(boolean autoPage) {
            this.autoPage = autoPage;
        }

        /**
         * 设置数据来源。
         */
        public void setSource(String source) {
            if (!TextUtils.isEmpty(source)) {
                this.source = source;
            }
        }

        /**
         * 设置是否支持后台运行。
         */
        public void setBackgroundMode(boolean backgroundMode) {
            this.backgroundMode = backgroundMode;
        }

        /**
         * 设置最大缓存分界值，取值范围2到10<br>
         */
        public void setMaxCacheSize(int maxCacheSize) {
            // The range 2 to 10 is inclusive; other values are dropped without a log, leaving 0.
            if(maxCacheSize >=2 && maxCacheSize<=10){
                this.maxCacheSize = maxCacheSize;
            }

        }

    }
}
