package com.elsavia.sdk.lib_app.net.download;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * desc   : 下载
 */

public interface DownloadService {
    /**
     * @param url   下载地址
     * @param range 断点续传头
     * @return call
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Header("RANGE") String range, @Url String url);
}
