/*
 * OkHttp interceptor run on every request. It adds the common headers from CommonHeader and signs
 * the request with RequestUtils.getHmacString over the method, the body, the path, the decoded
 * query, a fresh nonce and the synced time. It then proceeds and uses the response's Date header
 * to resync RequestTimeSyncUtil. The next request's X-UTCTime therefore depends on the previous
 * response's clock. Finally it logs request and response details with the Authorization header
 * stripped.
 */
package com.elsavia.sdk.lib_app.net;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.elsavia.sdk.lib_common.system.AppConfig;
import com.elsavia.sdk.lib_common.system.RequestTimeSyncUtil;
import com.elsavia.sdk.lib_common.utils.date.DateUtil;
import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.utils.string.StringUtil;

import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.ParseException;
import java.util.Map;
import java.util.function.BiConsumer;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 请求拦截器
 */
public class CommonInterceptor implements Interceptor {

    public static final String TAG_NET="ifly_net";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = null;
        try {
            //1,通用请求头，包含硬件、网络、身份
            Request request = chain.request();
            // addHeader appends, so a header already on the original request ends up with a second
            // value rather than being replaced.
            Request.Builder builder = request.newBuilder();

            ArrayMap<String, String> headerMap = CommonHeader.getHeaderMap4Request();
            // Map.forEach on ArrayMap needs API level 24 (N). Older devices iterate entrySet
            // instead, and both branches add the same headers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//jdk1.8以上可增强for
                headerMap.forEach(new BiConsumer<String, String>() {
                    @Override
                    public void accept(String key, String value) {
                        builder.addHeader(key, value);
                    }
                });
            } else {
                for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }

            //2,算signature
            URL url = new URL(request.url().toString());
            String path = url.getPath();
            String query = url.getQuery();
            String queryDecode = null;
            // An absent or empty query leaves queryDecode null, and it is passed to the signer
            // that way.
            if (!TextUtils.isEmpty(query)) {
                queryDecode = URLDecoder.decode(query, "UTF-8");
            }
            String requestBody = "";
            // The match is by substring, so any path containing this segment is signed with an
            // empty body.
            if (!path.contains("/ocr/recognizeJson")) {//OCR请求签名时不包含requestBody
                requestBody = requestBodyToString(request.body());
            }
            // The same rt and nonce go into the signature and into the X-UTCTime and X-Random
            // headers, so each must be computed exactly once per request.
            String rt = RequestTimeSyncUtil.getInstance().getFormatRequestTime();
            String nonce = AppConfig.getInstance().generateStringID();
            String sign = RequestUtils.getHmacString(request.method(), requestBody, path, queryDecode, nonce, rt);
            builder.addHeader("Signature", sign);
            builder.addHeader("X-Random", nonce);
            builder.addHeader("X-UTCTime", rt);
            // The signed request replaces the local variable, so both the call and the log below
            // see the added headers.
            request = builder.build();

            //开始请求
            response = chain.proceed(request);
            // Without a Date header, longTime stays -1 and the synced clock is left unchanged.
            String gmt = response.header("Date");
            long longTime = -1;
            if (!StringUtil.isEmpty(gmt)) {
                longTime = DateUtil.getCST(gmt).getTime();
                RequestTimeSyncUtil.getInstance().setLocalTime(longTime);
                RequestTimeSyncUtil.getInstance().syncLocalTime(RequestTimeSyncUtil.getInstance().getLocalTime());
            }
            // removeAll works on a copied header set, so the token is kept out of the log while
            // the sent request keeps it.
            String log = new StringBuilder()
                    .append("url path: ").append(path).append("query string: ").append(query)
                    .append("\r\n")
                    .append("query string decode: ").append(queryDecode)
                    .append("\n")
                    .append("request body to string: ").append(requestBody)
                    .append("\n")
                    .append("response date: ").append(gmt)
                    .append("\n")
                    .append("response date long: ").append(longTime)
                    .append("\n")
                    .append("请求头: ").append(request.headers().newBuilder().removeAll("Authorization").build().toString())
                    .append("\n")
                    .append("响应头: ").append(response.headers().toString())
                    .toString();
            log("start.\r\n开始本次请求\r\n" + log);
            return response;
        } catch (ParseException e) {
            e.printStackTrace();
            return response;
        }

    }

    /**
     * The body is written into an in-memory Buffer and decoded as UTF-8. A null body yields "", so
     * GET requests are signed with an empty body.
     */
    public String requestBodyToString(RequestBody requestBody) throws IOException {
        if (requestBody == null) {
            return "";
        }
        Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);
        return buffer.readUtf8();
    }

    /**
     * Tags are prefixed with "ifly_net", so every network log shares one searchable prefix.
     */
    public static void log(String tag, String msg){
        DebugLog.d(TAG_NET+" - ["+tag+"]", msg);
    }

    public static void log(String msg){
        log("common",msg);
    }

}
