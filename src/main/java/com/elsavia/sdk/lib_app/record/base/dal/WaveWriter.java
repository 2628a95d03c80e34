/*
 * Writes 16-bit samples big-endian into a file through a FileWriter. It also converts between
 * milliseconds and byte positions, counting each 2-byte sample as 20 ms. The writer is opened in
 * the constructor only for a non-empty path, and an empty path leaves both file and writer null.
 * getFile and deleteFile close the writer first, so nothing more is written after them.
 */
package com.elsavia.sdk.lib_app.record.base.dal;

import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.string.StringUtil;

import java.io.File;
import java.io.IOException;

public class WaveWriter {

	private final String TAG = "WaveWriter";

	private FileWriter dataOut = null;
	private File file;

	public WaveWriter(String path) {
		createWriter(path);
	}

	private void createWriter(String path) {
		try {
			if (!StringUtil.isEmpty(path)) {
				file = new File(path);
				dataOut = new FileWriter();
				dataOut.open(path);
			}
		} catch (Exception e) {
			DebugLog.e(TAG, "", e);
		}
	}

	public void writeShort(short shortValue) {
		try {
			dataOut.writeShortBigEndian(shortValue);
		} catch (IOException e) {
			DebugLog.e(TAG, "", e);
		}
	}

	/**
	 * 获取当前文件长度
	 * 
	 * @return 文件长度
	 */
	public long getLength() {
		if (file != null) {
			return file.length();
		}
		return 0;
	}

	/**
	 * 获取当前正在录制的时长
	 * 
	 * @return 时长
	 */
	public long duration() {
		// Each 2 bytes count as 20 ms: a 100-byte file gives 50 * 20 = 1000 ms, and an odd last
		// byte is ignored.
		return (getLength() / 2) * (1000 / 50);
	}

	/**
	 * 定位到指定进度
	 * 
	 * @param time
	 *            时长
	 * @return seek是否成功
	 */
	public boolean seekToTime(long time) {
		boolean isSeek = false;
		long currentTime = duration();
		// A time beyond the length recorded so far is refused without seeking.
		if (time <= currentTime) {
			try {
				// This is the inverse of duration: 1000 ms maps to 1000 / 20 * 2 = 100 bytes, and
				// times that are not multiples of 20 round down.
				dataOut.seekTo((time / 20) * 2);
				isSeek = true;
			} catch (IOException e) {
				DebugLog.e(TAG, "", e);
			}
		}
		return isSeek;
	}

	/**
	 * 定位到指定位置
	 * 
	 * @param position
	 *            指定位置
	 * @return seek是否成功
	 */
	public boolean seekTo(long position) {
		boolean isSeek = false;
		long currentlen = getLength();
		// A position past the current length of the file on disk is refused.
		if (position <= currentlen) {
			try {
				dataOut.seekTo(position);
				isSeek = true;
			} catch (IOException e) {
				DebugLog.e(TAG, "", e);
			}
		}
		return isSeek;
	}

	public void writeShortArr(short[] data) {
		try {
			if (dataOut != null && data != null) {
				int len = data.length;
				if (len > 0) {
					for (int i = 0; i < len; i++) {
						dataOut.writeShortBigEndian(data[i]);
					}
				}
			}
		} catch (IOException e) {
			DebugLog.e(TAG, "", e);
		}
	}

	public void sync() {
		if (dataOut != null) {
			dataOut.sync();
		}
	}

	public void close() {
		try {
			if (dataOut != null) {
				dataOut.close();
				// Nulling the writer makes a second close, and any later sync, a no-op.
				dataOut = null;
			}
		} catch (IOException e) {
			DebugLog.e(TAG, "", e);
		}
	}

	public File getFile() {
		close();
		return file;
	}

	public String getPath() {
		if (null != file) {
			return file.getPath();
		} else {
			return null;
		}
	}

	public boolean deleteFile() {
		close();
		if (file != null && file.exists()) {
			return file.delete();
		} else {
			return false;
		}
	}
}
