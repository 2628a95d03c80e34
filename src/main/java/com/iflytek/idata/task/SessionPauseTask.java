/*
 * Closes the current session period. It reads the session id and start time from the state prefs,
 * adds the elapsed time to the stored duration, and marks the period closed by setting the start
 * to -1 and recording the end time. It can run as a thread or be called directly.
 */
package com.iflytek.idata.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.iflytek.idata.CacheStore;
import com.iflytek.idata.config.AppConfig2;
import com.iflytek.idata.config.DataKeys;
import com.iflytek.idata.entity.EventEntity;
import com.iflytek.idata.util.Logger;

public class SessionPauseTask extends Thread {
	private Context context;

	public SessionPauseTask(Context context) {
		// Keeps the application context rather than the context passed in.
		this.context = context.getApplicationContext();
	}

	@Override
	public void run() {
		try {
			saveSessionDuration();
		} catch (Exception e) {
			Logger.warn("Collector","call onPause error", e);
		}
	}

	public void saveSessionDuration() {
		SharedPreferences prefs = CacheStore.getStatePrefs(context);
		if (prefs == null) {
			Logger.warn("Collector","sharedpreferences is null");
			return;
		}
		// Overwrites the global session id with the stored one, even when that value is null.
		AppConfig2.sessionId = prefs.getString(DataKeys.SESSION_ID, null);
		long lastStartMillis = prefs.getLong(DataKeys.START_MILLIS, -1);

		// A start time of -1 means no open period. Because this method writes -1 below, a second
		// pause with no resume in between takes the else branch.
		if (lastStartMillis != -1 && !TextUtils.isEmpty(AppConfig2.sessionId)) {
			long currentMillis = System.currentTimeMillis();
			long duration = currentMillis - lastStartMillis;
			long totalDuration = 0;
			// When the session is locked, the total is measured from forceSessionTime; otherwise
			// it accumulates. For example, a stored 60000 plus a current period of 1000 gives
			// 61000.
			if (AppConfig2.sessionLocked) {
				totalDuration = System.currentTimeMillis()
						- AppConfig2.forceSessionTime;
			} else {
				totalDuration = prefs.getLong(DataKeys.DURATION, 0) + duration;
			}

			// A page event is recorded only when autoPage is set.
			if (AppConfig2.autoPage) {
				recordPageEvent(lastStartMillis, duration);
			}

			SharedPreferences.Editor edit = prefs.edit();
			edit.putLong(DataKeys.DURATION, totalDuration);
			// Writing -1 marks the period as closed for the next check above.
			edit.putLong(DataKeys.START_MILLIS, -1);
			edit.putLong(DataKeys.END_MILLIS, currentMillis);
			edit.apply();
		} else {
			Logger.warn("Collector","onPause called before onResume");
		}
	}

	/**
	 * Records a page event named after the resumed activity, starting at the period start and
	 * lasting the period length. The uid is added only when a user is bound.
	 */
	private void recordPageEvent(long lastStartMillis, long duration) {
		EventEntity eventEntity = new EventEntity(AppConfig2.resumedActivityName);

		eventEntity.sid = AppConfig2.sessionId;
		eventEntity.durationLong = duration;
		eventEntity.type = "page";
		eventEntity.startTp = lastStartMillis;

		if (AppConfig2.userBound
				&& !TextUtils.isEmpty(AppConfig2.userUid)) {
			eventEntity.uid = AppConfig2.userUid;
		}
		CacheStore.appendEvent(context, eventEntity);
	}
}
