/*
 * Returns fixed SDK and protocol version strings.
 */
package com.iflytek.collector.common.config;

public class VersionInfo {

    public static String getVersion() {
        return "1.0.6-sp";
    }

    public static String getProtocolVersion() {
        return "1.1";
    }
}
