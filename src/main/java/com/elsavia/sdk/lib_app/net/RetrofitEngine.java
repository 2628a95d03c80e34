package com.elsavia.sdk.lib_app.net;

import com.elsavia.sdk.lib_app.ElsaViaSdk;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the NetApi every request helper calls: Retrofit on ElsaViaSdk's base URL, OkHttp with
 * CommonInterceptor (common headers, signature, server time), Gson and the RxJava2 call adapter.
 * The requests pass their full URL, so the base only anchors Retrofit; it is rebuilt when the
 * SDK's base URL changes.
 */
public class RetrofitEngine {

    private static NetApi sNetApi;
    private static String sBaseUrl;

    public static synchronized NetApi getNetApi() {
        String baseUrl = ElsaViaSdk.getInstance().getBaseUrl();
        if (null == sNetApi || !baseUrl.equals(sBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new CommonInterceptor())
                    .build();
            sNetApi = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(NetApi.class);
            sBaseUrl = baseUrl;
        }
        return sNetApi;
    }
}
