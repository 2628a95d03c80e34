/*
 * Holds the recorder SDK's process-wide settings in one lazily created instance reached through
 * getInstance. Defaults are set where the fields are declared, and plain getters and setters
 * override them. Release mode is the one setting that reaches further: setReleaseMode also
 * switches DebugLog, and the log and big-data debug queries are derived from it.
 */
package com.elsavia.sdk.lib_app;

import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.io.File;

/**
 * 录音SDK基本配置
 */
public class ElsaViaSdk {
    private String contextId; //上下文Id
    /**
     * Kept as a string, not a number; "0" is used until setRoleType replaces it.
     */
    private String roleType = "0"; //主角模式 默认为0
    private String featureIds; //各角色的vpId
    private boolean releaseMode = false; //是否发布版本
    /**
     * Starts with File.separator, so on a Unix-style file system the default is "/smartrecorder".
     */
    private String appRootPath = File.separator + "smartrecorder"; //APP模块根目录
    private String audioPathName = "录音笔文件";//录音文件目录名称
    private boolean logDebug = true;//日志模式
    private boolean idataDebug = true;//大数据模式
    private String baseUrl = "https://recorder-test.example/"; //测试环境服务器根地址
    private String webSocketUrl = "wss://recorder-test.example/"; //webSocket服务器根地址
    /**
     * 60 * 295 = 17700; per the note this is 295 minutes, so the value is in seconds.
     */
    private int maxRecordDuration = 60 * 295;//最大录音限制，默认295分钟
    private String parrotWebUrl = "https://recorder-test.example/";
    /**
     * Together with ENG_SEG_MIN this bounds a segment point in seconds, 20 to 120 by default.
     * Callers keep MIN at or below MAX, because the setters store values as given.
     */
    private int ENG_SEG_MAX = 120;  //最大分段点，单位S
    private int ENG_SEG_MIN = 20; //最小分段点，单位S
    private float ENG_SEG_WEIGHT = 0.02f;

    public int getENG_SEG_MAX() {
        return ENG_SEG_MAX;
    }

    public void setENG_SEG_MAX(int ENG_SEG_MAX) {
        this.ENG_SEG_MAX = ENG_SEG_MAX;
    }

    public int getENG_SEG_MIN() {
        return ENG_SEG_MIN;
    }

    public void setENG_SEG_MIN(int ENG_SEG_MIN) {
        this.ENG_SEG_MIN = ENG_SEG_MIN;
    }

    public float getENG_SEG_WEIGHT() {
        return ENG_SEG_WEIGHT;
    }

    public void setENG_SEG_WEIGHT(float ENG_SEG_WEIGHT) {
        this.ENG_SEG_WEIGHT = ENG_SEG_WEIGHT;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getContextId() {
        return contextId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public String getFeatureIds() {
        return featureIds;
    }

    public void setFeatureIds(String featureIds) {
        this.featureIds = featureIds;
    }

    public String getWebSocketUrl() {
        return webSocketUrl;
    }

    public void setWebSocketUrl(String webSocketUrl) {
        this.webSocketUrl = webSocketUrl;
    }

    public String getParrotWebUrl() {
        return parrotWebUrl;
    }

    public void setParrotWebUrl(String parrotWebUrl) {
        this.parrotWebUrl = parrotWebUrl;
    }

    /**
     * Nested holder: the JVM builds INSTANCE once, the first time getInstance reads it, so no
     * locking is written here.
     */
    private static final class ElsaviaSdkHolder {
        private static final ElsaViaSdk INSTANCE = new ElsaViaSdk();
    }

    public static ElsaViaSdk getInstance() {
        return ElsaviaSdkHolder.INSTANCE;
    }

    public String getAppRootPath() {
        return appRootPath;
    }

    /**
     * 设置程序顶级目录路径
     */
    public void setAppRootPath(String appRootPath) {
        this.appRootPath = appRootPath;
    }

    public String getAudioPathName() {
        return audioPathName;
    }

    /**
     * 设置录音文件所在目录名称
     */
    public void setAudioPathName(String audioPathName) {
        this.audioPathName = audioPathName;
    }

    /**
     * 日志调试模式设置
     */
    public boolean isLogDebug() {
        // The result is the inverse of isReleaseMode: false after setReleaseMode(true), true
        // otherwise.
        return !isReleaseMode();
    }

    public void setLogDebug(boolean logDebug) {
        this.logDebug = logDebug;
    }

    /**
     * 大数据调试模式设置
     */
    public boolean isIdataDebug() {
        // Same rule as isLogDebug: the answer follows release mode alone.
        return !isReleaseMode();
    }

    public void setIdataDebug(boolean idataDebug) {
        this.idataDebug = idataDebug;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * 配置SDK服务器根地址
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public boolean isReleaseMode() {
        return releaseMode;
    }

    /**
     * 日志在release模式默认不打印
     */
    public void setReleaseMode(boolean releaseMode) {
        // The field is stored before DebugLog is switched, so isReleaseMode already reports the
        // new value. Passing true turns DebugLog off, and false turns it on.
        this.releaseMode = releaseMode;
        DebugLog.setDebugLogging(!releaseMode);
    }

    public int getMaxRecordDuration() {
        return maxRecordDuration;
    }

    public void setMaxRecordDuration(int maxRecordDuration) {
        this.maxRecordDuration = maxRecordDuration;
    }
}
