package com.iflytek.collector.common.upload;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * One upload request, run on the caller's thread by execute(). A reply is handed to
 * Callback.onSuccess; a failed request to Callback.onFailure(e). The uploader itself signals a
 * good reply as onFailure(null).
 */
class HttpRequest {

    /** Mode 1: POST the body. */
    static final int MODE_POST = 1;

    interface Callback {
        void onFailure(Exception e);

        void onSuccess(HttpRequest request, byte[] result);
    }

    private int timeout = 20000;
    private int mode = MODE_POST;
    private String url;
    private String query;
    private byte[] body;
    private Callback callback;

    void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * The query ("product=...&appid=...") is appended to the url; the body is posted as is.
     */
    void send(String url, String query, byte[] body) {
        this.url = url;
        this.query = query;
        this.body = body;
    }

    void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * A reply whose "ret" is missing or not 0 reports an error.
     */
    static boolean isErrorResponse(JSONObject response) {
        return response == null || response.optInt("ret", -1) != 0;
    }

    void execute() {
        HttpURLConnection connection = null;
        try {
            String target = query == null ? url : url + (url.contains("?") ? "&" : "?") + query;
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod(mode == MODE_POST ? "POST" : "GET");
            if (mode == MODE_POST && body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            if (callback != null) {
                callback.onSuccess(this, out.toByteArray());
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(e);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
