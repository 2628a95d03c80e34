/*
 * Wraps each response's body in ProgressBody so that every chunk the caller reads is counted and
 * reported to the listener. The running count lives in the forwarding source, which ProgressBody
 * builds once and reuses. Progress is reported only while the body is being read, not when the
 * response arrives. Nothing is reported for a body that is never read.
 */
package com.elsavia.sdk.lib_app.net.download.interceptor;

import com.elsavia.sdk.lib_app.net.download.IDownloadListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Reports a download's progress while its body is read: the bytes so far and the whole size,
 * both counted from the start of the file, so a download resumed at start reports from there.
 */
public class DownloadInterceptor implements Interceptor {

    private final long mStart;
    private final IDownloadListener mListener;

    public DownloadInterceptor(long start, IDownloadListener listener) {
        mStart = start;
        mListener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder().body(new ProgressBody(response.body())).build();
    }

    private class ProgressBody extends ResponseBody {
        private final ResponseBody mBody;
        private BufferedSource mSource;

        ProgressBody(ResponseBody body) {
            mBody = body;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() {
            return mBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built lazily and cached: a second source() call would otherwise wrap the raw source
            // again and restart the count at zero.
            if (null == mSource) {
                mSource = Okio.buffer(counting(mBody.source()));
            }
            return mSource;
        }

        private Source counting(Source source) {
            return new ForwardingSource(source) {
                long read = 0;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n = super.read(sink, byteCount);
                    // -1 marks the end of the body; it is neither added nor reported.
                    if (n != -1) {
                        read += n;
                        // Example: mStart 1000, 500 bytes read so far and contentLength 4000
                        // report 1500 of 5000; an unknown length (-1) makes the total mStart - 1.
                        mListener.onDownloadProgress(mStart + read, mStart + contentLength());
                    }
                    return n;
                }
            };
        }
    }
}
