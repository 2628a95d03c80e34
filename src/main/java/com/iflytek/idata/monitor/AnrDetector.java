/*
 * Watches for this app's own process being reported as not responding, and then sends one "block"
 * error that includes the Java thread stacks. A single instance owns a background HandlerThread.
 * startMonitor posts checkTask with a delay of blockThresholdMs, and stopMonitor removes it again
 * while it is still pending. The volatile state goes from IDLE to START_MONITOR when a check is
 * armed, to STOP_MONITOR while checkTask runs, and back to IDLE when it finishes. checkTask polls
 * ActivityManager, builds a text report, sends it through EventCollector.reportError and then sets
 * inBlock, so every later check only logs and returns.
 */
package com.iflytek.idata.monitor;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import com.iflytek.idata.EventCollector;
import com.iflytek.idata.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @hide
 */
public class AnrDetector {
	/**
	 * Looper thread on which checkTask runs, so that its polling sleeps of up to about 10 seconds
	 * never hold up the thread that calls startMonitor or stopMonitor.
	 */
	private HandlerThread thread = new HandlerThread("log");
	private Handler handler;
	private Context context;
	/**
	 * Volatile because checkTask writes it on the handler thread, while startMonitor and
	 * stopMonitor read it from the thread that calls them.
	 */
	private volatile int state;
	/**
	 * Set to true only after a report has been sent and never cleared in this class, so at most
	 * one block report is sent for each instance.
	 */
	private boolean inBlock;
	// 卡顿监控门限，ms
	private static long blockThresholdMs = 5 * 1000;
	private static AnrDetector instance;

	/**
	 * The thread is started before the Handler is built, because getLooper yields a looper only
	 * for a thread that has started.
	 */
	private AnrDetector(Context context) {
		this.context = context;
		thread.start();
		handler = new Handler(thread.getLooper());
	}

	/**
	 * Accepts 5000 to 20000 ms inclusive. For example, 3000 is logged and ignored, and 8000 is
	 * stored.
	 */
	public void setBlockThreshold(long time) {
		if (time < 5 * 1000 || time > 20 * 1000) {
			Logger.error("Collector", "block time is invalid");
			return;
		}

		blockThresholdMs = time;

	}

	static final int IDLE = 0;
	static final int START_MONITOR = 1;
	static final int STOP_MONITOR = 2;

	private Runnable checkTask = new Runnable() {
		public void run() {
			// STOP_MONITOR makes startMonitor and stopMonitor do nothing while the check runs, so
			// the task is neither posted a second time nor removed partway through.
			state = STOP_MONITOR;
			try {
				if (inBlock) {
					Logger.error("Collector", "already in block status");
					state = IDLE;
					return;
				}

				// Can block this handler thread for about 10 seconds when the process is not in an
				// error state.
				ActivityManager.ProcessErrorStateInfo crashingApp = findErrorState();

				if (null != crashingApp) {
					StringBuilder sb = new StringBuilder();

					// A non-blank longMsg is used as it is. Otherwise the report is built as "ANR
					// in <package>(<tag or unknown>)", followed by cause, pid and uid lines when
					// shortMsg is non-empty.
					if (crashingApp.longMsg != null
							&& crashingApp.longMsg.trim().length() != 0) {
						sb.append(crashingApp.longMsg + '\n');
					} else {
						Context c = EventCollector.getInstance().getContext();
						if (c != null) {
							sb.append("ANR in "
									+ c.getPackageName()
									+ "("
									+ (crashingApp.tag == null ? "unknown"
											: crashingApp.tag)
									+ ")"
									+ '\n');
						}
						if (!TextUtils.isEmpty(crashingApp.shortMsg)) {
							sb.append("Cause: " + crashingApp.shortMsg);
							sb.append("pid: " + crashingApp.pid + '\n');
							sb.append("uid:" + crashingApp.uid + '\n');
						}
					}

					// 只记录Java线程的堆栈信息
					StringBuilder threadDump = new StringBuilder();
					// Each thread's stack is capped near 1000 characters. The keys have the form
					// "name(id)", and the iteration order follows the HashMap.
					Map<String, String> map = dumpThreadStacks(1000);
					if (map != null && map.size() > 0) {
						Set<String> keys = map.keySet();
						for (String key : keys) {
							String stack = map.get(key);
							if (!TextUtils.isEmpty(stack)) {
								threadDump.append(key + '\n' + stack + '\n');
							}
						}
					}
					sb.append(threadDump);

					// inBlock is set only after reportError returns. If reportError throws, the
					// catch logs the error, inBlock stays false and a later check can report
					// again.
					EventCollector.getInstance().reportError("block", null,
							sb.toString());
					inBlock = true;
				}
			} catch (Throwable e) {
				Logger.error("Collector", "check anr error" + e);
			}
			// Reached after a normal run or a caught Throwable. The early return above sets IDLE
			// itself.
			state = IDLE;
		}
	};

	/**
	 * Polls up to 20 times, sleeping 500 ms after each pass that finds nothing, including the
	 * last. It returns the first entry that has this process's pid and NOT_RESPONDING, or null
	 * after about 10 seconds.
	 */
	private ActivityManager.ProcessErrorStateInfo findErrorState() {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		int foregroundTries = 20;
		int myPid = android.os.Process.myPid();
		for (int i = 0; i < foregroundTries; ++i) {
			final List<ActivityManager.ProcessErrorStateInfo> procs = activityManager
					.getProcessesInErrorState();
			if (procs != null && procs.size() > 0) {
				for (ActivityManager.ProcessErrorStateInfo proc : procs) {
					if (myPid == proc.pid
							&& proc.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
						return proc;
					}
				}
			}
			SystemClock.sleep(500);
		}

		return null;
	}

	/**
	 * Creates the instance lazily. The context from the first call is kept, and the context passed
	 * to any later call is ignored.
	 */
	public static AnrDetector getInstance(Context context) {
		if (instance == null) {
			instance = new AnrDetector(context);
		}
		return instance;
	}

	/**
	 * Posts only from IDLE, so repeated calls while a check is already armed or running never
	 * queue a duplicate task.
	 */
	void startMonitor() {
		try{
			if (state == IDLE) {
				handler.postDelayed(checkTask, blockThresholdMs);
				state = START_MONITOR;
			}
		}catch(Throwable e){
			Logger.warn("Collector", "start monitor error " + e);
		}
	}

	/**
	 * Cancels only while the check is armed and not yet running.
	 */
	void stopMonitor() {
		try{
			if (state == START_MONITOR) {
				handler.removeCallbacks(checkTask);
				state = IDLE;
			}
		} catch(Throwable e){
			Logger.warn("Collector", "remove monitor error " + e);
		}		
	}

	/**
	 * Returns null when no threads are reported, and otherwise maps each thread that has frames to
	 * its stack text. The length is checked before each frame is appended, so the text can go past
	 * size by one frame before the cut marker is added. For example, with size 1000, a text that
	 * reaches 1020 gets the marker on the next frame and stops. A size of 0 or less means no
	 * limit.
	 */
	private static Map<String, String> dumpThreadStacks(int size) {
		Map<String, String> result = new HashMap<String, String>(12);
		Map<Thread, StackTraceElement[]> m = Thread.getAllStackTraces();
		if (m.size() == 0)
			return null;

		long mainLdId = Thread.currentThread().getId();
		StringBuilder sb = new StringBuilder();
		Set<Map.Entry<Thread, StackTraceElement[]>> entrys = m.entrySet();

		for (Map.Entry<Thread, StackTraceElement[]> en : entrys) {
			// One builder is reused for all threads and cleared for each one.
			sb.setLength(0);

			// Threads with no frames are left out of the map entirely.
			if (en.getValue() == null || en.getValue().length == 0)
				continue;

			for (StackTraceElement ste : en.getValue()) {
				if (size > 0 && sb.length() >= size) {
					sb.append("\n[Stack over limit size :" + size
							+ " , has been cutted !]");
					break;
				}
				sb.append(ste.toString()).append("\n");
			}

			result.put(en.getKey().getName() + "(" + en.getKey().getId() + ")",
					sb.toString());
		}
		return result;
	}
}
