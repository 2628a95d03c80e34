/*
 * Reads the platform's Build.DISPLAY string and returns it whole, or its first or second
 * underscore-separated part, which is empty when the string has no underscore.
 */
package com.elsavia.sdk.lib_app.utils;

import android.os.Build;

public class SystemPropertyUtil {

	public static String getSystemVersion(){
		return Build.DISPLAY;
	}
	
	public static String getSystemBuildFirst(){
		String curVersion="";
		// For example, "ABC_123" gives "ABC" here and "123" in getSystemBuildSecond.
		String[] vs=Build.DISPLAY.split("_");
		if (vs.length>1)curVersion=vs[0];
		return curVersion;
	}
	
	public static String getSystemBuildSecond(){
		String curVersion="";
		String[] vs=Build.DISPLAY.split("_");
		if (vs.length>1)curVersion=vs[1];
		return curVersion;
	}
	
	
}
