/*
 * Loads the JSON records from an existing cache file, builds the payload and the optional header
 * as CacheSendTask does, and passes them to Uploader, which deletes the file once the upload
 * succeeds.
 */
package com.iflytek.collector.common.upload;

import android.content.Context;

import com.iflytek.collector.common.CacheStore;
import com.iflytek.collector.common.util.Logger;
import com.iflytek.collector.common.util.PayloadBuilder;
import com.iflytek.collector.common.config.Config2;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadTask2 implements Runnable{
	
	private Context context;
	
	private Uploader uploader;
	private String logType;
	private File file;
	
	public UploadTask2(Context context, File file, String logType) {
		super();
		this.context=context;
		this.logType=logType;
		this.file = file;
		uploader = new Uploader(context, logType);
	}

	@Override
	public void run() {
		
		String path = file.getPath();
		// If the file cannot be parsed, loadJsonArray's null skips the upload and the file stays
		// on disk.
		JSONArray array=CacheStore.loadJsonArray(path);
		if(array!=null){
			JSONObject header=null;
			if(Config2.state<1){
				header=PayloadBuilder.buildHeader(context);
			}
			JSONObject payload;
			if ("salog".equals(logType)||"testsalog".equals(logType)) {
				// Extras come from the shared Config2.headerParams, not from per-call values.
				payload=PayloadBuilder.buildPayload(array,PayloadBuilder.buildExtras(context,Config2.headerParams));
			} else {
				payload=PayloadBuilder.buildPayload(array,null);
			}
			Logger.i("Collector", "send msg: "+payload);
			uploader.upload(payload, Config2.debugMode?null:header, path);
		}
	}
}
