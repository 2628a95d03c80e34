/*
 * Wraps an OkHttp websocket for one URI. connect() builds the request with the headers, and its
 * listener turns OkHttp's callbacks into HearSocketHandler calls, always through handler(), which
 * yields null while the only key is 0. The volatile flags mOpen, mOpened and mClosedByUs are
 * written on OkHttp's threads and by close(), and they decide which close code and remote flag the
 * handler gets. After an open, a single-thread scheduler polls the socket's pong count each second
 * and calls onPong once per new pong, until a close or failure shuts it down. Before connect() has
 * stored a socket, send() does nothing and close() only sets flags.
 */
package com.elsavia.sdk.engine_realtime;

import com.elsavia.sdk.lib_common.utils.log.DebugLog;
import com.elsavia.sdk.lib_common.websocket.handshake.ServerHandshake;

import java.lang.reflect.Method;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * The websocket client of WebSocketEngine, on OkHttp's websocket client: connects to the URI with
 * the given headers and hands open, message, close, error and pong to the HearSocketHandler while
 * its only key is set (setOnlyKey(0) silences it). A connection that fails before it opened
 * reports the error and then close code -1; one lost after it opened reports close code 1006,
 * as a close without a close frame.
 */
public class HearWebSocketClient {
    private static final String TAG = "HearWebSocketClient";
    private static final int CODE_NORMAL = 1000;
    /**
     * Handed to the handler as the close code when the socket failed before it ever opened. It
     * lies outside the websocket close-code range, so it can't be confused with a code a server
     * sends.
     */
    private static final int CODE_NEVER_CONNECTED = -1;
    /**
     * RFC 6455 reserves 1006 for a connection that ended without a close frame; here it is used
     * for failures after the socket opened.
     */
    private static final int CODE_ABNORMAL = 1006;
    private static final long PING_INTERVAL_S = 10;
    /**
     * One client shared by every instance, so all sockets share its connection pool and threads.
     * pingInterval makes OkHttp send a ping every 10 s and fail the socket when a pong doesn't
     * come back before the next ping.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .pingInterval(PING_INTERVAL_S, TimeUnit.SECONDS)
            .build();

    private final URI mUri;
    private final Map<String, String> mHeaders;
    private HearSocketHandler mHandler;
    /**
     * While this is 0, no handler call is made; any other value lets the calls through. It is
     * volatile because OkHttp's threads read it.
     */
    private volatile long mOnlyKey;
    private volatile WebSocket mWebSocket;
    /**
     * mOpen is true only from onOpen until the first closing, close or failure. mOpened stays true
     * once set, so onFailure can tell a lost connection from one that never opened.
     */
    private volatile boolean mOpen;
    private volatile boolean mOpened;
    /**
     * Set by close(). onClosed passes its negation as the remote flag, so a close this client
     * asked for is reported as not remote.
     */
    private volatile boolean mClosedByUs;
    /**
     * Created by watchPongs on open and shut down by stopPongWatch; both are synchronized on this
     * object.
     */
    private ScheduledExecutorService mPongWatch;

    public HearWebSocketClient(URI uri, Map<String, String> headers) {
        mUri = uri;
        mHeaders = headers;
    }

    /**
     * The field is not volatile, so set the handler before connect(); the threads OkHttp starts
     * after that point see the value.
     */
    public void setHearMscHandler(HearSocketHandler handler) {
        mHandler = handler;
    }

    /**
     * Can change at any time: setting 0 mutes every later callback, including onClose and onPong.
     */
    public void setOnlyKey(long onlyKey) {
        mOnlyKey = onlyKey;
    }

    /**
     * Each callback reads this once into a local and uses that local, so the null check and the
     * call see the same handler.
     */
    private HearSocketHandler handler() {
        return mOnlyKey == 0 ? null : mHandler;
    }

    public void connect() {
        Request.Builder request = new Request.Builder().url(mUri.toString());
        if (null != mHeaders) {
            for (Map.Entry<String, String> header : mHeaders.entrySet()) {
                // header() replaces an earlier value of the same name. String.valueOf turns a null
                // value into the text null instead of throwing.
                request.header(header.getKey(), String.valueOf(header.getValue()));
            }
        }
        // newWebSocket returns at once and connects in the background, so every listener method
        // below runs on OkHttp's threads, not the caller's.
        mWebSocket = CLIENT.newWebSocket(request.build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // Both flags are set before the handler hears of the open, so isOpen() already
                // returns true inside handler.onOpen.
                mOpen = true;
                mOpened = true;
                watchPongs(webSocket);
                HearSocketHandler handler = handler();
                if (null != handler) {
                    handler.onOpen(new ServerHandshake(response.code(), response.message()));
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                HearSocketHandler handler = handler();
                if (null != handler) {
                    handler.onMessage(text);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                HearSocketHandler handler = handler();
                if (null != handler) {
                    handler.onMessage(bytes.utf8());
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                mOpen = false;
                // Answers the server's close frame so OkHttp can reach onClosed. 1005 (no status)
                // must not be sent in a frame, so it is replaced by 1000.
                webSocket.close(code == 1005 ? CODE_NORMAL : code, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                mOpen = false;
                // shutdownNow cancels the poller's later runs, so pongs stop being counted once
                // the socket has closed.
                stopPongWatch();
                HearSocketHandler handler = handler();
                if (null != handler) {
                    // remote is true unless close() was called on this client. For example, a
                    // server close with code 1000 arrives as (1000, reason, true).
                    handler.onClose(code, reason, !mClosedByUs);
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                mOpen = false;
                stopPongWatch();
                HearSocketHandler handler = handler();
                if (null == handler) {
                    return;
                }
                // A socket that opened and then failed, for example through a missed pong, gets
                // only onClose with 1006 and remote true. One that never opened gets onError
                // first, with a Throwable that isn't an Exception wrapped in one, then onClose
                // with -1 and remote false.
                if (mOpened) {
                    handler.onClose(CODE_ABNORMAL, String.valueOf(t.getMessage()), true);
                } else {
                    handler.onError(t instanceof Exception ? (Exception) t : new Exception(t));
                    // getMessage() may be null, and String.valueOf turns that into the text null
                    // in the reason.
                    handler.onClose(CODE_NEVER_CONNECTED, String.valueOf(t.getMessage()), false);
                }
            }
        });
    }

    public boolean isOpen() {
        return mOpen;
    }

    public void send(byte[] data) {
        // Copied to a local so a concurrent connect() can't swap the socket between the check and
        // the send. OkHttp's send returns false and drops the frame once the socket is closing or
        // its outgoing queue is full.
        WebSocket webSocket = mWebSocket;
        if (null != webSocket) {
            webSocket.send(ByteString.of(data));
        }
    }

    public void send(String text) {
        WebSocket webSocket = mWebSocket;
        if (null != webSocket) {
            webSocket.send(text);
        }
    }

    public void close() {
        mOpen = false;
        // Set before the close is sent, so onClosed, which runs on another thread, sees it and
        // reports the close as not remote.
        mClosedByUs = true;
        WebSocket webSocket = mWebSocket;
        if (null != webSocket) {
            // OkHttp sends a 1000 close frame and waits for the server's reply. onClosed follows,
            // or onFailure if the reply doesn't come.
            webSocket.close(CODE_NORMAL, null);
        }
    }

    /**
     * OkHttp answers the server's pings and sends its own every PING_INTERVAL_S, but hands no pong
     * to its listener: the pongs it counts are handed on to the handler from here.
     */
    private synchronized void watchPongs(final WebSocket webSocket) {
        final Method pongCount;
        try {
            // Found on the socket's runtime class by reflection. If the method is missing, the
            // error is logged and no pong is ever reported, though the socket itself keeps
            // working.
            pongCount = webSocket.getClass().getDeclaredMethod("receivedPongCount");
            pongCount.setAccessible(true);
        } catch (Exception e) {
            DebugLog.e(TAG, "no pong count", e);
            return;
        }
        // Each call makes a new executor that runs its task on its own thread.
        mPongWatch = Executors.newSingleThreadScheduledExecutor();
        mPongWatch.scheduleWithFixedDelay(new Runnable() {
            // Pongs already reported for this socket. If the count went from 2 to 5 since the last
            // run, the loop calls onPong three times and leaves seen at 5.
            int seen = 0;

            @Override
            public void run() {
                try {
                    int count = (Integer) pongCount.invoke(webSocket);
                    for (; seen < count; seen++) {
                        HearSocketHandler handler = handler();
                        if (null != handler) {
                            handler.onPong();
                        }
                    }
                } catch (Exception e) {
                    // Catching here keeps the schedule alive, because scheduleWithFixedDelay would
                    // cancel the task on a thrown exception.
                    DebugLog.e(TAG, "pong count", e);
                }
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    /**
     * Synchronized together with watchPongs, so the two can't race on mPongWatch.
     */
    private synchronized void stopPongWatch() {
        if (null != mPongWatch) {
            mPongWatch.shutdownNow();
        }
    }
}
