/*
 * Carries the previous session's id, its stored end time (placed in startTp) and its duration.
 */
package com.iflytek.idata.entity;

public class CloseEntity {
	public String sid;
	public long startTp;
	public long durationLong;
}
