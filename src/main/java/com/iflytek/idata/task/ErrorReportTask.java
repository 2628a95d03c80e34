/*
 * Runnable that appends one ErrorEntity to the cache through CacheStore.appendError. Any Exception
 * is caught and logged so that it does not escape to the thread running the task.
 */
package com.iflytek.idata.task;

import android.content.Context;

import com.iflytek.idata.CacheStore;
import com.iflytek.idata.entity.ErrorEntity;
import com.iflytek.idata.util.Logger;

public class ErrorReportTask implements Runnable {
	private Context context;
	private ErrorEntity error;

	public ErrorReportTask(Context context, ErrorEntity error) {
		this.context = context;
		this.error = error;
	}

	@Override
	public void run() {
		try {
			reportError();
		} catch (Exception e) {
			Logger.error("Collector", "call onError error:" + e);
		}
	}

	private void reportError() {
		CacheStore.appendError(context, error);
	}

}
