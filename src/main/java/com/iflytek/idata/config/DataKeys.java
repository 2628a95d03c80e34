/*
 * Names the SharedPreferences keys under which SessionTask stores the current session's id, start
 * and end times and duration.
 */
package com.iflytek.idata.config;

public class DataKeys {
	public static String SESSION_ID = "session_id";
	public static String START_MILLIS = "start_millis";
	public static String END_MILLIS = "end_millis";
	public static String DURATION = "duration";

	public static String SEND_TIME_LOG = "send_time_log";
}
