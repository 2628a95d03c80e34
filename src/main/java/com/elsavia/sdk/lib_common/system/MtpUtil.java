/*
 * Asks the media scanner to index the given file paths using the application context, and does
 * nothing when ListUtils reports the array empty.
 */
package com.elsavia.sdk.lib_common.system;

import android.media.MediaScannerConnection;

import com.elsavia.sdk.lib_common.BaseApplication;
import com.elsavia.sdk.lib_common.utils.collection.ListUtils;

public class MtpUtil {

	public static void scan(String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
		if (!ListUtils.isEmpty(paths)) {
			MediaScannerConnection.scanFile(BaseApplication.getInstance(), paths, null, callback);
		}
	}
}
