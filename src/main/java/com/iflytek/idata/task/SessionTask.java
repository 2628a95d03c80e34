/*
 * Decides on each run whether to open a new session or extend the current one, and records the
 * result in the state preferences and AppConfig2. A forced start always opens a new session.
 * Otherwise sessionLocked prevents one, and failing that a gap longer than sessionInterval since
 * the stored END_MILLIS opens one. Opening appends a close record for the previous session and a
 * boot record for the new one, stores the new id and times, then sends pending data synchronously
 * on this thread. Extending only moves the stored start and end times and reloads the session id.
 */
package com.iflytek.idata.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.text.TextUtils;

import com.iflytek.idata.CacheStore;
import com.iflytek.idata.config.AppConfig2;
import com.iflytek.idata.config.DataKeys;
import com.iflytek.idata.entity.BootEntity;
import com.iflytek.idata.entity.CloseEntity;
import com.iflytek.idata.util.Logger;
import com.iflytek.idata.util.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 维护Session
 *
 */
public class SessionTask extends Thread {

	private Context appContext;

	public SessionTask(Context context) {
		this.appContext = context.getApplicationContext();
	}

	@Override
	public void run() {
		try {
			startSession();
		} catch (Exception e) {
			Logger.error("Collector", "call onResume error", e);
		}
	}

	/**
	 * Order matters: the forced-session flag is read here before shouldStartNewSession clears it,
	 * so mergeUnfinishedEvents runs only on a forced start.
	 */
	private void startSession() {
		SharedPreferences mPrefs = CacheStore.getStatePrefs(appContext);
		// Returns without touching session state, so AppConfig2.sessionId keeps whatever value it
		// had.
		if (mPrefs == null) {
			Logger.error("Collector", "sharedpreferences is null");
			return;
		}
		if (AppConfig2.forceNewSession) { // 配置在决定开启新session
			CacheStore.mergeUnfinishedEvents(appContext);
		}
		if (shouldStartNewSession(mPrefs)) {
			openNewSession(mPrefs); // 开启新session 同时上传上一个session的结束时间和时长
		} else {
			extendSession(mPrefs);
		}
	}

	// 开启新session,种子中保存上一session的相关信息
	private void openNewSession(SharedPreferences mPrefs) {

		AppConfig2.sessionStartTime = System.currentTimeMillis();
		AppConfig2.sessionIndex = 0; // 重置session内数据顺序
		AppConfig2.sessionId = Utils.createSessionId();
		Logger.info("Collector", "Open a new session " + AppConfig2.sessionId);

		// cache the previous session close time & duration
		CloseEntity closeEntity = new CloseEntity();
		closeEntity.sid = mPrefs.getString(DataKeys.SESSION_ID, null);
		// Null or empty means no earlier session was stored, so no close record is written on the
		// first boot.
		if (TextUtils.isEmpty(closeEntity.sid)) {
			// first boot
		} else {
			// The previous session's END_MILLIS becomes the close record's startTp, and a missing
			// key gives -1 for either value.
			closeEntity.startTp = mPrefs.getLong(DataKeys.END_MILLIS, -1);
			closeEntity.durationLong = mPrefs.getLong(DataKeys.DURATION, -1);
			CacheStore.appendClose(appContext, closeEntity);
		}

		// cache current session bootseed
		BootEntity bootSeedNode = new BootEntity(AppConfig2.sessionId, AppConfig2.sessionStartTime);
		Location location = Utils.getLocation(appContext);
		if (location != null) {
			// Locale.US symbols force a dot as the decimal separator. The pattern keeps up to
			// eight fractional digits and drops trailing zeros, so 30.50 formats as 30.5.
			DecimalFormat df = new DecimalFormat("#.########", new DecimalFormatSymbols(Locale.US));
			bootSeedNode.lat = df.format(location.getLatitude());
			bootSeedNode.lng = df.format(location.getLongitude());
		}
		CacheStore.appendBoot(appContext, bootSeedNode);

		// save current session id & start time
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putString(DataKeys.SESSION_ID, AppConfig2.sessionId);
		editor.putLong(DataKeys.START_MILLIS, AppConfig2.sessionStartTime);
		// End equals start and duration is 0, so a new session starts at zero length until these
		// keys are updated.
		editor.putLong(DataKeys.END_MILLIS, AppConfig2.sessionStartTime);
		editor.putLong(DataKeys.DURATION, 0);
		editor.apply();

		// 开启新session，发送数据
		new SendTask(appContext)
				.sendPendingData();

	}

	// 没有满足开启新session的条件 继续之前的session 此时更新session开始和结束时间
	private void extendSession(SharedPreferences mPrefs) {
		long millis = System.currentTimeMillis();
		SharedPreferences.Editor editor = mPrefs.edit();
		// Moves both START_MILLIS and END_MILLIS to now, so the next gap check measures from this
		// run.
		editor.putLong(DataKeys.START_MILLIS, millis);
		editor.putLong(DataKeys.END_MILLIS, millis);
		editor.apply();
		// Reads the id stored by the last openNewSession, or null if none was ever stored.
		AppConfig2.sessionId = mPrefs.getString(DataKeys.SESSION_ID, null);
		Logger.info("Collector", "Extend current session: " + AppConfig2.sessionId);
	}

	/**
	 * 是否开启一个新的session
	 *
	 * 以上一session的结束时间为依据
	 */
	private boolean shouldStartNewSession(SharedPreferences mPrefs) {
		long nowMillis = System.currentTimeMillis();
		// 强制开启新session
		if (AppConfig2.forceNewSession) {
			AppConfig2.forceNewSession = false;
			// Clearing the flag makes only the first run after it is set a forced start.
			AppConfig2.forceSessionTime = nowMillis;
			return true;
		}
		// 锁定session 不触发开启
		if (AppConfig2.sessionLocked) {
			return false;
		}
		// 上一session结束时间
		long endMillis = mPrefs.getLong(DataKeys.END_MILLIS, -1);
		// 上一session与当前时间的时间间隔
		long duration = nowMillis - endMillis;
		// 超过间隔则开启新session
		if (duration > AppConfig2.sessionInterval) {
			// With the 30000 ms default, a stored end of 100000 and a current time of 131000 give
			// 31000 > 30000, so a new session opens. At 130000 the gap equals the interval, so the
			// session is extended. A missing END_MILLIS defaults to -1, which makes the gap exceed
			// the interval.
			return true;
		}
		return false;
	}

}
