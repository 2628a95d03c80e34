/*
 * Checks the active network from ConnectivityManager. isNetWorking tests whether it is available,
 * isNetConnected tests whether it is connected, and both return false when there is no active
 * network.
 */
package com.elsavia.sdk.lib_common.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elsavia.sdk.lib_common.BaseApplication;

public class NetWorkUtil {

	public static boolean isNetWorking() {
		ConnectivityManager cwjManager =
				(ConnectivityManager) BaseApplication.getInstance()
						.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cwjManager.getActiveNetworkInfo();
		return (info != null && info.isAvailable());

	}

	public static boolean isNetConnected() {
		ConnectivityManager cwjManager =
				(ConnectivityManager) BaseApplication.getInstance()
						.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cwjManager.getActiveNetworkInfo();
		return (info != null && info.isConnected());
	}
}
