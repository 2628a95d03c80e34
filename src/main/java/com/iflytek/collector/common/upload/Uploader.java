/*
 * Encodes a payload and an optional header into one packet and POSTs it to Config2.destination
 * with product, app and size details in the query. The response callback treats onFailure(null) as
 * success: it bumps Config2.state, deletes the cache file and stores any business config the
 * server returns.
 */
package com.iflytek.collector.common.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.iflytek.collector.common.CacheStore;
import com.iflytek.collector.common.util.CommonUtils;
import com.iflytek.collector.common.util.Logger;
import com.iflytek.collector.common.util.NetworkUtils;
import com.iflytek.collector.common.util.PayloadEncoder;
import com.iflytek.collector.common.config.Config2;
import com.iflytek.collector.common.config.VersionInfo;

import org.json.JSONObject;

public class Uploader {
	private Context context;
	private String product;

	public Uploader(Context context, String product) {
		super();	
		this.context = context;
		this.product=product;
	}

	/**
	 * 
	 * @param data
	 *            日志数据的Json明文
	 * @param header
	 *            头部信息的Json明文，可为空
	 * @param path
	 *            缓存文件路径，上传成功后删除
	 */
	public void upload(final JSONObject data, final JSONObject header, final String path) {
		try {
			// Without a network, nothing is sent and the cache file is kept for a later attempt.
			if(NetworkUtils.isNetworkAvailable(context)==true){
				byte[] dataContent;
				byte[] headerContent;
				dataContent = data.toString().getBytes("utf-8");
				if (header != null) {
					headerContent = header.toString().getBytes("utf-8");
				}else{
					headerContent=null;
				}
				// A null packet aborts silently, keeping the cache file.
				byte[] packet=PayloadEncoder.encode(dataContent, headerContent);
				if(packet==null){
					return;
				}
				HttpRequest request=new HttpRequest();
				request.setTimeout(20000);
				request.setMode(HttpRequest.MODE_POST);
				
				HttpRequest.Callback callback = new HttpRequest.Callback() {

					@Override
					public void onFailure(Exception e) {
						// A null exception marks success; deletion errors are ignored, so the file
						// may remain and be sent again.
						if (e != null) {
							Logger.e("Collector", "upload error : " + e.toString());
							
						} else {
							Logger.i("Collector", "upload success");
							Config2.state++;
							try {
								deleteCache(path);
							} catch (Exception e2) {
							}
						}
							
					}

					@Override
					public void onSuccess(HttpRequest request, byte[] result) {
						try {
							// A null body reaches neither branch, so the cache file is neither
							// deleted nor reported as failed.
							if(result!=null){
								String response = new String(result, "utf-8");
								JSONObject resultObj=new JSONObject(response);
								// An error response counts as failure and keeps the cache file.
								if(HttpRequest.isErrorResponse(resultObj)==true){
									this.onFailure(new Exception());
								}else{
									// The cache is deleted before parseConfig runs. parseConfig
									// catches its own errors, so a bad config never turns this
									// success into a failure.
									this.onFailure(null);
									parseConfig(resultObj);
								}
							}
						} catch (Exception e) {
							// An unparsable response body is reported as a failure.
							this.onFailure(e);
						}
						
					}
					
				};	
				
				String url=Config2.destination;
				// size is the byte length of the plain UTF-8 data before encoding, not the packet
				// length.
				String query = "product=" + this.product + "&appid=" + CommonUtils.getAppId(context)
				+ "&size=" + dataContent.length + "&platform=android&source="+ Config2.source + "&pv=" + VersionInfo.getProtocolVersion();
				request.send(url,query,packet);
				// send_time is stored once the request is prepared, whatever the outcome.
				CacheStore.putLong(context, "send_time", System.currentTimeMillis());
				request.setCallback(callback);
				request.execute();
			}else{
				Logger.e("Collector", "upload error please check net state");
			}
		    
		} catch (Exception e) {
			// Any exception here, including encoding errors, is logged, and the cache file is
			// kept.
			Logger.e("Collector", "upload error.", e);		
		}
	}
	
	/**
	 * 
	 * @Title: parseConfig 
	 * @Description: 解析返回的配置文件，只支持业务层配置
	 */
	private void parseConfig(JSONObject response) {
		try {
			// Reads rsp.des. A missing or empty value changes nothing. "no" clears the stored
			// config; any other value replaces it. Writes happen only on change: stored "a" with
			// des "a" writes nothing, and des "no" with an empty stored value writes nothing.
			JSONObject rsp = response.optJSONObject("rsp");
			if (rsp != null) {
				String des = rsp.optString("des");
				if (!TextUtils.isEmpty(des)) {
					SharedPreferences sharedPerferences = CacheStore
							.getPreferences(context);
					String olddes = sharedPerferences.getString(
							"ifly_dynamic_business_conf", "");
					SharedPreferences.Editor edit = sharedPerferences.edit();
					if ("no".equals(des)) {
						if (!TextUtils.isEmpty(olddes)) {
							edit.putString("ifly_dynamic_business_conf", "");
							edit.apply();
						}
					} else {
						if (!des.equals(olddes)) {
							edit.putString("ifly_dynamic_business_conf", des);
							edit.apply();
						}
					}
				}
			}
		} catch (Throwable e) {
			Logger.w("Collector", "parse config error:" + e.toString());
		}
	}	
	
	private void deleteCache(String path){
		CacheStore.deleteFile(path);
	}
	
}
