/*
 * Runnable that validates an event and then records it to the cache, stores it as a template, or
 * ends its template, depending on type. The constructor stamps the session id and start time when
 * the task is created, not when it runs. run returns early for an invalid id or duration, or when
 * no session exists. Recording an "account" "user_logout" event while a user is bound clears the
 * binding and opens a new session. That step pauses the old session, writes a close record for it,
 * writes a boot record, and resets the state prefs.
 */
package com.iflytek.idata.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.text.TextUtils;

import com.iflytek.idata.CacheStore;
import com.iflytek.idata.TemplateEvents;
import com.iflytek.idata.config.AppConfig2;
import com.iflytek.idata.config.DataKeys;
import com.iflytek.idata.entity.BootEntity;
import com.iflytek.idata.entity.CloseEntity;
import com.iflytek.idata.entity.EventEntity;
import com.iflytek.idata.util.Logger;
import com.iflytek.idata.util.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class EventTask implements Runnable {
	private EventEntity event;
	private Context context;
	// 0：生成记录 1:生成模板 2：事件结束
	private int type;

	public EventTask(Context context, EventEntity event, int type) {
		this.context = context;
		this.type = type;
		event.sid = AppConfig2.sessionId;
		event.startTp = System.currentTimeMillis();
		this.event = event;
	}

	@Override
	public void run() {
		try {
			if (!isValidEvent(event.idString, event.durationLong)) {
				return;
			}

			// Checked after event validation, so a bad event is rejected with its own warning
			// first.
			if (TextUtils.isEmpty(AppConfig2.sessionId)) {
				Logger.warn("Collector",
						"Can't call onEvent before onResume");
				return;
			}

			switch (type) {
			case 0:
				recordEvent();
				break;
			case 1:
				beginTemplateEvent();
				break;
			case 2:
				endTemplateEvent();
				break;
			}
		} catch (Exception e) {
			Logger.error("Collector", "call onEvent error:" + e);
		}
	}

	/**
	 * record event object to cache
	 */
	private void recordEvent() {
		boolean shouldStartNewSession = false;
		// The uid is attached only when a user is bound and userUid is non-empty.
		if (AppConfig2.userBound
				&& !TextUtils.isEmpty(AppConfig2.userUid)) {
			event.uid = AppConfig2.userUid;
			// The logout event keeps the old uid set just above and is appended before the new
			// session opens, so it belongs to the old session.
			if ("account".equals(event.type)
					&& "user_logout".equals(event.idString)) {
				AppConfig2.userUid = null;
				AppConfig2.userBound = false;
				shouldStartNewSession = true;
			}
		}
		CacheStore.appendEvent(context, event);
		if (shouldStartNewSession) {
			startNewSession();
		}
	}

	private void startNewSession() {
		// Called as a plain method rather than started as a thread, so the duration and end time
		// are in the prefs before the reads below. It also reloads AppConfig2.sessionId from the
		// prefs, which the next lines then overwrite.
		new SessionPauseTask(context).run();
		AppConfig2.sessionStartTime = System.currentTimeMillis();
		AppConfig2.sessionIndex = 0;
		AppConfig2.sessionId = Utils.createSessionId();
		Logger.info("Collector",
				"Open a new session " + AppConfig2.sessionId);
		// save close data
		SharedPreferences prefs = CacheStore.getStatePrefs(context);
		CloseEntity closeEntity = new CloseEntity();

		// The prefs still hold the old session's id until it is replaced further below, so the
		// close record describes the old session. Missing times default to -1.
		closeEntity.sid = prefs.getString(DataKeys.SESSION_ID, null);

		if (!TextUtils.isEmpty(closeEntity.sid)) {
			closeEntity.startTp = prefs
					.getLong(DataKeys.END_MILLIS, -1);
			closeEntity.durationLong = prefs.getLong(
					DataKeys.DURATION, -1);
			CacheStore.appendClose(context, closeEntity);
		}

		BootEntity bootEntity = new BootEntity(AppConfig2.sessionId,
				AppConfig2.sessionStartTime);
		// add location
		Location loc = Utils.getLocation(context);
		if (loc != null) {
			// Locale.US gives a '.' separator, with at most 8 fraction digits and no trailing
			// zeros. For example, 31.123456789 becomes "31.12345679" and 30.5 becomes "30.5".
			DecimalFormat df = new DecimalFormat("#.########",
					new DecimalFormatSymbols(Locale.US));
			bootEntity.lat = df.format(loc.getLatitude());
			bootEntity.lng = df.format(loc.getLongitude());
		}
		CacheStore.appendBoot(context, bootEntity);
		// Opens the new session in the prefs with both start and end equal to its start time and a
		// duration of 0.
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(DataKeys.SESSION_ID, AppConfig2.sessionId);
		edit.putLong(DataKeys.START_MILLIS,
				AppConfig2.sessionStartTime);
		edit.putLong(DataKeys.END_MILLIS,
				AppConfig2.sessionStartTime);
		edit.putLong(DataKeys.DURATION, 0);
		edit.apply();
	}

	/**
	 * save event object to TemplateEvents
	 */
	private void beginTemplateEvent() {
		TemplateEvents.addTemplate(event);
	}

	/**
	 * end the event's template in TemplateEvents
	 */
	private void endTemplateEvent() {
		TemplateEvents.endTemplate(context, event);
	}

	/**
	 * Checks run in order: non-empty id, length within maxEventSize, then a non-negative duration.
	 * Any exception counts as invalid.
	 */
	private Boolean isValidEvent(String event, long durationTime) {
		try {
			if (TextUtils.isEmpty(event)) {
				Logger.warn("Collector", "invalid event id");
				return false;
			}
			if (!Utils.isLengthValid(event, AppConfig2.maxEventSize)) {
				Logger.warn("Collector", "event id length is too large");
				return false;
			}
			if (durationTime < 0) {
				Logger.warn("Collector", "event duration cannot be negative");
				return false;
			}
		} catch (Exception e) {
			Logger.warn("Collector",
					"invalid event param " + e.toString());
			return false;
		}
		return true;
	}
}
