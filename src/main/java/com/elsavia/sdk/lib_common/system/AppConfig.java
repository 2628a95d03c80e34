/*
 * Builds a lazily created singleton from the application context that gathers device identity
 * data. This covers the IMEI through SimInfoManager, the hardware serial, the MAC address, a
 * user-agent string built from Build fields, and the app's version name. The IMEI, serial and MAC
 * are cached in fields and fetched again on a later call when the cached value is still empty.
 * getDeviceKey joins the serial and the IMEI.
 */
package com.elsavia.sdk.lib_common.system;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.elsavia.sdk.lib_app.utils.ParrotModelType;
import com.elsavia.sdk.lib_common.BaseApplication;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.string.StringUtil;

import java.lang.reflect.Field;
import java.util.UUID;

public class AppConfig {
	private final String TAG = "AppConfig";
	private Context mContext;
	private SimInfoManager mTelephonyManager;
	private static volatile AppConfig instance = null;
	private String mUserAgent;
	private String mIMEI = "";
	private String mMAC;
	private String mVersion;
	private String sn = "";

	public static AppConfig getInstance() {
		if (instance == null) {
			synchronized (AppConfig.class) {
				if (instance == null) {
					instance = new AppConfig(BaseApplication.getInstance());
				}
			}
		}
		return instance;
	}

	public AppConfig(Context context) {
		// A failure here only leaves mIMEI empty; getIMEI tries SimInfoManager again on a later
		// call.
		try {
			mTelephonyManager = new SimInfoManager(context);
			if (mTelephonyManager != null) {
				mIMEI = mTelephonyManager.getDeviceId();
			}
		} catch (Exception e) {
			DebugLog.e(TAG, "", e);
		}

		// The format is manufacturer|model|product|ANDROID plus the release string, with a
		// trailing '|'; any field that cannot be read is an empty segment.
		mUserAgent = GetBuildParams("MANUFACTURER") + "|" + GetBuildParams("MODEL") + "|" + GetBuildParams
				("PRODUCT") + "|" + ("ANDROID" + Build.VERSION.RELEASE + "|");

		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			mVersion = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Used when the package manager cannot find this app's own package.
			mVersion = "1.1.1XXX";
		}
		mContext = context;
	}

	private String GetBuildParams(String params) {
		try {
			// The Build fields are public static, so the instance passed to get does not matter;
			// getField throws for an unknown name, and the catch then returns "".
			Field fd = Build.class.getField(params);
			Build bd = new Build();
			if (null == fd) {
				return "";
			}
			return fd.get(bd).toString();
		} catch (Exception e) {
			return "";
		}
	}

	public String getVersion() {
		return mVersion;
	}

	public String getIMEI() {
		// On devices that ParrotModelType.isSR101 matches, the IMEI is replaced by the uppercase
		// serial number.
		if (ParrotModelType.isSR101()) {
			return getSimSerialNumber();
		}
		if ((mIMEI == null || mIMEI.length() < 1) && mTelephonyManager != null) {
			mIMEI = mTelephonyManager.getDeviceId();
		}
		return mIMEI;
	}

	public String getMAC() {
		// Only a non-empty result is cached, so this may return null and will ask MacAddress again
		// on the next call.
		if (StringUtil.isEmpty(mMAC)) {
			String str_mac = MacAddress.getInstance().getUpperMac(mContext);
			if (null != str_mac && str_mac.length() > 0) {
				mMAC = str_mac;
			}
		}
		return mMAC;
	}

	public String getUserAgent() {
		return mUserAgent;
	}

	/***
	 * 获取设备序列号（大写）
	 * */
	@SuppressLint("MissingPermission")
	public String getSimSerialNumber() {
		if (StringUtil.isEmpty(sn)) {
			// API 26 and later need Build.getSerial(); older versions read the Build.SERIAL field.
			sn = Build.VERSION.SDK_INT >= 26 ? Build.getSerial() : android.os.Build.SERIAL;
			DebugLog.d(TAG, "get sn:" + sn);
			sn = TextUtils.isEmpty(sn) ? "" : sn.toUpperCase();
		}
		return sn;
	}

	public String getDeviceKey() {
		String deviceKey;
		deviceKey = getSimSerialNumber() + "_" + getIMEI();
		DebugLog.i("devuser", "Appconfig---devicekey--:" + deviceKey);
		return deviceKey;
	}

	/**
	 *   根据UUID生成stringID;
	 *
	 * */
	public String generateStringID() {
		UUID uuid = UUID.randomUUID();
		long msb = uuid.getMostSignificantBits();
		long lsb = uuid.getLeastSignificantBits();
		// XORs the two halves of a random UUID; toHexString drops leading zeros, so a short result
		// is padded with trailing zeros to 16 characters, turning "abc" into "abc0000000000000".
		StringBuilder traceId = new StringBuilder(Long.toHexString(msb ^ lsb));
		while (traceId.length() < 16) {
			traceId.append("0");
		}
		return traceId.toString();
	}
}
