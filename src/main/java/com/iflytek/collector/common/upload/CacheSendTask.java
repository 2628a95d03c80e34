/*
 * Appends one JSON record to the cache file for its log type and uploads the cached records in one
 * request. run gets the cache path from CacheStore and writes the record into that file, or into a
 * next file when the current one is over its size limit. It then builds the payload and the
 * optional header and hands the file path to Uploader, which deletes that file after a successful
 * send.
 */
package com.iflytek.collector.common.upload;

import android.content.Context;

import com.iflytek.collector.common.CacheStore;
import com.iflytek.collector.common.util.Logger;
import com.iflytek.collector.common.util.PayloadBuilder;
import com.iflytek.collector.common.config.Config2;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 日志发送任务
 * 
 */
public class CacheSendTask implements Runnable {

	private Context context;

	private Map<String, String> extras;
	private JSONObject data;
	private String type;
	
	/**
	 * Created per task, with the log type used as the product sent in the query string.
	 */
	private Uploader uploader;

	public CacheSendTask(Context context,Map<String, String> extras, JSONObject data,String type) {
		super();
		this.context = context;
		this.extras = extras;
		this.data = data;
		this.type = type;
		uploader = new Uploader(context, type);
	}

	@Override
	public void run() {

		if(data==null){
			Logger.w("Collector", " send message is empty!");
			return;
		}
		String fullPath = CacheStore.getCacheFilePath(context, type);
		JSONArray array = null;
		
		try {
			// Over the limit, only this record is sent and the full file stays cached. fullPath is
			// replaced by the new file's path, so a successful upload deletes only that new file.
			if(CacheStore.isPathValid(fullPath)){//缓存文件已超过大小限制
				Logger.i("Collector", "cache file size is overflow, don't merge this time");
				fullPath = CacheStore.writeNextFile(fullPath, ","+data.toString());
				array = new JSONArray();
				array.put(data);
			}else{
				// The record is appended with a leading comma separator, then the whole file is
				// reloaded, so earlier records still in it are sent again in this request.
				CacheStore.writeFile(fullPath, ","+data.toString(), true);
				array=CacheStore.loadJsonArray(fullPath);
			}
		} catch (Exception e1) {			
			e1.printStackTrace();
		}
		
		// A write or load failure in the try block leaves array null, so the task stops here
		// without sending.
		if(array==null){
			Logger.i("Collector", "nothing to send!");
			return;
		}
		
		JSONObject payload;		
		if("salog".equals(type)||"testsalog".equals(type)){
			payload=PayloadBuilder.buildPayload(array,PayloadBuilder.buildExtras(context,extras));
		} else {
			payload=PayloadBuilder.buildPayload(array,null);
		}
						
		JSONObject header=null;
		// Uploader increments Config2.state after each successful upload, so the header goes out
		// only until the first success; in debug mode it is replaced by null.
		if(Config2.state<1){
			header=PayloadBuilder.buildHeader(context);
		}
		Logger.i("Collector", "send msg: "+payload);
		uploader.upload(payload, Config2.debugMode?null:header, fullPath);		
	}

}
