/*
 * Builds a signature for a map of request parameters: each key and value is URL-encoded as UTF-8,
 * the key=value pairs are sorted as strings and joined with '&', and the result goes with the key
 * to a native signing routine. The native library is loaded in a static block, and loadLib can
 * retry by name or by file path while the shared flag says no load has succeeded.
 */
package com.iflytek.util.hmac;

import android.text.TextUtils;

import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

public class HmacLib {
	
	private final static String SO_NAME = "hmac";
	private static boolean mIsLoaded = false;

	static {
		try{
			System.loadLibrary(SO_NAME);
			mIsLoaded = true;
		}catch(Throwable e){
			e.printStackTrace();
		}
	}

	/**
	 * Catches only Exception, so an Error raised while loading, such as UnsatisfiedLinkError,
	 * reaches the caller, whereas the static block catches Throwable.
	 */
	public static void loadLib(){
		if(mIsLoaded){
			return;
		}
		try{
			System.loadLibrary(SO_NAME);
			mIsLoaded = true;
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static void loadLib(String soFilePath){
		if(mIsLoaded){
			return;
		}
		try{
			System.load(soFilePath);
			mIsLoaded = true;
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/*
	 * 分隔符
	 */
	private final static String SPLIT_CHAR = "&";
	
	/** 1：parrot 版本 1
	 */
	public final static int VERSION_1 = 1;
	
	
	/**
	 * parrot 签名
	 * @param paramMap ：待签名参数
	 * @param key : parrot key
	 * @param version ：parrot 版本号
	 * @return ： 签名结果
	 */
	public static String doFinal(Map<String,String> paramMap,String key,int version){
		DebugLog.d("HmacLib","paramMap: " + paramMap + ", version:" + version);
		// Returns null for a null or empty map or key, and also when version is above VERSION_1,
		// because ret then stays null.
		if(null == paramMap || paramMap.isEmpty()){
			return null;
		}
		if(null == key || key.length() == 0){
			return null;
		}
		
		String ret = null;
		String param = transParam(paramMap);
		DebugLog.d("HmacLib","param: " + param + ", version:" + version);
		if (version <= VERSION_1){
			ret = doFinal(param, key);
		}
		
		return ret;
	}
	
	public native static String doFinal(String source, String appSecret);
	
	/**
	 * 参数转换：按键值对排序后以分隔符拼接
	 */
	private static String transParam(Map<String,String>paramMap){
		StringBuilder buff = new StringBuilder();
		ArrayList<String> keyValueList = new ArrayList<String>();
		
		for(String key : paramMap.keySet()){
			keyValueList.add(encodeUrl(key) + "=" + encodeUrl(paramMap.get(key)));
		}
		// Sorting compares whole encoded pairs, e.g. {b:"2", a:"1"} yields "a=1&b=2".
		Collections.sort(keyValueList,new Comparator<String>() {
			@Override
			public int compare(String o1, String o2) {
				return o1.compareTo(o2);
			}
		});
		
		for(String keyValue : keyValueList){
			if(buff.length() > 0){
				buff.append(SPLIT_CHAR);
			}
			buff.append(keyValue);
		}
		return buff.toString();
	}

	private static String encodeUrl(String value){
		// Null and empty values both become "", so a key mapped to null is emitted as "key=".
		if(TextUtils.isEmpty(value)){
			return "";
		}
		try{
			return URLEncoder.encode(value, "UTF-8");
		}catch(UnsupportedEncodingException e ){
			e.printStackTrace();
		}
	
		return "";
	}
	
}
