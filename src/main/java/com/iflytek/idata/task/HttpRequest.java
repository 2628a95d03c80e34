/*
 * Sends one request with HttpURLConnection and reads the whole reply into memory. Configure it
 * with setTimeout, setRequestType and send, then call request. The fields persist, so a second
 * request call repeats the same request. Every exception, including the one for a non-200 status,
 * reaches callback.onError, and an opened connection is disconnected in the finally block.
 */
package com.iflytek.idata.task;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One HTTP request of the config tasks, run on the caller's thread. send() sets the request and
 * request() runs it and hands the reply to the callback.
 */
class HttpRequest {

    /** Request type 0: POST. */
    static final int TYPE_POST = 0;

    interface ResponseCallback {
        void onResponse(HttpRequest request, byte[] response);

        void onError(Exception e);
    }

    /**
     * Used as both the connect and the read timeout, in milliseconds (20 s by default).
     */
    private int timeout = 20000;
    private int requestType = TYPE_POST;
    private String url;
    private String form;
    private byte[] body;

    void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    /**
     * Without a body the form ("a=1&b=2") is posted as the body; with a body the form goes into
     * the query string.
     */
    void send(String url, String form, byte[] body) {
        this.url = url;
        this.form = form;
        this.body = body;
    }

    void request(ResponseCallback callback) {
        HttpURLConnection connection = null;
        try {
            boolean formAsBody = body == null;
            String target = formAsBody || form == null ? url : url + (url.contains("?") ? "&" : "?") + form;
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            // Any requestType other than TYPE_POST gives GET, which sends no body at all.
            connection.setRequestMethod(requestType == TYPE_POST ? "POST" : "GET");
            if (requestType == TYPE_POST) {
                // With neither a body nor a form, an empty body is still posted.
                byte[] content = formAsBody ? (form == null ? new byte[0] : form.getBytes(StandardCharsets.UTF_8)) : body;
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", formAsBody
                        ? "application/x-www-form-urlencoded" : "application/octet-stream");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(content);
                }
            }
            int code = connection.getResponseCode();
            // Only exactly 200 counts as success; other 2xx codes also go to onError.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            byte[] response;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                response = out.toByteArray();
            }
            // An exception thrown by onResponse is caught below and reported through onError of
            // the same callback.
            callback.onResponse(this, response);
        } catch (Exception e) {
            callback.onError(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
