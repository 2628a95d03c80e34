/*
 * Holds the fields of one collected event. Its type is one of the TYPE_ constants, which cover
 * custom events, page views, account events and user login or logout.
 */
package com.iflytek.idata.entity;

import com.iflytek.idata.IFlyCollector;

import java.util.Map;

/**
 * EventEntity 统计事件的相关字段
 */
public class EventEntity {
	public static final String TYPE_CUSTOM = "custom";
	public static final String TYPE_PAGE = "page";
	public static final String TYPE_ACCOUNT = "account";

	public static final String TYPE_BIND_USER_ID = "user_login";
	public static final String TYPE_UNBIND_USER_ID = "user_logout";

	public String type;
	public long startTp;
	public int index;
	public String uid;
	public String sid;

	public String oid;
	public long durationLong;
	public Map<String, String> udMap;

	public String idString;

	public String mid;
	public String extString;

	/**
	 * Sets only the event id; type, timestamps, session and user fields keep their defaults until
	 * assigned.
	 */
	public EventEntity(String eventId) {
		this.idString = eventId;
	}

	/**
	 * Takes the id, extension, module id, object id, duration and user-defined map from the
	 * EventInfo getters. Type, index, uid, sid and startTp are left unset.
	 */
	public EventEntity(IFlyCollector.EventInfo eventInfo) {
		this.idString = eventInfo.getEventId();
		this.extString = eventInfo.getExtension();
		this.mid = eventInfo.getModuleId();
		this.oid = eventInfo.getObjectId();
		this.durationLong = eventInfo.getDuration();
		this.udMap = eventInfo.getUdMap();
	}
}
