/*
 * Uses Choreographer frame callbacks to drive AnrDetector. Every frame cancels any pending check,
 * and a check is armed again only after a late frame. As a result, a check runs only when no frame
 * follows a late frame within the block threshold.
 */
package com.iflytek.idata.monitor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Choreographer;

import com.iflytek.idata.util.Logger;

/**
 * @hide
 * 采用choreographer 帧监控
 */
public class BlockMonitor {
	
	@SuppressLint("NewApi")
	public static void startFrameMonitor(final Context c) {
		Choreographer.getInstance().postFrameCallback(
			new Choreographer.FrameCallback() {
				long lastFrameNanos = 0L;
				long currentFrameNanos = 0L;

				@Override
				public void doFrame(long frameTimeNanos) {
					try {
						// On the first frame, last and current are equal, so the gap is 0 and
						// nothing is armed.
						if (lastFrameNanos == 0L) {
							lastFrameNanos = frameTimeNanos;
						} else {
							lastFrameNanos = currentFrameNanos;
						}
						currentFrameNanos = frameTimeNanos;
						AnrDetector.getInstance(c).stopMonitor();

						// a frame gap of 30 ms or more arms the block check
						if (currentFrameNanos - lastFrameNanos >= 30 * 1000000L) {
							AnrDetector.getInstance(c).startMonitor();
						}

						// Frame callbacks fire only once, so the callback posts itself again for
						// the next frame.
						Choreographer.getInstance().postFrameCallback(this);
					} catch (Throwable e) {
						Logger.error("BlockMonitor",
								"exception occur when monitoring block" + e);
					}
				}
			});
	}
}
