/*
 * Holds the collector's process-wide settings and live session state as mutable static fields with
 * defaults, shared without locking between callers and worker threads such as SessionTask and
 * SendTask. SessionTask reads forceNewSession, sessionLocked and sessionInterval to decide whether
 * to open a session, then writes sessionId, sessionStartTime, sessionIndex and forceSessionTime.
 * SendTask reads headerParams and testEnvironment when posting. Only some fields are volatile, so
 * for the others the language does not guarantee that a write on one thread is seen by readers on
 * another.
 */
package com.iflytek.idata.config;

import java.util.Map;

public class AppConfig2 {

    // session超时间隔
    public static long sessionInterval = 30 * 1000L;

    // 当前session id
    public static volatile String sessionId = "";
    // session开始的时间
    public static Long sessionStartTime = -1L;
    /**
     * Volatile, like sessionId and source, so a write from one thread becomes visible to readers
     * on other threads.
     */
    public static volatile String userUid = "";
    public static Boolean debugMode = false;

    // 是否为debug首包
    public static Boolean debugFirstPacket = false;

    public static Boolean initialized = false;
    public static Boolean started = false;
    // 对于一个session 为其加入index
    public static volatile int sessionIndex = 0;
    // 相关上传写文件线程
    public static Boolean writeThreadEnabled = true;
    public static int sendLimit = 2048;

    // 存储的检查时长
    public static long storageCheckInterval = 12 * 60 * 60 * 1000L;
    // 缓存设备信息的文件大小
    public static long deviceInfoCacheSize = 8 * 1024L;
    public static String channel = "";

    public static volatile boolean callbackLimited = false;
    /**
     * Null until assigned, unlike the string fields here that start as an empty string.
     */
    public static String appVersion;
    // 各个文件缓存大小
    public static long fileCacheSize = 20 * 1024L;
    //配置拉取的域名
    public static String configUrl = "https://logconf.example/logconfig";

    // true: 发送到测试日志
    public static boolean testEnvironment = false;

    /**
     * Also null until assigned.
     */
    public static String deviceId;
    public static long lastCheckTime = -1L;

    /* 决定开启新session */
    public static boolean forceNewSession = true;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day.
     */
    public static long checkInterval = 24 * 60 * 60 * 1000L;

    //手动拼接的header
    public static Map<String, String> headerParams;

    //记录每个session的send次数
    public static int sessionSendCount = 0;

    //来源
    public static volatile String source = "daas";

    // 锁定session 不触发开启新session
    public static boolean sessionLocked = false;

    // 强制开启新session的时间
    public static long forceSessionTime = -1L;

    // 是否采集数据，init前设置
    public static volatile boolean enabled = true;
    // 是否绑定了用户(userUid)
    public static volatile boolean userBound = false;
    // 定时发送间隔(ms)，不大于0时只按缓存大小发送
    public static long sendInterval = 0L;
    // 页面名称和事件id的最大长度
    public static int maxPageNameLength = 256;
    public static int maxEventSize = 256;
    // 采集卡顿、native crash，捕获未捕获的异常
    public static boolean catchBlock = false;
    /**
     * Both crash-capture flags default to false, so these captures stay off unless something sets
     * them.
     */
    public static boolean catchNativeCrash = false;
    public static boolean catchUncaughtException = false;
    // 已启动(started)的Activity数
    public static int activityCount = 0;
    // 最近一次onResume的组件类名
    public static volatile String resumedActivityName;
    public static String appId = "";
    // 自动采集Activity页面
    public static boolean autoPage = true;
    // 是否支持后台运行
    public static boolean backgroundMode = false;
}
