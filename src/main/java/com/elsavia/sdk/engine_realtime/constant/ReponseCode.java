/*
 * Holds the server result codes, kept as strings, that a realtime socket session can end or fail
 * with, so received codes are compared with equals.
 */
package com.elsavia.sdk.engine_realtime.constant;

public interface ReponseCode {

    //语音受限
    public static final String WEBSCOKT_COUNT_OUT = "430001";
    //流水号过期
    public static final String ERROR_SOCKET_TIME_CODE = "300001";

    //账号余额不足
    public static final String ERROR_SOCKET_ACCOUNT = "302001";
    public static final String NO_DATA_TIME_OUT = "310002";
    public static final String WEBSCOKT_TEST_END = "340007";
    public static final String WEBSCOKT_ERROR_END = "340008";

    /**
     * The 106xxx codes form a separate group from the 3xxxxx and 430001 codes above.
     */
    public static final String ERROR_SOCKET_NULL = "106000";
    public static final String ERROR_SOCKET_INVALID = "106001";
    public static final String ERROR_SOCKET_ERROR = "106002";
}
