/*
 * Keeps a static list of weak references to activities in the order they were added, and getTop
 * returns the most recently added one, or null when the list is empty.
 */
package com.elsavia.sdk.lib_common;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ActivityManagers {

	private static ArrayList<WeakReference<Activity>> actList = new ArrayList<WeakReference<Activity>>();

	private ActivityManagers() {
	}

	// 添加Activity到堆栈
	public static void addActivity(WeakReference<Activity> activityWeak) {
		if (null != actList) {
			// WeakReference does not override equals, so matching is by identity: removeActivity
			// only succeeds when given the same reference object.
			if (!actList.contains(activityWeak)) {
				actList.add(activityWeak);
			}
		}
	}

	// 从堆栈移除Activity
	public static boolean removeActivity(WeakReference<Activity> activityWeak) {
		if (null != actList) {
			if (actList.contains(activityWeak)) {
				return actList.remove(activityWeak);
			}
		}
		return false;
	}

	public static WeakReference<Activity> getTop() {
		if (null != actList && actList.size() > 0) {
			return actList.get(actList.size() - 1);
		}
		return null;
	}
}
