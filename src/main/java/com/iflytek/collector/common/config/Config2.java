/*
 * Holds process-wide settings as mutable static fields, which Collector's setters write and the
 * cache and dispatch code read.
 */
package com.iflytek.collector.common.config;

import java.util.Map;

public class Config2 {
    public static volatile int state = 0;
    public static String appId = "";
    public static String destination = "https://log.collector.example/log";
    public static String extra = "";
    public static String userId = null;
    public static String deviceId = null;
    public static String duid = null;
    public static String channel = "";

    public static volatile boolean debugMode = false;

    public static long minCacheFileLength = 20L * 1024;
    public static String source = "daas";
    /**
     * Counted in cache files, which matches the 20 KB minCacheFileLength used in setCacheSize's
     * conversion.
     */
    public static int cacheSize = 10;
    public static Map<String, String> headerParams;
}
